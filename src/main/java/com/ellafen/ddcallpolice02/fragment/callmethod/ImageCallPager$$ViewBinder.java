/*
 * Connects an ImageCallPager to its inflated layout. bind looks up each required view in source,
 * stores the typed view in the pager's field, and attaches click and long-click listeners that
 * call back into the pager. unbind clears those fields again. bind needs the layout to exist,
 * since findRequiredView fails when an id is missing, and the quoted description strings are what
 * that failure names.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class ImageCallPager$$ViewBinder<T extends com.ellafen.ddcallpolice02.fragment.callmethod.ImageCallPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description field is only stored; it gets no listener.
    view = finder.findRequiredView(source, R.id.et_img_desc, "field 'etImgDesc'");
    target.etImgDesc = finder.castView(view, R.id.et_img_desc, "field 'etImgDesc'");
    // The variable view is reused, and each listener is set on the view found just before it. The
    // find, cast and listener steps for one id must therefore stay together before view is
    // reassigned.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'addPhoto'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // The debouncing listener ignores a click that follows another too closely, so one quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
    // Each thumbnail gets two handlers: a tap enlarges it, and a long press offers deletion. The
    // pager's boolean is passed back as the long-click result.
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1', method 'enLarge1', and method 'deleteImg1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enLarge1();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteImg1();
      }
    });
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2', method 'enLarge2', and method 'deleteImg2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enLarge2();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteImg2();
      }
    });
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3', method 'enLarge3', and method 'deleteImg3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enLarge3();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteImg3();
      }
    });
    view = finder.findRequiredView(source, R.id.img_4, "field 'img4', method 'enLarge4', and method 'deleteImg4'");
    target.img4 = finder.castView(view, R.id.img_4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enLarge4();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteImg4();
      }
    });
    // The back and send buttons only get listeners and have no fields, which is why unbind leaves
    // them out.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'cancelRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.send, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.etImgDesc = null;
    target.ivAdd = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
