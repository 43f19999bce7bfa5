package api;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import xyz.elmetor.gibmemestrategist.engines.NotificationWorker;
import xyz.elmetor.gibmemestrategist.engines.PriceFetchWorker;

/**
 * The assisted factories of the two @HiltWorker workers in one class (index 0: NotificationWorker,
 * index 1: PriceFetchWorker); HiltWorkerFactory calls create with the worker's context and
 * parameters, and the other arguments come from the component of the provider.
 */
public final class ValueWithIndex implements WorkerAssistedFactory<ListenableWorker> {
    public final int index;
    public final SwitchingProvider value;

    /**
     * The provider comes before the index here, which is the reverse of the field order.
     */
    public ValueWithIndex(SwitchingProvider provider, int i) {
        super();
        this.index = i;
        this.value = provider;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        ApplicationComponent component = value.component;
        if (index == 0) {
            return new NotificationWorker(context, params, component.encryptedStateStoreProvider.get());
        }
        return new PriceFetchWorker(context, params, component.cardRepositoryProvider.get(), component.encryptedStateStoreProvider.get());
    }
}
