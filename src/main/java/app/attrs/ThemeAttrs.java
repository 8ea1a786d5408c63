package app.attrs;

/**
 * Attribute id arrays grouped for styled-attribute lookups.
 */
public abstract class ThemeAttrs {
   public static final int[] pairAttrs = new int[]{2130903642, 2130904036};
   /**
    * Order matters: CoordinatorLayoutParams reads these entries by position 0 to 6.
    */
   public static final int[] listAttrs = new int[]{16842931, 2130903653, 2130903654, 2130903655, 2130903704, 2130903714, 2130903715};
}
