package app.ui2;

public abstract class DefaultCacheKey {
    /**
     * Created once at class load and shared by all readers.
     */
    public static final S.b_2 KEY = new S.b_2(ActionHandler.content, false, 138179074);
}
