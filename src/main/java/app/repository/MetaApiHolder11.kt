/*
 * Holds the ApiService instance as a public, read-only property.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder11(val metaApi: ApiService)
