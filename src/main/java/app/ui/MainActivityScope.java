package app.ui;

import cz.dratafen.cestina2.MainActivity;
import lambdas.ScopeBase;

/**
 * Only carries the activity reference; adds no behavior of its own.
 */
public final class MainActivityScope extends ScopeBase {
   public final MainActivity activity;

   public MainActivityScope(MainActivity activity) {
      this.activity = activity;
   }
}
