package app.ui;

import android.os.Handler;

import cz.dratafen.cestina2.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Makes the activity's main-looper Handler the first time MainActivity.handler is read.
 */
public final class MainActivityScope extends Lambda<Handler> implements Function0<Handler> {
   public final MainActivity activity;

   public MainActivityScope(MainActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Handler invoke() {
      return new Handler(activity.getMainLooper());
   }
}
