// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package app.verify.task;

import java.util.concurrent.CopyOnWriteArrayList;

/** Verification kit stand-in: the files of an upload job; extra items go only when uploadExtra is set. */
public class UploadContent {
    public CopyOnWriteArrayList items;
    public CopyOnWriteArrayList extraItems;
    public boolean uploadExtra;
}
