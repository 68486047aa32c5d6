/*
 * Runs a booking form: the user picks a reservation type, an agency and a date from three
 * collapsible lists, types name, phone and advice, and confirms. Agencies come from the findPolice
 * request and are split into policeType 1 agencies and the rest. The four types are fixed, and the
 * date list is rebuilt for the agency each time one is chosen. Every list keeps one selection
 * through an isCheck flag on its items plus an index field that is -1 when nothing is picked.
 * Confirming validates the form, asks findMaxPeople for room, sends saveUserOrder, then shows a
 * summary dialog and resets the form.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.adapter.BaseAdapter;
import com.ellafen.ddcallpolice02.adapter.CalendarAdapter;
import com.ellafen.ddcallpolice02.bean.Agency;
import com.ellafen.ddcallpolice02.bean.MaxYZTime;
import com.ellafen.ddcallpolice02.bean.OrderAddressResult;
import com.ellafen.ddcallpolice02.bean.OrderDate;
import com.ellafen.ddcallpolice02.bean.OrderDateResult;
import com.ellafen.ddcallpolice02.bean.ReservationType;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseFragment;
import com.ellafen.ddlibrary.ui.widget.ListViewInScrollView;
import com.ellafen.ddlibrary.ui.widget.calendarCard.CalendarCard;
import com.ellafen.ddlibrary.ui.widget.calendarCard.CustomDate;
import com.ellafen.ddlibrary.ui.widget.calendarCard.DateUtil;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要预约
 */
public class MyReservationFragment extends BaseFragment {
    private static final String LOG = "MyResFrt";
    private CalendarCard currentCalendarCard;
    private CalendarAdapter mCalendarAdapter;
    /**
     * Null until initDateList first runs, which happens only once an agency is chosen; each later
     * call replaces it.
     */
    private DateAdapter mDateAdapter;
    private AgencyAdapter mAgencyAdapter;
    /**
     * The chosen agency or null. confirmOrder will not send without it, and showDialog reads its
     * name.
     */
    private Agency agency;

    @Bind(R.id.tv_choose_date)
    TextView tvChooseDate;

    @Bind(R.id.iv_expand_calendar)
    ImageView ivExpandCalendar;

