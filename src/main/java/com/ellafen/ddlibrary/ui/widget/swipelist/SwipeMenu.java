/*
 * Holds the ordered SwipeMenuItems for one row. SwipeMenuListView builds one per row and lays the
 * items out as buttons in list order.
 */
package com.ellafen.ddlibrary.ui.widget.swipelist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons behind one row, left to right. */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, not a copy.
        return items;
    }
}
