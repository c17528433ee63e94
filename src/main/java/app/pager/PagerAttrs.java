/*
 * Holds three constant arrays of attribute identifiers, each sorted ascending.
 */
package app.pager;

public final class PagerAttrs {

   public static final int[] indicatorAttrs = new int[]{2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130969567, 2130969641};
   /**
    * These seven values also appear in both indicatorAttrs and tabAttrs.
    */
   public static final int[] scrollAttrs = new int[]{2130968948, 2130968949, 2130968950, 2130968952, 2130968953, 2130968954, 2130968955};
   public static final int[] tabAttrs = new int[]{2130968914, 2130968948, 2130968949, 2130968950, 2130968952, 2130968953, 2130968954, 2130968955, 2130969740};
}
