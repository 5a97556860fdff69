// Stand-in for the payment SDK's network image view (its class is not in this tree): shows the
// image bytes it was given.
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CFNetworkImageView extends ImageView {
    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void showImage(CFNetworkImageView view, byte[] image) {
        view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
    }
}
