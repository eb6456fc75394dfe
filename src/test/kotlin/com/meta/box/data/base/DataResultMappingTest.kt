package com.meta.box.data.base

import app.data.api.MetaApiService
import app.di2.DatabaseException
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import java.net.ConnectException

/**
 * The envelope's mapping to DataResult (DataSource.getDataResult) through the app's MetaApiService: an envelope of
 * code 200 without data is a success that holds nothing; a call the backend cannot be reached for is an error with
 * the failure's readable message (ApiNetError). One app start per process, so both cases in one method, in turn.
 */
@RunWith(AppTestRunner::class)
class DataResultMappingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun emptyEnvelopeAndUnreachableBackend() {
        val api = GlobalContext.get().get<MetaApiService>()
        // No disaster notice in force (the data's "disaster" is null).
        val empty = runBlocking { api.fetchDisaster().first() }
        assertTrue(empty.isSuccess)
        assertFalse(empty.succeeded)

        AppStart.server!!.shutdown()
        val failed = runBlocking { api.fetchDisaster().first() }
        assertEquals(DataResult.Status.ERROR, failed.status)
        // The client's timing interceptor wraps the transport's failure (DatabaseException); the message tells the failure itself.
        val cause = (failed.throwable as DatabaseException).cause
        assertTrue(cause is ConnectException)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.api_error_net_unknown, cause.toString()), failed.message)
    }
}
