/*
 * A click action that passes one fixed value, chosen by kind, to a shared callback. The values
 * include currencies, page modes, tabs and literal strings. The callback takes Any, so the
 * receiver must accept whichever type the chosen kind sends.
 */
package app.cardimage

import app.node.TensorTabDefault
import app.ui2.PageMode
import app.ui2.TensorTab
import app.wallet.Currency

class SelectionCallback(private val kind: Int, private val callback: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 5 send the same string. Any kind outside 0 to 16, including negative ones,
        // sends TensorTabDefault.DEFAULT.
        when (kind) {
            0 -> callback.invoke("")
            1 -> callback.invoke(Currency.SOL)
            2 -> callback.invoke(Currency.SKR)
            3 -> callback.invoke(PageMode.CURRENT)
            4 -> callback.invoke(PageMode.UPCOMING)
            5 -> callback.invoke("")
            6 -> callback.invoke(TensorTab.TENSOR_SNIPER)
            7 -> callback.invoke(TensorTab.RATINGS)
            8 -> callback.invoke(TensorTab.BIDS)
            9 -> callback.invoke(TensorTab.LISTED)
            10 -> callback.invoke(TensorTab.SWAP)
            11 -> callback.invoke("gms-sol")
            12 -> callback.invoke("gms-skr")
            13 -> callback.invoke("buy")
            14 -> callback.invoke("entry")
            15 -> callback.invoke("reward")
            16 -> callback.invoke("sale")
            else -> callback.invoke(TensorTabDefault.DEFAULT)
        }
    }
}
