/*
 * Holds one fixed Boolean and hands it to each callback it is invoked with.
 */
package app.ugc.detail

class BooleanDispatchLambda(
    private val value: Boolean,
) : (Function1<Boolean, Unit>) -> Unit {
    override fun invoke(onValidate: Function1<Boolean, Unit>) {
        onValidate(value)
    }
}
