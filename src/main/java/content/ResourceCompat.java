package content;

/**
 * Resource helper; FlagView reads the lock so that the class is loaded before a drawable lookup.
 */
public final class ResourceCompat {
   public static final Object lock = new Object();
}
