/*
 * Error state shared through INSTANCE for when no floor listing exists, with constant texts. The
 * getters read static fields at call time, so creating INSTANCE before assigning them causes no
 * null text.
 */
package app.market;

public final class NothingListed
extends ErrorState {
    private static final String body;
    public static final int $stable = 0;
    public static final NothingListed INSTANCE;
    private static final String icon;
    private static final String title;

    static {
        INSTANCE = new NothingListed();
        icon = "\uD83E\uDEB9";
        title = "Nothing listed right now";
        body = "No listings at floor for this card. Check back shortly.";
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
