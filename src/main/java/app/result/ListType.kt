package app.result

/** How a PagedList's appendList joins allList: a new first page, a next page, or items put in front. */
enum class ListType {
    REFRESH,
    LOAD_MORE,
    LOAD_PRE,
}
