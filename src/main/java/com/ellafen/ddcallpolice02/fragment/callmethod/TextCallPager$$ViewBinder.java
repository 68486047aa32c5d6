/*
 * Connects a TextCallPager to its layout. bind stores the microphone icon, text input and picture
 * icon in the pager's fields and routes taps on the two icons to gotoVoiceRecord and gotoTakePic;
 * unbind clears the three fields. Each lookup fails if its id is missing from source, so bind
 * needs the inflated layout.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class TextCallPager$$ViewBinder<T extends com.ellafen.ddcallpolice02.fragment.callmethod.TextCallPager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_switch_mic, "field 'ivSwitchMic' and method 'gotoVoiceRecord'");
    target.ivSwitchMic = finder.castView(view, R.id.iv_switch_mic, "field 'ivSwitchMic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoVoiceRecord();
      }
    });
    // The text input is only stored here; the pager sets its editor action itself.
    view = finder.findRequiredView(source, R.id.et_text_input, "field 'etTextInput'");
    target.etTextInput = finder.castView(view, R.id.et_text_input, "field 'etTextInput'");
    view = finder.findRequiredView(source, R.id.iv_switch_pic, "field 'ivSwitchPic' and method 'gotoTakePic'");
    target.ivSwitchPic = finder.castView(view, R.id.iv_switch_pic, "field 'ivSwitchPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTakePic();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the icons.
    target.ivSwitchMic = null;
    target.etTextInput = null;
    target.ivSwitchPic = null;
  }
}
