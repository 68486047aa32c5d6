/*
 * Lists the user's call records page by page. loadData posts the page number and the token from
 * DDApplication, and the model list from a successful reply goes to addData. getView fills a
 * recycled row with the time and a coloured status, then, by message type, shows decoded text, a
 * voice-length bar that downloads the recording on tap, or the first image with its text.
 */
package com.ellafen.ddcallpolice02.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.CallRecordsResult;
import com.ellafen.ddcallpolice02.bean.CaseInfo;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.AudioLoader;
import com.ellafen.ddlibrary.utils.DownloadTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRecordsAdapter extends BaseAdapter<CaseInfo> {

    public CallRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void loadData() {
        // mContext must be a BaseActivity, since the error toast, the progress dialog and the
        // reply parsing all go through that activity.
        JSONObject jo = new JSONObject();
        try {
            jo.put("page", mCurrentPage);
            jo.put("tokenID", DDApplication.getTokenID());
        } catch (JSONException e) {
            e.printStackTrace();
            ((BaseActivity) mContext).toastShort("数据错误，请重试...");
            return;
        }
        ((BaseActivity) mContext).showProgressDialog("正在加载数据...");
        AsHttpClient.httpPost("https://www.server.example/member.do?p=findCall", jo.toString(), new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String result) {
                CallRecordsResult baseResult = ((BaseActivity) mContext).resolveResponse(result, CallRecordsResult.class);
                // Rows are added only when a parsed result reports success; otherwise the list
                // stays as it was.
                if (baseResult != null && baseResult.isSuccess()) {
                    addData(baseResult.getData().getModel());
                }
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new view stores its holder as the tag, and a reused view fetches
        // the holder back instead of looking its views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xlistview_case_record_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CaseInfo caseInfo = getItem(position);
        // Every field is written in both branches because a recycled row still shows the previous
        // item's values.
        if (!TextUtils.isEmpty(caseInfo.getInputDate())) {
            viewHolder.tvCallTime.setText(caseInfo.getInputDate());
        } else {
            viewHolder.tvCallTime.setText("");
        }

        // Any status other than the three known ones clears the text but keeps the colour last set
        // on the recycled view.
        if ("nodealing".equals(caseInfo.getCallStatus())) {
            viewHolder.tvHandleState.setText("未处理");
            viewHolder.tvHandleState.setTextColor(Color.parseColor("#FFEB3B"));
        } else if ("dealing".equals(caseInfo.getCallStatus())) {
            viewHolder.tvHandleState.setText("已处理");
            viewHolder.tvHandleState.setTextColor(Color.parseColor("#22C97E"));
        } else if ("cancleAlarm".equals(caseInfo.getCallStatus())) {
            viewHolder.tvHandleState.setText("已取消");
            viewHolder.tvHandleState.setTextColor(Color.parseColor("#F7315F"));
        } else {
            viewHolder.tvHandleState.setText("");
        }

        String type = caseInfo.getMessageType();
        // An unknown message type calls no handler, so the row keeps the visibility and content
        // left from its previous item.
        if ("oneKeyAlarm".equals(type)) {
            handleOnekeyCall(caseInfo, viewHolder);
        } else if ("textAlarm".equals(type)) {
            handleTextCall(caseInfo, viewHolder);
        } else if ("voiceAlarm".equals(type)) {
            handleVoiceCall(caseInfo, viewHolder);
        } else if ("imgAlarm".equals(type)) {
            handlePicCall(caseInfo, viewHolder);
        }

        return convertView;
    }

    private void handleOnekeyCall(CaseInfo caseInfo, ViewHolder viewHolder) {
        viewHolder.tvCaseDetail.setVisibility(View.VISIBLE);
        viewHolder.ivRecordImg.setVisibility(View.GONE);
        viewHolder.tvAudio.setVisibility(View.GONE);
        String detail;
        try {
            // The message text arrives URL-encoded; decoding turns %XX sequences into UTF-8
            // characters and '+' into spaces. UTF-8 support is required of every Java platform, so
            // the catch does not run in practice.
            detail = URLDecoder.decode(caseInfo.getMessageText(), "UTF-8");
            viewHolder.tvCaseDetail.setText(detail);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void handleTextCall(CaseInfo caseInfo, ViewHolder viewHolder) {
        viewHolder.tvCaseDetail.setVisibility(View.VISIBLE);
        viewHolder.ivRecordImg.setVisibility(View.GONE);
        viewHolder.tvAudio.setVisibility(View.GONE);
        String detail;
        try {
            detail = URLDecoder.decode(caseInfo.getMessageText(), "UTF-8");
            viewHolder.tvCaseDetail.setText(detail);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void handleVoiceCall(final CaseInfo caseInfo, ViewHolder viewHolder) {
        viewHolder.tvCaseDetail.setVisibility(View.GONE);
        viewHolder.ivRecordImg.setVisibility(View.GONE);
        viewHolder.tvAudio.setVisibility(View.VISIBLE);
        try {
            String text = "";
            // The bar grows by one space per second, capped at 20. A length of 7 gives 7 spaces
            // followed by 7", and 35 gives 20 spaces followed by 35". A non-numeric length skips
            // the text update and leaves the recycled row's text.
            int audioLength = Integer.valueOf(caseInfo.getAudioLength());
            for (int i = 0; i < Math.min(audioLength, 20); i++) {
                text += " ";
            }
            text += audioLength + "\"";
            viewHolder.tvAudio.setText(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind, so a tap downloads the recording of the item
        // currently shown in this row. The download callbacks take no action.
        viewHolder.tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioLoader.load(caseInfo.getMessage(), new DownloadTask.DownloadHandler() {
                    @Override
                    public void onSuccess() {
                        // 下载录音成功
                    }

                    @Override
                    public void onFailure() {
                        // 下载录音失败
                    }

                    @Override
                    public void onProgress(int progress) {
                        // 正在下载录音
                    }
                });
            }
        });
    }

    private void handlePicCall(CaseInfo caseInfo, ViewHolder viewHolder) {
        viewHolder.ivRecordImg.setVisibility(View.VISIBLE);
        viewHolder.tvCaseDetail.setVisibility(View.VISIBLE);
        String detail;
        try {
            detail = URLDecoder.decode(caseInfo.getMessageText(), "UTF-8");
            viewHolder.tvCaseDetail.setText(detail);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.tvAudio.setVisibility(View.GONE);
        // The message holds comma-separated image addresses, and only the first is shown. split
        // returns an empty array only when the message is made of commas alone.
        String[] imgArr = caseInfo.getMessage().split(",");
        if (imgArr.length > 0) {
            ImageLoader.getInstance().displayImage(imgArr[0], viewHolder.ivRecordImg);
        }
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
        @Bind(R.id.tv_audio)
        TextView tvAudio;

        ViewHolder(View itemView) {
            // ButterKnife.bind fills the annotated fields from itemView through the matching
            // ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

}
