package com.landavik.booking.trip

/**
 * The trip the booking flow is following.
 */
class ActiveTrip(
    private val id: TripId,
    private val publicOrderId: String,
    private val deliveryCompanyInformation: DeliveryCompanyInformation
) {
    fun id(): TripId = id

    fun publicOrderId(): String = publicOrderId

    fun deliveryCompanyInformation(): DeliveryCompanyInformation = deliveryCompanyInformation

    /**
     * The taxi company that drives the trip.
     */
    class DeliveryCompanyInformation(val companyPhoneNumber: String)
}
