/*
 * Holds the default legend order: an empty slot, then the CONTROLS block, then the INFORMATIVE
 * block. BLOCKS and list refer to one and the same list instance.
 */
package app.animation;

import java.util.List;

import app.collections.CollectionsKt3;

public abstract class DefaultBlocks {

    public static final List BLOCKS;

    /** [BLOCKS] under the name SupportFactory reads it by. */
    public static final List<LegendItem> list;

    static {
        LegendItem[] legendItemArr = {EmptyItem.INSTANCE, new BlockItem(LegendKind.CONTROLS), new BlockItem(LegendKind.INFORMATIVE)};
        List elements = CollectionsKt3.listOf(legendItemArr);
        BLOCKS = elements;
        list = elements;
    }
}
