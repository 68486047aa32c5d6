/*
 * Shows the signed-in user's name, phone number and head image in a side menu and routes taps on
 * its rows to other screens. onCreate binds the views and fills them from AccountContext. While
 * the screen is in the foreground it is subscribed to EventBus, so a sticky UpdatePersonalEvent
 * triggers the same refresh. Each row handler starts one activity, check-update runs an update
 * check with toast feedback, and logout clears the session and returns to LoginActivity.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddcallpolice02.event.UpdatePersonalEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.widget.RoundedImageView;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.dou361.update.UpdateHelper;
import com.dou361.update.listener.UpdateListener;
import com.dou361.update.type.UpdateType;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class LeftMenuActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.riv_head_img)
    RoundedImageView rivHeadImg;
    @Bind(R.id.tv_officer_name)
    TextView tvOfficerName;
    @Bind(R.id.v_1)
    View v1;
    @Bind(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @Bind(R.id.v_2)
    View v2;

    @Bind(R.id.tv_call_record)
    TextView tvCallRecord;
    @Bind(R.id.v_3)
    View v3;
    @Bind(R.id.tv_my_reservation)
    TextView tvMyReservation;
    @Bind(R.id.v_5)
    View v5;
    @Bind(R.id.tv_my_star)
    TextView tvMyStar;
    @Bind(R.id.v_6)
    View v6;
    @Bind(R.id.tv_feed_back)
    TextView tvFeedBack;
    @Bind(R.id.v_7)
    View v7;
    @Bind(R.id.tv_about_us)
    TextView tvAboutUs;
    @Bind(R.id.iv_log_out)
    ImageView ivLogOut;
    @Bind(R.id.tv_officer_phonenum)
    TextView tvOfficerPhonenum;
    private User personalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leftmenu);
        // Binding must come before updatePersonInfo, which writes to the bound fields.
        ButterKnife.bind(this);
        updatePersonInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 注销EventBus事件接收
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册EventBus事件接收
        EventBus.getDefault().register(this);
    }

    /**
     * Because the subscription is sticky, the last UpdatePersonalEvent posted is delivered right
     * at register time, so every onResume after such a post refreshes the header again; MAIN
     * delivery keeps the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPersonInfoUpdated(UpdatePersonalEvent event) {
        updatePersonInfo();
    }

    /**
     * Reads the user from AccountContext again on every call; when that user is null the views
     * keep whatever they showed before.
     */
    private void updatePersonInfo() {
        personalInfo = AccountContext.getAccount().getUser();
        if (personalInfo != null) {
            tvOfficerName.setText(personalInfo.getRealName());
            tvOfficerPhonenum.setText(personalInfo.getTelephone());
            String headimg = personalInfo.getHeadImg();
            // A null or empty head image leaves rivHeadImg unchanged. Otherwise only the first
            // comma-separated entry is loaded, so a value of "x,y" displays x.
            if (!TextUtils.isEmpty(headimg)) {
                String[] imgUrl = headimg.split(",");
                ImageLoader.getInstance().displayImage(imgUrl[0], rivHeadImg);
            }
        }
    }

    //个人信息点击事件
    @OnClick(R.id.rl_personal_info)
    void gotoPersonalInfo() {
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        startActivity(intent);
    }

    //通话记录
    @OnClick(R.id.tv_call_record)
    void gotoCallRecord() {
        Intent intent = new Intent(this, CallRecordsActivity.class);
        startActivity(intent);
    }

    //我的预约
    @OnClick(R.id.tv_my_reservation)
    void gotoMyReservation() {
        Intent intent = new Intent(this, MyReservationActivity.class);
        startActivity(intent);
    }

    //我的关注
    @OnClick(R.id.tv_my_star)
    void gotoMyStar() {
        Intent intent = new Intent(this, MyCollectionActivity.class);
        startActivity(intent);
    }

    //检查更新
    @OnClick(R.id.tv_check_update)
    void checkUpdate() {
        // UpdateHelper is a shared instance, so the type and listener set here replace any set
        // earlier; only the no-update and check-error outcomes are handled, each with a long
        // toast.
        UpdateHelper.getInstance()
                .setUpdateType(UpdateType.checkupdate)
                .setUpdateListener(new UpdateListener() {
                    @Override
                    public void noUpdate() {
                        Toast.makeText(LeftMenuActivity.this, "已经是最新版本了", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCheckError(int code, String errorMsg) {
                        Toast.makeText(LeftMenuActivity.this, "检测更新失败：" + errorMsg, Toast.LENGTH_LONG).show();
                    }
                })
                .check(this);
    }

    //意见反馈
    @OnClick(R.id.tv_feed_back)
    void gotoFeedBack() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    //关于我们
    @OnClick(R.id.tv_about_us)
    void gotoAboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    //帮助
    @OnClick(R.id.tv_help)
    void gotoHelp() {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }

    //我的通知
    @OnClick(R.id.tv_my_notice)
    void gotoMyNotice() {
        Intent intent = new Intent(this, MyNoticeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_log_out)
    void logout() {
        // The session is cleared and is_login is stored as false before LoginActivity opens, and
        // finish() removes this screen so back does not return to it.
        AccountContext.logout();
        CommonUtils.saveBoolean(getApplicationContext(), "is_login", false);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    //返回上一级
    @OnClick(R.id.iv_back)
    void backtoUpper() {
        finish();
    }

}
