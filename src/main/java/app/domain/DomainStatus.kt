package app.domain

import com.meta.box.BuildConfig

/**
 * The environment dynamic domains are looked up in; configUrls are the hosts that serve the
 * domain config (DomainFetcher posts to "<host>/domain/getList"), on the app's backend. Its name
 * is also the key the config is saved under. NotWork turns dynamic domains off.
 */
enum class DomainStatus(val configUrls: List<String>) {
    ONLINE(listOf(BuildConfig.BASE_URL.trimEnd('/'))),
    PRE(listOf(BuildConfig.BASE_URL.trimEnd('/'))),
    NotWork(emptyList()),
}
