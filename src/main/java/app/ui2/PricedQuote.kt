/*
 * Submit state holding a priced quote; equality and hash follow the quote alone, and toString
 * prints it under the name Priced.
 */
package app.ui2

import api.Quote

class PricedQuote(val quote: Quote) : SubmitState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricedQuote) return false

        if (quote != other.quote) return false

        return true
    }

    override fun hashCode(): Int {
        return quote.hashCode()
    }

    override fun toString(): String {
        return "Priced(quote=$quote)"
    }
}
