/*
 * Single shared ActiveState2 instance; it adds nothing to SchemeStateBaseB.
 */
package app.ui2;

public final class ActiveState2 extends SchemeStateBaseB {
    public static final ActiveState2 INSTANCE = new ActiveState2();
}
