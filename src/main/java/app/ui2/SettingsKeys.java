/*
 * Creates one Compose lambda at class load around the save-label slot, using the given integer as
 * its group key and with tracking off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsKeys {
    public static final ComposableLambda settingsKey;

    static {
        ButtonSlotLambda saveLabel = ButtonSlotLambda.saveButtonLabel;
        settingsKey = ComposableLambdaKt.composableLambdaInstance(2110853338, false, saveLabel);
    }
}
