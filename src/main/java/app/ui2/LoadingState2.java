/*
 * Loading variant of UiState2, offered as the shared INSTANCE.
 */
package app.ui2;

public final class LoadingState2 extends UiState2 {
    public static final LoadingState2 INSTANCE = new LoadingState2();
}
