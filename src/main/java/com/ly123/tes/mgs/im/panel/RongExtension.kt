/*
 * A chat input bar: a vertical LinearLayout that inflates a bar with an edit text, send, emoticon,
 * image and video buttons, wires their listeners, and switches between the soft keyboard, the
 * emoticon panel and the plugin pager. The constructor hands each registered MessageFilter an
 * InputCallback, which writes picked emoji and GIFs back into the edit text. The keyboardActive
 * flag records whether showKeyboard or hideKeyboard ran last. When a panel toggle is clicked while
 * that flag is set, the keyboard is hidden first and the panel change is posted 200 ms later.
 * onLayout compares each layout with the first recorded position and tells the listener once each
 * time the bar moves up.
 */
package com.ly123.tes.mgs.im.panel

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.ly123.tes.mgs.im.view.IMEditText
import app.ui.click2.ChatMessage
import app.ui.click2.EmojiCache
import app.emoticon.EmoticonPanel
import app.chat.input.ChatListRegistry
import app.chat.input.EmojiTextWatcher
import app.chat.input.ExtensionButtonClickListener
import app.chat.input.ExtensionKeyListener
import app.chat.input.ExtensionListener
import app.chat.input.ExtensionSendClickListener
import app.chat.input.ExtensionTask
import app.chat.input.ExtensionToggleClickListener
import app.chat.input.MessageFilter
import app.chat.input.NoOpCallback
import app.chat.input.PanelCallback
import app.chat.input.PanelShowTask
import app.chat.input.PanelSlot
import logging.Logger2
import app.util3.MvrxEmojiHelper
import java.util.Locale

/**
 * 聊天界面底部的输入栏与扩展面板
 */
