/*
 * Turns the ordered language tags of an UnusedScheme into an Android LocaleList. createLocaleSpan
 * wraps that list in a LocaleSpan for styled text, and applyTextLocales sets it straight on a
 * PlatformTextPaint. Both methods run the same conversion steps and keep no state, so the shared
 * INSTANCE needs no setup and no call order.
 */
package app.locale;

import collections.CollectionUtilsKt;

import locale.LanguageTag;
import locale.UnusedScheme;

import text.PlatformTextPaint;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LocaleSpanFactory {
   public static final LocaleSpanFactory INSTANCE = new LocaleSpanFactory();

   public final Object createLocaleSpan(UnusedScheme scheme) {
      // sizeOf only sets the starting capacity; the loop alone decides the contents, so an empty
      // tag list gives an empty LocaleList.
      Collection<Locale> locales = new ArrayList<>(CollectionUtilsKt.sizeOf(scheme));
      Iterator<LanguageTag> iterator = ((List<LanguageTag>) scheme.tags).iterator();

      while (iterator.hasNext()) {
         locales.add((Locale) iterator.next().platformLocale.locale);
      }

      List<Locale> list = (List<Locale>) locales;
      // Locales keep the order of the tags, and LocaleList treats its first entry as the preferred
      // one.
      Locale[] array = list.toArray(new Locale[0]);
      return new LocaleSpan(new LocaleList(Arrays.copyOf(array, array.length)));
   }

   public final void applyTextLocales(PlatformTextPaint paint, UnusedScheme scheme) {
      Collection<Locale> locales = new ArrayList<>(CollectionUtilsKt.sizeOf(scheme));
      Iterator<LanguageTag> iterator = ((List<LanguageTag>) scheme.tags).iterator();

      while (iterator.hasNext()) {
         locales.add((Locale) iterator.next().platformLocale.locale);
      }

      List<Locale> list = (List<Locale>) locales;
      Locale[] array = list.toArray(new Locale[0]);
      paint.setTextLocales(new LocaleList(Arrays.copyOf(array, array.length)));
   }
}
