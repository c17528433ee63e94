package app.ui;

/**
 * Holds one attribute id, used as the array for a styled-attributes lookup.
 */
public final class ThemeAttrs {
    // Attribute ids for a styled-attributes lookup
    public static final int[] attrIds = {2130969413};
}
