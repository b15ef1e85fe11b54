package app.data.fetch;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

/**
 * Type 0 takes a ByteBuffer and any value other than 0 or 1 takes a ParcelFileDescriptor. build casts
 * its argument to the class getDataClass reports for the same type, so an argument of the wrong class throws
 * ClassCastException.
 */
public final class DataRewinderFactory implements DataRewinder.Factory {
    public final int type;

    public DataRewinderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Class getDataClass() {
        switch (type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataRewinder build(Object data) {
        switch (type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) data;
                return new ByteBufferRewinder(byteBuffer);
            case 1:
                return new DataRewinder() { public Object rewindAndGet() { return data; } public void cleanup() { } };
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
                return new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }
    }
}
