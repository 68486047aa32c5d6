/*
 * Connects a ChangeAddressActivity to its layout. Each annotated field receives the view with the
 * same id, cast to the field's type, and clickable views forward debounced taps to the matching
 * activity method. The city text box and the picker's cancel and complete controls are all
 * clickable, so opening and closing the picker panel always goes through the activity. unbind
 * nulls all nine fields so the finished activity holds no views.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.widget.picker.CityPicker;

public class ChangeAddressActivity$$ViewBinder<T extends ChangeAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Taps are debounced, so a second tap that arrives before the main thread re-enables clicks is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity' and method 'chooseCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    // The area box gets only a reference and no listener, because confirm reads its text directly.
    view = finder.findRequiredView(source, R.id.et_area, "field 'etArea'");
    target.etArea = finder.castView(view, R.id.et_area, "field 'etArea'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_city, "field 'ivClearCity' and method 'clearCityText'");
    target.ivClearCity = finder.castView(view, R.id.iv_clear_city, "field 'ivClearCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCityText();
      }
    });
    // This view is bound without a click listener; the activity reaches it only through method
    // calls.
    view = finder.findRequiredView(source, R.id.cp, "field 'cp'");
    target.cp = finder.castView(view, R.id.cp, "field 'cp'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelPick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'cityPicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityPicked();
      }
    });
    // The panel is bound only so that chooseCity, cancelPick and cityPicked can change its
    // visibility.
    view = finder.findRequiredView(source, R.id.rl_city_pick, "field 'rlCityPick'");
    target.rlCityPick = finder.castView(view, R.id.rl_city_pick, "field 'rlCityPick'");
  }

  @Override
  public void unbind(T target) {
    // This method clears exactly the set of fields that bind assigns, so any field added to bind
    // must also be cleared here.
    target.ivBack = null;
    target.etCity = null;
    target.etArea = null;
    target.tvConfirm = null;
    target.ivClearCity = null;
    target.cp = null;
    target.tvCancel = null;
    target.tvComplete = null;
    target.rlCityPick = null;
  }
}
