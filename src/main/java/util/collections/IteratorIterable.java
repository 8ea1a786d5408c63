/*
 * Wraps one Iterator as an Iterable. Each call to iterator() returns the same object, so the
 * wrapper can be walked only once.
 */
package util.collections;

import java.util.Iterator;

public final class IteratorIterable implements Iterable {
    public final Iterator iterator;

    @Override
    public final Iterator iterator() {
        return iterator;
    }

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }
}
