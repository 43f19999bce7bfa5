/*
 * Groups three API 28 calls: a symbols object's digit strings, a TextView's text metrics params
 * and its first-baseline-to-top height setter; each needs API 28 at run time.
 */
package g1;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/** R8's name for androidx.core's TextViewCompat.Api28Impl (package-private): the API 28 calls. */
public final class m_2 {
    private m_2() {
    }

    /** DecimalFormatSymbols.getDigitStrings. */
    public static String[] b(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    /** TextView.getTextMetricsParams. */
    public static PrecomputedText.Params c(TextView textView) {
        return textView.getTextMetricsParams();
    }

    /** TextView.setFirstBaselineToTopHeight. */
    public static void d(TextView textView, int firstBaselineToTopHeight) {
        // The height is in pixels; TextView changes its top padding so the first baseline lands
        // that far from its top.
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }
}
