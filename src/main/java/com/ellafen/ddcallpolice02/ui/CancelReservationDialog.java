/*
 * Asks the user to confirm cancelling the current reservation. getLayoutResId and initViews
 * override BaseDialog hooks: the first names the layout, the second sets the title and button
 * labels and wires both buttons. The left button only closes the dialog. The right one posts a
 * CancelReservationEvent on the default EventBus and then closes, so whichever subscriber receives
 * that event does the actual cancelling.
 */
package com.ellafen.ddcallpolice02.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.event.CancelReservationEvent;
import com.ellafen.ddlibrary.ui.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class CancelReservationDialog extends BaseDialog {

    private TextView tvDialogTitle;
    private Button btnDialogLeft;
    private Button btnDialogRight;

    private Activity mContext;

    public CancelReservationDialog(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_cancel_reservation;
    }

    @Override
    protected void initViews() {
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        btnDialogLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnDialogRight = (Button) findViewById(R.id.btn_dialog_right);

        tvDialogTitle.setText("是否确定取消当前预约");
        btnDialogLeft.setText("返回");
        btnDialogRight.setText("取消预约");

        btnDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRequest();
            }
        });

        btnDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelReservation();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void cancelRequest(){
        dismiss();

    }

    /**
     * The dialog cancels nothing itself; it announces the choice, with the argument 1, to
     * CancelReservationEvent subscribers.
     */
    private void cancelReservation(){
        EventBus.getDefault().post(new CancelReservationEvent(1));
        dismiss();
    }
}
