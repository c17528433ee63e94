/*
 * Holds one constant array of eighteen consecutive, ascending integer attribute identifiers.
 */
package app.attrs;

public final class ThemeAttrs {
   public static final int[] attrIds = new int[]{
      2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614
   };
}
