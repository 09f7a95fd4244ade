/*
 * Returns each bitmap as given through a shared INSTANCE whose key is the class name, so every
 * instance reports the same key.
 */
package app.transform;

import android.graphics.Bitmap;

import app.image.BitmapTransformation;

/** Transformation that returns the bitmap unchanged. */
public final class IdentityTransformation extends BitmapTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final String key() {
        return IdentityTransformation.class.getName();
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
