/*
 * Gives Java callers that hold only a Composer the ViewModelStoreOwner currently provided to the
 * composition.
 */
package y1;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner as R8 left it. */
public final class b_2 {
    private b_2() {
    }

    /** LocalViewModelStoreOwner.current. */
    public static ViewModelStoreOwner a(Composer composer) {
        // The result can be null when no owner is provided.
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}
