/*
 * A text view that draws a download button: a rounded background, a progress fill that may end in
 * a fading gradient head, an optional border, and centred text whose colour splits where the fill
 * crosses it. onMeasure builds the inset bounds, the head's gradient and its path, and onDraw
 * reads them, so the view must be measured before a progress state is drawn with showRocket on.
 * Progress in percent reaches the view through animateToProgress or setTargetProgress, and a
 * ValueAnimator writes each frame into progress and, in state 1, into the shown percent text. Each
 * assignment to progress or to the state is passed to its listener list, and both values survive
 * in SavedState.
 */
package com.meta.box.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.meta.box.R
import com.meta.box.util.extension.LifecycleCallback
import java.text.DecimalFormat

// States: 0, 6, 7 idle-like; 1 downloading; 2 waiting; 3 finished; 4 failed; 5 paused
class DownloadProgressButton constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * Each assignment, including the one in init, dispatches the value to stateListeners even if
     * it is unchanged; setState is the path that skips equal values.
     */
    private var mState = 0
        set(value) {
            field = value
            stateListeners.dispatch { invoke(value) }
        }

    val state: Int
        get() = mState

    /**
     * Held in percent, since onDraw divides it by 100. The private setter notifies
     * progressListeners on every write, so a running animation sends one callback per frame.
     */
    var progress = 0f
        private set(value) {
            field = value
            progressListeners.dispatch { invoke(value) }
        }
    /**
     * The value the shown progress moves towards; animateToProgress changes it only on a rise or
     * on a drop of more than 3.
     */
    private var targetProgress = 0f
    /**
     * Set in onDraw's progress branch and read again by the text pass of the same draw.
     */
    private var progressFraction = 0f

    private val rocketLGMatrix by lazy { Matrix() }
    private val rocketPath by lazy { Path() }
    /**
     * Built once per size change in onMeasure with its right edge at x = 0; onDraw copies it into
     * rocketPath and shifts the copy to the fill edge.
     */
    private val rocketOriginPath by lazy { Path() }

    /**
     * Only assigned in onMeasure, so drawing the rocket before the first measure would read it
     * uninitialised.
     */
    private lateinit var linearGradient: LinearGradient
    private lateinit var rocketPaint: Paint

    /**
     * Lazy, so it takes the alpha-0 version of whatever background colour is set at first use;
     * later setBgColor calls do not change it.
     */
    private val endColor by lazy { ColorUtils.setAlphaComponent(mBackgroundColor, 0) }
    /**
     * 0 selects an integer percent format and any other value one decimal place.
     */
    private var progressDotSize: Int = 1
    val progressListeners = LifecycleCallback<(Float) -> Unit>()
    private val stateListeners = LifecycleCallback<(Int) -> Unit>()

    /**
     * The border area: inset by borderWidth on every side when the border is shown, otherwise the
     * full measured size.
     */
    private val bounds = RectF()

    /**
     * postInvalidate lets this setter be called off the UI thread.
     */
    var mBackgroundColor: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    @ColorInt
    var mBackgroundSecondColor: Int = 0
    private var radius: Float = 0.toFloat()

    private var textColor: Int = 0

    @ColorInt
    private var coveredTextColor: Int = 0
    var borderWidth: Float = 0.toFloat()
        private set
    /**
     * An integer from attributes that init multiplies by display density to get pixels.
     */
    private var textSize: Int = 0
    private var showBorder: Boolean = false
    /**
     * -1 means no icon resource.
     */
    private var textDrawableRes: Int = 0
    var mCurrentText: CharSequence? = null
    private var textDrawablePaddingEnd: Float = 0.toFloat()

    @ColorInt
    var borderColor = 0

    var showRocket = false
    private var mTransparentBackground = false
    /**
     * In idle states, true skips the background fill and draws the text in textColor rather than
     * coveredTextColor.
     */
    private var mIdleShowStroke = false
    private var mBoldText = false

    private lateinit var textFormat: DecimalFormat

    private lateinit var mBackgroundPaint: Paint
    private lateinit var mTextPaint: Paint
    private lateinit var mIconPaint: Paint

    private var icon: Bitmap? = null
    private var textGradient: LinearGradient? = null
    /**
     * Replaced by a fresh animator for each animated run in animateToProgress.
     */
    private lateinit var mProgressAnimation: ValueAnimator
    private lateinit var mProgressAnimationListener: ValueAnimator.AnimatorUpdateListener

    init {

        // The typed array is recycled in the finally block even if reading an attribute throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressButton)
        try {
            mBackgroundColor =
                array.getColor(
                    R.styleable.DownloadProgressButton_progress_btn_background_color,
                    Color.parseColor("#FF7210")
                )
            mBackgroundSecondColor = array.getColor(
                R.styleable.DownloadProgressButton_progress_btn_background_second_color,
                Color.parseColor("#FFD28C")
            )
            radius = array.getDimension(R.styleable.DownloadProgressButton_progress_btn_radius, 0f)
            // With no text colour attribute, the text uses the background colour.
            textColor = array.getColor(
                R.styleable.DownloadProgressButton_progress_btn_text_color,
                mBackgroundColor
            )
            coveredTextColor =
                array.getColor(
                    R.styleable.DownloadProgressButton_progress_btn_text_cover_color,
                    Color.WHITE
                )
            // Defaults to 2 dp converted with the system display metrics.
            borderWidth = array.getDimension(
                R.styleable.DownloadProgressButton_progress_btn_border_width,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
            )
            textSize = array.getInt(R.styleable.DownloadProgressButton_progress_btn_text_size, 15)
            showBorder = array.getBoolean(R.styleable.DownloadProgressButton_progress_btn_show_bolder, true)
            textDrawableRes =
                array.getResourceId(R.styleable.DownloadProgressButton_progress_btn_text_drawable, -1)
            mCurrentText = array.getString(R.styleable.DownloadProgressButton_progress_btn_current_text)
            textDrawablePaddingEnd = array.getDimension(
                R.styleable.DownloadProgressButton_progress_btn_text_drawable_padding_end,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
            )
            // Example: 42.7 formats as "43" with size 0 and as "42.7" otherwise.
            progressDotSize =
                array.getInt(R.styleable.DownloadProgressButton_progress_btn_progress_dot_size, progressDotSize)
            mTransparentBackground = array.getBoolean(R.styleable.DownloadProgressButton_progress_btn_transparent_background, false)
            mIdleShowStroke = array.getBoolean(R.styleable.DownloadProgressButton_progress_btn_idle_stroke, false)
            mBoldText = array.getBoolean(R.styleable.DownloadProgressButton_progress_btn_text_bold, false)
        } finally {
            array.recycle()
        }

        // 取整数 / 取1位小数
        textFormat =
            DecimalFormat(if (progressDotSize == 0) "##0" else "##0.0")

        // This write already notifies progressListeners, which works because that list is
        // initialised above this block.
        progress = 0f

        mBackgroundPaint = Paint().also { it.isAntiAlias = true }
            .also { it.style = Paint.Style.FILL }
        // Text size is scaled and rounded: 15 at density 3 gives 45.5, truncated to 45 px. The
        // view is also put on a software layer with this paint.
        mTextPaint =
            Paint().also { it.isAntiAlias = true }
                .also { it.typeface = typeface }
                .also {
                    val scale = this.context.resources.displayMetrics.density
                    it.textSize = (textSize * scale + 0.5f).toInt().toFloat()
                }
                .also { setLayerType(View.LAYER_TYPE_SOFTWARE, it) }
        mIconPaint = Paint().also { it.isAntiAlias = true }.also { it.style = Paint.Style.FILL }
        rocketPaint = Paint().also { it.color = Color.BLUE }.also { it.isAntiAlias = true }.also {
            it.style = Paint.Style.FILL
        }
        // Also dispatches 0 to stateListeners during construction.
        mState = 0

        invalidate()

        if (textDrawableRes != -1) {
            icon = BitmapFactory.decodeResource(resources, textDrawableRes)
        }

        // A placeholder with no listeners; it is never started here, so isRunning checks in
        // setState and setTargetProgress see false until animateToProgress replaces it.
        mProgressAnimation = ValueAnimator
            .ofFloat(0f, 1f)
            .setDuration(500L)

        // Per frame: write progress, rewrite the percent text in state 1, then redraw.
        mProgressAnimationListener = ValueAnimator.AnimatorUpdateListener { animation ->
            progress = animation.animatedValue as Float
            if (state == 1) {
                mCurrentText = textFormat.format(progress) + ""
            }
            invalidate()
        }
    }

    /**
     * Drawing has three layers in order: the state background, the border, then the icon and text.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var localBorderColor = mBackgroundColor

        when (mState) {
            0, 6, 7 -> drawBackground(canvas)
            1, 2, 5 -> {
                mBackgroundPaint.style = Paint.Style.FILL

                // Example: progress 40 gives 0.4.
                progressFraction = progress / 100f
                //1.填充状态背景
                mBackgroundPaint.color = mBackgroundSecondColor
                canvas.save()
                // Paints the whole track in the second colour first; the fill below is drawn over
                // it.
                canvas.drawRoundRect(bounds, radius, radius, mBackgroundPaint)

                mBackgroundPaint.color = mBackgroundColor
                if (mTransparentBackground) {
                    mBackgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                } else {
                    // SRC_ATOP paints only where the track already has pixels, so the square-edged
                    // fill keeps the track's rounded corners.
                    mBackgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                }
                localBorderColor = mBackgroundSecondColor
                // Scales bounds.right rather than bounds.width(): with right 298 and 40 % progress
                // the edge is at 119.2.
                val rightBounds = bounds.right * progressFraction
                //2.加工状态的背景宽度
                if (showRocket) {
                    // Matches the head built in onMeasure, which reaches 55 % of the width plus 2
                    // px to the left of its right edge; the translate puts that right edge at the
                    // fill edge.
                    val rocketWidth = bounds.width() * 0.55f
                    rocketLGMatrix.setTranslate(rightBounds, 0f)
                    linearGradient.setLocalMatrix(rocketLGMatrix)
                    rocketPaint.shader = linearGradient
                    rocketPath.set(rocketOriginPath)
                    rocketPath.transform(rocketLGMatrix)
                    canvas.drawPath(rocketPath, rocketPaint)

                    // The solid fill starts only once the edge has moved past the head's length;
                    // until then only the gradient head shows.
                    if (rightBounds >= rocketWidth) {
                        canvas.drawRect(
                            bounds.left,
                            bounds.top,
                            rightBounds - rocketWidth,
                            bounds.bottom,
                            mBackgroundPaint
                        )
                    }
                } else {
                    if (mTransparentBackground) {
                        // CLEAR erases the track to the right of the fill edge, leaving the second
                        // colour only over the progressed part.
                        mBackgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        canvas.drawRect(
                            rightBounds,
                            bounds.top,
                            bounds.right,
                            bounds.bottom,
                            mBackgroundPaint
                        )
                    } else {
                        canvas.drawRect(
                            bounds.left,
                            bounds.top,
                            rightBounds,
                            bounds.bottom,
                            mBackgroundPaint
                        )
                    }
                }
                canvas.restore()
                // The paint is shared with the border and drawBackground, so the blend mode must
                // not carry over.
                mBackgroundPaint.xfermode = null
            }
            3 -> drawBackground(canvas)
            4 -> {
                //填充状态背景
                mBackgroundPaint.style = Paint.Style.FILL
                mBackgroundPaint.strokeWidth = 0f
                // The failed state fills and borders in a fixed light grey.
                mBackgroundPaint.color = Color.parseColor("#EEEEEE")
                canvas.drawRoundRect(bounds, radius, radius, mBackgroundPaint)
                localBorderColor = Color.parseColor("#EEEEEE")
            }
            else -> {
            }
        }


        // A set border color overrides the state color of the border
        if (borderColor != 0)
            localBorderColor = borderColor

        // Draw border
        if (showBorder) {
            // The STROKE style stays on the paint; each fill path resets it to FILL before
            // drawing.
            mBackgroundPaint.style = Paint.Style.STROKE
            mBackgroundPaint.color = localBorderColor
            mBackgroundPaint.strokeWidth = borderWidth
            canvas.drawRoundRect(bounds, radius, radius, mBackgroundPaint)
        }

        // Centres the text vertically: with height 100, ascent -40 and descent 10 the baseline is
        // 50 + 15 = 65.
        val yPos = (canvas.height / 2).toFloat() - (mTextPaint.descent() / 2 + mTextPaint.ascent() / 2) // 基线

        var iconTop = 0f
        var iconWidth = 0f
        // Both the resource id and a decoded bitmap are needed; setCurrentText clears the bitmap
        // but leaves the id.
        if (textDrawableRes != -1 && icon != null) {
            iconWidth = icon?.width?.toFloat() ?: 0f
            iconTop = ((canvas.height - icon!!.height) / 2).toFloat()
        }
        if (mCurrentText == null) mCurrentText = ""
        val textWidth = mTextPaint.measureText(mCurrentText.toString())
        val textWidthOffset = if (iconWidth <= 0f) 0f else textDrawablePaddingEnd
        // Icon, gap and text are centred as one group. Width 300, icon 24, gap 12 and text 120
        // give iconLeft 72 and textLeft 108.
        val iconLeft = (measuredWidth.toFloat() - iconWidth - textWidthOffset - textWidth) / 2
        val textLeft =
            (measuredWidth.toFloat() - iconWidth - textWidthOffset - textWidth) / 2 + textWidthOffset + iconWidth
        // Only ever switches bold on; setBold(false) does not restore the earlier typeface once it
        // has been applied.
        mBoldText.let {
            if(it) {
                mTextPaint.typeface = Typeface.DEFAULT_BOLD
            }
        }


        when (mState) {
            0, 6, 7 -> {
                mTextPaint.shader = null
                if(mIdleShowStroke) {
                    mTextPaint.color = textColor
                }else{
                    mTextPaint.color = coveredTextColor
                }
                val paint = Paint()
                paint.color = Color.RED
                paint.strokeWidth = 3f
                // The icon is drawn only in idle states; the other states centre the text alone.
                if (icon != null) {
                    canvas.drawBitmap(icon!!, iconLeft, iconTop, paint)
                }
                canvas.drawText(mCurrentText.toString(), textLeft, yPos, mTextPaint)
            }
            1, 2, 5 -> {
                val halfTextWidth = textWidth / 2f
                val textCutoutLeft = (measuredWidth / 2).toFloat() - halfTextWidth
                val textCutoutRight =
                    (measuredWidth / 2).toFloat() + halfTextWidth
                // Measured against the full measured width, while the fill edge above uses
                // bounds.right.
                val progressCutoff = measuredWidth * progressFraction

                when {
                    // Three cases: the fill has not reached the text (all textColor), it crosses
                    // the text (split), or it has passed the text (all coveredTextColor).
                    progressCutoff <= textCutoutLeft -> {
                        mTextPaint.shader = null
                        mTextPaint.color = textColor
                    }
                    progressCutoff > textCutoutLeft && progressCutoff <= textCutoutRight -> {

                        // Where the cut falls along the text: width 300 and text 100 put the text
                        // at 100..200, so a cut at 130 gives (-150 + 50 + 130) / 100 = 0.3.
                        val progressCutoffFraction =
                            (-measuredWidth / 2 + halfTextWidth + progressCutoff) / textWidth
                        // Two stops 0.001 apart make a hard colour edge, and CLAMP keeps each
                        // colour solid out to its end of the text.
                        textGradient = LinearGradient(
                            (measuredWidth.toFloat() - textWidth) / 2f,
                            0f,
                            (measuredWidth.toFloat() + textWidth) / 2f,
                            0f,
                            intArrayOf(coveredTextColor, textColor),
                            floatArrayOf(progressCutoffFraction, progressCutoffFraction + 0.001f),
                            Shader.TileMode.CLAMP
                        )
                        mTextPaint.color = textColor
                        mTextPaint.shader = textGradient
                    }
                    else -> {
                        mTextPaint.shader = null
                        mTextPaint.color = coveredTextColor
                    }
                }

                canvas.drawText(
                    mCurrentText.toString(),
                    (measuredWidth.toFloat() - textWidth) / 2,
                    yPos,
                    mTextPaint
                )
            }
            // Finished text uses the covered colour over the full background drawn by
            // drawBackground.
            3 -> {
                mTextPaint.color = coveredTextColor
                canvas.drawText(
                    mCurrentText.toString(),
                    (measuredWidth.toFloat() - textWidth) / 2,
                    yPos,
                    mTextPaint
                )
            }
            4 -> {
                mTextPaint.color = Color.WHITE
                canvas.drawText(
                    mCurrentText.toString(),
                    (measuredWidth.toFloat() - textWidth) / 2,
                    yPos,
                    mTextPaint
                )
            }
            else -> {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The inset equals the border width so the stroke stays inside the view.
        val left = if (showBorder) borderWidth else 0f
        val top = left
        val right = measuredWidth - left
        val bottom = measuredHeight - top
        // Rebuilds only when the horizontal edges change; a change in height alone keeps the
        // earlier top and bottom.
        if (bounds.left != left || bounds.right != right) {
            bounds.left = left
            bounds.top = top
            bounds.right = right
            bounds.bottom = bottom
            // The head runs from -(0.55 × width + 2) to 0. It is opaque background colour at its
            // left end and fades to transparent from 81.8 % onward, so its leading edge is clear.
            linearGradient = LinearGradient(
                bounds.width() * -0.55f - 2, 0f,
                0f, 0f,
                intArrayOf(mBackgroundColor, endColor, endColor),
                floatArrayOf(0.0f, 0.818f, 1.0f),
                Shader.TileMode.CLAMP
            )
            rocketOriginPath.reset()
            // Radii go top-left, top-right, bottom-right, bottom-left as x/y pairs, so only the
            // right corners are rounded.
            rocketOriginPath.addRoundRect(
                bounds.width() * -0.55f - 2,
                bounds.top,
                0f,
                bounds.bottom,
                floatArrayOf(
                    0f, 0f, radius, radius, radius, radius,
                    0f, 0f,
                ), Path.Direction.CW
            )
            linearGradient.setLocalMatrix(rocketLGMatrix)
        }

    }

    /**
     * Exceptions from the superclass restore are swallowed, and the cast then requires a
     * SavedState. Progress is written directly, and setState does nothing if the state is already
     * equal.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        runCatching {
            super.onRestoreInstanceState(state)
        }
        val savedState = state as SavedState
        progress = savedState.progress
        setState(savedState.state)
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            progress = this@DownloadProgressButton.progress
            state = this@DownloadProgressButton.state
        }
    }

    /**
     * Only stores the colour that onDraw uses and does not invalidate, so the change appears on
     * the next redraw.
     */
    override fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    /**
     * Goes through the mBackgroundColor setter, which posts a redraw.
     */
    fun setBgColor(bgColor: Int) {
        mBackgroundColor = bgColor
    }

    fun setBold(bo: Boolean) {
        mBoldText = bo
    }

    fun setCoveredTextColor(@ColorInt textColor: Int) {
        this.coveredTextColor = textColor
        postInvalidate()
    }

    /**
     * Any text change drops the icon bitmap, so setTextAndIcon is the way to keep or set an icon.
     */
    fun setCurrentText(currentText: CharSequence?) {
        if (this.mCurrentText != currentText) {
            this.mCurrentText = currentText
            icon = null
            invalidate()
        }
    }

    fun setIdleShowStroke(show: Boolean) {
        this.mIdleShowStroke = show
    }

    /**
     * Entering state 2 stops a running animation and jumps the shown progress to the target value,
     * so the view does not keep animating while waiting.
     */
    fun setState(state: Int) {
        if (this.state != state) {
            mState = state
            if (this.state == 2) {
                if (mProgressAnimation.isRunning) {
                    // cancel() calls onAnimationEnd, so removing the listeners first stops that
                    // callback from chaining a new animateToProgress run.
                    mProgressAnimation.removeAllListeners()
                    mProgressAnimation.cancel()
                    progress = targetProgress
                }
            }
            invalidate()
        }
    }

    /**
     * With mIdleShowStroke set, nothing is filled; only the border drawn afterwards in onDraw
     * remains.
     */
    fun drawBackground(canvas: Canvas) {
        if(!mIdleShowStroke) {
            mBackgroundPaint.color = mBackgroundColor
            mBackgroundPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(bounds, this.radius, this.radius, mBackgroundPaint)
        }
    }

    /**
     * Jumps straight to the value without clamping or the drop threshold that animateToProgress
     * applies.
     */
    fun setTargetProgress(value: Float) {
        if (mProgressAnimation.isRunning) {
            mProgressAnimation.removeAllListeners()
            mProgressAnimation.cancel()
        }
        targetProgress = value
        progress = targetProgress
        if (state == 1) {
            mCurrentText = textFormat.format(progress) + ""
        }
        invalidate()
    }

    /**
     * Acts only when the text differs, so a new icon with the same text is ignored; -1 removes the
     * icon.
     */
    fun setTextAndIcon(@DrawableRes textDrawableRes: Int, currentText: String) {
        if ((this.mCurrentText) != currentText) {
            this.mCurrentText = currentText
            this.textDrawableRes = textDrawableRes
            if (textDrawableRes != -1) {
                icon = BitmapFactory.decodeResource(resources, this.textDrawableRes)
            } else {
                icon = null
            }
            invalidate()
        }
    }

    // Moves the shown progress towards the given value (0..100), optionally animated
    fun animateToProgress(progress: Float, animated: Boolean) {

        // Clamped to 0..100.
        var progressValue = progress
        if (progressValue < 0) {
            progressValue = 0f
        } else if (progressValue > 100) {
            progressValue = 100f
        }

        // Small drops are ignored: with target 50, a value of 48 (-2) keeps 50, while 45 (-5)
        // moves the target to 45.
        val increasedProgressSinceLastAnimation = progressValue - targetProgress

        if (increasedProgressSinceLastAnimation > 0) {
            targetProgress = progressValue
        } else if (increasedProgressSinceLastAnimation < -3) {
            targetProgress = progressValue
        }

        // The gap between the target and what is currently shown.
        val increasedProgress = targetProgress - this.progress

        if (increasedProgress > 0) {
            if (animated) {
                // A running animation is restarted from the current value only when the gap is
                // over 5 and it is past half its duration; otherwise it finishes and
                // onAnimationEnd chains the next run.
                if (mProgressAnimation.isRunning && increasedProgress > 5) {
                    if (mProgressAnimation.currentPlayTime > mProgressAnimation.duration / 2) {
                        mProgressAnimation.removeAllListeners()
                        mProgressAnimation.cancel()
                    }
                }
                if (!mProgressAnimation.isRunning) {

                    val duration: Long
                    when {
                        // Example: a gap of 3 animates over 120 ms and a gap of 20 over 80 ms.
                        increasedProgress <= 0.1f -> duration = 10
                        increasedProgress <= 0.5f -> duration = 20
                        increasedProgress <= 1f -> duration = 80
                        increasedProgress <= 5f -> duration = 120
                        else -> duration = 80
                    }

                    // Runs from the value now shown, so a restart continues from the current point
                    // without a jump.
                    mProgressAnimation = ValueAnimator.ofFloat(this.progress, targetProgress)
                        .setDuration(duration)

                    mProgressAnimation.interpolator = LinearInterpolator()
                    mProgressAnimation.addUpdateListener(mProgressAnimationListener)
                    mProgressAnimation.addListener(object : Animator.AnimatorListener {
                        // If the target moved during the run, another run starts towards it with
                        // the same animated flag.
                        override fun onAnimationEnd(animation: Animator) {
                            if (targetProgress != this@DownloadProgressButton.progress) {
                                animateToProgress(targetProgress, animated)
                            }
                        }

                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    mProgressAnimation.start()
                }
            } else {
                if (mProgressAnimation.isRunning) {
                    mProgressAnimation.removeAllListeners()
                    mProgressAnimation.cancel()
                }
                this.progress = targetProgress
                if (state == 1) {
                    mCurrentText = textFormat.format(this.progress) + ""
                }
            }
        } else if (increasedProgress < -3) {
            // A drop of more than 3 below the shown value skips animation and snaps down.
            if (mProgressAnimation.isRunning) {
                mProgressAnimation.removeAllListeners()
                mProgressAnimation.cancel()
            }
            this.progress = targetProgress
            if (state == 1) {
                mCurrentText = textFormat.format(this.progress) + ""
            }
        } else {
            // Covers gaps from -3 to 0: the shown value snaps to the target. After an ignored
            // small drop the target is unchanged, so the display stays where it was.
            if (mProgressAnimation.isRunning) {
                mProgressAnimation.removeAllListeners()
                mProgressAnimation.cancel()
            }
            this.progress = targetProgress
            if (state == 1) {
                mCurrentText = textFormat.format(this.progress) + ""
            }
        }
        postInvalidate()

    }

    /**
     * Writes the state and then the progress after the superclass data; both constructors read
     * them back in that order.
     */
    class SavedState : View.BaseSavedState {
        internal var state: Int = 0
        internal var progress: Float = 0f

        constructor(superState: Parcelable?) : super(superState)

        /**
         * A null parcel leaves both values at 0.
         */
        constructor(`in`: Parcel?) : super(`in`) {
            state = `in`?.readInt() ?: 0
            progress = `in`?.readFloat() ?: 0f
        }

        /**
         * The class-loader constructor of BaseSavedState exists only from API 24, hence the
         * annotation.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        constructor(`in`: Parcel?, loader: ClassLoader?) : super(`in`, loader) {
            state = `in`?.readInt() ?: 0
            progress = `in`?.readFloat() ?: 0f
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
            out.writeFloat(progress)
        }

        class SavedStateCreator : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                // On API 24 and later the loader-aware constructor is used, and the plain one is
                // used below that.
                return when (Build.VERSION.SDK_INT) {
                    in Build.VERSION_CODES.N..Int.MAX_VALUE -> {
                        SavedState(source, loader)
                    }
                    else -> {
                        SavedState(source)
                    }
                }
            }

            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }
}
