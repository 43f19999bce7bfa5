package xyz.elmetor.gibmemestrategist.schemes

import android.content.Context

/**
 * Remembered sort override for the bid screen's listed and bid cards.
 * Each card keeps its own axis and direction in shared preferences.
 */
internal object ListedSortPrefs {
    private const val FILE = "gms_bid_listed_sort"
    private const val KEY_LISTED_AXIS = "listed_axis"
    private const val KEY_LISTED_DESC = "listed_desc"
    private const val KEY_BID_AXIS = "bid_axis"
    private const val KEY_BID_DESC = "bid_desc"

  /**
   * Falls back to "Price" both when the key is absent and when the stored value comes back null.
   */
  fun getListedSortAxis(context: Context): String = context.getSharedPreferences(FILE, 0).getString(KEY_LISTED_AXIS, "Price") ?: "Price"

  /**
   * Reads false, meaning ascending, when nothing is stored. Mode 0 is Context.MODE_PRIVATE.
   */
  fun isListedSortDesc(context: Context): Boolean = context.getSharedPreferences(FILE, 0).getBoolean(KEY_LISTED_DESC, false)
}
