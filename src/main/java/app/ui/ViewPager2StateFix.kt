/*
 * Clears ViewPager2 state that would restore FragmentStateAdapter pages the FragmentManager can no
 * longer find. restoreState uses either a SavedState object or the ViewPager2's own pending fields
 * and reads the current item and adapter state through reflection. At the first f# key whose
 * fragment lookup throws, it writes NO_POSITION and null back. The reflected class and fields are
 * looked up once, kept in the object's properties and shared by every call. tryRestoreState logs
 * any thrown error and reports it as false, and setAdapterWithStateFix runs that check before
 * assigning the adapter.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import logging.Logger2
import java.lang.reflect.Field

object ViewPager2StateFix {
    /**
     * 检查并修复 viewPager2 的待恢复状态, 做了修复时返回 true.
     * 处理过程中的异常只记录日志, 按 false 处理.
     */
    fun tryRestoreState(viewPager2: ViewPager2, adapter: RecyclerView.Adapter<*>?, savedState: View.BaseSavedState?): Boolean {
        // Errors raised through error() in restoreState, and any reflection or parsing exception,
        // end up in this result instead of propagating.
        val result = kotlin.runCatching {
            restoreState(viewPager2, adapter, savedState)
        }
        result.exceptionOrNull()?.let {
            Logger2.d("anxinfix checkSaveStateInvalid fix failed, error:$it")
        }
        // A failed result counts as false.
        val changed = result.getOrDefault(false) as Boolean
        Logger2.i("anxinfix checkSaveStateInvalid:$changed")
        return changed
    }

    /**
     * Reflection handles that are resolved lazily, each looked up once and then reused by all
     * later calls.
     */
    var savedStateClass: Class<*>? = null
    var adapterStateField: Field? = null
    var currentItemField: Field? = null
    var pendingAdapterStateField: Field? = null
    var pendingCurrentItemField: Field? = null
    var fragmentManagerField: Field? = null

    // savedState 不为空时读取其中的 adapterState/currentItem, 否则读取 viewPager2 的待恢复状态.
    // 若 adapterState 中有 fragmentManager 取不到的 fragment, 则清空这两项状态并返回 true.
    fun restoreState(viewPager2: ViewPager2, adapter: RecyclerView.Adapter<*>?, savedState: View.BaseSavedState?): Boolean {
        // Without a FragmentStateAdapter there is no fragment manager to check against, so the
        // method returns false.
        adapter ?: return false
        if (adapter !is FragmentStateAdapter) {
            return false
        }
        val adapterStateField: Field?
        val currentItemField: Field?
        val thisRef: Any?
        if (savedState != null) {
            if (savedStateClass == null) {
                // The nested SavedState class is found by name. A lookup failure becomes an
                // exception through error(), which tryRestoreState catches.
                val result = kotlin.runCatching { Class.forName("androidx.viewpager2.widget.ViewPager2\$SavedState") }
                result.exceptionOrNull()?.let {
                    error("not found ViewPager2.SavedState ${savedState.javaClass}, error:$it")
                }
                savedStateClass = result.getOrThrow()
            }
            val savedStateClass = savedStateClass

            if (savedStateClass?.isInstance(savedState) != true) {
                // ViewPager2.SavedState 不是期望的类型, 不处理
                return false
            }
            if (this.adapterStateField == null) {
                this.adapterStateField = savedStateClass?.let {
                    kotlin.runCatching {
                        it.getDeclaredField("mAdapterState").apply {
                            isAccessible = true
                        }
                    }.getOrElse {
                        error("mAdapterState not fount in $savedStateClass with $savedState")
                    }
                }
            }

            if (this.currentItemField == null) {
                this.currentItemField = savedStateClass?.let {
                    kotlin.runCatching {
                        it.getDeclaredField("mCurrentItem").apply {
                            isAccessible = true
                        }
                    }.getOrElse {
                        error("mAdapterState not fount in $savedStateClass with $savedState")
                    }
                }
            }
            // From here on, the locals hold the chosen field pair, and thisRef is the object they
            // are read from and written to.
            adapterStateField = this.adapterStateField
            currentItemField = this.currentItemField
            thisRef = savedState
        } else {
            // Without a saved state, the check targets the state ViewPager2 holds as pending.
            // setAdapterWithStateFix inspects it before the adapter is assigned.
            if (pendingAdapterStateField == null) {
                pendingAdapterStateField = kotlin.runCatching {
                    ViewPager2::class.java.getDeclaredField("mPendingAdapterState").apply {
                        isAccessible = true
                    }
                }.getOrElse {
                    error("mPendingAdapterState not found in $viewPager2")
                }
            }

            if (pendingCurrentItemField == null) {
                pendingCurrentItemField = kotlin.runCatching {
                    ViewPager2::class.java.getDeclaredField("mPendingCurrentItem").apply {
                        isAccessible = true
                    }
                }.getOrElse {
                    error("mPendingCurrentItem not found in ViewPager2 $viewPager2, error$it")
                }
            }

            adapterStateField = pendingAdapterStateField
            currentItemField = pendingCurrentItemField
            thisRef = viewPager2
        }

        Logger2.i("anxinfix resolved  $adapterStateField, $currentItemField, $thisRef")
        if (adapterStateField == null || currentItemField == null) {
            return false
        }
        val currentItem = currentItemField.runCatching { getInt(thisRef) }.getOrNull() ?: kotlin.run {
            error("currentItem is null, $thisRef ${currentItemField.name}")
        }
        val adapterState = adapterStateField.runCatching {
            get(thisRef) as Parcelable?
        }.getOrElse {
            error("adapter state get fail, error$it $thisRef ${adapterStateField.name}")
        }

        Logger2.i("anxinfix currentItem:$currentItem, adapterState:$adapterState")

        // NO_POSITION means there is no pending page. It is also the value written by a fix, so a
        // repeated call after a fix returns false here.
        if (currentItem == RecyclerView.NO_POSITION) {
            return false
        }
        // A null adapter state, or one that is not a Bundle, is left alone and the method returns
        // false.
        if (adapterState is Bundle) {
            if (fragmentManagerField == null) {
                fragmentManagerField = kotlin.runCatching {
                    FragmentStateAdapter::class.java.getDeclaredField("mFragmentManager").apply {
                        isAccessible = true
                    }
                }.getOrElse {
                    error("mFragmentManager not found in FragmentStateAdapter $adapter, error$it")
                }
            }
            val fragmentManager = (fragmentManagerField ?: error("fragmentManager is null in FragmentStateAdapter $adapter")).runCatching {
                get(adapter) as FragmentManager
            }.getOrElse {
                error("fragmentManager get failed, error$it")
            }

            adapterState.apply {
                // Gives the Bundle the adapter's class loader when it has none, so its contents
                // can be unparcelled for keySet and getFragment.
                if (classLoader == null) {
                    classLoader = adapter.javaClass.classLoader
                }
            }.run {
                // Only keys of the form f#<id> are checked, and a bare f# is skipped. For example,
                // key f#7 gives item id 7.
                keySet().forEach { key: String ->
                    if (!key.startsWith("f#") || key.length <= "f#".length)
                        return@forEach
                    kotlin.runCatching {
                        // A throw from getFragment marks this entry as one whose fragment cannot
                        // be found.
                        fragmentManager.getFragment(this, key)
                    }.getOrElse {
                        // A non-numeric id such as f#x throws here, outside any runCatching, and
                        // ends in tryRestoreState as false.
                        val itemId = key.substring("f#".length).toLong()
                        val who = getString(key)
                        Logger2.d("anxinfix fragmentManager state invalid not found itemId:$itemId, who:$who, key:$key, in $fragmentManager")
                        // 取不到对应的 fragment 时, 重置 currentItem 与 adapterState
                        val setPendingCurrentItemResult = kotlin.runCatching {
                            currentItemField.run {
                                setInt(thisRef, RecyclerView.NO_POSITION)
                            }
                        }
                        val setPendingAdapterStateResult = kotlin.runCatching {
                            adapterStateField.run {
                                set(thisRef, null)
                            }
                        }
                        // The fix counts if at least one of the two writes succeeded; only a
                        // double failure throws.
                        if (setPendingAdapterStateResult.isFailure && setPendingCurrentItemResult.isFailure) {
                            error("fix fail, ${setPendingAdapterStateResult.toString()} ${setPendingCurrentItemResult.toString()}")
                        }

                        Logger2.i("anxinfix fix viewpager2 setAdapter succeed, setPendingAdapterStateResult:${setPendingAdapterStateResult.toString()}, setPendingCurrentItemResult:${setPendingCurrentItemResult.toString()}")
                        // Returns from restoreState itself at the first bad key, because forEach
                        // is inline.
                        return true
                    }
                }
            }
            return false
        }
        return false
    }

    fun setAdapterWithStateFix(viewPager2: ViewPager2, adapter: RecyclerView.Adapter<*>?) {
        // Runs before the adapter is assigned, while the pending state is still held and can be
        // cleared. The returned flag is ignored.
        tryRestoreState(viewPager2, adapter, null)
        viewPager2.adapter = adapter
    }

}
