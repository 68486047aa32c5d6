/*
 * Base for the call-method panels: each one finds the host CallPoliceFragment, builds its own
 * view, and closes itself by asking that host to hide the call panel.
 */
package com.ellafen.ddcallpolice02.fragment.callmethod;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ellafen.ddcallpolice02.fragment.CallPoliceFragment;

public abstract class CallMethodBasePager {

    protected Activity mActivity;
    protected CallPoliceFragment mHost;
    public View mRoot;

    /**
     * The activity must be a FragmentActivity that holds the fragment under its simple class name
     * as tag. initView and initData run here, before subclass field initializers, so they must not
     * rely on those fields.
     */
    public CallMethodBasePager(Activity activity) {
        this.mActivity = activity;
        mHost = (CallPoliceFragment) ((FragmentActivity) mActivity).getSupportFragmentManager().findFragmentByTag
                (CallPoliceFragment.class.getSimpleName());
        initView();
        initData();
    }

    protected void cancelThis() {
        mHost.hideCallPanel();
    }

    protected abstract void initView();

    protected abstract void initData();
}
