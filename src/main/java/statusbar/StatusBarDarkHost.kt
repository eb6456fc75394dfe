package statusbar

/**
 * A page that decides itself whether its status bar shows dark text.
 */
interface StatusBarDarkHost {
    fun isStatusBarDark(): Boolean
}
