/*
 * Ties the download floating ball to activity and fragment lifecycles. Only MainActivity gets the
 * ball attached, and it gets fragment callbacks registered on creation; both are undone on
 * destruction. Every resumed activity is stored weakly as the current one and its ball, if any, is
 * moved to the saved position. Resumed fragments then hide or show the ball by page name.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseFragment
import app.util6.ActivityLifecycleAdapter
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import timber.log.Timber
import java.lang.ref.WeakReference

class DownloadFloatingBallCallbacks(
    private val floatingBallManager: GameDownloadFloatingBallInteractor
) : ActivityLifecycleAdapter() {
    /**
     * A single instance is kept so the exact object registered in onActivityCreated can be
     * unregistered in onActivityDestroyed.
     */
    private val fragmentCallbacks = FragmentVisibilityCallbacks(floatingBallManager)

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		if (activity !is MainActivity) {
			return
		}
		// The true flag makes the callbacks recursive, so resumed child fragments also change the
		// ball's visibility.
		activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
		floatingBallManager.addTo(activity)
	}

	override fun onActivityDestroyed(activity: Activity) {
		if (activity !is MainActivity) {
			return
		}
		activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
		floatingBallManager.removeFloatingBall(activity)
	}

	override fun onActivityResumed(activity: Activity) {
		// Held weakly so storing the current activity does not keep a finished activity in memory.
		floatingBallManager.currentActivity = WeakReference(activity)
		val floatingBall = floatingBallManager.getFloatingBall(activity)
		floatingBall?.updatePosition(floatingBallManager.getBallPosition().x, floatingBallManager.getBallPosition().y, false)
	}

	private class FragmentVisibilityCallbacks(
		private val floatingBallManager: GameDownloadFloatingBallInteractor
	) : FragmentManager.FragmentLifecycleCallbacks() {
		override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
			super.onFragmentResumed(fm, f)
			// Only BaseFragment pages that are not excluded from observers affect the ball; other
			// fragments leave its visibility as it was.
			if (f !is BaseFragment) {
				return
			}
			if (f.isExcludedFromObservers()) {
				return
			}
			Timber.tag("DFBInteractor")
				.d("onFragmentResumed:%s", f.getPageName())
			// The two listed page names hide the ball; every other qualifying page shows it again,
			// so moving between pages flips it back and forth.
			val shouldHide = f.getPageName() == "首页" || f.getPageName() == "首页推荐Tab"
			if (shouldHide) {
				val floatingBall = floatingBallManager.getFloatingBall(f.requireActivity())
				floatingBall?.setVisibilityAnimatedPartial(false)
			} else {
				val floatingBall = floatingBallManager.getFloatingBall(f.requireActivity())
				floatingBall?.setVisibilityAnimatedPartial(true)
			}
		}
	}
}
