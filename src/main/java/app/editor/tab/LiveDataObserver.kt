/*
 * Routes each observed value to one of five handlers, picked by the integer type given at
 * construction. Each handler casts extra and value to the types it expects. Type 0 syncs a user
 * uuid into an EditorMainViewModel. Type 1 sorts and publishes a friend list. Type 2 reloads menu
 * items. Type 3 reacts to an account change in a parental password view model. Any other type
 * handles a verification-code result on a password-find fragment. Pairing a type with the wrong
 * extra or value throws ClassCastException on the first change.
 */
package app.editor.tab

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.meta.box.R
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import app.editor.MoreFeaturesViewModel
import friendlist.FriendListViewModel
import friendlist.LocalStatusMapper
import friendlist.NameSortKeyMapper
import kotlinx.coroutines.launch
import logging.Logger2
import app.parental.ParentalModelPasswordViewModel
import app.parental.getStoredString
import app.util6.ToastUtil2

/**
 * Observer shared by several screens; [type] selects what [extra] is and how the observed value is handled.
 */
class LiveDataObserver(val extra: Any?, val type: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (this.type) {
            0 -> {
                val editorMainViewModel = extra as EditorMainViewModel
                val value = value as MetaUserInfo
                val userUuid = editorMainViewModel.userUuidLiveData
                val oldUuid = value.uuid
                // Posts the uuid only when it differs from the current one, so a repeated user
                // emits nothing. postValue may be called from any thread and delivers on the main
                // thread.
                if (oldUuid != userUuid.getValue()) {
                    userUuid.postValue(oldUuid);
                    return;
                }
            }
            1 -> {
                val extra = extra as FriendListViewModel
                Logger2.info("kimlee friendsObserver observed data changed " + value)
                // Friends are ordered by LocalStatusMapper first, with NameSortKeyMapper breaking
                // ties. A new ArrayList is published, so observers receive a new list instance.
                // setValue must run on the main thread.
                extra.friends.setValue(
                    ArrayList(
                        (value as List<FriendInfo>).sortedWith(
                            compareBy(
                                LocalStatusMapper(),
                                NameSortKeyMapper()
                            )
                        )
                    )
                )
                // Called after the sorted list has been set.
                extra.refreshEmptyState()
            }
            2 -> {
                (extra as MoreFeaturesViewModel).loadMenuItems()
            }
            3 -> {
                val value = value as MetaUserInfo
                val extra = extra as ParentalModelPasswordViewModel
                val value2 = extra.repository.value
                val storedString = value2.getStoredString()
                // Continues when the stored string is null or non-empty. A stored string of length
                // zero skips the whole branch.
                if (storedString == null || storedString.length != 0) {
                    val uuid = value.uuid
                    // A new uuid resets onClick, so handleAccountChange runs again for the new
                    // account. For an unchanged uuid it runs only while onClick is false.
                    if (uuid != extra.lastUuid) {
                        extra.lastUuid = uuid
                        extra.onClick.set(false)
                    }
                    if (!extra.onClick.get()) {
                        extra.viewModelScope.launch {
                            extra.handleAccountChange()
                        }
                    }
                }
            }
            else -> {
                val extra = extra as AccountPasswordFindFragment
                val value = value as Boolean
                Logger2.debug("Account-PasswordFindFragment fetchCodeResultLiveData:$value")
                // On a failed fetch the timer is cancelled and then onFinish is called directly,
                // because CountDownTimer.cancel does not call onFinish itself.
                if (!value) {
                    ToastUtil2.showToastRes(R.string.account_fetch_code_failed)
                    val ct = extra.countDownTimer
                    if (ct != null) {
                        ct.cancel()
                    }
                    val findPasswordCountDownTimer = extra.countDownTimer
                    if (findPasswordCountDownTimer != null) {
                        findPasswordCountDownTimer.onFinish()
                    }
                }
                // Tracked for both outcomes, with isSuccess carrying the observed Boolean.
                EventTracker.trackWithPairs(
                    EventCatalog.P1,
                    Pair("isSuccess", value)
                )
            }
        }
    }
}
