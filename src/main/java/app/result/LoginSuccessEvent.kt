/*
 * Event with the user info, tagged SuccessLogin via StatefulBase.
 */
package app.result

import com.meta.box.data.model.MetaUserInfo

class LoginSuccessEvent(val userInfo: MetaUserInfo) :  StatefulBase(LoginResultType.SuccessLogin)
