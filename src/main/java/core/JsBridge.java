package core;

import android.os.Handler;

import app.ui.MainActivityScope;

/**
 * Gives the activity's main-looper Handler, made on the first call and the same one after.
 */
public final class JsBridge {
   public final MainActivityScope scope;
   private Handler handler;

   public JsBridge(MainActivityScope scope) {
      this.scope = scope;
   }

   public Object getValue() {
      if (handler == null) {
         handler = new Handler(scope.activity.getMainLooper());
      }
      return handler;
   }
}
