/*
 * Renders one of three composable bodies, chosen by `kind`: kind 0 passes the CARDS routes of a
 * `RouteCatalog` to `CardsScreen.content`, and kind 1 passes the GMST routes to
 * `GmstScreen.content`. Any other kind lays out a top-aligned column with numbered groups of
 * entries and a status message. The fields are typed `Any?` and cast inside `invoke`, so the
 * constructor used must supply the types that its kind's branch casts to. Every branch skips its
 * body when the changed flags report nothing new and the composer is skipping.
 */
@file:OptIn(InternalComposeApi::class)

package app.animation

import app.cards.CardsScreen
import app.ui2.GmstScreen
import java.io.Serializable
import xyz.elmetor.gibmemestrategist.schemes.AppTheme
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.AnnotatedString

/**
 * Holds the data for whichever branch `kind` selects; `items`, `header` and `subtitle` are
 * interpreted differently per branch and cast at render time.
 */
class ContentSection private constructor(val kind: Int, val items: Any?, val isLoading: Boolean, val header: Any?, val subtitle: Any?) : (Composer, Int) -> Unit {

    /**
     * Route-screen constructor: `items` is read as a `RouteCatalog`, `header` as a `NavBackStack`
     * and `subtitle` as a `C.v0_2`, and the caller chooses `kind` 0 or 1.
     */
    constructor(items: RouteCatalog, isLoading: Boolean, header: NavBackStack, subtitle: C.v0_2, kind: Int) : this(kind, items, isLoading, header, subtitle)

    /**
     * List constructor: it fixes `kind` to 2, which falls into the else branch. There, `header` is
     * an optional fallback message and `subtitle` is formatted into the message shown for a
     * non-empty list.
     */
    constructor(isLoading: Boolean, items: List<*>, header: String?, subtitle: String?) : this(2, items, isLoading, header, subtitle)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // When the masked changed bits equal 2, no input changed, so a skipping composer
                // can jump past the whole group.
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val section = TabRoute.CARDS
                    // Only the routes registered for the cards tab are handed to the screen.
                    val list = (items as RouteCatalog).routesFor(section)
                    val backStack = header as NavBackStack
                    val hostState = subtitle as C.v0_2
                    CardsScreen.content(list, isLoading, backStack, hostState, null, null, p1, 8)
                }
            }
            1 -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val section = TabRoute.GMST
                    // Same lookup as the cards branch, keyed by the GMST tab instead.
                    val list = (items as RouteCatalog).routesFor(section)
                    val hostState = subtitle as C.v0_2
                    val backStack = header as NavBackStack
                    GmstScreen.content(list, isLoading, backStack, hostState, null, p1, 8)
                }
            }
            else -> {
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val composer = p1 as Composer
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    // The measure policy is built from `Arrangement.Top` and `Alignment.Start`, so
                    // the text lines stack downward from the top-start corner.
                    val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = r0.i.b
                    val skippableContent = p0.W_2.i(modifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion; on later compositions the
                    // existing node is reused and its properties are updated below.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    K.q_2.M(composer, r0.i.e, measurePolicy)
                    K.q_2.M(composer, r0.i.d, localMap)
                    val setCompositeKeyHash = r0.i.f
                    // The composite key hash is written on insertion, or when the remembered value
                    // differs, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, skippableContent, SkippableUpdater<Any>(composer), composer, 2058660585)
                    composer.startReplaceableGroup(-477469465)
                    val entries = items
                    val loading = isLoading
                    // Lists longer than three entries are shown as numbered groups of three
                    if (!loading && (entries as List<*>).size > 3) {
                        composer.startReplaceableGroup(-477469167)
                        (entries as Iterable<*>).chunked(3).forEachIndexed { index, group ->
                            val number = index + 1
                            composer.startReplaceableGroup(-477469102)
                            val builder = AnnotatedString.Builder()
                            // The group number is passed as the format argument of a string
                            // resource, and it starts from 1 because the index is zero-based.
                            builder.append(k0.g_2.n(2131690039, arrayOf<Any>(number), composer))
                            val color = AppTheme.accentColor(composer)
                            val fontWeight = FontWeight.Bold
                            // Text appended after this point takes the accent colour in bold,
                            // until the style is popped.
                            val styleIndex = builder.pushStyle(z0.t_2(color, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530))
                            try {
                                // A group such as [d, e] becomes "d + e".
                                builder.append(group.joinToString(" + "))
                            } finally {
                                // Popping in `finally` closes the pushed style even if joining the
                                // group throws.
                                builder.pop(styleIndex)
                            }
                            val text = builder.toAnnotatedString()
                            composer.endReplaceableGroup()
                            I.E1_2.c(text, null, AppTheme.listTextStyle(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, z0.z_2(0L, A1.A_2.d(TextSizes, composer), null, null, 0L, 0, f3.b_2.L0(22), 16646141), composer, 0, 0, 131066)
                        }
                        composer.endReplaceableGroup()
                        i1.a_2.c(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8))
                    }
                    composer.endReplaceableGroup()
                    // The message is resolved by state. While loading, `header` is used, or a
                    // fallback resource if `header` is null. For a non-empty list, `header` is
                    // always replaced by a resource formatted with `subtitle`. For an empty list,
                    // `header` is used, or a second fallback resource if `header` is null.
                    var message = header as String?
                    if (loading) {
                        composer.startReplaceableGroup(-477468364)
                        if (message == null) {
                            message = k0.g_2.o(composer, 2131690043)
                        }
                        composer.endReplaceableGroup()
                    } else if ((entries as Collection<*>).isNotEmpty()) {
                        composer.startReplaceableGroup(-477468243)
                        message = k0.g_2.n(2131690050, arrayOf<Any?>(subtitle as String?), composer)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-477468145)
                        if (message == null) {
                            message = k0.g_2.o(composer, 2131690051)
                        }
                        composer.endReplaceableGroup()
                    }
                    I.E1_2.b(message, null, AppTheme.messageTextStyle(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, z0.z_2(0L, A1.A_2.d(TextSizes, composer), null, null, 0L, 0, f3.b_2.L0(22), 16646141), composer, 0, 0, 65530)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composer, false, true, false, false)
                }
            }
        }
    }
}
