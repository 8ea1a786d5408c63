package util.collections;

import java.util.Iterator;

/**
 * Something that gives an iterator, as SourceLists.toList reads it.
 */
public interface IterableSource {
    Iterator iterator();
}
