/*
 * Moves connectivity callbacks onto the UI thread as ConnectionRunnable actions via runOnUiThread.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.Network;

import cz.dratafen.cestina2.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
   public final MainActivity activity;

   public NetworkStateCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAvailable(Network network) {
      Intrinsics.checkNotNullParameter(network, "network");
      // Action 1 hides the offline view and cancels any pending show.
      activity.runOnUiThread( new ConnectionRunnable(activity, 1));
   }

   @Override
   public final void onLost(Network network) {
      Intrinsics.checkNotNullParameter(network, "network");
      // Action 2 only schedules the offline view, 200 ms later.
      activity.runOnUiThread(new ConnectionRunnable(activity, 2));
   }
}
