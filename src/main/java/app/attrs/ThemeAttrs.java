/*
 * Holds attribute id arrays passed to styled-attribute lookups.
 */
package app.attrs;

import cz.dratafen.cestina2.R;

public abstract class ThemeAttrs {
   public static final int[] pairAttrs = new int[]{2130903642, 2130904036};
   /**
    * CoordinatorLayoutParams reads this array by position 0 to 6, so reordering it changes which
    * value each field receives.
    */
   public static final int[] listAttrs = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
