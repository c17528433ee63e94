package app.ui.spots;

/** Attribute keys for use with {@link android.content.res.TypedArray}. */
public final class SpotsAttrs {
   /**
    * Indexes into a TypedArray read with these ids follow this order.
    */
   public static final int[] attrIds = new int[] {
      2130968576,
          2130968577,
          2130968578,
          2130968579
  };
}
