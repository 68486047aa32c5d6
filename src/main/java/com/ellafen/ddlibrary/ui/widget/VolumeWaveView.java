/*
 * Draws a scrolling bar chart of recorder volume. While a recorder is attached, refreshTask
 * invalidates the view and reposts itself every mSampleRate milliseconds. Each onDraw reads one
 * volume sample, puts it at index 0 of yOffsetQueue after shifting older bars one slot left, and
 * draws every bar centred vertically. removeRecorder stops the loop and clears the queue, so the
 * next recorder starts from flat bars.
 */
package com.ellafen.ddlibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ellafen.ddlibrary.R;
import com.czt.mp3recorder.MP3Recorder;

public class VolumeWaveView extends View{
    private static final int DEFAULT_STRIPE_COLOR = Color.parseColor("#4D5D83");
    private static final int DEFAULT_STRIPE_SPACING = 2;
    private static final int DEFAULT_STRIPE_WIDTH = 2;
    private static final float DEFAULT_SCALE = 1f;
    private static final int DEFAULT_SAMPLE_RATE = 300;
    private static final int DEFAULT_MIN_STRIPE_HEIGHT = 2;
    /**
     * Volume at which a bar reaches the full view height when mScale is 1. A larger mScale makes
     * bars taller for the same volume.
     */
    private static final int VOLUME_SUPREMUM = 2000;

    // 条的颜色
    private int mStripeColor = DEFAULT_STRIPE_COLOR;
    // 条的间隔
    private int mStripeSpacing = DEFAULT_STRIPE_SPACING;
    // 条的宽度
    private int mStripeWidth = DEFAULT_STRIPE_WIDTH;
    // 条的最小高度
    private int mStripeMinHeight = DEFAULT_MIN_STRIPE_HEIGHT;
    // 缩放比例
    private float mScale = DEFAULT_SCALE;
    // 刷新的采样率
    private int mSampleRate = DEFAULT_SAMPLE_RATE;

    private Context mContext;
    private Paint mPaint;
    private int mHeight;
    private int mWidth;
    private MP3Recorder mRecorder;
    /**
     * Top y of each bar, with the newest at index 0. Its length is fixed on the first draw; for
     * example, width 200 with stripe width 2 and spacing 2 gives 50 bars.
     */
    private int[] yOffsetQueue;

    /**
     * refreshTask reposts itself only while this is true, so clearing it ends the loop at the next
     * run.
     */
    private boolean refresh = false;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (refresh) {
                invalidate();
                postDelayed(refreshTask, mSampleRate);
            }
        }
    };

    public VolumeWaveView(Context context) {
        this(context, null, 0);
    }

    public VolumeWaveView(final Context context, final AttributeSet attrs,
                          final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mStripeColor);
        mPaint.setStrokeWidth(mStripeWidth);
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.VolumeWaveView, defStyle, 0);
        mStripeSpacing = ta.getDimensionPixelSize(
                R.styleable.VolumeWaveView_stripeSpacing, DEFAULT_STRIPE_SPACING);
        mStripeColor = ta.getColor(
                R.styleable.VolumeWaveView_stripeColor, DEFAULT_STRIPE_COLOR);
        mStripeWidth = ta.getInteger(
                R.styleable.VolumeWaveView_stripeWidth, DEFAULT_STRIPE_WIDTH);
        mScale = ta.getFloat(
                R.styleable.VolumeWaveView_scale, DEFAULT_SCALE);
        mSampleRate = ta.getInteger(
                R.styleable.VolumeWaveView_sampleRate, DEFAULT_SAMPLE_RATE);
        ta.recycle();
        // 应用从属性中读取的颜色和宽度
        mPaint.setColor(mStripeColor);
        mPaint.setStrokeWidth(mStripeWidth);
    }

    public VolumeWaveView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置要从中读取的录音机
     *
     */
    public void setRecorder(MP3Recorder recorder) {
        mRecorder = recorder;
        startTracking();
    }

    /**
     * 移除录音机引用
     *
     */
    public void removeRecorder() {
        this.mRecorder = null;
        refresh = false;
        yOffsetQueue = null;
        removeCallbacks(refreshTask);
    }

    /**
     * 启动音频轨道
     */
    private void startTracking() {
        refresh = true;
        post(refreshTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRecorder != null) {
            // Size is read on the first draw with a recorder, once layout has given the view a
            // size, and is kept for later frames.
            if (mHeight == 0 || mWidth == 0) {
                mHeight = getHeight();
                mWidth = getWidth();
            }
            if (yOffsetQueue == null) {
                yOffsetQueue = new int[mWidth / (mStripeWidth + mStripeSpacing)];
                for (int i = 0; i < yOffsetQueue.length; i++) {
                    yOffsetQueue[i] = mHeight / 2;
                }
            }

            // Walking from the end down means each slot takes its left neighbour's old value, and
            // the oldest bar drops off the last index.
            for (int i = yOffsetQueue.length - 1; i > 0; i--) {
                yOffsetQueue[i] = yOffsetQueue[i - 1];
            }
            int amp = mRecorder.getVolume();
            // Example: height 100, scale 1 and volume 1000 give 1000*1*100/2000 = 50 px. A volume
            // of 10 gives 0, which is raised to the 2 px minimum. The product is computed in
            // float, so the cast only truncates the result.
            int yOffset = (int) (amp * mScale * mHeight / VOLUME_SUPREMUM);
            if (yOffset < mStripeMinHeight) {
                yOffset = mStripeMinHeight;
            }
            // Converts bar height to the bar's top y so the bar is centred: 50 px in a 100 px view
            // gives top 25, and the line runs from 25 to 75.
            yOffset = (mHeight - yOffset) / 2;
            yOffsetQueue[0] = yOffset;
            for (int i = 0; i < yOffsetQueue.length; i++) {
                // Bar i's centre x sits i steps of stripe width plus spacing in from the right
                // edge. With width 200, stripe 2 and spacing 2, bar 0 is at 197 and bar 1 at 193.
                int xOffset = mWidth
                        - mStripeWidth / 2
                        - mStripeSpacing
                        - (mStripeWidth + mStripeSpacing) * i;
                canvas.drawLine(xOffset, yOffsetQueue[i], xOffset, mHeight
                        - yOffsetQueue[i], mPaint);
            }
        }

    }

}
