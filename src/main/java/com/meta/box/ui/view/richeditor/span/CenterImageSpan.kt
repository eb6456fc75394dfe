/*
 * An ImageSpan that draws its drawable centred on the text line. For spans built with a url, it
 * loads the image with Glide the first time getDrawable is called. The loaded bitmap is compressed
 * on an IO coroutine and rendered on Main into a plain image, video, game card or UGC card layout.
 * The result is then put into ImageSpan's private mDrawable and this class's mDrawableRef by
 * reflection, and the editor text is reset so it re-measures and redraws. picShowed limits the
 * load to one request, and width and height come from the placeholder drawable.
 */
package com.meta.box.ui.view.richeditor.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.meta.box.R
import com.meta.box.ui.view.RoundImageView
import com.meta.box.ui.view.richeditor.RichEditText
import com.meta.box.ui.view.richeditor.RichUtilV2
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.ui.view.richeditor.utils.BitmapUtil
import com.meta.box.ui.view.richeditor.utils.ViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.isHttpUrl
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import timber.log.Timber

// 用于设置imageSpan居中显示
@Suppress("UNCHECKED_CAST")
open class CenterImageSpan : ImageSpan {

    /**
     * 通过反射替换mDrawable和mDrawableRef所用的字段缓存
     */
    private var mDrawableInvokeCache: Field? = null
    private var mInvokeDrawableRefCache: Field? = null
    /**
     * Weak cache read by cachedDrawable in draw. compressBitmap replaces it by reflection so draw
     * switches from the placeholder to the loaded image.
     */
    private var mDrawableRef: WeakReference<Drawable>? = null

    /**
     * False only for url-backed spans until getDrawable starts their load. The constructors that
     * take a ready image set it true, so no load happens for them.
     */
    private var picShowed = true

    /**
     * "img" and "video" render through getBitmap and "ugcGame" through the UGC card. Any other
     * value renders the game card.
     */
    internal var type = "img"

    private var url: String? = null
    internal var downloadCount: String? = null
    internal var size: String? = null
    internal var score: Float? = 0f
    internal var gameName: String? = null
    internal var tags: List<String>? = null
    private var authorName: String? = null
    private var popularity: Long = 0
    internal var mEditText: RichEditText? = null
    private var defaults: Drawable? = null
    /**
     * Taken from the placeholder's intrinsic size. It serves as the Glide override size, the
     * rendered card size and the new drawable's bounds.
     */
    internal var height = 0
    internal var width = 0

    /**
     * Runs once Glide delivers a bitmap. Compression runs on IO, and inflating and rendering the
     * layout is switched to Main.
     */
    private fun compressBitmap(bitmap: Bitmap) {
        GlobalScope.launch(Dispatchers.IO) {

            val res = mEditText?.context?.resources
            val compressBitmap = BitmapUtil.compressImage(bitmap) ?: bitmap
            val b = withContext(Dispatchers.Main) {
                if (this@CenterImageSpan.type == "img" || this@CenterImageSpan.type == "video") {
                    getBitmap(
                        compressBitmap, this@CenterImageSpan.width, this@CenterImageSpan.height, this@CenterImageSpan.type
                    )
                } else if (this@CenterImageSpan.type == "ugcGame") {
                    getUgcGameCardBitmap(
                        compressBitmap, this@CenterImageSpan.width, this@CenterImageSpan.height
                    )
                } else {
                    getGameCardBitMap(
                        compressBitmap, this@CenterImageSpan.width, this@CenterImageSpan.height
                    )
                }
            }

            val drawable = BitmapDrawable(res, b).apply {
                setBounds(0, 0, this@CenterImageSpan.width, this@CenterImageSpan.height)
            }
            // Writing both fields makes super.getDrawable and cachedDrawable return the new
            // drawable. If reflection fails, the error is printed and the placeholder stays.
            try {
                initInvoke()
                mDrawableInvokeCache?.set(this@CenterImageSpan, drawable)
                mInvokeDrawableRefCache?.set(this@CenterImageSpan, WeakReference<Drawable>(drawable))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                // Setting the same text again makes the editor lay out its spans anew, so getSize
                // and draw see the new bounds.
                mEditText?.setText(mEditText?.text)
            }
        }
    }

