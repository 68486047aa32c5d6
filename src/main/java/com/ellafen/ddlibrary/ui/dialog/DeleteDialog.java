/*
 * Asks whether to delete one photo and, on confirm, removes it from the list the caller passed in.
 * The list is held by reference, so the removal changes the caller's own list. The optional
 * refresh listener is told afterwards so its view can redraw.
 */
package com.ellafen.ddlibrary.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.ellafen.ddlibrary.R;

import java.util.List;

public class DeleteDialog extends BaseDialog {

    private Activity mContext;
    private List<PhotoInfo> mList;
    private TextView tvDialogTitle;
    private Button btnDialogLeft,btnDialogRight;
    /**
     * Index into mList of the photo to delete. It must still be in range when delete is pressed,
     * or List.remove throws IndexOutOfBoundsException.
     */
    private int position;
    private OnReFreshListener onReFreshListener;
    public interface OnReFreshListener {
        void refresh();
    }

    public DeleteDialog(Activity context , int position , List mList){
        super(context);
        mContext = context;
        this.position = position;
        this.mList = mList;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_delete_photo;

    }

    @Override
    protected void initViews() {
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        btnDialogLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnDialogRight = (Button) findViewById(R.id.btn_dialog_right);
        tvDialogTitle.setText("是否删除该图片");
        btnDialogLeft.setText("取消");
        btnDialogRight.setText("删除");
        btnDialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRequest();
            }
        });
        btnDialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePhoto();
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
     * Removing before calling refresh means the listener already sees the shorter list. With no
     * listener set, the list still shrinks but nobody is notified.
     */
    private void deletePhoto() {
        mList.remove(position);
        if (onReFreshListener != null) {
            onReFreshListener.refresh();
        }
        dismiss();
    }

    public void setOnReFreshListener(OnReFreshListener onReFreshListener){
        this.onReFreshListener = onReFreshListener;
    }


}
