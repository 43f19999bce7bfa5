package app.ui2;

public abstract class DefaultCacheKey2 {
    /**
     * Created once at class load and shared by all readers.
     */
    public static final S.b_2 KEY = new S.b_2(ButtonSlotLambda.deleteButtonLabel, false, 1602558088);
}
