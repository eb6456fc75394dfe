/*
 * Holds an ApiService instance, exposed through the public metaApi property.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder10(val metaApi: ApiService)
