/*
 * Runs the app's main screen: a drawer layout and a radio-group tab bar whose checked-change
 * handlers switch section fragments into the content frame. onCreate checks login, sets up the
 * views, fetches region data once, binds the locate service and registers receivers, in that
 * order, then asks for runtime permissions. onDestroy unbinds and unregisters those same objects
 * and saves the account's last location. A static instance reference and a static service
 * connection let other code reach the activity and start or stop locating through the ILocate
 * binder. Back handling depends on the "grxx" extra: entry on section 0 needs a second press
 * within three seconds, and any other entry closes at once.
 */
package com.ellafen.ddcallpolice02.activity;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.ddcallpolice02.ILocate;
import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.fragment.AdvisoryNewFragment;
import com.ellafen.ddcallpolice02.fragment.CallPoliceFragment;
import com.ellafen.ddcallpolice02.fragment.DoItFragment;
import com.ellafen.ddcallpolice02.fragment.LawFragment;
import com.ellafen.ddcallpolice02.fragment.MyReservationFragment;
import com.ellafen.ddcallpolice02.fragment.NewsProvider;
import com.ellafen.ddcallpolice02.interactor.LoginImpl;
import com.ellafen.ddcallpolice02.jpush.JPushMessageManager;
import com.ellafen.ddcallpolice02.receiver.NetworkChangeReceiver;
import com.ellafen.ddcallpolice02.service.DDLocateService;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.domain.AddressResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.NewsFragment;
import com.ellafen.ddlibrary.ui.TheNewsFragment;
import com.ellafen.ddlibrary.utils.BaiduMapUtil;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.PermissionUtils;
import com.ellafen.ddlibrary.utils.ToastUtils;

import java.util.Locale;

public class MainActivity extends BaseActivity {

    public static final int UPDATE_BADGE = 1;
    /**
     * MessageReceiver only reacts to broadcasts that carry exactly this action string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.ellafen.ddcallpolice02.activity.MainActivity.MessageReceiver.MESSAGE_RECEIVED_ACTION";
    /**
     * Passed to requestPermissions in onCreate and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_PHONE_STATE = 0x43;

    /**
     * Set to this in onCreate. getInstance returns null before the first onCreate and the most
     * recently created instance after it.
     */
    private static MainActivity mainActivity;
    public static MainActivity getInstance(){
        return mainActivity;
    }


