/*
 * Holds a context for an initializer that hands its work to a short-lived pool of at most one
 * thread, and separately wires a ComponentGraph of providers from that context. initialize submits
 * an InitRunnable that receives this object, the callback and the executor. buildComponent needs
 * appContext set first and fills the graph's fields in dependency order, creating each factory
 * only after the providers it takes.
 */
package emoji.startup;

import android.content.Context;

import component.ClockSource;
import component.ComponentGraph;
import component.ServiceFactory;
import component.SystemModule;

import component.composite.CompositeFactory;

import component.factory.ComposedFactory;
import component.factory.ValueFactory;

import component.inject.ProviderWrappers;

import component.placement.PlacementFactory;
import component.placement.ResourceLoader;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import startup.ComponentInitializer;
import startup.NamedThreadFactory;

import startup.callback.InitCallback;

import startup.runnable.InitRunnable;

/**
 * Runs initialization on a single background thread named "EmojiCompatInitializer".
 */
public final class EmojiInitializer implements ComponentInitializer {

  /**
   * Public and mutable, so callers of the no-argument constructor can assign it before
   * buildComponent runs.
   */
  public Context appContext;

  // Mode 2 keeps the application context instead of the given one
  public EmojiInitializer(Context context, int mode) {
    // Any mode other than 2 stores the given context unchanged, even a null one; with mode 2, a
    // null context fails at the getApplicationContext call.
    switch (mode) {
      case 2:
        this.appContext = context.getApplicationContext();
        return;
      default:
        this.appContext = context;
        return;
    }
  }

  @Override
  public void initialize(InitCallback callback) {
    // With core size 0 and an unbounded deque, the pool never grows past the single thread that
    // the maximum allows. The first execute still starts a worker because none exists, and any
    // later tasks wait in the queue.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(
        0,
        1,
        15L,
        TimeUnit.SECONDS,
        new LinkedBlockingDeque<Runnable>(),
        new NamedThreadFactory("EmojiCompatInitializer"));
    // Lets the idle thread end after the 15-second keep-alive; this call requires a positive
    // keep-alive, which 15 satisfies, or it would throw IllegalArgumentException.
    executor.allowCoreThreadTimeOut(true);

    // The runnable gets this initializer and the executor, so code running on the pool can reach
    // both buildComponent and the pool itself.
    executor.execute(new InitRunnable(this, callback, executor, 3));
  }

  public ComponentGraph buildComponent() {
    Context context = appContext;
    // A null appContext, as after the no-argument constructor when the field was never set, stops
    // the build here with an IllegalStateException naming the Context class.
    if (context == null) {
      throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    // Fields are filled in order because later factories read providers stored earlier; moving a
    // line above its inputs would pass nulls along.
    ComponentGraph result = new ComponentGraph();
    result.systemProvider = ProviderWrappers.provider(SystemModule.INSTANCE);
    ValueFactory contextFactory = new ValueFactory(3, context);
    result.contextFactory = contextFactory;
    ValueFactory wrappedContextFactory = new ValueFactory(0, contextFactory);
    // The executor provider composes the context factory with a second ValueFactory that wraps it,
    // so both rest on the same context value.
    result.executorProvider = ProviderWrappers.provider(new ComposedFactory(contextFactory, wrappedContextFactory, 0));
    ValueFactory contextSource = result.contextFactory;
    result.handlerFactory = new ValueFactory(2, contextSource);
    Provider typefaceProvider = result.typefaceProvider = ProviderWrappers.provider(new ValueFactory(1, contextSource));
    ValueFactory handlerFactory = result.handlerFactory;
    // This composes the handler factory with the typeface provider built just above, and the
    // result is reused below as downloaderProvider in several argument slots.
    Provider downloaderProvider = ProviderWrappers.provider(new ComposedFactory(handlerFactory, typefaceProvider, 1));
    result.loaderProvider = downloaderProvider;

    ClockSource clockFactory = new ClockSource(1);
    ValueFactory contextProvider = result.contextFactory;
    // gmsCoreVerifierFactory is passed to all three factories that follow, so it has to exist
    // before any of them.
    ServiceFactory gmsCoreVerifierFactory = new ServiceFactory(contextProvider, downloaderProvider, clockFactory, 1);
    Provider systemProvider = result.systemProvider;
    Provider executorProvider = result.executorProvider;

    CompositeFactory systemVerifierFactory = new CompositeFactory(systemProvider, executorProvider, gmsCoreVerifierFactory, downloaderProvider,
            downloaderProvider);

    PlacementFactory proxyVerifierFactory = new PlacementFactory(contextProvider, executorProvider, downloaderProvider, gmsCoreVerifierFactory,
            systemProvider, downloaderProvider, downloaderProvider);

    ResourceLoader playStoreVerifierFactory = new ResourceLoader(systemProvider, downloaderProvider, gmsCoreVerifierFactory, downloaderProvider);

    // The final provider combines the three factories built above, making resultProvider depend,
    // directly or through them, on every provider in the graph.
    result.resultProvider = ProviderWrappers.provider(new ServiceFactory(systemVerifierFactory, proxyVerifierFactory, playStoreVerifierFactory, 0));
    return result;
  }

  /**
   * Leaves appContext null, so buildComponent throws unless the field is assigned first.
   */
  public EmojiInitializer() {
  }
}
