/*
 * Stand-in for GalleryFinal's picking screens (GalleryFinal is not served by any registry here):
 * asks the device's camera or gallery, copies what comes back into the cache folder and hands
 * the files to the callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoPickActivity extends Activity {

    private static final int PICK = 1;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent ask;
        if (getIntent().getIntExtra(GalleryFinal.EXTRA_SOURCE, GalleryFinal.SOURCE_GALLERY) == GalleryFinal.SOURCE_CAMERA) {
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            ask = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ask.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else {
            ask = new Intent(Intent.ACTION_GET_CONTENT);
            ask.setType("image/*");
            ask.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(GalleryFinal.EXTRA_MAX, 1) > 1);
        }
        startActivityForResult(ask, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int request = getIntent().getIntExtra(GalleryFinal.EXTRA_REQUEST, 0);
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.sCallback;
        finish();
        if (callback == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            callback.onHanlderFailure(request, "取消");
            return;
        }
        List<PhotoInfo> photos = new ArrayList<>();
        try {
            if (cameraFile != null) {
                Bitmap thumbnail = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                if (!cameraFile.exists() && thumbnail != null) {
                    try (OutputStream out = new FileOutputStream(cameraFile)) {
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
                if (cameraFile.exists()) {
                    photos.add(photo(cameraFile));
                }
            } else if (data != null) {
                int max = getIntent().getIntExtra(GalleryFinal.EXTRA_MAX, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && photos.size() < max; i++) {
                        photos.add(photo(copy(clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    photos.add(photo(copy(data.getData())));
                }
            }
        } catch (Exception e) {
            callback.onHanlderFailure(request, String.valueOf(e.getMessage()));
            return;
        }
        if (photos.isEmpty()) {
            callback.onHanlderFailure(request, "没有选择图片");
        } else {
            callback.onHanlderSuccess(request, photos);
        }
    }

    private static PhotoInfo photo(File file) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        return info;
    }

    private File copy(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File out = new File(getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out;
    }
}
