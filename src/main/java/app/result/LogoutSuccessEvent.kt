/*
 * Event with the user info, tagged SuccessLogout via StatefulBase.
 */
package app.result

import com.meta.box.data.model.MetaUserInfo

class LogoutSuccessEvent(val userInfo: MetaUserInfo):  StatefulBase(LoginResultType.SuccessLogout)
