package app.paging

/** The page steps of a list pager ([app.ui.BidComposables.j]): its "<" and ">" buttons. */
interface PagerActions {
    fun previous()

    fun next()
}
