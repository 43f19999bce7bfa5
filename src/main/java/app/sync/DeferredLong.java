/*
 * On each call to value, asks the wrapped FlowCollector2 to resolve a long using the stored
 * reverse flag; nothing is cached.
 */
package app.sync;

public final class DeferredLong implements LongSource {
    public final FlowCollector2 source;
    public final boolean reverse;

    public DeferredLong(FlowCollector2 source, boolean reverse) {
        this.source = source;
        this.reverse = reverse;
    }

    @Override
    public final long value() {
        return source.resolve(reverse);
    }

}