    /**
     * Url-backed span that shows the placeholder until the first getDrawable call starts the load.
     */
    constructor(url: String?, tv: RichEditText, defaults: Drawable, type: String) : super(defaults) {

        this.url = url
        mEditText = tv
        height = defaults.intrinsicHeight
        width = defaults.intrinsicWidth
        this.defaults = defaults
        this.type = type
        picShowed = false
    }

    /**
     * Game-card span; gameName, score and tags are passed to RichUtilV2.setGameCard when the
     * bitmap arrives.
     */
    internal constructor(
        url: String?, gameName: String?, score: Float?,
        tags: List<String>?, tv: RichEditText, defaults: Drawable, type: String
    ) : super(defaults) {

        this.url = url
        this.gameName = gameName
        this.score = score
        this.tags = tags
        mEditText = tv
        this.defaults = defaults
        height = defaults.intrinsicHeight
        width = defaults.intrinsicWidth
        picShowed = false
        this.type = type
    }

    /**
     * UGC-card span built from a UgcGameBean; its score is fixed at 0.
     */
    constructor(ugcGameBean: UgcGameBean, tv: RichEditText, defaults: Drawable, type: String) : super(defaults) {
        this.url = ugcGameBean.ugcIcon
        this.gameName = ugcGameBean.ugcGameName
        this.score = 0f
        this.authorName = ugcGameBean.authorName
        this.popularity = ugcGameBean.popularity
        mEditText = tv
        this.defaults = defaults
        height = defaults.intrinsicHeight
        width = defaults.intrinsicWidth
        picShowed = false
        this.type = type
    }

    /**
     * These constructors receive a ready image, so picShowed is true and getDrawable never loads.
     */
    constructor(context: Context, resourceId: Int) : super(context, resourceId, DynamicDrawableSpan.ALIGN_BASELINE) {
        picShowed = true
    }

    constructor(context: Context, bitmap: Bitmap) : super(context, bitmap) {
        picShowed = true
    }

    constructor(drawable: Drawable) : super(drawable) {
        picShowed = true
    }

    constructor(context: Context, uri: Uri) : super(context, uri) {
        picShowed = true
    }

    internal fun getBitmap(bitmap: Bitmap?, contentWidth: Int, viewHeight: Int, mediaType: String): Bitmap {
        val inflate = LayoutInflater.from(mEditText!!.context).inflate(R.layout.item_editor_image, null)
        // 查找RoundImageView和视频图标
        val imageView = inflate.findViewById<RoundImageView>(R.id.image)
        val videoIcon = inflate.findViewById<ImageView>(R.id.ivVideoIcon)
        // 设置圆角
        val radius = (12 * mEditText!!.context.resources.displayMetrics.density + 0.5f).toInt()
        imageView.setCornerRadius(radius)
        // setImageBitmap
        imageView.setImageBitmap(bitmap)


        val scale = contentWidth.toFloat() / contentWidth * 1.0f
        val viewH = Math.round(viewHeight * scale)
        val viewW = contentWidth

        // The image view is sized to the target so the rendered bitmap fills the span.
        val layoutParams = imageView.layoutParams
        layoutParams.width = viewW
        layoutParams.height = viewH

        // 显示或隐藏视频图标
        videoIcon.visibility = if ("video" == mediaType) View.VISIBLE else View.GONE

        // Laid out at viewW by viewH before capture, because a detached inflated view has no size
        // of its own.
        ViewUtil.layoutView(inflate, viewW, viewH)
        return BitmapUtil.getBitmap(inflate)
    }

