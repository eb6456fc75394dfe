/*
 * Base for Epoxy models that keep a typed holder for each view. bind looks for a holder already
 * attached to the view, creates one only when none exists, then passes it to bindHolder; unbind
 * passes an existing holder to onBindData. Subclasses decide where the holder lives and may build
 * the view themselves; otherwise it is inflated from the constructor's layout id.
 */
package com.meta.box.ui.core

import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.meta.box.R

/**
 * @param T 视图持有者类型
 * @param V 视图类型
 */
abstract class BaseEpoxyModel<T : Any, V : View>(@LayoutRes private val layoutId: Int) : EpoxyModel<V>() {

    companion object {
        /**
         * 设置文本输入框监听器
         */
        fun bindTextChangeListener(text: EditText, listener: ((Editable?) -> Unit)?) {
            // The watcher from an earlier call is kept in a view tag and removed first, so a
            // recycled field carries at most one watcher from here and old listeners stop firing
            // for new data.
            val wather = text.getTag(R.id.meta_epoxy_model_text_view_text_watcher) as? TextWatcher
            if (wather != null) {
                text.removeTextChangedListener(wather)
            }
            if (listener != null) {
                val newWather = text.doAfterTextChanged(listener)
                text.setTag(R.id.meta_epoxy_model_text_view_text_watcher, newWather)
            } else {
                text.setTag(R.id.meta_epoxy_model_text_view_text_watcher, null)
            }
        }
    }

    final override fun bind(holder: V) {
        val view = holder as V
        // A recycled view already carries its holder, so createHolder runs only for a view that
        // has none yet.
        val innerHolder =
            findHolder(view)
                ?: createHolder(view)
        bindHolder(innerHolder)
    }

    final override fun unbind(holder: V) {
        val view = holder as V
        // A view that never got a holder has nothing to release.
        val innerHolder = findHolder(view) ?: return
        onBindData(innerHolder)
    }

    /**
     * 查找视图对应的持有者对象
     */
    @Suppress("UNCHECKED_CAST")
    abstract fun findHolder(view: V): T?

    /**
     * 创建视图持有者对象
     */
    abstract fun createHolder(view: V): T

    /**
     * 通过视图对象获取根视图对象
     */
    abstract fun getRootView(holder: T): View

    /**
     * 绑定视图元素
     */
    abstract fun bindHolder(holder: T)

    /**
     * 解绑时调用
     */
    @Suppress("UNUSED_PARAMETER")
    open fun onBindData(holder: T) = Unit

    final override fun getDefaultLayout(): Int {
        return layoutId
    }

    open fun buildView2(parent: ViewGroup): V {
        return super.buildView(parent) as V
    }

    final override fun buildView(parent: ViewGroup) = buildView2(parent)

    /**
     * Glide requests are scoped through the holder's root view, so they follow the lifecycle of
     * whatever hosts that view.
     */
    fun requestManager(model: T): RequestManager = Glide.with(getRootView(model))
}

/** Sets (or, with null, removes) the one text watcher the epoxy models keep on this field. */
fun EditText.bindTextChangeListener(listener: ((Editable?) -> Unit)?) = BaseEpoxyModel.bindTextChangeListener(this, listener)
