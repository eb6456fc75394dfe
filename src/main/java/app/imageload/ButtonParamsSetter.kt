/*
 * Writes the button number as a string under "button" in an event-parameter map.
 */
package app.imageload

class ButtonParamsSetter(private val button: Int) :
    Function1<MutableMap<String, String>, Unit> {
    override fun invoke(p1: MutableMap<String, String>) {
        p1["button"] = button.toString()
    }
}
