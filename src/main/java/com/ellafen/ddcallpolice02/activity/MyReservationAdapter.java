/*
 * Supplies the booking rows for MyReservationActivity's list. loadData posts the logged-in
 * account's token to the order-query endpoint and passes the returned orders to addData. getView
 * reuses or inflates a row, binds it through ViewHolder, and shows each order's creation time, a
 * label for its orderFile code and its URL-decoded police text. The Context given to the
 * constructor must be a BaseActivity, because responses are parsed with its resolveResponse.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.adapter.BaseAdapter;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.MyOrderResult;
import com.ellafen.ddcallpolice02.bean.OrderInfo;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReservationAdapter extends BaseAdapter<OrderInfo> {

    public MyReservationAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void loadData() {
        Account account = AccountContext.getAccount();
        // Without an account no request is sent; a toast only asks the user to log in again.
        if (account == null) {
            toastShort("登陆信息丢失, 请重新登陆");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tokenID", account.getTokenID());
            } catch (JSONException e) {
                e.printStackTrace();
                toastShort("数据错误，请重试...");
                return;
            }
            AsHttpClient.httpPost("https://www.service-host.example/member.do?p=queryUserOrder", jsonObject.toString(), new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    // This cast throws ClassCastException if the adapter was built with a Context
                    // that is not a BaseActivity.
                    MyOrderResult orderResult = ((BaseActivity) mContext).resolveResponse(responseValue, MyOrderResult.class);
                    if (orderResult != null && orderResult.isSuccess()) {
                        // Rows are added only for a non-null, successful result. On failure
                        // nothing is added and no message is shown.
                        addData(orderResult.getData());
                    }
                }
            });
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xlistview_myreservation_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfo item = getItem(position);
        // Every text is set on each call, empty text included, because a recycled row would
        // otherwise keep the previous order's values.
        if (!TextUtils.isEmpty(item.getCreateTime()))
            holder.tvCallTime.setText(item.getCreateTime());
        else
            holder.tvCallTime.setText("");
        // The five known orderFile codes map to fixed labels. Any other code, or null, gives an
        // empty label.
        if ("ChuRu".equals(item.getOrderFile())) {
            holder.tvHandleState.setText("出入境证件");
        } else if ("JuZhuZheng".equals(item.getOrderFile())) {
            holder.tvHandleState.setText("办理居住证");
        } else if ("IDCard".equals(item.getOrderFile())) {
            holder.tvHandleState.setText("办理身份证");
        } else if ("HuKe".equals(item.getOrderFile())) {
            holder.tvHandleState.setText("办理户口");
        } else if ("KeZhang".equals(item.getOrderFile())) {
            holder.tvHandleState.setText("刻制印章");
        } else {
            holder.tvHandleState.setText("");
        }
        holder.tvCaseDetail.setVisibility(View.VISIBLE);
        try {
            // The police text is stored URL-encoded and is decoded as UTF-8 before display. Every
            // Java platform must support UTF-8, so the catch is not expected to run.
            String police = URLDecoder.decode(item.getPolice(), "UTF-8");
            holder.tvCaseDetail.setText(police);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_call_time)
        TextView tvCallTime;
        @Bind(R.id.tv_handle_state)
        TextView tvHandleState;
        @Bind(R.id.iv_record_img)
        ImageView ivRecordImg;
        @Bind(R.id.tv_case_detail)
        TextView tvCaseDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
