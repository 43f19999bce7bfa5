/*
 * Final class with no declared members, only the implicit constructor.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class EmptyHolder {
}
