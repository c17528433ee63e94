package app.res.attrs;

/** Attribute keys for use with {@link android.content.res.TypedArray}. */
public final class ProgressAttrs {
   /**
    * Indexes into a TypedArray read with these ids follow this order.
    */
   public static final int[] attrIds = new int[] {
      2130968788,
      2130968789,
      2130968790,
      2130968791
   };
}
