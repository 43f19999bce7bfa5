/*
 * Ready variant of BaseStatus, offered as the shared INSTANCE.
 */
package app.ui2;

public final class ReadyState extends BaseStatus {
    public static final ReadyState INSTANCE = new ReadyState();
}
