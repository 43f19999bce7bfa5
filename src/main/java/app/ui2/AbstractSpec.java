/*
 * Empty abstract base class; subclasses inherit no fields or methods from it.
 */
package app.ui2;

public abstract class AbstractSpec {
}
