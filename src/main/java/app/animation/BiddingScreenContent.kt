/*
 * Renders one of three Compose UI pieces: a bottom navigation bar, a row of sort, select-all and
 * clear controls, or a search field above a scrolling result list. Each constructor fills only the
 * fields its piece needs and records which piece was chosen in branch. The composable invoke()
 * switches on that value and emits the matching tree. The MutableState holders passed in are read
 * and written directly by the click and text handlers, so changes reach the caller's state and
 * cause recomposition. The navigation bar also reads an accent color from a Hilt-provided view
 * model and runs an endless pulse animation on the oracle slot.
 */
package app.animation

import app.theme.LocalAppTheme
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.SourceType
import app.model.TierInfo
import app.navigation.Screen
import app.results.ResultActions
import app.routing.Navigator
import app.style.toColor
import app.theme.ThemeMode
import app.ui2.NavEvents
import app.ui2.SearchResultsContent
import app.ui2.SortKey
import app.ui2.StrategistViewModel
import app.ui4.ClearButton
import app.ui4.SelectAllButton
import app.ui4.SortOption
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppFonts
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypography

/**
 * Holds three unrelated field groups, and only the group set by the chosen constructor is ever
 * initialized. Reading a lateinit field from another group throws
 * UninitializedPropertyAccessException, so an instance can only draw the piece it was built for.
 */
class BiddingScreenContent {
    /**
     * Set once per constructor to 0, 1 or 2. invoke() uses it to pick the navigation bar, the sort
     * bar, or the search view; any value other than 0 or 1 falls to the search view.
     */
    private val branch: Int

    // Navigation bar
    private var visible: Boolean = false
    private var statusName: String? = null
    /**
     * The bar reads kind, charges and active from this to decide whether the oracle slot is shown,
     * enabled and animated.
     */
    private lateinit var tier: TierInfo
    private var currentRoute: String? = null
    private lateinit var onOracleClick: () -> Unit
    private lateinit var navigator: Navigator
    private lateinit var navEvents: NavEvents

    // Sort and selection bar
    private lateinit var sortDescending: MutableState<Boolean>
    /**
     * These are the ids that select-all passes on. They are also compared against selectedIds to
     * tell whether everything is already selected.
     */
    private lateinit var items: List<String>
    private var clearEnabled: Boolean = false
    private lateinit var onClear: () -> Unit
    private lateinit var sortKey: MutableState<SortKey>
    private lateinit var selectedIds: Set<String>
    private lateinit var onSelectAll: (List<String>) -> Unit

    // Search field with result list
    private lateinit var query: MutableState<String>
    private lateinit var results: List<String>
    private lateinit var pinned: List<String>
    private lateinit var labels: Map<String, String>
    private var showDetails: Boolean = false
    private lateinit var details: Map<String, String>
    private lateinit var resultActions: ResultActions

    /**
     * Builds the navigation bar variant with branch 0. If visible is false, invoke() draws nothing
     * at all.
     */
    constructor(
        visible: Boolean,
        statusName: String?,
        tier: TierInfo,
        currentRoute: String?,
        onOracleClick: () -> Unit,
        navigator: Navigator,
        navEvents: NavEvents
    ) {
        this.branch = 0
        this.visible = visible
        this.statusName = statusName
        this.tier = tier
        this.currentRoute = currentRoute
        this.onOracleClick = onOracleClick
        this.navigator = navigator
        this.navEvents = navEvents
    }

    /**
     * Builds the sort and selection bar variant with branch 1. sortKey and sortDescending are
     * shared mutable state that this class's handlers write back into.
     */
    constructor(
        sortDescending: MutableState<Boolean>,
        items: List<String>,
        clearEnabled: Boolean,
        onClear: () -> Unit,
        sortKey: MutableState<SortKey>,
        selectedIds: Set<String>,
        onSelectAll: (List<String>) -> Unit
    ) {
        this.branch = 1
        this.sortDescending = sortDescending
        this.items = items
        this.clearEnabled = clearEnabled
        this.onClear = onClear
        this.sortKey = sortKey
        this.selectedIds = selectedIds
        this.onSelectAll = onSelectAll
    }

    /**
     * Builds the search variant with branch 2. The query state is written on every keystroke, and
     * the lists and maps are handed unchanged to SearchResultsContent.
     */
    constructor(
        query: MutableState<String>,
        results: List<String>,
        pinned: List<String>,
        labels: Map<String, String>,
        showDetails: Boolean,
        details: Map<String, String>,
        resultActions: ResultActions
    ) {
        this.branch = 2
        this.query = query
        this.results = results
        this.pinned = pinned
        this.labels = labels
        this.showDetails = showDetails
        this.details = details
        this.resultActions = resultActions
    }

