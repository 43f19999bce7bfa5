package K4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.cardimage.CardImageKt;

/** R8's static holder of the app's card image composable (app.cardimage Render). */
public final class b_2 {
    private b_2() {
    }

    /** Render(contentDescription, cardName, bannerUrl, listUrl, listView, modifier, shape) with the caller's default mask. */
    public static void a(String contentDescription, String cardName, String bannerUrl, String listUrl, int listView,
            Modifier modifier, Shape shape, Composer composer, int changed, int defaults) {
        CardImageKt.Render(contentDescription, cardName, bannerUrl, listUrl, listView, modifier, shape, composer, changed, defaults);
    }
}
