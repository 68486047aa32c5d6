/*
 * Wires ReservationDetailActivity's four text fields and its back arrow to the layout. bind finds
 * each view by id, casts it to the field's type and assigns it, and fails at once with the quoted
 * description if a view is missing or has the wrong type. Only the back arrow gets a debounced
 * click listener, which calls backtoUpper. unbind clears the five fields.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class ReservationDetailActivity$$ViewBinder<T extends com.ellafen.ddcallpolice02.activity.ReservationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_call_time, "field 'etCallTime'");
    target.etCallTime = finder.castView(view, R.id.et_call_time, "field 'etCallTime'");
    view = finder.findRequiredView(source, R.id.et_call_place, "field 'etCallPlace'");
    target.etCallPlace = finder.castView(view, R.id.et_call_place, "field 'etCallPlace'");
    view = finder.findRequiredView(source, R.id.et_case_content, "field 'etCaseContent'");
    target.etCaseContent = finder.castView(view, R.id.et_case_content, "field 'etCaseContent'");
    // The layout id is et_call_masg while the field is etCallMsg, and the lookup matches only
    // while both keep these exact names.
    view = finder.findRequiredView(source, R.id.et_call_masg, "field 'etCallMsg'");
    target.etCallMsg = finder.castView(view, R.id.et_call_masg, "field 'etCallMsg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etCallTime = null;
    target.etCallPlace = null;
    target.etCaseContent = null;
    target.etCallMsg = null;
    target.ivBack = null;
  }
}
