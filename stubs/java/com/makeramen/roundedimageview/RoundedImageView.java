/*
 * Stand-in for RoundedImageView (not served here): the platform ImageView, corners square.
 */
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        // Corner attributes in attrs are ignored, while the real view reads them to round its
        // corners.
        super(context, attrs);
    }
}
