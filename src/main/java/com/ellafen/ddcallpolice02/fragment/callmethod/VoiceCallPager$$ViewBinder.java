/*
 * Connects a VoiceCallPager to its inflated layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target, then attaches click, long-click and touch
 * listeners that forward to the pager's methods. unbind clears the same eleven fields, so the
 * pager stops holding the views. bind must run before any pager method that uses these fields.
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

public class VoiceCallPager$$ViewBinder<T extends VoiceCallPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The description string names the
    // field and method that need this view, so the failure message points at what is missing.
    view = finder.findRequiredView(source, R.id.iv_switch_pic, "field 'ivSwitchPic' and method 'switchPic'");
    target.ivSwitchPic = finder.castView(view, R.id.iv_switch_pic, "field 'ivSwitchPic'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // dispatched, so a quick double tap calls switchPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchPic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'cancelCalling'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelCalling();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_word, "field 'ivSwitchWord' and method 'switchWord'");
    target.ivSwitchWord = finder.castView(view, R.id.iv_switch_word, "field 'ivSwitchWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchWord();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recorder_tip1, "field 'tvRecorderTip1'");
    target.tvRecorderTip1 = finder.castView(view, R.id.tv_recorder_tip1, "field 'tvRecorderTip1'");
    view = finder.findRequiredView(source, R.id.tv_time_counter, "field 'tvTimeCounter'");
    target.tvTimeCounter = finder.castView(view, R.id.tv_time_counter, "field 'tvTimeCounter'");
    view = finder.findRequiredView(source, R.id.vwv1, "field 'vwv1'");
    target.vwv1 = finder.castView(view, R.id.vwv1, "field 'vwv1'");
    view = finder.findRequiredView(source, R.id.vwv2, "field 'vwv2'");
    target.vwv2 = finder.castView(view, R.id.vwv2, "field 'vwv2'");
    view = finder.findRequiredView(source, R.id.tv_recorder_tip2, "field 'tvRecorderTip2'");
    target.tvRecorderTip2 = finder.castView(view, R.id.tv_recorder_tip2, "field 'tvRecorderTip2'");
    // This view carries two listeners. The long press starts recording, and the touch listener
    // follows the drag and the release.
    view = finder.findRequiredView(source, R.id.iv_voice_record, "field 'ivVoiceRecord', method 'startRecord', and method 'movetoTrash'");
    target.ivVoiceRecord = finder.castView(view, R.id.iv_voice_record, "field 'ivVoiceRecord'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.startRecord();
      }
    });
    // A false return from movetoTrash lets the view's own touch handling run, which is what lets
    // the long press be detected. A true return during recording consumes the move events.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.movetoTrash(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // vLine is typed as a plain View, so no cast is needed.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.iv_trash, "field 'ivTrash'");
    target.ivTrash = finder.castView(view, R.id.iv_trash, "field 'ivTrash'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivSwitchPic = null;
    target.ivCancel = null;
    target.ivSwitchWord = null;
    target.tvRecorderTip1 = null;
    target.tvTimeCounter = null;
    target.vwv1 = null;
    target.vwv2 = null;
    target.tvRecorderTip2 = null;
    target.ivVoiceRecord = null;
    target.vLine = null;
    target.ivTrash = null;
  }
}
