/*
 * Empty base type for snipe results, such as SnipeSuccess.
 */
package app.market;

public abstract class SnipeResult {
}
