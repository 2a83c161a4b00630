package tormezo.soulit.build.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for DownloadAdapter's row image: scales a wide source down to the row's
 * width, keeping its aspect ratio, so large photos don't fill memory.
 */
public class ImageTransformation implements Transformation {
    static final int maxWidth = 300;

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() <= maxWidth) {
            return source;
        }
        int targetHeight = Math.max(1, source.getHeight() * maxWidth / source.getWidth());
        Bitmap result = Bitmap.createScaledBitmap(source, maxWidth, targetHeight, false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "ImageTransformation(" + maxWidth + ")";
    }
}
