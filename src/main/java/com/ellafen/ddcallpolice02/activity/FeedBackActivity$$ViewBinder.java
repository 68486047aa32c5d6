/*
 * Binds FeedBackActivity's views. bind finds each required view in source by id, casts it into the
 * matching target field, and gives the back and submit views debouncing click listeners that call
 * backtoUpper and submitFeedback. The word counter and content field only receive references.
 * unbind nulls all four fields so the target stops holding the views.
 */
package com.ellafen.ddcallpolice02.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
    // This is a required lookup, so a layout without this id makes bind fail instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.tv_word_count, "field 'tvWordCount'");
    target.tvWordCount = finder.castView(view, R.id.tv_word_count, "field 'tvWordCount'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitFeedback'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // Debounced so that a quick double tap does not send the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvWordCount = null;
    target.etContent = null;
    target.tvSubmit = null;
  }
}
