/*
 * AbstractSpec variant holding only a label, compared and hashed by that label.
 */
package app.ui2

data class Sold(val label: String) : AbstractSpec() {
}
