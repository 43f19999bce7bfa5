package kotlinx.coroutines.flow;

/** An R8-merged class of the app's string outlines (placed among kotlinx.coroutines.flow's statics). */
public final class e_2 {
    private e_2() {
    }

    /** prefix + n. */
    public static String e(int n, String prefix) {
        return prefix + n;
    }

    /** prefix + n + suffix. */
    public static String n(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    /** builder.append(a).append(b).append(c).append(d). */
    public static void v(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** builder.append(a).append(b).append(c).append(d), with two int parts. */
    public static void v(StringBuilder builder, int a, String b, int c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
