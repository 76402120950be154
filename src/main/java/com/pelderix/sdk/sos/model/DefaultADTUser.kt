/*
 * DefaultADTUser keeps a user's state in two places: profile, email, analytics ID, picture,
 * membership photos and monitored spots are read from and saved to the Repository, while sessions,
 * features, subscriptions, vehicles, roadside status and preferences are held in memory only. Most
 * setters compare the new value with the current one and write only when it differs. The profile,
 * picture and email setters then call onEventUpdated whether or not anything changed. Feature,
 * membership-photo and spot updates are also pushed to LiveData or StateFlow observers from
 * GlobalScope coroutines, so those observers are updated after the setter returns.
 */
package com.pelderix.sdk.sos.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelderix.sdk.sos.adtsos.CrashSession
import com.pelderix.sdk.sos.adtsos.InAppChatSession
import com.pelderix.sdk.sos.adtsos.VideoSession
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.getCurrentTimeGMT
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DefaultADTUser(var repository: Repository, private var onEventUpdated: (() -> Unit)? = null) : ADTUser {

    /**
     * The callback fires only for a non-null value that is not equal to the previous one. Setting
     * the same session twice notifies once, and setting null clears the session without any
     * notification.
     */
    override var crashSession: CrashSession? by Delegates.observable(null) { _, oldValue: CrashSession?, newValue: CrashSession? ->
        if (newValue != null && oldValue != newValue) {
            onCrashSessionChanged?.invoke(newValue)
        }
    }

    override var videoSession: VideoSession? by Delegates.observable(null) { _, oldValue: VideoSession?, newValue: VideoSession? ->
        if (newValue != null && oldValue != newValue) {
            onVideoSessionChanged?.invoke(newValue)
        }
    }

    override var inAppChatSession: InAppChatSession? by Delegates.observable(null) { _, oldValue: InAppChatSession?, newValue: InAppChatSession? ->
        if (newValue != null && oldValue != newValue) {
            onInAppChatSessionChanged?.invoke(newValue)
        }
    }

    /**
     * These callbacks are read when a session is assigned, so one registered after a session was
     * set does not receive that session.
     */
    override var onCrashSessionChanged: ((CrashSession?) -> Unit)? = null
    override var onVideoSessionChanged: ((VideoSession?) -> Unit)? = null
    override var onInAppChatSessionChanged: ((InAppChatSession?) -> Unit)? = null

    override var productId: String? = null

    override val userProfile: UserProfile?
        get() = repository.getUserProfile()

    override val profilePicture: Bitmap?
        get() = repository.getProfilePicture()

    override val membershipPhotoUpdatedFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    override fun getMembershipPhoto(photoId: String): String? {
        return repository.getMembershipPhoto(photoId)
    }

    override val liveProfile: LiveData<UserProfile>
        get() = repository.getLiveUserProfile()

    /**
     * The comparison is against the profile currently in the repository. An equal profile is not
     * saved again, but onEventUpdated still runs.
     */
    override fun set(userProfile: UserProfile) {
        if (this.userProfile != userProfile) {
            this.repository.saveUserProfile(userProfile)
        }
        onEventUpdated?.invoke()
    }

    override fun set(session: CrashSession?) {
        crashSession = session
    }

    override fun set(session: VideoSession?) {
        videoSession = session
    }

    override fun set(session: InAppChatSession?) {
        inAppChatSession = session
    }

    /**
     * The last-updated timestamp is saved before the picture itself, and only when the new bitmap
     * differs from the stored one. A null bitmap is also passed to saveProfilePicture.
     */
    override fun set(bitmap: Bitmap?) {
        if (bitmap != profilePicture) {
            repository.saveProfilePictureLastUpdatedDate(
                getCurrentTimeGMT("EEE, d MMM yyyy HH:mm:ss z")
            )
            repository.saveProfilePicture(bitmap)
        }
        onEventUpdated?.invoke()
    }

    /**
     * The photos are saved every time. Observers receive only the list of photo IDs, emitted on an
     * IO coroutine. Because a StateFlow skips values equal to its current one, emitting the same
     * IDs again produces no new collection.
     */
    override fun setMembershipPhotos(membershipPhotos: List<ProfilePhoto>) {
        repository.saveMembershipPhotos(membershipPhotos)
        GlobalScope.launch(Dispatchers.IO) {
            membershipPhotoUpdatedFlow.emit(membershipPhotos.map { it.photoId })
        }
    }

    override val kochavaId: String?
        get() = repository.getKochavaId()

    override val userEmailSyncModel: EmailSyncModel?
        get() = repository.getEmailSyncModel()

    override val liveUserEmailSyncModel: LiveData<EmailSyncModel>
        get() = repository.getLiveEmailSyncModel()

    override val analyticsAccountID: String?
        get() = repository.getAnalyticsAccountID()

    override val liveAnalyticsAccountID: LiveData<String>
        get() = repository.getLiveAnalyticsAccountID()

    override val liveProfilePhoto: LiveData<Bitmap>
        get() = repository.getLiveProfilePicture()


    /**
     * Email, verification date and pending email are each saved separately, followed by the whole
     * model. A null model writes null to all four.
     */
    override fun set(model: EmailSyncModel?) {
        if (userEmailSyncModel != model) {
            repository.saveUserEmail(model?.email)
            repository.saveUserEmailVerificationDate(model?.validated)
            repository.savePendingEmail(model?.pendingEmail)
            repository.saveEmailSyncModel(model)
        }
        onEventUpdated?.invoke()
    }

    /**
     * The ID is saved unconditionally, and onEventUpdated is not called.
     */
    override fun set(accountID: String?) {
        repository.saveAnalyticsAccountID(accountID)
    }

    override val userEmail: String?
        get() = repository.getUserEmail()

    override val pendingEmail: String?
        get() = repository.getPendingEmail()

    override val userEmailVerificationDate: String?
        get() = repository.getUserEmailVerificationDate()

    override val liveUserEmail: LiveData<String>
        get() = repository.getLiveEmail()

    override val livePendingEmail: LiveData<String>
        get() = repository.getLivePendingEmail()

    override val liveUserEmailVerificationDate: LiveData<String>
        get() = repository.getLiveEmailVerificationDate()

    override var features: List<FeaturesType> = listOf()

    override var subscriptionSummaryList: List<SubscriptionSummary>? = null

    override var canDoBLEButton: Boolean? = null
    override var canDoCrashDetection: Boolean? = null
    override var canDoRoadSide: Boolean? = null
    override var canDoVideo: Boolean? = null
    override var canDoTrackMe: Boolean? = null
    override var canDoVoice: Boolean? = null

    /**
     * Values are posted with postValue, so observers see them on the main thread some time after
     * set(features) finishes.
     */
    override var liveCanDoBLEButton: MutableLiveData<Boolean?> = MutableLiveData()
    override var liveCanDoCrashDetection: MutableLiveData<Boolean?> = MutableLiveData()
    override val liveCanDoRoadSideAssistance: MutableLiveData<Boolean?> = MutableLiveData()
    override var canDoCrashStream: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override var canDoBLEStream: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * All the work runs on an IO coroutine, so the canDo fields still hold their old values when
     * this method returns. Crash, roadside and video are recomputed only while their
     * ADTFeatureFlags switch is on; otherwise they keep their previous value, which starts as
     * null. For example, with crashDetection on and a list containing only TRACK_ME, canDoTrackMe
     * becomes true, while canDoCrashDetection and canDoBLEButton become false, and both streams
     * emit false.
     */
    override fun set(features: List<FeaturesType>) {
        GlobalScope.launch(Dispatchers.IO) {
            this@DefaultADTUser.features = features
            canDoTrackMe = features.contains(FeaturesType.TRACK_ME)
            canDoVoice = features.contains(FeaturesType.VOICE_ACTIVATION)
            canDoBLEButton = features.contains(FeaturesType.BLUETOOTH_DEVICE)

            if(ADTFeatureFlags.crashDetection){
                canDoCrashDetection = features.contains(FeaturesType.CRASH_DETECTION)
                liveCanDoCrashDetection.postValue(canDoCrashDetection)
                // The comparison with true turns a null or false flag into false for the non-null
                // stream.
                canDoCrashStream.emit(canDoCrashDetection == true)
            }
            if(ADTFeatureFlags.roadside){
                canDoRoadSide = features.contains(FeaturesType.ROADSIDE_ASSISTANCE)
                liveCanDoRoadSideAssistance.postValue(canDoRoadSide)
            }
            if(ADTFeatureFlags.video){
                canDoVideo = features.contains(FeaturesType.VIDEO_CONFERENCE)
                liveCanDoVideo.postValue(canDoVideo)
            }
            liveCanDoTrackMe.postValue(canDoTrackMe)
            liveCanDoVoice.postValue(canDoVoice)
            liveCanDoBLEButton.postValue(canDoBLEButton)
            canDoBLEStream.emit(canDoBLEButton == true)
        }
    }

    override fun setSubscriptionSummary(subscriptionSummary: List<SubscriptionSummary>) {
        if (subscriptionSummary != subscriptionSummaryList) {
            this.subscriptionSummaryList = subscriptionSummary
        }
    }

    override fun getMonitoredSpots(): List<Spot> {
        return repository.getMonitoredSpots()
    }

    /**
     * The method returns early when the list equals the repository copy. Otherwise it saves the
     * list and then emits it on a Default-dispatcher coroutine.
     */
    override fun setMonitoredSpot(monitoredSpots: List<Spot>) {
        if (getMonitoredSpots() == monitoredSpots) return
        repository.saveMonitoredSpots(monitoredSpots)
        GlobalScope.launch { _monitoredSpotsFlow.emit(monitoredSpots) }
    }

    /**
     * This property must stay above the init block, because initializers run in textual order and
     * loadMonitoredSpots reads it.
     */
    private val _monitoredSpotsFlow = MutableStateFlow<List<Spot>>(emptyList())
    override val monitoredSpotsFlow: MutableStateFlow<List<Spot>>
        get() = _monitoredSpotsFlow

    override var vehicles: List<VehicleModel> = listOf()

    override val liveVehicles: MutableLiveData<List<VehicleModel>> = MutableLiveData()

    /**
     * The comparison is against the in-memory list, so the first non-empty list is always posted.
     * An equal list is neither stored nor posted.
     */
    override fun setUserVehicles(vehicles: List<VehicleModel>) {
        if (this.vehicles != vehicles) {
            this.vehicles = vehicles
            liveVehicles.postValue(vehicles)
        }
    }

    override var liveCanDoVideo: MutableLiveData<Boolean?> = MutableLiveData()
    override val liveCanDoTrackMe: MutableLiveData<Boolean?> = MutableLiveData()
    override val liveCanDoVoice: MutableLiveData<Boolean?> = MutableLiveData()

    override var roadsideAssistanceStatus: RoadSideAssistanceStatus? = null

    /**
     * The status is kept only in memory, and null is accepted as a value that clears it.
     */
    override fun setRoadsideAssistanceStatusResponse(status: RoadSideAssistanceStatus?) {
        if (status != roadsideAssistanceStatus) {
            roadsideAssistanceStatus = status
        }
    }

    override fun setProductID(productId: String) {
        this.productId = productId
    }

    /**
     * This backing field is public and mutable, so code outside the class can replace the
     * preferences without going through set(preferences).
     */
    var _preferences: Preferences? = null

    override val preferences: Preferences?
        get() = _preferences

    override fun set(preferences: Preferences?) {
        _preferences = preferences
    }

    init{
        loadMonitoredSpots()
    }

    /**
     * The spots are loaded asynchronously, so monitoredSpotsFlow holds an empty list until this
     * coroutine runs.
     */
    fun loadMonitoredSpots() {
        GlobalScope.launch {
            _monitoredSpotsFlow.emit(getMonitoredSpots())
        }
    }

}
