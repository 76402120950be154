/*
 * Drives a four-page onboarding walkthrough: a fixed list of pages, each with title, description
 * and background resources plus animation marker names, and a current-page index exposed as
 * LiveData. Button handlers move the index within 0 to MAX_PAGE_VALUE - 1 through nextPage and
 * previousPage and log page-specific analytics events. When the user finishes or skips, control
 * returns through the onShowWelcome callback, which the host must assign first.
 */
package com.pelderix.juno.features.onBoarding.ui.viewModel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents

class OverviewViewModel(
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * Called with false when Continue is pressed on the last page and with true on any Skip; it is
     * invoked with a safe call, so with no listener set both exits do nothing.
     */
    var onShowWelcome: ((Boolean) -> Unit)? = null

    /**
     * Four descriptions, the same count as pages.
     */
    private val animationContentDescription = listOf(
        R.string.animation_content_description_1,
        R.string.animation_content_description_2,
        R.string.animation_content_description_3,
        R.string.animation_content_description_4
    )

    /**
     * Markers chain from page to page: each page starts where the previous one ends, e.g. page 2
     * starts at "SOSLoopEnd", where page 1 stops, and only the first starts at "AnimationBegin";
     * on every page end equals endLoop.
     */
    private val pages = listOf(
        OverviewPage(
            title = R.string.overview_title_1,
            description = R.string.overview_description_1,
            background = R.drawable.ic_overview_background_1,
            animationMarkers = AnimationMarkers(
                start = "AnimationBegin",
                end = "SOSLoopEnd",
                startLoop = "SOSLoopStart",
                endLoop = "SOSLoopEnd"
            )
        ),
        OverviewPage(
            title = R.string.overview_title_2,
            description = R.string.overview_description_2,
            background = R.drawable.ic_overview_background_2,
            animationMarkers = AnimationMarkers(
                start = "SOSLoopEnd",
                end = "PeaceLoopEnd",
                startLoop = "PeaceLoopStart",
                endLoop = "PeaceLoopEnd"
            )
        ),
        OverviewPage(
            title = R.string.overview_title_3,
            description = R.string.overview_description_3,
            background = R.drawable.ic_overview_background_3,
            animationMarkers = AnimationMarkers(
                start = "PeaceLoopEnd",
                end = "DriveLoopEnd",
                startLoop = "DriveLoopStart",
                endLoop = "DriveLoopEnd"
            )
        ),
        OverviewPage(
            title = R.string.overview_title_4,
            description = R.string.overview_description_4,
            background = R.drawable.ic_overview_background_4,
            animationMarkers = AnimationMarkers(
                start = "DriveLoopEnd",
                end = "LastLoopEnd",
                startLoop = "LastLoopStart",
                endLoop = "LastLoopEnd"
            )
        )
    )

    /**
     * Zero-based index into pages, starting at 0; nextPage and previousPage keep it within 0..3.
     */
    var currentPage: MutableLiveData<Int> = MutableLiveData(0)

    fun getAnimationContentDescription() = animationContentDescription

    fun getPages() = pages

    /**
     * Indices 1 and 2 log their own Next event before advancing, and index 0 advances without any
     * event; e.g. at index 2 this logs WELCOME_PEACE_MIND_NEXT and moves to 3.
     */
    fun onContinueClicked() {
        when (currentPage.value) {
            // MAX_PAGE_VALUE - 1 is 3, the last page; nextPage never moves past it, so this branch
            // is the only way Continue leaves the walkthrough.
            MAX_PAGE_VALUE - 1 -> {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.WELCOME_ROAD_CRASH_DONE
                    )
                )
                onShowWelcome?.invoke(false)
            }
            1 -> {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.WELCOME_EM_ASSIST_NEXT
                    )
                )
                nextPage()
            }
            2 -> {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.WELCOME_PEACE_MIND_NEXT
                    )
                )
                nextPage()
            }
            else -> nextPage()
        }
    }

    /**
     * From any page this exits via onShowWelcome(true), but only indices 1 and 2 log a Skip event
     * first.
     */
    fun onSkipClicked() {
        when (currentPage.value) {
            1 -> {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.WELCOME_EM_ASSIST_SKIP
                    )
                )
            }
            2 -> {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.WELCOME_PEACE_MIND_SKIP
                    )
                )
            }
        }
        onShowWelcome?.invoke(true)
    }

    fun previousPage() {
        // At index 0 the call does nothing rather than going negative.
        if (currentPage.value!! > 0) {
            currentPage.value = currentPage.value?.minus(1)
        }
    }

    fun nextPage() {
        // Stops at 3, so the index stays a valid position in pages.
        if (currentPage.value!! < MAX_PAGE_VALUE - 1) {
            currentPage.value = currentPage.value!! + 1
        }
    }

    data class OverviewPage(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @DrawableRes val background: Int,
        val animationMarkers: AnimationMarkers
    )

    data class AnimationMarkers(
        val start: String,
        val end: String,
        val startLoop: String,
        val endLoop: String
    )

    companion object {
        /**
         * The last valid index is MAX_PAGE_VALUE - 1 = 3, matching the four entries in pages.
         */
        const val MAX_PAGE_VALUE = 4
    }
}
