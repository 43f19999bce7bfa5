/*
 * Stores the fourteen arguments of ComposeContent.renderScreen as one value, so the screen call
 * can be passed around and run later. invoke forwards every field unchanged, in declaration order.
 */
package app.ui2

import androidx.compose.runtime.Composable
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode

data class ScreenContent3(
    val screenState: ProjectedRow,
    val index: Int,
    val visible: Boolean,
    val items: List<ProjectedRow>,
    val ratio: Double,
    val count: Int,
    val theme: CurveStyle,
    val extras: List<ProjectedRow>,
    val onTap: ItemClickHandler,
    val onLongTap: ItemClickHandler,
    val style: Mode,
    val header: ScreenHeader,
    val footer: ColumnKey,
    val enabled: Boolean
) {

    @Composable
    operator fun invoke() = ComposeContent.renderScreen(
        screenState,
        index,
        visible,
        items,
        ratio,
        count,
        theme,
        extras,
        onTap,
        onLongTap,
        style,
        header,
        footer,
        enabled
    )
}
