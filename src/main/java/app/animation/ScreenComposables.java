package app.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator;

/**
 * R8's holder of screen composables that the screens call with their composer, changed flags and
 * default mask; each hands on to the Kotlin composable it stands for. The changed flags of the
 * callers describe their own parameter lists, so they are not passed on (0: compare every argument).
 */
public final class ScreenComposables {
    private ScreenComposables() {
    }

    /** A route's screen in the content area (RouteContent, PredictContent): the section's content, filling the route's area. */
    @SuppressWarnings("unchecked")
    public static void showContentWithSettings(Modifier modifier, kotlin.jvm.functions.Function2 content,
            Composer composer, int changed) {
        TierGateKt.RouteSection(modifier, content, composer, 0);
    }

    /** The predict route's tier card: the content for an account at [tier] or above, else the card that leads to the shop. */
    @SuppressWarnings("unchecked")
    public static void showTariffTierCard(tier.TierInfo account, app.tier.SourceType tier, String title, A1.r_2 navigate, String subtitle,
            kotlin.jvm.functions.Function2 content, Composer composer, int changed, int defaults) {
        TierGateKt.TierCard(account, tier, title, subtitle, navigate, content, composer, 0);
    }

    /** The rank cell of a cards list row. */
    public static void ReadingCard(int rowIndex, ColumnKey column, boolean ranked, Modifier modifier, Composer composer, int changed) {
        CardRowCellsKt.RankCell(rowIndex, column, ranked, modifier, composer, 0);
    }

    /** The rank cell under the name its restart lambda (DualContentLambda, variant 0) calls. */
    public static void medalBadge(int rowIndex, ColumnKey column, boolean ranked, Modifier modifier, Composer composer, int changed) {
        CardRowCellsKt.RankCell(rowIndex, column, ranked, modifier, composer, 0);
    }

    /** The colour of a percentage change. */
    public static long changeColor(Double change, Composer composer) {
        return CardRowCellsKt.changeColorOf(change, composer);
    }

    /** Daily anchors spread over the hourly forecast array; without anchors, the current value throughout. */
    public static double[] toHourlyArray(List<Double> values, Double anchor) {
        List<Double> list = values != null ? values : Collections.<Double>emptyList();
        return PredictionCalculator.INSTANCE.toHourlyArray(list, anchor);
    }

    /** The sparkline of a cards list row (also showValueChart). */
    public static void drawTariffChart(List<?> recent, Modifier modifier, double reference, Double anchor, double[] dynamic,
            double[] flat, int hours, CurveStyle style, Function0<kotlin.Unit> onSelect, Function0<kotlin.Unit> onLongPress,
            int compact, Composer composer, int changed, int defaults) {
        CardRowCellsKt.ValueSparkline(recent, modifier, reference, anchor, dynamic, flat, hours, style, onSelect, onLongPress,
                compact, composer, 0, 0);
    }

    /** The same value chart under the name the chart's restart lambda (CardListScreen) calls. */
    public static void showValueChart(List<?> recent, Modifier modifier, double reference, Double anchor, double[] dynamic,
            double[] flat, int hours, CurveStyle style, Function0<kotlin.Unit> onSelect, Function0<kotlin.Unit> onLongPress,
            int compact, Composer composer, int changed, int defaults) {
        drawTariffChart(recent, modifier, reference, anchor, dynamic, flat, hours, style, onSelect, onLongPress, compact,
                composer, changed, defaults);
    }

    /** The dash shown in place of a forecast the account can't see. */
    public static void showDashPlaceholder(Modifier modifier, Composer composer, int changed) {
        CardRowCellsKt.DashPlaceholder(modifier, composer, 0);
    }

    /** The owned count of a card. */
    public static void showCounterIcon(int count, Modifier modifier, Composer composer, int changed) {
        CardRowCellsKt.OwnedCountCell(count, modifier, composer, 0);
    }

    /** One row of the cards list (also the row AuthStatusComponents.drawTariffChart draws). */
    public static void PredictionRow(xyz.elmetor.gibmemestrategist.schemes.ReadyCard card, int rowIndex, tier.TierInfo tier,
            int owned, List<?> history, List<?> recent, Double projectedPower, Double projectedPrice, double reference, int hours,
            Double change24h, Double change7d, CurveStyle style, xyz.elmetor.gibmemestrategist.schemes.Mode view,
            Function0<kotlin.Unit> onTap, Function0<kotlin.Unit> onLongClick, ColumnKey column, boolean ascending,
            boolean expanded, Function0<kotlin.Unit> onSelect, Composer composer, int changed, int changed1) {
        CardRowCellsKt.CardTableRow(card, rowIndex, tier, owned, history, recent, projectedPower, projectedPrice, reference,
                hours, change24h, change7d, style, view, onTap, onLongClick, column, ascending, expanded, onSelect, composer, 0, 0);
    }

    /** Outside a session, in place of the routes: the sign-in status and the connect button (MainScreenContent). */
    public static void showAuthStatus(app.ui2.BaseIdle authUiState, Function0<kotlin.Unit> onConnect, Function0<kotlin.Unit> onRetry,
            Modifier modifier, Composer composer, int changed) {
        AuthStatusKt.AuthStatus(authUiState, onConnect, onRetry, modifier, composer, 0);
    }
}
