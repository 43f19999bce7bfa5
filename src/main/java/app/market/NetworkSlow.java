/*
 * Error state shared through INSTANCE, with a fixed icon, title and body. INSTANCE is created
 * before the strings are assigned, which works because the getters read the static fields at call
 * time.
 */
package app.market;

public final class NetworkSlow
extends ErrorState {
    private static final String body;
    public static final int $stable = 0;
    public static final NetworkSlow INSTANCE;
    private static final String icon;
    private static final String title;

    static {
        INSTANCE = new NetworkSlow();
        icon = "\u23F3";
        title = "Network slow";
        body = "Couldn't reach the server. Check your connection, then try again.";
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
