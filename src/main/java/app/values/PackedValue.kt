package app.values

/**
 * A value packed into one Long (two 32-bit halves, as Compose packs offsets and sizes); the empty
 * defaults of ConstantSupplier (kinds 6 and 8) are PackedValue(0).
 */
@JvmInline
value class PackedValue(val packed: Long)
