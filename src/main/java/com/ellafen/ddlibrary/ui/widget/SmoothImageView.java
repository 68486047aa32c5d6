/*
 * Stores the thumbnail's size and screen position. transformIn then starts this view scaled and
 * moved onto that rectangle and animates it back to its own layout.
 */
package com.ellafen.ddlibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can grow out of the place and size its thumbnail had on screen
 * (setOriginalInfo, then transformIn).
 */
public class SmoothImageView extends ImageView {

    private int mOriginalWidth;
    private int mOriginalHeight;
    private int mOriginalLocationX;
    private int mOriginalLocationY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalLocationX = locationX;
        mOriginalLocationY = locationY;
    }

    /** Animates from the thumbnail's rectangle to this view's own. */
    public void transformIn() {
        // Posted so the work runs after layout, when the width, height and screen position are
        // known.
        post(new Runnable() {
            @Override
            public void run() {
                // Any zero size skips the animation and leaves the view as laid out, which also
                // avoids dividing by zero.
                if (getWidth() == 0 || getHeight() == 0 || mOriginalWidth == 0 || mOriginalHeight == 0) {
                    return;
                }
                int[] own = new int[2];
                getLocationOnScreen(own);
                // Pivot at the top-left corner, so scaling keeps that corner fixed and the
                // translation lines it up with the thumbnail's corner.
                setPivotX(0);
                setPivotY(0);
                // A 100 by 100 thumbnail at (50, 200) and a 1000 by 1000 view at (0, 0) start at
                // scale 0.1, moved by (50, 200), then grow back over 300 ms.
                setScaleX((float) mOriginalWidth / getWidth());
                setScaleY((float) mOriginalHeight / getHeight());
                setTranslationX(mOriginalLocationX - own[0]);
                setTranslationY(mOriginalLocationY - own[1]);
                animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
            }
        });
    }
}
