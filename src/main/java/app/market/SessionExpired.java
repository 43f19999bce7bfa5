/*
 * Error state shared through INSTANCE that asks the user to reconnect a wallet. The texts live in
 * static fields that the getters read when called, so assigning them after INSTANCE is created is
 * harmless.
 */
package app.market;

public final class SessionExpired
extends ErrorState {
    private static final String body;
    public static final int $stable = 0;
    public static final SessionExpired INSTANCE;
    private static final String icon;
    private static final String title;

    static {
        INSTANCE = new SessionExpired();
        icon = "\uD83D\uDD11";
        title = "Session expired";
        body = "Please reconnect your wallet to continue.";
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
