package app.theme;

import app.ui.BidComposables;

import enums.EntryList;

public enum ThemeMode {
   LIGHT,
   DARK;

   /**
    * This is built from values(), which returns LIGHT then DARK in declaration order.
    */
   private static final EntryList $ENTRIES = BidComposables.createEnumEntries(values());
}
