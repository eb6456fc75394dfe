package app.result

/** Outcome carried by a PagedList. */
enum class ListStatus {
    LOADING,
    SUCCEED,
    EMPTY,
    FAILED,
}
