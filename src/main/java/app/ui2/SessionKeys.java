package app.ui2;

/**
 * Five keys, each created once when the class loads, pairing one ActionHandler constant with false
 * and its own distinct int.
 */
public abstract class SessionKeys {
    public static final S.b_2 sessionKey;
    public static final S.b_2 tokenKey;
    public static final S.b_2 userKey;
    public static final S.b_2 deviceKey;
    public static final S.b_2 refreshKey;

    static {
        ActionHandler action2 = ActionHandler.ACTION_2;
        sessionKey = new S.b_2(action2, false, 2100338346);
        ActionHandler action3 = ActionHandler.ACTION_3;
        tokenKey = new S.b_2(action3, false, 370529506);
        ActionHandler action4 = ActionHandler.ACTION_4;
        userKey = new S.b_2(action4, false, -1217159143);
        ActionHandler action5 = ActionHandler.ACTION_5;
        deviceKey = new S.b_2(action5, false, 1817295119);
        ActionHandler action6 = ActionHandler.ACTION_6;
        refreshKey = new S.b_2(action6, false, 1783397702);
    }
}
