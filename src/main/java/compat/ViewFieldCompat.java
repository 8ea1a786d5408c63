package compat;

import java.lang.reflect.Field;

/**
 * A reflected View field; none is looked up, as the view's own getZ serves.
 */
public final class ViewFieldCompat {
   public static Field zField;
}
