package testing;

import javax.inject.Inject;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric loads org.bouncycastle.* outside its sandbox, but the app holds an R8-merged class in
 * one of those packages (org.bouncycastle.jcajce.provider.symmetric.a_2) that takes the app's and
 * Compose's types, so Bouncy Castle is loaded inside the sandbox with the app, as on a device.
 * Registered in META-INF/services, so every Robolectric test and the start command run with it.
 */
public class AppAndroidConfigurer extends AndroidConfigurer {
    @Inject
    public AppAndroidConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("org.bouncycastle.");
    }
}
