/*
 * SwipeMenuListView calls create with an empty SwipeMenu each time it builds a row.
 */
package com.ellafen.ddlibrary.ui.widget.swipelist;

/** Fills the menu that swiping a row reveals. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
