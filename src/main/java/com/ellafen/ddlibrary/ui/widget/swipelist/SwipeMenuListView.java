/*
 * Wraps the app's adapter in MenuAdapter so that each row becomes a SwipeMenuLayout: the adapter's
 * view followed by a strip of buttons just past the right edge. A touch-down in
 * onInterceptTouchEvent records the start point and the row under it, and closes any other open
 * row. When a later move is mostly sideways and past the touch slop, swiping is set and the list
 * takes the events from its children. onTouchEvent then scrolls that row with the finger and, on
 * lift, snaps it open or shut. touched, opened and swiping are shared between the two handlers.
 * Touches that are not swipes go to XListView, so pull-to-refresh and load-more still work.
 */
package com.ellafen.ddlibrary.ui.widget.swipelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.ellafen.ddlibrary.ui.widget.listview.XListView;

/**
 * An XListView whose rows slide left to show the buttons that the SwipeMenuCreator made; a button
 * tap reports the row's adapter position and the button's index, and closes the row unless the
 * listener returns true.
 */
public class SwipeMenuListView extends XListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * The platform's minimum movement in pixels before a touch counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private SwipeMenuLayout touched;
    /**
     * The row left open by the last swipe, closed when a touch starts on another row.
     */
    private SwipeMenuLayout opened;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition gives an adapter position, so subtracting the first visible position
            // turns it into a child index. With no row under the finger, getChildAt returns null.
            // The header and footer are not SwipeMenuLayouts, so touched is null in all of these
            // cases.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            // Touching the open row again leaves it open so it can be slid back.
            if (opened != null && opened != touched) {
                opened.close();
                opened = null;
            }
        } else if (startsSwipe(ev)) {
            // Once swiping, the list intercepts, so the row's children stop receiving the moves.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A move mostly sideways, past the touch slop, on a row: the row slides from now on. */
    private boolean startsSwipe(MotionEvent ev) {
        // For example, with a slop of 16 px, 20 px sideways and 5 px down starts a swipe, while 20
        // px sideways and 30 px down does not. The flag then stays set until ACTION_UP or
        // ACTION_CANCEL reaches onTouchEvent or the next down clears it.
        if (!swiping && ev.getAction() == MotionEvent.ACTION_MOVE && touched != null
                && Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // startsSwipe is checked here too because, when no child takes the touch-down, later
        // events come straight to onTouchEvent without passing through onInterceptTouchEvent.
        if (!startsSwipe(ev) || touched == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // downX - x is how far the finger has moved left. An open row starts from its full
                // menu width, so with a 200 px menu, moving right 50 px gives 150.
                touched.setOffset(touched.isOpen() ? touched.menuWidth() + downX - ev.getX() : downX - ev.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // More than half the menu revealed opens it fully. For example, 120 px of a 200 px
                // menu opens, while 90 px closes.
                if (touched.offset() > touched.menuWidth() / 2f) {
                    touched.open();
                    opened = touched;
                } else {
                    touched.close();
                }
                swiping = false;
                break;
            default:
                break;
        }
        // Every event of a swipe is consumed, so XListView sees no pull or click during it.
        return true;
    }

    public interface OnMenuItemClickListener {
        /**
         * Return true to keep the row open after the tap. position is the row's adapter position,
         * and index is the button's place in the menu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view over the menu buttons, shifted left by the swipe. */
    class SwipeMenuLayout extends LinearLayout {
        final View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        /**
         * Set by MenuAdapter on every getView, so a recycled row reports the item it currently
         * shows.
         */
        int position;
        private boolean open;

        SwipeMenuLayout(View content, SwipeMenu menu) {
            super(content.getContext());
            this.content = content;
            this.menu = menu;
            setOrientation(HORIZONTAL);
            // Placing the content first and the menu after it in a horizontal layout puts the
            // buttons to the right of the row, past the screen edge until the row is scrolled.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(button(menu.getMenuItems().get(i), i));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }

        private View button(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                // A size is set only when the item has one above 0.
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setBackground(item.getBackground());
            button.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        close();
                    }
                }
            });
            return button;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Fixes the content at the list's width; left as MATCH_PARENT, it would also stretch
            // over the menu's space.
            content.getLayoutParams().width = width;
            // Children are measured across the list width plus the menu so the buttons get their
            // full widths, then the row reports only the list's width. For example, a 1080 px list
            // with a 300 px menu lays out 1380 px of children inside a 1080 px row.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width + menuWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
            setMeasuredDimension(width, getMeasuredHeight());
        }

        /**
         * Sum of the item widths. An empty menu gives 0, and setOffset then pins the row at 0 so
         * it cannot slide.
         */
        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        int offset() {
            // The row slides by scrolling its own children, so the scroll X is how much of the
            // menu shows.
            return getScrollX();
        }

        void setOffset(float offset) {
            // Clamped to the range 0 to menuWidth, so the row never slides right or past the last
            // button.
            scrollTo((int) Math.max(0, Math.min(menuWidth(), offset)), 0);
        }

        boolean isOpen() {
            return open;
        }

        void open() {
            open = true;
            setOffset(menuWidth());
        }

        void close() {
            open = false;
            setOffset(0);
        }
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a SwipeMenuLayout can be reused, and its inner content is what the app's
            // adapter receives to recycle.
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = adapter.getView(position, row != null ? row.content : null, parent);
            // When the adapter made a fresh view instead of reusing the offered one, a new row
            // with a new menu is built around it.
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(content, menu);
            }
            // A recycled row could still be open from another item, so every row is shown closed.
            row.close();
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types pass through unchanged, so the list recycles a row only for an item of
            // the same type, and the content handed back matches that type.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
