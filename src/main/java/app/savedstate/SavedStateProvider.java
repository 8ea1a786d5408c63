package app.savedstate;

/**
 * What a saved state registry holds under each key.
 */
public interface SavedStateProvider {
}
