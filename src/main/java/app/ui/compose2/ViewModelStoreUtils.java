/*
 * Defines the composition local for a ViewModelStoreOwner and a lookup that reads it during
 * composition. When nothing is provided, the lookup falls back to the owner registered on the
 * current Android view tree.
 */
package app.ui.compose2;

import app.compose.SContinuation;
import app.compose.ComposeLayoutTag;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.platform.AndroidLocals;

import android.view.View;

import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelStoreUtils {
    public static final SContinuation LocalViewModelStoreOwner;

    static {
        PlaceholderScheme placeholderScheme = PlaceholderScheme.INSTANCE;
        ComposeLayoutTag layoutTag = ComposeLayoutTag.INSTANCE;
        LocalViewModelStoreOwner = new SContinuation(layoutTag, placeholderScheme);
    }

    /**
     * Returns the provided owner, falling back to the one attached to the current view tree.
     */
    public static ViewModelStoreOwner currentViewModelStoreOwner(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each replaceable group started here is ended before returning, which keeps the
        // composer's group structure balanced.
        composerImpl.startReplaceableGroup(-584162872);
        ViewModelStoreOwner owner = (ViewModelStoreOwner) composerImpl.consume(LocalViewModelStoreOwner);
        // Only when no owner was provided does it read LocalView and query the view tree. That
        // query can still return null if the view tree has no owner registered.
        if (owner == null) {
            composerImpl.startReplaceableGroup(1382572291);
            owner = ViewTreeViewModelStoreOwner.get((View) composerImpl.consume(AndroidLocals.LocalView));
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        return owner;
    }
}
