/*
 * Declares an empty abstract base class that has no fields or methods.
 */
package app.ui2;

public abstract class AbstractModel {
}
