/*
 * Injects a Firebase messaging service through Hilt. onCreate calls inject before the base service
 * starts. inject takes the generated component from the lazily built ServiceComponentManager,
 * casts it to the messaging entry point and injects this service as GmsMessagingService.
 */
package api;

import app.forecast.MessagingServiceEntryPoint;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import xyz.elmetor.gibmemestrategist.engines.GmsMessagingService;

/**
 * The generated base of the @AndroidEntryPoint GmsMessagingService (Hilt_GmsMessagingService):
 * onCreate injects the service's fields from its service component before the service runs.
 */
public abstract class HiltMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

  private final Object componentManagerLock = new Object();
  private volatile ServiceComponentManager componentManager;
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection comes first so the subclass's fields are set before any base-class setup can call
    // into them.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call returns at once; if injection
      // throws, later calls will not retry it.
      injected = true;
      ((MessagingServiceEntryPoint) generatedComponent()).injectGmsMessagingService(UnsafeCasts.<GmsMessagingService>unsafeCast(this));
    }
  }
}
