/*
 * Draws a centered horizontal row of equal-sized dots, one per page, with one dot filled in the
 * selected color. Radius, gap and both colors are read from XML attributes when the view is built.
 * setHintCount then fixes the row length and setHintSelectedIndex picks the dot, and each call
 * repaints. Call setHintCount first, since the index is checked against the current count.
 */
package com.ellafen.bannerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p/>
 * 自定义类，用来展示提示点
 */
public class HintView extends View {

    //默认提示点半径
    private static final int HINT_RADIUS_DEFAULT = 10;
    //默认提示点直接的间距
    private static final int HINT_SPACE_DEFAULT = 10;
    //默认选中颜色
    private static final int HINT_SELECTED_COLOR_DEFAULT = Color.parseColor("#FFFFFFFF");
    //默认未选中颜色
    private static final int HINT_UNSELECTED_COLOR_DEFAULT = Color.parseColor("#66FFFFFF");

    //提示点半径
    private float hintRadius;
    //提示点间间隔
    private float hintSpace;
    //提示点的数量
    private int hintCount;
    //选中位置
    private int hintSelectedIndex;
    //选中颜色
    private int hintSelectedColor;
    //默认颜色
    private int hintUnselectedColor;
    //选中画笔
    private Paint hintSelectedPaint;
    //未选中画笔
    private Paint hintUnselectedPaint;
    // view的长和宽
    private int mHeight;
    /**
     * Size is cached on the first draw; both values are read again only while either is still
     * zero.
     */
    private int mWidth;
    // 点集合总长度
    private float contentLength;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Attributes missing from the XML fall back to the constants above. The dimension defaults are
     * used as raw pixels, since getDimension returns the given default unchanged.
     */
    private void initView(AttributeSet attrs) {
        //此处用来获取属性值，使用户对点的大小、间距、色值可以自定义
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.HintView);
        hintRadius = type.getDimension(R.styleable.HintView_hint_radius, HINT_RADIUS_DEFAULT);
        hintSpace = type.getDimension(R.styleable.HintView_hint_space, HINT_SPACE_DEFAULT);
        hintSelectedColor = type.getInt(R.styleable.HintView_hint_selected, HINT_SELECTED_COLOR_DEFAULT);
        hintUnselectedColor = type.getInt(R.styleable.HintView_hint_unselected, HINT_UNSELECTED_COLOR_DEFAULT);
        // The TypedArray goes back to the pool once all four values are read, so it must not be
        // touched afterwards.
        type.recycle();

        hintSelectedPaint = new Paint();
        hintSelectedPaint.setAntiAlias(true);
        hintSelectedPaint.setColor(hintSelectedColor);

        hintUnselectedPaint = new Paint();
        hintUnselectedPaint.setAntiAlias(true);
        hintUnselectedPaint.setColor(hintUnselectedColor);
    }

    /**
     * @param count 设置提示点的个数
     */
    public void setHintCount(int count) {
        hintCount = count;
        // Row width is count diameters plus count-1 gaps. For example, count 3, radius 10 and
        // space 10 give 60 + 20 = 80.
        contentLength = hintRadius * count * 2 + hintSpace * (count - 1);
        invalidate();
    }

    /**
     * 设置选中位置
     *
     * @param index 选中位置
     */
    public void setHintSelectedIndex(int index) {
        // Index must lie in 0..hintCount-1, so before any count is set (0) every index throws.
        if (index < 0)
            throw new IllegalArgumentException(String.format("index: %d, selected index cannot smaller than 0", index));
        if (hintCount <= index)
            throw new IndexOutOfBoundsException(String.format("selected index: %d, index: %d, selected index cannot be out of count", hintCount, index));
        hintSelectedIndex = index;
        //重绘
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a positive count has been set.
        if (hintCount > 0) {
            if (mHeight == 0 || mWidth == 0) {// 对高度、宽度赋值以及对其边界初始值设定
                mHeight = getHeight();
                mWidth = getWidth();
            }

            float offsetY;
            float offsetX;
            float space = hintSpace;
            float radius = hintRadius;
            // Left edge of the centered row plus one radius gives the first center. With width 200
            // and a row of 80, (200-80)/2 + 10 = 70.
            float startOffsetX = (mWidth - contentLength) / 2 + radius;
            offsetY = mHeight / 2;
            Paint paint;
            // 绘制点
            paint = hintUnselectedPaint;
            for (int i = 0; i < hintCount; i++) {
                // Centers are one diameter plus one gap apart, so the example above gives 70, 100
                // and 130.
                offsetX = startOffsetX + i * (2 * radius + space);
                canvas.drawCircle(offsetX, offsetY, radius, paint);
            }
            // 绘制选中去
            paint = hintSelectedPaint;
            // The selected dot is drawn last, over its unselected dot at the same center; index 1
            // repaints the circle at 100.
            offsetX = startOffsetX + hintSelectedIndex * (2 * radius + space);
            canvas.drawCircle(offsetX, offsetY, radius, paint);
        }
    }
}
