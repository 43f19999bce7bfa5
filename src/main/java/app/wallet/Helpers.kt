/*
 * Small helpers with no fields of their own: string and StringBuilder joins, hash combining and
 * protobuf size sums, names for network-type codes, a Conscrypt FIPS check done by reflection,
 * Compose group bookkeeping, and a hand-built null-parameter exception. The Compose helpers close
 * groups or nodes, so each call must match starts the caller has already made on the same
 * Composer.
 */
package app.wallet

import kotlin.jvm.internal.Intrinsics
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy

object Helpers {

    /**
     * Passes quietly on null and throws ClassCastException for any non-null value.
     */
    fun requireNull(o: Any?) {
        if (o != null) {
            throw ClassCastException()
        }
    }

    fun concat(prefix: String, category: String) = "$prefix$category"

    fun networkTypeName(networkType: Int): String =
        when (networkType) {
            // Codes 1 to 6 map to names, and any other code returns the four-letter text "null",
            // not a null reference. For example, 3 gives "UNMETERED" and 0 gives "null".
            1 -> "NOT_REQUIRED"
            2 -> "CONNECTED"
            3 -> "UNMETERED"
            4 -> "NOT_ROAMING"
            5 -> "METERED"
            6 -> "TEMPORARILY_UNMETERED"
            else -> "null"
        }

    fun isNotConscrypt(sdkInt: Int): Boolean = !T2.a_2.b.get()

    /**
     * Returns true whenever the T2.a_2.b flag is off. When it is on, the result is whatever
     * Conscrypt's isBoringSslFIPSBuild reports.
     */
    fun isFipsCompliant(sdkInt: Int): Boolean {
        // When restricted to FIPS, Conscrypt has to be a BoringSSL FIPS build
        if (T2.a_2.b.get()) {
            // Checked by reflection, since Conscrypt may not be available
            val isBoringSslFIPSBuild = try {
                val conscryptClazz = Class.forName("org.conscrypt.Conscrypt")
                // The static method is invoked with a null receiver. Any exception from lookup or
                // invocation falls through to the catch and yields false.
                conscryptClazz.getMethod("isBoringSslFIPSBuild")
                    .invoke(null) as Boolean
            } catch (e: Exception) {
                // If any class is not available, FIPS is not used.
                T2.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }
            if (!isBoringSslFIPSBuild) {
                return false
            }
        }
        return true
    }

    /** The name the Java data classes call combineDoubleHash by. */
    @JvmStatic
    fun mixDouble(value: Double, hash: Int, factor: Int): Int = combineDoubleHash(value, hash, factor)

    /**
     * Computes factor times the sum of the hash and the double's hash, and Int overflow wraps
     * silently. For example, value 0.0 (hash 0), hash 5 and factor 31 give 31 * 5 = 155.
     */
    fun combineDoubleHash(boxRadius: Double, contentAlignment: Int, contentDescription: Int): Int =
        contentDescription * (contentAlignment + boxRadius.hashCode())

    /**
     * The first argument adds its unsigned varint byte length, not its value: 1 byte below 128 and
     * 2 bytes up to 16383. For example, sumSizes(300, 1, 2, 3) = 2 + 6 = 8, and a negative int
     * counts as 5 bytes.
     */
    fun sumSizes(contentDescription: Int, contentAlignment: Int, boxRadius: Int, extra: Int): Int =
        com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(contentDescription) + contentAlignment + boxRadius + extra

    /**
     * An empty list has hash 1, so seed 0 and factor 31 with an empty list give 31.
     */
    fun combineListHash(seed: Int, contentDescription: Int, iconResId: List<*>): Int =
        contentDescription * (seed + iconResId.hashCode())

    fun sizeOfLong(colors: ThemeColors, composer: Composer, changed: Boolean): Long {
        // The colour is read before the group or node is closed, so the read happens inside the
        // caller's open group.
        val selectedContainerColor = colors.resolveColor(composer)
        if (changed) composer.endNode() else composer.endReplaceableGroup()
        return selectedContainerColor
    }

    /**
     * Opens and at once closes a group under key. The exception is only built and returned, not
     * thrown.
     */
    fun newEmptyResult(key: Int, composer: Composer, changed: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceableGroup(key)
        if (changed) composer.endNode() else composer.endReplaceableGroup()
        return NoWhenBranchMatchedException()
    }

    fun appendLongString(selectedContainerColor: Long, suffix: String, builder: StringBuilder) =
        builder.append(selectedContainerColor).append(suffix).toString()

    /** The name BidPriceOverride.toString calls appendLongString by. */
    @JvmStatic
    fun buildString(value: Long, suffix: String, builder: StringBuilder): String = appendLongString(value, suffix, builder)

    fun readStringField(composer: Composer, groupKey: Int, resId: Int, resComposer: Composer): String {
        composer.startReplaceableGroup(groupKey)
        // The lookup uses resComposer, while the group is opened and closed on composer.
        val text = k0.g_2.o(resComposer, resId)
        composer.endReplaceableGroup()
        return text
    }

