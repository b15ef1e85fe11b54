package app.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.util.Pools;

/** Attempts to load a resource through multiple {@link DecodePath}s. */
public final class LoadPath {
    public final Pools.Pool pool;
    public final List decodePaths;
    public final String failureMessage;

    public LoadPath(
            Class dataClass,
            Class resourceClass,
            Class transcodeClass,
            List decodePaths,
            Pools.Pool pool) {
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

    public final String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }
}
