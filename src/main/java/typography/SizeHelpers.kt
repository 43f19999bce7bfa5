package typography

import androidx.compose.runtime.Composer
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes

/** Text sizes as the packed sp values that Java-side Text calls take (R8 outlines). */
object SizeHelpers {
    fun body(sizes: AppTextSizes, composer: Composer): Long = f3.b_2.L0(AppTextSizes.body(composer))
    fun small(sizes: AppTextSizes, composer: Composer): Long = f3.b_2.L0(AppTextSizes.captionSize(composer))
}
