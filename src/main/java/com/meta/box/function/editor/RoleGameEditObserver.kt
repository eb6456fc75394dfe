/*
 * Observes RoleGameToEdit updates. For status "2" only, it starts RoleGameTryOnCoroutine with the
 * host activity and nav host fragment once the activity is resumed, and it ignores every other
 * status.
 */
package com.meta.box.function.editor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.meta.box.ui.main.MainActivity
import logging.Logger2

class RoleGameEditObserver(fragment: NavHostFragment, activity: MainActivity)
    : Observer<RoleGameToEdit> {

    /**
     * These are held as base types, while the constructor fixes them to the main activity and its
     * nav host.
     */
    private val mActivity: FragmentActivity = activity
    private val mFragment: Fragment = fragment

    override fun onChanged(roleGameToEdit: RoleGameToEdit) {
        val activity = mActivity
        val fragment = mFragment
        // 状态 "2"：由游戏进程请求在主进程打开角色编辑
        if (roleGameToEdit.status == "2") {
            Logger2.d("从游戏进程打开主进程的角色编辑游戏")
            // The block waits until the activity is at least resumed, so an update arriving in the
            // background runs on return.
            activity.lifecycleScope.launchWhenResumed {
                RoleGameTryOnCoroutine(activity, roleGameToEdit, fragment).run()
            }
        }
    }
}
