/*
 * Builds the default selection handle style key and the default selection colors once, in the
 * static initializer.
 */
package app.sync;

import app.compose.ComposeLayoutTag;
import app.compose.CompositionKey;
import graphics.Smoothing;
import graphics.AccentPreset;

public abstract class SelectionDefaults {
    public static final CompositionKey handleStyle;
    public static final SelectionColors defaultColors;

    static {
        RContinuation layout = RContinuation.HANDLE;
        ComposeLayoutTag layoutTag = ComposeLayoutTag.STANDARD;
        // The handle style key pairs the STANDARD layout tag with the HANDLE continuation.
        handleStyle = new CompositionKey(layoutTag, layout);
        long handleColor;
        // Converts the fixed constant with Smoothing.fromArgb to get the handle color.
        handleColor = Smoothing.fromArgb(4282550004L);

        // The background is the same handle color with alpha set to 0.4.
        defaultColors = new SelectionColors(handleColor, AccentPreset.withAlpha(handleColor, 0.4F));
    }

}
