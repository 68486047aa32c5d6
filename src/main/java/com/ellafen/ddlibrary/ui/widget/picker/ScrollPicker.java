/*
 * Draws five rows of a DataSet around the selected index and changes that index from touch. A drag
 * sets selected to the index at touch-down minus the rows travelled, firing onSelectChange on each
 * change. Lifting the finger goes through setDefault, so onSelected fires on every release, even
 * when the choice did not change. setData resets the choice to 0 without any callback.
 */
package com.ellafen.ddlibrary.ui.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of texts from a DataSet: the chosen entry is in the middle, dragging up or down moves
 * the choice by one row per row height (onSelectChange), and letting go chooses it (onSelected).
 * setDefault chooses an entry as if the user had.
 */
public class ScrollPicker extends View {

    /**
     * Odd, so the middle row (VISIBLE_ROWS / 2 = 2) has two rows above and two below.
     */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DataSet<?> data;
    private int selected;
    private float downY;
    /**
     * The selection at touch-down; moves are measured from it, not from the previous move.
     */
    private int downSelected;
    private OnSelectListener listener;

    public ScrollPicker(Context context) {
        this(context, null);
    }

    public ScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(DataSet<?> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDefault(int index) {
        // Out-of-range indexes are ignored silently, with no callback.
        if (data == null || index < 0 || index >= data.getCount()) {
            return;
        }
        selected = index;
        invalidate();
        if (listener != null) {
            listener.onSelected(index, data.getString(index));
        }
    }

    public int getSelected() {
        return selected;
    }

    private float rowHeight() {
        // Before layout the height is 0, so a 40 dp row is used instead.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries the picker takes no touches, which also keeps clamp from running with a
        // count of 0.
        if (data == null || data.getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging down moves to earlier entries. For example, with 40 px rows a drag of
                // 90 px down gives round(2.25) = 2, so the choice goes back two rows.
                int now = clamp(downSelected - Math.round((event.getY() - downY) / rowHeight()));
                if (now != selected) {
                    selected = now;
                    invalidate();
                    if (listener != null) {
                        listener.onSelectChange(selected, data.getString(selected));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Under a quarter row of travel, no move changed the choice, because the rounded
                // row count stayed 0. For example, with 40 px rows a tap at y 130 is row
                // floor(3.25) = 3, one below the middle, so selected grows by 1.
                if (Math.abs(event.getY() - downY) < rowHeight() / 4) {
                    // a tap on a row above or below the middle chooses that row
                    selected = clamp(selected + (int) Math.floor(event.getY() / rowHeight()) - VISIBLE_ROWS / 2);
                }
                // Both drags and taps go through setDefault, so onSelected always reports the
                // final choice.
                setDefault(selected);
                return true;
            default:
                return true;
        }
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(data.getCount() - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float row = rowHeight();
        paint.setColor(Color.rgb(0xE3, 0xEE, 0xFA));
        // The highlight band covers the middle slot, from 2 rows to 3 rows down.
        canvas.drawRect(0, row * (VISIBLE_ROWS / 2), getWidth(), row * (VISIBLE_ROWS / 2 + 1), paint);
        for (int i = -VISIBLE_ROWS / 2; i <= VISIBLE_ROWS / 2; i++) {
            int index = selected + i;
            // Near the start or end of the data, the slots beyond it are left blank.
            if (index < 0 || index >= data.getCount()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.rgb(0x1E, 0x5A, 0xB4) : Color.GRAY);
            paint.setTextSize(row * (i == 0 ? 0.45f : 0.38f));
            // Offset i is drawn in slot i + 2, so i = -2 lands in the top slot.
            canvas.drawText(data.getString(index), getWidth() / 2f, row * (i + VISIBLE_ROWS / 2 + 0.65f), paint);
        }
    }

    public interface OnSelectListener {
        /**
         * id is the index into the DataSet.
         */
        void onSelected(int id, String text);

        void onSelectChange(int id, String text);
    }
}
