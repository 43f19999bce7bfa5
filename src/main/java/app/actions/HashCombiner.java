package app.actions;

/**
 * R8-merged static helpers (outlined steps of data-class hashCode and toString, and string
 * concatenation). The members here are those the model classes call.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** One hashCode step of an int field: (hash + value's hash) * factor. */
    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** The same hashCode step under the name the survival models call. */
    public static int mixInt(int value, int hash, int factor) {
        return combine(value, hash, factor);
    }

    /** One hashCode step of a String field: (hash + value's hash) * factor. */
    public static int mixString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    /** String concatenation a + b + c + d + e. */
    public static String combine(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /** A toString builder started with the first four parts and the label of the next. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** The last value of a toString builder and its closing text. */
    public static String finishBuilder(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The same last toString step under the name the survival models call. */
    public static String finishWith(StringBuilder builder, int value, String end) {
        return finishBuilder(builder, value, end);
    }

    /** The same last toString step under the name the scan results call. */
    public static String appendAndBuild(StringBuilder builder, int value, String end) {
        return finishBuilder(builder, value, end);
    }

    /** The same last toString step under the name the entries scan result calls. */
    public static String appendAndClose(StringBuilder builder, int value, String end) {
        return finishBuilder(builder, value, end);
    }

    /** A toString builder started with a label, an int, a label, an int and the label of the next. */
    public static StringBuilder buildPrefix(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
    /** The title text size, hero (18), as a packed sp TextUnit. */
    public static long titleTextSize(xyz.elmetor.gibmemestrategist.schemes.AppColors colors, androidx.compose.runtime.Composer composer) {
        return f3.b_2.L0(app.theme.GmsTheme.getStandardSizes().getHero());
    }

    /** The body text size (14) as a packed sp TextUnit. */
    public static long bodyTextSize(xyz.elmetor.gibmemestrategist.schemes.AppColors colors, androidx.compose.runtime.Composer composer) {
        return f3.b_2.L0(colors.bodyTextSize(composer));
    }
    /** An unselected chip's label colour (primary text), closing the replaceable group its caller opened. */
    public static long chipLabelColor(xyz.elmetor.gibmemestrategist.schemes.ThemeColors colors, androidx.compose.runtime.Composer composer, boolean changed) {
        long color = colors.textPrimary(composer);
        composer.endReplaceableGroup();
        return color;
    }

    /** text.toUpperCase(locale) with its null check ({@link A1.A_2#n}), under the name the listing sort calls. */
    public static String toUpperCaseChecked(java.util.Locale locale, String localeName, String text, java.util.Locale sameLocale, String message) {
        return A1.A_2.n(locale, localeName, text, sameLocale, message);
    }
}
