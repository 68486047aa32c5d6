/*
 * Connects a MainActivity's views to its fields and handlers. bind looks up each view by id
 * through the Finder and casts it into the matching field. It then attaches click or
 * checked-change listeners that call the activity's methods. unbind sets the same nine fields back
 * to null. bind has to run before any of these fields or handlers are used, because the fields
 * stay null until then.
 */
package com.ellafen.ddcallpolice02.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the Finder reports if the id is not in the layout. The single
    // lookup feeds both the ivPersonalInfo field and the click listener below.
    view = finder.findRequiredView(source, R.id.iv_personal_info, "field 'ivPersonalInfo' and method 'showMenu'");
    target.ivPersonalInfo = finder.castView(view, R.id.iv_personal_info, "field 'ivPersonalInfo'");
    // DebouncingOnClickListener sends clicks through doClick and drops extra clicks that arrive
    // before the previous one has been handled, so a quick double tap opens the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_call_police, "field 'rbCallPolice' and method 'onHandleChecked'");
    target.rbCallPolice = finder.castView(view, R.id.rb_call_police, "field 'rbCallPolice'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHandleChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_news, "field 'rbNews' and method 'onNewsChecked'");
    target.rbNews = finder.castView(view, R.id.rb_news, "field 'rbNews'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNewsChecked(p1);
      }
    });
    // rgMain, rlTitle, flContent and mDrawerLayout get no listener here. They are plain fields the
    // activity reads directly.
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerlayout, "field 'mDrawerLayout'");
    // The tab's checked state goes to onThenNewsChecked, which switches sections only when the tab
    // becomes checked.
    view = finder.findRequiredView(source, R.id.rb_then_news, "field 'rbThenNews' and method 'onThenNewsChecked'");
    target.rbThenNews = finder.castView(view, R.id.rb_then_news, "field 'rbThenNews'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onThenNewsChecked(p1);
      }
    });
    // The back icon uses the same debounced click handling as the menu icon, so repeated taps call
    // backtoUpper once per handled click.
    view = finder.findRequiredView(source, R.id.menu_back, "field 'ivBack' and method 'backtoUpper'");
    target.ivBack = finder.castView(view, R.id.menu_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoUpper();
      }
    });
    // rb_reservation is bound only for its listener and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rb_reservation, "method 'onReservationChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onReservationChecked(p1);
      }
    });
  }

  /**
   * This clears exactly the nine fields that bind assigned. Listeners already attached to the
   * views are left in place.
   */
  @Override public void unbind(T target) {
    target.ivPersonalInfo = null;
    target.rbCallPolice = null;
    target.rbNews = null;
    target.rgMain = null;
    target.rlTitle = null;
    target.flContent = null;
    target.mDrawerLayout = null;
    target.rbThenNews = null;
    target.ivBack = null;
  }
}
