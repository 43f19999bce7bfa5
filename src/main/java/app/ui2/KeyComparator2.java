/*
 * Compares two ComparisonCard objects by their powerByHorizon entry under one fixed int key.
 */
package app.ui2;

import java.util.Comparator;
import java.util.LinkedHashMap;
import kotlin.comparisons.ComparisonsKt;

/** Orders cards by descending value stored under the given key. */
public final class KeyComparator2 implements Comparator {
    public final int power;

    public KeyComparator2(int i) {
        this.power = i;
    }

    @Override
    public final int compare(Object model, Object other) {
        LinkedHashMap mapPower = ((ComparisonCard) other).powerByHorizon;
        int key = power;
        // Reading the second card's value first reverses the order, so a card lacking the key
        // (null) sorts last. For example, 5.0 against 3.0 puts the 5.0 card first.
        Double compared = (Double) mapPower.get(key);
        Double modelValue = (Double) ((ComparisonCard) model).powerByHorizon.get(key);
        int order = ComparisonsKt.compareValues(compared, modelValue);
        return order;
    }
}
