/*
 * Checks the config the running application holds against production endpoints, key and identity
 * values. It also checks that a config built after the test-lab system setting is written as true
 * switches to development endpoints and key.
 */
package com.landavik.application

import android.provider.Settings
import com.landavik.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidAppConfigTest {
    private val app = RuntimeEnvironment.getApplication() as LandavikApplication

    @Test
    fun runningAppAnswersProductionSettings() {
        val config = app.appConfig
        assertTrue(config.useProductionApi())
        assertEquals("http://localhost/api/", config.clientApiBaseUrl)
        assertEquals("http://localhost/core/", config.coreClientApiBaseUrl)
        assertEquals("production-api-key", config.clientApiKey)
        assertEquals("5650/3.15.0", config.applicationVersion)
        assertEquals(BuildConfig.FLAVOR, config.brand)
        assertEquals(BuildConfig.APPLICATION_ID, config.applicationId)
        assertEquals("Taxi booking", config.appName)
        assertEquals("http://localhost/legal/en/Taxi", config.legalUrl)
        // The device id is compared with the secure ANDROID_ID setting read the same way, not with
        // a fixed value.
        assertEquals(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID), config.uniqueDeviceId)
    }

    @Test
    fun testLabRunAnswersDevelopmentSettings() {
        // The flag is written before a new config is built here. The config the app already holds
        // is not used in this test.
        Settings.System.putString(app.contentResolver, "firebase.test.lab", "true")
        val config = AndroidAppConfig(app, "device")
        assertFalse(config.useProductionApi())
        assertEquals("http://localhost/dev/api/", config.clientApiBaseUrl)
        assertEquals("http://localhost/dev/core/", config.coreClientApiBaseUrl)
        assertEquals("development-api-key", config.clientApiKey)
    }
}
