/*
 * Relays child add and remove events from the coordinator to the listener in its
 * mOnHierarchyChangeListener field, when one is set. Additions are only forwarded.
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
   public final CoordinatorLayout layout;

   public HierarchyChangeForwarder(CoordinatorLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onChildViewAdded(View parent, View child) {
      ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
      if (listener != null) {
         listener.onChildViewAdded(parent, child);
      }

   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {
      CoordinatorLayout layout = this.layout;
      // On removal, the coordinator first refreshes its child state with event code 2, and only
      // then does the outside listener see the change.
      layout.onChildViewsChanged(2);
      ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
      if (listener != null) {
         listener.onChildViewRemoved(parent, child);
      }

   }
}
