/*
 * Implements a hold-to-talk voice page. A long press on the record button starts an MP3 recording
 * into a new file under external storage, starts the timer and the wave views, and places a bitmap
 * copy of the button in a window overlay. Touch events on the same button move that overlay
 * vertically between the button's top and the trash icon's bottom. Releasing over the trash
 * deletes the file, releasing elsewhere uploads it through the host's presenter, and a cancelled
 * gesture deletes it. The draggable flag links the long-press and touch handlers, and
 * retrieveNormal restores the idle layout after either ending.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class VoiceCallPager extends CallMethodBasePager {

    @Bind(R.id.iv_switch_pic)
    ImageView ivSwitchPic;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.iv_switch_word)
    ImageView ivSwitchWord;
    @Bind(R.id.tv_recorder_tip1)
    TextView tvRecorderTip1;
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
     * Created on each long press and set to null when the recording ends on release or cancel.
     */
    private MP3Recorder mRecorder;
    private File voiceFile;
    /**
     * The directory path ends with a separator, and the file name is appended to it on each
     * recording.
     */
    private String filePath = Environment.getExternalStorageDirectory() + File.separator + "DD_Voice" + File.separator;
    private ImageView mIvDraggable;
    private WindowManager windowManager;
    private WindowManager.LayoutParams draggableParams;
    /**
     * Set only after the recorder has started. While it is false, movetoTrash ignores events and
     * returns false.
     */
    private boolean draggable = false;
    /**
     * These limits are window Y positions fixed by prepareDrag, and the overlay's y must stay
     * strictly between them.
     */
    private int maxDragY;
    private int minDragY;
    private boolean refresh;

    public VoiceCallPager(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        mRoot = View.inflate(mActivity, R.layout.pager_voice_call, null);
        // Fills every @Bind field and wires the handlers, so initView must run before any handler
        // fires.
        ButterKnife.bind(this, mRoot);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_switch_word)
    void switchWord() {
        mHost.next();
    }

    @OnClick(R.id.iv_switch_pic)
    void switchPic() {
        mHost.former();
    }

    @OnClick(R.id.iv_cancel)
    void cancelCalling() {
        cancelThis();
    }

    /**
     * Returning true consumes the long press. If start throws, the trash area is hidden again and
     * false is returned with draggable still false, so the later touches do nothing.
     */
    @OnLongClick(R.id.iv_voice_record)
    boolean startRecord() {
        vLine.setVisibility(View.VISIBLE);
        ivTrash.setVisibility(View.VISIBLE);
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // A random name gives each recording its own file.
        voiceFile = new File(filePath, generateFileName());
        LogUtil.logi("录音文件路径：" + voiceFile.getAbsolutePath());
        mRecorder = new MP3Recorder(voiceFile);
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // 录音失败
            vLine.setVisibility(View.INVISIBLE);
            ivTrash.setVisibility(View.INVISIBLE);
            return false;
        }
        //震动提醒
        CommonUtils.vibrate(mActivity);
        // 开始计时
        tvTimeCounter.setBase(SystemClock.elapsedRealtime());
        tvTimeCounter.start();

        // The flag is raised after the recorder has started, so movetoTrash only stops a recorder
        // that is running.
        draggable = true;
        prepareDrag();
        return true;
    }

    /**
     * 测量和获取必要的图像和显示信息，准备进行拖动操作
     */
    private void prepareDrag() {
        // 开始声音波动动画
        ivVoiceRecord.setVisibility(View.INVISIBLE);
        tvRecorderTip1.setVisibility(View.INVISIBLE);
        tvRecorderTip2.setText("下拉松手删除");
        vwv1.setVisibility(View.VISIBLE);
        tvTimeCounter.setVisibility(View.VISIBLE);
        vwv2.setVisibility(View.VISIBLE);
        vwv1.setRecorder(mRecorder);
        vwv2.setRecorder(mRecorder);

        // 抓图制作一个拖动的view跟着手移动
        ivVoiceRecord.destroyDrawingCache();
        ivVoiceRecord.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(ivVoiceRecord.getDrawingCache());
        // 记录移动的view在窗口中的原始位置，作为向上移动的限制
        int[] recordLoc = new int[2];
        ivVoiceRecord.getLocationInWindow(recordLoc);
        // Example: a button top of 900, and a trash top of 1300 with height 100, gives minDragY
        // 900 and maxDragY 1400.
        minDragY = recordLoc[1];
        // 垃圾桶底部作为向下移动的限制
        int[] trashLoc = new int[2];
        ivTrash.getLocationInWindow(trashLoc);
        maxDragY = trashLoc[1] + ivTrash.getHeight();
        startDrag(bm, recordLoc[0], recordLoc[1]);
    }

    /**
     * 开始拖动view
     */
    private void startDrag(Bitmap bm, int left, int top) {
        draggableParams = new WindowManager.LayoutParams();
        // 新的图层定位为左上角的坐标
        draggableParams.gravity = Gravity.TOP | Gravity.LEFT;
        // 设置新的图层的初始x,y为旧的view的位置
        draggableParams.x = left;
        draggableParams.y = top;
        // 设置新的图层为wrap_content
        draggableParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        draggableParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 新的图层不获取焦点、不接收触摸，并保持屏幕常亮
        draggableParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        draggableParams.format = PixelFormat.TRANSLUCENT;
        draggableParams.windowAnimations = 0;

        // 新的view，取代旧的view
        ImageView iv = new ImageView(mActivity);
        iv.setImageBitmap(bm);
        // The window manager is fetched once and reused by movetoTrash and retrieveNormal.
        if (windowManager == null) {
            windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        }
        // 显示这个新的view
        windowManager.addView(iv, draggableParams);
        mIvDraggable = iv;
    }

    /**
     * 录音开始后让拖动的view跟随手指移动，松手时上传或删除录音
     */
    @OnTouch(R.id.iv_voice_record)
    boolean movetoTrash(MotionEvent event) {
        if (draggable && event.getAction() == MotionEvent.ACTION_DOWN) {
        }
        if (draggable && event.getAction() == MotionEvent.ACTION_MOVE) {
            // This centres the overlay on the finger. Example: rawY 1200 and button height 200
            // give moveto 1100, which is inside 900 to 1400, so y becomes 1100. A value outside
            // that range keeps the previous y.
            int moveto = (int) (event.getRawY() - ivVoiceRecord.getHeight() / 2);
            if (moveto > minDragY && moveto < maxDragY) {
                draggableParams.y = moveto;
            }
            windowManager.updateViewLayout(mIvDraggable, draggableParams);
        }
        if (draggable && event.getAction() == MotionEvent.ACTION_UP) {
            // The timer and recorder are stopped and the flag cleared before the file is judged,
            // so the upload or delete sees a finished recording.
            tvTimeCounter.stop();
            draggable = false;
            mRecorder.stop();
            mRecorder = null;
            // 如果不在删除区域就上传，反之删除
            if (!shouldCancel(event.getRawY())) {
                uploadVoiceFile();
            } else {
                voiceFile.delete();
                mHost.toastShort("录音已取消...");
            }
            retrieveNormal();
        }
        // 触摸事件被取消
        if (draggable && event.getAction() == MotionEvent.ACTION_CANCEL) {
            tvTimeCounter.stop();
            draggable = false;
            mRecorder.stop();
            mRecorder = null;
            voiceFile.delete();
            mHost.toastShort("录音已取消...");
            retrieveNormal();
        }
        // Returns false both before a recording and after it ends, which leaves the button's
        // normal touch handling in place.
        return draggable;
    }

    /**
     * 判断是不是应该取消
     */
    private boolean shouldCancel(float y) {
        // 判断y是否落在垃圾桶区域内（上下各留出一定余量）
        int[] loc = new int[2];
        ivTrash.getLocationInWindow(loc);
        int offset = 10;
        // Example: a trash top of 1300 and height 100 with offset 10 cancel when y is strictly
        // between 1290 and 1410.
        return y > loc[1] - offset && y < loc[1] + ivTrash.getHeight() + offset;
    }

    /**
     * 复原拖动
     */
    private void retrieveNormal() {
        // 恢复到初始化状态
        tvRecorderTip2.setText("按住说话");
        ivVoiceRecord.setVisibility(View.VISIBLE);
        tvRecorderTip1.setVisibility(View.VISIBLE);
        vwv1.setVisibility(View.INVISIBLE);
        tvTimeCounter.setVisibility(View.INVISIBLE);
        vwv2.setVisibility(View.INVISIBLE);
        // 停止声音波形变化
        vwv1.removeRecorder();
        vwv2.removeRecorder();
        // 删除复制的view
        if (mIvDraggable != null) {
            windowManager.removeView(mIvDraggable);
            mIvDraggable = null;
        }
        vLine.setVisibility(View.INVISIBLE);
        ivTrash.setVisibility(View.INVISIBLE);
    }

    private void uploadVoiceFile() {
        Account account = AccountContext.getAccount();
        // With no account a toast is shown, and the recorded file is left on disk.
        if (account == null) {
            mHost.toastShort(R.string.unlogedin_tip);
        } else {
            mHost.getPresenter().uploadVoiceFile(new File[]{voiceFile});
        }
    }

    private String generateFileName() {
        // The file name is a random UUID followed by the .mp3 extension.
        return UUID.randomUUID().toString() + ".mp3";
    }

}
