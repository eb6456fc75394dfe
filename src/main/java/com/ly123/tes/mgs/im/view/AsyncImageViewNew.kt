/*
 * An image view that sizes itself to each bitmap it is given and, when masking is on, clips its
 * content to the parent's nine-patch background. The constructor reads the side limits, corner
 * radius and the mask and image flags from XML attributes. Both loadImage (through Glide) and
 * setBitmap pass the bitmap to setLayoutParam to fix the layout width and height before showing
 * it. With masking on, onDraw renders the drawable into an offscreen bitmap clipped by the
 * parent's background, and drawShardImage then lays that background behind the clipped image. Both
 * bitmaps are held only by weak references, and invalidate and onDetachedFromWindow recycle them
 * so the next draw rebuilds them.
 */
package com.ly123.tes.mgs.im.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView

import files.FileUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ly123.tes.mgs.im.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.lang.ref.WeakReference

class AsyncImageViewNew : AppCompatImageView {
    private var mDefDrawable: Drawable? = null

    /**
     * The target size for the longer side, and the upper limit, in setLayoutParam; once attributes
     * are read it takes the attribute value or 185.
     */
    private var mShortSidel = 80

    /**
     * Sides at or above this size count as large in setLayoutParam; it is also the fixed shorter
     * side used for very elongated large images.
     */
    private var mLongSidel = 125
    private var mCornerRadius = 0
    /**
     * When true, onDraw replaces normal drawing with the mask compositing path.
     */
    private var mMask = false
    /**
     * In setLayoutParam's small-image branch, true scales the image so its shorter side becomes
     * mLongSidel instead of keeping its own size.
     */
    private var mImg = false

    /**
     * The composited image plus background from drawShardImage; because the reference is weak, the
     * cache can vanish between frames and is then rebuilt.
     */
    private var shardBitmapRef: WeakReference<Bitmap?>? = null
    /**
     * The drawable clipped to the mask shape, built in onDraw and reused until recycled or
     * collected.
     */
    private var drawnBitmapRef: WeakReference<Bitmap?>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor no attributes are read, so the field defaults 80, 125, 0 and false
        // stay in effect.
        if (isInEditMode) {
            return
        }

        val attr = context.obtainStyledAttributes(
            attrs,
            R.styleable.AsyncImageViewNew
        )
        val defDrawableId = attr.getResourceId(R.styleable.AsyncImageViewNew_RCDefDrawableNew, 0)
        attr.getInt(R.styleable.AsyncImageViewNew_RCShapeNew, 0)
        mShortSidel = attr.getDimension(
            R.styleable.AsyncImageViewNew_RCMinShortSideSizeNew,
            185f
        ).toInt()
        mLongSidel = attr.getDimension(
            R.styleable.AsyncImageViewNew_RCMinSizeNew,
            mLongSidel.toFloat()
        ).toInt()
        mCornerRadius = attr.getDimension(
            R.styleable.AsyncImageViewNew_RCCornerRadiusNew,
            10f
        ).toInt()
        mMask = attr.getBoolean(R.styleable.AsyncImageViewNew_RCMaskNew, mMask)
        mImg = attr.getBoolean(R.styleable.AsyncImageViewNew_RCImageNew, mImg)

        // 获取默认图片
        if (defDrawableId != 0) {
            mDefDrawable = resources.getDrawable(defDrawableId)
        }

        attr.recycle()

        // 默认图片
        mDefDrawable ?: return
        val builder = DisplayImageOptions.Builder()

        var drawable = mDefDrawable
        if (defDrawableId > 0) {
            try {
                drawable = context.resources.getDrawable(defDrawableId)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                drawable = mDefDrawable
            }
        }

        if (drawable != null) {
            builder.showImageOnLoading(drawable)
            builder.showImageForEmptyUri(drawable)
            builder.showImageOnFail(drawable)
        }

