/*
 * A SnipeOutcome that maps each collection key to a list of strings.
 */
package app.market

data class CollectionMix(val collections: Map<String, List<String>>) : SnipeOutcome()
