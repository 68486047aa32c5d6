/*
 * Connects HelpActivity's webHelp field to its WebView and routes taps on iv_back through a
 * debouncing listener to backToUpper. unbind clears webHelp.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_help, "field 'webHelp'");
    target.webHelp = finder.castView(view, R.id.web_help, "field 'webHelp'");
    // iv_back gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backToUpper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToUpper();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webHelp = null;
  }
}