    fun appendExceptionMessage(e: IOException, sb: StringBuilder): String {
        // A null message is appended as the text "null". The whole builder content is returned,
        // including anything already in it.
        return sb.append(e.message).toString()
    }

    fun concatWithClass(clazz: Class<*>, category: String, suffix: String): String {
        // The class is appended through its toString, so it reads as "class a.B" or "interface
        // a.B".
        return "$category$clazz$suffix"
    }

    fun canonicalName(clazz: Class<*>, sb: StringBuilder): String {
        // Anonymous and local classes have no canonical name, and then "null" is appended.
        sb.append(clazz.canonicalName)
        return sb.toString()
    }

    fun concatLong(category: String, selectedContainerColor: Long): String {
        return "$category$selectedContainerColor"
    }

    fun concatPair(category: String, first: String): String {
        return "$category$first"
    }

    fun concatTriple(category: String, first: String, class2: String): String {
        return "$category$first$class2"
    }

    /**
     * For example, an empty builder with 42 and ',' gives "42,".
     */
    fun appendIntChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value)
            .append(suffix)
        return sb.toString()
    }

    fun appendPair(builder: StringBuilder, result: String, eventName: String): String {
        builder.append(result)
            .append(eventName)
        return builder.toString()
    }

    /** Null-checks [localeLanguage], lowercases [text] with [locale] and null-checks the result. */
    fun toLowerWithLocale(localeLanguage: Locale, number: String, text: String, locale: Locale, shape: String): String {
        Intrinsics.checkNotNullExpressionValue(localeLanguage, number)
        val lower = text.lowercase(locale)
        Intrinsics.checkNotNullExpressionValue(lower, shape)
        return lower
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    fun newBuilderPair(number: String, second: String): StringBuilder {
        return StringBuilder(number).append(second)
    }

    /** Three-arg variant for `StringBuilder(a).append(b).append(c)`. */
    fun newBuilderTriple(
        number: String,
        second: String,
        shape: String
    ): StringBuilder {
        return StringBuilder(number)
            .append(second)
            .append(shape)
    }

    fun singletonMap(clazz: Class<*>, value: javax.inject.Provider<*>): HashMap<Class<*>, javax.inject.Provider<*>> {
        // The map is a mutable HashMap with one entry, so callers may add more entries later.
        val map = HashMap<Class<*>, javax.inject.Provider<*>>()
        map[clazz] = value
        return map
    }

    fun unmodifiableCopy(content: HashMap<Any?, Any?>): Map<Any?, Any?> {
        // Entries are copied into a fresh map before wrapping, so later changes to content do not
        // show through.
        return Collections.unmodifiableMap(hashMapOf(*content.map { it.key to it.value }.toTypedArray()))
    }

    fun mergeStrategy(intrinsicHeight: Composer, title: MeasurePolicy, composer: Composer, contentDescription: CompositionLocalMap): Function2<*, *, *> {
        K.q_2.M(intrinsicHeight, r0.i.b(), title)
        K.q_2.M(composer, r0.i.d, contentDescription)
        return r0.i.f
    }

    /**
     * Each value goes to k0.g_2.a in argument order. If one call throws, the values after it are
     * not passed on.
     */
    fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        k0.g_2.a(first)
        k0.g_2.a(second)
        k0.g_2.a(third)
        k0.g_2.a(fourth)
        k0.g_2.a(fifth)
    }

    /**
     * Only a flag of 0 throws. Any other value returns without doing anything.
     */
    fun checkNotNullParameter(flag: Int, cardElevation: String) {
        if (flag == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            // Frames are matched on Intrinsics if any Intrinsics frame is on the stack, and on
            // Helpers otherwise.
            val myStacktraceEntry = if (stackTrace.any { it.className == Intrinsics::class.java.name }) Intrinsics::class.java.name else Helpers::class.java.name
            var myStackEntryIndex = 0
            // 1. Find the first Intrinsics frame
            while (!stackTrace[myStackEntryIndex].className.equals(myStacktraceEntry)) {
                ++myStackEntryIndex
            }
            // 2. Skip all Intrinsics frames
            while (stackTrace[myStackEntryIndex].className.equals(myStacktraceEntry)) {
                ++myStackEntryIndex
            }
            // 3. We are now on the caller frame.
            val callerStackTraceElement = stackTrace[myStackEntryIndex]
            val exception = NullPointerException(
                "Parameter specified as non-null is null:" +
                    " method " + callerStackTraceElement.className +
                    "." + callerStackTraceElement.methodName + "" +
                    ", parameter " + cardElevation
            )
            // The private Intrinsics.sanitizeStackTrace is called by reflection to cut the frames
            // above the caller from the exception before it is thrown.
            Intrinsics::class.java.getDeclaredMethod("sanitizeStackTrace", Throwable::class.java, String::class.java).apply { isAccessible = true }.invoke(null, exception, Intrinsics::class.java.name)
            throw exception
        }
    }

    /**
     * Closes a group, a node, then two more groups, in that order. The caller's open calls must
     * nest to match.
     */
    fun skipFields(restart: Composer) {
        restart.endReplaceableGroup()
        restart.endNode()
        restart.endReplaceableGroup()
        restart.endReplaceableGroup()
    }
}
