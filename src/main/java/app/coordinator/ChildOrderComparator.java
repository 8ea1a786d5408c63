/*
 * Orders coordinator children, with the kind given at construction choosing the rule. Kind 0 puts
 * views with higher elevation first. Kind 1 compares ChildRecord entries. Any other kind orders
 * views by their top edge. compare casts both arguments to the type its kind expects, so a mix of
 * element types throws ClassCastException.
 */
package app.coordinator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

import records.ChildRecord;

public final class ChildOrderComparator implements Comparator {
   public final int kind;

   public ChildOrderComparator(int kind) {
      this.kind = kind;
   }

   public final int compareChildren( View first,  View second) {
      switch (this.kind) {
         case 0: {
            // Higher elevation sorts first
            float firstZ = ViewCompat.getZ(first);
            float secondZ = ViewCompat.getZ(second);
            if (firstZ > secondZ) {
               return -1;
            } else {
               return firstZ < secondZ ? 1 : 0;
            }
         }
         default:
            // Any kind other than 0 ends here, and the smaller top sorts first: tops 10 and 40
            // give -30.
            return first.getTop() - second.getTop();
      }
   }

   @Override
   public final int compare(Object left, Object right) {
      switch(this.kind){
         case 0: {
            return compareChildren((View) left, (View) right);
         }
         case 1: {
            ChildRecord first = (ChildRecord)left;
            ChildRecord second = (ChildRecord)right;
            RecyclerView firstView = first.recyclerView;
            // Records without a RecyclerView sort last
            if ((firstView == null) != (second.recyclerView == null)) {
               if (firstView == null) {
                  return 1;
               }
            } else {
               // Both records have a RecyclerView, or neither does: a flagged record comes before
               // an unflagged one.
               boolean firstFlag = first.flag;
               if (firstFlag == second.flag) {
                  // Larger primary sorts first: primaries 5 and 2 give -3, so the record with 5
                  // leads. Equal primaries fall through to ascending secondary.
                  int primaryDiff = second.primary - first.primary;
                  if (primaryDiff != 0) {
                     return primaryDiff;
                  }

                  int secondaryDiff = first.secondary - second.secondary;
                  if (secondaryDiff != 0) {
                     return secondaryDiff;
                  }

                  return 0;
               }

               if (!firstFlag) {
                  return 1;
               }
            }

            // Reached when only the second record lacks a RecyclerView, or when only the first
            // record is flagged.
            return -1;
         }
         default: {
            return compareChildren((View) left, (View) right);
         }
      }

   }
}
