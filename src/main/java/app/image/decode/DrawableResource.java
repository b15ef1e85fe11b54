package app.image.decode;

import gifdecoder.GifFrameDecoder;

import app.load.Initializable;
import app.load.Resource;

import util.Preconditions;

import pool.ArrayPool;
import pool.BitmapPool;

import gif.GifDrawable;
import gif.GifFrame;
import gif.GifState;

import databinding.ActivityAppDownloadBinding;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Holds one decoded drawable for the load pipeline. Kind decides how size, class and recycling are
 * worked out.
 */
public final class DrawableResource implements Resource, Initializable {
    // kind 0 wraps any drawable, other kinds wrap a GifDrawable
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int i) {
        this.kind = i;
        // Null is rejected here, so every later method can use drawable without checks.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override // app.load.Initializable
    public void initialize() {
        switch (this.kind) {
            case 1:
                // Only the first decoded frame is warmed for drawing; later frames are not.
                GifState gifState = (GifState) ((GifDrawable) this.drawable).state.loader;
                gifState.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                // Drawables that are neither bitmaps nor GIFs need no warm-up and are left alone.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof GifDrawable) {
                    GifState gifState2 = (GifState) ((GifDrawable) drawable).state.loader;
                    gifState2.firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    private void noOp() {
    }

    @Override // app.load.Resource
    public final int getSize() {
        switch (this.kind) {
            case 0:
                // Counts 4 bytes per pixel, e.g. 100 x 50 gives 20000. Drawables with no intrinsic
                // size report -1, which can make the product tiny or negative, so max keeps the
                // size at least 1.
                return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
            default:
                GifState gifState = (GifState) ((GifDrawable) this.drawable).state.loader;
                GifFrameDecoder gifFrameDecoder = gifState.decoder;
                // Sum of decoder buffers in bytes. scratch holds ints, hence times 4; rawData
                // counts up to its limit; pixels are single bytes; the first frame's size is added
                // on top.
                return gifFrameDecoder.scratch.length * 4 + gifFrameDecoder.rawData.limit() + gifFrameDecoder.pixels.length + gifState.firstFrameSize;
        }
    }

    @Override // app.load.Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                // Reports the concrete drawable class rather than a fixed one, so type lookups
                // match what is held.
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override // app.load.Resource
    public final void recycle() {
        switch (this.kind) {
            case 0:
                // A plain drawable owns nothing pooled, so there is nothing to release.
                return;
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                // Playback stops first, so no further frame is drawn while buffers are handed
                // back.
                gifDrawable.stop();
                gifDrawable.recycled = true;
                GifState gifState = (GifState) gifDrawable.state.loader;
                gifState.callbacks.clear();
                Bitmap bitmap = gifState.firstFrame;
                if (bitmap != null) {
                    // firstFrame is nulled after the put, so a second recycle cannot return the
                    // same bitmap twice.
                    gifState.bitmapPool.put(bitmap);
                    gifState.firstFrame = null;
                }
                gifState.running = false;
                GifFrame gifFrame = gifState.current;
                RequestManager requestManager = gifState.requestManager;
                if (gifFrame != null) {
                    // Each queued frame load is released through the request manager and then
                    // dropped from the state.
                    requestManager.clear(gifFrame);
                    gifState.current = null;
                }
                GifFrame gifFrame2 = gifState.next;
                if (gifFrame2 != null) {
                    requestManager.clear(gifFrame2);
                    gifState.next = null;
                }
                GifFrame gifFrame3 = gifState.pending;
                if (gifFrame3 != null) {
                    requestManager.clear(gifFrame3);
                    gifState.pending = null;
                }
                GifFrameDecoder gifFrameDecoder = gifState.decoder;
                gifFrameDecoder.header = null;
                byte[] pixels = gifFrameDecoder.pixels;
                ActivityAppDownloadBinding activityAppDownloadBinding = gifFrameDecoder.bitmapProvider;
                if (pixels != null) {
                    // Arrays are returned only when a pool exists; otherwise they are left for
                    // garbage collection.
                    ArrayPool arrayPool = (ArrayPool) activityAppDownloadBinding.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                int[] scratch = gifFrameDecoder.scratch;
                if (scratch != null) {
                    ArrayPool arrayPool2 = (ArrayPool) activityAppDownloadBinding.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(scratch);
                    }
                }
                Bitmap bitmap2 = gifFrameDecoder.previousImage;
                if (bitmap2 != null) {
                    ((BitmapPool) activityAppDownloadBinding.bitmapPool).put(bitmap2);
                }
                gifFrameDecoder.previousImage = null;
                gifFrameDecoder.rawData = null;
                gifFrameDecoder.firstFrameTransparent = null;
                byte[] block = gifFrameDecoder.block;
                if (block != null) {
                    ArrayPool arrayPool3 = (ArrayPool) activityAppDownloadBinding.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(block);
                    }
                }
                // Set last, after every buffer and frame has been handed back.
                gifState.cleared = true;
                return;
        }
    }

    @Override // app.load.Resource
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            // Each caller gets a fresh drawable from the shared constant state, so per-use changes
            // such as bounds or alpha stay separate. Without a constant state, the one instance is
            // shared.
            return constantState.newDrawable();
        }
        return drawable;
    }
}
