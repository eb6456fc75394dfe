package com.meta.box.ui.view.richeditor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.meta.box.ui.view.richeditor.model.BlockImageSpanVm
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.IBlockImageSpanObtainObject
import com.meta.box.ui.view.richeditor.model.RichEditorBlock
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.ui.view.richeditor.span.CenterImageSpan
import com.meta.box.data.model.community.ArticleContentInfo

/**
 * The post editor: an EditText whose text holds the typed text and, each on its own line, block
 * items (image, video, game card, UGC game card) shown as image spans over one placeholder
 * character. [getContent] reads it back as the list of [RichEditorBlock]s the post and the draft
 * are built from: text between blocks becomes text blocks, each block item a block of its type.
 */
class RichEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Marks the placeholder of one block item; the drawn span lies over the same range. */
    class BlockSpan(val vm: BlockImageSpanVm)

    /** Keeps the type and inline styles of a restored text block that is not plain text. */
    class BlockTextSpan(
        val blockType: String,
        val inlineStyleEntityList: ArrayList<ArticleContentInfo.InlineStyleEntitiesBean>?
    )

    /** Least number of characters of title plus text a post needs (attribute et_min_length). */
    val getMinLength: Int

    init {
        getMinLength = attrs?.getAttributeIntValue(APP_NS, "et_min_length", 0) ?: 0
    }

    /** Inserts an emoji's text at the cursor, replacing a selection. */
    fun insertEmoticon(emoticon: String) {
        val editable = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        val end = selectionEnd.coerceAtLeast(start)
        editable.replace(start, end, emoticon)
    }

    fun insertGameCard(bean: GameBean, spanVm: BlockImageSpanVm, onInserted: () -> Unit) {
        val view = RichUtilV2.getGameCardView(context)
        val drawable = RichUtilV2.getGameCardBitmapDrawable(view, bean)
        insertBlock(CenterImageSpan(drawable), spanVm)
        onInserted()
    }

    fun insertUgcGameCard(bean: UgcGameBean, spanVm: BlockImageSpanVm, onInserted: () -> Unit) {
        val view = RichUtilV2.getUgcCardView(context)
        val drawable = RichUtilV2.getUgcCardBitmapDrawable(view, bean)
        insertBlock(CenterImageSpan(drawable), spanVm)
        onInserted()
    }

    /**
     * Inserts an image or a video cover from a path or URL. The span keeps the given size (the
     * content width when no size is known) and loads the picture itself.
     */
    fun insertNetBlockImage(
        path: String,
        obtainObject: IBlockImageSpanObtainObject,
        height: Int,
        width: Int,
        fromDraft: Boolean,
        onInserted: () -> Unit
    ) {
        val contentWidth = (measuredWidth - paddingLeft - paddingRight).takeIf { it > 0 }
            ?: resources.displayMetrics.widthPixels
        val viewHeight = if (width > 0 && height > 0) contentWidth * height / width else contentWidth / 2
        val sized = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicWidth() = contentWidth
            override fun getIntrinsicHeight() = viewHeight
        }
        sized.setBounds(0, 0, contentWidth, viewHeight)
        val spanVm = BlockImageSpanVm(obtainObject)
        spanVm.fromDraft = fromDraft
        insertBlock(CenterImageSpan(path, this, sized, obtainObject.getType()), spanVm)
        onInserted()
    }

    /** Appends a restored text block at the cursor, keeping its type when it is not plain text. */
    fun insertBlockText(block: RichEditorBlock) {
        val editable = text ?: return
        var start = selectionStart.coerceAtLeast(0)
        val blockText = block.text ?: ""
        val type = block.blockType
        // A text block starts on its own line.
        if (blockText.isNotEmpty() && start > 0 && editable[start - 1] != '\n') {
            editable.insert(start, "\n")
            start++
        }
        editable.insert(start, blockText)
        if (type != null && type != TYPE_TEXT && blockText.isNotEmpty()) {
            editable.setSpan(
                BlockTextSpan(type, block.inlineStyleEntityList),
                start, start + blockText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun insertBlock(span: Any, spanVm: BlockImageSpanVm) {
        val editable = text ?: return
        var start = selectionStart.coerceAtLeast(0)
        val end = selectionEnd.coerceAtLeast(start)
        editable.delete(start, end)
        // A block stands on its own line.
        val item = SpannableStringBuilder()
        if (start > 0 && editable[start - 1] != '\n') item.append('\n')
        val placeholderAt = item.length
        item.append(PLACEHOLDER)
        item.setSpan(span, placeholderAt, placeholderAt + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.setSpan(BlockSpan(spanVm), placeholderAt, placeholderAt + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.append('\n')
        editable.insert(start, item)
        start += item.length
        setSelection(start.coerceAtMost(editable.length))
    }

    /** The editor's content as blocks, in order: text runs and block items. */
    fun getContent(): List<RichEditorBlock> {
        val editable: Editable = text ?: return emptyList()
        val result = ArrayList<RichEditorBlock>()
        val blocks = editable.getSpans(0, editable.length, BlockSpan::class.java)
            .sortedBy { editable.getSpanStart(it) }
        var from = 0
        for (blockSpan in blocks) {
            val at = editable.getSpanStart(blockSpan)
            if (at < from) continue
            addTextBlocks(editable, from, at, result)
            val obj = blockSpan.vm.spanObject
            result.add(RichEditorBlock().apply {
                blockType = obj.getType()
                text = ""
                blockImageSpanObtainObject = obj
            })
            from = editable.getSpanEnd(blockSpan)
        }
        addTextBlocks(editable, from, editable.length, result)
        return result
    }

    private fun addTextBlocks(editable: Editable, from: Int, to: Int, out: MutableList<RichEditorBlock>) {
        if (from >= to) return
        // Restored headline and quote blocks keep their type; the rest is plain text, one block
        // per run, without the line breaks that only separate blocks.
        val typed = editable.getSpans(from, to, BlockTextSpan::class.java)
            .sortedBy { editable.getSpanStart(it) }
        var start = from
        for (span in typed) {
            val s = editable.getSpanStart(span).coerceAtLeast(start)
            val e = editable.getSpanEnd(span).coerceAtMost(to)
            if (s >= e) continue
            addPlain(editable.subSequence(start, s).toString(), out)
            out.add(RichEditorBlock().apply {
                blockType = span.blockType
                text = editable.subSequence(s, e).toString()
                inlineStyleEntityList = span.inlineStyleEntityList
            })
            start = e
        }
        addPlain(editable.subSequence(start, to).toString(), out)
    }

    private fun addPlain(raw: String, out: MutableList<RichEditorBlock>) {
        val str = raw.trim('\n')
        if (str.isEmpty()) return
        out.add(RichEditorBlock().apply {
            blockType = TYPE_TEXT
            text = str
        })
    }

    /** Empties the editor: text and block items. */
    fun clearContent() {
        setText("")
    }

    companion object {
        const val TYPE_TEXT = "block_normal_text"
        private const val PLACEHOLDER = "\uFFFC"
        private const val APP_NS = "http://schemas.android.com/apk/res-auto"
    }
}
