package app.data.fetch;

import loader.DataHolder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.load.data.f;
import com.bumptech.glide.load.data.g;

import java.nio.ByteBuffer;

/**
 * Type 0 takes a ByteBuffer and any value other than 0 or 1 takes a ParcelFileDescriptor. b casts
 * its argument to the class a reports for the same type, so an argument of the wrong class throws
 * ClassCastException.
 */
public final class DataFetcherFactory implements e_2 {
    public final int type;

    public DataFetcherFactory(int type) {
        this.type = type;
    }

    @Override
    public final Class a() {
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
    public final f b(Object obj) {
        switch (type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return new DataHolder(byteBuffer, 3);
            case 1:
                return new g(obj);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                return new g(parcelFileDescriptor);
        }
    }
}
