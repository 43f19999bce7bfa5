/*
 * Composable wrapper that shows the leaderboard for the given state and index.
 */
package app.ui2

import androidx.compose.runtime.Composable

class RetryContentLambda(private val state: LeaderboardState, private val index: Int) {

        @Composable
        operator fun invoke() {
            showLeaderboard(state, index)
        }
    }
