/*
 * A frame layout that shows the no-connection layout. The click handler on its retry button is
 * given the button, the progress bar and this view.
 */
package cz.dratafen.cestina2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import checks.NullChecks;

import app.ui.RetryClickListener;

public final class NoConnectionView extends FrameLayout {
    public NoConnectionView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        NullChecks.checkParameterNotNull(context, "context");
        inflate(context, R.layout.no_connection, this);
        // Both views are looked up after inflation and are not null-checked before being handed to
        // the listener.
        final Button button = this.findViewById(R.id.retryButton);
        final ProgressBar progressBar = this.findViewById(R.id.progressBar);
        button.setOnClickListener(new RetryClickListener(button, progressBar, this));
    }
}
