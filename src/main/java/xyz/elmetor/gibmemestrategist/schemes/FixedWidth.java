/*
 * The ColumnWidth case for a fixed dp amount, with value equality and text output built from the
 * dp float.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class FixedWidth implements ColumnWidth {
    public static final int $stable = 0;

    private final float dp;

    public FixedWidth(float dp) {
        this.dp = dp;
    }

    public final float getDp() {
        return dp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FixedWidth)) return false;
        FixedWidth fixedWidth = (FixedWidth) o;
        // Equality is decided by L0.e_2.a, while hashCode uses Float.hashCode of the same float.
        if (!L0.e_2.a(dp, fixedWidth.dp)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        i = Float.hashCode(dp);
        return i;
    }

    @Override
    public final String toString() {
        String formatDp = L0.e_2.b(dp);
        // The dp text from L0.e_2.b is passed, together with the "Fixed(dp=" and ")" pieces, to
        // a_2.f to build the result.
        return org.bouncycastle.jcajce.provider.symmetric.a_2.f("Fixed(dp=", formatDp, ")");
    }
}
