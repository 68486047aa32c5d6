/*
 * Feeds a ViewPager a practically endless run of pages backed by only three CalendarCard views.
 * Each page reuses card position % 3, and that card is told to slide left or right when the page
 * changes.
 */
package com.ellafen.ddcallpolice02.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.ddlibrary.ui.widget.calendarCard.CalendarCard;

public class CalendarAdapter extends PagerAdapter {

    private int mCurrentPosition = 10000;

    private CalendarCard[] cards;
    private CalendarCard.OnCellClickListener mOnCellClickListener;

    public CalendarAdapter(Context context, String maxTime, CalendarCard.OnCellClickListener listener) {

        mOnCellClickListener = listener;

        cards = new CalendarCard[]{
                new CalendarCard(context, maxTime, mOnCellClickListener),
                new CalendarCard(context, maxTime, mOnCellClickListener),
                new CalendarCard(context, maxTime, mOnCellClickListener)
        };
    }

    public void changePage(int position) {

        // With a previous position of 10000, a call with 10001 picks card 10001 % 3 = 2 and calls
        // rightSlide on it. An equal position leaves the card untouched.
        int index = position % cards.length;

        if (position > mCurrentPosition) {
            cards[index].rightSlide();
        } else if (position < mCurrentPosition) {
            cards[index].leftSlide();
        }

        mCurrentPosition = position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A view can have only one parent, so once all three cards are attached, the card being
        // reused is detached before it is added again at index 0.
        if (container.getChildCount() == cards.length) {
            container.removeView(cards[position % cards.length]);
        }
        container.addView(cards[position % cards.length], 0);
        return cards[position % cards.length];
    }

    @Override
    public int getCount() {
        return 999999;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(container);
    }


    private View mCurrentView;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }
}
