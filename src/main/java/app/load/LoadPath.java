/*
 * Tries each decode path in list order until one yields a resource, collecting the GlideException
 * of every path that throws in a list borrowed from a pool. The constructor rejects an empty path
 * list and builds the failure message from the data, resource and transcode class names. load
 * hands each path to the private decode helper, which finds DecodePath's public decode method by
 * name and invokes it reflectively, unwrapping what that method threw. If no path yields a
 * resource, a GlideException carrying a copy of the collected causes is thrown, and the borrowed
 * list goes back to the pool whether load returns or throws.
 */
package app.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.Options;
import androidx.core.util.Pools;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Attempts to load a resource through multiple {@link DecodePath}s. */
public final class LoadPath {
    /**
     * Supplies the lists that gather per-path failures during one load call; each list is handed
     * back in load's finally block.
     */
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
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        // For example, String, Bitmap and Drawable classes give "Failed
        // LoadPath{String->Bitmap->Drawable}".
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
            Options options,
            Object decodeCallback)
            throws GlideException {
        Resource result = null;
        Pools.Pool pool = this.pool;
        // The list is borrowed for this call only and is released in the finally block below, so
        // it must not be kept past the return.
        List exceptions = (List) pool.acquire();
        try {
            List decodePaths = this.decodePaths;
            int decodePathsSize = decodePaths.size();
            for (int i = 0; i < decodePathsSize; i++) {
                try {
                    DecodePath path = (DecodePath) decodePaths.get(i);
                    result = decode(path, dataRewinder, width, height, options, decodeCallback);
                } catch (GlideException e) {
                    exceptions.add(e);
                }
                // The first non-null result ends the loop. A path that returns null without
                // throwing adds nothing to the list, so the final exception can carry fewer causes
                // than paths tried.
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                // A copy is passed because the borrowed list goes back to the pool in the finally
                // block and can then be reused by another load.
                throw new GlideException(failureMessage, new ArrayList(exceptions));
            }
            return result;
        } finally {
            pool.release(exceptions);
        }
    }

    /**
     * DecodePath.decode is public, but its callback parameter has Glide's package-private type
     * DecodePath.DecodeCallback, which cannot be named here, so the call is made reflectively;
     * decodeCallback must be such a callback.
     */
    private static Resource decode(DecodePath path, DataRewinder rewinder, int width, int height, Options options, Object decodeCallback) throws GlideException {
        try {
            // Takes the first public method named decode that getMethods returns and passes it
            // rewinder, width, height, options and the callback in that order.
            for (Method method : DecodePath.class.getMethods()) {
                if (method.getName().equals("decode")) {
                    return (Resource) method.invoke(path, rewinder, width, height, options, decodeCallback);
                }
            }
            throw new NoSuchMethodException("DecodePath.decode");
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof GlideException) {
                throw (GlideException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public final String toString() {
        // Each path appears through its own toString, inside square brackets.
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }
}
