package listeners

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import circle.CircleHomepageViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView
import jsbridge.JsBridgeHelper
import kotlinx.coroutines.launch

/*
 * Branches of ChangeHandler that nothing in the app creates: type 0 repeats zxing-lite's own
 * scan-result observer (its fields are private to the library), and types 1, 3 and the rest belong
 * to classes that hold their own observers. Kept here, out of the build, so that the used branch
 * of ChangeHandler compiles; see README.
 */
class ChangeHandlerUncalled(val obj: Any?, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (obj as com.king.zxing.b).let {
                    val rawResult = value as Result?
                    if (rawResult != null) {
                        synchronized(it) {
                            // l is set under the lock before handling, so a second result finds it
                            // true and is skipped.
                            if (!it.l && it.k) {
                                it.l = true
                                it.o?.b()
                                // 只针对二维码进行处理
                                if (rawResult.d == BarcodeFormat.QR_CODE && it.a &&
                                    it.t + 100L < System.currentTimeMillis()
                                ) {
                                    val resultPoints: Array<out ResultPoint>? = rawResult.c
                                    if (resultPoints != null && resultPoints.size >= 2) {
                                        // Takes the largest pairwise distance among the first
                                        // three points. For example, (0,0), (30,0), (0,40) give
                                        // 50. With two points it is just their distance.
                                        var distance =
                                            ResultPoint.a(resultPoints[0], resultPoints[1])
                                        if (resultPoints.size >= 3) {
                                            val a = ResultPoint.a(resultPoints[1], resultPoints[2])
                                            val b = ResultPoint.a(resultPoints[0], resultPoints[2])
                                            distance = Math.max(Math.max(distance, a), b)
                                        }
                                        // When b returns true, the result is not passed on to e.
                                        if (it.b(distance.toInt(), rawResult)) return
                                    }
                                }

                                it.e(rawResult)
                            }
                        }
                    } else {
                        // A null result goes to n?.b0() instead.
                        it.n?.b0()
                    }
                }
            }

            1 -> {
                (obj as CircleHomepageViewModel).let {
                    val userInfo = it.homepageInfo.value
                    if (userInfo != null && !it.accountInteractor.isCurrentUser(it.userId)) {
                        val isLike = it.friendInteractor.isFollowing(it.userId)
                        // The count changes only when the cached follow state differs from the
                        // interactor's, and it never drops below 0.
                        if (userInfo.isLike != isLike) {
                            if (isLike) {
                                userInfo.fansCount += 1
                            } else {
                                val fansCount = userInfo.fansCount - 1
                                userInfo.fansCount = if (fansCount < 0) 0L else fansCount
                            }
                            // postValue lets this run off the main thread.
                            it.followStateChanged.postValue(Pair(true, null))
                        }
                    }
                }
            }

            3 -> MgsExpandFriendTabView.updateFriendList(obj as MgsExpandFriendTabView, value as List<*>?)

            else -> {
                (obj as JsBridgeHelper).let { helper ->
                    helper.lifecycleOwner.lifecycleScope.launch {
                        helper.refreshUserPrivilege()
                    }
                }
            }
        }
    }
}
