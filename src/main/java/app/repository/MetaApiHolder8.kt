/*
 * Holds an ApiService under the name metaApi and adds no other behaviour.
 */
package app.repository

import app.api.ApiService

class MetaApiHolder8(val metaApi: ApiService)
