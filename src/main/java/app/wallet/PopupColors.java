/*
 * Holds seven colours packed as longs and turns text and lamport amounts into styled
 * AnnotatedStrings. Each format method pushes a span style built from one colour, appends text and
 * pops the style in a finally block before building the result. The Sol formatters divide lamports
 * by one billion, show the amount bold in the sol colour and add a " Sol" suffix in the muted
 * colour. equals, hashCode and toString cover all seven fields in declaration order.
 */
package app.wallet;

import app.actions.HashCombiner;
import c0.q_2;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.text.StringsKt;
import org.bouncycastle.jcajce.provider.symmetric.a_2;
import androidx.compose.ui.text.AnnotatedString;
import z0.SpanStyleDefaults;

import java.util.Arrays;
import java.util.Locale;

public final class PopupColors {
    /**
     * Only main, scans, sol and muted feed the format methods here, but all seven take part in
     * equality and hashing.
     */
    public final long main;
    public final long scans;
    public final long ammo;
    public final long oracle;
    public final long sol;
    public final long muted;
    public final long body;

    public PopupColors(long main, long scans, long ammo, long oracle, long sol, long muted, long body) {
        this.main = main;
        this.scans = scans;
        this.ammo = ammo;
        this.oracle = oracle;
        this.sol = sol;
        this.muted = muted;
        this.body = body;
    }

    public final AnnotatedString formatMainText(String str) {
        // Renders the whole input bold in the main colour; an empty input gives an AnnotatedString
        // with empty text.
        AnnotatedString.Builder annotatedStringBuilder = new AnnotatedString.Builder();
        int iPushStyle = annotatedStringBuilder.pushStyle(SpanStyleDefaults.t_2(this.main, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
        try {
            annotatedStringBuilder.append(str);
        } finally {
            // Popping in finally keeps the builder's style stack balanced even when append throws.
            annotatedStringBuilder.pop(iPushStyle);
        }
        return annotatedStringBuilder.toAnnotatedString();
    }

    public final AnnotatedString formatOne() {
        // Always renders the literal digit 1 bold in the scans colour, whatever the state.
        AnnotatedString.Builder annotatedStringBuilder = new AnnotatedString.Builder();
        int iPushStyle = annotatedStringBuilder.pushStyle(SpanStyleDefaults.t_2(this.scans, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
        try {
            annotatedStringBuilder.append(String.valueOf(1));
        } finally {
            annotatedStringBuilder.pop(iPushStyle);
        }
        return annotatedStringBuilder.toAnnotatedString();
    }

    public final AnnotatedString formatSolLong(long lamports) {
        // Locale.US guarantees a '.' separator, which the second trimEnd relies on. Trailing zeros
        // are stripped first, then a bare trailing dot. Example: 1500000000 gives 1.500000000 and
        // then 1.5; 2000000000 gives 2.000000000, then 2., then 2; 0 ends as 0.
        String amountText = StringsKt.trimEnd(StringsKt.trimEnd(String.format(Locale.US, "%.9f", Arrays.copyOf(new Object[]{Double.valueOf(lamports / 1.0E9d)}, 1)), '0'), '.');
        AnnotatedString.Builder annotatedStringBuilder = new AnnotatedString.Builder();
        int iPushStyle = annotatedStringBuilder.pushStyle(SpanStyleDefaults.t_2(this.sol, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
        try {
            annotatedStringBuilder.append(amountText);
        } finally {
            annotatedStringBuilder.pop(iPushStyle);
        }
        // The suffix is given no font weight, unlike the bold amount before it.
        int iPushStyle2 = annotatedStringBuilder.pushStyle(SpanStyleDefaults.t_2(this.muted, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
        try {
            annotatedStringBuilder.append(" Sol");
        } finally {
            annotatedStringBuilder.pop(iPushStyle2);
        }
        return annotatedStringBuilder.toAnnotatedString();
    }

    public final AnnotatedString formatSolShort(long lamports) {
        // Works like formatSolLong but rounds to three decimals before trimming. For example,
        // 1234567890 gives 1.235, and 1000400000 gives 1.000 and then 1.
        String amountText = StringsKt.trimEnd(StringsKt.trimEnd(String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{Double.valueOf(lamports / 1.0E9d)}, 1)), '0'), '.');
        AnnotatedString.Builder annotatedStringBuilder = new AnnotatedString.Builder();
        int iPushStyle = annotatedStringBuilder.pushStyle(SpanStyleDefaults.t_2(this.sol, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
        try {
            annotatedStringBuilder.append(amountText);
        } finally {
            annotatedStringBuilder.pop(iPushStyle);
        }
        int iPushStyle2 = annotatedStringBuilder.pushStyle(SpanStyleDefaults.t_2(this.muted, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
        try {
            annotatedStringBuilder.append(" Sol");
        } finally {
            annotatedStringBuilder.pop(iPushStyle2);
        }
        return annotatedStringBuilder.toAnnotatedString();
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another PopupColors whose seven colours all pass the same pairwise check.
        // The checks run in declaration order and stop at the first mismatch.
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupColors)) {
            return false;
        }
        PopupColors popupColors = (PopupColors) other;
        return q_2.d(this.main, popupColors.main) && q_2.d(this.scans, popupColors.scans) && q_2.d(this.ammo, popupColors.ammo) && q_2.d(this.oracle, popupColors.oracle) && q_2.d(this.sol, popupColors.sol) && q_2.d(this.muted, popupColors.muted) && q_2.d(this.body, popupColors.body);
    }

    @Override
    public final int hashCode() {
        // Starts from main's hash times 31; each nested call takes the next colour, the running
        // value and 31, and body's hash is added last.
        int iHashCode = Long.hashCode(this.main) * 31;
        return Long.hashCode(this.body) + a_2.c(this.muted, a_2.c(this.sol, a_2.c(this.oracle, a_2.c(this.ammo, a_2.c(this.scans, iHashCode, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Builds the text "PopupColors(main=..., scans=..., ..., body=...)", converting each
        // colour to text with the same helper, in field order.
        StringBuilder builder = HashCombiner.startBuilder("PopupColors(main=", q_2.j(this.main), ", scans=", q_2.j(this.scans), ", ammo=");
        a_2.w(builder, q_2.j(this.ammo), ", oracle=", q_2.j(this.oracle), ", sol=");
        a_2.w(builder, q_2.j(this.sol), ", muted=", q_2.j(this.muted), ", body=");
        return Helpers.INSTANCE.appendPair(builder, q_2.j(this.body), ")");
    }
}
