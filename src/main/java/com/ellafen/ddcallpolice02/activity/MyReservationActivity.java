/*
 * Lists the member's bookings and lets the current one be cancelled. initData attaches the adapter
 * and registers an observer that shows either the cancel icon or the empty-state layout, depending
 * on whether the list has rows, and then loads the list. Tapping the cancel icon only opens
 * CancelReservationDialog. The cancel request is sent when a CancelReservationEvent with flag 1
 * reaches onCancelReservation, which is subscribed only between onResume and onPause. A successful
 * cancel resets the view and reloads the list.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.OrderInfo;
import com.ellafen.ddcallpolice02.event.CancelReservationEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddcallpolice02.ui.CancelReservationDialog;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.widget.swipelist.SwipeMenuListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReservationActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_police_logo)
    ImageView ivPoliceLogo;
    @Bind(R.id.tv_text1)
    TextView tvText1;
    @Bind(R.id.v)
    View v;
    @Bind(R.id.tv_tag1)
    TextView tvTag1;
    @Bind(R.id.tv_tag2)
    TextView tvTag2;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;
    @Bind(R.id.tv_order_date)
    TextView tvOrderDate;
    @Bind(R.id.layout_no_order)
    LinearLayout layoutNoOrder;
    @Bind(R.id.iv_cancel)
    ImageView imgCancel;
    @Bind(R.id.my_reservation_listview)
    SwipeMenuListView smlvMyReservation;

    private MyReservationAdapter myReservationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        myReservationAdapter = new MyReservationAdapter(MyReservationActivity.this);

        smlvMyReservation.setAdapter(myReservationAdapter);
        // The current booking's card shows while the list holds a booking.
        myReservationAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (myReservationAdapter.getCount() > 0) {
                    initView();
                } else {
                    resetView();
                }
            }
        });
        myReservationAdapter.refreshList();

        smlvMyReservation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is fetched by the id argument cast to int, not by position.
                OrderInfo entity = myReservationAdapter.getItem((int) id);
                Intent intent = new Intent(MyReservationActivity.this, ReservationDetailActivity.class);
                intent.putExtra("ordertime", entity.getOrderTime());
                intent.putExtra("police", entity.getPolice());
                intent.putExtra("wordes", entity.getWordes());
                // Each known orderFile code becomes a display label under the "orderfile" extra.
                // For an unknown or null code no "orderfile" extra is added at all.
                if ("ChuRu".equals(entity.getOrderFile())) {
                    intent.putExtra("orderfile", "出入境证件");
                } else if ("JuZhuZheng".equals(entity.getOrderFile())) {
                    intent.putExtra("orderfile", "办理居住证");
                } else if ("IDCard".equals(entity.getOrderFile())) {
                    intent.putExtra("orderfile", "办理身份证");
                } else if ("HuKe".equals(entity.getOrderFile())) {
                    intent.putExtra("orderfile", "办理户口");
                } else if ("KeZhang".equals(entity.getOrderFile())) {
                    intent.putExtra("orderfile", "刻制印章");
                }
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void backtoUpper() {
        finish();
    }

    @OnClick(R.id.iv_cancel)
    void cancelReservation() {
        //启动取消预约对话框
        new CancelReservationDialog(this).show();
    }

    /**
     * 取消当前预约
     */
    private void cancelMyOrder() {
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tokenID", DDApplication.getTokenID());
            } catch (JSONException e) {
                e.printStackTrace();
                toastShort("数据错误，请重试...");
                return;
            }
            AsHttpClient.httpPost("https://www.service-host.example/mobileCircular.do?p=cancelOrder", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    BaseResult baseResult = resolveResponse(responseValue, BaseResult.class);
                    if (baseResult != null && baseResult.isSuccess()) {
                        // hide the reservation info once it is cancelled
                        resetView();
                        myReservationAdapter.refreshList();
                    }
                }
            });
        }
    }

    /**
     * initView hides the empty-state layout and shows the cancel icon. resetView does the reverse.
     * The two must stay mirror images so that only one of these views is visible at a time.
     */
    private void initView() {
        layoutNoOrder.setVisibility(View.GONE);
        imgCancel.setVisibility(View.VISIBLE);
    }

    private void resetView() {
        imgCancel.setVisibility(View.GONE);
        layoutNoOrder.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means events reach this screen only
        // while it is in front. Because the subscription is sticky, EventBus delivers the latest
        // CancelReservationEvent posted before registration as soon as register runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCancelReservation(CancelReservationEvent event) {
        // Only flag 1 triggers the cancel request; any other flag is ignored. ThreadMode.MAIN
        // delivers the event on the UI thread, so cancelMyOrder may touch views directly.
        if (event.getFlag() == 1) {
            cancelMyOrder();
        }
    }
}
