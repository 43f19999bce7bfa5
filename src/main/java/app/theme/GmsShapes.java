/*
 * Immutable set of seven corner radii in dp, with value equality over every radius. The
 * constructor takes them in its own order (button, chip, card, field, minichart, navPill,
 * smallButton), which differs from the field declaration order, so positional calls must follow
 * the parameter list. equals, hashCode and toString all walk the radii in that constructor order.
 */
package app.theme;

public final class GmsShapes {
   public static final int $stable = 0;
   private final float buttonRadiusDp;
   private final float cardRadiusDp;
   private final float chipRadiusDp;
   private final float fieldRadiusDp;
   /**
    * No getter returns this radius, yet it still counts in equals, hashCode and toString.
    */
   private final float minichartRadiusDp;
   private final float navPillRadiusDp;
   private final float smallButtonRadiusDp;

   /**
    * Example: new GmsShapes(9, 4, 9, 5, 1, 9, 6) gives button 9, chip 4, card 9, field 5,
    * minichart 1, navPill 9 and smallButton 6.
    */
   public GmsShapes(float buttonRadiusDp, float chipRadiusDp, float cardRadiusDp, float fieldRadiusDp, float minichartRadiusDp, float navPillRadiusDp, float smallButtonRadiusDp) {
      this.buttonRadiusDp = buttonRadiusDp;
      this.chipRadiusDp = chipRadiusDp;
      this.cardRadiusDp = cardRadiusDp;
      this.fieldRadiusDp = fieldRadiusDp;
      this.minichartRadiusDp = minichartRadiusDp;
      this.navPillRadiusDp = navPillRadiusDp;
      this.smallButtonRadiusDp = smallButtonRadiusDp;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GmsShapes)) {
         return false;
      } else {
         GmsShapes shapes = (GmsShapes)other;
         // The first mismatch returns false, so the smallButton comparison decides the result only
         // when the other six radii match; Float.compare treats NaN as equal to NaN and 0.0 as
         // unequal to -0.0.
         if (Float.compare(this.buttonRadiusDp, shapes.buttonRadiusDp) != 0) {
            return false;
         } else if (Float.compare(this.chipRadiusDp, shapes.chipRadiusDp) != 0) {
            return false;
         } else if (Float.compare(this.cardRadiusDp, shapes.cardRadiusDp) != 0) {
            return false;
         } else if (Float.compare(this.fieldRadiusDp, shapes.fieldRadiusDp) != 0) {
            return false;
         } else if (Float.compare(this.minichartRadiusDp, shapes.minichartRadiusDp) != 0) {
            return false;
         } else if (Float.compare(this.navPillRadiusDp, shapes.navPillRadiusDp) != 0) {
            return false;
         } else {
            return Float.compare(this.smallButtonRadiusDp, shapes.smallButtonRadiusDp) == 0;
         }
      }
   }

   public final float getButtonRadiusDp() {
      return this.buttonRadiusDp;
   }

   public final float getCardRadiusDp() {
      return this.cardRadiusDp;
   }

   public final float getChipRadiusDp() {
      return this.chipRadiusDp;
   }

   public final float getFieldRadiusDp() {
      return this.fieldRadiusDp;
   }

   public final float getNavPillRadiusDp() {
      return this.navPillRadiusDp;
   }

   public final float getSmallButtonRadiusDp() {
      return this.smallButtonRadiusDp;
   }

   @Override
   public final int hashCode() {
      // The seed is hash(button) * 31, and one a_2.a call, each given 31, is nested per radius
      // from chip through navPill; hash(smallButton) is added last. Equal shapes therefore give
      // equal hashes.
      return Float.hashCode(this.smallButtonRadiusDp) + org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.navPillRadiusDp, org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.minichartRadiusDp, org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.fieldRadiusDp, org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.cardRadiusDp, org.bouncycastle.jcajce.provider.symmetric.a_2.a(this.chipRadiusDp, Float.hashCode(this.buttonRadiusDp) * 31, 31), 31), 31), 31), 31);
   }

   @Override
   public final String toString() {
      // Prints the radii in constructor parameter order, not field declaration order.
      return "GmsShapes(buttonRadiusDp=" + this.buttonRadiusDp + ", chipRadiusDp=" + this.chipRadiusDp + ", cardRadiusDp=" + this.cardRadiusDp + ", fieldRadiusDp=" + this.fieldRadiusDp + ", minichartRadiusDp=" + this.minichartRadiusDp + ", navPillRadiusDp=" + this.navPillRadiusDp + ", smallButtonRadiusDp=" + this.smallButtonRadiusDp + ")";
   }
}
