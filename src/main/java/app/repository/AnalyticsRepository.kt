package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the ad analytics report.
 */
class AnalyticsRepository(val metaApi: ApiService)
