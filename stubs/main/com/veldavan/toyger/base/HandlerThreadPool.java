// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.toyger.base;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/** Face SDK stand-in: the hashes of the behaviour logs sent in this process. */
public class HandlerThreadPool {
    public static final Collection<String> result_image_frame_hash = new CopyOnWriteArrayList<>();
}
