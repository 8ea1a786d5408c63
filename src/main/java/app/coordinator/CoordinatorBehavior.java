/*
 * Defines the hooks a coordinator calls for one child. Each hook's default does nothing, returns
 * false or returns an empty state, so a subclass overrides only the events it handles.
 */
package app.coordinator;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
   public CoordinatorBehavior() {}

   /**
    * The flags argument is ignored, so this builds the same object as the no-argument constructor.
    */
   public CoordinatorBehavior(int flags) {}

   /**
    * By default the whole delta counts as used: dx and dy are added into consumed[0] and
    * consumed[1]. consumed needs at least two slots. For example, {1,0} with dx 3 and dy 4 becomes
    * {4,4}.
    */
   public void consumeScrollDelta(CoordinatorLayout coordinatorLayout, View child, int type, int dx, int dy, int[] consumed) {
      consumed[0] += dx;
      consumed[1] += dy;
   }

   public boolean hasDependency(CoordinatorLayout parent, View child, View dependency) {
      return false;
   }

   public boolean acceptsNestedFling(View child) {
      return false;
   }

   public boolean acceptsNestedScroll(CoordinatorLayout parent, View child, int width, int height, int widthUsed) {
      return false;
   }

   public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {}

   public void onNestedPreScroll(View target, View child, int type, int[] consumed, int layoutDirection) {}

   public void onViewDetached(View child) {}

   public void onStopNestedScroll(View target, View child, int type) {}

   public boolean onInterceptTouch(CoordinatorLayout parent, View child, MotionEvent event) {
      return false;
   }

   public boolean onRequestScroll(CoordinatorLayout coordinatorLayout, View view, int i) {
      return false;
   }

   /**
    * By default nothing is saved beyond the shared empty state, and the default restoreState
    * ignores whatever it receives.
    */
   public Parcelable saveState(View view) {
      return View.BaseSavedState.EMPTY_STATE;
   }

   public void restoreState(View v, Parcelable p) {}

   public boolean handleTouch(View child, MotionEvent event) {
      return false;
   }

   public boolean shouldSkipLayout(View child) {
      return false;
   }

   public void resetState() {}

   public boolean startsNestedScroll(View child, int flags, int type) {
      return false;
   }

   public void resetLayout(CoordinatorLayout parent, View child) {}
}
