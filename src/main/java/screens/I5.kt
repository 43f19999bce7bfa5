package screens

/** The refresh button's restart lambda, under the name app.ui4.RefreshButton calls it by. */
typealias I5 = app.ui2.ContentRecomposer
