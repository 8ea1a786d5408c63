package tasks;

import android.view.View;

/**
 * Ends the retry wait: the button is visible and enabled again, and the progress bar is gone.
 */
public final class ResetRunnable implements Runnable {
   public final int kind;
   public final View button;
   public final View progress;

   public ResetRunnable(int kind, View button, View progress) {
      this.kind = kind;
      this.button = button;
      this.progress = progress;
   }

   @Override
   public final void run() {
      button.setVisibility(View.VISIBLE);
      // Enabled again too, as the retry click disables the button.
      button.setEnabled(true);
      // GONE, not INVISIBLE, so the progress bar gives up its layout space.
      progress.setVisibility(View.GONE);
   }
}
