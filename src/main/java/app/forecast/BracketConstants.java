/*
 * Holds TOTAL_SLOTS, computed once at class load by summing five group sizes: 3+3+3+3+2 = 14.
 */
package app.forecast;

public abstract class BracketConstants {
   public static final int TOTAL_SLOTS;

   static {
      int[] slotsPerGroup = new int[]{3, 3, 3, 3, 2};

      int total = 0;
      for (int index = 0; index < 5; ++index) {
         total += slotsPerGroup[index];
      }

      TOTAL_SLOTS = total;
   }
}
