/*
 * Base type whose subclasses each supply a text label through getLabel.
 */
package app.market;

public abstract class NamedOutcome {
    public abstract String getLabel();
}
