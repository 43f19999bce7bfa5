package api;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

/**
 * Providers stay null until the view-model builder assigns them. getHiltViewModelMap must run only
 * after that.
 */
public final class HiltViewModelFactoryMap extends ViewModelComponentBase {
    public SwitchingProvider provider0, provider1, provider10, provider11,
            provider12, provider13, provider14, provider15, provider16,
            provider17, provider18, provider2, provider3, provider4, provider5,
            provider6, provider7, provider8, provider9;

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No assisted view models are registered, so this map is always empty.
        return Collections.emptyMap();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // Capacity 19 matches the number of puts below. Keys must stay unique, because a repeated
        // key replaces the earlier provider.
        P3.c_2 builder = new P3.c_2(19);
        Map entries = builder.a;
        entries.put("O4.j", provider0);
        entries.put("O4.j0", provider1);
        entries.put("O4.w0", provider2);
        entries.put("O4.u2", provider3);
        entries.put("M4.B", provider4);
        entries.put("O4.L3", provider5);
        entries.put("O4.G4", provider6);
        entries.put("O4.l7", provider7);
        entries.put("O4.M7", provider8);
        entries.put("O4.i8", provider9);
        entries.put("O4.m9", provider10);
        entries.put("O4.Fc", provider11);
        entries.put("O4.pd", provider12);
        entries.put("J4.q", provider13);
        entries.put("J4.Q", provider14);
        entries.put("O4.Ld", provider15);
        entries.put("N4.J0", provider16);
        entries.put("O4.xe", provider17);
        entries.put("O4.He", provider18);
        // After 19 puts the map is never empty, so callers always get an unmodifiable view of
        // entries.
        Map map = entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(entries);
        return LazyClassKeyMap.of(map);
    }
}
