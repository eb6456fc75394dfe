package app.fileinfo

/**
 * Order of the files inside each classify (see AppFileInfoCalculation): by size, or by path.
 */
enum class SortType {
    SIZE,
    NAME,
}
