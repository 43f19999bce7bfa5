/*
 * Supplies the shared empty errata map as a default factory value.
 */
package app.localization

object EmptyErrataMapSupplier : (() -> ErrataMap)
{
    override fun invoke (): ErrataMap
    {
        return ErrataMap.EMPTY
    }
}
