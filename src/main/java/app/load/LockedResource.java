package app.load;

import factory.PoolFactory;
import pool.ResourcePool;
import poolutil.FactoryPools;
import poolutil.Poolable;
import poolutil.StateVerifier;

/**
 * Wraps a {@link Resource} and defers recycling it while it is locked.
 */
public final class LockedResource implements Resource, Poolable {
    /**
     * Wrappers come from a shared pool of size 20, and recycle returns this wrapper to that pool.
     */
    public static final ResourcePool resourcePool = FactoryPools.create(20, new PoolFactory(9));
    public final StateVerifier stateVerifier = new StateVerifier();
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
        stateVerifier.verify();
        isRecycled = true;
        if (!isLocked) {
            resource.recycle();
            resource = null;
            resourcePool.release(this);
        }
    }

    public final synchronized void unlock() {
        stateVerifier.verify();
        // Unlocking twice throws; it is not a no-op.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        // A recycle requested during the lock runs now. This frees the resource and pools this
        // wrapper.
        if (isRecycled) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return resource.get();
    }
}
