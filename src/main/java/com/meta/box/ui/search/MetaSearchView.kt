/*
 * Provides a search input bar that inflates its own layout, reads a hint and a search-button
 * switch from XML attributes, and forwards user actions to optional lambda callbacks. The
 * constructor wires the edit field, search button and clear icon once. The callbacks are plain
 * fields that a host sets directly or through setAllListeners, so they can be swapped at any time
 * without rewiring. A single text watcher keeps the search button enabled and the clear icon
 * visible only while there is text. setTextInternal can detach that watcher so that text set from
 * code updates those two views without calling the host's text callbacks.
 */
package com.meta.box.ui.search

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.meta.box.R
import app.viewbinding.SearchBarBinding3 as SearchInputViewBinding
import com.meta.box.util.extension.setThrottledClick

/**
 * Only the two-argument constructor exists, so the view needs an AttributeSet, as it gets when
 * inflated from layout XML.
 */
class MetaSearchView : ConstraintLayout {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Empties the field silently: onTextChangedListener and onTextChangingListener are not called,
     * yet the search button is still disabled and the clear icon hidden.
     */
    fun clearText() {
        setTextInternal("", true)
    }

    /**
     * The setter pushes the value straight to the edit field's hint, so binding must already
     * exist; the constructor falls back to the search string resource when XML gives no hint.
     */
    var searchHint: String? = null
        set(value) {
            field = value
            binding.editQuery.hint = value
        }

    val text: Editable?
        get() = binding.editQuery.text

    /**
     * Read only in the constructor to show or hide the search button, so changing it later does
     * not update the view.
     */
    var showTextButton = true

    val editQueryView: EditText
        get() = binding.editQuery

    /**
     * Removes the editor, key, text and focus listeners from the edit field, then resets every
     * callback field to null through setAllListeners with all defaults. The constructor's wiring
     * is not reinstalled, so afterwards typing no longer toggles the search button or the clear
     * icon.
     */
    fun clearListeners() {
        binding.editQuery.setOnEditorActionListener(null)
        binding.editQuery.setOnKeyListener(null)
        binding.editQuery.removeTextChangedListener(textWatcher)
        binding.editQuery.onFocusChangeListener = null
        setAllListeners()
    }

    /**
     * Inflation must come before bind, and binding is lateinit, so nothing that touches binding,
     * including the searchHint setter below, may run before these two lines.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.search_input_view, this)
        binding = SearchInputViewBinding.bind(this)
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MetaSearchView)
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            showTextButton = a.getBoolean(R.styleable.MetaSearchView_showTextBtn, true)
            val hint = a.getString(R.styleable.MetaSearchView_searchHint)
            searchHint = hint ?: context.getString(R.string.search)
        } finally {
            a.recycle()
        }
        binding.tvSearch.isVisible = showTextButton
        // Setting the text to null runs the watcher, so onTextChangedListener receives an empty
        // string before onClearListener runs.
        binding.clearImage.setOnClickListener {
            binding.editQuery.text = null
            onClearListener?.invoke()
        }
        // The false flag separates a tap on the button from the IME action below, which passes
        // true.
        binding.tvSearch.setThrottledClick(1000) {
            onSearchListener?.invoke(binding.editQuery.text.toString(), false)
        }
        // Every finger lift on the field calls onSearchClickListener; returning false leaves
        // focus, cursor and keyboard handling to the EditText.
        binding.editQuery.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onSearchClickListener?.invoke()
            }
            false
        }
        binding.editQuery.addTextChangedListener(textWatcher)
        // Any editor action, whatever its id, triggers a search with byEditor set to true and is
        // consumed by returning true.
        binding.editQuery.setOnEditorActionListener { v, _, _ ->
            onSearchListener?.invoke(v.text.toString(), true)
            true
        }
        // Delete on an empty field is consumed and reported to onBackListener; while the field has
        // text, the key passes through.
        binding.editQuery.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.editQuery.text.isNullOrEmpty()) {
                onBackListener?.invoke()
                return@setOnKeyListener true
            }
            false
        }
        binding.editQuery.setOnFocusChangeListener { _, hasFocus ->
            onFocusChangeListener?.invoke(hasFocus)
        }
    }

    /**
     * Replaces all seven callbacks at once; any argument left out resets that callback to null,
     * which is how clearListeners wipes them.
     */
    fun setAllListeners(
        onSearch: ((keyword: String, byEditor: Boolean) -> Unit)? = null,
        onBack: (() -> Unit)? = null,
        onTextChanged: ((text: String) -> Unit)? = null,
        onTextChanging: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
        onSearchClick: (() -> Unit)? = null,
        onClear: (() -> Unit)? = null,
        onFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null,
    ) {
        this.onSearchListener = onSearch
        this.onBackListener = onBack
        this.onSearchClickListener = onSearchClick
        this.onTextChangedListener = onTextChanged
        this.onTextChangingListener = onTextChanging
        this.onClearListener = onClear
        // The parameter shadows the private field of the same name, so the explicit this is
        // required.
        this.onFocusChangeListener = onFocusChangeListener
    }

    var onSearchListener: ((keyword: String, byEditor: Boolean) -> Unit)? = null

    /**
     * Private, like onFocusChangeListener, so setAllListeners is the only way to set either one.
     */
    private var onBackListener: (() -> Unit)? = null

    var onSearchClickListener: (() -> Unit)? = null

    var onTextChangedListener: ((text: String) -> Unit)? = null

    var onTextChangingListener: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? =
        null


    var onClearListener: (() -> Unit)? = null


    private var onFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null

    lateinit var binding: SearchInputViewBinding

    /**
     * One instance is kept so that setTextInternal and clearListeners can remove exactly the
     * watcher that was added.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChangingListener?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString()
            // Example: after typing "a" the button is enabled and the clear icon shown; deleting
            // back to "" reverses both.
            binding.tvSearch.isEnabled = text.isNullOrEmpty().not()
            binding.clearImage.isVisible = text.isNullOrEmpty().not()
            onTextChangedListener?.invoke(text ?: "")
        }
    }

    // With silently set, the text watcher is detached while the text changes
    fun setTextInternal(text: String?, silently: Boolean) {
        // The watcher is off during setTextImpl, so this branch repeats its button and icon
        // updates by hand.
        if (silently) {
            binding.editQuery.removeTextChangedListener(textWatcher)
            setTextImpl(text)
            binding.tvSearch.isEnabled = text.isNullOrEmpty().not()
            binding.clearImage.isVisible = text.isNullOrEmpty().not()
            binding.editQuery.addTextChangedListener(textWatcher)
        } else {
            setTextImpl(text)
        }
    }

    private fun setTextImpl(text: String?) {
        binding.editQuery.setText(text)
        // Puts the cursor after the last character; null text gives position 0, matching the empty
        // field that setText(null) leaves.
        binding.editQuery.setSelection(text?.length ?: 0)
    }
}
