/*
 * Immutable table of fixed integer sizes: the unsuffixed hero, body, secondary and meta values,
 * powerValue, a separate shop set, and dp values for touch target, icons, header icon and blocks.
 * The no-argument constructor sets every value, so every instance equals every other and all share
 * one hashCode. equals, hashCode and toString walk the seventeen fields in the same order, from
 * hero to blockInformativeHeightDp. powerValue, shopHero and iconNavDp have no getter but still
 * take part in equality, hashing and printing.
 */
package app.theme;

import app.actions.HashCombiner;

public final class GmsSizes {
   public static final int $stable = 0;
   private final int blockControlsHeightDp;
   private final int blockInformativeHeightDp;
   private final int body;
   private final int headerIconFixedDp;
   private final int headerIconGapDp;
   private final int hero;
   private final int iconActionDp;
   private final int iconBadgeDp;
   private final int iconNavDp;
   private final int meta;
   private final int powerValue;
   private final int secondary;
   private final int shopBody;
   private final int shopHero;
   private final int shopRate;
   private final int shopSecondary;
   private final int touchTargetDp;

   /**
    * The values are hard-coded. The hero, body, secondary and meta scale steps down 18, 14, 12,
    * 10, and the shop scale runs 22, 16, 14, 14.
    */
   public GmsSizes() {
      this.hero = 18;
      this.body = 14;
      this.secondary = 12;
      this.meta = 10;
      this.powerValue = 16;
      this.shopHero = 22;
      this.shopBody = 16;
      this.shopSecondary = 14;
      this.shopRate = 14;
      this.touchTargetDp = 48;
      // Icon sizes rise from badge 12 to action 20, nav 24 and fixed header 28, all below the 48
      // dp touch target.
      this.iconBadgeDp = 12;
      this.iconActionDp = 20;
      this.iconNavDp = 24;
      this.headerIconFixedDp = 28;
      this.headerIconGapDp = 0;
      // The two block heights differ by 22 dp: 108 for controls and 86 for informative.
      this.blockControlsHeightDp = 108;
      this.blockInformativeHeightDp = 86;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GmsSizes)) {
         return false;
      } else {
         GmsSizes sizes = (GmsSizes)other;
         // Fields are compared in print order and the first difference returns false; the last
         // comparison decides the result only when all sixteen before it match.
         if (this.hero != sizes.hero) {
            return false;
         } else if (this.body != sizes.body) {
            return false;
         } else if (this.secondary != sizes.secondary) {
            return false;
         } else if (this.meta != sizes.meta) {
            return false;
         } else if (this.powerValue != sizes.powerValue) {
            return false;
         } else if (this.shopHero != sizes.shopHero) {
            return false;
         } else if (this.shopBody != sizes.shopBody) {
            return false;
         } else if (this.shopSecondary != sizes.shopSecondary) {
            return false;
         } else if (this.shopRate != sizes.shopRate) {
            return false;
         } else if (this.touchTargetDp != sizes.touchTargetDp) {
            return false;
         } else if (this.iconBadgeDp != sizes.iconBadgeDp) {
            return false;
         } else if (this.iconActionDp != sizes.iconActionDp) {
            return false;
         } else if (this.iconNavDp != sizes.iconNavDp) {
            return false;
         } else if (this.headerIconFixedDp != sizes.headerIconFixedDp) {
            return false;
         } else if (this.headerIconGapDp != sizes.headerIconGapDp) {
            return false;
         } else if (this.blockControlsHeightDp != sizes.blockControlsHeightDp) {
            return false;
         } else {
            return this.blockInformativeHeightDp == sizes.blockInformativeHeightDp;
         }
      }
   }

   public final int getBlockControlsHeightDp() {
      return this.blockControlsHeightDp;
   }

   public final int getBlockInformativeHeightDp() {
      return this.blockInformativeHeightDp;
   }

   public final int getBody() {
      return this.body;
   }

   public final int getHeaderIconFixedDp() {
      return this.headerIconFixedDp;
   }

   public final int getHeaderIconGapDp() {
      return this.headerIconGapDp;
   }

   public final int getHero() {
      return this.hero;
   }

   public final int getIconActionDp() {
      return this.iconActionDp;
   }

   public final int getIconBadgeDp() {
      return this.iconBadgeDp;
   }

   public final int getMeta() {
      return this.meta;
   }

   public final int getSecondary() {
      return this.secondary;
   }

   public final int getShopBody() {
      return this.shopBody;
   }

   public final int getShopRate() {
      return this.shopRate;
   }

   public final int getShopSecondary() {
      return this.shopSecondary;
   }

   public final int getTouchTargetDp() {
      return this.touchTargetDp;
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so for the standard values the seed is 18 * 31 =
      // 558. Each HashCombiner.combine level, given 31, takes in one more field, from body
      // innermost to blockControlsHeightDp outermost. blockInformativeHeightDp (86) is added last.
      return Integer.hashCode(this.blockInformativeHeightDp) + HashCombiner.combine(this.blockControlsHeightDp, HashCombiner.combine(this.headerIconGapDp, HashCombiner.combine(this.headerIconFixedDp, HashCombiner.combine(this.iconNavDp, HashCombiner.combine(this.iconActionDp, HashCombiner.combine(this.iconBadgeDp, HashCombiner.combine(this.touchTargetDp, HashCombiner.combine(this.shopRate, HashCombiner.combine(this.shopSecondary, HashCombiner.combine(this.shopBody, HashCombiner.combine(this.shopHero, HashCombiner.combine(this.powerValue, HashCombiner.combine(this.meta, HashCombiner.combine(this.secondary, HashCombiner.combine(this.body, Integer.hashCode(this.hero) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
   }

   @Override
   public final String toString() {
      // The fields are first copied into locals in print order. Each builder call below ends with
      // the label whose value opens the next call, so labels and values alternate from hero
      // through blockInformativeHeightDp.
      int hero = this.hero;
      int body = this.body;
      int secondary = this.secondary;
      int meta = this.meta;
      int powerValue = this.powerValue;
      int shopHero = this.shopHero;
      int shopBody = this.shopBody;
      int shopSecondary = this.shopSecondary;
      int shopRate = this.shopRate;
      int touchTargetDp = this.touchTargetDp;
      int iconBadgeDp = this.iconBadgeDp;
      int iconActionDp = this.iconActionDp;
      int iconNavDp = this.iconNavDp;
      int headerIconFixedDp = this.headerIconFixedDp;
      int headerIconGapDp = this.headerIconGapDp;
      int blockControlsHeightDp = this.blockControlsHeightDp;
      int blockInformativeHeightDp = this.blockInformativeHeightDp;
      // buildPrefix receives the first two labels with their values, plus the third label, which
      // the next call's value completes.
      StringBuilder builder = HashCombiner.buildPrefix("GmsSizes(hero=", hero, ", body=", body, ", secondary=");
      kotlinx.coroutines.flow.e_2.v(builder, secondary, ", meta=", meta, ", powerValue=");
      kotlinx.coroutines.flow.e_2.v(builder, powerValue, ", shopHero=", shopHero, ", shopBody=");
      kotlinx.coroutines.flow.e_2.v(builder, shopBody, ", shopSecondary=", shopSecondary, ", shopRate=");
      kotlinx.coroutines.flow.e_2.v(builder, shopRate, ", touchTargetDp=", touchTargetDp, ", iconBadgeDp=");
      kotlinx.coroutines.flow.e_2.v(builder, iconBadgeDp, ", iconActionDp=", iconActionDp, ", iconNavDp=");
      kotlinx.coroutines.flow.e_2.v(builder, iconNavDp, ", headerIconFixedDp=", headerIconFixedDp, ", headerIconGapDp=");
      kotlinx.coroutines.flow.e_2.v(builder, headerIconGapDp, ", blockControlsHeightDp=", blockControlsHeightDp, ", blockInformativeHeightDp=");
      // Only the final value and the closing parenthesis are left for finishBuilder, whose String
      // result is returned.
      return HashCombiner.finishBuilder(builder, blockInformativeHeightDp, ")");
   }
}
