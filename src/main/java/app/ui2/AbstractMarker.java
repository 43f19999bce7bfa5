/*
 * Abstract subtype of ScanState that adds no members of its own.
 */
package app.ui2;

public abstract class AbstractMarker extends ScanState {
}
