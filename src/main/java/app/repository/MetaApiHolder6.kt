/*
 * Holds an ApiService, exposed publicly as metaApi for callers.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder6(
    val metaApi: ApiService,
)
