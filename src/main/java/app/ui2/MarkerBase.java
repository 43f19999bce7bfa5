/*
 * Empty abstract base type with no fields or methods.
 */
package app.ui2;

public abstract class MarkerBase {
}
