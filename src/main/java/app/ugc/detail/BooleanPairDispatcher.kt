/*
 * Calls the listener it receives with the stored success and top flags, in that order.
 */
package app.ugc.detail

class BooleanPairDispatcher(private val isSuccess: Boolean, private val isTop: Boolean) :
    (Function2<Boolean, Boolean, Unit>) -> Unit {
    override fun invoke(listener: Function2<Boolean, Boolean, Unit>) {
        listener(isSuccess, isTop)
    }
}
