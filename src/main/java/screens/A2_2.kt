package screens

/** R8's shared no-op lambdas: [n] the refresh button's clear action left at its default, [p] its tap while it cools down. */
object A2_2 {
    @JvmField
    val n: () -> Unit = {}

    @JvmField
    val p: () -> Unit = {}
}
