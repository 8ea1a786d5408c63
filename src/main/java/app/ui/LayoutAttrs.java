/*
 * Holds the flagSelected and flagCode attribute ids, in that order, for styled-attribute lookups.
 */
package app.ui;

import cz.dratafen.cestina2.R;

public abstract class LayoutAttrs {
   public static final int[] pairAttrs = new int[]{R.attr.flagSelected, R.attr.flagCode};
}
