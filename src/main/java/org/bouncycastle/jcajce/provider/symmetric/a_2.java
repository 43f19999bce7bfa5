package org.bouncycastle.jcajce.provider.symmetric;

/**
 * R8-merged static helpers (outlined steps of data-class hashCode and toString). The members here
 * are those the model classes call.
 */
public final class a_2 {
    private a_2() {
    }

    /** One hashCode step of a float field: (hash + value's hash) * factor. */
    public static int a(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** One hashCode step of a long field: (hash + value's hash) * factor. */
    public static int c(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Appends four parts of a toString. */
    public static void w(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
