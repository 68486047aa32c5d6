/*
 * Wires ChangeNameActivity's views. bind looks up each required view in source by id, stores the
 * cast view in the target's field, and hooks the back and confirm views to backtoUpper and
 * confirmChange through debouncing click listeners. unbind clears the three fields so the target
 * no longer holds the views.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class ChangeNameActivity$$ViewBinder<T extends ChangeNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view fails with a message
    // that points at what needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirmChange'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // A debouncing listener keeps a burst of quick taps from starting several save requests from
    // confirmChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmChange();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etName = null;
    target.tvConfirm = null;
  }
}
