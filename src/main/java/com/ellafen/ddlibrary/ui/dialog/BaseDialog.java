/*
 * Subclasses supply a layout and fill in initViews and initData, which onCreate calls in that
 * order on first show.
 */
package com.ellafen.ddlibrary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog without a title, laid out by getLayoutResId. Its views are found (initViews) and
 * filled (initData) when it is first shown, so setters called before show() take effect.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Views are found before initData so it can write into them.
        initViews();
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void initData();
}
