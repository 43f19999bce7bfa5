package k0;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** R8-merged statics: hilt-navigation-compose HiltViewModelKt (what the inlined hiltViewModel() calls). */
public final class c_2 {
    private c_2() {
    }

    /**
     * createHiltViewModelFactory(viewModelStoreOwner): for a navigation back-stack entry, the Hilt
     * factory over the entry's arguments and default factory (as androidx.hilt.navigation's
     * HiltViewModelFactory(context, entry) builds it); for any other owner null, so that the owner's
     * own default factory is used.
     */
    public static ViewModelProvider.Factory d(ViewModelStoreOwner owner, Composer composer) {
        if (!(owner instanceof NavBackStackEntry)) {
            return null;
        }
        NavBackStackEntry entry = (NavBackStackEntry) owner;
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("Expected an activity context for creating a HiltViewModelFactory for a "
                    + "NavBackStackEntry but instead found: " + context);
        }
        return HiltViewModelFactory.createInternal((Activity) context, entry, entry.getArguments(),
                entry.getDefaultViewModelProviderFactory());
    }

    /**
     * The cards list's value text: a power score with one decimal, a price in dollars with the
     * adaptive decimals of money.Currency, "--" without a value.
     */
    public static String f(Double value, xyz.elmetor.gibmemestrategist.schemes.Mode mode) {
        if (value == null || value.isNaN() || value.isInfinite()) {
            return "--";
        }
        if (mode == xyz.elmetor.gibmemestrategist.schemes.Mode.POWER) {
            return String.format(java.util.Locale.US, "%.1f", value);
        }
        return "$" + money.Currency.INSTANCE.formatAdaptive(value);
    }
}
