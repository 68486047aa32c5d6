/*
 * Base fragment that asks the framework to keep the same instance when the activity is re-created,
 * so the objects it holds survive.
 */
package com.ellafen.ddlibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 在生命周期内不被销毁
 */

public class AbsProviderFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不被销毁
        setRetainInstance(true);
    }

}
