/*
 * Runs the emergency-call screen: a map showing the user's position with a marker and info window,
 * a switch that starts a one-key call, a one-page call panel, and panels for waiting, accepted and
 * refused calls. initViews binds views and prepares map and panel, and initData creates the
 * CallPolicePresenter, for which this fragment is the view. The presenter reports back through
 * showWatingUI, dealCase, call110, updateOfficerInfo and showNormalUI, while push messages arrive
 * through showOfficerPopwin. The call state on the shared Account moves between NORMAL, WATING and
 * ACCEPTED in these methods, and OnChanged reads it to decide whether the switch may start a call.
 */
package com.ellafen.ddcallpolice02.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.activity.LoginActivity;
import com.ellafen.ddcallpolice02.activity.MainActivity;
import com.ellafen.ddcallpolice02.adapter.CallMethodFragmentAdapter;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.CallStatusResult;
import com.ellafen.ddcallpolice02.bean.CallingState;
import com.ellafen.ddcallpolice02.event.TakePhotoEvent;
import com.ellafen.ddcallpolice02.fragment.callmethod.CallMethodBasePager;
import com.ellafen.ddcallpolice02.fragment.callmethod.CallPager;
import com.ellafen.ddcallpolice02.fragment.callmethod.ImageCallPager;
import com.ellafen.ddcallpolice02.jpush.JPushMessage;
import com.ellafen.ddcallpolice02.presenter.CallPolicePresenter;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.ui.WiperSwitch;
import com.ellafen.ddlibrary.ui.BaseFragment;
import com.ellafen.ddlibrary.ui.dialog.CommonDialog;
import com.ellafen.ddlibrary.ui.dialog.TelephonyDialog;
import com.ellafen.ddlibrary.utils.BaiduMapUtil;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.DensityUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for CallPolicePresenter and as the switch listener; presenter callbacks and
 * push messages both end in the same state-changing methods below.
 */
public class CallPoliceFragment extends BaseFragment implements CallPolicePresenter.View, WiperSwitch.OnChangedListener {

    @Bind(R.id.bdmapView)
    MapView mMapView;
    @Bind(R.id.iv_upward_arrow)
    ImageView ivUpwardArrow;
    @Bind(R.id.iv_onkey_call)
    ImageView ivOnkeyCall;
    @Bind(R.id.fl_map)
    FrameLayout flMap;
    @Bind(R.id.vp_call_panel)
    ViewPager vpCallPanel;
    @Bind(R.id.fl_mask)
    FrameLayout flMask;
    @Bind(R.id.tv_my_position)
    TextView tvMyPosition;
    @Bind(R.id.rl_wating1)
    RelativeLayout rlWating1;
    @Bind(R.id.tv_comming_distance)
    TextView tvCommingDistance;
    @Bind(R.id.tv_comming_time)
    TextView tvCommingTime;
    @Bind(R.id.tv_handle_officer)
    TextView tvHandleOfficer;
    @Bind(R.id.tv_officer_phonenum)
    TextView tvOfficerPhonenum;
    @Bind(R.id.iv_contact_officer)
    ImageView ivContactOfficer;
    @Bind(R.id.rl_wating2)
    RelativeLayout rlWating2;
    @Bind(R.id.rl_refused)
    RelativeLayout rlRefused;
    @Bind(R.id.iv_close_refuse_tip)
    ImageView ivCloseRefuseTip;
    @Bind(R.id.iv_centering_postion)
    ImageView ivCenteringPostion;
    @Bind(R.id.fl_call_method)
    FrameLayout flCallMethod;
    @Bind(R.id.tv_cancel_call)
    TextView tvCancelCall;
    @Bind(R.id.tv_refuse_tip)
    TextView tvRefuseTip;

    /**
     * Built on the first cancelCall and reused afterwards, so its confirm listener is attached
     * only once.
     */
    private CommonDialog cancelCallDialog;

    /**
     * 拖拽悬浮窗口管理器
     */
    private WindowManager.LayoutParams draggableParams;
    /**
     * Overlay view added to the window manager by startDrag; retrieveNormal removes it and sets it
     * back to null, which is how it knows whether a drag overlay exists.
     */
    private ImageView mIvDraggable;

    /**
     * 地图相关对象
     */
    private BaiduMap mBaiduMap;
    /**
     * Marker icon, loaded from the drawable on the first render and reused for every marker after.
     */
    private BitmapDescriptor bitmap;
    /**
     * Info window content, inflated once and afterwards only given new text.
     */
    private TextView mTvLocationInfo;
    /**
     * True until the first marker render, which is the only render that centres the map.
     */
    private boolean mIsFirst = true;

