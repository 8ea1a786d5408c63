package viewcompat;

import java.lang.reflect.Field;

/**
 * A reflected View field; none is looked up, as the view's own padding methods serve.
 */
public final class ViewFieldCompat {
   public static Field reflectedField;
}
