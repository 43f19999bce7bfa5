package testing;

import android.app.Application;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.RuntimeEnvironment;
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
        // Not dropped to null: the previous test's repositories keep polling on Dispatchers.IO, and the first of them to
        // read its (old) context's dataStore would open a second store on the previous test's file for this test too.
        // This one opens this test's application's file, at its first use once that application exists.
        Object delegate = ReflectionHelpers.getStaticField(GmsPreferencesKt.class, "dataStore$delegate");
        Application previous = RuntimeEnvironment.application;
        ReflectionHelpers.setField(delegate, "INSTANCE", PreferenceDataStoreFactory.INSTANCE.create(() -> {
            Application current = RuntimeEnvironment.application;
            if (current == null || current == previous) throw new IllegalStateException("the previous test's work reads the store before this test's application exists");
            return PreferenceDataStoreFile.preferencesDataStoreFile(current, ReflectionHelpers.getField(delegate, "name"));
        }));
    }
}
