package g1;

import android.widget.TextView;

/** R8's name for androidx.core's TextViewCompat.Api23Impl (package-private): the API 23 getters. */
public final class k_2 {
    private k_2() {
    }

    /** getBreakStrategy. */
    public static int a(TextView textView) {
        return textView.getBreakStrategy();
    }

    /** getHyphenationFrequency. */
    public static int d(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
