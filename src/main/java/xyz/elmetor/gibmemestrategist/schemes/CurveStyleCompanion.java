/*
 * Empty class with no members, held as CurveStyle.Companion.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class CurveStyleCompanion {
}
