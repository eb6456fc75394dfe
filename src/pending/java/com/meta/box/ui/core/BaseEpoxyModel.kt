package com.meta.box.ui.core

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.meta.box.R
import developer.items.c_2

/**
 * @param T 视图持有者类型
 * @param V 视图类型
 */
abstract class BaseEpoxyModel<T : Any, V : View>(@LayoutRes private val layoutId: Int) : EpoxyModel<Any>() {

    companion object {
        /**
         * 设置文本输入框监听器
         */
        fun bindTextChangeListener(text: EditText, listener: c_2?) {
            val wather = text.getTag(R.id.meta_epoxy_model_text_view_text_watcher) as? TextWatcher
            if (wather != null) {
                text.removeTextChangedListener(wather)
            }
            if (listener != null) {
                val newWather = TextWatcherAdapter(listener)
                text.addTextChangedListener(newWather)
                text.setTag(R.id.meta_epoxy_model_text_view_text_watcher, newWather)
            } else {
                text.setTag(R.id.meta_epoxy_model_text_view_text_watcher, null)
            }
        }
    }

    final override fun f(holder: Any) {
        val view = holder as V
        val innerHolder =
            findHolder(view)
                ?: createHolder(view)
        bindHolder(innerHolder)
    }

    final override fun t(holder: Any) {
        val view = holder as V
        val innerHolder = findHolder(view) ?: return
        onBindData(innerHolder)
    }

    /**
     * 查找视图对应的持有者对象
     */
    @Suppress("UNCHECKED_CAST")
    abstract fun findHolder(view: V): Any?

    /**
     * 创建视图持有者对象
     */
    abstract fun createHolder(view: V): Any

    /**
     * 通过视图对象获取根视图对象
     */
    abstract fun getRootView(holder: Any): View

    /**
     * 绑定视图元素
     */
    abstract fun bindHolder(holder: Any)

    /**
     * 解绑时调用
     */
    @Suppress("UNUSED_PARAMETER")
    open fun onBindData(holder: Any) = Unit

    final override fun i(): Int {
        return layoutId
    }

    open fun buildView2(parent: ViewGroup): V {
        return super.buildView(parent) as V
    }

    final override fun buildView(parent: ViewGroup) = buildView2(parent)

    fun requestManager(model: T): RequestManager = Glide.with(getRootView(model))
}
