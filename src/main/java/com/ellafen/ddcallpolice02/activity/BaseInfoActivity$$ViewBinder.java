/*
 * Wires BaseInfoActivity's layout to its fields and handlers. bind looks up each required view by
 * ID in the source, casts it into the matching target field, and attaches a listener that calls
 * the target's method. Clicks go through DebouncingOnClickListener. Touches go through plain
 * OnTouchListeners that return the target's result. unbind only nulls the field references; the
 * listeners set in bind stay on the views.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class BaseInfoActivity$$ViewBinder<T extends com.ellafen.ddcallpolice02.activity.BaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout; the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'finishThis'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Debounced, so taps in quick succession run finishThis once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName' and method 'inputName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    // The touch result is passed straight back. inputName returns false, so the EditText still
    // receives the touch for focus and the cursor.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.inputName();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'chooseGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseGender();
      }
    });
    view = finder.findRequiredView(source, R.id.et_id_code, "field 'etIdCode' and method 'inputId'");
    target.etIdCode = finder.castView(view, R.id.et_id_code, "field 'etIdCode'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.inputId();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'chooseCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = finder.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'inputArea'");
    target.etArea = finder.castView(view, R.id.et_area, "field 'etArea'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.inputArea();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'submit'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // flBottom, cp and rlCityPick are bound only as fields, with no listener attached.
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
    target.flBottom = finder.castView(view, R.id.fl_bottom, "field 'flBottom'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelPick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelPick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'cityPicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cityPicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cp, "field 'cp'");
    target.cp = finder.castView(view, R.id.cp, "field 'cp'");
    view = finder.findRequiredView(source, R.id.rl_city_pick, "field 'rlCityPick'");
    target.rlCityPick = finder.castView(view, R.id.rl_city_pick, "field 'rlCityPick'");
  }

  /**
   * Runs when the activity drops its bindings; the views themselves keep their listeners.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etRealName = null;
    target.tvGender = null;
    target.etIdCode = null;
    target.tvCity = null;
    target.etArea = null;
    target.tvConfirm = null;
    target.flBottom = null;
    target.tvCancel = null;
    target.tvComplete = null;
    target.cp = null;
    target.rlCityPick = null;
  }
}
