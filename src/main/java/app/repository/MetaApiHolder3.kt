/*
 * Holds one API service reference, exposed to callers as metaApi.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder3(
    val metaApi: ApiService,
)
