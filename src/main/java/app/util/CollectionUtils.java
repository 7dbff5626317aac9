/*
 * Collects the elements of a Kotlin Sequence into a List by draining its iterator once.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public final class CollectionUtils extends BaseUtils {

    public static final List toList(Sequence sequence) {
        final ArrayList destination = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            destination.add(iterator.next());
        }
        // Empty and single-element results use shared or compact read-only lists
        List result;
        // Only results with two or more elements can be changed, because those return the
        // ArrayList itself. For example, a three-element sequence yields that ArrayList, while a
        // one-element sequence yields a read-only singleton.
        switch (destination.size()) {
            case 0:
                result = EmptyList.INSTANCE;
                break;
            case 1:
                result = Collections.singletonList(destination.get(0));
                break;
            default:
                result = destination;
        }
        return result;
    }
}
