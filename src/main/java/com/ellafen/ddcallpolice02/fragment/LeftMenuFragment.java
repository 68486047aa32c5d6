/*
 * Side menu showing the current user's name, phone and avatar, with entries that open personal
 * info, call records, reservations, collections, feedback, about, help and notices, plus update
 * checking and logout. initViews binds the views, initData fills them from AccountContext, and
 * later changes arrive as UpdatePersonalEvent over EventBus while the fragment is resumed. Every
 * navigation entry starts its activity and closes the drawer through the host, which must be a
 * MainActivity or the cast fails.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.activity.AboutUsActivity;
import com.ellafen.ddcallpolice02.activity.CallRecordsActivity;
import com.ellafen.ddcallpolice02.activity.FeedBackActivity;
import com.ellafen.ddcallpolice02.activity.HelpActivity;
import com.ellafen.ddcallpolice02.activity.LoginActivity;
import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.activity.MyCollectionActivity;
import com.ellafen.ddcallpolice02.activity.MyNoticeActivity;
import com.ellafen.ddcallpolice02.activity.MyReservationActivity;
import com.ellafen.ddcallpolice02.activity.PersonalInfoActivity;
import com.ellafen.ddcallpolice02.bean.User;
import com.ellafen.ddcallpolice02.event.UpdatePersonalEvent;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.support.PGYCheckUpdate;
import com.ellafen.ddlibrary.ui.BaseFragment;
import com.ellafen.ddlibrary.ui.widget.RoundedImageView;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeftMenuFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in initViews and set back to null in onDestroyView; valid only while
     * the view exists.
     */
    @Bind(R.id.riv_head_img)
    RoundedImageView rivHeadImg;
    @Bind(R.id.tv_officer_name)
    TextView tvOfficerName;
    @Bind(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @Bind(R.id.v_1)
    View v1;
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
    /**
     * Last user read from AccountContext, replaced on every updatePersonInfo call.
     */
    private User personalInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_leftmenu;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        super.initData();
        // First fill of the header; the views it writes to must already be bound by initViews.
        updatePersonInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // EventBus throws if the same subscriber registers twice, so this unregister and the
        // register in onResume must stay paired.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * 监听个人信息更新事件 更新个人信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPersonInfoUpdated(UpdatePersonalEvent event) {
        // Because the subscription is sticky, registering in onResume at once delivers the last
        // UpdatePersonalEvent posted, even one posted while paused; the event stays sticky, so
        // each later resume refreshes the header again.
        updatePersonInfo();
    }

    private void updatePersonInfo() {
        personalInfo = AccountContext.getAccount().getUser();
        // A null user leaves the header as it was.
        if (null != personalInfo) {
            tvOfficerName.setText(personalInfo.getRealName());
            tvOfficerPhonenum.setText(personalInfo.getTelephone());
            String headimg = personalInfo.getHeadImg();
            if (!TextUtils.isEmpty(headimg)) {
                // headImg may hold several URLs separated by commas, and only the first is shown:
                // "a.jpg,b.jpg" loads "a.jpg". A null or empty value skips loading and keeps the
                // current image.
                String[] imgUrl = headimg.split(",");
                ImageLoader.getInstance().displayImage(imgUrl[0], rivHeadImg);
            }
        }
    }


    @OnClick(R.id.rl_personal_info)
    void gotoPersonalInfo() {
        Intent intent = new Intent(mActivity, PersonalInfoActivity.class);
        startActivity(intent);
        ((MainActivity) mActivity).closeMenu();
    }

    @OnClick(R.id.tv_call_record)
    void gotoCallRecord() {
        Intent intent = new Intent(mActivity, CallRecordsActivity.class);
        startActivity(intent);
        ((MainActivity) mActivity).closeMenu();
    }

    @OnClick(R.id.tv_my_reservation)
    void gotoMyReservation() {
        Intent intent = new Intent(mActivity, MyReservationActivity.class);
        startActivity(intent);
        ((MainActivity) mActivity).closeMenu();
    }

    @OnClick(R.id.tv_my_star)
    void gotoMyStar() {
        Intent intent = new Intent(mActivity, MyCollectionActivity.class);
        startActivity(intent);
        closeMenu();
    }

    @OnClick(R.id.tv_check_update)
    void checkUpdate() {
        // Update checking is handed entirely to PGYCheckUpdate with the host activity; unlike the
        // other entries, the menu stays open.
        PGYCheckUpdate.checkUpdate(mActivity);
    }

    @OnClick(R.id.tv_feed_back)
    void gotoFeedBack() {
        Intent intent = new Intent(mActivity, FeedBackActivity.class);
        startActivity(intent);
        closeMenu();
    }

    @OnClick(R.id.tv_about_us)
    void gotoAboutUs() {
        closeMenu();
        Intent intent = new Intent(mActivity, AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_help)
    void gotoHelp() {
        closeMenu();
        Intent intent = new Intent(mActivity, HelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_my_notice)
    void gotoMyNotice() {
        closeMenu();
        Intent intent = new Intent(mActivity, MyNoticeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_log_out)
    void logout() {
        closeMenu();
        // Logout runs in this order: close the drawer, drop the account, save false under
        // "is_login", open LoginActivity, then finish the host so Back cannot return to the menu.
        AccountContext.logout();
        //清除登录标识
        CommonUtils.saveBoolean(mActivity.getApplicationContext(), "is_login", false);
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * Shared by the later entries; the first three entries repeat the same MainActivity cast
     * inline.
     */
    private void closeMenu() {
        ((MainActivity) mActivity).closeMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view is destroyed, so nothing may write to them
        // afterwards.
        ButterKnife.unbind(this);
    }
}
