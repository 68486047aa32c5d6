/*
 * Voice and call panel. Its buttons request a one-key call, move on to the camera panel, or close
 * the panel, and holding the record button records an MP3 into a timestamped file. While
 * recording, a snapshot of the button floats in an overlay window that follows the finger between
 * the trash icon and the button. On release the recording is uploaded, deleted as too short, or
 * deleted when let go near the trash. The draggable flag, set by startRecord and cleared on
 * release or cancel, gates movetoTrash.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.bean.Account;
import com.ellafen.ddcallpolice02.support.AccountContext;
import com.ellafen.ddlibrary.ui.widget.VolumeWaveView;
import com.ellafen.ddlibrary.utils.CommonUtils;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.ellafen.ddlibrary.utils.ToastUtils;
import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CallPager extends CallMethodBasePager {
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.tv_time_counter)
    Chronometer tvTimeCounter;
    @Bind(R.id.vwv1)
    VolumeWaveView vwv1;
    @Bind(R.id.vwv2)
    VolumeWaveView vwv2;
    @Bind(R.id.tv_recorder_tip2)
    TextView tvRecorderTip2;
    @Bind(R.id.iv_voice_record)
    ImageView ivVoiceRecord;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.iv_trash)
    ImageView ivTrash;

    /**
     * Created anew for each recording and set to null once it is stopped.
     */
    private MP3Recorder mRecorder;
    private File voiceFile;
    /**
     * True only between a successful startRecord and the release or cancel that follows it.
     */
    private boolean draggable = false;

    /**
     * Recordings go into a folder directly under the external storage root.
     */
    private String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "DD_Voice" + File.separator;

    public CallPager(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        mRoot = View.inflate(mActivity, R.layout.pager_call, null);
        ButterKnife.bind(this, mRoot);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_camera_call)
    void cameraCall() {
        // Without a logged-in account, the tip is shown and the whole activity finishes instead of
        // moving on.
        Account account = AccountContext.getAccount();
        if (account == null) {
            ToastUtils.toastShort(mActivity, mActivity.getResources().getString(R.string
                    .unlogedin_tip));
            mActivity.finish();
        } else {
            CameraPager cp = new CameraPager(mActivity);
            mHost.nextStep(cp);
        }
    }

    @OnClick(R.id.iv_oneKey_call)
    void oneKeyCall() {
        Account account = AccountContext.getAccount();
        if (account == null) {
            ToastUtils.toastShort(mActivity, mActivity.getResources().getString(R.string
                    .unlogedin_tip));
            mActivity.finish();
        } else {
            mHost.getPresenter().oneKeyCallPolice();
        }
    }

    @OnClick(R.id.iv_cancel)
    void cancelCalling() {
        cancelThis();
    }

    @OnClick(R.id.txt_back)
    void cancelBack() {
        cancelThis();
    }

    @OnLongClick(R.id.iv_voice_record)
    boolean startRecord() {
        // The tip is centered and shifted 100 pixels up, and the trash target is revealed before
        // recording starts.
        Toast toast = Toast.makeText(mActivity, "向上滑动，取消语音报警", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -100);
        toast.show();
        vLine.setVisibility(View.VISIBLE);
        ivTrash.setVisibility(View.VISIBLE);
        //创建一个文件夹
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        voiceFile = new File(filePath, generateFileName());
        LogUtil.logi("录音文件路径：" + voiceFile.getAbsolutePath());
        // If start throws, the revealed trash target is hidden again and draggable stays false.
        // The false result leaves the long press unconsumed.
        mRecorder = new MP3Recorder(voiceFile);
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            vLine.setVisibility(View.INVISIBLE);
            ivTrash.setVisibility(View.INVISIBLE);
            return false;
        }
        CommonUtils.vibrate(mActivity);
        // Resetting the base to now makes the chronometer count from 00:00.
        tvTimeCounter.setBase(SystemClock.elapsedRealtime());
        tvTimeCounter.start();
        draggable = true;
        prepareDrag();

        return true;
    }

    private void prepareDrag() {
        // The real button is hidden and the overlay snapshot takes its place during the drag. Both
        // wave views read volume from the current recorder.
        ivVoiceRecord.setVisibility(View.INVISIBLE);
        tvRecorderTip2.setText("上移松手删除");
        vwv1.setVisibility(View.VISIBLE);
        tvTimeCounter.setVisibility(View.VISIBLE);
        vwv2.setVisibility(View.VISIBLE);
        vwv1.setRecorder(mRecorder);
        vwv2.setRecorder(mRecorder);
        // Destroying the old cache first makes getDrawingCache produce a fresh snapshot of the
        // button.
        ivVoiceRecord.destroyDrawingCache();
        ivVoiceRecord.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(ivVoiceRecord.getDrawingCache());
        int[] loc = new int[2];
        ivVoiceRecord.getLocationInWindow(loc);

        maxDragY = loc[1];//ivVoiceRecord在窗口中的y轴坐标

        int[] loc2 = new int[2];//约束回收图片出现的范围
        ivTrash.getLocationInWindow(loc2);
        // Example: trash at y 400 with height 80 gives minDragY 380, and with the button at y 900
        // the overlay moves strictly between 380 and 900.
        minDragY = loc2[1] - ivTrash.getHeight() / 4;
        startDrag(bm, loc[0], loc[1]);
    }

    private WindowManager.LayoutParams draggableParams;
    private WindowManager windowManager;
    private ImageView mIvDraggable;
    private int maxDragY, minDragY;

    private void startDrag(Bitmap bm, int left, int top) {
        draggableParams = new WindowManager.LayoutParams();
        draggableParams.gravity = Gravity.TOP | Gravity.LEFT;
        draggableParams.x = left;
        draggableParams.y = top;
        draggableParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        draggableParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Because the overlay is not touchable, the finger's events keep reaching the record
        // button underneath, which drives the drag. The screen stays on while recording.
        draggableParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        draggableParams.format = PixelFormat.TRANSLUCENT;
        draggableParams.windowAnimations = 0;
        ImageView iv = new ImageView(mActivity);
        iv.setImageBitmap(bm);
        // The window manager is fetched once and reused by later recordings and by retrieveNormal.
        if (windowManager == null)
            windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, draggableParams);
        mIvDraggable = iv;
    }

    @OnTouch(R.id.iv_voice_record)
    boolean movetoTrash(MotionEvent e) {
        if (draggable && e.getAction() == MotionEvent.ACTION_DOWN) {

        }
        if (draggable && e.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: rawY 600 and a button height of 120 give 660, which is inside the bounds,
            // so the overlay moves to 660. Outside the bounds the overlay keeps its last y.
            int moveto = (int) (e.getRawY() + ivVoiceRecord.getHeight() / 2);
            if (moveto > minDragY && moveto < maxDragY) {
                draggableParams.y = moveto;
            }
            windowManager.updateViewLayout(mIvDraggable, draggableParams);
        }
        if (draggable && e.getAction() == MotionEvent.ACTION_UP) {
            tvTimeCounter.stop();
            draggable = false;
            mRecorder.stop();
            mRecorder = null;
            // The chronometer shows MM:SS, so readings 00:00 to 00:02 mean under three seconds,
            // and such recordings are deleted rather than sent.
            if (!tvTimeCounter.getText().toString().equals("00:00")
                    && !tvTimeCounter.getText().toString().equals("00:01")
                    && !tvTimeCounter.getText().toString().equals("00:02")) {
                if (!shouldCancel(e.getRawY())) {
                    uploadVoiceFile();// 提交报警信息
                } else {
                    voiceFile.delete();
                    mHost.toastShort("录音已取消...");
                }
            } else {
                voiceFile.delete();
                Toast toast = Toast.makeText(mActivity, "语音时长过短,请重新录音",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, -100);
                toast.show();
            }
            retrieveNormal();

        }
        // A cancelled gesture deletes the file whatever the recording's length.
        if (draggable && e.getAction() == MotionEvent.ACTION_CANCEL) {
            ivVoiceRecord.setImageResource(R.drawable.voice_call);
            tvTimeCounter.stop();
            draggable = false;
            mRecorder.stop();
            mRecorder = null;
            voiceFile.delete();
            mHost.toastShort("录音已取消...");
            retrieveNormal();
        }
        // Events are consumed only while recording. The release or cancel that ends it returns
        // false, because draggable was just cleared.
        return draggable;
    }

    /**
     * Example: trash top at 400 and height 80 give a limit of 450 with the 10 pixel offset, so
     * releasing at rawY 430 cancels and releasing at 500 sends.
     */
    private boolean shouldCancel(float y) {
        int[] loc = new int[2];
        ivTrash.getLocationInWindow(loc);
        int offset = 10;
        return y < loc[1] + ivTrash.getHeight() / 2 + offset;
    }

    private void retrieveNormal() {
        tvRecorderTip2.setText("按住说话");
        ivVoiceRecord.setVisibility(View.VISIBLE);
        vwv1.setVisibility(View.INVISIBLE);
        tvTimeCounter.setVisibility(View.INVISIBLE);
        vwv2.setVisibility(View.INVISIBLE);
        vwv1.removeRecorder();
        vwv2.removeRecorder();
        // The null check and reset keep the overlay from being removed twice.
        if (mIvDraggable != null) {
            windowManager.removeView(mIvDraggable);
            mIvDraggable = null;
        }
        vLine.setVisibility(View.INVISIBLE);
        ivTrash.setVisibility(View.INVISIBLE);
    }

    private void uploadVoiceFile() {
        Account account = AccountContext.getAccount();
        // When the account is gone, the file is neither sent nor deleted.
        if (account == null) {
            mHost.toastShort(R.string.unlogedin_tip);
        } else {
            mHost.getPresenter().uploadVoiceFile(new File[]{voiceFile});
        }
    }

    private String generateFileName() {
        // Names have one-second resolution, so two recordings started in the same second get the
        // same file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date) + ".mp3";
    }

    private Handler handler = new Handler();
}
