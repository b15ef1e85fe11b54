package app.paging

/** The page a list request asks for. */
data class PagingState(val current: Int)
