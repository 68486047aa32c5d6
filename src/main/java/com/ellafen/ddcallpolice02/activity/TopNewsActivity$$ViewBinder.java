/*
 * Binds TopNewsActivity's back arrow with id top_back into ivBack and attaches a debounced click
 * listener that calls backtoUpper; unbind clears the field.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class TopNewsActivity$$ViewBinder<T extends com.ellafen.ddcallpolice02.activity.TopNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing top_back view throws during binding, with this description in the message.
    view = finder.findRequiredView(source, R.id.top_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.top_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
  }
}
