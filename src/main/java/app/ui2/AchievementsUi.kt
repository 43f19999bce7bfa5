/*
 * Renders the achievements screen in Compose: a header, a two-pill tab bar, and below it either
 * the badge shelf grouped by rarity or a leaderboard. AchievementsScreen collects all of its state
 * from BadgeViewModel flows and passes plain values down, and tab clicks return to the view model
 * through selectTab, whose tab flow then picks the content branch on the next recomposition. On
 * the badges path, LevelsSection walks the rarities list in order, keeps only badges and rewards
 * whose ids the lookup functions at the bottom recognise, and builds one RaritySection card per
 * non-empty rarity. Those lookups turn server ids and rarity codes into emoji, string resources
 * and colors, and the unknown ones fall back to a default or to null. On the leaderboard path,
 * TierList merges the player's own row into the loaded rows and marks rank gaps with dividers.
 */
package app.ui2

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.MilitaryTech
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.Locale
import app.theme.LocalAppTheme
import theme.LocalTopSpacerEnabled
import theme.LocalTopSpacerHeight
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.TextSizes as AppColors
import xyz.elmetor.gibmemestrategist.schemes.BadgeEntry
import xyz.elmetor.gibmemestrategist.schemes.BadgeLeaderRow
import xyz.elmetor.gibmemestrategist.schemes.BadgeLeaderboard
import xyz.elmetor.gibmemestrategist.schemes.BadgeReward
import xyz.elmetor.gibmemestrategist.schemes.BadgeShelf
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper

/**
 * Sets the order in which rarity sections appear. LevelsSection iterates this list rather than the
 * shelf, so sections follow this order whatever order the badges arrive in, and a badge whose
 * rarity code is not listed here never gets a section.
 */
val rarities: List<String> =
    listOf(
        "common",
        "uncommon",
        "rare",
        "epic",
        "legendary",
        "mythic",
        "egg",
        "og",
    )

/**
 * Holds no state of its own: the view model is obtained through viewModel() unless the caller
 * passes one, and every value shown comes from its flows. onBack is wired only to the header's
 * back icon.
 */
@Composable
fun AchievementsScreen(
    onBack: () -> Unit,
    viewModel: BadgeViewModel = viewModel(),
) {
    // collectAsState turns each flow into Compose state, so any emission recomposes the screen.
    // The shelf stays null until loaded, and notLoaded is what lets LevelsSection tell a failed
    // load from one still in progress.
    val badgeShelf by viewModel.shelf.collectAsState()
    val shelfNotLoaded by viewModel.notLoaded.collectAsState()
    val tab by viewModel.tab.collectAsState()
    // As the TierList call below shows, levels supplies the leaderboard data and tiers supplies
    // the Boolean flag passed as notOptedIn.
    val achievementSystem by viewModel.levels.collectAsState()
    val tierTable by viewModel.tiers.collectAsState()

    // The whole column scrolls as one, so every section and every leaderboard row is composed at
    // once rather than lazily. Padding sits after verticalScroll, which places it inside the
    // scrolled content and lets it scroll with the rows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Extra top space, only when the host asks for it.
        val topSpacer = if (LocalTopSpacerEnabled.current) {
            LocalTopSpacerHeight.current
        } else {
            0.dp
        }
        // The spacer is skipped at zero height because Arrangement.spacedBy(12.dp) adds a gap
        // after every child, and a zero-height spacer would still push the header down by 12dp.
        if (topSpacer > 0.dp) {
            Spacer(Modifier.height(topSpacer))
        }

        // --- Header: back button and title ---
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Fixed at 48dp so the icon keeps a full-size touch target even though the row around
            // it is only as tall as its content.
            IconButton(onClick = onBack, modifier = Modifier.size(48.dp)) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.common_back_button_desc),
                )
            }
            Spacer(Modifier.width(4.dp))
            // Uses the same string as the first tab's label.
            Text(
                text = stringResource(R.string.achievements_title),
                color = ThemeColors.onSurface,
                fontSize = AppColors.headline.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // --- Tab bar: Achievements, Leaderboard ---
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null tint makes the icon follow the pill's text color, so it switches between
            // highlight and secondary with selection. The leaderboard pill passes gold and keeps a
            // gold icon in both states.
            TabItem(
                label = stringResource(R.string.achievements_title),
                icon = Icons.Filled.MilitaryTech,
                tint = null,
                selected = tab == AchievementTab.BADGES,
                onClick = { viewModel.selectTab(AchievementTab.BADGES) },
                modifier = Modifier.weight(1f),
            )
            TabItem(
                label = stringResource(R.string.achievements_tab_leaderboard),
                icon = Icons.Filled.Leaderboard,
                tint = ThemeColors.gold,
                selected = tab == AchievementTab.LEADERBOARD,
                onClick = { viewModel.selectTab(AchievementTab.LEADERBOARD) },
                modifier = Modifier.weight(1f),
            )
        }

        // Show content based on current tab.
        when (tab) {
            // Any AchievementTab value other than the two handled here falls to the empty else
            // branch and leaves the area under the tab bar blank.
            AchievementTab.BADGES -> {
                LevelsSection(badgeShelf, shelfNotLoaded)
            }

            AchievementTab.LEADERBOARD -> {
                TierList(achievementSystem, tierTable)
            }

            else -> {}
        }
    }
}

