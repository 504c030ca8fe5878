/*
 * Names the four analytics events the app can report, one constant each.
 */
package com.landavik.analytics

enum class AnalyticsKey {
    TRIP_DETAILS_OPEN,
    TRIP_DETAILS_CLOSE,
    CARD_TAP_CALL,
    CARD_TAP_EMAIL_TRIP
}
