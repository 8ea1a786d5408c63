/*
 * Registers this object as the provider under the key androidx.savedstate.Restarter in the
 * registry's linked map. If the key already holds a provider, it throws instead. The lookup and
 * the insertion work directly on the map's head, tail and size fields.
 */
package app.savedstate;

import collection.MapEntry;
import collection.SafeMap;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class RestarterRegistration implements SavedStateProvider {
   /**
    * Starts empty, and the constructor adds nothing to it.
    */
   public final LinkedHashSet providers;

   public RestarterRegistration(RegistryHolder registry) {
      Intrinsics.checkNotNullParameter(registry, "registry");
      this.providers = new LinkedHashSet();
      SafeMap mapping = registry.mapping;
      MapEntry entry = mapping.get("androidx.savedstate.Restarter");
      boolean notRegistered = true;
      Object existing;
      // An existing entry keeps its value and this object is not stored. Whether that value is
      // null decides the outcome below.
      if (entry != null) {
         existing = entry.value;
      } else {
         // Append a new entry at the tail of the linked map
         entry = new MapEntry("androidx.savedstate.Restarter", this);
         // size is raised before linking, so it counts the entry being added.
         ++mapping.size;
         MapEntry tail = mapping.tail;
         if (tail == null) {
            mapping.head = entry;
            mapping.tail = entry;
         } else {
            tail.next = entry;
            entry.previous = tail;
            mapping.tail = entry;
         }

         existing = null;
      }

      SavedStateProvider provider = (SavedStateProvider)existing;
      if (provider != null) {
         notRegistered = false;
      }

      // Only a non-null existing value throws. An entry whose value is null is left unchanged, and
      // no error is raised.
      if (!notRegistered) {
         throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
      }
   }
}
