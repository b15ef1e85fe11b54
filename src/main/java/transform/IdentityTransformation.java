/*
 * Glide transformation that leaves every resource as it is, exposed as one shared instance.
 */
package transform;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Transformation that returns the resource unchanged.
 */
public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation instance = new IdentityTransformation();

    /**
     * Writes nothing to the digest, so it adds nothing to cache keys.
     */
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // Returns the same resource object and ignores the target size.
        return resource;
    }

}
