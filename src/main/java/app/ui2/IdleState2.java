/*
 * Single shared IdleState2 instance; adds nothing to SchemeStateBase.
 */
package app.ui2;

public final class IdleState2 extends SchemeStateBase {
    public static final IdleState2 INSTANCE = new IdleState2();
}
