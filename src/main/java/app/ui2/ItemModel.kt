package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * A ranked deck (rank, its cards, their total power, the entry it stands for), under the name the
 * deck lists give it: the form most callers build and read (PlanSelectionCoroutine, FormatterLambda,
 * ComposableBinding), which is [CardTrio]'s.
 */
typealias ItemModel = CardTrio

/** The card of one of a trio's entries ([CardTrio.cards] holds [DeckCardItem]s), as the deck rows read it. */
internal val Any.card: ReadyCard get() = (this as DeckCardItem).card

/** The card's identity in a deck key: its ticker ([ReadyCard.key]). */
fun ReadyCard.identifier(): String = key()