/**
 * A single tab-selector pill. The selected pill gets the highlight color for
 * its border and text; [tint], when set, overrides the icon color.
 */
@Composable
fun TabItem(
    label: String,
    icon: ImageVector,
    tint: Color?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The same shape is used for the background, the border and the clip, so all three follow one
    // outline.
    val shape = RewardSpacing.medium
    val textColor = if (selected) ThemeColors.highlight else ThemeColors.textSecondary
    // The caller's modifier, carrying the weight from the tab row, comes first. Clip comes before
    // clickable so the ripple stays inside the rounded shape. Padding comes after clickable, so
    // the whole pill, padding included, reacts to taps.
    Box(
        modifier = modifier
            .heightIn(min = 32.dp)
            .background(ThemeColors.surface, shape)
            .border(
                WindowDpHelper.regular,
                if (selected) ThemeColors.selectedBorder else ThemeColors.border,
                shape,
            )
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 3.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A non-null tint overrides the icon color. Otherwise the icon takes the same
            // selection-dependent color as the label.
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint ?: textColor)
            Spacer(Modifier.width(6.dp))
            Text(
                text = label,
                color = textColor,
                fontSize = AppColors.body.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** The badges tab: one section per rarity that has known badges. */
@Composable
fun LevelsSection(shelf: BadgeShelf?, notLoaded: Boolean) {
    // With no shelf there is nothing to group. A set notLoaded flag shows a message, otherwise the
    // loading spinner is shown, and the early return skips the rarity loop.
    if (shelf == null) {
        if (notLoaded) {
            Message(stringResource(R.string.achievements_not_loaded_line1))
        } else {
            EmptyState()
        }
        return
    }
    // Runs once per rarity code on every recomposition. It keeps badges of that rarity whose ids
    // resourcesFor maps, and drops unknown ids silently. Example: two rare badges, one with an
    // unmapped id, give a rare section with one row.
    for (code in rarities) {
        val prestige = shelf.badges
            .filterTo(ArrayList<BadgeEntry>()) { it.rarity == code && resourcesFor(it.id) != null }
        // Only the first reward of this rarity that has a label from strategyLabelRes is used. A
        // reward whose id has no label is passed over, and a later matching one can take its
        // place.
        val prestigeGoal = shelf.rewards.firstOrNull {
            it.rarity == code && strategyLabelRes(it.id) != null
        }
        // A rarity with no displayable badges is skipped even when it has a prestige reward, so a
        // reward appears only inside a section that lists at least one badge.
        if (prestige.isEmpty()) continue
        RaritySection(code, prestige, prestigeGoal)
    }
}

/**
 * Draws one bordered card for a rarity: a header with a count and an earned tally, one row per
 * badge, and an optional prestige goal under a divider.
 */
@Composable
fun RaritySection(
    rarity: String,
    entries: ArrayList<BadgeEntry>,
    prestigeGoal: BadgeReward?,
) {
    val accent = rarityColor(rarity)
    // Read from the first entry's count field rather than counted over the list. The elvis
    // fallback gives 0 for an empty list, and 0 hides the count in the header.
    val earnedHere = entries.firstOrNull()?.count ?: 0
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.surface, RewardSpacing.medium)
            .border(WindowDpHelper.regular, ThemeColors.border, RewardSpacing.medium)
            .padding(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Example: with earnedHere 3 the header fills the count template with the rarity label
            // and the plural count string for 3. With 0 it shows the rarity label alone.
            Text(
                text = if (earnedHere > 0) {
                    stringResource(
                        R.string.achievements_section_header_count,
                        rarityLabel(rarity),
                        pluralStringResource(R.plurals.achievements_count, earnedHere, earnedHere),
                    )
                } else {
                    rarityLabel(rarity)
                },
                modifier = Modifier.weight(1f),
                color = accent,
                fontSize = AppColors.title.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Counts entries flagged earned. Example: 2 earned out of 5 entries fills the template
            // with 2 and 5.
            val earned = entries.count { it.earned }
            Text(
                text = stringResource(R.string.achievements_earned_template, earned, entries.size),
                color = ThemeColors.textMuted,
                fontSize = AppColors.body.sp,
            )
        }
        // resourcesFor is looked up again here. For lists built by LevelsSection it is never null,
        // and the check skips unmapped ids in any other list. The spacer goes before every row,
        // including the first, which also separates the header from the rows.
        entries.forEach { entry ->
            val res = resourcesFor(entry.id)
            if (res != null) {
                Spacer(modifier = Modifier.height(10.dp))
                AchievementRow(entry, res, accent)
            }
        }
        // The divider and its surrounding spacing are drawn only when a goal exists, so a section
        // without a reward ends right after its last badge row.
        if (prestigeGoal != null) {
            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(color = ThemeColors.divider)
            Spacer(modifier = Modifier.height(10.dp))
            PrestigeGoal(prestigeGoal, accent)
        }
    }
}

/** Small bordered box holding an emoji. */
@Composable
fun Caption(text: String, color: Color) {
    // The minimum 32dp size keeps a single emoji in a square box, and wider text makes the box
    // grow past it. The border color is the caller's, set to accent or divider by earned state.
    Box(
        modifier = Modifier
            .widthIn(min = 32.dp)
            .heightIn(min = 32.dp)
            .border(WindowDpHelper.thin, color, RewardSpacing.small)
            .padding(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Text color is fixed to onSurface; only the border reflects state.
        Text(text, color = ThemeColors.onSurface, fontSize = AppColors.title.sp)
    }
}

/**
 * One badge line: a caption box with an emoji, then the title, a description or hint, and, for
 * unfinished multi-step badges, a progress bar.
 */
@Composable
fun AchievementRow(
    entry: BadgeEntry,
    res: AchievementResources,
    accent: Color,
) {
    // True only for a hidden badge that is not yet earned. Once earned, a hidden badge is shown
    // like any other.
    val hinted = entry.hidden && !entry.earned // hidden badge not earned yet
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // Earned badges show their emoji, hidden ones a question mark, the rest a lock.
        val emoji = when {
            // emojiFor returns a default emoji for ids it doesn't list, so an earned badge always
            // has something to show.
            entry.earned -> emojiFor(entry.id)
            hinted -> "❔"
            else -> "🔒"
        }
        // Only earned badges get the rarity accent as their border. Hinted and locked badges use
        // the divider color.
        Caption(emoji, if (entry.earned) accent else ThemeColors.divider)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            // Hidden badges don't reveal their name.
            val title = if (hinted) {
                stringResource(R.string.achievement_locked_title)
            } else {
                stringResource(res.title)
            }
            Text(
                text = title,
                color = if (entry.earned) ThemeColors.textPrimary else ThemeColors.textSecondary,
                fontSize = AppColors.body.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Earned badges show their description and all others show their hint. This includes
            // hinted badges, so the hint appears even though the title is concealed.
            Text(
                stringResource(if (entry.earned) res.description else res.hint),
                color = if (entry.earned) ThemeColors.textSecondary else ThemeColors.textFaint,
                fontSize = AppColors.caption.sp,
            )
            // Progress bar only while the badge isn't earned yet, and only for multi-step ones.
            if (!entry.earned && !hinted && entry.target > 1) {
                Spacer(Modifier.height(4.dp))
                ProgressBar(entry.progress, entry.target, accent)
            }
        }
    }
}

/** Progress of an in-progress badge: current/target. */
@Composable
fun ProgressBar(current: Int, target: Int, accent: Color) {
    // A target of zero or less gives an empty bar instead of dividing by zero. Otherwise the ratio
    // is clamped to 0..1. Examples: 4/10 gives 0.4, 12/10 gives 1.0, and -1/10 gives 0.
    val fraction = if (target > 0) (current.toFloat() / target).coerceIn(0f, 1f) else 0f
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The outer box is the track and takes all width left beside the label. The inner box
        // covers the given fraction of the track in the accent color.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(4.dp)
                .background(ThemeColors.divider, RewardSpacing.small),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .height(4.dp)
                    .background(accent, RewardSpacing.small),
            )
        }
        Spacer(Modifier.width(8.dp))
        // Shows the raw current and target values. Clamping applies only to the bar, so 12 of 10
        // prints both numbers unchanged.
        Text(
            stringResource(R.string.achievements_earned_template, current, target),
            color = ThemeColors.textMuted,
            fontSize = AppColors.body.sp,
        )
    }
}

