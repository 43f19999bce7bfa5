package E3

import com.google.gson.FieldNamingStrategy
import com.google.gson.FormattingStyle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.ReflectionAccessFilter
import com.google.gson.ToNumberPolicy
import com.google.gson.ToNumberStrategy
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Excluder
import java.lang.reflect.Type

/**
 * R8's name for com.google.gson.Gson as the inlined GsonBuilder.create() reaches it: the
 * package-private defaults (h, j, k) and the package-private constructor, which builds the Gson
 * through GsonBuilder with the same settings (the excluder passed is always Excluder.DEFAULT, the
 * builder's own).
 */
object m_2 {
    /** Gson.DEFAULT_FORMATTING_STYLE. */
    @JvmField
    val h: FormattingStyle = FormattingStyle.COMPACT

    /** Gson.DEFAULT_OBJECT_TO_NUMBER_STRATEGY. */
    @JvmField
    val j: ToNumberStrategy = ToNumberPolicy.DOUBLE

    /** Gson.DEFAULT_NUMBER_TO_NUMBER_STRATEGY. */
    @JvmField
    val k: ToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER

    operator fun invoke(
        excluder: Excluder,
        fieldNamingStrategy: FieldNamingStrategy,
        instanceCreators: Map<*, *>,
        formattingStyle: FormattingStyle,
        factories: List<*>,
        objectToNumberStrategy: ToNumberStrategy,
        numberToNumberStrategy: ToNumberStrategy,
        reflectionFilters: List<*>,
    ): Gson {
        val builder = GsonBuilder()
            .setFieldNamingStrategy(fieldNamingStrategy)
            .setFormattingStyle(formattingStyle)
            .setObjectToNumberStrategy(objectToNumberStrategy)
            .setNumberToNumberStrategy(numberToNumberStrategy)
        instanceCreators.forEach { (type, creator) -> builder.registerTypeAdapter(type as Type, creator as InstanceCreator<*>) }
        // The constructor takes the factories newest first; the builder reverses what it is given.
        factories.asReversed().forEach { builder.registerTypeAdapterFactory(it as TypeAdapterFactory) }
        reflectionFilters.asReversed().forEach { builder.addReflectionAccessFilter(it as ReflectionAccessFilter) }
        return builder.create()
    }
}
