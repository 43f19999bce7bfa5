/*
 * Holds the scroll target, its long value source and the last time seen.
 */
package app.sync;

import geometry.Point;
import node.StateHolder;

public final class ScrollState implements StateHolder {
    public final ScrollTarget scroller;
    public final LongSource scrollSource;
    /**
     * Starts at Point.INITIAL until a time is recorded.
     */
    public long lastTime = Point.INITIAL;

    public ScrollState(ScrollTarget scroller, LongSource resolver) {
        this.scroller = scroller;
        this.scrollSource = resolver;
    }

}
