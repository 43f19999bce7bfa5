package app.market

/**
 * Price is a Double in SOL, unlike the Long lamport amounts elsewhere.
 *
 * Stateless base. Subclasses such as ReadyState are shared singletons.
 */
abstract class MarginState {

    data class Success(
        val transaction: String,
        val mint: String,
        val priceSol: Double,
    ) : MarginState()

    data class Unknown(val message: String) : MarginState()
}
