/*
 * Runs an endless coroutine loop that brings a randomly chosen Wanderer onto the screen from one
 * edge, moves it between random points, sometimes parks it above a given rectangle, and sends it
 * out through an edge. Position lives in the Animatable, while the MutableState fields publish the
 * chosen item, the current phase with its target, a direction flag and a count of active visits.
 * Each phase writes its state first and then suspends on its animation, so observers see a phase's
 * target before the movement starts. The loop has no exit of its own; it runs until its coroutine
 * is cancelled or fails.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class WanderAnimation(
    private val width: Float,
    private val height: Float,
    private val seed: Int,
    private val delayMillis: Long,
    private val remainingCount: MutableState<Int>,
    private val items: List<Wanderer>,
    private val offsetHolder: Ref.FloatRef,
    private val density: Density,
    private val animatable: Animatable<Offset, AnimationVector2D>,
    private val bounds: Rect?,
    private val selectedItem: MutableState<Wanderer>,
    private val isVisible: MutableState<Boolean>,
    private val pathState: MutableState<Any>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is not used; all work happens by suspending inside this call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // With a zero or negative area there is no room to place points, so the coroutine returns
        // at once.
        if (width <= 0f || height <= 0f) {
            return
        }
        // The seed is mixed with System.nanoTime, so two runs with the same seed still follow
        // different paths.
        val random = Random(seed * -7046029254386353131L xor System.nanoTime())
        delay(delayMillis)
        while (true) {
            // Spawn when nothing is active, or occasionally even when something is.
            if (remainingCount.value < 1 || random.nextDouble() < 0.15) {
                // items must not be empty, since nextInt(0) throws.
                selectedItem.value = items[random.nextInt(items.size)]
                // The item's Dp size is converted to pixels and kept in offsetHolder, which later
                // steps read back for target ranges, the perch and the exit.
                val size = with(density) { selectedItem.value.size.toPx() }
                offsetHolder.element = size
                // 0 is top, 1 right, 2 bottom, anything else left; the start lies 200 px beyond
                // that edge, measured from the item's nearer side.
                val edge = random.nextInt(4)
                val sizeX = size
                val sizeY = size
                val maxX = width
                val maxY = height
                // Start just outside one screen edge and enter towards the inside.
                val pair = when (edge) {
                    // Top entry lands in the upper 35% of the height; height 1000 gives y in [0,
                    // 350). Each range assumes the area is larger than the item, because
                    // nextDouble throws when its upper bound is not above the lower one.
                    0 -> Offset(
                        x = random.nextDouble(0.0, (maxX - sizeX).toDouble()).toFloat(),
                        y = -sizeY - 200f
                    ) to Offset(
                        x = random.nextDouble(0.0, (maxX - sizeX).toDouble()).toFloat(),
                        y = random.nextDouble(0.0, maxY * 0.35).toFloat()
                    )

                    // Right entry lands with x from 60% of the width up to width minus size; width
                    // 1000 and size 100 give [600, 900).
                    1 -> Offset(
                        x = maxX + 200f,
                        y = random.nextDouble(0.0, (maxY - sizeY).toDouble()).toFloat()
                    ) to Offset(
                        x = random.nextDouble(maxX * 0.6, (maxX - sizeX).toDouble()).toFloat(),
                        y = random.nextDouble(0.0, (maxY - sizeY).toDouble()).toFloat()
                    )

                    // Bottom entry lands with y from 65% of the height up to height minus size.
                    2 -> Offset(
                        x = random.nextDouble(0.0, (maxX - sizeX).toDouble()).toFloat(),
                        y = maxY + 200f
                    ) to Offset(
                        x = random.nextDouble(0.0, (maxX - sizeX).toDouble()).toFloat(),
                        y = random.nextDouble(maxY * 0.65, (maxY - sizeY).toDouble()).toFloat()
                    )

                    else -> Offset(
                        x = -sizeX - 200f,
                        y = random.nextDouble(0.0, (maxY - sizeY).toDouble()).toFloat()
                    ) to Offset(
                        x = random.nextDouble(0.0, maxX * 0.4).toFloat(),
                        y = random.nextDouble(0.0, (maxY - sizeY).toDouble()).toFloat()
                    )
                }
                val previousPosition = pair.first
                val nextPosition = pair.second

                // Snapping first makes the entry start off screen rather than where the previous
                // visit ended.
                animatable.snapTo(previousPosition)

                // True when the move heads leftward; every later phase recomputes it the same way
                // against the current position.
                isVisible.value = nextPosition.x < previousPosition.x

                // This visit adds one here; the matching decrement follows the exit animation.
                remainingCount.value = remainingCount.value + 1
                pathState.value = Entering(nextPosition)

                // Entry always takes 2000 ms at constant speed, whatever the distance.
                animatable.animateTo(
                    targetValue = nextPosition,
                    animationSpec = tween(durationMillis = 2000, easing = LinearEasing)
                )

                // Gives 1 to 3 wandering moves, since the upper bound is exclusive.
                var remainingSteps = random.nextInt(1, 4)
                var visitedBounds = false
                while (remainingSteps > 0) {
                    // Size is re-read from offsetHolder each step so targets keep the whole item
                    // inside width and height.
                    val currentSize = offsetHolder.element
                    val rangeX = (width - currentSize).coerceAtLeast(0f)
                    val rangeY = (height - currentSize).coerceAtLeast(0f)
                    val target = Offset(
                        x = random.nextDouble(0.0, rangeX.toDouble()).toFloat(),
                        y = random.nextDouble(0.0, rangeY.toDouble()).toFloat()
                    )
                    isVisible.value = target.x < animatable.value.x
                    pathState.value = Wandering(target)
                    // Each move lasts 5000 to 9000 ms inclusive.
                    val duration = random.nextInt(5000, 9001)
                    // The move is delegated to wanderTo, starting from the current animated
                    // position and sharing this loop's Random.
                    wanderTo(animatable, animatable.value, target, duration, random)

                    // The perch check below runs after this decrement, so a perch is only taken
                    // when another wandering move follows it, never right before the exit.
                    remainingSteps -= 1
                    // At most once per visit, sometimes stop on top of the given bounds for a while.
                    if (bounds != null && !visitedBounds && remainingSteps >= 1 && random.nextDouble() < 0.3) {
                        // The perch is centred on the bounds and sits 65% of the item size above
                        // bounds.top, so its lower part overlaps that edge; left 100, right 300,
                        // size 40 gives (180, top − 26).
                        val centerX = (bounds.left + bounds.right) / 2f
                        val perchSize = offsetHolder.element
                        val perch = Offset(centerX - perchSize / 2f, bounds.top - perchSize * 0.65f)
                        isVisible.value = perch.x < animatable.value.x
                        pathState.value = Approaching(perch)
                        animatable.animateTo(
                            targetValue = perch,
                            animationSpec = tween(durationMillis = 1400, easing = LinearEasing)
                        )
                        // The item stays on the perch for 1800 to 3500 ms.
                        delay(random.nextLong(1800L, 3501L))
                        visitedBounds = true
                    }
                }

                // Leave through a random screen edge.
                val exitSize = offsetHolder.element
                // Exit edges use the same numbering and 200 px margin as entry, but the edge is
                // drawn independently of the entry edge.
                val exit = when (random.nextInt(4)) {
                    0 -> Offset(random.nextDouble(0.0, (width - exitSize).toDouble()).toFloat(), -exitSize - 200f)
                    1 -> Offset(width + 200f, random.nextDouble(0.0, (height - exitSize).toDouble()).toFloat())
                    2 -> Offset(random.nextDouble(0.0, (width - exitSize).toDouble()).toFloat(), height + 200f)
                    else -> Offset(-exitSize - 200f, random.nextDouble(0.0, (height - exitSize).toDouble()).toFloat())
                }
                isVisible.value = exit.x < animatable.value.x
                pathState.value = Leaving(exit)
                // Exit always takes 2400 ms at constant speed.
                animatable.animateTo(
                    targetValue = exit,
                    animationSpec = tween(durationMillis = 2400, easing = LinearEasing)
                )

                // The count is clamped so this write never leaves it below zero, even if something
                // else lowered it meanwhile.
                pathState.value = Hidden
                var count = remainingCount.value - 1
                if (count < 0) {
                    count = 0
                }
                remainingCount.value = count

                // Cooldown of 6 to 18 s after a visit; continue then skips the idle pause below so
                // the two waits are not stacked.
                delay(random.nextLong(6000L, 18001L))
                continue
            }

            // No spawn this round: wait 6 to 18 s, then roll again.
            val pauseMillis = random.nextLong(6000L, 18001L)
            delay(pauseMillis)
        }
    }
}
