/*
 * Error state shared through INSTANCE for a request the server did not answer, with fixed texts.
 * Because the getters read static fields, every instance, INSTANCE included, returns the same
 * icon, title and body.
 */
package app.market;

public final class ServerNoAnswer
extends ErrorState {
    private static final String body;
    public static final int $stable = 0;
    public static final ServerNoAnswer INSTANCE;
    private static final String icon;
    private static final String title;

    static {
        INSTANCE = new ServerNoAnswer();
        icon = "\uD83D\uDEE0";
        title = "No answer from the server";
        body = "The GMS server didn't answer this request. Tap again in a few seconds.";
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
