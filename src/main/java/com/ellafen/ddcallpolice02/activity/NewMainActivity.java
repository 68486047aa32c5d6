/*
 * Serves as the home screen. On creation it checks for an app update, restores a login from saved
 * credentials, fetches region data once, binds the location service and loads the top-picture
 * banner. Six buttons open MainActivity with an integer extra that selects what to show, and the
 * user icon opens LeftMenuActivity. The bound ILocate proxy and the banner lists are static, so
 * any instance and the static start/stop helpers share them. Back must be pressed twice within two
 * seconds to leave, and on destroy the service is unbound and the account's last position is
 * saved.
 */
package com.ellafen.ddcallpolice02.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.ddcallpolice02.ILocate;
import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.ListTopResult;
import com.ellafen.ddcallpolice02.fragment.CallPoliceFragment;
import com.ellafen.ddcallpolice02.interactor.LoginImpl;
import com.ellafen.ddcallpolice02.service.DDLocateService;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.domain.AddressResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.utils.BaiduMapUtil;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.GlideImageLoader;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.dou361.update.UpdateHelper;
import com.dou361.update.type.UpdateType;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewMainActivity extends BaseActivity implements View.OnClickListener{
    private CallPoliceFragment callPoliceFragment;
    /**
     * Set only in onServiceConnected and null until the bind completes; the static start and stop
     * helpers call through it.
     */
    private static ILocate mLocateService;
    private Button call_btn,new_btn,order_btn,consult_btn,doit_btn,law_btn;
    private ImageView user_btn;
    private List<ListTopResult.InfoTop> toplist;
    /**
     * images and content are filled in the same loop, so index i in one matches index i in the
     * other; the banner click relies on this to pick the detail URL.
     */
    public static List<String> images = new ArrayList<>();
    public static List<String> titles = new ArrayList<>();
    public static List<String> content = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The forced automatic update check is started before the layout is set.
        UpdateHelper.getInstance().setUpdateType(UpdateType.autoupdate).setForced(true).check(this);
        setContentView(R.layout.activity_new_main);
        checkLogin();
        updateData();
        initService();
        initView();
        loadData();
    }
    /**
     * Acts only when no session exists. It logs in again with the name and password saved in
     * preferences, and if either is empty it shows a toast and logs out instead.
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
    /**
     * Region data is fetched only while the "address" preference is empty, and once a successful
     * response is saved later starts skip the request. A failed or unparseable response saves
     * nothing, so the next launch tries again.
     */
    private void updateData() {
        String addressJson = CommonUtils.getString(mActivityContext, "address", "");
        if (TextUtils.isEmpty(addressJson)) {
            showProgressDialog("正在更新地区数据...");
            AsHttpClient.httpPost("https://www.app-server.example/loginApp.do?p=findCityArea", "", new AsHttpClient.OnResponseListener() {
                @Override
                public void onResponse(String responseValue) {
                    AddressResult result = resolveResponse(responseValue, AddressResult.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            CommonUtils.saveString(mActivityContext, "address", responseValue);
                        }
                    }
                }
            });
        }
    }
    public void initService() {
        Intent intent = new Intent(mActivityContext, DDLocateService.class);
        // BIND_AUTO_CREATE starts DDLocateService if needed. The result only tells whether binding
        // began; the proxy arrives later in onServiceConnected.
        boolean bindResult = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        LogUtil.logp("DDLocateService 服务绑定结果: " + bindResult);
    }
    /**
     * Static, so it outlives the activity instance; the same object is passed to unbindService in
     * onDestroy.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName cn, IBinder iBinder) {
            mLocateService = ILocate.Stub.asInterface(iBinder);
            LogUtil.logp(String.format("定位服务连接成功: %s", cn.toString()));
            // Locating starts as soon as the proxy is available, so no activity code has to wait
            // for the connection.
            startLocateService();
        }
        @Override
        public void onServiceDisconnected(ComponentName cn) {
        }
    };
    /**
     * Requests the banner list asynchronously. initBanner runs from the callback even when the
     * request fails, and then the banner shows whatever the static lists already hold, possibly
     * from an earlier load.
     */
    private void loadData() {
        AsHttpClient.httpGet("https://www.app-server.example/topPicture/getPictureList.do", new AsHttpClient.OnResponseListener() {
            @Override
            public void onResponse(String responseValue) {
                ListTopResult result = gsonResponse(responseValue, ListTopResult.class);
                if(result != null){
                    if (result.isSuccess()) {
                        toplist = result.getList();
                        // Both lists are cleared before refilling so that a second load does not
                        // append duplicates.
                        images.clear();
                        content.clear();
                        for(int i = 0; i < toplist.size(); i++){
                            images.add(toplist.get(i).getImgs());
                            content.add(toplist.get(i).getDetail_url());
                        }
                    }
                }
                initBanner();
            }
        });
    }
    private void initBanner() {
        Banner banner = (Banner) findViewById(R.id.banner);
        banner.setBannerStyle(1);
        banner.setImages(images);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Auto-play advances every 4000 ms.
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes content, which is filled in step with images.
                startActivity(new Intent(NewMainActivity.this, TopNewsActivity.class).putExtra("content", content.get(position)));
            }
        });
        banner.start();
    }
    private void initView(){
        callPoliceFragment = new CallPoliceFragment();
        call_btn = (Button) findViewById(R.id.call_btn);
        call_btn.setOnClickListener(this);
        new_btn = (Button) findViewById(R.id.new_btn);
        new_btn.setOnClickListener(this);
        order_btn = (Button) findViewById(R.id.order_btn);
        order_btn.setOnClickListener(this);
        consult_btn = (Button) findViewById(R.id.consult_btn);
        consult_btn.setOnClickListener(this);
        user_btn = (ImageView) findViewById(R.id.user_btn);
        user_btn.setOnClickListener(this);
        doit_btn = (Button) findViewById(R.id.doit_btn);
        doit_btn.setOnClickListener(this);
        law_btn = (Button) findViewById(R.id.law_btn);
        law_btn.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Each button passes a different "grxx" value, 0 through 5, to the same MainActivity; this
        // chain is the only place those numbers are chosen.
        if(view.getId() == R.id.call_btn){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("grxx",0);
            startActivity(intent);
        }else if(view.getId() == R.id.new_btn){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("grxx",1);
            startActivity(intent);
        }else if(view.getId() == R.id.order_btn){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("grxx",2);
            startActivity(intent);
        }else if(view.getId() == R.id.consult_btn){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("grxx",3);
            startActivity(intent);
        }else if(view.getId() == R.id.doit_btn){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("grxx",4);
            startActivity(intent);
        }else if(view.getId() == R.id.law_btn){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("grxx",5);
            startActivity(intent);
        }else if(view.getId() == R.id.user_btn){
            Intent intent = new Intent(this, LeftMenuActivity.class);
            startActivity(intent);
        }
    }
    /**
     * True during the two seconds after a first back press; mHandler resets it.
     */
    boolean isExit;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches the default handler, so super does not finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Example: a press at 0 s sets isExit and queues a reset for 2 s. A second press at 1.5 s
     * sends the user to the home screen and ends the process, while one at 2.5 s only shows the
     * toast again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }
    /**
     * Any message resets isExit; only the delayed empty message from exit is sent here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    public static void startLocateService() {
        try {
            mLocateService.startLocateService();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Catches any Exception, so a failure of the remote call is logged and not rethrown.
     */
    public static void stopLocateService() {
        try {
            mLocateService.stopLocateService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Push delivery is resumed each time the screen returns to the foreground.
        JPushInterface.resumePush(getApplicationContext());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection); // 取消绑定服务
        // After unbinding, the account's last coordinates, if any, are logged and saved through
        // BaiduMapUtil. With no account or no position nothing is saved.
        Account account = AccountContext.getAccount();
        if (null != account) {
            if (account.getLocationLatLng() != null) {
                String logInfo = String.format(Locale.SIMPLIFIED_CHINESE, "保存地址: \n lat: %f, longitude: %f, \n 地址: %s",
                        account.getLocationLatLng().latitude,
                        account.getLocationLatLng().longitude,
                        account.getLocation());
                LogUtil.logi(logInfo);
                BaiduMapUtil.saveLocation(account.getLocationLatLng());
            }
        }
    }
}
