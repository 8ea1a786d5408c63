package checks;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks that throw NullPointerException naming what was null, and a theme colour lookup.
 */
public class NullChecks {
   /**
    * Throws NullPointerException naming the parameter when value is null.
    */
   public static void checkParameterNotNull(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   /**
    * Same, but the message names the expression whose result was null.
    */
   public static void checkExpressionNotNull(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   /**
    * The colour that the view's theme gives the attribute, or 0 when the theme has none.
    */
   public static int getThemeColor(View view, int attr) {
      return getThemeColor(view.getContext(), attr);
   }

   public static int getThemeColor(Context context, int attr) {
      // A one-attribute array, so the colour sits at index 0.
      TypedArray attributes = context.obtainStyledAttributes(new int[]{attr});
      try {
         return attributes.getColor(0, 0);
      } finally {
         // Recycled even when getColor throws; the array must not be used after this.
         attributes.recycle();
      }
   }
}
