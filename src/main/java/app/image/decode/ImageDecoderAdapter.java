package app.image.decode;

import decoder.DecodeOptions;
import decoder.ResourceDecoder;

import app.load.Resource;

import util.StreamUtils;
import helpers.ImageHeaderParserUtils;
import pool.ArrayPool;
import animated.ImageDownsampler;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Adapts the platform ImageDecoder to ResourceDecoder. The source type is chosen by kind, so one
 * class serves both buffer and stream inputs.
 */
public final class ImageDecoderAdapter implements ResourceDecoder {
    // kind 0 reads ByteBuffer sources, any other kind reads InputStream sources
    public final int kind;
    public final ImageDownsampler parsers;

    public ImageDecoderAdapter(ImageDownsampler imageDownsampler, int i) {
        this.kind = i;
        this.parsers = imageDownsampler;
    }

    // Only animated WebP, and animated AVIF from API 31 on, are handled here.
    @Override // decoder.ResourceDecoder
    public final boolean isAnimatedImage(Object obj, DecodeOptions decodeOptions) throws IOException {
        ImageHeaderParser.ImageType type;
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ImageDownsampler imageDownsampler = this.parsers;
                // Headers are sniffed with the registered parsers. Any type other than the two
                // animated ones gives false, so still images are left to other decoders.
                type = ImageHeaderParserUtils.getTypeFromBuffer((ArrayList) imageDownsampler.imageHeaderParsers, byteBuffer);
                if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    if (Build.VERSION.SDK_INT < 31 || type != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                        return false;
                    }
                    return true;
                }
                return true;
            default:
                InputStream inputStream = (InputStream) obj;
                ImageDownsampler imageDownsampler2 = this.parsers;
                // Stream sniffing reads header bytes from the stream and borrows scratch arrays
                // from the array pool.
                type = ImageHeaderParserUtils.getTypeFromStream((ArrayList) imageDownsampler2.imageHeaderParsers, inputStream, (ArrayPool) imageDownsampler2.arrayPool);
                if (type != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    if (Build.VERSION.SDK_INT < 31 || type != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
                        return false;
                    }
                    return true;
                }
                return true;
        }
    }

    @Override // decoder.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        // ImageDecoder exists only from API 28, so this decoder must only be used on API 28 or
        // later.
        switch (this.kind) {
            case 0:
                ImageDecoder.Source createSource = ImageDecoder.createSource((ByteBuffer) obj);
                return ImageDownsampler.decode(createSource, i, i2, decodeOptions);
            default:
                // ImageDecoder is given a buffer rather than the stream, so the encoded image is
                // read in full before decoding starts.
                ImageDecoder.Source createSource2 = ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) obj));
                return ImageDownsampler.decode(createSource2, i, i2, decodeOptions);
        }
    }
}
