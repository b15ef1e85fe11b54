/*
 * Wraps a decoded Drawable as an image-loading resource, with kind choosing between a generic
 * drawable and an animated GifDrawable. initialize prepares the bitmap or first frame for drawing,
 * getSize reports its byte cost, get hands out a fresh copy where it can, and recycle frees GIF
 * frames.
 */
package app.image.decode;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.resource.gif.GifDrawable;




import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class DrawableResource implements Resource, Initializable {
    // kind 0 wraps any drawable, other kinds wrap a GifDrawable
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        // A null drawable throws here, so the other methods use drawable without checks.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override // com.bumptech.glide.load.engine.Initializable
    public void initialize() {
        // prepareToDraw builds drawing caches for the bitmap ahead of the first draw. Drawables
        // that are neither bitmaps nor GIFs get no preparation.
        switch (this.kind) {
            case 1:
                ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // The size assumes 4 bytes per pixel, so 100 × 50 gives 20000. An unknown
                // dimension of -1 can make the product negative, for example -1 × 50 × 4 = -200,
                // and max raises that to 1.
                return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
            default:
                return ((GifDrawable) this.drawable).getSize();
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
        // kind 0 has nothing to release. GIFs are stopped before their frames are recycled.
        switch (this.kind) {
            case 0:
                return;
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.recycle();
                return;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Object get() {
        Drawable drawable = this.drawable;
        // A new drawable from the shared constant state gives each caller its own bounds and
        // alpha. Without a constant state, the single wrapped instance is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            return constantState.newDrawable();
        }
        return drawable;
    }
}
