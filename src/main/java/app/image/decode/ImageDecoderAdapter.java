/*
 * Lets the image loader decode animated WebP and AVIF images, from byte buffers or from streams
 * depending on kind. handles sniffs the header with the parser list. When it accepts, decode
 * passes the same source to an AnimatedImageDecoder built from the same parsers and pool.
 */
package app.image.decode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.util.List;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageDecoderAdapter implements ResourceDecoder {
    // kind 0 reads ByteBuffer sources, any other kind reads InputStream sources
    public final int kind;
    /**
     * Header parsers used to detect the image type.
     */
    public final List parsers;
    /**
     * Array pool passed to stream header detection and to the stream and buffer decoders.
     */
    public final ArrayPool arrayPool;

    public ImageDecoderAdapter(List parsers, ArrayPool arrayPool, int kind) {
        this.kind = kind;
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    // Only animated WebP, and animated AVIF from API 31 on, are handled here.
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(Object source, Options options) throws IOException {
        ImageHeaderParser.ImageType type;
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                type = ImageHeaderParserUtils.getType(this.parsers, byteBuffer);
                if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    // Below API 31, animated AVIF is rejected, so a device on API 30 reports false
                    // for it.
                    if (Build.VERSION.SDK_INT < 31 || type != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                        return false;
                    }
                    return true;
                }
                return true;
            default:
                InputStream inputStream = (InputStream) source;
                // The stream path also passes arrayPool, which the header read uses for its
                // buffers.
                type = ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool);
                if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    if (Build.VERSION.SDK_INT < 31 || type != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                        return false;
                    }
                    return true;
                }
                return true;
        }
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                // A new AnimatedImageDecoder is built on each call from the stored parsers and
                // pool, then decodes at the requested width and height.
                return AnimatedImageDecoder.byteBufferDecoder(this.parsers, this.arrayPool).decode((ByteBuffer) source, width, height, options);
            default:
                return AnimatedImageDecoder.streamDecoder(this.parsers, this.arrayPool).decode((InputStream) source, width, height, options);
        }
    }
}
