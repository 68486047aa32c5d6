/*
 * Extends ListView with a header whose height follows the finger and a footer that starts loading.
 * onTouchEvent tracks vertical finger movement in lastY and pulled. While the list is at its top,
 * a downward drag grows the header instead of scrolling, and lifting the finger either starts a
 * refresh or collapses the header. The refreshing and loadingMore flags block repeat callbacks
 * until the caller ends them with stopRefresh or stopLoadMore, so each listener fires once per
 * load.
 */
package com.ellafen.ddlibrary.ui.widget.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one pull-to-refresh header and a load-more footer. Dragging the list down from
 * its top past the trigger distance and letting go calls onRefresh; dragging it up at its end, or
 * tapping the footer, calls onLoadMore. stopRefresh and stopLoadMore end either state.
 */
public class XListView extends ListView {

    /**
     * In dp; trigger() turns it into pixels for the screen density.
     */
    private static final int TRIGGER_DP = 60;

    private final TextView header;
    private final TextView footer;
    private IXListViewRefreshListener refreshListener;
    private IXListViewLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * The raw Y of the previous touch event, or -1 when no gesture is being tracked.
     */
    private float lastY = -1;
    /**
     * Current header height in pixels during a pull; 0 when no pull is in progress.
     */
    private float pulled;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = label(context);
        header.setHeight(0);
        // Added in the constructor, so before any setAdapter call, with isSelectable false so taps
        // on it are not list clicks. Height 0 keeps it hidden until a pull.
        addHeaderView(header, null, false);
        footer = label(context);
        footer.setText("点击加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setFooterDividersEnabled(false);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setPullRefreshListener(IXListViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullLoadListener(IXListViewLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // The footer appears only once a load-more listener exists, and the count check stops a
        // second call from adding it twice.
        if (listener != null && getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        // Also collapses a pull that was let go short of the trigger.
        pulled = 0;
        header.setText("");
        header.setHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setText("点击加载更多");
    }

    private int trigger() {
        // At density 2.0 this is 120 px. Because the header grows by half the finger movement, the
        // finger must travel 240 px.
        return (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    private void startRefresh() {
        // If a refresh is already running or no listener is set, a second pull does nothing.
        if (refreshing || refreshListener == null) {
            return;
        }
        showPullLoad();
        refreshListener.onRefresh();
    }

    /** Shows the header loading, as when a refresh was pulled, until stopRefresh. */
    public void showPullLoad() {
        refreshing = true;
        header.setText("正在刷新…");
        // The header stays at half the trigger height while loading, which is 60 px at density
        // 2.0.
        header.setHeight(trigger() / 2);
    }

    private void startLoadMore() {
        // Without this guard, every upward drag at the end would call onLoadMore again before the
        // first load ends.
        if (loadingMore || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载…");
        loadMoreListener.onLoadMore();
    }

    private boolean atTop() {
        // The header is position 0, so this holds only when the header row is the first visible
        // row and is not scrolled above the top padding. An empty list counts as being at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean atEnd() {
        // With no adapter, the list counts as being at its end.
        return getAdapter() == null || getLastVisiblePosition() >= getAdapter().getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a preceding down starts measuring from here, so its
                // first dy is 0.
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The pulled > 0 test lets the finger move back up while the header is open,
                // shrinking it instead of scrolling the list.
                if (!refreshing && refreshListener != null && atTop() && (dy > 0 || pulled > 0)) {
                    // Half the finger movement, floored at 0. For example, pulled 100 with dy -30
                    // gives 85.
                    pulled = Math.max(0, pulled + dy / 2);
                    header.setHeight((int) pulled);
                    header.setText(pulled >= trigger() ? "松开刷新" : "下拉刷新");
                    // Consuming the move keeps the list from scrolling while the header grows.
                    return true;
                }
                // A negative dy means the finger moved up.
                if (dy < 0 && atEnd()) {
                    startLoadMore();
                }
                break;
            default:
                // Any other action, including ACTION_UP and ACTION_CANCEL, ends the gesture.
                lastY = -1;
                if (!refreshing && pulled > 0) {
                    // Letting go at or past the trigger starts the refresh; letting go short of it
                    // folds the header back to height 0.
                    if (pulled >= trigger()) {
                        startRefresh();
                    } else {
                        stopRefresh();
                    }
                    pulled = 0;
                    // Returning without calling super keeps the list from handling this lift as
                    // well.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface IXListViewRefreshListener {
        void onRefresh();
    }

    public interface IXListViewLoadMoreListener {
        void onLoadMore();
    }
}
