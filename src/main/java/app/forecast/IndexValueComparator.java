/*
 * Sorts boxed integer indices by looking them up in a shared double array, so callers can rank
 * positions without reordering the values.
 */
package app.forecast;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders indices by the values they point to; mode 0 sorts ascending, any other mode descending.
 */
public final class IndexValueComparator implements Comparator {
   public final int mode;
   public final double[] values;

   public IndexValueComparator(int mode, double[] values) {
      this.mode = mode;
      this.values = values;
   }

   public final int compare(Object first, Object second) {
      switch(this.mode) {
      case 0: {
         int index = ((Number)first).intValue();
         double[] values = this.values;
         return ComparisonsKt.compareValues(values[index], values[((Number)second).intValue()]);
      }
      default: {
         // Descending order swaps the operands instead of negating the result. For values {1.0,
         // 5.0}, compare(0, 1) becomes 5.0 against 1.0, which is positive, so index 1 sorts first.
         int index = ((Number)second).intValue();
         double[] values = this.values;
         return ComparisonsKt.compareValues(values[index], values[((Number)first).intValue()]);
      }
      }
   }
}
