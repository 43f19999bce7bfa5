package app.ui2;

/**
 * Two keys created once at class load, each from its own ActionHandler constant.
 */
public abstract class TimerKeys {
    public static final S.b_2 timerKeyA;
    public static final S.b_2 timerKeyB;

    static {
        ActionHandler action10 = ActionHandler.ACTION_10;
        timerKeyA = new S.b_2(action10, false, -1880899119);
        ActionHandler action11 = ActionHandler.ACTION_11;
        timerKeyB = new S.b_2(action11, false, -1322217848);
    }
}
