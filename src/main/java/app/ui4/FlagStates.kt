package app.ui4

import androidx.compose.runtime.MutableState

/** The on/off flag a toggle holds (StateToggleAction code 13 flips it); the state must hold a Boolean. */
fun readFlagState(state: MutableState<Any?>): Boolean = state.value as Boolean
