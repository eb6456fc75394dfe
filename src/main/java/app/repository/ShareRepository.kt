package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the share and LeCoin-help calls.
 */
class ShareRepository(val metaApi: ApiService)
