package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the privilege, balance, dress-up and ad-free calls.
 */
class UserPrivilegeRepository(val metaApi: ApiService)
