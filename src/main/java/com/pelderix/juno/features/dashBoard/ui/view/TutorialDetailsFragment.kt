/*
 * Shows a paged tutorial in a ViewPager with dot indicators, opening on the page the view model
 * already holds or else the page passed in the fragment arguments. The view model drives
 * navigation and dialogs through callbacks that the fragment assigns in onCreateView: onUpdatePage
 * moves the pager one step, and the other callbacks show or close dialogs. Each page change stores
 * the index in actualPage, updates Previous and Next visibility, and announces the page for
 * accessibility using tutorialScreenTitles. onCreateView must run first, because it sets up the
 * binding and the progress dialog that later methods use.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentTutorialDetailsBinding
import com.pelderix.juno.features.dashBoard.ui.adapter.TutorialViewPagerAdapter
import com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.readViewAfter
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialDetailsFragment : Fragment() {

    private val viewModel: TutorialDetailsViewModel by viewModel()
    /**
     * Assigned only when a context exists in onCreateView, and used by the progress callbacks.
     */
    private lateinit var progressDialog: Dialog
    private lateinit var viewPager: ViewPager
    /**
     * Nullable, so every access goes through safe calls.
     */
    private var binding: FragmentTutorialDetailsBinding? = null

    //this list is indexed by the page position, so it must follow the order of the tutorial pages
    private val tutorialScreenTitles = buildList{
        add(R.string.tutorial_first_page_announcement)
        add(R.string.tutorial_second_page_announcement)
        add(R.string.tutorial_third_page_announcement)
        add(R.string.tutorial_fourth_page_announcement)
        add(R.string.tutorial_fifth_page_announcement)
        // The list length depends on the feature flags. With both optional pages off it holds six
        // titles, and with all flags on it holds eight.
        if(ADTFeatureFlags.video) add(R.string.tutorial_sixth_page_announcement)
        if(ADTFeatureFlags.roadside && ADTFeatureFlags.crashDetection) add(R.string.tutorial_seventh_page_announcement)
        add(R.string.tutorial_eight_page_announcement)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial_details, container, false)
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        // Function references let the view model trigger these UI actions without holding the
        // fragment.
        viewModel.onShowErrorDialogString = ::onShowErrorDialogString
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog

        val currentContext = context
        if (currentContext != null) {
            progressDialog = getProgressDialog(currentContext, container , R.layout.spinner_full_screen, false)
        }

        viewModel.onUpdatePage = ::onUpdatePage

        return binding?.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallDevices()

        // onUpdatePage reads this field, so the view model should not call it before onViewCreated
        // has assigned it.
        viewPager = view.findViewById(R.id.viewpager)!!

        val adapter = TutorialViewPagerAdapter(viewModel.tutorialInfo)
        viewPager.adapter = adapter


        val tabDots: TabLayout = view.findViewById(R.id.tabDots)!!
        tabDots.setupWithViewPager(viewPager)

        // Without arguments the tutorial opens on the first page.
        val position = arguments?.getInt("TUTORIAL_POSITION_KEY") ?: 0
        // getPosition lets a stored page win over the argument. For example, argument 2 with
        // actualPage 4 opens page 4, while argument 2 with actualPage null or 0 opens page 2.
        viewPager.setCurrentItem(getPosition(position), true)
        // postValue delivers on the main thread later, whereas onPageSelected sets value at once.
        viewModel.actualPage.postValue(getPosition(position))

        updateNavButtons(getPosition(position))

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.actualPage.value = viewPager.currentItem
                updateNavButtons(position)

                // Uses the same position as the pager, so the title list must match the adapter's
                // page count.
                val currentScreenTitle = getString(tutorialScreenTitles[position])
                context.announceCurrentScreen(
                    String.format(getString(R.string.tutorial_pages_announcement, position + 1, tabDots.tabCount, currentScreenTitle))
                )

                //to read the minimal control (close button) and then the current page content
                val description = if (viewModel.subscribeButtonVisible.value == true) binding?.buttonSubscribe else binding?.textViewTutorialDescription
                binding?.buttonClose.readViewAfter(description)
            }
        })

        binding?.buttonClose.readViewAfter(binding?.tabDots)
        binding?.textViewTutorialTitle?.headingForAccessibility()



    }

    private fun getPosition(position: Int): Int {
        // Zero counts as unset here, so a stored first page falls back to the argument position.
        return if(viewModel.actualPage.value == null || viewModel.actualPage.value == 0){
             position
        }
        else {
            viewModel.actualPage.value!!
        }
    }


    /**
     * Position 0 hides Previous and the last index hides Next, each showing the other button
     * when there is another page. Middle pages show both.
     */
    fun updateNavButtons(position: Int){
        when (position) {
            0 -> {
                viewModel.isPreviousVisible.postValue(false)
                // With a single page, lastIndex is 0 and this branch matches first, so neither
                // button is shown.
                viewModel.isNextVisible.postValue(viewModel.tutorialInfo.lastIndex > 0)
            }
            viewModel.tutorialInfo.lastIndex -> {
                viewModel.isNextVisible.postValue(false)
                viewModel.isPreviousVisible.postValue(true)
            }
            else -> {
                viewModel.isNextVisible.postValue(true)
                viewModel.isPreviousVisible.postValue(true)
            }
        }
    }

    private fun onUpdatePage(showNext: Boolean) {
        if (showNext) {
            // Setting currentItem also fires onPageSelected, which writes actualPage as well.
            // Reading currentItem back stores the index the pager actually holds.
            viewPager.currentItem = viewPager.currentItem + 1
            viewModel.actualPage.value = viewPager.currentItem
        } else {
            viewPager.currentItem = viewPager.currentItem - 1
            viewModel.actualPage.value = viewPager.currentItem
        }
    }

    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this@TutorialDetailsFragment, R.color.white)

        // Needs actualPage to be non-null by now. The announced page number is one-based, so
        // actualPage 2 is read as page 3 of tabCount.
        val currentScreenTitle = getString(tutorialScreenTitles[viewModel.actualPage.value!!])
        context.announceCurrentScreen(
            String.format(getString(R.string.tutorial_pages_announcement), viewModel.actualPage.value!! + 1, binding?.tabDots?.tabCount ?: 0, currentScreenTitle)
        )
    }


    private fun onShowErrorDialogString(message: String?) {
        val currentContext = context
        if (currentContext != null) {
            showModalDialog(
                context = currentContext,
                group = view as ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message ?: "",
                    action = R.string.close_dialog,
                    icon = R.drawable.alert,
                ),
                closeCallback = null,
            )
        }
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        // Cancelling the dialog also closes it.
        progressDialog.cancel()
    }


    private fun updateLayoutForSmallDevices(){
        // Only screens with density 1.5 or lower get the smaller description text and the changed
        // top margin.
        if (resources.displayMetrics.density <= 1.5f) {
            // getDimension returns pixels, which is why the pixel unit is passed.
            binding?.textViewTutorialDescription?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize_14))
            binding?.textViewTutorialDescription?.let{
                // The cast needs the description to sit in a ConstraintLayout. Assigning
                // layoutParams back applies the new margin, which is the margin dimension
                // truncated to whole pixels.
                val marginParam = it.layoutParams as ConstraintLayout.LayoutParams
                marginParam.topMargin = resources.getDimension(R.dimen.margin_16).toInt()
                it.layoutParams = marginParam
            }
        }
    }





}
