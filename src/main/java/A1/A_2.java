package A1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import java.util.Locale;
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes;
import xyz.elmetor.gibmemestrategist.schemes.TextSizes;
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors;

/**
 * An R8-merged class of the app's outlines: hashCode and toString steps, groups around a string
 * resource, theme reads (text sizes, colours that close the caller's group).
 */
public final class A_2 {
    private A_2() {
    }

    /** hashCode step: (Integer.hashCode(value) + hash) * multiplier. */
    public static int a(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /** hashCode step: (hash + (value == null ? 0 : value.hashCode())) * multiplier. */
    public static int b(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** endReplaceableGroup() (or endNode()); startReplaceableGroup(key); rememberedValue(). */
    public static Object e(int key, Composer composer, boolean isNode) {
        end(composer, isNode);
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    /** startReplaceableGroup(key); stringResource(resId); endReplaceableGroup() (or endNode()). */
    public static String f(Composer composer, int key, int resId, Composer resources, boolean isNode) {
        composer.startReplaceableGroup(key);
        String text = StringResources_androidKt.stringResource(resId, resources, 0);
        end(composer, isNode);
        return text;
    }

    /** builder.append(value).append(suffix).toString(). */
    public static String k(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** text.toUpperCase(locale), with the null check whose message names the call. */
    public static String n(Locale locale, String localeName, String text, Locale sameLocale, String message) {
        String upper = text.toUpperCase(locale);
        if (upper == null) {
            throw new NullPointerException(message);
        }
        return upper;
    }

    /** startReplaceableGroup(key); stringResource(resId); endReplaceableGroup() (or endNode()). */
    public static String w(Composer composer, int key, int resId, Composer resources, boolean isNode) {
        return f(composer, key, resId, resources, isNode);
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }

    /** The body text size as the packed sp value (TextSizes and AppTextSizes alike). */
    public static long d(TextSizes sizes, Composer composer) {
        return f3.b_2.L0(TextSizes.INSTANCE.base(composer));
    }

    public static long d(AppTextSizes sizes, Composer composer) {
        return f3.b_2.L0(AppTextSizes.INSTANCE.body(composer));
    }

    /** Disabled text colour; closes the group the caller opened. */
    public static long u(ThemeColors colors, Composer composer, boolean isNode) {
        long color = ThemeColors.INSTANCE.disabled(composer);
        composer.endReplaceableGroup();
        return color;
    }

    /** Plain (primary) text colour; closes the group the caller opened. */
    public static long x(ThemeColors colors, Composer composer, boolean isNode) {
        long color = ThemeColors.INSTANCE.textPrimary(composer);
        composer.endReplaceableGroup();
        return color;
    }

    /** Outline colour of an item that cannot be used; closes the group the caller opened. */
    public static long y(ThemeColors colors, Composer composer, boolean isNode) {
        long color = ThemeColors.INSTANCE.border(composer);
        composer.endReplaceableGroup();
        return color;
    }
}
