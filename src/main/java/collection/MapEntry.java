package collection;

/**
 * An entry of SafeMap's linked list.
 */
public final class MapEntry {
   public final Object key;
   public final Object value;
   /**
    * Both stay null until linked, and are null at the list's ends.
    */
   public MapEntry next;
   public MapEntry previous;

   public MapEntry(Object key, Object value) {
      this.key = key;
      this.value = value;
   }
}
