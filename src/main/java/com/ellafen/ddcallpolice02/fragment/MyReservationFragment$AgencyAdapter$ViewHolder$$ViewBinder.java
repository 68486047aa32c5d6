/*
 * Fills one agency list row holder: tvAddress gets the row's text view and cb its check box, and
 * both must exist in the row layout. AgencyAdapter.getView binds each newly inflated row through
 * this once, and unbind clears both fields.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;

public class MyReservationFragment$AgencyAdapter$ViewHolder$$ViewBinder<T extends MyReservationFragment.AgencyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
  }

  @Override
  public void unbind(T target) {
    target.tvAddress = null;
    target.cb = null;
  }
}
