/*
 * Lets the user pick camera or gallery as a photo source from dialog_photo_method and reports the
 * pick as a string resource id to the listener given at construction. Cancel only closes the
 * dialog without calling the listener.
 */
package com.ellafen.ddlibrary.ui.dialog;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;

public class PhotoMethodDialog extends BaseDialog{
    private TextView tvPhotoCamera, tvPhotoGallery, tvPhotoCancel;
    /**
     * Used without a null check in both choice handlers, so it must be non-null before camera or
     * gallery is tapped.
     */
    private OnPhotoMethodListener mListener;

    /**
     * 构造函数
     *
     * @param context            上下文环境
     * @param onPhotoMethodListener 选择图片来源回调函数
     */
    public PhotoMethodDialog(Activity context, OnPhotoMethodListener onPhotoMethodListener) {
        super(context);
        this.mListener = onPhotoMethodListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_photo_method;
    }

    @Override
    protected void initViews() {
        tvPhotoCamera = (TextView) findViewById(R.id.tv_photo_camera);
        tvPhotoGallery = (TextView) findViewById(R.id.tv_photo_gallery);
        tvPhotoCancel = (TextView) findViewById(R.id.tv_photo_cancel);
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoCamera();
            }
        });
        tvPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoGallery();
            }
        });
        tvPhotoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoCancel();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Notifies before dismissing. Callers tell the two sources apart by comparing the id with
     * R.string.dialog_photo_camera or R.string.dialog_photo_gallery.
     */
    void onPhotoCamera() {
        mListener.onPhotoMethod(R.string.dialog_photo_camera);
        dismiss();
    }

    void onPhotoGallery() {
        mListener.onPhotoMethod(R.string.dialog_photo_gallery);
        dismiss();
    }

    /**
     * No callback here, so a caller waiting for a source gets none on cancel.
     */
    void onPhotoCancel() {
        dismiss();
    }

    public interface OnPhotoMethodListener {
        void onPhotoMethod(@StringRes int resourceId);
    }
}
