/*
 * Empty abstract base type; it declares no fields or methods.
 */
package app.ui2;

public abstract class ResultBase {}
