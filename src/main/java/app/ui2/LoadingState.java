/*
 * Memberless BaseLoading case exposed as one shared INSTANCE and compared by reference.
 */
package app.ui2;

public final class LoadingState extends BaseLoading {
    public static final LoadingState INSTANCE = new LoadingState();
}
