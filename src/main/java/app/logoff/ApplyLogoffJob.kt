/*
 * Collects the applyLogoff flow into ApplyLogoffCollector, suspending until the flow completes.
 */
package app.logoff

suspend fun LogoffViewModel.applyLogoffJob() { metaRepository.applyLogoff().collect(ApplyLogoffCollector(this)) }
