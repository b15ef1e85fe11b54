package app.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import options.DecodeOptions;
import pool.ResourcePool;
import rewind.DataRewinder;

/** Attempts to load a resource through multiple {@link DecodePath}s. */
public final class LoadPath {
    public final ResourcePool pool;
    public final List decodePaths;
    public final String failureMessage;

    public LoadPath(
            Class dataClass,
            Class resourceClass,
            Class transcodeClass,
            List decodePaths,
            ResourcePool pool) {
        this.pool = pool;
        // An empty list is rejected here, because a load with no paths could only ever fail with
        // no recorded cause.
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        // The message is built once and shared by every failed load. For example, it reads "Failed
        // LoadPath{A->B->C}" from the three classes' simple names.
        failureMessage =
                "Failed LoadPath{"
                        + dataClass.getSimpleName()
                        + "->"
                        + resourceClass.getSimpleName()
                        + "->"
                        + transcodeClass.getSimpleName()
                        + "}";
    }

    public final Resource load(
            int width,
            int height,
            DataRewinder dataRewinder,
            DecodeOptions options,
            com.bumptech.glide.load.data.f decodeCallback)
            throws LoadException {
        Resource result = null;
        ResourcePool pool = this.pool;
        // The exception list is borrowed from the pool. The finally block always returns it, even
        // when the load throws.
        List exceptions = (List) pool.acquire();
        try {
            List decodePaths = this.decodePaths;
            int decodePathsSize = decodePaths.size();
            // Paths are tried in list order, and the first non-null result stops the loop. A
            // LoadException from one path is only recorded, and the next path is tried.
            for (int i = 0; i < decodePathsSize; i++) {
                try {
                    DecodePath path = (DecodePath) decodePaths.get(i);
                    result = path.decode(width, height, dataRewinder, options, decodeCallback);
                } catch (LoadException e) {
                    exceptions.add(e);
                }
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                // The list is copied because the pooled list is released and reused once this
                // method exits.
                throw new LoadException(failureMessage, new ArrayList(exceptions));
            }
            return result;
        } finally {
            pool.release(exceptions);
        }
    }

    public final String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }
}