    /**
     * Emits its output straight into the caller's layout scope; only the search variant wraps
     * itself in a Column, so the caller supplies any Row or container for the other two.
     */
    @Composable
    operator fun invoke() {
        when (this.branch) {
            0 -> {
                if (this.visible) {
                    // The view model is only obtained when the bar is visible. It is used for the
                    // accent color and is passed into each item's click handler.
                    val viewModel: StrategistViewModel = hiltViewModel()
                    val accent by viewModel.accent.collectAsState()
                    val hasStatus = this.statusName != null
                    // With a DIAMOND tier the extra oracle slot is skipped entirely; every other
                    // kind gets it.
                    val showOracleSlot = this.tier.kind != SourceType.DIAMOND
                    val hasCharges = this.tier.charges > 0L
                    val active = this.tier.active
                    // The oracle needs a non-null statusName plus either an active tier or at
                    // least one charge. Example: status set, active false, charges 0 gives
                    // disabled; the same with charges 3 gives enabled.
                    val oracleEnabled = hasStatus && (active || hasCharges)
                    // A single infinite transition drives both animated values below, so they stay
                    // in phase. Each runs 2000 ms one way and reverses, a 4000 ms round trip.
                    val transition = rememberInfiniteTransition(label = "oraclePulse")
                    val flameTint by transition.animateColor(
                        initialValue = accent.toColor(),
                        targetValue = AppColors.textPrimary,
                        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse),
                        label = "oracleFlameTint"
                    )
                    // The glow alpha rises linearly from 0 to 0.5 and back. Example: 1000 ms into
                    // a rise it is 0.25. It is only drawn while the tier is active.
                    val pulseAlpha by transition.animateFloat(
                        initialValue = 0f,
                        targetValue = 0.5f,
                        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse),
                        label = "oraclePulseAlpha"
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.navBarBackground)
                            .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                            .padding(start = 2.dp, end = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When the oracle item arrives and the slot is shown, the extra slot is
                        // emitted first. The loop then goes on to emit the regular slot for that
                        // same item below.
                        for (item in navItems) {
                            val isOracle = item.screen == Screen.Oracle
                            // The oracle gets an extra slot unless the tier is diamond
                            if (isOracle && showOracleSlot) {
                                Box(
                                    modifier = Modifier.weight(1f).height(64.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .padding(horizontal = 1.dp)
                                            .clip(RoundedCornerShape(AppShapes.navItemCorner))
                                            .clickable(enabled = oracleEnabled) {
                                                // The enabled flag above already blocks clicks when
                                                // disabled; this check repeats the same condition
                                                // before calling the callback.
                                                if (oracleEnabled) onOracleClick()
                                            }
                                            .padding(vertical = 3.dp),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A transparent circle is used when inactive, so
                                        // drawBehind always draws something and the pulse is
                                        // visible only for an active tier.
                                        val glowColor = if (active) {
                                            AppColors.glow.copy(alpha = pulseAlpha)
                                        } else {
                                            Color.Transparent
                                        }
                                        // An active tier switches both the drawable and the tint:
                                        // the flame icon cycles between the accent color and
                                        // textPrimary, while the inactive icon stays
                                        // textSecondary.
                                        Icon(
                                            painter = painterResource(
                                                if (active) R.drawable.ic_oracle_flame else R.drawable.ic_oracle
                                            ),
                                            contentDescription = stringResource(R.string.oracle_description),
                                            tint = if (active) flameTint else AppColors.textSecondary,
                                            modifier = Modifier
                                                .size(30.dp)
                                                .drawBehind { drawCircle(color = glowColor) }
                                        )
                                        Spacer(Modifier.height(2.dp))
                                        // The label is dimmed to 38% alpha exactly when the oracle
                                        // cannot be clicked.
                                        Text(
                                            text = stringResource(R.string.oracle),
                                            color = if (!oracleEnabled) {
                                                AppColors.textSecondary.copy(alpha = 0.38f)
                                            } else {
                                                AppColors.navItemInactive
                                            },
                                            fontSize = AppTypography.oracleLabel
                                        )
                                    }
                                }
                            }
                            // Selection is a plain string match of the current route against the
                            // item's route. A null currentRoute matches no item unless that item's
                            // route is also null.
                            val isSelected = this@BiddingScreenContent.currentRoute == item.screen.route
                            // Only these five screens take the view model's accent color when
                            // selected; any other selected item uses navItemActive instead.
                            val isAccented = item.screen == Screen.Home ||
                                item.screen == Screen.Oracle ||
                                item.screen == Screen.Bids ||
                                item.screen == Screen.Market ||
                                item.screen == Screen.Stats
                            // Without a status every item is dimmed to 38% alpha, whatever its
                            // selection. Example: status present, route matches Bids, gives the
                            // accent color; route matches an item outside the five, gives
                            // navItemActive.
                            val itemColor = if (!hasStatus) {
                                AppColors.textSecondary.copy(alpha = 0.38f)
                            } else if (isSelected && isAccented) {
                                accent.toColor()
                            } else if (isSelected) {
                                AppColors.navItemActive
                            } else {
                                AppColors.navItemInactive
                            }
                            Box(
                                modifier = Modifier.weight(1f).height(64.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // Items accept clicks only when a status exists. The click action
                                // is an NavItemClick value built from the selection flags, view
                                // model, route, navigator, item and navEvents.
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 1.dp)
                                        .clip(RoundedCornerShape(AppShapes.navItemCorner))
                                        .clickable(
                                            enabled = hasStatus,
                                            onClick = NavItemClick(
                                                isSelected,
                                                isAccented,
                                                viewModel,
                                                this@BiddingScreenContent.currentRoute,
                                                this@BiddingScreenContent.navigator,
                                                item,
                                                this@BiddingScreenContent.navEvents
                                            )
                                        )
                                        .padding(vertical = 3.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    val label = stringResource(item.labelRes)
                                    val iconRes = item.iconRes
                                    // A drawable resource takes precedence over a vector icon. An
                                    // item with neither shows only its label above the spacer.
                                    if (iconRes != null) {
                                        Icon(
                                            painter = painterResource(iconRes),
                                            contentDescription = label,
                                            modifier = Modifier.size(30.dp),
                                            tint = itemColor
                                        )
                                    } else if (item.icon != null) {
                                        Icon(
                                            imageVector = item.icon,
                                            contentDescription = label,
                                            modifier = Modifier.size(30.dp),
                                            tint = itemColor
                                        )
                                    }
                                    Spacer(Modifier.height(2.dp))
                                    // The label stays on one line and is clipped rather than
                                    // wrapped or ellipsized. Its weight depends on whether the
                                    // current theme mode is LIGHT.
                                    Text(
                                        text = label,
                                        color = itemColor,
                                        fontSize = AppTypography.navLabel.sp,
                                        fontWeight = if (LocalAppTheme.current.mode == ThemeMode.LIGHT) {
                                            AppFonts.navLabelLight
                                        } else {
                                            AppFonts.navLabel
                                        },
                                        overflow = TextOverflow.Clip,
                                        softWrap = false,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // Each of the three options follows one rule: tapping the active key flips the
                // direction, and tapping another key switches to it while keeping the current
                // direction.
                SortOption(
                    label = stringResource(R.string.sort_by_card),
                    selected = this.sortKey.value == SortKey.Card,
                    descending = this.sortDescending.value,
                    onClick = {
                        if (sortKey.value == SortKey.Card) {
                            // Example: key Card, descending true; tapping Card sets descending
                            // false, while tapping Overbid sets the key to Overbid and leaves
                            // descending true.
                            sortDescending.value = !sortDescending.value
                        } else {
                            sortKey.value = SortKey.Card
                        }
                    }
                )
                SortOption(
                    label = stringResource(R.string.competing_bid),
                    selected = this.sortKey.value == SortKey.CompetingBid,
                    descending = this.sortDescending.value,
                    onClick = {
                        if (sortKey.value == SortKey.CompetingBid) {
                            sortDescending.value = !sortDescending.value
                        } else {
                            sortKey.value = SortKey.CompetingBid
                        }
                    }
                )
                SortOption(
                    label = stringResource(R.string.overbid),
                    selected = this.sortKey.value == SortKey.Overbid,
                    descending = this.sortDescending.value,
                    onClick = {
                        if (sortKey.value == SortKey.Overbid) {
                            sortDescending.value = !sortDescending.value
                        } else {
                            sortKey.value = SortKey.Overbid
                        }
                    }
                )
                // An empty list never counts as all selected. Example: items a and b with only a
                // selected gives false.
                val allSelected = this.items.isNotEmpty() && this.items.all { it in this.selectedIds }
                // Select-all is disabled for an empty list or when every item is already selected.
                // When clicked, it passes the whole items list, not only the unselected ones.
                SelectAllButton(
                    enabled = this.items.isNotEmpty() && !allSelected,
                    onClick = { onSelectAll(items) }
                )
                // The caller decides when clearing is allowed; this bar adds no check of its own.
                ClearButton(
                    enabled = this.clearEnabled,
                    onClick = this.onClear
                )
            }
            else -> {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(AppColors.fieldBackground, AppShapes.small)
                            .border(AppDimens.borderWidth, AppColors.fieldBorder, AppShapes.small)
                            .padding(horizontal = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The field is single-line and fully controlled. Its shown text is always
                        // read back from query, so an input change appears only after the handler
                        // writes query.value.
                        BasicTextField(
                            value = this@BiddingScreenContent.query.value,
                            onValueChange = { query.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(color = AppColors.textPrimary, fontSize = AppTypography.body),
                            singleLine = true,
                            cursorBrush = SolidColor(AppColors.cursor),
                            decorationBox = { innerTextField ->
                                Box(contentAlignment = Alignment.CenterStart) {
                                    // The hint appears only while the query is empty, and it is
                                    // drawn under the text field within the same Box.
                                    if (query.value.isEmpty()) {
                                        Text(
                                            text = stringResource(R.string.search_hint),
                                            color = AppColors.textSecondary,
                                            fontSize = AppTypography.body
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    // The list is capped at 320 dp tall and scrolls beyond that. Its items come
                    // from the SearchResultsContent value supplied as the LazyColumn content.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp),
                        content = SearchResultsContent(
                            this@BiddingScreenContent.results,
                            this@BiddingScreenContent.pinned,
                            this@BiddingScreenContent.labels,
                            this@BiddingScreenContent.showDetails,
                            this@BiddingScreenContent.details,
                            this@BiddingScreenContent.resultActions
                        )
                    )
                }
            }
        }
    }
}
