/*
 * Draws a switch as a track, a label and a round knob, and turns touch gestures into a checked
 * state. onTouchEvent records the finger position and decides the state on release. onDraw reads
 * checked, sliding and knobX to place everything.
 */
package com.ellafen.ddcallpolice02.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellafen.ddcallpolice02.R;

/**
 * A slide switch: the knob is dragged from the left end to the right; released past the middle
 * the switch turns on and tells its listener. setChecked changes the state without telling it.
 */
public class WiperSwitch extends View {

    private final Bitmap onBackground;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private boolean sliding;
    private float knobX;
    private OnChangedListener listener;

    public WiperSwitch(Context context) {
        this(context, null);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bitmap for the on track, stretched over the whole view when drawn.
        onBackground = BitmapFactory.decodeResource(getResources(), R.drawable.on);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The knob jumps to the touch point at once, so the gesture may start anywhere,
                // not just on the knob.
                sliding = true;
                knobX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                knobX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // Only a release at or past the middle turns it on: with width 300, a release at x
                // 150 gives on. A cancel, or a release left of the middle, gives off even when it
                // was on, and the listener hears of the change.
                boolean now = event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() / 2f;
                if (now != checked) {
                    checked = now;
                    if (listener != null) {
                        listener.OnChanged(this, checked);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        RectF track = new RectF(0, 0, w, h);
        if (checked) {
            canvas.drawBitmap(onBackground, null, track, null);
        } else {
            paint.setColor(Color.rgb(0xB0, 0xBE, 0xC5));
            canvas.drawRoundRect(track, h / 2, h / 2, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.35f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(checked ? "报警中" : "滑动报警 >>", w / 2, h / 2 + paint.getTextSize() / 3, paint);
        float radius = h / 2 - 4;
        // While sliding, the knob follows the finger, clamped to the track: h 60 gives radius 26
        // and x between 30 and w minus 30. Those are the same places the knob rests at when off
        // and on.
        float x = sliding ? Math.max(radius + 4, Math.min(w - radius - 4, knobX)) : (checked ? w - h / 2 : h / 2);
        paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        canvas.drawCircle(x, h / 2, radius, paint);
    }

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }
}
