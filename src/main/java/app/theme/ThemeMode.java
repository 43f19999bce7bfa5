/*
 * Two-value mode enum; $ENTRIES caches values() as an EnumEntries list.
 */
package app.theme;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ThemeMode {
   LIGHT,
   DARK;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
