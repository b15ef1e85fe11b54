/*
 * Shared static stack of activities; getTopActivity returns the most recent push, or null when the
 * stack is empty.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public abstract class ActivityStack {
    public static final Stack<Activity> stack = new Stack<>();

    public static Activity getTopActivity() {
        if (stack.isEmpty()) {
            return null;
        }
        return stack.peek();
    }
}
