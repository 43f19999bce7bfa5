/*
 * Supplies fixed default values through one lambda class whose switchingField picks the value,
 * with thirteen shared instances in the companion, one for each index from 0 to 12. Most indices
 * return constants. Index 1 asks PaletteCatalog for its default dark palette on each call, and
 * index 12 performs a state change instead of returning a value.
 */
package app.animation

import app.theme.PaletteCatalog
import app.values.PackedValue
import app.wallet.PopupStateFlows
import kotlin.jvm.internal.Lambda

class ConstantSupplier(arity: Int, val switchingField: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object {
        @JvmField
        val TRUE_SUPPLIER: ConstantSupplier = ConstantSupplier(0, 0)
        @JvmField
        val DEFAULT_CONTENT: ConstantSupplier = ConstantSupplier(0, 1)
        @JvmField
        val FALSE_SUPPLIER: ConstantSupplier = ConstantSupplier(0, 2)
        @JvmField
        val DISABLED_SUPPLIER: ConstantSupplier = ConstantSupplier(0, 3)
        @JvmField
        val DEFAULT_SIZE: ConstantSupplier = ConstantSupplier(0, 4)
        @JvmField
        val NULL_SUPPLIER: ConstantSupplier = ConstantSupplier(0, 5)
        @JvmField
        val EMPTY_EFFECTS: ConstantSupplier = ConstantSupplier(0, 6)
        @JvmField
        val ZERO_SIZE: ConstantSupplier = ConstantSupplier(0, 7)
        @JvmField
        val EMPTY_PADDING: ConstantSupplier = ConstantSupplier(0, 8)
        @JvmField
        val UNIT_SCALE: ConstantSupplier = ConstantSupplier(0, 9)
        @JvmField
        val FULL_SCALE: ConstantSupplier = ConstantSupplier(0, 10)
        @JvmField
        val HIDDEN_SUPPLIER: ConstantSupplier = ConstantSupplier(0, 11)
        @JvmField
        val RESET_ACTION: ConstantSupplier = ConstantSupplier(0, 12)
    }

    /**
     * Indices 3 and 11 give false just as 2 does, and 4, 9 and 10 all give 1.0f; any index outside
     * 0 to 11 takes the else branch.
     */
    override fun invoke(): Any? {
        return when (switchingField) {
            0 -> true
            1 -> PaletteCatalog.getDefaultDarkPalette()
            2 -> false
            3 -> false
            4 -> 1.0f
            5 -> null
            6 -> PackedValue(0)
            7 -> 0.0f
            8 -> PackedValue(0)
            9 -> 1.0f
            10 -> 1.0f
            11 -> false
            else -> {
                // Sets navigationHelper to true only while mutableToggle holds true, then returns
                // Unit either way.
                if (PopupStateFlows.mutableToggle.value as Boolean) {
                    PopupStateFlows.navigationHelper.value = true
                }
                Unit
            }
        }
    }
}
