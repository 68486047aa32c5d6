/*
 * A two-button confirm dialog built on dialog_common, whose title, body and button texts and both
 * click actions are set from outside. The setters only store values in fields. initViews reads
 * those fields once and copies any non-empty text into the views, so texts must be set before
 * initViews runs. Each button press goes through cancelRequest or confirmRequest, which hand the
 * click to the matching listener or fall back to dismissing.
 */
package com.ellafen.ddlibrary.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;

public class CommonDialog extends BaseDialog {

    private Activity mContext;
    private String mTitleText,mContextText,mLeftText,mRightText;
    private TextView tvDialogTitle,tvDialogContext,tvDialogLeft,tvDialogRight;
    private View.OnClickListener onLeftClickListener, onRightClickListener;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public CommonDialog(Activity context) {
        super(context);
        mContext = context;
    }

    public void setOnLeftClickListener(View.OnClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(View.OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setDialogTitle(String title){
        mTitleText = title;
    }

    public void setDialogContext(String context){
        mContextText = context;
    }

    public void setDialogLeftText(String left){
        mLeftText = left;
    }

    public void setDialogRightText(String right){
        mRightText = right;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initViews() {
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvDialogContext = (TextView) findViewById(R.id.tv_dialog_context);
        tvDialogLeft = (TextView) findViewById(R.id.tv_dialog_left);
        tvDialogRight = (TextView) findViewById(R.id.tv_dialog_right);

        // A null or empty value leaves the text the layout already gives the view, so an unset
        // title keeps the layout's default rather than becoming blank.
        if (!TextUtils.isEmpty(mTitleText)){
            tvDialogTitle.setText(mTitleText);
        }
        if (!TextUtils.isEmpty(mContextText)){
            tvDialogContext.setText(mContextText);
        }
        if (!TextUtils.isEmpty(mLeftText)){
            tvDialogLeft.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)){
            tvDialogRight.setText(mRightText);
        }

        // The left press always goes to cancelRequest and the right press to confirmRequest,
        // whatever text the buttons carry.
        tvDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelRequest(v);
            }
        });
        tvDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmRequest(v);
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * A listener set here replaces the default dismiss rather than adding to it, so the dialog
     * stays open unless the listener dismisses it itself.
     */
    void cancelRequest(View view) {
        if (onLeftClickListener != null) {
            onLeftClickListener.onClick(view);
        } else {
            dismiss();
        }
    }

    /**
     * Same rule as cancelRequest: with no right listener the press just dismisses, and with one,
     * closing is up to the listener.
     */
    void confirmRequest(View view) {
        if (onRightClickListener != null) {
            onRightClickListener.onClick(view);
        } else {
            dismiss();
        }
    }
}
