package records;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A child to be ordered by ChildOrderComparator kind 1.
 */
public final class ChildRecord {
   public RecyclerView recyclerView;
   public boolean flag;
   /**
    * Kind 1 puts higher primary first, breaking ties by lower secondary.
    */
   public int primary;
   public int secondary;
}
