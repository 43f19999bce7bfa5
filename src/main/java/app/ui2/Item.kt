package app.ui2

/** A pickable item of a card list: its [name] is stored, its [label] is shown. */
interface Item {
    val name: String
    val label: String
}
