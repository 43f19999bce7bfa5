/*
 * A drag state with no fields, shared through one INSTANCE. ThemeSyncCoroutine resets state to it.
 */
package app.animation;

public final class IdleDrag extends DragState {

    public static final IdleDrag INSTANCE = new IdleDrag();
}
