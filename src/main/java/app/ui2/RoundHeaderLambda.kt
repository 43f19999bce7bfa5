/*
 * Draws a round header. A nonzero kind delegates to RoundHeader(state). Kind 0 builds a row, but
 * only when state has requirements, holding a spacer, a title and a one-line summary. The summary
 * uses one of three formats: this round's participation counts if a participation exists,
 * otherwise the current counts when requirements are unmet, otherwise only the required counts.
 * Digit runs in the summary are then redrawn in the accent color.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gmst.model.State
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

class RoundHeaderLambda(
    private val state: State?,
    private val round: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        if (this.kind != 0) {
            RoundHeader(state)
        } else {
            // With a null state or no requirements, the kind-0 branch emits nothing.
            val requirements = state?.requirements
            if (requirements != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 3.dp)
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(24.dp))
                    Text(
                        text = stringResource(2131690179),
                        modifier = Modifier.weight(1.0f),
                        color = ThemeColors.title,
                        fontSize = textScale().sp,
                        maxLines = 1
                    )
                    // Only the first participation whose round equals the round field is used;
                    // later matches are ignored.
                    val participation = state.participations.firstOrNull { it.round == round }
                    // Requirements are unmet unless both decks and players reach their minimum
                    val unmet = !(requirements.currentDecks >= requirements.requiredDecks &&
                        requirements.currentPlayers >= requirements.requiredPlayers)
                    // Participation numbers win over current ones even when requirements are met.
                    // For example, 3 players and 2 decks against 5 and 4 required fills the format
                    // with 3, 5, 2, 4.
                    val value: String = if (participation != null) {
                        stringResource(
                            2131690178,
                            participation.players,
                            requirements.requiredPlayers,
                            participation.decks,
                            requirements.requiredDecks
                        )
                    } else if (unmet) {
                        // For example, 2 of 4 decks with 6 of 5 players fails the deck check, so
                        // the current values are shown.
                        stringResource(
                            2131690178,
                            requirements.currentPlayers,
                            requirements.requiredPlayers,
                            requirements.currentDecks,
                            requirements.requiredDecks
                        )
                    } else {
                        // Reached only when there is no participation and both minimums are met.
                        stringResource(
                            2131690180,
                            requirements.requiredPlayers,
                            requirements.requiredDecks
                        )
                    }

                    // Numbers inside the summary are drawn in the accent color
                    val highlighted = buildAnnotatedString {
                        var start = 0
                        // \p{Nd} matches any Unicode decimal digit. Each run is appended in the
                        // accent style, and the text between runs is appended plain.
                        Regex("\\p{Nd}+").findAll(value).forEach { match ->
                            append(value.substring(start, match.range.first))
                            withStyle(SpanStyle(color = ThemeColors.accent)) {
                                append(match.value)
                            }
                            // range.last is inclusive, so the next plain slice starts one past it.
                            start = match.range.last + 1
                        }
                        // Appends the tail after the last run, or the whole string when it has no
                        // digits.
                        append(value.substring(start))
                    }

                    Text(
                        text = highlighted,
                        color = ThemeColors.title,
                        fontSize = textScale().sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