/**
 * Shows the rarity's prestige reward: an emoji box, a header with progress, the reward label once
 * it is unlocked, and a one-line summary of its extra benefits.
 */
@Composable
fun PrestigeGoal(
    goal: BadgeReward,
    accent: Color,
) {
    // Draws nothing for an id without a label. LevelsSection only passes rewards that have one, so
    // this matters for other callers.
    val res = strategyLabelRes(goal.id) ?: return

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        // A locked reward shows a gift emoji in a divider-colored box. Once unlocked it shows the
        // id's emoji with the accent border.
        val emoji = if (goal.unlocked) emojiFor(goal.id) else "🎁"
        Caption(emoji, if (goal.unlocked) accent else ThemeColors.divider)
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // With a positive count the header uses the "reached" template with the plural
                // count string. Otherwise it shows the plain next-goal text.
                Text(
                    text = if (goal.count > 0) {
                        stringResource(
                            R.string.achievements_prestige_next_reached_template,
                            pluralStringResource(R.plurals.achievements_count, goal.count, goal.count),
                        )
                    } else {
                        stringResource(R.string.achievements_prestige_next)
                    },
                    modifier = Modifier.weight(1f),
                    color = accent,
                    fontSize = AppColors.body.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The progress figure turns accent-colored once the reward is unlocked and stays
                // muted before then.
                Text(
                    text = stringResource(
                        R.string.achievements_earned_template,
                        goal.progress,
                        goal.target,
                    ),
                    color = if (goal.unlocked) accent else ThemeColors.textMuted,
                    fontSize = AppColors.body.sp,
                )
            }
            // The reward's name is revealed only after unlock. Before that the header and the
            // benefit line are all that is shown.
            if (goal.unlocked) {
                Text(
                    stringResource(res),
                    color = ThemeColors.onSurface,
                    fontSize = AppColors.title.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Extra benefits as compact one-liners.
            Text(
                text = buildList {
                    // Each benefit is added only when its count is positive, and the list is
                    // joined with " · ". Example: extraSlots 2, no referral slots or reminders,
                    // skin "golden" gives the plural slots text, then " · ", then the golden skin
                    // text. An empty list falls back to the none string.
                    if (goal.extraSlots > 0) add(
                        pluralStringResource(R.plurals.achievements_extra_slots, goal.extraSlots, goal.extraSlots),
                    )
                    if (goal.extraReferralSlots > 0) add(
                        pluralStringResource(
                            R.plurals.achievements_extra_referral_slots,
                            goal.extraReferralSlots,
                            goal.extraReferralSlots,
                        ),
                    )
                    if (goal.extraReminders > 0) add(
                        pluralStringResource(R.plurals.achievements_extra_reminders, goal.extraReminders, goal.extraReminders),
                    )
                    // The skin must match one of these four values exactly, including case. Any
                    // other value, or null, adds nothing. LeaderRow, by contrast, lowercases the
                    // skin before matching.
                    when (goal.skin) {
                        "golden" -> add(stringResource(R.string.achievements_skin_golden))
                        "premium" -> add(stringResource(R.string.achievements_skin_premium))
                        "diamond" -> add(stringResource(R.string.achievements_skin_diamond))
                        "platinum" -> add(stringResource(R.string.achievements_skin_platinum))
                    }
                }.joinToString(" · ").ifEmpty { stringResource(R.string.achievements_extra_none) },
                color = ThemeColors.textMuted,
                fontSize = AppColors.caption.sp,
            )
            // The claim hint appears together with the unlocked label, both gated on the same
            // flag.
            if (goal.unlocked) {
                Text(
                    stringResource(R.string.achievements_prestige_claim_hint),
                    color = accent,
                    fontSize = AppColors.caption.sp,
                )
            }
        }
    }
}

