package testing;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;
import xyz.elmetor.gibmemestrategist.schemes.GmsPreferencesKt;

/**
 * Robolectric creates a new application for each test, while a few libraries keep what they built for
 * the first one in statics (WorkManager's instance with its configuration and worker factory, the
 * AndroidViewModelFactory that builds AndroidViewModels with their application, the app's DataStore
 * with its file and the writes queued on it); on a device each process starts without them. Dropped
 * before each test's application is created. Registered in META-INF/services.
 */
public class FreshProcessStatics implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(GmsPreferencesKt.class, "dataStore$delegate"), "INSTANCE", null);
    }
}
