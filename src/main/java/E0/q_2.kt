package E0

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

/** Minified androidx.compose.ui.text.font.PlatformTypefaces (internal): d = createNamed, e = createDefault; the style is FontStyle's int. */
interface q_2 {
    fun d(family: GenericFontFamily, weight: FontWeight, style: Int): Typeface
    fun e(weight: FontWeight, style: Int): Typeface
}