        val displayer = RoundedBitmapDisplayer(mCornerRadius)
        builder
            .displayer(displayer)
            .resetViewBeforeLoading(false)
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build()
        // 构建出的配置不会被使用
    }

    private fun setLayoutParam(bmp: Bitmap) {
        val bmpW = bmp.width
        val bmpH = bmp.height

        var w = bmpW
        var h = bmpH

        // A non-positive target leaves the layout params untouched.
        if (mShortSidel <= 0) {
            return
        }
        // Both sides must reach mLongSidel to use the scaling rules; otherwise the small-image
        // branch below applies.
        if (bmpW >= mLongSidel && bmpH >= mLongSidel) {
            // Example with the defaults 185 and 125: a 140x160 bitmap gives h = 185 and w = 185 /
            // 160 * 140 = 161.
            if (bmpW < mShortSidel && bmpH < mShortSidel) {
                // 两边都小于目标尺寸时，长边放大到目标尺寸，短边等比例
                if (bmpW <= bmpH) {
                    w = (mShortSidel * 1.0f / bmpH.toFloat() * bmpW).toInt()
                    h = mShortSidel
                } else {
                    h = (mShortSidel * 1.0f / bmpW.toFloat() * bmpH).toInt()
                    w = mShortSidel
                }
            } else if (bmpW <= bmpH) {
                // 1.2 / 0.5 is 2.4; for 150x300 the ratio is 2.0, so h = 185 and w = 92, while
                // 130x400 (ratio about 3.1) gets the fixed 125 by 185 box.
                if (bmpH * 1.0f / bmpW.toFloat() <= 1.2 / 0.5) {
                    // 长的边等于最大长度
                    h = mShortSidel

                    // 宽带等比例
                    val radio = h * 1.0f / bmpH.toFloat()
                    w = (radio * bmpW).toInt()
                } else {
                    h = mShortSidel
                    w = mLongSidel
                }
            } else {
                if (bmpW * 1.0f / bmpH.toFloat() <= 1.2 / 0.5) {
                    // 长的边等于最大长度
                    w = mShortSidel

                    // 高度等比例
                    val radio = w * 1.0f / bmpW.toFloat()
                    h = (radio * bmpH).toInt()
                } else {
                    w = mShortSidel
                    h = mLongSidel
                }
            }
        } else {
            // Example with mImg true: a 100x50 bitmap gives w = 125 / 50 * 100 = 250, capped to
            // 185, and h = 125; with mImg false it stays 100x50.
            if (bmpW >= bmpH) {
                if (mImg) {
                    w = (mLongSidel * 1.0f / bmpH.toFloat() * bmpW).toInt()
                    h = mLongSidel
                    w = Math.min(w, mShortSidel)
                } else {
                    w = Math.min(bmpW, mShortSidel)
                }
            } else {
                if (mImg) {
                    h = (mLongSidel * 1.0f / bmpW.toFloat() * bmpH).toInt()
                    w = mLongSidel
                    h = Math.min(h, mShortSidel)
                } else {
                    h = Math.min(bmpH, mShortSidel)
                }
            }
        }
        // The view must already have layout params, because they are modified in place and then
        // assigned back to apply the size.
        val lp = layoutParams
        lp.height = h
        lp.width = w
        layoutParams = lp
    }

    /**
     * 把图片和遮罩背景合成后绘制，合成结果会被缓存
     */
    fun drawShardImage(mask: Drawable, drawnBitmap: Bitmap, canvas: Canvas) {
        val w = drawnBitmap.width
        val h = drawnBitmap.height
        val ref = shardBitmapRef
        var shardBitmap: Bitmap? = null
        if (ref != null) {
            shardBitmap = ref.get()
        }
        // A zero-sized input bitmap draws nothing.
        if (w > 0 && h > 0) {
            if (shardBitmap == null || shardBitmap.isRecycled) {
                try {
                    // If allocation fails, shardBitmap stays null and nothing is drawn for this
                    // frame; the next draw tries again.
                    shardBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                } catch (e: OutOfMemoryError) {
                    Log.e("AsyncImageView", "getShardImage OutOfMemoryError")
                    Log.e("AsyncImageView", "getShardImage", e)
                    System.gc()
                }
                if (shardBitmap != null) {
                    val tempCanvas = Canvas(shardBitmap)
                    val shardPaint = Paint()
                    shardPaint.isAntiAlias = true
                    val drawnRect = Rect(0, 0, w, h)
                    val shardRect = Rect(0, 0, w, h)
                    val bitmapDrawable = BitmapDrawable(drawnBitmap)
                    bitmapDrawable.bounds = shardRect
                    bitmapDrawable.draw(tempCanvas)
                    if (mask is NinePatchDrawable) {
                        mask.setBounds(drawnRect)
                        // DST_OVER paints the mask only where the image left pixels transparent,
                        // so the background shows behind the clipped image. The xfermode stays set
                        // on the mask's shared paint, and onDraw sets it to DST_IN before its own
                        // use.
                        mask.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                        mask.draw(tempCanvas)
                    }
                    // The cache is stored only after the composite is complete, so a later draw
                    // only blits it.
                    shardBitmapRef = WeakReference(shardBitmap)
                    canvas.drawBitmap(shardBitmap, 0f, 0f, shardPaint)
                }
            } else {
                canvas.drawBitmap(shardBitmap, 0f, 0f, null)
            }
        }
    }

    override fun invalidate() {
        // Recycling both cached bitmaps on every invalidate forces onDraw and drawShardImage to
        // rebuild them from the current drawable and size.
        var drawnRef = drawnBitmapRef
        if (drawnRef != null) {
            val bmp = drawnRef.get()
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
            drawnBitmapRef = null
        }
        drawnRef = shardBitmapRef
        if (drawnRef != null) {
            val bmp = drawnRef.get()
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
            shardBitmapRef = null
        }
        super.invalidate()
    }

    /**
     * The same release as in invalidate, so detached views do not keep bitmap memory.
     */
    override fun onDetachedFromWindow() {
        var drawnRef = drawnBitmapRef
        if (drawnRef != null) {
            val bmp = drawnRef.get()
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
            drawnBitmapRef = null
        }
        drawnRef = shardBitmapRef
        if (drawnRef != null) {
            val bmp = drawnRef.get()
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
            shardBitmapRef = null
        }
        super.onDetachedFromWindow()
    }

    fun setCircle(needSubstituion: Boolean) {
    }

    override fun onDraw(canvas: Canvas) {
        if (mMask) {
            var drawnBitmap: Bitmap? = null
            val ref = drawnBitmapRef
            if (ref != null) {
                drawnBitmap = ref.get()
            }
            val srcDrawable = drawable
            val parent = parent
            // Masking requires the parent to be an RCMessageFrameLayout; its background drawable
            // acts as the shape mask.
            val mask = (parent as RCMessageFrameLayout).backgroundDrawable
            if (drawnBitmap == null || drawnBitmap.isRecycled) {
                val w = width
                val h = height
                // A view that has not been laid out (zero width or height) draws nothing in mask
                // mode.
                if (w > 0 && h > 0) {
                    try {
                        drawnBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    } catch (e: OutOfMemoryError) {
                        Log.e("AsyncImageView", "onDraw OutOfMemoryError")
                        Log.e("AsyncImageView", "onDraw", e)
                        System.gc()
                    }
                    if (drawnBitmap != null) {
                        val topViewCanvas = Canvas(drawnBitmap)
                        // Without a drawable the bitmap stays blank and is not cached, so each
                        // draw allocates again until a drawable is set.
                        if (srcDrawable != null) {
                            srcDrawable.setBounds(0, 0, w, h)
                            srcDrawable.draw(topViewCanvas)

                            // 用9Patch背景裁剪出图片形状
                            if (mask is NinePatchDrawable) {
                                mask.setBounds(0, 0, w, h)
                                // DST_IN keeps image pixels only where the nine-patch is opaque,
                                // cutting the image to the bubble shape.
                                mask.paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                                mask.draw(topViewCanvas)
                            }
                            drawnBitmapRef = WeakReference(drawnBitmap)
                        }
                        // 绘制top view到屏幕
                        canvas.drawBitmap(drawnBitmap, 0f, 0f, null)
                        // The composite is drawn at the same origin on top of the clipped image
                        // just drawn.
                        drawShardImage(mask, drawnBitmap, canvas)
                    }
                }
            } else {
                canvas.drawBitmap(drawnBitmap, 0f, 0f, null)
                drawShardImage(mask, drawnBitmap, canvas)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * 载入本地图片，本地文件不存在时载入占位地址
     */
    fun loadImage(mContext: Context, placeholder: Uri?, source: Uri?) {
        context ?: return
        val builder = Glide.with(mContext).asBitmap()
        // The string form of the source Uri is loaded only when a local file exists for it;
        // otherwise the placeholder Uri's string is loaded.
        val fileExists = FileUtils.isFileExistsWithUri(context, source)
        val key = if (fileExists) "$source" else "$placeholder"
        builder.load(key)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The size is set before the bitmap so that layout uses the new dimensions.
                    setLayoutParam(resource)
                    this@AsyncImageViewNew.setImageBitmap(resource)
                }

                override fun onStart() {
                    super.onStart()
                    // Shows the fixed placeholder resource while the request is running.
                    this@AsyncImageViewNew.setImageResource(R.drawable.placeholder_corner_10)
                }

                // Nothing is cleared here, so the view keeps showing the last bitmap after Glide
                // releases the request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })

    }

    fun getCornerRadius(): Int {
        return mCornerRadius
    }

    /**
     * Only stores the value; nothing is redrawn.
     */
    fun setCornerRadius(radius: Int) {
        mCornerRadius = radius
    }

    /**
     * The same sizing and display path as a finished Glide load, for a bitmap the caller already
     * has.
     */
    fun setBitmap(bmp: Bitmap) {
        setLayoutParam(bmp)
        setImageBitmap(bmp)
    }
}
