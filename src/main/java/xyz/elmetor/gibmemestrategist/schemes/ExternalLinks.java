/*
 * Keeps three icon Lazy values, each made by O1.u_2.j0 from an icon singleton. Only the X icon has
 * a public getter, and that getter casts its delegate's value to ImageVector.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.Lazy;

public final class ExternalLinks {
    public static final ExternalLinks INSTANCE = new ExternalLinks();
    // Icons are built lazily on first access.
    private static final Lazy xDelegate = O1.u_2.j0(XIcon.INSTANCE);
    private static final Lazy telegramDelegate = O1.u_2.j0(TelegramIcon.INSTANCE);
    private static final Lazy discordDelegate = O1.u_2.j0(DiscordIcon.INSTANCE);
    public static final int $stable;

    static {
        $stable = 8;
    }

    public static androidx.compose.ui.graphics.vector.ImageVector getXIcon() {
        // If the delegate yields anything other than an ImageVector, this cast throws
        // ClassCastException.
        return (androidx.compose.ui.graphics.vector.ImageVector) xDelegate.getValue();
    }
}
