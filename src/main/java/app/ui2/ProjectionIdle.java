/*
 * Idle variant of UiState2, offered as the shared INSTANCE.
 */
package app.ui2;

public final class ProjectionIdle extends UiState2 {
    public static final ProjectionIdle INSTANCE = new ProjectionIdle();
}
