/*
 * Two public static final int arrays, of two and seven ids, held as static members of an abstract
 * class, so no instance is needed.
 */
package R;

// attribute id arrays for CoordinatorLayout styleables
public abstract class CoordinatorLayoutStyleables {
    public static final int[] CoordinatorLayout = {2130969233, 2130969648};

    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969245, 2130969246, 2130969247, 2130969296, 2130969306, 2130969307};
}
