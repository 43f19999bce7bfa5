package testing;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;
import stubs.AndroidKeyStoreProvider;
import stubs.GmsBackendStandIn;
import xyz.elmetor.gibmemestrategist.schemes.GmsPreferencesKt;

/**
 * Robolectric creates a new application for each test, while a few libraries keep what they built for
 * the first one in statics (WorkManager's instance with its configuration and worker factory, the
 * AndroidViewModelFactory that builds AndroidViewModels with their application, the app's DataStore
 * with its file and the writes queued on it); on a device each process starts without them. Dropped
 * before each test's application is created. Registered in META-INF/services.
 *
 * The application's onCreate already sends requests (errata, calibration), before a test's own
 * {@code @Before} starts its stand-in: until then the app is pointed at one shared backend stand-in, so
 * that no test reaches the hosts or DNS-over-HTTPS addresses that the code names.
 */
public class FreshProcessStatics implements TestEnvironmentLifecyclePlugin {
    private static GmsBackendStandIn shared;

    @Override
    public void onSetupApplicationState() {
        if (System.getProperty("gms.standin") == null) {
            if (shared == null) {
                AndroidKeyStoreProvider.install();
                try {
                    shared = GmsBackendStandIn.start(0);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
            System.setProperty("gms.standin", shared.url());
        }
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(GmsPreferencesKt.class, "dataStore$delegate"), "INSTANCE", null);
    }
}
