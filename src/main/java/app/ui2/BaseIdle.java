/*
 * Empty abstract supertype, which ErrorState extends with only a singleton instance.
 */
package app.ui2;

public abstract class BaseIdle {
}
