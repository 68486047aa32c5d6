/*
 * Fills the success dialog's holder with its address and date text views, and both are required.
 * The fragment binds it once, when showDialog first builds the dialog, and every later show reuses
 * these fields; unbind clears both.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;

public class MyReservationFragment$ViewHolder$$ViewBinder<T extends MyReservationFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderAddress = null;
    target.tvOrderDate = null;
  }
}
