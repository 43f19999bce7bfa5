/*
 * An empty final class with no fields or methods of its own.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class StoreCompanion {
}
