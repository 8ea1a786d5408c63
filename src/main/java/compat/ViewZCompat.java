package compat;

import android.view.View;

public final class ViewZCompat {
   public static float getZ(View view) {
      return view.getZ();
   }
}
