package app.animation

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.util.packFloats
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/** One figure that WanderAnimation can spawn: its size on screen and its image in flight and when perched. */
class Wanderer(val size: Dp, @DrawableRes val flying: Int, @DrawableRes val perched: Int)

// The path states WanderAnimation sets, each holding its target as a packed Offset (app.units.Timestamp).
internal fun Entering(target: Offset): TransitionState = EnteringTarget(packFloats(target.x, target.y))
internal fun Wandering(target: Offset): TransitionState = FlyingTarget(packFloats(target.x, target.y))
internal fun Approaching(perch: Offset): TransitionState = SittingTarget(packFloats(perch.x, perch.y))
internal fun Leaving(target: Offset): TransitionState = ExitingTarget(packFloats(target.x, target.y))
internal val Hidden: TransitionState get() = NullState.INSTANCE

/** One wander step: from [from] to [target] in [durationMillis], bending once to a random side halfway. */
internal suspend fun wanderTo(
    animatable: Animatable<Offset, AnimationVector2D>,
    from: Offset,
    target: Offset,
    durationMillis: Int,
    random: Random,
) {
    val bend = random.nextFloat() * 0.4f - 0.2f
    val middle = Offset((from.x + target.x) / 2f - (target.y - from.y) * bend, (from.y + target.y) / 2f + (target.x - from.x) * bend)
    animatable.animateTo(target, keyframes {
        this.durationMillis = durationMillis
        middle at durationMillis / 2
    })
}

/**
 * The wander overlay in a compiled caller's composition (ItemListContent restarts it): [seed] and
 * [delayMillis] go to WanderAnimation, [active] counts the figures on screen.
 */
fun animatePoseCrossfade(
    items: List<Wanderer>,
    width: Float,
    height: Float,
    bounds: Rect?,
    seed: Int,
    delayMillis: Long,
    active: MutableState<Int>,
    composer: Composer,
    changed: Int,
) = composeIn(composer) { WanderOverlay(items, width, height, bounds, seed, delayMillis, active) }

/** Draws the figure WanderAnimation moves: mirrored when it heads left, crossfading to its perched image on a perch. */
@Composable
fun WanderOverlay(items: List<Wanderer>, width: Float, height: Float, bounds: Rect?, seed: Int, delayMillis: Long, active: MutableState<Int>) {
    if (items.isEmpty()) return
    val density = LocalDensity.current
    val animatable = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    val size = remember { Ref.FloatRef() }
    val selected = remember { mutableStateOf(items.first()) }
    val headingLeft = remember { mutableStateOf(false) }
    val path = remember { mutableStateOf<Any>(Hidden) }
    LaunchedEffect(items, width, height, bounds) {
        WanderAnimation(width, height, seed, delayMillis, active, items, size, density, animatable, bounds, selected, headingLeft, path)(this)
    }
    if (path.value is NullState) return
    val item = selected.value
    Box(Modifier.offset { animatable.value.round() }.size(item.size).graphicsLayer { scaleX = if (headingLeft.value) -1f else 1f }) {
        Crossfade(path.value is SittingTarget, label = "pose") { perched ->
            Image(painterResource(if (perched) item.perched else item.flying), null, Modifier.size(item.size))
        }
    }
}
