package app.events

/**
 * The kinds of process the pandora SDK tells apart; [processName] prefixes the SDK's log tag.
 */
enum class ProcessType2(val processName: String) {
    HOST("host"),
    VA_X("va-x"),
    VA_P("va-p"),
    METAVERSE("metaverse"),
    MW_RENDER("mw-render"),
    AUTO("auto"),
    OTHER("other"),
    FIRST("first"),
    SECOND("second"),
    THIRD("third"),
    FOURTH("fourth"),
}
