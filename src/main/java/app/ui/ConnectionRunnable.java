/*
 * Runs one of three UI actions on MainActivity, chosen by action. Action 0 shows the no-connection
 * view. Action 1 hides it and cancels a pending showNoConnectionRunnable. Any other value
 * schedules showNoConnectionRunnable after 200 ms. NetworkStateCallback posts action 1 when a
 * network becomes available and action 2 when it is lost.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

import cz.dratafen.cestina2.MainActivity;
import cz.dratafen.cestina2.R;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionRunnable implements Runnable {
   public final int action;
   public final MainActivity activity;

   public ConnectionRunnable(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Records that the offline view is visible, so that action 1 knows to reload the page.
            activity.noConnectionShown = true;
            View view = activity.findViewById(R.id.noConnectionView);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById<NoConnectio\u2026w>(R.id.noConnectionView)");
            view.setVisibility(View.VISIBLE);
            return;
         }
         case 1: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Cancelling first stops a delayed show from running after the connection has come
            // back.
            activity.handler.getValue().removeCallbacks(activity.showNoConnectionRunnable);
            View view = activity.findViewById(R.id.noConnectionView);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById<NoConnectio\u2026w>(R.id.noConnectionView)");
            view.setVisibility(View.GONE);
            // Reload the page only if the offline view had been shown
            if (activity.noConnectionShown) {
               activity.noConnectionShown = false;
               ((WebView) activity.findViewById(R.id.webView)).reload();
            }
            return;
         }
         default: {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // If connectivity returns within these 200 ms, action 1 removes this callback before
            // it runs.
            activity.handler.getValue().postDelayed(activity.showNoConnectionRunnable, 200L);
            return;
         }
      }
   }
}