/**
 * Branch order matters: a null board with notOptedIn shows the opt-in message, a null board
 * otherwise shows the spinner, and only then is the board known to be non-null.
 */
@Composable
fun TierList(
    tiers: BadgeLeaderboard?,
    notOptedIn: Boolean,
) {
    when {
        tiers == null && notOptedIn ->
            Message(stringResource(R.string.achievements_tiers_not_opted_in))
        tiers == null -> EmptyState()
        // tiers is smart-cast to non-null here because both earlier branches caught the null
        // cases. A loaded but empty board gets its own message and no card.
        tiers.rows.isEmpty() ->
            Message(stringResource(R.string.achievements_tiers_empty))
        else -> {
            val me = tiers.me
            // My own row is appended when its rank isn't among the loaded rows.
            val rows = tiers.rows
            // The player's row is appended at the end only when no loaded row has the same rank,
            // so it never appears twice. Example: ranks 1 to 10 loaded with the player at 42 gives
            // 11 rows, the last one rank 42.
            val merged = if (me != null && !rows.any { it.rank == me.rank }) rows + me else rows
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(ThemeColors.surface, RewardSpacing.medium)
                    .border(WindowDpHelper.regular, ThemeColors.border, RewardSpacing.medium)
                    .padding(vertical = 6.dp),
            ) {
                // The header row is drawn once, above all rows, inside the same bordered card.
                TierHeader()

                merged.forEachIndexed { i, row ->
                    // Separator where ranks are not consecutive.
                    if (i > 0 && row.rank != merged[i - 1].rank + 1) {
                        HorizontalDivider(color = ThemeColors.divider)
                    }
                    LeaderRow(row)
                }
            }
        }
    }
}

