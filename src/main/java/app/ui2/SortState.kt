/*
 * Holds a sort column and direction, with equality and copy over both fields.
 */
package app.ui2

data class SortState(val column: SortColumn, val ascending: Boolean)
