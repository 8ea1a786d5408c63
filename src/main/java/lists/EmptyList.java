package lists;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
   /**
    * The immutable empty list.
    */
   public static final List INSTANCE = Collections.emptyList();
}
