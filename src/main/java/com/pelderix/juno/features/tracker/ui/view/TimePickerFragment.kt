/*
 * Lets the user pick a duration with an hours picker and a minutes picker. The tracker parameters
 * arrive as a JSON argument and are stored on TimePickerViewModel. The two pickers are kept in
 * sync with the view model's hours and minutes LiveData. Two rules hold throughout: the maximum
 * hour forces zero minutes, and zero hours never allows fewer than appContext.minTrackerTime
 * minutes. onResume copies the view model's values back into the pickers, so a recreated view
 * shows the last choice.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.TimerPickerFragmentBinding
import com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimePickerFragment : Fragment() {

    private var binding: TimerPickerFragmentBinding? = null
    private val viewModel: TimePickerViewModel by viewModel()
    private val appContext: AppContext by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.timer_picker_fragment, container, false)

        // The arguments are read only when the view is created, and an absent string leaves
        // trackerParameters unchanged.
        val serialized = arguments?.getString("TRACKER_PARAMETERS_ARGS_KEY")
        serialized?.let {
            viewModel.trackerParameters = Gson().fromJson(it, TrackerParameters::class.java)
        }

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hours range from 0 to maxTime, and minutes from 0 to 59.
        binding?.numberPicker1?.maxValue = viewModel.maxTime
        binding?.numberPicker1?.minValue = 0
        binding?.numberPicker2?.maxValue = 59
        binding?.numberPicker2?.minValue = 0
        // With maxTime 3, choosing 3 sets minutes to 0 and disables the minutes picker. With
        // minTrackerTime 10 and minutes at 5, choosing 0 raises minutes to 10.
        binding?.numberPicker1?.setOnValueChangedListener {  _, _, newVal ->
            viewModel.hours.value = newVal
            binding?.numberPicker2?.isEnabled = newVal < viewModel.maxTime
            if (newVal == viewModel.maxTime) {
                setMinutes(0)
            } else if (newVal == 0 && viewModel.minutes.value!! < appContext.minTrackerTime) {
                setMinutes(appContext.minTrackerTime)
            }
        }
        binding?.numberPicker2?.setOnValueChangedListener { _, _, newVal ->
            viewModel.minutes.value = newVal
            // With 0 hours, any minute below the minimum is pushed back up to it.
            if (viewModel.hours.value == 0 && newVal < appContext.minTrackerTime) {
                setMinutes(appContext.minTrackerTime)
            }
        }
    }

    /**
     * A programmatic NumberPicker value change does not call the listener, so the LiveData is set
     * here as well.
     */
    private fun setMinutes(minute: Int) {
        binding?.numberPicker2?.value = minute
        viewModel.minutes.value = minute
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        context.announceCurrentScreen(R.string.duration_announcement)
        // A null value counts as 0, and the minutes picker is enabled again only below maxTime.
        binding?.numberPicker1?.value = viewModel.hours.value ?: 0
        binding?.numberPicker2?.value = viewModel.minutes.value ?: 0
        binding?.numberPicker2?.isEnabled = (viewModel.hours.value ?: 0) < viewModel.maxTime
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding turns later calls through binding?. into no-ops once the view is
        // gone.
        binding = null
    }
}
