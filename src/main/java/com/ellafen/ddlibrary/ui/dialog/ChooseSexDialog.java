/*
 * Shows a three-option dialog from dialog_choose_sex and reports the pick to the listener given at
 * construction. initViews gives each option a click handler. The two choices pass a string
 * resource id to the listener and then dismiss, while cancel only dismisses.
 */
package com.ellafen.ddlibrary.ui.dialog;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;

public class ChooseSexDialog extends BaseDialog{
    private TextView tvChooseMan, tvChooseWoman, tvChooseCancel;
    /**
     * Set once in the constructor and called without a null check, so it must be non-null whenever
     * a choice is clicked.
     */
    private OnSexChoosedListener mListener;

    /**
     * 构造函数
     *
     * @param context            上下文环境
     * @param onSexChoosedListener 性别选择回调函数
     */
    public ChooseSexDialog(Activity context, OnSexChoosedListener onSexChoosedListener) {
        super(context);
        this.mListener = onSexChoosedListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_sex;
    }

    @Override
    protected void initViews() {
        tvChooseMan = (TextView) findViewById(R.id.tv_choose_man);
        tvChooseWoman = (TextView) findViewById(R.id.tv_choose_woman);
        tvChooseCancel = (TextView) findViewById(R.id.tv_choose_cancel);
        tvChooseMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseMan();
            }
        });
        tvChooseWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseWoman();
            }
        });
        tvChooseCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseCancel();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing. The result is a string
     * resource id, so callers compare it against R.string.dialog_choose_man or
     * R.string.dialog_choose_woman.
     */
    void onChooseMan() {
        mListener.onSexChoosed(R.string.dialog_choose_man);
        dismiss();
    }

    void onChooseWoman() {
        mListener.onSexChoosed(R.string.dialog_choose_woman);
        dismiss();
    }

    /**
     * Cancel never reaches the listener, so a caller gets no callback when nothing is chosen.
     */
    void onChooseCancel() {
        dismiss();
    }

    public interface OnSexChoosedListener {
        void onSexChoosed(@StringRes int resourceId);
    }
}
