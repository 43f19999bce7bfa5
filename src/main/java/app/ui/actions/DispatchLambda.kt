package app.ui.actions

/**
 * The R8-merged action lambda that the first commit's composables take and hand on (a scan row's
 * tap in showScanResults, a badge's or list item's action). No first-commit file builds one, so it
 * stands as the function it is invoked as: the tapped value in, nothing out.
 */
typealias DispatchLambda = (Any?) -> Unit
