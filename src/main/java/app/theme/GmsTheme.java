/*
 * Holds shared, immutable theme presets: default and gibmeme versions of borders and shapes, plus
 * one standard size table and one font set. All of them are created once at class load and handed
 * out by static getters.
 */
package app.theme;

public abstract class GmsTheme {
   private static final GmsBorders DEFAULT_BORDERS = new GmsBorders(1.0F, 1.0F);
   private static final GmsShapes DEFAULT_SHAPES = new GmsShapes(9.0F, 4.0F, 9.0F, 5.0F, 1.0F, 9.0F, 6.0F);
   private static final GmsBorders GIBMEME_BORDERS = new GmsBorders(2.0F, 1.5F);
   /**
    * By constructor order this is button 100, chip 12, card 12, field 12, minichart 0, navPill 12
    * and smallButton 14.
    */
   private static final GmsShapes GIBMEME_SHAPES = new GmsShapes(100.0F, 12.0F, 12.0F, 12.0F, 0.0F, 12.0F, 14.0F);
   private static final GmsSizes STANDARD_SIZES = new GmsSizes();
   private static final FontSet STANDARD_FONTS = new FontSet();

   public static final GmsBorders getDefaultBorders() {
      return DEFAULT_BORDERS;
   }

   public static final GmsShapes getDefaultShapes() {
      return DEFAULT_SHAPES;
   }

   public static final GmsBorders getGibmemeBorders() {
      return GIBMEME_BORDERS;
   }

   public static final GmsShapes getGibmemeShapes() {
      return GIBMEME_SHAPES;
   }

   public static final FontSet getStandardFonts() {
      return STANDARD_FONTS;
   }

   public static final GmsSizes getStandardSizes() {
      return STANDARD_SIZES;
   }
}
