/*
 * Layout policy that sizes a container to its largest child. It measures every child with the same
 * constraints, takes the widest width and the tallest height, and reports that size. The measured
 * children are then handed on for placement.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import app.compose.screen.ListActionLambda;
import collections.EmptyState;
import layout.ConstraintsHolder;
import layout.LayoutScope;
import layout.MeasureOutcome;
import layout.MeasuredItem;

public final class RowMeasurePolicy implements androidx.compose.ui.layout.MeasurePolicy {
    public static final RowMeasurePolicy INSTANCE = new RowMeasurePolicy();

    @Override
    public final MeasureOutcome measure_3p2s80s(LayoutScope scope, List list, long constraints) {
        // Each child gets the incoming constraints unchanged, and results are kept in child order
        // for placement.
        final ArrayList arrayList = new ArrayList(list.size());
        for (int index = 0; index < list.size(); index++) {
            arrayList.add(((ConstraintsHolder) list.get(index)).measure(constraints));
        }
        // With no children, both maxima stay 0. For example, children of 30×10 and 20×40 give a
        // 30×40 layout.
        Number maxWidth = 0;
        for (Object item : arrayList) {
            maxWidth = Math.max(maxWidth.intValue(), ((MeasuredItem) item).width);
        }
        Number maxHeight = 0;
        for (Object item : arrayList) {
            maxHeight = Math.max(maxHeight.intValue(), ((MeasuredItem) item).height);
        }
        // The measured list goes to ListActionLambda with the mode argument 2, which decides how
        // the children are placed.
        return scope.layout(maxWidth.intValue(), maxHeight.intValue(), EmptyState.INSTANCE, new ListActionLambda(arrayList, 2));
    }
}
