/*
 * Hosts the collection list fragment together with a view-less CollectionProvider that the list
 * looks up by TAG_PROVIDER.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.fragment.CollectionProvider;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.MyCollectionFragment;

/** 我的收藏: the collection list with the provider it finds by tag. */
public class MyCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After recreation the fragment manager restores both fragments itself, and adding them
        // again would leave duplicates.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added with a tag and no container, so it has no view; it goes in the same commit as
            // the list, so both exist together.
            transaction.add(new CollectionProvider(), MyCollectionFragment.TAG_PROVIDER);
            transaction.add(R.id.fl_content, new MyCollectionFragment());
            transaction.commit();
        }
    }
}
