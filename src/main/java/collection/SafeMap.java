package collection;

/**
 * A map kept as a linked list of entries in the order they were added.
 */
public final class SafeMap {
   public MapEntry head;
   public MapEntry tail;
   public int size;

   public MapEntry get(Object key) {
      MapEntry entry = head;
      // Linear scan from head; a null stored key would throw here. Returns null when no key
      // matches.
      while (entry != null && !entry.key.equals(key)) {
         entry = entry.next;
      }
      return entry;
   }
}
