/*
 * An ErrorBase state holding only a label, which data-class equality compares.
 */
package app.ui2

data class Submitting(
    val label: String
) : ErrorBase()
