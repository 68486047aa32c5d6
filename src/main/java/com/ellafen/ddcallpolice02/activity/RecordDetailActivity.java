/*
 * Shows the details of one alarm record whose ID arrives as the "AlarmID" intent extra. onCreate
 * inflates the layout and binds the views, then initData posts that ID as JSON to the server; on
 * success the first CaseInfo in the reply becomes caseEntity and bindView fills the form. bindView
 * shows or hides the officer and contact rows by call status, then picks a handler by message
 * type: decoded text for one-key, text and image alarms, a tappable duration label for voice
 * alarms, and up to four thumbnails for image alarms. Both the back arrow and onDestroy stop
 * AudioLoader playback.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.CallRecordsResult;
import com.ellafen.ddcallpolice02.bean.CaseInfo;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.dialog.TelephonyDialog;
import com.ellafen.ddlibrary.ui.widget.SmoothImageView;
import com.ellafen.ddlibrary.utils.AudioLoader;
import com.ellafen.ddlibrary.utils.DownloadTask;
import com.ellafen.ddlibrary.utils.EncodeUtils;
import com.ellafen.ddlibrary.utils.EnlargeUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警记录详情
 * 
 */

public class RecordDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_call_time)
    EditText etCallTime;
    @Bind(R.id.et_call_place)
    EditText etCallPlace;
    @Bind(R.id.et_case_content)
    EditText etCaseContent;
    @Bind(R.id.iv_1)
    SmoothImageView iv1;
    @Bind(R.id.iv_2)
    SmoothImageView iv2;
    @Bind(R.id.iv_3)
    SmoothImageView iv3;
    @Bind(R.id.iv_4)
    SmoothImageView iv4;
    @Bind(R.id.ll_imgs)
    LinearLayout llImgs;
    @Bind(R.id.et_officer)
    EditText etOfficer;
    @Bind(R.id.iv_contact)
    TextView ivContact;
    @Bind(R.id.fl_blank)
    FrameLayout flBlank;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.ll_officer)
    LinearLayout llOfficer;
    @Bind(R.id.v_1)
    View v1;
    @Bind(R.id.ll_contact)
    LinearLayout llContact;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.tv_audio)
    TextView tvAudio;

    /**
     * Filled only by handlePicCall from the comma-split message; entry i belongs to thumbnail
     * iv(i+1), and onClick relies on that match. It stays null for other alarm types.
     */
    private String[] urls;// 图片地址
    /**
     * Null until the server reply arrives; bindView and contactOfficer both check for null before
     * using it.
     */
    private CaseInfo caseEntity;//当前记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        // Must follow setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String alarmID = getIntent().getStringExtra("AlarmID");
        // With a missing or empty extra no request is sent, and the form keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(alarmID)) {
            getRecordDetail(alarmID);
        }
    }

    private void bindView() {
        if(caseEntity==null){
            toastShort("找不到对应的数据");
            return;
        }
        etCallTime.setText(caseEntity.getInputDate());
        etCallPlace.setText(caseEntity.getAddressName());
        String status = caseEntity.getCallStatus();
        // A null, empty or unrecognised status leaves the divider and officer, contact and status
        // rows as the layout defines them.
        if (!TextUtils.isEmpty(status)) {
            if ("nodealing".equals(status)) {
                // 等待处理
                vDivider.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                llOfficer.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
            } else if (status.equals("dealing")) {
                // 正在处理
                vDivider.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                llContact.setVisibility(View.VISIBLE);
                llOfficer.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.VISIBLE);
                etOfficer.setText(caseEntity.getPoliceName());
            } else if ("cancleAlarm".equals(status)) {
                // 撤销报警
                vDivider.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
                llContact.setVisibility(View.GONE);
                llOfficer.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
            }
        }

        // An unknown or null type runs no handler, so the case content stays empty; constant-first
        // equals keeps a null type from throwing.
        String type = caseEntity.getMessageType();
        if ("oneKeyAlarm".equals(type)) {// 一键报警
            handleOnekeyCall();
        } else if ("textAlarm".equals(type)) {// 文字报警
            handleTextCall();
        } else if ("voiceAlarm".equals(type)) {// 语音报警
            handleVoiceCall();
        } else if ("imgAlarm".equals(type)) {// 图片报警
            handlePicCall();
        }
        // Runs for every status and type, so the officer name is filled even when its row is
        // hidden.
        etOfficer.setText(caseEntity.getPoliceName());// 转警警员
    }

    /**
     * 一键报警
     */
    private void handleOnekeyCall() {
        etCaseContent.setText(EncodeUtils.decode(caseEntity.getMessageText()));
    }

    /**
     * 文字报警
     */
    private void handleTextCall() {
        etCaseContent.setText(EncodeUtils.decode(caseEntity.getMessageText()));
    }

    /**
     *语音报警
     */
    private void handleVoiceCall() {
        // Voice alarms have no text to show, so the text field is swapped for the audio label.
        etCaseContent.setVisibility(View.GONE);
        tvAudio.setVisibility(View.VISIBLE);
        try {
            String audioText = "";
            // A non-numeric or null length throws NumberFormatException, which is caught below,
            // and the label then keeps its layout text.
            int audioLength = Integer.valueOf(caseEntity.getAudioLength());
            // One space per second, capped at 20, widens the label with the clip length: length 7
            // gives 7 spaces then 7", length 45 gives 20 spaces then 45". A negative length adds
            // no spaces.
            for(int i=0;i<Math.min(audioLength,20);i++){
                audioText+= " ";
            }
            audioText += audioLength+"\"";
            tvAudio.setText(audioText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes the record's message to AudioLoader.load as the audio source;
                // the progress, success and failure callbacks take no action.
                AudioLoader.load(caseEntity.getMessage(), new DownloadTask.DownloadHandler() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
    }

    /**
     * 图片报警
     */
    private void handlePicCall() {
        etCaseContent.setText(EncodeUtils.decode(caseEntity.getMessageText()));// 报警信息
        if (!TextUtils.isEmpty(caseEntity.getMessage())) {
            // For example "a,b" gives two entries, so iv1 and iv2 show images; entries past the
            // fourth are not displayed. split drops trailing empty entries, so "a," gives one.
            urls = caseEntity.getMessage().split(",");
            if (urls.length > 0) {
                llImgs.setVisibility(View.VISIBLE);
                // iv1's visibility is not changed here, so it shows as the layout sets it; iv2 to
                // iv4 are made visible only when their URL exists.
                ImageLoader.getInstance().displayImage(urls[0], iv1);
                LogUtil.logi(urls[0]);
            }
            if (urls.length > 1) {
                llImgs.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(urls[1], iv2);
            }
            if (urls.length > 2) {
                llImgs.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(urls[2], iv3);
            }
            if (urls.length > 3) {
                llImgs.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(urls[3], iv4);
            }
        }
    }

    /**
     * Maps a tapped thumbnail to its URL and position and hands both to EnlargeUtils, which opens
     * SpaceImageDetailActivity from that view; it reads urls, which handlePicCall fills.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * ImageView 放大加载的动画效果
             */
            case R.id.iv_1:
                EnlargeUtils.enLarge(this, iv1, urls[0], 0, SpaceImageDetailActivity.class);
                break;
            case R.id.iv_2:
                EnlargeUtils.enLarge(this, iv2, urls[1], 1, SpaceImageDetailActivity.class);
                break;
            case R.id.iv_3:
                EnlargeUtils.enLarge(this, iv3, urls[2], 2, SpaceImageDetailActivity.class);
                break;
            case R.id.iv_4:
                EnlargeUtils.enLarge(this, iv4, urls[3], 3, SpaceImageDetailActivity.class);
                break;
        }
    }

    @OnClick(R.id.iv_contact)
    void contactOfficer() {
        if (caseEntity != null) {
            // The record's userPhone is the handling officer's number. No dialog appears without a
            // record or a number.
            String phone = caseEntity.getUserPhone();
            if (!TextUtils.isEmpty(phone)) {
                new TelephonyDialog(mActivityContext, phone, "").show();
            }
        }
    }

    /**
     * 返回上一界面
     */
    @OnClick(R.id.iv_back)
    void backtoFormer() {
        // finish only schedules the activity's destruction, so playback is stopped here at once
        // rather than waiting for onDestroy.
        mActivityContext.finish();
        AudioLoader.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by the system back key stops it too.
        AudioLoader.stop();
    }


    /**
     * 获取报警处理详情
     */
    private void getRecordDetail(String alarmID) {
        // The detail request is made only for a logged-in account; without one the user sees a
        // toast and nothing is loaded.
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alarmID", alarmID);
        } catch (JSONException e) {
            e.printStackTrace();
            toastShort("json 错误");
            return;
        }
        showProgressDialog("正在加载...");
        AsHttpClient.httpPost("https://www.alarm-service.example/member.do?p=findDetailedCall", jsonObject.toString(),
                              new AsHttpClient.OnResponseListener() {
                                  @Override
                                  public void onResponse(String responseValue) {
                                      // When parsing gives null or the result reports failure,
                                      // this listener does nothing further, and the screen keeps
                                      // its current content.
                                      CallRecordsResult result = resolveResponse(responseValue,
                                                                                CallRecordsResult.class);

                                      if (result != null && result.isSuccess()) {
                                          List<CaseInfo> list = result.getData().getModel();
                                          // Only the first record is shown; a null or empty list
                                          // gives a toast and closes the screen.
                                          if(list!=null&&list.size()>0){
                                              caseEntity = list.get(0);
                                              bindView();
                                          }else{
                                              toastShort("找不到对应的数据");
                                              mActivityContext.finish();
                                          }
                                      }
                                  }
                              });
    }


}
