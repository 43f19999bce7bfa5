/*
 * Adapts a w_2 object to Android's TimeInterpolator, using the variant fixed at construction to
 * pick which of two calls maps each input fraction to the output.
 */
package app.animation2;

import android.animation.TimeInterpolator;

import com.patrykandpatrick.vico.compose.chart.edges.FadingEdgesExtensionsKt;

import s.w_2;

public final class EdgeInterpolator implements TimeInterpolator {
    public final int variant;
    public final w_2 delegate;

    public EdgeInterpolator(w_2 delegate, int i) {
        this.variant = i;
        this.delegate = delegate;
    }

    @Override
    public final float getInterpolation(float f) {
        // Variant 0 calls the delegate directly, and every other value, negatives included, goes
        // through the FadingEdgesExtensionsKt helper with the delegate.
        switch (variant) {
            case 0:
                return this.delegate.a(f);
            default:
                return FadingEdgesExtensionsKt.a(this.delegate, f);
        }
    }
}
