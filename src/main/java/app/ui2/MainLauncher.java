/*
 * Single shared MainLauncher instance, adding no members to ComposeHelpers.
 */
package app.ui2;

import app.ui.compose.ComposeHelpers;

public final class MainLauncher extends ComposeHelpers {
    public static final MainLauncher INSTANCE = new MainLauncher();
}
