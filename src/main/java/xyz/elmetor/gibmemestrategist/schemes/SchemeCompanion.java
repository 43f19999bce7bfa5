/*
 * An empty class with no fields or methods; Mode.Companion holds one instance of it.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class SchemeCompanion {
}
