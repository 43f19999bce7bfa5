package app.ui2;

/**
 * One key, created at class load from the save button label.
 */
public abstract class SettingsKeys {
    public static final S.b_2 settingsKey;

    static {
        ButtonSlotLambda saveLabel = ButtonSlotLambda.saveButtonLabel;
        settingsKey = new S.b_2(saveLabel, false, 2110853338);
    }
}
