/*
 * Holds the default text style key, pairing the STANDARD layout tag with the TEXT continuation.
 */
package app.sync;

import app.compose.ComposeLayoutTag;
import app.compose.CompositionKey;

public abstract class TextDefaults {
    public static final CompositionKey textStyle = new CompositionKey(ComposeLayoutTag.STANDARD, RContinuation.TEXT);
}
