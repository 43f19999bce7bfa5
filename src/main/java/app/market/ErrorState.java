package app.market;

/**
 * Each concrete subclass fixes its icon, title and body when it is created.
 */
public abstract class ErrorState {
    public static final int $stable = 0;

    public abstract String getBody();

    public abstract String getIcon();

    public abstract String getTitle();
}
