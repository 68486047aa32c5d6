/*
 * Generic list adapter for ScrollPicker: holds the items, leaves display text to subclasses, and
 * returns items and count by index.
 */
package com.ellafen.ddlibrary.ui.widget.picker;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T> {
    List<T> mData = new ArrayList<>();

    public void setData(List<T> data) {
        mData = data;
    }

    public abstract String getString(int id);

    public T getItem(int id) {
        return mData.get(id);
    }

    public int getCount() {
        return mData.size();
    }
}
