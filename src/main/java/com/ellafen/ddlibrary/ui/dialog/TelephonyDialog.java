/*
 * Confirms a phone call: the title shows the number and an optional message, and the right button
 * opens the system dialer with the number filled in. Both buttons close the dialog, and only the
 * right one starts another activity first.
 */
package com.ellafen.ddlibrary.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;

public class TelephonyDialog extends BaseDialog {

    private Activity mContext;
    /**
     * Must be non-null, since initViews calls startsWith on it. It is used as given, both in the
     * title and in the tel: URI.
     */
    private String mPhoneNum;
    private TextView tvDialogTitle;
    private Button btnDialogLeft,btnDialogRight;
    /**
     * Shown in the title. Only the three-argument constructor sets it; with the other constructor
     * it stays empty.
     */
    private String message = "";
    public TelephonyDialog(Activity context , String phoneNum){
        super(context);
        mContext = context;
        mPhoneNum = phoneNum;
    }
    public TelephonyDialog(Activity context , String phoneNum , String message){
        super(context);
        mContext = context;
        mPhoneNum = phoneNum;
        this.message = message;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_telephony;

    }

    @Override
    protected void initViews() {
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        btnDialogLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnDialogRight = (Button) findViewById(R.id.btn_dialog_right);
        // For numbers starting with "0851" and for "110", the title is message alone. Any other
        // number is shown in front of message.
        if (mPhoneNum.startsWith("0851")){
            tvDialogTitle.setText(message);
        }else if (mPhoneNum.equals("110")){
            tvDialogTitle.setText(message);
        }else {
            // Example: number 12345 with message "X" gives the title "12345X".
            tvDialogTitle.setText(mPhoneNum+message);
        }
        btnDialogLeft.setText("取消");
        // The right button's label always carries the number, so the user sees which number will
        // be dialed even when the title leaves it out.
        btnDialogRight.setText("呼叫"+mPhoneNum);
        btnDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRequest();
            }
        });
        btnDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dial();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void cancelRequest() {
        dismiss();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. The dialog is dismissed after the activity is started.
     */
    private void dial() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        dismiss();
    }


}
