/*
 * On a retry tap, swaps the button for a progress bar. After 1.5 seconds it posts a ResetRunnable
 * holding both views, using the NoConnectionView's handler.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import cz.dratafen.cestina2.NoConnectionView;
import kotlin.jvm.internal.Intrinsics;
import tasks.ResetRunnable;

public final class RetryClickListener implements View.OnClickListener {
   public final NoConnectionView noConnectionView;
   public final Button retryButton;
   public final ProgressBar progressBar;

   public RetryClickListener(Button retryButton, ProgressBar progressBar, NoConnectionView noConnectionView) {
      this.retryButton = retryButton;
      this.progressBar = progressBar;
      this.noConnectionView = noConnectionView;
   }

   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(noConnectionView, "this$0");
      Intrinsics.checkNotNullExpressionValue(retryButton, "retryButton");
      // INVISIBLE keeps the button's space; disabling blocks repeated taps while hidden.
      retryButton.setVisibility(View.INVISIBLE);
      retryButton.setEnabled(false);
      Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
      progressBar.setVisibility(View.VISIBLE);
      // getHandler returns null while the view is detached. In that case no reset is posted, and
      // the button stays hidden and disabled.
      Handler handler = noConnectionView.getHandler();
      if (handler != null) {
         // The 1500 ms delay sets how long the progress bar shows before ResetRunnable runs.
         handler.postDelayed(new ResetRunnable( 1, retryButton, progressBar), 1500L);
      }
   }
}
