/*
 * Launches a coroutine on the view model's scope for each slider value, writing it through the job
 * chosen by variant.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SliderChangeHandler(private val viewModel: MainViewModel, private val variant: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        when (variant) {
            0 -> {
                val v = value
                viewModel.viewModelScope.launch { ProgressUpdateJob(viewModel, v)() }
            }
            1 -> {
                val v = value
                viewModel.viewModelScope.launch(block = SetProgressSuspend(viewModel, v))
            }
            2 -> {
                // Inverts the slider, so 0.25 becomes 0.75 before it is stored.
                val v = 1.0f - value
                viewModel.viewModelScope.launch { SetProgressJob(viewModel, v)() }
            }
            else -> {
                val v = value
                viewModel.viewModelScope.launch { AlphaSetterCoroutine(viewModel, v)() }
            }
        }
    }
}
