/*
 * Shows the agreement layout as a read-only page; nothing here records whether it was accepted.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.view.View;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;

/** The user agreement that registering asks the user to accept. */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // The back icon finishes, the same as the system back key, returning to whichever screen
        // opened it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
