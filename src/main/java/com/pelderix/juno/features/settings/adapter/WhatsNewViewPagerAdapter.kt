/*
 * Supplies the pages of a what's-new ViewPager from a list of tutorial items, one inflated page
 * per position. Each page gets an image loaded with Glide plus a title, description and icon taken
 * from resource ids. Each page view is added to the container when instantiated and removed in
 * destroyItem, and that same view is the key object the pager compares in isViewFromObject. Every
 * instantiation also records an analytics event chosen by position.
 */
package com.pelderix.juno.features.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.pelderix.juno.R
import com.pelderix.juno.model.TutorialItemModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.bumptech.glide.Glide

class WhatsNewViewPagerAdapter(private val tutorialInfoList: List<TutorialItemModel>, private val analyticsService: AnalyticsServiceContainer) : PagerAdapter() {

    /**
     * The analytics call runs on each instantiation rather than once per page, so a page the pager
     * destroys and later rebuilds is tracked again.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater =
            collection.context.layoutInflater
        // Inflated without attaching so the view is added to the container exactly once, by the
        // explicit addView below.
        val view =
            inflater.inflate(
                R.layout.whats_new_list_item,
                collection,
                false
            ) as ViewGroup
        Glide.with(collection.context).load(tutorialInfoList.get(position).layout).centerInside()
            .into(
                view.findViewById<ImageView>(R.id.image_view_whats_new)!!
            )
        view.findViewById<TextView>(R.id.whats_new_title)!!.text =
            collection.context.getString(tutorialInfoList.get(position).title)
        view.findViewById<TextView>(R.id.whats_new_description)!!.text =
            collection.context.getString(tutorialInfoList.get(position).description)
        view.findViewById<ImageView>(R.id.whats_new_icon)!!.setImageResource(tutorialInfoList.get(position).icon)
        // The page must be in the container before it is returned; destroyItem later removes this
        // same view object.
        collection.addView(view)
        logAnalytics(position)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return tutorialInfoList.size
    }

    /**
     * Because instantiateItem returns the page view itself, the pager matches a view to its key by
     * comparing the two directly.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    private val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
    /**
     * Positions 0, 1 and 2 each map to their own event; every later position, for example 5,
     * shares the fourth event.
     */
    private fun logAnalytics(pos: Int) {
        when(pos) {
            0 -> analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_WHATS_NEW_1))
            1 -> analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_WHATS_NEW_2))
            2 -> analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_WHATS_NEW_3))
            else -> analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_WHATS_NEW_4))
        }
    }
}
