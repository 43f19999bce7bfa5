/*
 * An AuthStatusComponents variant with no data, reached through one shared INSTANCE.
 */
package app.animation;

public final class EmptyResult extends AuthStatusComponents {

    public static final EmptyResult INSTANCE = new EmptyResult();
}
