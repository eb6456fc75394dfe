/*
 * Sets the mine title to a fixed label, appending "(total)" only when total is positive, e.g.
 * "(5)".
 */
package editor.create

class MineTitleUpdater(val fragment: EditorCreateMineFragment) : (Int) -> Unit {
    override fun invoke(total: Int) {
        fragment.binding.tvMineTitle.text = StringBuilder()
            .append("我的作品")
            .run { if (total > 0) append("(${total})");toString() }
    }
}
