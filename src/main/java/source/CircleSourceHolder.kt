package source

/** How the circle page last shown was opened: "2" with a sourceId in its arguments, else "1". */
object CircleSourceHolder {
    @JvmStatic
    var source: String? = null
}
