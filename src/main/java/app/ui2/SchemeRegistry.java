/*
 * Exposes every NavigationTarget constant, in declaration order, as EnumEntries.
 */
package app.ui2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class SchemeRegistry {
    public static final EnumEntries SCHEMES = EnumEntriesKt.enumEntries(NavigationTarget.values());
}
