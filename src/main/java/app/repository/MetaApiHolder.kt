/*
 * Holds an ApiService so callers reach its endpoints through metaApi.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder(val metaApi: ApiService)
