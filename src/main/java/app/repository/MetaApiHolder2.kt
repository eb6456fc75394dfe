/*
 * Holds one ApiService and exposes it read-only as metaApi.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder2(
    val metaApi: ApiService
)
