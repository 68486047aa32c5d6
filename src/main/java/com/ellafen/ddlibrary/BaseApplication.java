/*
 * Base Application class that prepares shared services when the process starts. onCreate stores a
 * device identifier as the token and push alias, takes the push tag from the subclass, and keeps
 * the application context in a static field. It then registers a lifecycle callback and sets up
 * the Baidu map SDK, the image loader and the crash reporter. Push only starts when initJPush is
 * called, which registers the alias and tag and reports the result through mTagsCallback. The
 * static getters return null until onCreate has run.
 */
package com.ellafen.ddlibrary;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ellafen.ddlibrary.support.DDActivityLifecycleCallbacks;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pgyersdk.crash.PgyCrashManager;
import com.squareup.leakcanary.LeakCanary;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePalApplication;

public abstract class BaseApplication extends LitePalApplication {

    /**
     * Replaced in initVariable by the subclass's getJpushTag value, so this literal only holds
     * before onCreate.
     */
    public static String JPUSH_TAG = "tag_police";
    private static Context mAppContext;

    private static String TOKENID;

    @Override
    public void onCreate() {
        super.onCreate();
        // initVariable must run first, because the component and debug setup read mAppContext,
        // which it sets.
        initVariable();
        initComponent();
        if (!enableDebug()){
            initDebugComponent();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        stopJPush();
    }

    protected abstract boolean enableDebug();

    /**
     * Called once during onCreate; the value becomes the single tag registered with JPush.
     */
    protected abstract String getJpushTag();

    protected void initVariable(){
        // This value is used both as the token and as the JPush alias.
        TOKENID = getTokenId();
        LogUtil.loge(TOKENID);
        JPUSH_TAG = getJpushTag();
        mAppContext = getApplicationContext();

        registerActivityLifecycleCallbacks(new DDActivityLifecycleCallbacks());
    }

    protected void initDebugComponent(){
        Stetho.initializeWithDefaults(mAppContext);
        LeakCanary.install(this);
    }

    private void initComponent() {
        //百度地图sdk初始化
        initBaiduMap();

        //uil
        initUIL();

        //蒲公英崩溃收集
        PgyCrashManager.register(this);
    }

    private void initBaiduMap(){
        SDKInitializer.initialize(mAppContext);
    }

    /**
     * Call only after onCreate, since it uses mAppContext and TOKENID; the outcome of the alias
     * and tag registration arrives in mTagsCallback.
     */
    public void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mAppContext);
        setJPushAliasAndTags();
    }

    /**
     * Stopping runs on a new thread, so onTerminate returns without waiting for JPush to stop.
     */
    public void stopJPush(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                JPushInterface.stopPush(mAppContext);
            }
        }).start();
    }

    private void initUIL(){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();

        // The memory cache may use 10 percent of available memory and the disk cache 50 * 1024 *
        // 1024 = 52,428,800 bytes; only one size of each image uri is kept in memory.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(mAppContext)
                .defaultDisplayImageOptions(options)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSizePercentage(10)
                .diskCacheSize(50 * 1024 *1024);
        ImageLoader.getInstance().init(config.build());
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static String getTokenID(){
        return TOKENID;
    }

    public static String getAlias(){
        return TOKENID;
    }

    /**
     * Code 0 means success. Code 6002 is a timeout and triggers a retry, but only while the device
     * is connected. Any other code is only logged.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            LogUtil.logj("alias=" + alias);
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtil.logj(logs);
                    break;
                // The retry is sent immediately, and each further timeout repeats it for as long
                // as the network stays connected.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtil.logj(logs);
                    if (CommonUtils.isConnected(getApplicationContext())) {
                        setJPushAliasAndTags();
                    } else {
                        LogUtil.logj("No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtil.logj(logs);
            }
        }};

    /**
     * The tag set holds exactly one entry, the current JPUSH_TAG, and the alias is TOKENID.
     */
    private void setJPushAliasAndTags(){
        Set<String> tagSet = new LinkedHashSet<>();
        tagSet.add(JPUSH_TAG);
        JPushInterface.setAliasAndTags(getApplicationContext(), TOKENID, tagSet, mTagsCallback);
    }

    /**
     * Uses the telephony device id when it is present and falls back to Settings.Secure.ANDROID_ID
     * otherwise; any exception is printed and the starting value is returned.
     */
    private String getTokenId() {
        String myAndroidDeviceId = "";
        try {
            TelephonyManager mTelephony = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                myAndroidDeviceId = mTelephony.getDeviceId();
            } else {
                myAndroidDeviceId = Settings.Secure.getString(getApplicationContext()
                                .getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return myAndroidDeviceId;
    }

    public static void clearNotificationById(int notificationId){
        JPushInterface.clearNotificationById(mAppContext, notificationId);
    }

    /**
     * Foreground means the top activity's class name starts with this package name: for example,
     * package com.ellafen.ddcallpolice02 with top activity
     * com.ellafen.ddcallpolice02.ui.MainActivity gives true. A null name on either side gives
     * false.
     */
    public boolean isRunningForeground(){
        String packageName = getPackageName();
        String topActivityClassName = getTopActivityName(this);
        LogUtil.logi("packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);

        boolean isRunningForeground;

        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)){
            LogUtil.logi("---> isRunningForeGround");
            isRunningForeground = true;
        }else {
            LogUtil.logi("---> isRunningBackGround");
            isRunningForeground = false;
        }

        return isRunningForeground;
    }

    private String getTopActivityName(Context context){
        String topActivityClassName = null;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and its top activity is taken as the visible
        // one.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()){
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }

        return topActivityClassName;
    }

    @TargetApi(11)
    private void setStrictMode() {
        if (Build.VERSION.SDK_INT > 3) {
            LogUtil.logi("Enabling StrictMode policy over Sample application");
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll().penaltyLog().penaltyDeath().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll().penaltyLog().build());
        }
    }
}
