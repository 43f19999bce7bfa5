/*
 * One class serving several roles, chosen by constructor, with two untyped slots reinterpreted per
 * role. As a sorted table, objectA and objectB are parallel key and value arrays ordered by
 * identity hash, with lookup by binary search and insertion that keeps the order. As a span list,
 * objectA is an ObjectVector of Spans, size is the total covered length and objectB caches the
 * last Span found. As an image helper, objectA is an ImageView and objectB an optional TintSpec.
 * Each method casts the slots for its own role, so it must be called only on an instance built for
 * that role.
 */
package app.sync;

import app.actions.StyledAttributes;
import app.compose.RecomposeScope;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import collections.ByteArrayKt;
import content.Drawables;
import imagecompat.ImageViews;
import lazy.Span;
import lazy.SpanLookup;
import mapping.KeyIndexMap;
import res.Styleable;
import runtime.ObjectVector;
import runtime.SlotValue;
import search.SpanSearch;
import view.ViewAttributes;
import widget.DrawableSupport;
import widget.TintApplier;
import widget.TintSpec;

/**
 * Also answers getId by casting objectA to a KeyIndexMap.
 */
public final class SortedSlotTable implements SpanLookup {

    /**
     * Holds the keys array, the span vector, the ImageView or a KeyIndexMap, depending on role.
     */
    public Object objectA;
    /**
     * Holds the values array, the cached Span or a TintSpec, depending on role.
     */
    public Object objectB;
    /**
     * Holds the entry count for the table role and the total covered length for the span role.
     */
    public int size;

    public SortedSlotTable(int type) {
        // Type 4 selects the span role with an empty vector; any other type makes two parallel
        // arrays of 16 slots.
        switch (type) {
            case 4:
                objectA = new ObjectVector(new Span[16]);
                break;
            default:
                objectA = new Object[16];
                objectB = new Object[16];
                break;
        }
    }

    /**
     * Image helper role; objectB stays null until a TintSpec is assigned.
     */
    public SortedSlotTable(ImageView imageView) {
        this.size = 0;
        this.objectA = imageView;
    }

    // Binary search by identity hash; returns the index, or -(insertion point + 1) when absent.
    public int findIndex(Object obj) {
        int targetHash = System.identityHashCode(obj);
        int high = this.size - 1;
        int low = 0;
        Object[] keys = (Object[]) this.objectA;
        while (low <= high) {
            // The unsigned shift halves low + high without int overflow.
            int mid = (low + high) >>> 1;
            Object candidate = keys[mid];
            int candidateHash = System.identityHashCode(candidate);
            if (candidateHash < targetHash) {
                low = mid + 1;
            } else if (candidateHash > targetHash) {
                high = mid - 1;
            } else if (obj == candidate) {
                return mid;
            } else {
                // Equal hashes: scan neighbours on both sides for the same instance.
                Object[] table = (Object[]) this.objectA;
                int count = this.size;
                // Walks left while neighbours still share the target hash and stops at the first
                // different hash.
                for (int j = mid - 1; -1 < j; j--) {
                    Object neighbour = table[j];
                    if (neighbour == obj) {
                        return j;
                    }
                    if (System.identityHashCode(neighbour) != targetHash) {
                        break;
                    }
                }
                // Walks right the same way; the first entry with a different hash marks where the
                // object would be inserted.
                for (int j = mid + 1; j < count; j++) {
                    Object neighbour = table[j];
                    if (neighbour != obj) {
                        if (System.identityHashCode(neighbour) != targetHash) {
                            return -(j + 1);
                        }
                    } else {
                        return j;
                    }
                }
                // Every entry to the right shared the hash, so insertion goes at the end.
                return -(count + 1);
            }
        }
        // The search ended without a match, so low is the insertion point; for example, low 2
        // returns -3.
        return -(low + 1);
    }

