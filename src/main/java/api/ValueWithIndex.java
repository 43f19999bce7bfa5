package api;

public final class ValueWithIndex {
    public final int index;
    public final SwitchingProvider value;

    /**
     * The provider comes before the index here, which is the reverse of the field order.
     */
    public ValueWithIndex(SwitchingProvider provider, int i) {
        super();
        this.index = i;
        this.value = provider;
    }
}