    @Bind(R.id.iv_personal_info)
    ImageView ivPersonalInfo;
    @Bind(R.id.rb_call_police)
    RadioButton rbCallPolice;
    @Bind(R.id.rb_news)
    RadioButton rbNews;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.drawerlayout)
    DrawerLayout mDrawerLayout;


    private CallPoliceFragment callPoliceFragment;
    private MyReservationFragment myReservationFragment;
    private AdvisoryNewFragment advisoryFragment;
    private DoItFragment doItFragment;
    private LawFragment lawFragment;
    private NewsFragment newsFragment;
    private long firstTime;
    private TheNewsFragment theNewsFragment;
    @Bind(R.id.rb_then_news)
    RadioButton rbThenNews;
    @Bind(R.id.menu_back)
    ImageView ivBack;

    private MessageReceiver mMessageReceiver;  //极光推送	
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Found with findViewById rather than bound, and only after ButterKnife.bind. onCreate sets
     * its text to match the start section.
     */
    private TextView menuTv;

    /**
     * Static so that the static startLocateService can use the binder it stores. As soon as the
     * service connects, it wraps the binder as ILocate and starts locating.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mLocateService = ILocate.Stub.asInterface(service);
            LogUtil.logp(String.format("定位服务连接成功: %s", name.toString()));
            startLocateService();
        }
    };
    /**
     * Null until onServiceConnected runs. startLocateService and stopLocateService call it
     * directly.
     */
    private static ILocate mLocateService;
    /**
     * exit() sets this on the first back press and mHandler clears it three seconds later. A press
     * while it is true finishes the activity.
     */
    boolean isExit;
    /**
     * Any message clears isExit. exit() posts an empty one delayed by 3000 ms.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null in place of savedInstanceState means no saved state, including fragment
        // state, is restored when the activity is recreated.
        super.onCreate(null);
        mainActivity = this;
        setContentView(R.layout.activity_main);
        // Binding must come before initView, which uses rgMain and mDrawerLayout.
        ButterKnife.bind(this);
        checkLogin();
        initView();
        updateData();
        initService();
        // Each receiver registered here is unregistered in onDestroy, so the two methods have to
        // stay in step.
        registerMessageReceiver();
        menuTv = (TextView) findViewById(R.id.menu_title);
        // The "grxx" extra picks the start page. Its indexes follow the fragmentList order built
        // in initFragment, and a missing extra reads as -1, which leaves the default first page.
        // Sections 1-3 check their own tab, whose listener switches to them; 4 and 5 have no tab.
        int startPage = getIntent().getIntExtra("grxx", -1);
        if (startPage >= 0) {
            if (startPage == 0) {
                // Section 0 is already shown: initView checked its tab, and a second switch would
                // add its fragment twice.
                menuTv.setText("快速报警");
            } else if (startPage == 1) {
                menuTv.setText("警方资讯");
                ((RadioButton) rgMain.getChildAt(1)).setChecked(true);
            } else if (startPage == 2) {
                menuTv.setText("预约服务");
                ((RadioButton) rgMain.getChildAt(2)).setChecked(true);
            } else if (startPage == 3) {
                menuTv.setText("业务咨询");
                ((RadioButton) rgMain.getChildAt(3)).setChecked(true);
            } else if (startPage == 4) {
                menuTv.setText("办事指南");
                // Sections 4 and 5 have no tab. The group is cleared so that no tab looks
                // selected, then the fragment is switched in directly.
                rgMain.clearCheck();
                switchFragment(4);
            } else if (startPage == 5) {
                menuTv.setText("法律法规");
                rgMain.clearCheck();
                switchFragment(5);
            }
        }
        /**
         * 动态申请权限
         */
        PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_PHONE_STATE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_STATE: {
                // All four permissions from onCreate must be granted, checked in request order. A
                // shorter result array, such as the empty one Android returns when the request is
                // interrupted, also counts as refused and shows the warning.
                if (grantResults == null
                        || grantResults.length < 4
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED
                        || grantResults[2] != PackageManager.PERMISSION_GRANTED
                        || grantResults[3] != PackageManager.PERMISSION_GRANTED
                        ) {
                    ToastUtils.showMessage(this,"拒绝应用获取权限可能会导致部分功能无法正常使用!");
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Works like the back key. If the activity was started on section 0, it goes through the
     * double-press exit. Otherwise, including when the extra is missing (-1), it finishes at once.
     */
    @OnClick(R.id.menu_back)
    void backtoUpper() {
        int index = getIntent().getIntExtra("grxx", -1);
        if (index == 0) {
            exit();
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key never reaches super.onKeyDown and returns false after exit or finish. All
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int index = getIntent().getIntExtra("grxx", -1);
            if (index == 0) {
                handled = false;
                exit();
            } else {
                handled = false;
                this.finish();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * The first call sets isExit, shows a toast and schedules the reset for 3000 ms later. A
     * second call inside that window finishes the activity. For example, presses at 0 s and 2 s
     * close the screen, while presses at 0 s and 4 s only set it again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再次点击取消报警状态", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            this.finish();
        }

    }

    /**
     * With no logged-in account, this logs in again from the stored login_name and login_pwd. If
     * either is empty, it shows a toast and logs out. onCreate goes on building the screen in both
     * cases.
     */
    private void checkLogin() {
        if (!AccountContext.isLogedin()) {
            String name = CommonUtils.getString(getApplicationContext(), "login_name", "");
            String pwd = CommonUtils.getString(getApplicationContext(), "login_pwd", "");
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                LoginImpl.login(name, pwd);
            } else {
                toastShort("无法验证账户信息, 即将退出");
                LoginImpl.logout();
            }
        }
    }

    private void backToLogin() {
        CommonUtils.saveBoolean(getApplicationContext(), "is_login", false);
        Intent intent = new Intent(mActivityContext, LoginActivity.class);
        startActivity(intent);
        mActivityContext.finish();
    }

    /**
     * Checking the first tab fires its checked-change listener, which shows section 0 by default.
     * The drawer listener pauses the call-police animation while the drawer is open and resumes it
     * when the drawer closes.
     */
    private void initView() {
        ((RadioButton) rgMain.getChildAt(0)).setChecked(true);

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (callPoliceFragment != null) {
                    callPoliceFragment.hideAnim();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (callPoliceFragment != null) {
                    callPoliceFragment.showAnim();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    @Override
    protected void initFragment() {
        this.callPoliceFragment = new CallPoliceFragment();
        this.myReservationFragment = new MyReservationFragment();
        this.theNewsFragment = new TheNewsFragment();
        this.advisoryFragment = new AdvisoryNewFragment();
        this.doItFragment = new DoItFragment();
        this.lawFragment = new LawFragment();

        fragmentList.add(callPoliceFragment);
        fragmentList.add(theNewsFragment);
        fragmentList.add(myReservationFragment);
        fragmentList.add(advisoryFragment);
        fragmentList.add(doItFragment);
        fragmentList.add(lawFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(new NewsProvider(), "news_provider");
        transaction.commit();
    }

    /**
     * Returns the view id of the frame that the base class places section fragments in.
     */
    @Override
    protected int getContentLayoutId() {

        return R.id.fl_content;
    }

    /**
     * Unlike the other tabs, this one also reacts to being unchecked. Leaving the tab stops the
     * animation, and coming back restarts it after the switch.
     */
    @OnCheckedChanged(R.id.rb_call_police)
    void onHandleChecked(boolean checked) {
        if (checked) {
            switchFragment(0);
            callPoliceFragment.showAnim();
        } else {
            callPoliceFragment.hideAnim();
        }
    }

    /**
     * Tab-to-section mapping: rb_then_news goes to 1, rb_reservation to 2 and rb_news to 3. The
     * unchecked event is ignored for these tabs.
     */
    @OnCheckedChanged(R.id.rb_then_news)
    void onThenNewsChecked(boolean checked) {
        if (checked) {
            switchFragment(1);
        }
    }

    @OnCheckedChanged(R.id.rb_reservation)
    void onReservationChecked(boolean checked) {
        if (checked) {
            switchFragment(2);
        }
    }

    @OnCheckedChanged(R.id.rb_news)
    void onNewsChecked(boolean checked) {
        if (checked) {
            switchFragment(3);
        }
    }


    @OnClick(R.id.iv_personal_info)
    public void showMenu() {

        mDrawerLayout.openDrawer(Gravity.LEFT);

    }


    /**
     * Asks flContent's parent, and through Android's upward propagation its ancestors, not to
     * intercept touch events for the current gesture, so the gesture stays with the content.
     */
    public void handleScrollConflict() {
        flContent.getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void closeMenu() {
        mDrawerLayout.closeDrawers();
    }


    /**
     * BIND_AUTO_CREATE creates DDLocateService if it is not already running. The bind result is
     * only logged, and locating starts later from connection.onServiceConnected.
     */
    public void initService() {
        Intent intent = new Intent(mActivityContext, DDLocateService.class);
        boolean isOk = bindService(intent, connection, Service.BIND_AUTO_CREATE);
        LogUtil.logp("DDLocateService 服务绑定结果: " + isOk);
    }

    /**
     * Static so that callers without a reference to the activity can start locating. It depends on
     * the connection having set mLocateService.
     */
    public static void startLocateService() {
        try {
            mLocateService.startLocateService();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches any Exception, so a call made before the service connects is logged rather than
     * thrown.
     */
    public static void stopLocateService() {
        try {
            mLocateService.stopLocateService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新本地地区数据数据
     */
    private void updateData() {
        // Region data is fetched only when nothing is cached under "address". The raw response is
        // cached only if it parses to a successful AddressResult, so a failed fetch is tried again
        // on the next onCreate.
        String address = CommonUtils.getString(mActivityContext, "address", "");

        if (TextUtils.isEmpty(address)) {
            showProgressDialog("正在更新地区数据...");
            AsHttpClient.httpPost("https://www.police-service.example/loginApp.do?p=findCityArea", "", new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    AddressResult result = resolveResponse(responseValue, AddressResult.class);
                    if (result != null && result.isSuccess()) {
                        CommonUtils.saveString(mActivityContext, "address", responseValue);
                    }
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes JPush delivery every time the activity returns to the foreground.
        JPushInterface.resumePush(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initService and registerMessageReceiver set up in onCreate.
        unbindService(connection);
        unregisterReceiver(mMessageReceiver);
        unregisterReceiver(networkChangeReceiver);

        Account account = AccountContext.getAccount();
        // The last coordinates are saved through BaiduMapUtil only when both the account and its
        // LatLng exist. The log line just records them.
        if (account != null && account.getLocationLatLng() != null) {
            String info = String.format(Locale.SIMPLIFIED_CHINESE,
                    "保存地址: \n lat: %f, longitude: %f, \n 地址: %s"
                    , account.getLocationLatLng().latitude
                    , account.getLocationLatLng().longitude
                    , account.getLocation());
            LogUtil.logi(info);
            BaiduMapUtil.saveLocation(account.getLocationLatLng());
        }

    }


    //for receive customer msg from jpush server
    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 puts this receiver ahead of lower-priority receivers when this action is
        // sent as an ordered broadcast.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);

        networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter networkIntentFilter = new IntentFilter();
        // Connectivity changes go to NetworkChangeReceiver, which is registered at runtime and
        // kept in a public field.
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, networkIntentFilter);
    }


    /**
     * An inner class so it can reach callPoliceFragment and the base class's isForeground flag.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the action matches and the activity is in the foreground, the latest message
            // held by JPushMessageManager is shown in the call-police popup. Broadcasts that
            // arrive while the activity is in the background are dropped.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())
                    && isForeground) {
                callPoliceFragment.showOfficerPopwin(JPushMessageManager.getMessage());
            }
        }
    }

}
