/*
 * Draws a month's day numbers in a grid and maps taps back to days. year and month are the only
 * changing state, and move shifts them. Drawing and touch both place day d in cell firstColumn() +
 * d - 1, and selectable decides which days are active.
 */
package com.ellafen.ddlibrary.ui.widget.calendarCard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * One month as a 7 x 6 grid, Monday first. Days from today up to maxTime ("yyyy-MM-dd") can be
 * tapped; leftSlide and rightSlide show the month before or after.
 */
public class CalendarCard extends View {

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final OnCellClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CustomDate maxDate;
    private int year;
    private int month;

    public CalendarCard(Context context, String maxTime, OnCellClickListener listener) {
        super(context);
        this.listener = listener;
        // A maxTime that cannot be parsed leaves maxDate null, which puts no upper limit on
        // selectable days.
        this.maxDate = parse(maxTime);
        CustomDate today = CustomDate.today();
        year = today.getYear();
        month = today.getMonth();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static CustomDate parse(String time) {
        try {
            // Splits on runs of non-digits and takes the first three numbers. Null input, fewer
            // than three numbers, or a leading non-digit, which leaves an empty first part, all
            // throw and so return null.
            String[] parts = time.trim().split("[^0-9]+");
            return new CustomDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void leftSlide() {
        move(-1);
    }

    public void rightSlide() {
        move(1);
    }

    private void move(int months) {
        // Calendar does the carry, so moving forward from month 12 gives month 1 of the next year;
        // Calendar counts months from 0, hence the + 1.
        Calendar c = new CustomDate(year, month, 1).toCalendar();
        c.add(Calendar.MONTH, months);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        invalidate();
        if (listener != null) {
            listener.changeDate(new CustomDate(year, month, 1));
        }
    }

    private int firstColumn() {
        return new CustomDate(year, month, 1).getWeek() - 1;
    }

    private boolean selectable(CustomDate date) {
        // toCalendar clears the time fields, so the after check compares whole days and maxDate
        // itself stays selectable.
        return DateUtil.getDayOffset(date) >= 0 && (maxDate == null || !date.toCalendar().after(maxDate.toCalendar()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        paint.setTextSize(cellH * 0.4f);
        int days = new CustomDate(year, month, 1).toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // Six rows always suffice: the latest possible cell is column 6 plus day 31 minus 1,
            // which is 36, in row 5.
            int cell = firstColumn() + day - 1;
            paint.setColor(selectable(new CustomDate(year, month, day)) ? Color.rgb(0x21, 0x21, 0x21) : Color.LTGRAY);
            canvas.drawText(String.valueOf(day), (cell % COLUMNS + 0.5f) * cellW, (cell / COLUMNS + 0.65f) * cellH, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
            int row = (int) (event.getY() / (getHeight() / (float) ROWS));
            // Reverses the drawing formula: if the 1st falls on a Wednesday, firstColumn is 2, and
            // row 1, column 4 gives day 10. Cells before the 1st or after the last day fall
            // outside 1 to days and are ignored.
            int day = row * COLUMNS + column - firstColumn() + 1;
            int days = new CustomDate(year, month, 1).toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day >= 1 && day <= days && listener != null) {
                CustomDate date = new CustomDate(year, month, day);
                if (selectable(date)) {
                    listener.clickDate(date);
                }
            }
        }
        // Always true, so the view keeps receiving the gesture until the up event it acts on.
        return true;
    }

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }
}