    public void put(RecomposeScope recomposeScope, SlotValue value) {
        Object[] keys = (Object[]) this.objectA;
        Object[] values = (Object[]) this.objectB;
        int size = this.size;
        // An existing scope keeps its slot and only its value is replaced, so keys stay unique by
        // identity.
        int index = findIndex(recomposeScope);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // Decodes the insertion point; an index of -3 gives i = 2.
        int i = -(index + 1);
        // A full array doubles in size, for example 16 entries grow to 32.
        boolean shouldGrow = size == keys.length;
        Object[] newKeys = shouldGrow ? new Object[size * 2] : keys;
        // Shifts keys from i onward one slot up to free index i; when growing, the entries before
        // i are copied into the new array as well.
        ByteArrayKt.copyRange(keys, newKeys, i + 1, i, size);
        if (shouldGrow) {
            ByteArrayKt.copyRangeDefault(keys, newKeys, 0, i, 6);
        }
        newKeys[i] = recomposeScope;
        this.objectA = newKeys;

        // Values are shifted exactly like keys, so each value stays at the same index as its key.
        Object[] newValues = shouldGrow ? new Object[size * 2] : values;
        ByteArrayKt.copyRange(values, newValues, i + 1, i, size);
        if (shouldGrow) {
            ByteArrayKt.copyRangeDefault(values, newValues, 0, i, 6);
        }
        newValues[i] = value;
        this.objectB = newValues;
        // The count rises only after both arrays hold the new entry.
        this.size = size + 1;
    }

    public void addSpan(int n, StyledAttributes value) {
        // A negative length throws, and a zero length adds nothing.
        if (n < 0) {
            throw new IllegalArgumentException(kotlinx.coroutines.flow.e_2.e(n, "size should be >=0, but was ").toString());
        } else if (n == 0) {
        } else {
            // The new span starts at the current total and covers n positions; with a total of 5
            // and n = 3 it covers 5 to 7 and the total becomes 8.
            Span span = new Span(this.size, n, value);
            this.size += n;
            ((ObjectVector) this.objectA).add(span);
        }
    }

    @Override
    public int getId(Object obj) {
        KeyIndexMap map = (KeyIndexMap) this.objectA;
        // Returns the id stored for the key, or -1 when the key is absent.
        int index = map.indexOf(obj);
        if (index >= 0) {
            return map.values[index];
        }
        return -1;
    }

    public Span getSpan(int i) {
        // Indices outside 0 to size - 1 throw before any lookup.
        checkIndex(i);
        Span cached = (Span) this.objectB;
        // Reuses the last span when i lies within its range, which avoids a search for runs of
        // nearby indices.
        if (cached != null && i >= cached.start && i < cached.size + cached.start) {
            return cached;
        }
        ObjectVector vector = (ObjectVector) this.objectA;
        // Otherwise searches the vector for the span containing i and caches it for the next call.
        Span found = (Span) vector.content[SpanSearch.indexOf(i, vector)];
        this.objectB = found;
        return found;
    }

    public void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(kotlinx.coroutines.flow.e_2.n(i, "Index ", ", size ") + this.size);
        }
    }

    public SortedSlotTable() {}

    /**
     * Reads the styled ImageView attributes for the given style and applies the drawable, tint
     * list and tint mode to the wrapped view.
     */
    public void applyAttributes(int i) {
        ImageView imageView = (ImageView) this.objectA;
        int[] attrs = Styleable.IMAGE_VIEW;
        StyledAttributes attributes = StyledAttributes.obtain(imageView.getContext(), null, attrs, i);
        // Saves the attribute data on the view before the values are read.
        ViewAttributes.saveAttributeData(imageView, imageView.getContext(), attrs, null, (TypedArray) attributes.typedArray, i);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray typedArray = (TypedArray) attributes.typedArray;
            // Loads the resource at attribute index 1 only when the view has no drawable yet; -1
            // means no resource was given.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = Drawables.load(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableSupport.prepare(drawable);
            }
            // The tint list and tint mode are applied only when indexes 2 and 3 carry values.
            if (typedArray.hasValue(2)) {
                ImageViews.setTintList(imageView, attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                ImageViews.setTintMode(imageView, DrawableSupport.parseMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycles the attributes even if applying them throws.
            attributes.recycle();
        }
    }

    /**
     * Prepares the view's current drawable and, when a TintSpec is set in objectB, reapplies it
     * using the view's drawable state.
     */
    public void applyTint() {
        ImageView view = (ImageView) this.objectA;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableSupport.prepare(drawable);
        }
        if (drawable != null) {
            TintSpec tint = (TintSpec) this.objectB;
            if (tint != null) {
                TintApplier.apply(drawable, tint, view.getDrawableState());
            }
        }
    }
}