    @Bind(R.id.ll_choose_date)
    LinearLayout llChooseDate;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.iv_expand_address)
    ImageView ivExpandAddress;

    @Bind(R.id.ll_choose_address)
    LinearLayout llChooseAddress;

    @Bind(R.id.lv_address_list)
    ListViewInScrollView lvAddressList;

    @Bind(R.id.lv_date_list)
    ListViewInScrollView lvDateList;

    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_after_days)
    TextView tvAfterDays;

    @Bind(R.id.iv_date_toleft)
    ImageView ivDateToleft;

    @Bind(R.id.iv_date_toright)
    ImageView ivDateToright;

    @Bind(R.id.fl_date_title)
    FrameLayout flDateTitle;

    @Bind(R.id.ll_date_header)
    LinearLayout llDateHeader;
    @Bind(R.id.vp_calendar_card)
    ViewPager vpCalendarCard;

    @Bind(R.id.rl_calendar)
    RelativeLayout rlCalendar;

    @Bind(R.id.tv_date_title)
    TextView tvDateTitle;

    @Bind(R.id.iv_expand_advice)
    ImageView ivExpandAdvice;

    @Bind(R.id.ll_advice_feedback)
    LinearLayout llAdviceFeedback;

    @Bind(R.id.et_advice)
    EditText etAdvice;

    @Bind(R.id.iv_expand_reservationtype)
    ImageView ivExpandReservationtype;

    @Bind(R.id.lv_reservationtype_list)
    ListViewInScrollView lvReservationtypeList;

    @Bind(R.id.tv_reservationtype)
    TextView tvReservationType;

    @Bind(R.id.et_userphone)
    EditText etUserphone;

    @Bind(R.id.et_username)
    EditText etUsername;

    private ViewHolder viewHolder;
    private ReservationType reservationType;
    private ReservationTypeAdapter reservationTypeAdapter;
    private Dialog reserveDialog, tipDialog;
    /**
     * Each holds the position of its list's checked row, or -1 when none is checked. The click
     * handlers use it to uncheck the old row when another row is tapped, so it must match the
     * isCheck flags; clearInputCache resets flags and indices together.
     */
    private int lastSelect = -1, lastTypeSelect = -1, lastDateSelect = -1;
    private String selectDate;
    /**
     * Used only to log the tapped date as JSON.
     */
    private static final Gson gson = new Gson();
    /**
     * The date item last tapped in the date list, or null after a cancel or once a new list is
     * built.
     */
    private OrderDate orderdate;
    /**
     * policeID is copied from the chosen agency and read by DateAdapter.loadData, so it has to be
     * set before initDateList runs.
     */
    private String maxTime, policeID;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initViews(View v) {
        // Fills every @Bind field of this fragment from the inflated layout v. initData reads
        // those fields, so it needs this binding done first.
        ButterKnife.bind(this, v);
    }

    @Override
    protected void initData() {

        // The agency list is set up here. No date list exists yet, because the dates depend on the
        // agency.
        initAgenciesList();
        initReservationTypeList();
        // Collapses every panel after the lists are set up, so the form opens with only the
        // headers showing.
        initHide();
    }

    private void initDateList() {
        // A new list: no row of it is chosen yet, and a date picked from the old list is dropped.
        lastDateSelect = -1;
        orderdate = null;
        tvDate.setText("");
        // A fresh adapter each time, so the rows and isCheck flags of the previous agency's dates
        // are not carried over.
        mDateAdapter = new DateAdapter(getActivity());
        lvDateList.setAdapter(mDateAdapter);
        lvDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // There are three cases: nothing picked yet, the picked row tapped again, or
                // another row tapped. With lastDateSelect at -1, tapping row 2 checks it and sets
                // the index to 2. Tapping row 2 again unchecks it and sets -1. Tapping row 5
                // instead unchecks row 2 and checks row 5.
                orderdate = mDateAdapter.getItem(position);
                LogUtil.logi("MyResFrt", "选择的内容:=" + gson.toJson(orderdate));
                if (lastDateSelect == -1) {
                    // Only a date whose work value is "1" can be chosen. Any other date shows its
                    // reason as a toast and is not checked.
                    if (orderdate.getWork().equals("1")) {
                        mDateAdapter.getItem(position).isCheck = true;
                        orderdate = mDateAdapter.getItem(position);
                        tvDate.setText(orderdate.getDatetimes());
                        lastDateSelect = position;
                    } else {
                        tvDate.setText("");
                        toastShort(orderdate.getReason());

                    }

                } else if (lastDateSelect == position && mDateAdapter.getItem(position).isCheck) {
                    //cancel
                    mDateAdapter.getItem(position).isCheck = false;
                    orderdate = null;
                    lastDateSelect = -1;
                    tvDate.setText("");

                } else if (lastDateSelect != position) {

                    if (orderdate.getWork().equals("1")) {
                        // The old row is unchecked before the new one is checked, which keeps at
                        // most one row checked.
                        mDateAdapter.getItem(lastDateSelect).isCheck = false;
                        mDateAdapter.getItem(position).isCheck = true;
                        orderdate = mDateAdapter.getItem(position);
                        tvDate.setText(orderdate.getDatetimes());
                        lastDateSelect = position;
                    } else {

                        toastShort(orderdate.getReason());

                    }
                }
                // Redraws the rows from their flags, then collapses the list, which is open
                // because a row was just tapped.
                mDateAdapter.notifyDataSetChanged();
                closeOrOpenDatePicker();
            }
        });

        mDateAdapter.refreshList();
    }

    /**
     * The toggle methods treat rotation 0 as closed and flip visibility and rotation separately.
     * Each panel and its arrow stay in step only because both start closed here.
     */
    private void initHide() {

        rlCalendar.setVisibility(View.GONE);
        ivExpandCalendar.setRotation(0);
        lvAddressList.setVisibility(View.GONE);
        lvDateList.setVisibility(View.GONE);
        ivExpandAddress.setRotation(0);
        lvReservationtypeList.setVisibility(View.GONE);
        ivExpandReservationtype.setRotation(0);
        etAdvice.setVisibility(View.GONE);
        ivExpandAdvice.setRotation(0);
    }

    private void findTime() {
        JSONObject jsonObject = new JSONObject();


        AsHttpClient.httpPost("https://www.reservation-service.example/member.do?p=findMaxYZTime", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                //将json解析成bean对象

                MaxYZTime result = resolveResponse(responseValue, MaxYZTime.class);
                if (result != null && result.isSuccess()) {

                    maxTime = result.getData().getMaxYZTime();
                    initCalendar();
                }

            }


        });
    }

    private void initCalendar() {
        mCalendarAdapter = new CalendarAdapter(mActivity,maxTime, new CalendarCard.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {

                tvAfterDays.setText(String.format(mActivity.getResources().getString(R.string.after_days), DateUtil.getDayOffset(date)));
                int year = date.getYear();
                int month = date.getMonth();
                int day = date.getDay();
                int week = date.getWeek();
                String strWeek = "";
                if (week == 1) strWeek = "周一";
                if (week == 2) strWeek = "周二";
                if (week == 3) strWeek = "周三";
                if (week == 4) strWeek = "周四";
                if (week == 5) strWeek = "周五";
                if (week == 6) strWeek = "周六";
                if (week == 7) strWeek = "周日";

                tvDate.setText(month + "月" + day + "日" + strWeek);
                selectDate = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();

                Calendar c = Calendar.getInstance();
                int todaymonth = c.get(Calendar.MONTH) + 1;
                String todaystr = c.get(Calendar.YEAR) + "-" + todaymonth + "-" + c.get(Calendar.DAY_OF_MONTH);

                if (selectDate.equals(todaystr)) {

                    toastShort("当天不可预约");

                }

                closeOrOpenDatePicker();

            }

            @Override
            public void changeDate(CustomDate date) {
                tvDateTitle.setText(date.getYear() + "年" + date.getMonth() + "月");
            }
        });
        vpCalendarCard.setAdapter(mCalendarAdapter);
        vpCalendarCard.setCurrentItem(10000);
        vpCalendarCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCalendarAdapter.changePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initAgenciesList() {
        mAgencyAdapter = new AgencyAdapter(getActivity());
        lvAddressList.setAdapter(mAgencyAdapter);
        // The same three-case single choice as the date list, keyed by lastSelect.
        lvAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lastSelect == -1) {
                    mAgencyAdapter.getItem(position).isCheck = true;
                    agency = mAgencyAdapter.getItem(position);
                    tvAddress.setText(agency.getPolice());
                    lastSelect = position;
                    // policeID is set before initDateList so that the new date request goes out
                    // for this agency. Every new pick therefore discards the earlier date list and
                    // any date chosen from it.
                    policeID = agency.getPoliceID();
                    initDateList();
                } else if (lastSelect == position && mAgencyAdapter.getItem(position).isCheck) {
                    mAgencyAdapter.getItem(position).isCheck = false;
                    agency = null;
                    lastSelect = -1;
                    tvAddress.setText("");
                } else if (lastSelect != position) {
                    mAgencyAdapter.getItem(lastSelect).isCheck = false;
                    mAgencyAdapter.getItem(position).isCheck = true;
                    agency = mAgencyAdapter.getItem(position);
                    tvAddress.setText(agency.getPolice());
                    lastSelect = position;
                    policeID = agency.getPoliceID();
                    initDateList();
                }
                mAgencyAdapter.notifyDataSetChanged();
                closeOrOpenAddress();
            }
        });
        mAgencyAdapter.refreshList();
    }

    private void initReservationTypeList() {
        reservationTypeAdapter = new ReservationTypeAdapter(getActivity());
        lvReservationtypeList.setAdapter(reservationTypeAdapter);
        // A single choice kept by lastTypeSelect, as in the other lists; after it, the agency list
        // is adapted to the chosen type.
        lvReservationtypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lastTypeSelect == -1) {
                    reservationTypeAdapter.getItem(position).isCheck = true;
                    reservationType = reservationTypeAdapter.getItem(position);
                    tvReservationType.setText(reservationType.getReservaType());
                    lastTypeSelect = position;
                } else if (lastTypeSelect == position && reservationTypeAdapter.getItem(position).isCheck) {
                    reservationTypeAdapter.getItem(position).isCheck = false;
                    reservationType = null;
                    lastTypeSelect = -1;
                    tvReservationType.setText("");
                } else if (lastTypeSelect != position) {
                    reservationTypeAdapter.getItem(lastTypeSelect).isCheck = false;
                    reservationTypeAdapter.getItem(position).isCheck = true;
                    reservationType = reservationTypeAdapter.getItem(position);
                    tvReservationType.setText(reservationType.getReservaType());
                    lastTypeSelect = position;
                }
                reservationTypeAdapter.notifyDataSetChanged();
                closeOrOpenReservationType();

                // Nothing changes in the agency list when the tap cancelled the type.
                if (reservationType != null) {
                    // The arguments ask whether the type's id occurs within "ChuRu", ignoring
                    // case. Of the four fixed types, only ChuRu passes.
                    if (StringUtils.containsIgnoreCase("ChuRu", reservationType.getReservaId())) {
                        // showType picks the first policeType 1 agency and sets policeID, then
                        // initDateList loads its dates. The type label set just above is also sent
                        // in that request.
                        mAgencyAdapter.showType();
                        initDateList();
                    } else {
                        // For the other types, the agency pick is cleared and the agencies whose
                        // policeType is not 1 are offered.
                        mAgencyAdapter.showAll();
                        mAgencyAdapter.refreshList();
                        mAgencyAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        reservationTypeAdapter.refreshList();
    }

    private void showTipDialog(String message) {
        if (tipDialog == null) {
            tipDialog = new Dialog(mActivity);
            tipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_reserve_tip, null);
            tipDialog.setContentView(view);
            tipDialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
            lp.width = display.getWidth() - 30;
            lp.height = (int) (display.getHeight() * 0.6);
            tipDialog.getWindow().setAttributes(lp);
        }
        TextView tv = (TextView) tipDialog.findViewById(R.id.tv_reserve_tip);
        tv.setText(message);
        tipDialog.show();
    }

    /**
     * After unbinding, the bound fields are null and getView returns null. A network answer that
     * arrives later must check getView before touching them, as confirmOrder's handlers do.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Toggles the date list and turns its arrow between 0 and 180. The date row handler also calls
     * it to close the list after a tap.
     */
    @OnClick(R.id.ll_choose_date)
    void closeOrOpenDatePicker() {
        lvDateList.setVisibility(lvDateList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivExpandCalendar.setRotation(ivExpandCalendar.getRotation() == 0 ? 180 : 0);
    }

    /**
     * The same toggle for the agency list; it is also called after each agency tap.
     */
    @OnClick(R.id.ll_choose_address)
    void closeOrOpenAddress() {
        LogUtil.loga("---closeOrOpenAddress 调用 ---");
        lvAddressList.setVisibility(lvAddressList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivExpandAddress.setRotation(ivExpandAddress.getRotation() == 0 ? 180 : 0);
    }

    /**
     * The same toggle for the type list; it is also called after each type tap.
     */
    @OnClick(R.id.ll_choose_reservationtype)
    void closeOrOpenReservationType() {
        LogUtil.loga("---closeOrOpenReservationType 调用 ---");
        lvReservationtypeList.setVisibility(lvReservationtypeList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivExpandReservationtype.setRotation(ivExpandReservationtype.getRotation() == 0 ? 180 : 0);
    }

    /**
     * Shows or hides the advice box. Hidden advice text is kept and is still sent on confirm.
     */
    @OnClick(R.id.ll_advice_feedback)
    void fillAdviceFeedback() {
        etAdvice.setVisibility(etAdvice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivExpandAdvice.setRotation(ivExpandAdvice.getRotation() == 0 ? 180 : 0);
    }


    /**
     * Steps the calendar pager one page back; dateToRight steps one page forward.
     */
    @OnClick(R.id.iv_date_toleft)
    void dateToLeft() {
        vpCalendarCard.setCurrentItem(vpCalendarCard.getCurrentItem() - 1);
    }

    @OnClick(R.id.iv_date_toright)
    void dateToRight() {
        vpCalendarCard.setCurrentItem(vpCalendarCard.getCurrentItem() + 1);
    }

    /**
     * The checks run in the order phone, name, date, agency, type, and the first empty one shows
     * its toast. Only when all pass is the phone pattern tested and a request sent.
     */
    @OnClick(R.id.tv_confirm)
    void confirmOrder() {
        Calendar c = Calendar.getInstance();
        int todaymonth = c.get(Calendar.MONTH) + 1;
        String todayStr = c.get(Calendar.YEAR) + "-" + todaymonth + "-" + c.get(Calendar.DAY_OF_MONTH);

        if (TextUtils.isEmpty(etUserphone.getText())) {
            toastShort("请输入手机号");
        } else if (TextUtils.isEmpty(etUsername.getText())) {
            toastShort("请输入姓名");
        } else if (TextUtils.isEmpty(tvDate.getText())) {
            toastShort("请选择预约时间");
        } else if (agency == null) {
            toastShort("请选择预约地址");
        } else if (reservationType == null) {
            toastShort("请选择预约类型");
        } else {

            String number = etUserphone.getText().toString();
            // isMobile requires 11 digits starting with 13, 15, 17 or 18.
            boolean judge = isMobile(number);
            if (judge) {

                JSONObject jsonObject = new JSONObject();

                try {

                    // The room check sends the agency id and the shown date text as orderTime.
                    jsonObject.put("policeId", agency.getPoliceID());
                    jsonObject.put("orderTime", tvDate.getText());

                } catch (JSONException e) {

                    e.printStackTrace();
                    toastShort("数据错误，请重试...");
                    return;

                }


                // A successful answer means the day still has room. Any other answer, including
                // one that cannot be parsed, is reported as the day being full.
                AsHttpClient.httpPost("https://www.reservation-service.example/member.do?p=findMaxPeople", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                    @Override
                    public void onResponse(String responseValue) {
                        //将json解析成bean对象
                        BaseResult result = resolveResponse(responseValue, BaseResult.class);
                        // The screen was left while asking: its views are gone.
                        if (getView() == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {

                            // The order is built from the form as it stands when the room check
                            // answers, not as it stood when confirm was tapped.
                            JSONObject jsonObject = new JSONObject();

                            try {

                                jsonObject.put("orderTime", tvDate.getText());
                                jsonObject.put("police", agency.getPolice());
                                jsonObject.put("policeID", agency.getPoliceID());
                                jsonObject.put("tokenID", DDApplication.getTokenID());
                                // orderFile takes the type's id, such as JuZhuZheng, not its shown
                                // label.
                                jsonObject.put("orderFile", reservationType.getReservaId());
                                jsonObject.put("RealName", etUsername.getText().toString());
                                jsonObject.put("Telephone", etUserphone.getText().toString());
                                try {
                                    // The advice is URL-encoded before it goes into the JSON, so
                                    // "a b" is sent as "a+b".
                                    String strUTF8 = URLEncoder.encode(etAdvice.getText().toString(), "UTF-8");
                                    jsonObject.put("wordes", strUTF8);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                toastShort("数据错误，请重试...");
                                return;
                            }
                            // Shown once the order body is complete, just before the save request.
                            showProgressDialog("正在请求预约");

                            AsHttpClient.httpPost("https://www.reservation-service.example/member.do?p=saveUserOrder", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                                @Override
                                public void onResponse(String responseValue) {
                                    //将json解析成bean对象
                                    BaseResult result = resolveResponse(responseValue, BaseResult.class);
                                    if (getView() == null) {
                                        return;
                                    }
                                    if (result != null && result.isSuccess()) {


                                        // showDialog reads agency and the date text, so it must
                                        // run before clearInputCache nulls agency and clears that
                                        // text; in the other order it would fail on a null agency.
                                        showDialog();
                                        clearInputCache();

                                    }

                                }


                            });

                        } else {
                            toastShort("当天预约人数已满");
                        }
                    }
                });
            } else {

                toastShort("请输入正确的手机号");

            }

        }
    }

    /**
     * Resets the form after a saved booking. Agency, type and date rows are unchecked so that the
     * lists show no selection.
     */
    private void clearInputCache() {
        selectDate = null;
        tvDate.setText("");
        tvAfterDays.setText("");
        etUserphone.setText("");
        etUsername.setText("");
        tvReservationType.setText("");
        reservationType = null;
        agency = null;
        tvAddress.setText("");
        for (int i = 0; i < mAgencyAdapter.getCount(); i++)
            mAgencyAdapter.getItem(i).isCheck = false;
        mAgencyAdapter.notifyDataSetChanged();
        // With nothing checked, no row counts as chosen: each can be chosen again.
        for (int i = 0; i < reservationTypeAdapter.getCount(); i++)
            reservationTypeAdapter.getItem(i).isCheck = false;
        reservationTypeAdapter.notifyDataSetChanged();
        // mDateAdapter is null until the first agency pick, hence the check.
        if (mDateAdapter != null) {
            for (int i = 0; i < mDateAdapter.getCount(); i++)
                mDateAdapter.getItem(i).isCheck = false;
            mDateAdapter.notifyDataSetChanged();
        }
        // The indices go back to -1 together with the flags cleared above.
        lastSelect = -1;
        lastTypeSelect = -1;
        lastDateSelect = -1;
        etAdvice.setText("");
    }

    /**
     * The dialog and its holder are built on the first call only; later calls just refresh the two
     * texts and show it. The size is in pixels: on a 1080 × 1920 screen the dialog is 1050 wide
     * and 1152 high, which is 60% of 1920.
     */
    public void showDialog() {

        if (reserveDialog == null) {
            reserveDialog = new Dialog(mActivity);
            reserveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_order_success, null);
            viewHolder = new ViewHolder(view);
            reserveDialog.setContentView(view);
            reserveDialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = reserveDialog.getWindow().getAttributes();
            lp.width = display.getWidth() - 30;
            lp.height = (int) (display.getHeight() * 0.6);
            reserveDialog.getWindow().setAttributes(lp);
        }
        // Reads the agency, which must be non-null here.
        viewHolder.tvOrderAddress.setText(agency.getPolice());
        viewHolder.tvOrderDate.setText(tvDate.getText());
        reserveDialog.show();
    }

    /**
     * Holds the success dialog's two text views. It is created once with the dialog and reused for
     * every later show.
     */
    static class ViewHolder {
        @Bind(R.id.tv_order_address)
        TextView tvOrderAddress;

        @Bind(R.id.tv_order_date)
        TextView tvOrderDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Offers the fixed list of reservation types. It is an inner class so that it can reach
     * mActivity.
     */
    class ReservationTypeAdapter extends BaseAdapter<ReservationType> {

        protected ReservationTypeAdapter(Context mContext) {
            super(mContext);
        }

        /**
         * Builds the four types locally, with no request. Their order sets the positions 0 to 3
         * that lastTypeSelect refers to.
         */
        @Override
        protected void loadData() {

            List<ReservationType> resTypeList = new ArrayList<>();
            ReservationType a1 = new ReservationType();
            a1.setReservaId("ChuRu");
            a1.setReservaType("办理出入境证件");
            resTypeList.add(a1);

            ReservationType a2 = new ReservationType();
            a2.setReservaId("JuZhuZheng");
            a2.setReservaType("办理居住证");
            resTypeList.add(a2);
            ReservationType a3 = new ReservationType();
            a3.setReservaId("IDCard");
            a3.setReservaType("办理身份证");
            resTypeList.add(a3);

            ReservationType a4 = new ReservationType();
            a4.setReservaId("HuKe");
            a4.setReservaType("办理户口");
            resTypeList.add(a4);


            addData(resTypeList);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row inflated for the first time gets its holder bound and stored as its tag. A
            // recycled row reuses that holder, so the view lookups run once per row view.
            ViewResTypeHolder resTypeHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_reservationtype_item, parent, false);
                resTypeHolder = new ViewResTypeHolder(convertView);
                convertView.setTag(resTypeHolder);
            } else {
                resTypeHolder = (ViewResTypeHolder) convertView.getTag();
            }
            ReservationType reservationType = getItem(position);
            resTypeHolder.resType.setText(reservationType.getReservaType());
            // The checked row is drawn in common_text_color and the others in forty_black, and the
            // check box mirrors isCheck. Both are set on every call because a recycled row keeps
            // the last item's state.
            if (reservationType.isCheck) {
                resTypeHolder.resType.setTextColor(mActivity.getResources().getColor(R.color.common_text_color));
            } else {
                resTypeHolder.resType.setTextColor(mActivity.getResources().getColor(R.color.forty_black));
            }
            resTypeHolder.cb.setChecked(reservationType.isCheck);

            return convertView;

        }

        /**
         * Binds the label and check box of one type row.
         */
        class ViewResTypeHolder {
            @Bind(R.id.tv_restype_sel)
            TextView resType;

            @Bind(R.id.tv_restype_cb_sel)
            CheckBox cb;

            ViewResTypeHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * After findPolice succeeds, agencyTypeList holds the agencies with policeType 1 and
     * agencyAllList holds the rest. Both stay null until then.
     */
    class AgencyAdapter extends BaseAdapter<Agency> {
        private List<Agency> agencyTypeList;
        private List<Agency> agencyAllList;


        protected AgencyAdapter(Context mContext) {
            super(mContext);
        }


        /**
         * Does nothing until findPolice has returned at least one agency with policeType 1. Then it
         * selects the first one and sets lastSelect to 0 to match.
         */
        public void showType() {
            if (agencyTypeList == null || agencyTypeList.isEmpty()) {
                return;
            }
            LogUtil.logi("myDataTest", "showType is start ,size:=" + agencyTypeList.size());
            agencyTypeList.get(0).isCheck = true;
            agency = agencyTypeList.get(0);
            tvAddress.setText(agency.getPolice());
            policeID = agency.getPoliceID();
            lastSelect = 0;

            addData(agencyTypeList);

        }

        /**
         * Clears the agency pick and sets lastSelect back to -1 before showing the agencies whose
         * policeType is not 1. Does nothing before findPolice has answered.
         */
        public void showAll() {
            if (agencyAllList == null) {
                return;
            }
            LogUtil.logi("myDataTest", "showAll is start ,size:=" + agencyAllList.size());
            lastSelect = -1;
            tvAddress.setText("");
            agency = null;
            addData(agencyAllList);

        }

        /**
         * The request carries the app's token. If the JSON cannot be built, a toast is shown and
         * neither the progress dialog nor the request follows.
         */
        @Override
        protected void loadData() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tokenID", DDApplication.getTokenID());
            } catch (JSONException e) {
                e.printStackTrace();
                toastShort("数据错误，请重试...");
                return;
            }
            showProgressDialog("刷新办理处列表");

            AsHttpClient.httpPost("https://www.reservation-service.example/member.do?p=findPolice", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    //将json解析成bean对象
                    OrderAddressResult result = resolveResponse(responseValue, OrderAddressResult.class);
                    // On a failed or unparsable answer nothing is added, and both lists keep their
                    // earlier value, which is null before the first success; showType and showAll
                    // then do nothing.
                    if (result != null && result.isSuccess()) {
                        //解析成功 设置数据
                        agencyAllList = result.getData().getModel();
                        agencyTypeList = new ArrayList<Agency>();
                        //从总数里面过滤出
                        for (int i = 0; i < agencyAllList.size(); i++) {
                            Agency agency = agencyAllList.get(i);
                            if (agency.getPoliceType() == 1) {
                                agencyTypeList.add(agency);
                                agencyAllList.remove(agency);
                                // Removing an item shifts the later items down one place, so the
                                // index steps back to read the item that moved in. For example,
                                // with [A type 1, B type 0], A is moved at i = 0, B slides to 0,
                                // and i-- makes the next pass read B.
                                i--;
                            }
                            LogUtil.logi("myDataTest", agency.getPolice() + ",typeL=" + agency.getPoliceType());

                        }


                        // At first only the agencies that are not policeType 1 are shown; showType
                        // offers the others.
                        addData(agencyAllList);

                    }

                }


            });


        }

        /**
         * Rows are drawn the same way as the type rows: the holder is kept in the tag, the checked
         * row uses common_text_color, and the check box mirrors isCheck.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_agency_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Agency agency = getItem(position);
            holder.tvAddress.setText(agency.getPolice());
            if (agency.isCheck) {
                holder.tvAddress.setTextColor(mActivity.getResources().getColor(R.color.common_text_color));
            } else {
                holder.tvAddress.setTextColor(mActivity.getResources().getColor(R.color.forty_black));
            }
            holder.cb.setChecked(agency.isCheck);

            return convertView;

        }

        class ViewHolder {
            @Bind(R.id.tv_address)
            TextView tvAddress;

            @Bind(R.id.cb)
            CheckBox cb;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists the bookable dates of the chosen agency. initDateList makes a new instance for each
     * agency.
     */
    class DateAdapter extends BaseAdapter<OrderDate> {
        private List<OrderDate> dateAllList;

        protected DateAdapter(Context mContext) {
            super(mContext);
        }


        public void showAll() {

            tvAddress.setText("");
            orderdate = null;
            addData(dateAllList);

        }

        @Override
        protected void loadData() {
            JSONObject jsonObject = new JSONObject();
            try {

                // The request sends policeID and the shown type label, not the type id. Both are
                // read at load time, which is why the agency and type handlers set them before
                // calling initDateList.
                jsonObject.put("policeID", policeID);
                jsonObject.put("types", tvReservationType.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
                toastShort("数据错误，请重试...");
                return;
            }

            AsHttpClient.httpPost("https://www.reservation-service.example/member.do?p=findUsrOrderTimes", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    //将json解析成bean对象
                    OrderDateResult result = resolveResponse(responseValue, OrderDateResult.class);
                    // On failure no rows are added.
                    if (result != null && result.isSuccess()) {
                        //解析成功 设置数据
                        dateAllList = result.getData().getModel();

                        addData(dateAllList);


                    }

                }


            });


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.listview_agency_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderDate orderdate = getItem(position);
            // A maxpeople of "0" shows the date marked as not bookable and hides the check box.
            // Otherwise the check box is shown and the remaining places for that day are appended.
            // Visibility is set in both branches because a recycled row may come from the other
            // case.
            if (orderdate.getMaxpeople().equals("0")) {
                holder.tvAddress.setText(orderdate.getDatetimes()+"          因故不能预约");
                holder.cb.setVisibility(View.GONE);
            }else{
                holder.cb.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(orderdate.getDatetimes()+"          当天剩余"+orderdate.getMaxpeople()+"人");
            }

            if (orderdate.isCheck) {
                holder.tvAddress.setTextColor(mActivity.getResources().getColor(R.color.common_text_color));
            } else {
                holder.tvAddress.setTextColor(mActivity.getResources().getColor(R.color.forty_black));
            }
            holder.cb.setChecked(orderdate.isCheck);

            return convertView;

        }

        /**
         * Uses the same ids as the agency row, since this adapter also inflates
         * listview_agency_item.
         */
        class ViewHolder {
            @Bind(R.id.tv_address)
            TextView tvAddress;

            @Bind(R.id.cb)
            CheckBox cb;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * True only for a whole string of 11 digits whose first digit is 1 and whose second is 3, 5, 7
     * or 8. So 13812345678 passes, while 12812345678 and 1381234567 fail. matches needs the entire
     * string to fit the pattern, so surrounding spaces also fail.
     */
    public static boolean isMobile(String phoneNumber) {
        String reg = "[1][3578]\\d{9}";
        // Empty or null input returns false before matches is reached.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            return phoneNumber.matches(reg);
        }
    }
}
