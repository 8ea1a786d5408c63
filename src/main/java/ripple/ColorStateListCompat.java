package ripple;

import android.content.res.ColorStateList;

public final class ColorStateListCompat {
   /**
    * RippleDrawable refuses a null colour, so null gives a transparent list.
    */
   public static ColorStateList toRippleColor(ColorStateList color) {
      // valueOf(0) has alpha, red, green and blue all zero: fully transparent.
      return color != null ? color : ColorStateList.valueOf(0);
   }
}
