/*
 * Feeds a ViewPager with one page per tutorial item, inflating the item's own layout resource. The
 * inflated view is itself the key ViewPager tracks, so isViewFromObject compares the two directly
 * and destroyItem removes that view.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.pelderix.juno.model.TutorialItemModel

class TutorialViewPagerAdapter(private val tutorialInfoList: List<TutorialItemModel>) : PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(collection.context)

        // Each item must carry a layout id: !! throws on null.
        val layout = inflater.inflate(tutorialInfoList[position].layout!!, collection, false) as ViewGroup
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return tutorialInfoList.size
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }
}
