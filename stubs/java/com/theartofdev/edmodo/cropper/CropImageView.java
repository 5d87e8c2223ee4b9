/* Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android Image Cropper, library not
   served): the app only reads its option enums (crop shape, guidelines), which the CropImage
   builder takes. It is kept a plain image view so the name still means a view. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Outline of the cropped area; the result is always a rectangular image. */
    public enum CropShape {
        RECTANGLE
    }

    /** When the crop frame would draw its thirds lines (a display hint only). */
    public enum Guidelines {
        ON_TOUCH
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
