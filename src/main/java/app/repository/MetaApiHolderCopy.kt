/*
 * Carries a single ApiService as the read-only metaApi property, nothing more.
 */
package app.repository

import app.api.ApiService

class MetaApiHolderCopy(
    val metaApi: ApiService
)
