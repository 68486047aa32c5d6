/*
 * Lists the user's notices. loadData posts the token to the server and passes the list from a
 * successful reply to addData. getView fills a recycled row with the title, the content, a
 * shortened date, and a dot whose visibility follows the notice's view flag.
 */
package com.ellafen.ddcallpolice02.adapter;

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
import com.ellafen.ddcallpolice02.bean.MyNoticeResult;
import com.ellafen.ddcallpolice02.bean.NoticeInfo;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNoticeAdapter extends BaseAdapter<NoticeInfo> {

    public MyNoticeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void loadData() {
        JSONObject jo = new JSONObject();
        try {
            // The request carries no page number, so the reply does not depend on mCurrentPage.
            // Only addData's page-1 test decides whether the rows replace the list or extend it.
            jo.put("tokenID", DDApplication.getTokenID());
        } catch (JSONException e) {
            e.printStackTrace();
            ((BaseActivity) mContext).toastShort("数据错误，请重试...");
            return;
        }
        ((BaseActivity) mContext).showProgressDialog("正在加载数据...");
        AsHttpClient.httpPost("https://www.server.example/mobileCircular.do?p=findMemberCircular", jo.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String result) {
                MyNoticeResult baseResult = ((BaseActivity) mContext).resolveResponse(result, MyNoticeResult.class);
                if (baseResult != null && baseResult.isSuccess()) {
                    List<NoticeInfo> model = baseResult.getData().getData();
                    addData(model);
                }
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xlistview_my_notice_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NoticeInfo item = getItem(position);
        // Null or empty strings clear the text view, so a recycled row never keeps the previous
        // notice's text.
        if (!TextUtils.isEmpty(item.getTitle()))
            viewHolder.tvTitle.setText(item.getTitle());
        else
            viewHolder.tvTitle.setText("");

        if (!TextUtils.isEmpty(item.getContext()))
            viewHolder.tvContent.setText(item.getContext());
        else
            viewHolder.tvContent.setText("");

        if (!TextUtils.isEmpty(item.getInputDate()))
            viewHolder.tvDate.setText(getDate(item.getInputDate()));
        else
            viewHolder.tvDate.setText("");

        // Exactly "1" hides the dot and any other value shows it; a null flag throws
        // NullPointerException here.
        if (item.getView().equals("1"))
            viewHolder.imgRedPoint.setVisibility(View.GONE);
        else
            viewHolder.imgRedPoint.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Takes characters 5 to 9, which for a string starting yyyy-MM-dd are MM-dd. A string shorter
     * than 10 characters throws StringIndexOutOfBoundsException.
     */
    private String getDate(String dateStr) {
        // 截取日期中的“月-日”部分
        return dateStr.substring(5, 10);
    }

    static class ViewHolder {
        @Bind(R.id.img_red_point)
        ImageView imgRedPoint;
        @Bind(R.id.tv_my_notice_title)
        TextView tvTitle;
        @Bind(R.id.tv_my_notice_content)
        TextView tvContent;
        @Bind(R.id.tv_my_notice_date)
        TextView tvDate;

        ViewHolder(View itemView) {
            // The fields are filled through MyNoticeAdapter$ViewHolder$$ViewBinder by their @Bind
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