open class RongExtension : LinearLayout, View.OnClickListener, View.OnTouchListener,
    View.OnAttachStateChangeListener {


    /**
     * Reads never yield null: the first read stores a NoOpCallback in the backing field and
     * returns it from then on; the setter is private.
     */
    var rongExtensionState: PanelCallback? = null
        get() {
            if (field == null) {
                field = NoOpCallback()
            }
            return field!!
        }
        private set

    var fragment: Fragment? = null

    @JvmField
    var extensionClickListener: ExtensionListener? = null

    private lateinit var extensionBar: ViewGroup
    @JvmField
    var editText: IMEditText? = null
    /**
     * Inflated apart from the bar and not added here; it starts hidden and is set visible after
     * the plugin toggle branch runs.
     */
    private var editTextContainer: View? = null
    lateinit var emoticonToggle: ImageView
        private set
    lateinit var sendToggle: ImageView
    private lateinit var imgChatButton: ImageView
    /**
     * A snapshot of the registry entries that are MessageFilter, taken once in the constructor;
     * later registry changes are not seen.
     */
    private var modules: ArrayList<MessageFilter>? = null

    private val emoticonPanel = EmoticonPanel()
    @JvmField
    val pluginPager = PanelSlot()

    /** The plugin board's slot; its view is hidden when the message list is touched. */
    val panel: PanelSlot?
        get() = pluginPager

    /**
     * Runs on every layout pass of the edit text's view tree, but acts only while there is text,
     * the field has focus and keyboardVisible is still false. Example: root height 2000 and
     * visible frame bottom 1200 give a keypad height of 800; if dp_50 resolves to 150 px the
     * threshold is 300, so keyboardVisible turns true and later passes are skipped. Below the
     * threshold, the listener call, showKeyboard and the pager hiding run again on every pass.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (editText != null && editText!!.text!!.length > 0 && editText!!.isFocused && !keyboardVisible) {
                val r = Rect()
                editText!!.getWindowVisibleDisplayFrame(r)
                val screenHeight = editText!!.rootView.height
                val keypadHeight = screenHeight - r.bottom
                if (keypadHeight > editText!!.context.resources.getDimension(R.dimen.dp_50).toInt() * 2) {
                    keyboardVisible = true
                }

                if (extensionClickListener != null) {
                    extensionClickListener!!.onAttachClick()
                }

                showKeyboard()

                if (pluginPager.view != null) {
                    pluginPager.view!!.visibility = GONE
                }
                resetEmoticonToggle()
            }
        }
    }
    /**
     * Once true, the global-layout listener stops acting; nothing in this class sets it back to
     * false.
     */
    private var keyboardVisible = false

    /**
     * Starts at 1 and switches to 2 on the first touch of the edit text; nothing here sets it
     * back.
     */
    var triggerMode: Int = 1
        private set
    /**
     * Read by the two panel toggles to decide whether to hide the keyboard and delay the panel
     * change by 200 ms.
     */
    private var keyboardActive: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Each flag defaults to false, so by default none of the three emoji buttons is hidden.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RongExtension)
        val hideEmojiBtn = typedArray.getBoolean(R.styleable.RongExtension_RCEmoji, false)
        val hideEmojiGIFBtn = typedArray.getBoolean(R.styleable.RongExtension_RCEmojiGif, false)
        val hideEmojiStaticBtn = typedArray.getBoolean(R.styleable.RongExtension_RCEmojiStatic, false)

        typedArray.recycle()

        modules = ArrayList(ChatListRegistry.items.filterIsInstance<MessageFilter>())


        orientation = VERTICAL
        setBackgroundColor(context.resources.getColor(R.color.color_f4f4f6))
        // With a null parent, the layout's root layout_ attributes are dropped; addView later
        // gives the bar the LinearLayout default params.
        extensionBar = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_extension_bar, null, false) as ViewGroup
        editTextContainer = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_input_edit_text, null, false)
        // Later code dereferences editText with !!, so the bar layout must contain rc_edit_text.
        editText = extensionBar.findViewById<View>(R.id.rc_edit_text) as IMEditText?
        sendToggle = extensionBar.findViewById<View>(R.id.rc_send_toggle) as ImageView
        editText!!.setOnTouchListener(this)
        editText!!.addTextChangedListener(EmojiTextWatcher(this))
        //扩展类回车处理
        editText!!.setOnKeyListener(ExtensionKeyListener(this))
        editText!!.addOnAttachStateChangeListener(this)
        // Removed again in onViewDetachedFromWindow when the edit text leaves the window.
        editText!!.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        sendToggle.setOnClickListener(ExtensionSendClickListener(this))
        emoticonToggle = extensionBar.findViewById<View>(R.id.rc_emoticon_toggle) as ImageView
        imgChatButton = extensionBar.findViewById<ImageView>(R.id.img_chat_img)
        val chatVideo = extensionBar.findViewById<ImageView>(R.id.img_chat_video)
        chatVideo.setOnClickListener(ExtensionToggleClickListener(this))
        imgChatButton.setOnClickListener(ExtensionButtonClickListener(this))
        emoticonToggle.setOnClickListener(this)

        addView(extensionBar)
        Logger2.log("RongExtension_emoji  %s", hideEmojiBtn)

        // The hide flags are passed as emoji, static, GIF, which differs from the order they are
        // read above.
        val list = EmojiCache.build(
            hideEmojiBtn,
            hideEmojiStaticBtn,
            hideEmojiGIFBtn,
            4,
            7,
            true,
            true
        )

        // Each filter gets its own new InputCallback before any tab list is requested.
        for (messageFilter in modules!!) {
            messageFilter.handleMessage(InputCallback())
        }

        // Lists go into a static map shared by all instances, keyed by the filter's canonical
        // class name; a null result leaves any existing entry, and a filter of the same class
        // overwrites it.
        for (messageFilter in modules!!) {
            val filterList = messageFilter.filterList(list)
            val canonicalName = messageFilter.javaClass.canonicalName
            if (filterList != null) {
                EmoticonPanel.emotionTabs[canonicalName] = filterList
            }
        }
        editTextContainer!!.visibility = GONE
        sendToggle.setImageResource(R.drawable.imrongyun_icon_send_unsel)
    }

    /**
     * 表情面板的回调，把选择结果写入输入框或交给外部监听
     */
    private inner class InputCallback : ChatMessage {
        override fun onGifSelected(text: String?) {
            val input = editText
            if (input != null) {
                MvrxEmojiHelper.insertEmoji(text, input, 24f, 17f)
            }
            if (extensionClickListener != null) {
                extensionClickListener!!.onPhraseSelected(text)
            }
        }

        /**
         * Sent as a DEL key-down through dispatchKeyEvent, so the ExtensionKeyListener set on the
         * edit text sees it before the normal deletion.
         */
        override fun onBackspaceEvent() {
            editText!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }

        /**
         * Inserts at the cursor; selectionStart is -1 when the text has no selection, and then
         * nothing is inserted.
         */
        override fun onEmojiSelected(s: String?) {
            if (editText != null) {
                val index = editText!!.selectionStart
                if (index != -1) {
                    editText!!.text!!.insert(index, s)
                }
            }
        }

        /**
         * Saves the text as the draft and then sends it, in that order; nothing happens without a
         * listener.
         */
        override fun onGifClick(s: String?) {
            if (extensionClickListener != null) {
                extensionClickListener!!.onDraftChanged(s)
                extensionClickListener!!.onSendText(s)
            }
        }


    }

    /**
     * Hides the emoticon panel and restores its icon but leaves emoticonToggle.isSelected as it
     * was.
     */
    fun resetEmoticonToggle() {
        emoticonPanel.setPanelVisible(GONE)
        emoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector)
    }

    /**
     * Focus is cleared and keyboardActive reset whether or not the IME was showing.
     */
    fun hideKeyboard() {
        if (editText != null) {
            val imm = editText!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText!!.windowToken, 0)
        }
        editText!!.clearFocus()
        keyboardActive = false
    }

    /** Folds the emoticon and plugin boards away, leaving only the input bar. */
    fun collapseExtension() {
        pluginPager.view?.visibility = GONE
        resetEmoticonToggle()
    }

    fun hideInputKeyboard() {
        hideKeyboard()
    }

    /**
     * The first call attaches the panel to this view and shows it; later calls flip its
     * visibility, and closing it reopens the keyboard. The send icon is then set from whether the
     * edit text is empty.
     */
    fun toggleEmoticonPanel() {
        if (emoticonPanel.attached) {
            if (emoticonPanel.rootView?.visibility == VISIBLE) {
                emoticonPanel.setPanelVisible(GONE)
                emoticonToggle.isSelected = false
                emoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector)
                showKeyboard()
            } else {
                emoticonPanel.setPanelVisible(VISIBLE)
                emoticonToggle.isSelected = true
                emoticonToggle.setImageResource(R.drawable.imrongyun_rc_keyboard_selector)
            }
        } else {
            emoticonPanel.attachTo(this)
            emoticonPanel.setPanelVisible(VISIBLE)
            emoticonToggle.isSelected = true
            emoticonToggle.setImageResource(R.drawable.imrongyun_rc_keyboard_selector)
        }

        if (!TextUtils.isEmpty(editText!!.text)) {
            sendToggle.setImageResource(R.drawable.imrongyun_icon_send_sel)
        } else {
            sendToggle.setImageResource(R.drawable.imrongyun_icon_send_unsel)
        }
    }

    //底部输入框的
    fun showKeyboard() {
        // Focus is requested before showSoftInput, which only shows the IME for the focused view.
        editText!!.requestFocus()
        if (editText != null) {
            val imm = editText!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            editText!!.requestFocus()
            imm.showSoftInput(editText, 0)
        }
        emoticonToggle.isSelected = false
        keyboardActive = true
    }

    fun getEditText(): EditText? = editText

    val inputEditText: EditText?
        get() = editText

    /**
     * Used by the Meizu touch path, which focuses the edit text without calling showKeyboard.
     */
    fun setKeyBoardActive(active: Boolean) {
        keyboardActive = active
    }

    /**
     * The constructor registers this listener only on emoticonToggle, so the rc_plugin_toggle
     * branch runs only if some other view with that id uses it.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id != R.id.rc_plugin_toggle && id != R.id.rc_emoticon_toggle) {
            return
        }
        when (v.id) {
            R.id.rc_plugin_toggle -> {

                if (extensionClickListener != null) extensionClickListener!!.onVoiceToggle()

                // A true visible flag means the pager view was already inflated. If it is showing,
                // it is hidden and the keyboard reopened. Otherwise it is shown at once, or via
                // PanelShowTask 200 ms after the hide request when the keyboard was active.
                if (pluginPager.visible) {
                    if (pluginPager.view?.visibility == VISIBLE) {
                        if (pluginPager.view != null)
                            pluginPager.view!!.visibility = GONE

                        showKeyboard()
                    } else {
                        emoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector)

                        if (keyboardActive) {
                            handler.postDelayed(PanelShowTask(this), 200L)
                        } else {
                            if (pluginPager.view != null)
                                pluginPager.view!!.visibility = VISIBLE
                        }

                        hideKeyboard()
                        resetEmoticonToggle()
                    }
                } else {
                    // On first use, inflate the pager with a fixed height of 282 pixels and mark
                    // it visible.
                    emoticonToggle.setImageResource(R.drawable.rc_emotion_toggle_selector)
                    pluginPager.visible = true
                    val context = context
                    val pager = pluginPager

                    pager.view = LayoutInflater.from(context).inflate(
                        R.layout.view_rc_ext_plugin_pager,
                        null
                    )

                    pager.view?.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        282
                    )
                    if (pager.view != null)
                        pager.view!!.visibility = VISIBLE
                    hideKeyboard()
                    resetEmoticonToggle()
                }
                editTextContainer!!.visibility = VISIBLE
            }
            R.id.rc_emoticon_toggle -> {
                if (extensionClickListener != null) {
                    extensionClickListener!!.onPanelHide()
                }
                // Same pattern as the plugin branch: with the keyboard up, hide it and let
                // ExtensionTask run 200 ms later; otherwise toggle the panel now.
                if (keyboardActive) {
                    hideKeyboard()
                    handler.postDelayed(ExtensionTask(this), 200L)
                } else {
                    toggleEmoticonPanel()
                }
                if (pluginPager.view != null) {
                    pluginPager.view!!.visibility = GONE
                }
            }
        }
    }

    /**
     * baseBottom stores the first top edge and baseTop the first bottom edge; while the first top
     * is 0 they are recorded again on every layout.
     */
    private var baseTop: Int = 0
    private var baseBottom: Int = 0
    private var canNotifyKeyboardHide: Boolean = true

    // 首次布局时记录位置，之后布局上移时通知一次键盘弹出
    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // Both inner branches do the same thing: notify onPanelShow once when the top edge rises
        // above the first one, then wait. Example: first layout t=1500, b=1620; a later t=900
        // triggers one call, and a return to t=1500 rearms it, but only while a listener is set.
        if (baseBottom != 0) {
            if (baseBottom > t) {
                if (baseTop > b && extensionClickListener != null && canNotifyKeyboardHide) {
                    canNotifyKeyboardHide = false
                    extensionClickListener!!.onPanelShow()
                } else if (canNotifyKeyboardHide && extensionClickListener != null) {
                    canNotifyKeyboardHide = false
                    extensionClickListener!!.onPanelShow()
                }
            } else if (!canNotifyKeyboardHide && extensionClickListener != null) {
                canNotifyKeyboardHide = true
            }
        }
        if (baseBottom == 0) {
            this.baseBottom = t
            this.baseTop = b
        }
    }

    /**
     * Returning false lets the edit text still handle the touch itself, for cursor placement and
     * focus.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 触摸输入框后切换到触发模式 2
        if (triggerMode != 2) {
            triggerMode = 2
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            val inputView = getEditText()
            if (extensionClickListener != null) {
                extensionClickListener!!.onAttachClick()
            }

            // On Meizu devices the keyboard is not asked for; the field is only focused and
            // keyboardActive set.
            if (Build.BRAND.lowercase(Locale.getDefault()).contains("meizu")) {
                inputView!!.requestFocus()
                emoticonToggle.isSelected = false
                setKeyBoardActive(true)
            } else {
                showKeyboard()
            }
            if (pluginPager.view != null) {
                pluginPager.view!!.visibility = GONE
            }
            resetEmoticonToggle()
        }
        return false
    }

    override fun onViewAttachedToWindow(view: View) {
    }

    /**
     * The global-layout listener is not added again if the edit text is reattached, since
     * onViewAttachedToWindow is empty.
     */
    override fun onViewDetachedFromWindow(view: View) {
        if (view == editText) {
            editText!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}
