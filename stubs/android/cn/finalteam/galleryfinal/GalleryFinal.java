/*
 * Stand-in for GalleryFinal (not served by any registry here). Photos come from the device: the
 * camera (ACTION_IMAGE_CAPTURE) or the gallery (ACTION_GET_CONTENT), asked for by
 * PhotoPickActivity, whose result is handed to the callback as files in the cache folder.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_REQUEST = "request";
    static final int SOURCE_CAMERA = 0;
    static final int SOURCE_GALLERY = 1;

    private static Context sContext;
    static OnHanlderResultCallback sCallback;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The config is ignored here, so options set on it do nothing. The GalleryFinal library itself
     * applies them, cropping for one, when it opens the camera.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(SOURCE_CAMERA, requestCode, 1, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(SOURCE_GALLERY, requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(SOURCE_GALLERY, requestCode, config != null ? config.maxSize : 1, callback);
    }

    private static void open(int source, int requestCode, int max, OnHanlderResultCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(sContext, PhotoPickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_MAX, max);
        intent.putExtra(EXTRA_REQUEST, requestCode);
        sContext.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
