/*
 * Login-failed event carrying a message, tagged Failed via StatefulBase.
 */
package app.result

class LoginFailedEvent(val message: String) : StatefulBase(LoginResultType.Failed)
