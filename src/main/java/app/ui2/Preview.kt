/*
 * Identity state carrying loaded previews, skipped mints and a collection tier.
 */
package app.ui2

data class Preview(
    val previewEntries: List<LoadedMint>,
    val skipped: List<SkippedMint>,
    val tier: BidRules.CollectionTier,
) : IdentityState()
