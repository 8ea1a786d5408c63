/*
 * Copies any Iterable into a list whose type depends on how many elements it held.
 */
package util.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import checks.NullChecks;

import kotlin.collections.EmptyList;

public abstract class SourceLists extends CollectionsBase {
    /**
     * Zero elements return the shared EmptyList, one element returns a singleton list, and two or
     * more return the ArrayList. For example, [a] becomes singletonList(a). A null iterable throws
     * when iterator() is called.
     */
    public static final List toList(Iterable iterable) {
        ArrayList arrayList = new ArrayList();
        List result = arrayList;
        Iterator iterator;
        // The loop body is empty because the update clause adds each element, in iteration order.
        for (iterator = iterable.iterator(); iterator.hasNext(); arrayList.add(iterator.next())) {
        }

        int size = result.size();
        if (size != 0) {
            if (size == 1) {
                result = Collections.singletonList(result.get(0));
                NullChecks.checkExpressionNotNull(result, "singletonList(element)");
            }
        } else {
            result = EmptyList.INSTANCE;
        }

        return result;
    }
}
