/*
 * Looks up each view of the booking fragment's layout by id, stores it in the matching field of
 * the fragment, and attaches click handlers that call the fragment's toggle, arrow and confirm
 * methods. bind has to finish before any of those fields is read, and unbind clears the same 27
 * fields when the view is torn down. Every lookup is required, so a layout without one of these
 * ids fails at bind time instead of leaving a null field. Each click handler is debounced, so a
 * fast double tap reaches the fragment once.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellafen.ddcallpolice02.R;

public class MyReservationFragment$$ViewBinder<T extends MyReservationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener below acts on whatever
    // view was found just before it, so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
    // castView converts the view to the field's declared type and throws, with the same
    // description, if the view is of another class.
    target.tvChooseDate = finder.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'");
    view = finder.findRequiredView(source, R.id.iv_expand_calendar, "field 'ivExpandCalendar'");
    target.ivExpandCalendar = finder.castView(view, R.id.iv_expand_calendar, "field 'ivExpandCalendar'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'closeOrOpenDatePicker'");
    target.llChooseDate = finder.castView(view, R.id.ll_choose_date, "field 'llChooseDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeOrOpenDatePicker();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_expand_address, "field 'ivExpandAddress'");
    target.ivExpandAddress = finder.castView(view, R.id.iv_expand_address, "field 'ivExpandAddress'");
    view = finder.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'closeOrOpenAddress'");
    target.llChooseAddress = finder.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeOrOpenAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_address_list, "field 'lvAddressList'");
    target.lvAddressList = finder.castView(view, R.id.lv_address_list, "field 'lvAddressList'");
    view = finder.findRequiredView(source, R.id.lv_date_list, "field 'lvDateList'");
    target.lvDateList = finder.castView(view, R.id.lv_date_list, "field 'lvDateList'");
    // Debouncing matters most here: confirmOrder starts network requests, and a double tap before
    // the posted reset runs would otherwise start two of them.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirmOrder'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirmOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_after_days, "field 'tvAfterDays'");
    target.tvAfterDays = finder.castView(view, R.id.tv_after_days, "field 'tvAfterDays'");
    // The two arrow views step the calendar pager one page back or forward through dateToLeft and
    // dateToRight.
    view = finder.findRequiredView(source, R.id.iv_date_toleft, "field 'ivDateToleft' and method 'dateToLeft'");
    target.ivDateToleft = finder.castView(view, R.id.iv_date_toleft, "field 'ivDateToleft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dateToLeft();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_date_toright, "field 'ivDateToright' and method 'dateToRight'");
    target.ivDateToright = finder.castView(view, R.id.iv_date_toright, "field 'ivDateToright'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dateToRight();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_date_title, "field 'flDateTitle'");
    target.flDateTitle = finder.castView(view, R.id.fl_date_title, "field 'flDateTitle'");
    view = finder.findRequiredView(source, R.id.ll_date_header, "field 'llDateHeader'");
    target.llDateHeader = finder.castView(view, R.id.ll_date_header, "field 'llDateHeader'");
    view = finder.findRequiredView(source, R.id.vp_calendar_card, "field 'vpCalendarCard'");
    target.vpCalendarCard = finder.castView(view, R.id.vp_calendar_card, "field 'vpCalendarCard'");
    view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rlCalendar'");
    target.rlCalendar = finder.castView(view, R.id.rl_calendar, "field 'rlCalendar'");
    view = finder.findRequiredView(source, R.id.tv_date_title, "field 'tvDateTitle'");
    target.tvDateTitle = finder.castView(view, R.id.tv_date_title, "field 'tvDateTitle'");
    view = finder.findRequiredView(source, R.id.iv_expand_advice, "field 'ivExpandAdvice'");
    target.ivExpandAdvice = finder.castView(view, R.id.iv_expand_advice, "field 'ivExpandAdvice'");
    view = finder.findRequiredView(source, R.id.ll_advice_feedback, "field 'llAdviceFeedback' and method 'fillAdviceFeedback'");
    target.llAdviceFeedback = finder.castView(view, R.id.ll_advice_feedback, "field 'llAdviceFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.fillAdviceFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.et_advice, "field 'etAdvice'");
    target.etAdvice = finder.castView(view, R.id.et_advice, "field 'etAdvice'");
    view = finder.findRequiredView(source, R.id.iv_expand_reservationtype, "field 'ivExpandReservationtype'");
    target.ivExpandReservationtype = finder.castView(view, R.id.iv_expand_reservationtype, "field 'ivExpandReservationtype'");
    view = finder.findRequiredView(source, R.id.lv_reservationtype_list, "field 'lvReservationtypeList'");
    target.lvReservationtypeList = finder.castView(view, R.id.lv_reservationtype_list, "field 'lvReservationtypeList'");
    // The field name differs in case from the id here; the lookup goes by R.id.tv_reservationtype,
    // and the name only labels the error text.
    view = finder.findRequiredView(source, R.id.tv_reservationtype, "field 'tvReservationType'");
    target.tvReservationType = finder.castView(view, R.id.tv_reservationtype, "field 'tvReservationType'");
    view = finder.findRequiredView(source, R.id.et_userphone, "field 'etUserphone'");
    target.etUserphone = finder.castView(view, R.id.et_userphone, "field 'etUserphone'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // This view is looked up only to receive its click handler; the fragment has no field for it,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_choose_reservationtype, "method 'closeOrOpenReservationType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeOrOpenReservationType();
        }
      });
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view of a destroyed layout; the
   * listeners are left on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvChooseDate = null;
    target.ivExpandCalendar = null;
    target.llChooseDate = null;
    target.tvAddress = null;
    target.ivExpandAddress = null;
    target.llChooseAddress = null;
    target.lvAddressList = null;
    target.lvDateList = null;
    target.tvConfirm = null;
    target.llRoot = null;
    target.tvDate = null;
    target.tvAfterDays = null;
    target.ivDateToleft = null;
    target.ivDateToright = null;
    target.flDateTitle = null;
    target.llDateHeader = null;
    target.vpCalendarCard = null;
    target.rlCalendar = null;
    target.tvDateTitle = null;
    target.ivExpandAdvice = null;
    target.llAdviceFeedback = null;
    target.etAdvice = null;
    target.ivExpandReservationtype = null;
    target.lvReservationtypeList = null;
    target.tvReservationType = null;
    target.etUserphone = null;
    target.etUsername = null;
  }
}
