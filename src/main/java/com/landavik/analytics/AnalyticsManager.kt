package com.landavik.analytics

import timber.log.Timber

/**
 * The analytics service is not part of this code: events are recorded through Timber.
 */
object AnalyticsManager {
    @JvmStatic
    fun track(key: AnalyticsKey) {
        Timber.tag("Analytics").i(key.name)
    }
}
