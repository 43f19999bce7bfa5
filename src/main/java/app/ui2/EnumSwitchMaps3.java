/*
 * Builds lookup tables that turn enum ordinals into dense case numbers starting at 1, so a switch
 * can branch on a small int. Each write sits in its own try so that a constant missing at run
 * time, raising NoSuchFieldError, leaves its slot at 0, which matches no case, instead of failing
 * class initialization. The tables are filled once in the static initializer when the class loads.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.SchemeType;

// Ordinal-to-case tables used by switch statements over these enums.
public abstract class EnumSwitchMaps3 {
    /**
     * Indexed by SchemeType ordinal: FLAT gives 1, DYNAMIC 2, FAN 3, and any other constant 0.
     */
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SchemeType;

    static {
        // Sized to the constant count at run time, so every ordinal() result is in range.
        int[] schemeTypeMap = new int[SchemeType.values().length];
        try {
            schemeTypeMap[SchemeType.FLAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            schemeTypeMap[SchemeType.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            schemeTypeMap[SchemeType.FAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Assigned after all three entries are written, so readers see the complete table.
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SchemeType = schemeTypeMap;
        // Writes fixed positions rather than calling ordinal(), so CatalogStatus needs at least 14
        // constants; a shorter enum throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch.
        int[] catalogStatusMap = new int[CatalogStatus.values().length];
        try {
            catalogStatusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            // Each position n maps to case n + 1, up to position 13 giving case 14.
            catalogStatusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CatalogStatus status = CatalogStatus.CATALOG_NOT_LOADED;
            catalogStatusMap[13] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
