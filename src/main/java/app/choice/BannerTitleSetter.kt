/*
 * Writes each received title string into the fragment's date text view.
 */
package app.choice

internal class BannerTitleSetter(private val fragment: SubscribeTabFragment) : Function1<String, Unit> {

    override fun invoke(title: String) {
        this.fragment.binding.tvDate.text = title
    }
}
