package app.ugc.detail

/**
 * Holds a login state and passes it to whichever callback it is invoked with.
 */
class LoginStateDispatcher(private val loggedIn: Boolean) : ((Boolean) -> Unit) -> Unit {
    override fun invoke(dispatch: (Boolean) -> Unit) {
        dispatch(loggedIn)
    }
}
