/*
 * A BuyState subtype holding the NamedOutcome quote it was created with.
 */
package app.ui2

import app.market.NamedOutcome

data class Quoted(val quote: NamedOutcome) : BuyState()
