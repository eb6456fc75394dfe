/*
 * Reports a formwork selection to the adapter listener, with the item at the clicked position and
 * false.
 */
package editor.create

class FormworkSelectHandler(private val adapter: FormworkAdapter) :
    (position: Int) -> Unit {
    override fun invoke(position: Int) {
        this.adapter.listener.onFormworkSelected(
            position,
            false,
            this.adapter.getItem(position)
        )
    }

}
