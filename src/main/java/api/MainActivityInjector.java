/*
 * Context-available listener that injects MainActivity's fields on the first callback: it takes
 * the activity's generated component, reaches the application component through it, and copies the
 * wallet auth controller and errata repository from their providers. The activity's injected flag
 * keeps later callbacks from injecting again.
 */
package api;

import dagger.hilt.internal.UnsafeCasts;

import xyz.elmetor.gibmemestrategist.MainActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjector
    implements OnContextAvailableListener {

  public final MainActivity activity;

  public MainActivityInjector(MainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    MainActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) activity.generatedComponent();
      MainActivity target = (MainActivity) UnsafeCasts.unsafeCast(activity);
      // The generated component must be a ViewComponentImpl for this cast to succeed; its
      // application component supplies both fields.
      ApplicationComponent appComponent = ((ViewComponentImpl) entryPoint).appComponent;
      target.walletAuthController = (wallet.auth.WalletAuthController) appComponent.walletAuthControllerProvider.get();
      target.errataRepository = (app.tensor.ErrataRepository) appComponent.errataRepositoryProvider.get();
    }
  }
}
