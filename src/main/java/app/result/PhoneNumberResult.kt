/*
 * Carries the phone number for a successful phone-code login.
 */
package app.result

class PhoneNumberResult(val phoneNumber: String) : StatefulBase(LoginResultType.SuccessPhoneCode)
