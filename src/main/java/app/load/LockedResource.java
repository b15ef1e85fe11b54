/*
 * Wraps another Resource so that a recycle request made while it is locked is only recorded, and
 * the real recycle happens when unlock runs; wrappers come from a thread-safe pool holding up to
 * 20. Size, class and value calls pass straight to the wrapped resource.
 */
package app.load;

import androidx.core.util.Pools;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.FactoryPools.Poolable;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * Wraps a {@link Resource} and defers recycling it while it is locked.
 */
public final class LockedResource implements Resource, Poolable {
    public static final Pools.Pool resourcePool = FactoryPools.threadSafe(20, LockedResource::new);
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource resource;
    public boolean isLocked;
    public boolean isRecycled;

    @Override
    public final StateVerifier getVerifier() {
        return stateVerifier;
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        // While locked only the flag is set; once unlocked, the wrapped resource is recycled, the
        // reference cleared and this wrapper returned to the pool for reuse.
        if (!isLocked) {
            resource.recycle();
            resource = null;
            resourcePool.release(this);
        }
    }

    public final synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            // The deferred recycle runs here, re-entering the synchronized recycle on the lock
            // this thread already holds.
            recycle();
        }
    }

    @Override
    public final Object get() {
        return resource.get();
    }
}
