package app.savedstate;

import collection.SafeMap;

/**
 * A saved state registry: the providers by key.
 */
public final class RegistryHolder {
   /**
    * Looked up by key with equals; entries keep the order they were added.
    */
   public final SafeMap mapping = new SafeMap();
}
