/*
 * Empty abstract root type with no members; subclasses supply all state.
 */
package api;

public abstract class SealedResult {
}
