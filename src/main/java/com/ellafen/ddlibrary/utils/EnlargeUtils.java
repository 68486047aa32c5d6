/*
 * Reads the thumbnail's position and size on the screen and puts them into extras, together with
 * the image and its index. It then starts the target activity. The receiving activity reads the
 * values back under the public keys below.
 */
package com.ellafen.ddlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

/** Opens an image enlarged in the given activity, growing out of the thumbnail it was tapped on. */
public class EnlargeUtils {

    /**
     * The same keys must be used by the receiving activity. A changed value here breaks the
     * hand-over without any error.
     */
    public static final String EXTRA_IMAGE = "images";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_LOCATION_X = "locationX";
    public static final String EXTRA_LOCATION_Y = "locationY";
    public static final String EXTRA_WIDTH = "width";
    public static final String EXTRA_HEIGHT = "height";

    public static void enLarge(Activity activity, ImageView thumbnail, String image, int position, Class<? extends Activity> target) {
        int[] location = new int[2];
        // Fills x, then y, of the thumbnail's top-left corner in screen coordinates, not window
        // coordinates.
        thumbnail.getLocationOnScreen(location);
        Intent intent = new Intent(activity, target);
        intent.putExtra(EXTRA_IMAGE, image);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_LOCATION_X, location[0]);
        intent.putExtra(EXTRA_LOCATION_Y, location[1]);
        intent.putExtra(EXTRA_WIDTH, thumbnail.getWidth());
        intent.putExtra(EXTRA_HEIGHT, thumbnail.getHeight());
        activity.startActivity(intent);
        // Zero for both animations suppresses the system's activity transition, so nothing plays
        // over the target's own entry.
        activity.overridePendingTransition(0, 0);
    }
}
