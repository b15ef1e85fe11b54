package R;

// attribute id arrays for styled layouts
public abstract class a_2 {
    /**
     * These arrays are static and mutable, so changing an element affects every reader that shares
     * them.
     */
    public static final int[] a = {2130969233, 2130969648};

    public static final int[] b = {16842931, 2130969245, 2130969246, 2130969247, 2130969296, 2130969306, 2130969307};
}
