/*
 * Holds a fixed array of attribute ids, filled once when the class loads.
 */
package app.attr;

public abstract class ThemeAttrs {
    public static final int[] attributeIds;

    static {
        attributeIds = new int[]{16842927, 2130969024, 2130969318, 2130969320, 2130969322, 2130969323, 2130969902};
    }
}
