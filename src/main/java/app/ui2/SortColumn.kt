package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ColumnKey

/**
 * The sortable columns of the cards list. The row builder sorts by ordinal: the value of the
 * current view (power or price), the 24 h and 7 d changes, the card name, the owned count.
 */
enum class SortColumn {
    VALUE,
    P24H,
    P7D,
    CARD,
    OWN;

    /** The table column this sort belongs to, for the header's sort arrow. */
    fun toColumnKey(): ColumnKey = ColumnKey.valueOf(name)
}
