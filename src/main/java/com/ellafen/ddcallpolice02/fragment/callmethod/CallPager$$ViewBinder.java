/*
 * Wires CallPager's layout to its fields and handlers. bind looks up each required view in source,
 * casts it into the matching CallPager field and attaches listeners that call back into the pager,
 * and unbind clears those fields again. Click handlers use the debouncing listener, so rapid
 * repeat taps are dropped. The record button gets both a long-click listener that starts recording
 * and a touch listener that drives the drag, and each passes the pager's result on to decide
 * whether the event is consumed.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.VolumeWaveView;

public class CallPager$$ViewBinder<T extends CallPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the bound layout, so every id listed here
    // must exist in it.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'cancelCalling'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelCalling();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_counter, "field 'tvTimeCounter'");
    target.tvTimeCounter = finder.castView(view, R.id.tv_time_counter, "field 'tvTimeCounter'");
    view = finder.findRequiredView(source, R.id.vwv1, "field 'vwv1'");
    target.vwv1 = finder.castView(view, R.id.vwv1, "field 'vwv1'");
    view = finder.findRequiredView(source, R.id.vwv2, "field 'vwv2'");
    target.vwv2 = finder.castView(view, R.id.vwv2, "field 'vwv2'");
    view = finder.findRequiredView(source, R.id.tv_recorder_tip2, "field 'tvRecorderTip2'");
    target.tvRecorderTip2 = finder.castView(view, R.id.tv_recorder_tip2, "field 'tvRecorderTip2'");
    view = finder.findRequiredView(source, R.id.iv_voice_record, "field 'ivVoiceRecord', method 'startRecord', and method 'movetoTrash'");
    target.ivVoiceRecord = finder.castView(view, R.id.iv_voice_record, "field 'ivVoiceRecord'");
    // Returning startRecord's result: true consumes the long press; false, when the recorder fails
    // to start, leaves it unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.startRecord();
      }
    });
    // The touch listener sees every event first. While movetoTrash returns false, the view's own
    // handling can still detect the long press; once recording is under way it returns true and
    // takes the move and release events.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.movetoTrash(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // No cast is needed because the field is a plain View.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.iv_trash, "field 'ivTrash'");
    target.ivTrash = finder.castView(view, R.id.iv_trash, "field 'ivTrash'");
    view = finder.findRequiredView(source, R.id.iv_camera_call, "method 'cameraCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cameraCall();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_oneKey_call, "method 'oneKeyCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.oneKeyCall();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_back, "method 'cancelBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelBack();
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivCancel = null;
    target.tvTimeCounter = null;
    target.vwv1 = null;
    target.vwv2 = null;
    target.tvRecorderTip2 = null;
    target.ivVoiceRecord = null;
    target.vLine = null;
    target.ivTrash = null;
  }
}
