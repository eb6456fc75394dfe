/*
 * Only holds an ApiService, exposed publicly as metaApi.
 */
package app.repository

import app.api.ApiService

internal class MetaApiHolder9(val metaApi: ApiService)
