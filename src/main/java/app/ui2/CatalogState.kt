package app.ui2

/** The swap catalog as [SwapViewModel.catalogFlow] holds it (null until loaded), under the name its collectors give it. */
typealias CatalogState = api.TokenSwapCatalog?
