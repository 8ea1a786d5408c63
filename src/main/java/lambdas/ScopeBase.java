package lambdas;

/**
 * Base of the classes that carry the activity to the code that runs later.
 */
public abstract class ScopeBase {
}