/**
 * Draws one leaderboard line with rank, name and score. The first three ranks get gold, silver and
 * bronze and a semibold weight. All other ranks use the secondary color and the default weight.
 */
@Composable
fun LeaderRow(row: BadgeLeaderRow) {
    val tint = when (row.rank) {
        1 -> ThemeColors.gold
        2 -> ThemeColors.silver
        3 -> ThemeColors.bronze
        else -> ThemeColors.textSecondary
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().heightIn(min = 36.dp).padding(horizontal = 14.dp, vertical = 3.dp),
    ) {
        // The minimum width of 20dp matches TierHeader's 20dp spacer, which keeps the name column
        // aligned with its heading.
        Box(modifier = Modifier.widthIn(min = 20.dp), contentAlignment = Alignment.Center) {
            Text(
                row.rank.toString(),
                color = tint,
                fontSize = AppColors.label.sp,
                fontWeight = if (row.rank <= 3) FontWeight.SemiBold else null,
                maxLines = 1,
            )
        }
        // The name takes the width left over after the rank and score, stays on one line with an
        // ellipsis, and is highlighted for the player's own row.
        Text(
            text = row.name,
            modifier = Modifier.weight(1f).padding(start = 3.dp),
            color = if (row.isMe) ThemeColors.highlight else ThemeColors.textPrimary,
            fontSize = AppColors.label.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The score takes the color of the player's skin, if any.
        val skinColor: Color? = when (row.skin?.lowercase(Locale.ROOT)) {
            "golden" -> ThemeColors.golden
            "premium" -> LocalAppTheme.current.colors.premium
            "diamond" -> ThemeColors.diamond
            "platinum" -> ThemeColors.platinum
            else -> null
        }
        // A recognised skin color takes precedence over the player highlight. The skin is
        // lowercased with Locale.ROOT, so "Diamond" and "DIAMOND" both match. Example: the
        // player's row with skin "DIAMOND" gets a highlighted name but a diamond-colored score.
        Text(
            row.score.toString(),
            color = skinColor ?: if (row.isMe) ThemeColors.highlight else ThemeColors.textPrimary,
            fontSize = AppColors.label.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

/**
 * Uses the same horizontal padding, rank-width spacer and weighted name column as LeaderRow, so
 * the headings sit over their columns.
 */
@Composable
fun TierHeader() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 3.dp),
    ) {
        // Stands in for the rank column, which has no heading text.
        Spacer(Modifier.width(20.dp))
        Text(
            stringResource(R.string.leaderboard_col_name),
            modifier = Modifier.weight(1f).padding(start = 3.dp),
            color = ThemeColors.onSurface,
            fontSize = AppColors.label.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            stringResource(R.string.achievements_leaderboard_col_score),
            color = ThemeColors.onSurface,
            fontSize = AppColors.label.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/** Loading indicator shown while the data hasn't arrived yet. */
@Composable
fun EmptyState() {
    // Despite its name this is a spinner with the loading text. It is shown whenever data is still
    // null and no flag explains why.
    Row(verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = ThemeColors.spinner, strokeWidth = 2.dp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringResource(R.string.common_loading), color = ThemeColors.textMuted, fontSize = AppColors.body.sp)
    }
}

@Composable
fun Message(text: String) {
    // Plain muted status text, used for the not-loaded, not-opted-in and empty-board cases.
    Text(text, color = ThemeColors.textMuted, fontSize = AppColors.body.sp)
}

// --- Per-badge presentation mapping -------------------------------------------------

fun emojiFor(id: String): String = when (id) {
    "early_supporter" -> "\ud83c\udf31"
    "packed_house" -> "\ud83c\udfdf\ufe0f"
    "final_round" -> "\ud83c\udfc1"
    "hello_premium" -> "\u2b50"
    "market_regular" -> "\ud83d\udcc8"
    "on_display" -> "\ud83d\uddbc\ufe0f"
    "plus_one" -> "\u2795"
    "golden_hour" -> "\ud83c\udf05"
    "trait_tracker" -> "\ud83e\uddec"
    "oracle_friend" -> "\ud83e\uddff"
    "faberge_diamond_egg" -> "\ud83d\udc8e"
    "alphabet_deck" -> "\ud83d\udd24"
    "apprentice_tactician" -> "\ud83d\udcdc"
    "the_grand_tour" -> "\ud83d\uddfa\ufe0f"
    "sharp_eye" -> "\ud83c\udfaf"
    "weekend_warrior" -> "\ud83c\udfd6\ufe0f"
    "heart_of_the_community" -> "\u2764\ufe0f"
    "hall_of_podiums" -> "\ud83c\udfdb\ufe0f"
    "deal_done" -> "\u2705"
    "trading_legend" -> "\ud83d\ude80"
    "pillar_of_the_community" -> "\ud83d\uddff"
    "payday" -> "\ud83d\udcb0"
    "anniversary" -> "\ud83c\udf82"
    "season_regular" -> "\ud83d\udcc5"
    "shop_visit" -> "\ud83d\udecd\ufe0f"
    "master_deckbuilder" -> "\ud83c\udfd7\ufe0f"
    "scholar_of_strategy" -> "\ud83c\udf93"
    "pink_order_of_eggcule_poirot" -> "\ud83e\udd5a"
    "visit_a_friend" -> "\ud83d\udeaa"
    "lucky_seven" -> "\ud83c\udf40"
    "unbroken" -> "\u26d3\ufe0f"
    "podium_regular" -> "\ud83e\udd48"
    "full_table" -> "\ud83e\ude91"
    "supreme_strategos" -> "\ud83c\udf1f"
    "swap_regular" -> "\ud83d\udd01"
    "same_letter" -> "\ud83c\udd70\ufe0f"
    "reward_collector" -> "\ud83e\uddfa"
    "early_bird" -> "\ud83d\udc26"
    "first_deck" -> "\ud83c\udccf"
    "first_find" -> "\ud83d\uded2"
    "welcome_home" -> "\ud83c\udfe0"
    "first_glimpse" -> "\ud83d\udd2e"
    "round_two" -> "\u270c\ufe0f"
    "hot_streak" -> "\ud83d\udd25"
    "token_swap" -> "\ud83d\udd04"
    "old_favourite" -> "\ud83e\uddf8"
    "completionist" -> "\ud83e\udde9"
    "card_scholar" -> "\ud83d\udcda"
    "grand_strategist" -> "\ud83e\udd85"
    "season_one" -> "\ud83c\udf97\ufe0f"
    "hundred_tournaments" -> "\ud83d\udcaf"
    "deep_run" -> "\ud83c\udfc3"
    "year_of_play" -> "\ud83d\uddd3\ufe0f"
    "open_offer" -> "\u270b"
    "double_identity" -> "\ud83c\udfad"
    "show_and_tell" -> "\ud83d\udd0d"
    "community_builder" -> "\ud83c\udfd8\ufe0f"
    "mix_it_up" -> "\ud83c\udfb2"
    "bid_artist" -> "\ud83c\udfa8"
    "diamond_mind" -> "\ud83d\udc8e"
    "moonlight_strategist" -> "\ud83c\udf19"
    "completed_mastery" -> "\u265f\ufe0f"
    "welcome_aboard" -> "\ud83d\udc4b"
    "regular" -> "\ud83c\udf9f\ufe0f"
    "master_of_maneuvers" -> "\u2694\ufe0f"
    "watch_party" -> "\ud83d\udc40"
    "on_the_podium" -> "\ud83e\udd49"
    "ambassador" -> "\ud83d\udd4a\ufe0f"
    "stalwart" -> "\ud83d\udee1\ufe0f"
    "full_set" -> "\ud83c\udfb0"
    "in_the_loop" -> "\ud83d\udd14"
    "good_deal" -> "\ud83e\udd1d"
    "night_and_day" -> "\ud83c\udf17"
    "champion" -> "\ud83c\udfc6"
    "seasoned_trader" -> "\ud83d\udcca"
    "journeyman_planner" -> "\ud83e\udded"
    "tournament_veteran" -> "\ud83c\udf96\ufe0f"
    "platinum_shine" -> "\u2728"
    "circle_of_friends" -> "\ud83d\udc65"
    "crown_collector" -> "\ud83d\udc51"
    "market_veteran" -> "\ud83d\udcbc"
    "podium_legend" -> "\ud83e\udd47"
    "say_my_name" -> "\ud83c\udff7\ufe0f"
    "name_tag" -> "\ud83d\udcdb"
    "happy_new_year" -> "\ud83c\udf86"
    "wide_collection" -> "\ud83d\uddc2\ufe0f"
    "endless_streak" -> "\u267e\ufe0f"
    "dynasty" -> "\ud83c\udfef"
    else -> "\ud83c\udfc5"
}

/** Title/description/hint resources for a known badge id, or null to hide it. */
fun resourcesFor(id: String): AchievementResources? = when (id) {
    "early_supporter" -> AchievementResources(2131689558, 2131689556, 2131689557)
    "packed_house" -> AchievementResources(2131689656, 2131689654, 2131689655)
    "final_round" -> AchievementResources(2131689567, 2131689565, 2131689566)
    "hello_premium" -> AchievementResources(2131689603, 2131689601, 2131689602)
    "market_regular" -> AchievementResources(2131689619, 2131689617, 2131689618)
    "on_display" -> AchievementResources(2131689644, 2131689642, 2131689643)
    "plus_one" -> AchievementResources(2131689669, 2131689667, 2131689668)
    "golden_hour" -> AchievementResources(2131689585, 2131689583, 2131689584)
    "trait_tracker" -> AchievementResources(2131689731, 2131689729, 2131689730)
    "oracle_friend" -> AchievementResources(2131689653, 2131689651, 2131689652)
    "faberge_diamond_egg" -> AchievementResources(2131689564, 2131689562, 2131689563)
    "alphabet_deck" -> AchievementResources(2131689506, 2131689504, 2131689505)
    "the_grand_tour" -> AchievementResources(2131689719, 2131689717, 2131689718)
    "sharp_eye" -> AchievementResources(2131689703, 2131689701, 2131689702)
    "weekend_warrior" -> AchievementResources(2131689743, 2131689741, 2131689742)
    "heart_of_the_community" -> AchievementResources(2131689600, 2131689598, 2131689599)
    "hall_of_podiums" -> AchievementResources(2131689594, 2131689592, 2131689593)
    "deal_done" -> AchievementResources(2131689540, 2131689538, 2131689539)
    "trading_legend" -> AchievementResources(2131689728, 2131689726, 2131689727)
    "pillar_of_the_community" -> AchievementResources(2131689662, 2131689660, 2131689661)
    "payday" -> AchievementResources(2131689659, 2131689657, 2131689658)
    "anniversary" -> AchievementResources(2131689512, 2131689510, 2131689511)
    "season_regular" -> AchievementResources(2131689697, 2131689695, 2131689696)
    "shop_visit" -> AchievementResources(2131689706, 2131689704, 2131689705)
    "master_deckbuilder" -> AchievementResources(2131689625, 2131689623, 2131689624)
    "visit_a_friend" -> AchievementResources(2131689737, 2131689735, 2131689736)
    "lucky_seven" -> AchievementResources(2131689616, 2131689614, 2131689615)
    "unbroken" -> AchievementResources(2131689734, 2131689732, 2131689733)
    "podium_regular" -> AchievementResources(2131689675, 2131689673, 2131689674)
    "full_table" -> AchievementResources(2131689582, 2131689580, 2131689581)
    "swap_regular" -> AchievementResources(2131689716, 2131689714, 2131689715)
    "same_letter" -> AchievementResources(2131689687, 2131689685, 2131689686)
    "reward_collector" -> AchievementResources(2131689681, 2131689679, 2131689680)
    "early_bird" -> AchievementResources(2131689555, 2131689553, 2131689554)
    "first_deck" -> AchievementResources(2131689570, 2131689568, 2131689569)
    "first_find" -> AchievementResources(2131689573, 2131689571, 2131689572)
    "welcome_home" -> AchievementResources(2131689749, 2131689747, 2131689748)
    "first_glimpse" -> AchievementResources(2131689576, 2131689574, 2131689575)
    "round_two" -> AchievementResources(2131689684, 2131689682, 2131689683)
    "hot_streak" -> AchievementResources(2131689606, 2131689604, 2131689605)
    "token_swap" -> AchievementResources(2131689722, 2131689720, 2131689721)
    "old_favourite" -> AchievementResources(2131689641, 2131689639, 2131689640)
    "completionist" -> AchievementResources(2131689534, 2131689532, 2131689533)
    "card_scholar" -> AchievementResources(2131689519, 2131689517, 2131689518)
    "season_one" -> AchievementResources(2131689694, 2131689692, 2131689693)
    "hundred_tournaments" -> AchievementResources(2131689609, 2131689607, 2131689608)
    "deep_run" -> AchievementResources(2131689543, 2131689541, 2131689542)
    "year_of_play" -> AchievementResources(2131689755, 2131689753, 2131689754)
    "open_offer" -> AchievementResources(2131689650, 2131689648, 2131689649)
    "double_identity" -> AchievementResources(2131689549, 2131689547, 2131689548)
    "show_and_tell" -> AchievementResources(2131689709, 2131689707, 2131689708)
    "community_builder" -> AchievementResources(2131689528, 2131689526, 2131689527)
    "mix_it_up" -> AchievementResources(2131689629, 2131689627, 2131689628)
    "bid_artist" -> AchievementResources(2131689516, 2131689514, 2131689515)
    "diamond_mind" -> AchievementResources(2131689546, 2131689544, 2131689545)
    "moonlight_strategist" -> AchievementResources(2131689632, 2131689630, 2131689631)
    "completed_mastery" -> AchievementResources(2131689531, 2131689529, 2131689530)
    "welcome_aboard" -> AchievementResources(2131689746, 2131689744, 2131689745)
    "regular" -> AchievementResources(2131689678, 2131689676, 2131689677)
    "watch_party" -> AchievementResources(2131689740, 2131689738, 2131689739)
    "on_the_podium" -> AchievementResources(2131689647, 2131689645, 2131689646)
    "ambassador" -> AchievementResources(2131689509, 2131689507, 2131689508)
    "stalwart" -> AchievementResources(2131689712, 2131689710, 2131689711)
    "full_set" -> AchievementResources(2131689579, 2131689577, 2131689578)
    "in_the_loop" -> AchievementResources(2131689612, 2131689610, 2131689611)
    "good_deal" -> AchievementResources(2131689588, 2131689586, 2131689587)
    "night_and_day" -> AchievementResources(2131689638, 2131689636, 2131689637)
    "champion" -> AchievementResources(2131689522, 2131689520, 2131689521)
    "seasoned_trader" -> AchievementResources(2131689700, 2131689698, 2131689699)
    "tournament_veteran" -> AchievementResources(2131689725, 2131689723, 2131689724)
    "platinum_shine" -> AchievementResources(2131689666, 2131689664, 2131689665)
    "circle_of_friends" -> AchievementResources(2131689525, 2131689523, 2131689524)
    "crown_collector" -> AchievementResources(2131689537, 2131689535, 2131689536)
    "market_veteran" -> AchievementResources(2131689622, 2131689620, 2131689621)
    "podium_legend" -> AchievementResources(2131689672, 2131689670, 2131689671)
    "say_my_name" -> AchievementResources(2131689690, 2131689688, 2131689689)
    "name_tag" -> AchievementResources(2131689635, 2131689633, 2131689634)
    "happy_new_year" -> AchievementResources(2131689597, 2131689595, 2131689596)
    "wide_collection" -> AchievementResources(2131689752, 2131689750, 2131689751)
    "endless_streak" -> AchievementResources(2131689561, 2131689559, 2131689560)
    "dynasty" -> AchievementResources(2131689552, 2131689550, 2131689551)
    else -> null
}

/**
 * Marked composable because three rarities read colors from LocalAppTheme. Any code not listed
 * here, "common" included, falls to the common rarity color.
 */
@Composable
fun rarityColor(rarity: String): Color = when (rarity) {
    "uncommon" -> ThemeColors.rarityUncommon

    "epic" -> LocalAppTheme.current.colors.epic

    "legendary" -> ThemeColors.gold

    "rare" -> ThemeColors.highlight

    "egg" -> LocalAppTheme.current.colors.egg

    "mythic" -> LocalAppTheme.current.colors.mythic

    "og" -> ThemeColors.diamond

    else -> ThemeColors.rarityCommon
}

/**
 * Maps a rarity code to its localized name. Unknown codes get the common label, in line with
 * rarityColor's fallback.
 */
@Composable
fun rarityLabel(rarity: String): String = stringResource(
    when (rarity) {
        "common" -> R.string.rarity_common
        "uncommon" -> R.string.rarity_uncommon
        "rare" -> R.string.rarity_rare
        "epic" -> R.string.rarity_epic
        "egg" -> R.string.rarity_egg
        "legendary" -> R.string.rarity_legendary
        "mythic" -> R.string.rarity_mythic
        "og" -> R.string.rarity_og
        else -> R.string.rarity_common
    },
)

/** Label shown for an unlocked prestige reward, or null for ids without one. */
@StringRes
fun strategyLabelRes(id: String): Int? = when (id) {
    "apprentice_tactician" -> 2131689513
    "scholar_of_strategy" -> 2131689691
    "pink_order_of_eggcule_poirot" -> 2131689663
    "supreme_strategos" -> 2131689713
    "grand_strategist" -> 2131689591
    "master_of_maneuvers" -> 2131689626
    "journeyman_planner" -> 2131689613
    else -> null
}
