package app.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner for screen tests. R8 put the app's layout outlines in
 * org.bouncycastle.jcajce.provider.symmetric.a_2, and Robolectric never loads org.bouncycastle into
 * its sandbox, so that class would link to the Compose runtime outside it (a LinkageError on the
 * first inlined Row or Column): this runner loads org.bouncycastle inside the sandbox too.
 */
class ScreenTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .apply { packagesToNotAcquire.remove("org.bouncycastle.") }
            // Sandboxes are shared between equal configurations, and equality doesn't look at the
            // packages: this marks the configuration as a different one.
            .doNotAcquireClass(ScreenTestRunner::class.java.name)
            .build()
}
