/*
 * Only exposes the given ApiService as a public read-only property.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder4(val metaApi: ApiService)
