/*
 * Requests a logoff SMS code for the current phone; a null or empty number sets the status false
 * without calling the repository.
 */
package app.logoff

suspend fun LogoffViewModel.fetchPhoneSmsCodeJob() {
    val phone = currentPhoneNumber()
    if (phone.isNullOrEmpty()) { mutableLogoffStatus.value = false } else { metaRepository.getLogoffSmsCode(phone).collect(FetchPhoneSmsCodeCollector(this)) }
}
