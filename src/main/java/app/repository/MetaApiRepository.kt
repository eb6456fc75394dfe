/*
 * Holds the API service so that callers can reach its endpoints.
 */
package app.repository

import app.api.ApiService

class MetaApiRepository(val metaApi: ApiService)
