/*
 * Sets the my-works title from an observed count, adding the count in parentheses unless it is
 * zero; for example, 3 gives 我的作品(3).
 */
package archived

import com.meta.box.ui.archived.ArchivedHomeTabFragment

internal class MyWorksCountCallback(private val fragment: ArchivedHomeTabFragment) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val count = value as Long?
        fragment.binding.myWorksTitle.text = if (count == 0L) "我的作品" else "我的作品($count)"
    }
}