    /**
     * If the weak reference was cleared, it refetches through getDrawable, which may also start
     * the one-time Glide load.
     */
    private val cachedDrawable: Drawable
        get() {
            var d: Drawable? = if (mDrawableRef != null) mDrawableRef!!.get() else null
            if (d == null) {
                d = drawable
                mDrawableRef = WeakReference<Drawable>(d)
            }

            return d
        }

    /**
     * Sets the line metrics so the drawable's vertical centre sits on the font's centre. For
     * example, with ascent -20, descent 5 and a drawable 40 tall: font height is 25, centerY is
     * -8, ascent and top become -28, and descent and bottom become 12. It returns rect.right as
     * the width, which relies on the bounds starting at x 0.
     */
    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect = d.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            val centerY = fmPaint.ascent + fontHeight / 2
            fm.ascent = centerY - drHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drHeight / 2
            fm.descent = fm.bottom
        }
        return rect.right
    }


    internal fun getGameCardBitMap(bitmap: Bitmap?, viewW: Int, viewH: Int): Bitmap {
        val inflate = RichUtilV2.getGameCardView(mEditText!!.context)
        RichUtilV2.setGameCard(inflate, url, gameName, score, tags, bitmap)
        ViewUtil.layoutView(inflate, viewW, viewH)
        return BitmapUtil.getBitmap(inflate)
    }

    internal fun getUgcGameCardBitmap(bitmap: Bitmap?, viewW: Int, viewH: Int): Bitmap {
        val inflate = RichUtilV2.getUgcCardView(mEditText!!.context)
        RichUtilV2.setUgcCard(inflate, url, gameName, authorName, bitmap)
        ViewUtil.layoutView(inflate, viewW, viewH)
        return BitmapUtil.getBitmap(inflate)
    }

    /**
     * The fields are looked up once and reused on later loads. mDrawable is ImageSpan's own field;
     * mDrawableRef is this class's field, the one read by cachedDrawable.
     */
    private fun initInvoke() {
        try {
            if (mDrawableInvokeCache != null && mInvokeDrawableRefCache != null) {
                return
            }
            mDrawableInvokeCache = ImageSpan::class.java.getDeclaredField("mDrawable")
            mInvokeDrawableRefCache = CenterImageSpan::class.java.getDeclaredField("mDrawableRef")

            mDrawableInvokeCache!!.isAccessible = true
            mInvokeDrawableRefCache!!.isAccessible = true
        } catch (e: Throwable) {

            e.printStackTrace()
        }
    }

    /**
     * Shifts the drawable so its centre matches the text centre from getSize. For example, with
     * descent 5, ascent -20 and a drawable 40 tall, transY is y + 5 - 12 - 20, that is, the
     * drawable's top sits at the baseline minus 27.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val b = cachedDrawable
        canvas.save()
        var transY = y
        transY += paint.fontMetricsInt.descent - (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent) / 2 - (b.bounds.bottom
                - b.bounds.top) / 2

        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        if (!picShowed) {
            mEditText?.context?.let { context ->
                Glide.with(context).asBitmap().load(
                    url ?: if (type != "ugcGame") R.drawable.app_icon_placeholder else
                        R.drawable.ic_craft_land
                ).placeholder(defaults)
                    .override(width, height).run {
                        // A non-blank url that isHttpUrl rejects skips both the disk and memory
                        // caches, so each load reads it afresh.
                        if (!url.isNullOrBlank() && !url.isHttpUrl()) {
                            diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                        } else {
                            this
                        }
                    }.into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        override fun onLoadCleared(drawable: Drawable?) {

                        }


                        // Hands the bitmap to compressBitmap, which builds the final drawable and
                        // swaps it in.
                        override fun onResourceReady(resource: Bitmap, dr: Transition<in Bitmap>?) {
                            Timber.d("发帖图片压缩 %s ", Thread.currentThread())
                            compressBitmap(resource)
                        }
                    })
            }
            // Set as soon as the request starts, so later getDrawable calls during layout do not
            // issue it again. Until the swap, the placeholder is returned.
            picShowed = true
        }
        return super.getDrawable()
    }

}
