/*
 * Declares the user-state contract. Each value can be read as a plain property, and many can also
 * be observed through LiveData or a StateFlow. Writes go through overloaded set functions, chosen
 * by argument type, or through named setters. Each session object is paired with a nullable change
 * callback. Profile, vehicle, feature, subscription, spot and photo data each have their own
 * setter.
 */
package com.pelderix.sdk.sos.model

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelderix.sdk.sos.adtsos.CrashSession
import com.pelderix.sdk.sos.adtsos.InAppChatSession
import com.pelderix.sdk.sos.adtsos.VideoSession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface ADTUser {
    val pendingEmail: String?
    fun set(userEmail: String?)
    val userEmailSyncModel: EmailSyncModel?
    fun set(userEmailSyncModel: EmailSyncModel?)
    val kochavaId: String?
    val analyticsAccountID: String?
    fun set(preferences: Preferences?)
    val preferences: Preferences?
    val userEmail: String?
    val vehicles: List<VehicleModel>
    fun set(features: List<FeaturesType>)
    val features: List<FeaturesType>
    /**
     * The capability flags are Boolean?, so null is a third state that callers must handle
     * separately from false.
     */
    val canDoCrashDetection: Boolean?
    val canDoVoice: Boolean?
    val canDoVideo: Boolean?
    val canDoRoadSide: Boolean?
    val canDoTrackMe: Boolean?
    var canDoBLEButton: Boolean?
    val userProfile: UserProfile?
    fun set(userProfile: UserProfile)
    val profilePicture: Bitmap?
    var subscriptionSummaryList: List<SubscriptionSummary>?
    fun setUserVehicles(vehicles: List<VehicleModel>)
    val membershipPhotoUpdatedFlow: MutableStateFlow<List<String>>
    fun getMembershipPhoto(photoId: String): String?
    fun setMembershipPhotos(membershipPhotos: List<ProfilePhoto>)
    fun setSubscriptionSummary(value: List<SubscriptionSummary>)
    val roadsideAssistanceStatus: RoadSideAssistanceStatus?
    fun setRoadsideAssistanceStatusResponse(roadsideAssistanceStatusResponse: RoadSideAssistanceStatus?)
    val productId: String?
    fun setProductID(productID: String)
    fun setMonitoredSpot(spotList: List<Spot>)
    val monitoredSpotsFlow: StateFlow<List<Spot>>
    fun getMonitoredSpots(): List<Spot>
    fun set(profilePicture: Bitmap?)
    fun set(crashSession: CrashSession?)
    fun set(videoSession: VideoSession?)
    fun set(inAppChatSession: InAppChatSession?)
    var liveCanDoCrashDetection: MutableLiveData<Boolean?>
    var liveCanDoVideo: MutableLiveData<Boolean?>
    var liveCanDoBLEButton: MutableLiveData<Boolean?>
    /**
     * Unlike the LiveData flags, these StateFlows hold a non-null Boolean and always have a
     * current value, so they cannot express null.
     */
    var canDoBLEStream: MutableStateFlow<Boolean>
    var canDoCrashStream: MutableStateFlow<Boolean>
    val crashSession: CrashSession?
    var videoSession: VideoSession?
    var inAppChatSession: InAppChatSession?
    var onCrashSessionChanged: ((CrashSession?) -> Unit)?
    var onVideoSessionChanged: ((VideoSession?) -> Unit)?
    var onInAppChatSessionChanged: ((InAppChatSession?) -> Unit)?
    val liveUserEmail: LiveData<String>
    val liveUserEmailSyncModel: LiveData<EmailSyncModel>
    val liveUserEmailVerificationDate: LiveData<String>
    val liveAnalyticsAccountID: LiveData<String>
    val livePendingEmail: LiveData<String>
    val liveVehicles: LiveData<List<VehicleModel>>
    val liveCanDoVoice: LiveData<Boolean?>
    val liveCanDoTrackMe: LiveData<Boolean?>
    val liveCanDoRoadSideAssistance: MutableLiveData<Boolean?>
    val liveProfile: LiveData<UserProfile>
    val liveProfilePhoto: LiveData<Bitmap>
    val userEmailVerificationDate: String?
}
