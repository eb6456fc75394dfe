package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the customer-service configuration call.
 */
class MiscRepository(val metaApi: ApiService)
