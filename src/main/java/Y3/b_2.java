package Y3;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * R8's name for kotlin.enums.EnumEntriesList (internal): the entries of an enum as an immutable
 * list, here the list that EnumEntriesKt.enumEntries builds over the given array.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 extends AbstractList implements EnumEntries, RandomAccess, Serializable {
    private final List entries;

    public b_2(Enum[] entries) {
        this.entries = EnumEntriesKt.enumEntries(entries);
    }

    @Override
    public Object get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
