/*
 * Holds every argument of a ListingCard call so that the same call can be repeated with a new
 * composer. invoke passes the stored values through in their original order and ignores its own
 * Int argument. Only flags is changed along the way: its lowest bit is set before it goes through
 * K.q_2.N, while extraFlags goes through the same call without that change.
 */
package app.ui2

import cards.ListingCard
import kotlin.jvm.internal.Lambda
import app.market.ListingCheckResult
import app.market.UserListing
import xyz.elmetor.gibmemestrategist.schemes.CardRender
import androidx.compose.runtime.Composer

/** Re-invokes [ListingCard] with the captured arguments and updated changed flags. */
class ScreenContentWrapper : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * The stored flags field is never modified; the bit is set only on the value passed to this
     * call, so repeated calls send the same result.
     */
    override operator fun invoke(composer: Composer, ignored: Int) {
        ListingCard(
            config, labels, showHeader, showFooter, composed,
            onOpen, specCard, onExpand, simple, direction,
            cardLayout, simple2, text, uiState, isLocked,
            checkResult, toggleFab, labels3, viewModel,
            composer, K.q_2.N(flags or 1), K.q_2.N(extraFlags)
        )
    }

    /**
     * Copies each of the 21 parameters into the field of the same name. super(2) gives the arity
     * of the (Composer, Int) function this class implements.
     */
    constructor(config: UserListing, labels: Map<out CardRender?, Int>, showHeader: Boolean, showFooter: Boolean, composed: Boolean, onOpen: () -> Unit, specCard: () -> Unit, onExpand: () -> Unit, simple: () -> Unit, direction: () -> Unit, cardLayout: CardLayout, simple2: Long?, text: () -> Unit, uiState: Int, isLocked: () -> Unit, checkResult: ListingCheckResult, toggleFab: () -> Unit, labels3: Int?, viewModel: TensorSniperViewModel, flags: Int, extraFlags: Int) : super(2) {
        this.config = config
        this.labels = labels
        this.showHeader = showHeader
        this.showFooter = showFooter
        this.composed = composed
        this.onOpen = onOpen
        this.specCard = specCard
        this.onExpand = onExpand
        this.simple = simple
        this.direction = direction
        this.cardLayout = cardLayout
        this.simple2 = simple2
        this.text = text
        this.uiState = uiState
        this.isLocked = isLocked
        this.checkResult = checkResult
        this.toggleFab = toggleFab
        this.labels3 = labels3
        this.viewModel = viewModel
        this.flags = flags
        this.extraFlags = extraFlags
    }
    val config: UserListing

    val labels: Map<out CardRender?, Int>

    val showHeader: Boolean

    val showFooter: Boolean

    val composed: Boolean

    val onOpen: () -> Unit

    val specCard: () -> Unit

    val onExpand: () -> Unit

    val simple: () -> Unit

    val direction: () -> Unit

    val cardLayout: CardLayout

    /**
     * May be null and is passed to ListingCard as it is.
     */
    val simple2: Long?

    val text: () -> Unit

    val uiState: Int

    val isLocked: () -> Unit

    val checkResult: ListingCheckResult

    val toggleFab: () -> Unit

    val labels3: Int?

    val viewModel: TensorSniperViewModel

    /**
     * The base flags value; invoke always sets its lowest bit before passing it on.
     */
    val flags: Int

    val extraFlags: Int
}
