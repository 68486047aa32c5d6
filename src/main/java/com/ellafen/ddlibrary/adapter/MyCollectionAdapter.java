/*
 * Adds nothing to NewsAdapter; it only gives the collection list its own adapter type.
 */
package com.ellafen.ddlibrary.adapter;

import com.ellafen.ddlibrary.bean.NewsEntity;

import java.util.List;

/** The rows of my collections: news rows, shown as NewsAdapter shows them. */
public class MyCollectionAdapter extends NewsAdapter {

    public MyCollectionAdapter(List<NewsEntity> collection) {
        super(collection);
    }
}
