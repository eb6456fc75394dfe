/*
 * Holds a full list, the appended items, type, status and optional error.
 */
package app.result

class PagedList<T>(
    val allList: ArrayList<T>,
    val type: ListType,
    val appendList: List<T>,
    val status: ListStatus,
    val errorMessage: String?
) {
    val isSucceed: Boolean
        get() = status == ListStatus.SUCCEED
}
