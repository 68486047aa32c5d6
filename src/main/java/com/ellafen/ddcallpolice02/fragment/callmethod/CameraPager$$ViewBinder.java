/*
 * Wires CameraPager's layout. bind finds each required view in source, stores the gallery, photo,
 * cancel and text input views into the pager's fields, and attaches debouncing click listeners
 * that call the pager's methods. unbind clears those four fields.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class CameraPager$$ViewBinder<T extends CameraPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail during bind, before any later view is wired.
    view = finder.findRequiredView(source, R.id.iv_open_gallery, "field 'ivOpenGallery' and method 'openGallery'");
    target.ivOpenGallery = finder.castView(view, R.id.iv_open_gallery, "field 'ivOpenGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_take_pic, "field 'ivTakePic' and method 'takePhoto'");
    target.ivTakePic = finder.castView(view, R.id.iv_take_pic, "field 'ivTakePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.takePhoto();
      }
    });
    // The cancel icon and the back button both route to cancelRequest.
    view = finder.findRequiredView(source, R.id.iv_cancel2, "field 'ivCancel2' and method 'cancelRequest'");
    target.ivCancel2 = finder.castView(view, R.id.iv_cancel2, "field 'ivCancel2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.et_text_input, "field 'etTextInput'");
    target.etTextInput = finder.castView(view, R.id.et_text_input, "field 'etTextInput'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'cancelRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelRequest();
      }
    });
    // The send button has no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.send, "method 'sendText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendText();
      }
    });
  }

  /**
   * Listeners set in bind are left on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.ivOpenGallery = null;
    target.ivTakePic = null;
    target.ivCancel2 = null;
    target.etTextInput = null;
  }
}
