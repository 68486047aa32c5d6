/*
 * Keeps HintView dots in step with a ViewPager it creates. Adapter data changes, page selections
 * and both setters all end in syncHint. syncHint does nothing until a hint view and an adapter are
 * both set, so they can be given in either order.
 */
package com.ellafen.bannerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pager of banner pages whose HintView dots follow it: the dot count is the adapter's page
 * count and the selected dot the page shown.
 */
public class BannerView extends FrameLayout {

    private final ViewPager pager;
    private HintView hintView;
    private PagerAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncHint();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A ViewPager needs an id of its own to save and restore its current page.
        pager.setId(generateViewId());
        // Index 0 puts the pager under any child added later, such as the hint view.
        addView(pager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                syncHint();
            }
        });
    }

    public void setHintView(HintView hintView) {
        this.hintView = hintView;
        syncHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        // Dropping the old adapter's observer stops its data changes from moving the dots; the new
        // adapter must not be null, since the observer is registered on it.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        pager.setAdapter(adapter);
        syncHint();
    }

    public ViewPager getViewPager() {
        return pager;
    }

    private void syncHint() {
        if (hintView == null || adapter == null) {
            return;
        }
        int count = adapter.getCount();
        hintView.setHintCount(count);
        if (count > 0) {
            // Clamps the page when the count has shrunk first: current item 4 with count 3 selects
            // 2. With count 0, only the count is set.
            hintView.setHintSelectedIndex(Math.min(pager.getCurrentItem(), count - 1));
        }
    }
}