    /**
     * 选择报警方式面板
     */
    private CallMethodFragmentAdapter mCallPanelAdapter;
    private Handler mHandler = new Handler();

    /**
     * 长按或短按拨打警方电话
     */
    private boolean draggable = false;
    /**
     * Fetched once in initData; startDrag, oneKeyCallMove and retrieveNormal add, move and remove
     * the overlay through it.
     */
    private WindowManager windowManager;

    /**
     * Captured when the fragment is constructed. Call state, officer name and officer position are
     * written to this object, while the logged-in checks in several methods read AccountContext
     * afresh into a local of the same name.
     */
    private Account account = AccountContext.getAccount();
    /**
     * Passed to the presenter in initData.
     */
    private Handler handler=new Handler();
    private CallPolicePresenter callPolicePresenter;


    @Bind(R.id.wiperSwitch1)
    WiperSwitch wiperSwitch;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Output file of the latest takePhoto; onActivityResult reports its path.
     */
    private File imgFile;
    private ImageCallPager imageCallPager;
    public boolean requestDomain=true;
    private String alarmId;
    private ImageView animView;//动画View

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_call_police;
    }


    @Override
    protected void initViews(View v) {
        ButterKnife.bind(this, v);

        wiperSwitch.setChecked(false);
        wiperSwitch.setOnChangedListener(this);

        // The cast requires the switch's parent in the layout to be a FrameLayout, otherwise it
        // throws ClassCastException.
        layoutParams =(FrameLayout.LayoutParams) wiperSwitch.getLayoutParams();
        // Sizes the switch to the pixel size of the on drawable, so a 120 by 60 image gives a 120
        // by 60 switch whatever the layout declared.
        layoutParams.height= BitmapFactory.decodeResource(getResources(),R.drawable.on).getHeight(); //设置当前控件布局的高度
        layoutParams.width= BitmapFactory.decodeResource(getResources(),R.drawable.on).getWidth();//设置当前控件布局的宽度

        wiperSwitch.setLayoutParams(layoutParams);
        // The map must be ready before any marker is drawn, and the panel adapter before
        // showCallPanel, next or former are used.
        initMap();
        initCallPanel();
        flMask.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initData() {
        // The null check keeps an existing window manager if initData runs more than once.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // onResume and onPause call the presenter, so this must have run before the fragment
        // resumes.
        callPolicePresenter=new CallPolicePresenter(handler,this,mActivity);

        // Recovery currently resets to the idle UI, so any earlier call state on the account is
        // overwritten with NORMAL.
        recoverCallingState();
    }



    /**
     * Returns null until initData has created the presenter.
     */
    public CallPolicePresenter getPresenter() {
        return callPolicePresenter;
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        BaiduMapUtil.initMapView(mMapView);
        // mBaiduMap is the map controller that every marker, info window and focus call below
        // works on.
        mBaiduMap = mMapView.getMap();
    }

    /**
     * 重新定位当前位置
     */
    @OnClick(R.id.iv_centering_postion)
    void centeringPosition() {
        // Reads the current account rather than the field, so a logout since construction shows
        // the login toast instead of centering.
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }

        // Centres on the position last stored on the account, not on the last marker drawn.
        BaiduMapUtil.focusCurrentPoint(mBaiduMap, account.getLocationLatLng());
    }

    /**
     * 初始化拨打警方面板
     */
    private void initCallPanel() {
        mCallPanelAdapter = new CallMethodFragmentAdapter(vpCallPanel);

        // The panel holds a single page, a CallPager built on the host activity.
        CallMethodBasePager[] arr = new CallMethodBasePager[1];

        arr[0] = new CallPager(mActivity);

        mCallPanelAdapter.setPagers(arr, false);
        vpCallPanel.setAdapter(mCallPanelAdapter);
    }


    /**
     * 恢复报警或者接警状态
     */
    private void recoverCallingState() {
        showNormalUI();
    }

    //当前UI
    @Override
    public void showNormalUI(){
        // NORMAL is the idle state. showWatingUI sets WATING and an accepted call sets ACCEPTED,
        // and OnChanged reads these.
        account.setCallState(CallingState.NORMAL);
        wiperSwitch.setVisibility(View.VISIBLE);
        rlWating1.setVisibility(View.GONE);
        rlWating2.setVisibility(View.GONE);
        wiperSwitch.setVisibility(View.VISIBLE);
        flMask.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume, pause and destroy forwarded to it, as done
        // here, in onPause and in onDestroyView.
        mMapView.onResume();
        callPolicePresenter.resume();
    }

    /**
     * 经纬度坐标Point
     *
     * @param mPosition
     */
    @Override
    public void renderMapViewMarker(LatLng mPosition) {
        // Clearing first removes the previous marker and info window so only the latest position
        // is shown; when no account is logged in, the map is left empty.
        mBaiduMap.clear();
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }


        // Only the first render moves the camera, so later position updates keep the user's own
        // pan and zoom.
        if (mIsFirst) {
            /**
             * 自动中心定义当前的位置
             */
            BaiduMapUtil.focusCurrentPoint(mBaiduMap, mPosition);
            mIsFirst = false;
        }
        mIsFirst = false;

        if (bitmap == null) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);
        }

        // The marker is not draggable, so the user cannot move the shown position.
        OverlayOptions option = new MarkerOptions().position(mPosition).icon(bitmap).draggable(false);

        mBaiduMap.addOverlay(option);

        // The info window is anchored at the account's stored location, not at mPosition.
        addInfoWindow();
    }

    private void addInfoWindow() {
        if (mTvLocationInfo == null) {
            mTvLocationInfo = (TextView) View.inflate(mActivity,
                    R.layout.map_location_info, null);
        }

        // When the account has no location text, the view keeps whatever it showed before,
        // starting with the layout's own text.
        String location = "我在" + account.getLocation();
        if (!TextUtils.isEmpty(account.getLocation())) {
            mTvLocationInfo.setText(location);
        }

        // Measuring with two zero specs, which are UNSPECIFIED, gives the text view its natural
        // size before it is placed in the window.
        mTvLocationInfo.measure(0, 0);

        // The y offset of -40 dp is converted to pixels for the device density, so the window
        // keeps the same offset from the anchor on every screen.
        InfoWindow mInfoWindow = new InfoWindow(mTvLocationInfo,
                account.getLocationLatLng(), -DensityUtils.dp2px(mActivity, 40.0F));

        mBaiduMap.showInfoWindow(mInfoWindow);
    }


    public void showCallPanel() {
        flCallMethod.setVisibility(View.VISIBLE);
        // The adapter is reset on every opening, not only the first.
        mCallPanelAdapter.reset();
    }

    @Override
    @OnClick(R.id.fl_call_method)
    public void hideCallPanel() {
        // Hiding also restores the map controls: the mask is hidden and the centering button and
        // switch are shown. The binder calls this on a tap on the panel frame as well.
        flCallMethod.setVisibility(View.INVISIBLE);
        flMask.setVisibility(View.INVISIBLE);
        ivCenteringPostion.setVisibility(View.VISIBLE);
        wiperSwitch.setVisibility(View.VISIBLE);
    }
    @Override
    public void backToLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }


    /** 关闭警员拒绝提示 */
    @OnClick(R.id.iv_close_refuse_tip)
    void closeRefuseTip() {
        // Only the banner is hidden; the call state is left as it is.
        rlRefused.setVisibility(View.GONE);
    }


    /**
     * 调用下一步
     */
    public void next() {
        // next, former and nextStep only forward to the panel adapter.
        mCallPanelAdapter.next();
    }

    /**
     * 调用上一步
     */
    public void former() {
        mCallPanelAdapter.former();
    }

    /**
     * 下一步
     */
    public void nextStep(CallMethodBasePager mLastPager) {
        mCallPanelAdapter.nextStep(mLastPager);
    }

    /**
     * Requires the host activity to be MainActivity, or the cast throws ClassCastException.
     * Returning false leaves the touch unconsumed, so the ViewPager still scrolls.
     */
    @OnTouch(R.id.vp_call_panel)
    boolean handleScrollGesture() {
        ((MainActivity) mActivity).handleScrollConflict();

        return false;
    }

    /**
     * Shows the drop target and its arrow and vibrates to signal that a one-key call can be
     * dragged; preparing only hides the mask.
     */
    public void getReadyForOnkeyCall(){
        ivOnkeyCall.setVisibility(View.VISIBLE);
        ivUpwardArrow.setVisibility(View.VISIBLE);
        CommonUtils.vibrate(mActivity);//震动
        prepareDrag();
    }
    /**
     * 准备Drag
     */
    private void prepareDrag() {
        flMask.setVisibility(View.INVISIBLE);
    }
    /**
     * 开始Drag
     *
     * @param bm
     * @param left
     * @param top
     */
    private void startDrag(Bitmap bm, int left, int top) {
        // A new params object is made per drag; its existence is what lets oneKeyCallMove move the
        // overlay and check the drop point.
        draggableParams = new WindowManager.LayoutParams();

        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner.
        draggableParams.gravity = Gravity.LEFT | Gravity.TOP;
        draggableParams.x = left;
        draggableParams.y = top;

        draggableParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        draggableParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // The overlay neither takes focus nor touches, so every touch passes through to the window
        // below; it also keeps the screen on and lays out in full-screen coordinates.
        draggableParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // A translucent format keeps the bitmap's alpha in the overlay.
        draggableParams.format = PixelFormat.TRANSLUCENT;
        draggableParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        // The added view stays on screen until retrieveNormal removes it.
        windowManager.addView(iv, draggableParams);
        mIvDraggable = iv;
    }

    /**
     * draggableParams is created only in startDrag. Without a started drag nothing follows the
     * finger, and a release only restores the screen.
     */
    public void oneKeyCallMove(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_MOVE && draggableParams != null) {
            // Only y follows the finger; x stays at its start position. Raw y is in screen pixels,
            // matching the overlay's top-left-based layout.
            draggableParams.y = (int) e.getRawY();

            windowManager.updateViewLayout(mIvDraggable, draggableParams);
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {
            draggable = false;
            // On release the drop point is checked against the call target; only a release inside
            // its band starts the one-key call.
            if (draggableParams != null && shouldEnableOnekeyCall(draggableParams.y)) {

                callPolicePresenter.oneKeyCallPolice();
            }
            // Runs on every release, hit or miss, so after any release the overlay is removed and
            // the drop target hidden.
            retrieveNormal();
        }
    }
    /**
     * Accepts y strictly between one target height above and one height below the target's top
     * edge in window coordinates: with the top at 800 and a height of 120, 700 passes, while 680
     * and 920 fail.
     */
    private boolean shouldEnableOnekeyCall(float y) {

        int[] loc = new int[2];

        ivOnkeyCall.getLocationInWindow(loc);

        return y > (loc[1] - ivOnkeyCall.getHeight()) && y < (loc[1]  + ivOnkeyCall.getHeight());
    }

    public void startWatingAnim() {

    }

    public void hideAnim() {

    }

    public void showAnim() {

    }

    public void stopWatingAnim() {

    }


    /**
     * 恢复拨打电话界面
     */
    private void retrieveNormal() {
        // The null check makes a second call harmless and skips removal when no drag overlay was
        // added.
        if (mIvDraggable != null) {
            windowManager.removeView(mIvDraggable);
            mIvDraggable = null;
        }

        flMask.setVisibility(View.INVISIBLE);
        ivOnkeyCall.setVisibility(View.INVISIBLE);
        ivUpwardArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void call110(String msg) {
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }

        // A null or empty msg falls back to the dialog with a fixed number and a busy notice; any
        // other msg is shown with 110.
        if(TextUtils.isEmpty(msg)) {
            new TelephonyDialog(mActivity, "0851-83632110", "警员正忙，请您拨打花溪110指挥中心电话").show();
        } else {
            new TelephonyDialog(mActivity, "110", msg).show();
        }
    }

    @Override
    public void showWatingUI() {
        // Hiding the switch and setting WATING both block a second call while this one waits; any
        // old refusal banner is cleared.
        wiperSwitch.setVisibility(View.INVISIBLE);
        rlRefused.setVisibility(View.GONE);
        account.setCallState(CallingState.WATING);
        rlWating1.setVisibility(View.VISIBLE);
        rlWating2.setVisibility(View.GONE);
        tvMyPosition.setText(account.getLocation());
        startWatingAnim();
    }

    /**
     * 按下接警方式后，取消报警
     */
    @OnClick(R.id.tv_cancel_call)
    void cancelCall() {
        Account account = AccountContext.getAccount();
        if (account == null) {
            toastShort(R.string.unlogedin_tip);
            return;
        }

        if (cancelCallDialog == null) {
            cancelCallDialog = new CommonDialog(mActivity);
            cancelCallDialog.setDialogTitle("温馨提示");
            cancelCallDialog.setDialogContext("是否确定取消本次报警？");
            // Only the right button is wired here; it dismisses the dialog before sending the
            // presenter's cancel request.
            cancelCallDialog.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCallDialog.dismiss();
                    callPolicePresenter.requestCancelCall();
                }
            });
        }

        cancelCallDialog.show();
    }

    /**
     * 拍照
     * @param request
     */
    public void takePhoto(int request){
        requestDomain=true;
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A random UUID name gives each capture its own file in the app's external pictures
        // folder, so an earlier photo is not overwritten.
        imgFile = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                UUID.randomUUID()+".jpg");

        // With EXTRA_OUTPUT the camera writes the full image to imgFile, and onActivityResult
        // reports that file rather than reading the returned intent.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));

        startActivityForResult(intentFromCapture, request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a photo taken is posted, for any request code. Sticky posting lets a subscriber
        // that registers later still receive the path.
        if (resultCode == Activity.RESULT_OK && imgFile != null) {
            EventBus.getDefault().postSticky(new TakePhotoEvent(Uri.fromFile(imgFile).toString()));
        }
    }

    public void showOfficerPopwin(JPushMessage message) {
        // Null and already-read messages are skipped; since every handled message is marked read
        // at the end, each one changes the UI at most once.
        if (message == null || message.isReaded())
            return;

        // Style 3 carries call answers: code 600 is an acceptance and 601 a refusal; style 4 is an
        // arrival. Any other style or code is only marked read.
        if ("3".equals(message.getStyleNum())) {

            if ("600".equals(message.getMsgCode())) {

                callPoliceAccepted(message);
                if(message==null||message.getPoliseInfo()==null){
                    return;
                }
                // The officer's user name is stored only when the message has police info.
                account.setOfficerName(message.getPoliseInfo().getUserName());
            }

            else if ("601".equals(message.getMsgCode())) {
                rlRefused.setVisibility(View.VISIBLE);

                // A refusal shows the banner and puts the call state back to NORMAL, so the switch
                // can start a new call.
                showNormalUI();
            }

        }

        else if ("4".equals(message.getStyleNum())) {

            officerArrived(message);

        }

        // 已阅读过的内容不再执行界面层操作
        message.setReaded(true);
    }

    @Override
    public void dealCase(CallStatusResult result) {
        if(result==null){
            return;
        }
        // The case is chosen by the police case's msgCode; codes other than 4, 600, 601 and 602
        // leave the screen unchanged.
        switch (result.getData().getPoliceCase().getMsgCode()){
            case "4":
                officerArrived(result);
                break;

            case "600":
                    callPoliceAccepted(result);
                    if(result==null){
                        return;
                    }
                // Stores the receiving officer's real name on the captured account.
                this.account.setOfficerName(result.getData().getPoliceCase().getGmsAlarmReceive().getRealName());
                    // Coordinates arrive as strings. Until the officer reports a position (null or
                    // not a number) there is no distance to show.
                    LatLng officerPosition;
                    try {
                        double officerLat = Double.parseDouble(result.getData().getPoliceCase().getGmsAlarmReceive().getLatitude());
                        double officerLon = Double.parseDouble(result.getData().getPoliceCase().getGmsAlarmReceive().getLongitude());
                        officerPosition = new LatLng(officerLat, officerLon);
                    } catch (NullPointerException | NumberFormatException e) {
                        break;
                    }
                    // The officer position is stored even when the current position is unknown and
                    // no distance is drawn.
                    this.account.setOfficerLatLng(officerPosition);
                    Account account = AccountContext.getAccount();
                    if (account == null) {
                        break;
                    }
                    LatLng currentPosition = account.getLocationLatLng();
                    // Without a current fix only a log line is written; marker and distance stay
                    // as they were.
                    if (currentPosition == null) {
                        LogUtil.logp("当前定位为空!!!!!!!!!!!");
                        break;
                    }
                    renderMapViewMarker(currentPosition);


                    if (officerPosition != null) {
                        // Taking getDistance in metres, 3000 becomes 3.0 km, and the time line
                        // below gives 3.0 / 15 * 60 = 12.0 minutes.
                        double distance = BaiduMapUtil.getDistance(currentPosition,
                                officerPosition) / 1000.0;
                        // 按照15km/h的速度估算到达时间,并将结果转换成分钟
                        double time = (distance / 15.0) * 60.0;

                        updateOfficerInfo(distance, time);
                        LogUtil.logp(String.format(Locale.SIMPLIFIED_CHINESE,
                                "刷新距离: %f", distance));
                    }
                break;

            case "601":
                // Refusal shows the banner, sets its text from the case message or a fixed
                // fallback, returns to the idle UI and stops the presenter's status refresh.
                rlRefused.setVisibility(View.VISIBLE);
                if(result==null){
                    return;
                }
                if(TextUtils.isEmpty(result.getData().getPoliceCase().getMessage())){
                    tvRefuseTip.setText("警员正忙，请您拨打花溪110指挥中心电话0851-83632110");
                }else{
                    tvRefuseTip.setText(result.getData().getPoliceCase().getMessage());
                }

                showNormalUI();
                callPolicePresenter.stopCallRefresh();
                break;

            case "602":
                // Code 602 also ends the call and the refresh, but leaves the banner text as it
                // was last set.
                rlRefused.setVisibility(View.VISIBLE);

                showNormalUI();
                callPolicePresenter.stopCallRefresh();
                break;
        }
    }

    /**
     * 警员接受电话后
     *
     * @param message
     */
    private void callPoliceAccepted(JPushMessage message) {
        // Switches from the first waiting panel to the officer panel and marks the call ACCEPTED.
        // The contact button's listener is replaced on each acceptance and dials the phone
        // captured from this message.
        stopWatingAnim();

        account.setCallState(CallingState.ACCEPTED);
        rlWating1.setVisibility(View.GONE);
        rlWating2.setVisibility(View.VISIBLE);

        if (message != null && message.getPoliseInfo() != null) {
            tvHandleOfficer.setText(message.getPoliseInfo().getRealName());
            final String phone = message.getPoliseInfo().getPhone();
            tvOfficerPhonenum.setText(phone);
            ivContactOfficer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TelephonyDialog(mActivity, phone, "").show();
                }
            });
        }
    }

    /**
     * 警员接受电话后
     *
     * @param message
     */
    private void callPoliceAccepted(CallStatusResult message) {
        // Same as the push-message version, but reads the officer from the status result's alarm
        // receive record; name and phone are set only when data and police case are present.
        stopWatingAnim();

        account.setCallState(CallingState.ACCEPTED);
        rlWating1.setVisibility(View.GONE);
        rlWating2.setVisibility(View.VISIBLE);

        if (message != null && message.getData()!=null&&message.getData().getPoliceCase()!=null) {
            tvHandleOfficer.setText(message.getData().getPoliceCase().getGmsAlarmReceive().getRealName());
            final String phone = message.getData().getPoliceCase().getGmsAlarmReceive().getPhone().toString();
            tvOfficerPhonenum.setText(phone);
            ivContactOfficer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TelephonyDialog(mActivity, phone, "").show();
                }
            });
        }
    }

    @Override
    public void updateOfficerInfo(double distance, double time){
        Resources res = getResources();

        tvCommingDistance.setVisibility(View.VISIBLE);
        tvCommingTime.setVisibility(View.VISIBLE);

        // Both texts come from format resources; the time is rounded half-up to whole minutes, so
        // 12.5 shows as 13 and 12.4 as 12.
        tvCommingDistance.setText(String.format(res.getString(R.string.main_pop_distance), distance));

        tvCommingTime.setText(String.format(res.getString(R.string.main_pop_time), new BigDecimal(time).setScale(0, BigDecimal.ROUND_HALF_UP)));
    }

    /**
     * 警员到达现场
     */
    private void officerArrived(JPushMessage message) {
        // Arrival returns to the idle UI and NORMAL state, which lets the switch start a new call.
        showNormalUI();
    }

    /**
     * 警员到达现场
     */
    private void officerArrived(CallStatusResult message) {
        showNormalUI();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map and the presenter, matching onResume.
        mMapView.onPause();
        callPolicePresenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
        // After unbind every bound view field is null, so no view method may run afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isReady() {
        // Reports isAdded: true only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在加载");
    }


    @Override
    public void showConnectionErrorMessage() {
        toastShort("网络异常");
    }

    @Override
    public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
        Log.e("log",checkState+"");
        if(checkState){
            // The switch starts a call only from call states NORMAL, ACCEPTED or ARRIVED. In
            // state WATING, set by showWatingUI, nothing happens and the switch stays checked.
            if(account.getCallState()==CallingState.NORMAL||account.getCallState()==CallingState.ACCEPTED
                    ||account.getCallState()==CallingState.ARRIVED){
                // Starts the call through the presenter, opens the call panel, then unchecks the
                // switch so it shows off and can be flipped again.
                callPolicePresenter.oneKeyCallMapPolice();
                showCallPanel();
                wiperSwitch.setChecked(false);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views onto the root that BaseFragment's onCreateView returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
