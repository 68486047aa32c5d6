/*
 * Tracks the caller's location for an active call. onCreate registers a Baidu location listener,
 * and bound clients drive the service through the ILocate binder: they start or stop locating and
 * start or stop DaemonService. Each fix is written to the shared AccountContext account. The fix
 * is then throttled by distance and time before the position is uploaded while a call is waiting
 * or accepted. Once a call is accepted, the officer's position is also polled and stored on the
 * account. The last-refresh markers are read and written only by the listener, and onDestroy saves
 * the account's last fix.
 */
package com.ellafen.ddcallpolice02.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ellafen.ddcallpolice02.ILocate;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.bean.CallingState;
import com.ellafen.ddcallpolice02.bean.PollingOfficerPositionResult;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddcallpolice02.support.DDApplication;
import com.ellafen.ddlibrary.domain.BaseResult;
import com.ellafen.ddlibrary.net.AsHttpClient;
import com.ellafen.ddlibrary.utils.BaiduMapUtil;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DDLocateService extends Service {
    /**
     * Fix and time of the last refresh that passed the throttle; the null start value makes the
     * first fix always refresh.
     */
    private LatLng mLastPosition;
    private long mLastRefreshTime = 0;

    /**
     * Compared against the value BaiduMapUtil.getDistance returns for the last and current fix.
     */
    private static final double DEFAULT_DISTANCE = 50;
    /**
     * In milliseconds, so a device that has not moved still refreshes on the first fix more than
     * 30 seconds after the previous refresh.
     */
    private static final long MAX_LOCATE_REFRESH_INTERVAL = 30 * 1000;

    /**
     * Process name checked by keepRunning through isProcessRunning.
     */
    private static String PROCESS_NAME = "com.ellafen.ddcallpolice02:daemonService";

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same ILocate stub defined below.
        return (IBinder) locateService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only installs the listener; fixes arrive after startLocate is called through the binder.
        initLocate();
    }

    @Override
    public void onTrimMemory(int level) {
        // Logs the trim level and releases nothing.
        LogUtil.logp(
                String.format(Locale.SIMPLIFIED_CHINESE, "内存过低, 定位服务可能被回收, 级别 %d", level));
    }

    /**
     * ILocate implementation handed to bound clients; each method forwards to the enclosing
     * service.
     */
    private ILocate locateService = new ILocate.Stub() {
        @Override
        public void stopService() throws RemoteException {
            // Stops DaemonService with the same explicit component Intent that startService uses.
            Intent daemonService = new Intent(DDLocateService.this, DaemonService.class);
            DDLocateService.this.stopService(daemonService);
        }

        @Override
        public void startLocateService() throws RemoteException {
            DDLocateService.this.startLocate();
        }

        @Override
        public void stopLocateService() throws RemoteException {
            DDLocateService.this.stopLocate();
        }

        @Override
        public void startService() throws RemoteException {
            Intent daemonService = new Intent(DDLocateService.this, DaemonService.class);
            DDLocateService.this.startService(daemonService);
        }
    };


    /**
     * Starts a thread that calls isProcessRunning for PROCESS_NAME over and over with no exit
     * condition.
     */
    private void keepRunning() {

        new Thread() {
            @Override
            public void run() {
                while (true) {
                    isProcessRunning(DDLocateService.this, PROCESS_NAME);
                }
            }
        }.start();
    }

    private void initLocate() {
        BaiduMapUtil.setBDLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Account account = AccountContext.getAccount();
                if (account != null) {
                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();
                    LatLng currentPosition = new LatLng(latitude, longitude);
                    String addrStr = bdLocation.getAddrStr();
                    String log = String.format(Locale.SIMPLIFIED_CHINESE,
                            "定位成功: \n 坐标 lat: %f, 坐标 longitude: %f, \n 地址: %s \n 辖区： %s", latitude, longitude, addrStr,
                            bdLocation.getDistrict());
                    LogUtil.logp(log);

                    // Written on every fix, even when no upload follows, so uploadMyPosition and
                    // onDestroy always read the newest fix.
                    account.setLocationLatLng(currentPosition);
                    account.setLocation(addrStr);

                    // Refresh only after moving far enough or after the interval has passed
                    if (mLastPosition == null || BaiduMapUtil.getDistance(mLastPosition, currentPosition) > DEFAULT_DISTANCE || (System.currentTimeMillis() - mLastRefreshTime) > MAX_LOCATE_REFRESH_INTERVAL) {
                        // Both markers are reset only here. Example: after a refresh at t=0, a fix
                        // at t=10 s that moved 20 is skipped, while any fix at t=31 s refreshes.
                        mLastPosition = currentPosition;
                        mLastRefreshTime = System.currentTimeMillis();
                        // Upload while waiting or accepted; once accepted also fetch the officer's position
                        if (account.getCallState() == CallingState.WATING || account.getCallState() == CallingState.ACCEPTED) {
                            // uploadMyPosition reads the fix back from the account rather than
                            // taking currentPosition.
                            uploadMyPosition();

                            if (account.getCallState() == CallingState.ACCEPTED) {
                                updateOfficerPosition();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the account's coordinates as strings, together with the address text and token ID;
     * success is only logged, and failures return silently.
     */
    private void uploadMyPosition() {
        JSONObject jsonObject = new JSONObject();
        Account account = AccountContext.getAccount();
        if (account != null) {
            try {
                LatLng latLng = account.getLocationLatLng();
                jsonObject.put("latitude", String.valueOf(latLng.latitude));
                jsonObject.put("longitude", String.valueOf(latLng.longitude));
                jsonObject.put("addressName", account.getLocation());
                jsonObject.put("tokenID", DDApplication.getTokenID());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            AsHttpClient.httpPost("https://www.police-app.example/Alarm.do?p=peoplePostition", jsonObject.toString(),
                    new AsHttpClient.OnResponseListener() {

                        @Override
                        public void onResponse(String responseValue) {
                            // Empty bodies are ignored before parsing.
                            if (account == null || TextUtils.isEmpty(responseValue)) {
                                return;
                            }
                            Gson gson = new Gson();
                            // An answer that is not JSON (an error page) is only logged.
                            BaseResult baseResult;
                            try {
                                baseResult = gson.fromJson(responseValue, BaseResult.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                return;
                            }
                            if (baseResult != null && baseResult.isSuccess()) {
                                LogUtil.logp("位置上传成功!");
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server for the position of the officer named on the account and stores the returned
     * coordinates as the account's officer position.
     */
    private void updateOfficerPosition() {
        Account account = AccountContext.getAccount();
        if (account != null) {
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("tokenID", DDApplication.getTokenID());
                jsonParam.put("userName", account.getOfficerName());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            AsHttpClient.httpPost("https://www.police-app.example/Alarm.do?p=receiveIsWhere", jsonParam.toString(),
                    new AsHttpClient.OnResponseListener() {
                        @Override
                        public void onResponse(String responseValue) {
                            if (TextUtils.isEmpty(responseValue)) {
                                return;
                            }
                            Gson gson = new Gson();
                            PollingOfficerPositionResult result;
                            try {
                                result = gson.fromJson(responseValue, PollingOfficerPositionResult.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                return;
                            }
                            // Every level of the result is checked because any of them can be
                            // absent in the parsed JSON.
                            if (result != null && result.isSuccess() && result.getData() != null && result.getData().getHasmember() != null) {
                                LogUtil.logp("公众端更新警察位置成功!");
                                if (account != null) {
                                    try {
                                        // Coordinates arrive as strings. A null or non-numeric
                                        // value throws here and is caught below, which leaves the
                                        // previous officer position unchanged.
                                        double latitude = Double.parseDouble(result.getData().getHasmember().getLatitude());
                                        double longitude = Double.parseDouble(result.getData().getHasmember().getLongitude());
                                        LatLng latLng = new LatLng(latitude, longitude);
                                        account.setOfficerLatLng(latLng);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Starts the Baidu client and then requests a fix; results reach the listener installed in
     * initLocate.
     */
    public void startLocate() {
        LogUtil.logp("开始定位!");
        BaiduMapUtil.startLocate();
        BaiduMapUtil.requestLocation();
    }

    public void stopLocate() {
        BaiduMapUtil.stopClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the last fix only when the account holds one.
        Account account = AccountContext.getAccount();
        if (account != null && account.getLocationLatLng() != null) {
            BaiduMapUtil.saveLocation(account.getLocationLatLng());
        }
    }


    /**
     * Walks every running app process and returns true if any name equals processName exactly. The
     * loop does not stop at the first match.
     */
    public static boolean isProcessRunning(Context context, String processName) {

        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

}
