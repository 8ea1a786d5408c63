/*
 * An abstract base that adds nothing to NullChecks, so subclasses reach its static helpers through
 * it.
 */
package util.collections;

import checks.NullChecks;

public abstract class CollectionsBase extends NullChecks {
}
