/*
 * Immutable pair of outline widths in dp, with value equality, hashing and printing over both
 * fields.
 */
package app.theme;

public final class GmsBorders {
   public static final int $stable = 0;
   private final float cardOutlineDp;
   private final float innerOutlineDp;

   public GmsBorders(float cardOutlineDp, float innerOutlineDp) {
      this.cardOutlineDp = cardOutlineDp;
      this.innerOutlineDp = innerOutlineDp;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GmsBorders)) {
         return false;
      } else {
         GmsBorders borders = (GmsBorders)other;
         // Float.compare rather than == makes NaN equal to itself and keeps 0.0 apart from -0.0,
         // which matches how Float.hashCode behaves.
         if (Float.compare(this.cardOutlineDp, borders.cardOutlineDp) != 0) {
            return false;
         } else {
            return Float.compare(this.innerOutlineDp, borders.innerOutlineDp) == 0;
         }
      }
   }

   public final float getCardOutlineDp() {
      return this.cardOutlineDp;
   }

   public final float getInnerOutlineDp() {
      return this.innerOutlineDp;
   }

   @Override
   public final int hashCode() {
      // Computes 31 * hash(card) + hash(inner); for (1.0, 1.0) that is 32 * 1065353216, which
      // wraps on int overflow to -268435456.
      return Float.hashCode(this.innerOutlineDp) + Float.hashCode(this.cardOutlineDp) * 31;
   }

   @Override
   public final String toString() {
      return "GmsBorders(cardOutlineDp=" + this.cardOutlineDp + ", innerOutlineDp=" + this.innerOutlineDp + ")";
   }
}
