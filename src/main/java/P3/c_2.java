package P3;

import dagger.internal.DaggerCollections;

import java.util.LinkedHashMap;

/**
 * R8's name for dagger.internal.MapBuilder, whose contributions map (a) the generated code fills
 * and wraps itself: the map is made the way MapBuilder makes it, presized for the expected entries.
 */
public final class c_2 {
    @SuppressWarnings("rawtypes")
    public final LinkedHashMap a;

    public c_2(int expectedSize) {
        this.a = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
