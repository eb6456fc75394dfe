/*
 * Holds an ApiService so callers can reach it as metaApi.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder5(val metaApi: ApiService)
