/*
 * Builds, at class load, a table that maps StyleMode ordinals to 1-based case numbers for switches
 * over StyleMode.
 */
package app.theme;

import config.ModeConfig;

import style.StyleMode;

public abstract class ModeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   // Maps StyleMode ordinals to the branch indices of a switch over StyleMode.
   static {
      int[] mapping = new int[StyleMode.values().length];
      try {
         ModeConfig modeConfig = StyleMode.config;
         // Each slot is written inside its own try, so a NoSuchFieldError leaves only that slot at
         // 0, which means no case, while later slots are still filled.
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ModeConfig modeConfig = StyleMode.config;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ModeConfig modeConfig = StyleMode.config;
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ModeConfig modeConfig = StyleMode.config;
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ModeConfig modeConfig = StyleMode.config;
         mapping[4] = 5;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
