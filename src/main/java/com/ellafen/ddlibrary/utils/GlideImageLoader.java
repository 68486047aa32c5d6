/*
 * Renders banner images with Universal Image Loader, with disk and memory caching off and the
 * chosen Bitmap.Config, which is RGB_565 unless another is passed in.
 */
package com.ellafen.ddlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader  extends ImageLoader {

    private Bitmap.Config mImageConfig;

    public GlideImageLoader(){
       this(Bitmap.Config.RGB_565);
    }

    public GlideImageLoader(Bitmap.Config bitmapConfig){
        this.mImageConfig = bitmapConfig;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(mImageConfig)
                .build();
        // A path whose text starts with "http", https included, is loaded as is. Anything else,
        // including null (which String.valueOf turns into "null"), is appended to the server base
        // URL with no separator added.
        if (String.valueOf(path).startsWith("http"))
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(String.valueOf(path),
                    new ImageViewAware(imageView),options,null,null,null);
        else
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("http://www.app-server.example" + path,
                    new ImageViewAware(imageView),options,null,null,null);
    }
}
