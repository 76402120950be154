/*
 * Backs a paged tutorial screen and decides, for each page, whether to show a subscribe button and
 * which upgrade flow that button opens. The page list is built once from fixed entries plus
 * entries gated by feature flags. A forever-observer on the current page index recomputes the
 * button's visibility from the signed-in user's capabilities or the current plan. A subscribe tap
 * first syncs subscriptions, then picks the upgrade route from the page's title. Paging and
 * dialogs are handed back to the view through nullable callbacks, and the observer is detached
 * when the view model is cleared.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.TutorialItemModel
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeaturesType
import kotlinx.coroutines.launch

class TutorialDetailsViewModel(
    private val coordinator: NavCoordinator,
    private val adtStore: ADTStore,
    private val loadingService: LoadingService,
    private val subscriptionRepo: SubscriptionRepo
) : ViewModel() {
    /**
     * Zero-based index into tutorialInfo; both the observer and startSubscription force-unwrap it,
     * so it must stay non-null and within the list's size.
     */
    val actualPage = MutableLiveData(0)
    var isPreviousVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var isNextVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Starts hidden; the observer overwrites it as soon as it is attached in init.
     */
    val subscribeButtonVisible = MutableLiveData(false)

    /**
     * Holds the instance so onCleared can remove the same observer that init attached.
     */
    private val actualPageObserver = getActualPageObserver()

    /**
     * Built on first access, so the flags are read once and the order is fixed for this view
     * model's life. With both optional entries skipped there are six pages and location sharing is
     * index 5; with both added there are eight and it is index 7.
     */
    val tutorialInfo: List<TutorialItemModel> by lazy {
        mutableListOf(
            TutorialItemModel(
                R.string.new_tutorial_emergency_title,
                R.drawable.pin_shine_large_tutorial,
                R.string.new_tutorial_emergency_description,
                R.layout.viewpager_tutorial_details_image_1,
                R.string.new_tutorial_emergency_description
            ),
            TutorialItemModel(
                R.string.new_tutorial_chat_title,
                R.drawable.chat_icon_large_tutorial,
                R.string.new_tutorial_chat_description,
                R.layout.viewpager_tutorial_details_image_2,
                R.string.new_tutorial_chat_description_content_description
            ),
            TutorialItemModel(
                R.string.new_tutorial_widget_title,
                R.drawable.widget_large_tutorial,
                R.string.new_tutorial_widget_description,
                R.layout.viewpager_tutorial_details_image_3,
                R.string.new_tutorial_widget_description
            ),
            TutorialItemModel(
                R.string.new_tutorial_voice_title,
                R.drawable.sound_large_tutorial,
                R.string.new_tutorial_voice_description,
                R.layout.viewpager_tutorial_details_image_4,
                R.string.new_tutorial_voice_description_content_description
            ),
            TutorialItemModel(
                R.string.new_tutorial_track_me_title,
                R.drawable.user_signal_large_tutorial,
                R.string.new_tutorial_track_me_description,
                R.layout.viewpager_tutorial_details_image_5,
                R.string.new_tutorial_track_me_description
            )
        ).apply {
            // The video page goes after the five fixed pages and before roadside, so the flags
            // shift later indices.
            if (ADTFeatureFlags.video)
                add(
                    TutorialItemModel(
                        R.string.new_tutorial_video_title,
                        R.drawable.video_large,
                        R.string.new_tutorial_video_description,
                        R.layout.viewpager_tutorial_details_image_7,
                        R.string.new_tutorial_video_description
                    )
                )
            // Both the roadside and crash detection flags must be on for this combined page to
            // appear.
            if (ADTFeatureFlags.roadside && ADTFeatureFlags.crashDetection)
                add(
                    TutorialItemModel(
                        R.string.new_tutorial_roadside_and_crash_title,
                        R.drawable.roadside_assistance_large_with_space,
                        R.string.new_tutorial_roadside_and_crash_description,
                        R.layout.viewpager_tutorial_details_image_6,
                        R.string.new_tutorial_roadside_and_crash_description
                    )
                )
            // Location sharing is always appended last, whatever the flags.
            add(
                TutorialItemModel(
                    R.string.new_tutorial_location_sharing_title,
                    R.drawable.ic_location_sharing_large,
                    R.string.new_tutorial_location_sharing_description,
                    R.layout.viewpager_tutorial_details_image_8,
                    R.string.new_tutorial_location_sharing_description
                )
            )
        }
    }


    /**
     * Must come after the tutorialInfo declaration: observeForever delivers the current value 0 at
     * once, so the observer runs during construction.
     */
    init {
        /* Observers */
        actualPage.observeForever(actualPageObserver)
    }

    private fun getActualPageObserver(): Observer<Int> =
        Observer {
            // Pages are matched by title resource, not by index, because the flag-dependent
            // entries move positions.
            when (tutorialInfo[actualPage.value!!].title) {
                // A null user gives null == false, which is false, so the button stays hidden.
                R.string.new_tutorial_video_title ->
                    subscribeButtonVisible.value = adtStore.user?.canDoVideo == false
                R.string.new_tutorial_voice_title ->
                    subscribeButtonVisible.value = adtStore.user?.canDoVoice == false
                R.string.new_tutorial_track_me_title ->
                    subscribeButtonVisible.value = adtStore.user?.canDoTrackMe == false
                R.string.new_tutorial_roadside_and_crash_title ->
                    subscribeButtonVisible.value = adtStore.user?.canDoRoadSide == false
                R.string.new_tutorial_location_sharing_title ->
                    viewModelScope.launch {
                        subscribeButtonVisible.value = subscriptionRepo.isCurrentPlanPremium().not()
                    }
                else -> subscribeButtonVisible.value = false
            }
        }

    /* ---------- View Model interface Variables ---------- */
    var onUpdatePage: ((goNext: Boolean) -> Unit)? = null
    /**
     * All callbacks are optional; an unset one turns its event into a no-op.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialogString: ((String?) -> Unit)? = null

    /**
     * The view performs the page change; false means go back.
     */
    fun onPreviousClicked() {
        onUpdatePage?.invoke(false)
    }

    fun onNextClicked() {
        onUpdatePage?.invoke(true)
    }

    fun onClose() {
        // Leaves the screen through the coordinator instead of finishing here.
        coordinator.back()
    }

    fun onSubscribeClicked() {
        // The progress dialog is closed before the branch, so it is dismissed on both success and
        // failure.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val failure = loadingService.syncSubscriptions()
            onCloseProgressDialog?.invoke()
            // A null result from the sync counts as success.
            if (failure == null) {
                startSubscription()
            } else {
                onShowErrorDialogString?.invoke(failure.message)
            }
        }
    }

    private fun startSubscription() {
        // Reads the page current when the sync finishes, not when the button was tapped; titles
        // without a branch do nothing.
        when (tutorialInfo[actualPage.value!!].title) {
            R.string.new_tutorial_video_title ->
                coordinator.startUpgrade(FeaturesType.VIDEO_CONFERENCE)
            R.string.new_tutorial_voice_title ->
                coordinator.startUpgrade(FeaturesType.VOICE_ACTIVATION)
            R.string.new_tutorial_track_me_title ->
                coordinator.startUpgrade(FeaturesType.TRACK_ME)
            R.string.new_tutorial_roadside_and_crash_title ->
                coordinator.startUpgrade(FeaturesType.ROADSIDE_ASSISTANCE)
            R.string.new_tutorial_location_sharing_title ->
                coordinator.startSubscriptions("", false)
        }
    }


    /**
     * observeForever is not tied to a lifecycle, so the observer must be removed here or it would
     * keep firing for this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        /* Observers */
        actualPage.removeObserver(actualPageObserver)
    }
}
