/*
 * LiveData observer wrapper whose kind tag changes nothing, because every branch of each method
 * does the same work. Equality and the hash code come from the wrapped callback alone. As a
 * result, two wrappers of one callback compare equal whatever their kinds.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer that passes each value on to a callback.
 */
public final class CallbackObserver implements Observer {

    /**
     * Only tells call sites apart; no branch below uses it differently.
     */
    public final int kind;

    /**
     * Receives each changed value unchanged, including null.
     */
    public final Function1 callback;

    public CallbackObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                this.callback.invoke(obj);
                return;
            }
            case 1: {
                this.callback.invoke(obj);
                return;
            }
            case 2: {
                this.callback.invoke(obj);
                return;
            }
            case 3: {
                this.callback.invoke(obj);
                return;
            }
            case 4: {
                this.callback.invoke(obj);
                return;
            }
            default: {
                this.callback.invoke(obj);
            }
        }
    }

    /**
     * Returns the wrapped callback for every kind; equals reads the other side's callback through
     * this method.
     */
    public final Function1 getCallback() {
        Function1 callback = this.callback;
        switch (kind) {
            case 0: return callback;
            case 1: return callback;
            case 2: return callback;
            case 3: return callback;
            case 4: return callback;
            default: return callback;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0: {
                // Equality needs another CallbackObserver; kind is not compared, so kinds 0 and 3
                // wrapping the same callback are equal.
                if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
                    return false;
                }
                return this.callback.equals(((CallbackObserver) obj).getCallback());
            }
            case 1: {
                if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
                    return false;
                }
                return this.callback.equals(((CallbackObserver) obj).getCallback());
            }
            case 2: {
                if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
                    return false;
                }
                return this.callback.equals(((CallbackObserver) obj).getCallback());
            }
            case 3: {
                if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
                    return false;
                }
                return this.callback.equals(((CallbackObserver) obj).getCallback());
            }
            case 4: {
                if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
                    return false;
                }
                return this.callback.equals(((CallbackObserver) obj).getCallback());
            }
            default: {
                if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
                    return false;
                }
                return this.callback.equals(((CallbackObserver) obj).getCallback());
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            // Matches equals by hashing only the callback, so equal wrappers share a hash.
            case 0: return this.callback.hashCode();
            case 1: return this.callback.hashCode();
            case 2: return this.callback.hashCode();
            case 3: return this.callback.hashCode();
            case 4: return this.callback.hashCode();
            default: return this.callback.hashCode();
        }
    }
}
