/*
 * Wraps the API 24 ICU call that returns a locale's decimal format symbols; it needs API 24 at run
 * time.
 */
package g1;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/** R8's name for androidx.core's TextViewCompat.Api24Impl (package-private). */
public final class l_2 {
    private l_2() {
    }

    /** DecimalFormatSymbols.getInstance(locale). */
    public static DecimalFormatSymbols a(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
