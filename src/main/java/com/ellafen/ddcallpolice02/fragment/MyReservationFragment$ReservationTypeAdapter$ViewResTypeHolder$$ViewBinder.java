/*
 * Fills a reservation type row holder: resType gets the label view tv_restype_sel and cb the view
 * tv_restype_cb_sel, which must be a CheckBox or the cast fails. ReservationTypeAdapter.getView
 * binds each newly inflated row once.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;

public class MyReservationFragment$ReservationTypeAdapter$ViewResTypeHolder$$ViewBinder<T extends MyReservationFragment.ReservationTypeAdapter.ViewResTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_restype_sel, "field 'resType'");
    target.resType = finder.castView(view, R.id.tv_restype_sel, "field 'resType'");
    view = finder.findRequiredView(source, R.id.tv_restype_cb_sel, "field 'cb'");
    target.cb = finder.castView(view, R.id.tv_restype_cb_sel, "field 'cb'");
  }

  @Override
  public void unbind(T target) {
    target.resType = null;
    target.cb = null;
  }
}
