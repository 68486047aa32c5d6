/*
 * Shows one image full size through Universal Image Loader and animates it out of its thumbnail's
 * screen rectangle when the sender supplied one.
 */
package com.ellafen.ddcallpolice02.activity;

import android.os.Bundle;
import android.view.View;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.widget.SmoothImageView;
import com.ellafen.ddlibrary.utils.EnlargeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/** One image of a call, enlarged; a tap closes it. */
public class SpaceImageDetailActivity extends BaseActivity {

    SmoothImageView ivDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        ivDetail = (SmoothImageView) findViewById(R.id.iv_detail);
        String image = getIntent().getStringExtra(EnlargeUtils.EXTRA_IMAGE);
        // With no image extra the view stays empty, yet the open animation and tap-to-close still
        // apply.
        if (image != null) {
            // Pictures picked for a call are local files; recorded calls hold URLs.
            ImageLoader.getInstance().displayImage(image.startsWith("/") ? "file://" + image : image, ivDetail);
        }
        // Missing extras read as 0, and SmoothImageView skips the animation when a width or height
        // is 0.
        ivDetail.setOriginalInfo(getIntent().getIntExtra(EnlargeUtils.EXTRA_WIDTH, 0),
                getIntent().getIntExtra(EnlargeUtils.EXTRA_HEIGHT, 0),
                getIntent().getIntExtra(EnlargeUtils.EXTRA_LOCATION_X, 0),
                getIntent().getIntExtra(EnlargeUtils.EXTRA_LOCATION_Y, 0));
        // transformIn posts its work, so it runs after layout even though it is called from
        // onCreate.
        ivDetail.transformIn();
        ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
