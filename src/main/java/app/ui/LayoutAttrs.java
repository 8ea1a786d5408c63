package app.ui;

public abstract class LayoutAttrs {
   /**
    * Attribute id pair passed together; keep the order stable.
    */
   public static final int[] pairAttrs = new int[]{2130903385, 2130903505};
}
