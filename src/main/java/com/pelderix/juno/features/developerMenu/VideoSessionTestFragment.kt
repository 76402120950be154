/*
 * Shows the video session test screen by inflating a data-bound layout and handing it the
 * VideoSessionTestViewModel. The header's left and right buttons are routed to that view model's
 * back and close actions.
 */
package com.pelderix.juno.features.developerMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoSessionTestFragmentBinding
import com.pelderix.juno.util.components.ButtonListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoSessionTestFragment : Fragment() {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    private val viewModel: VideoSessionTestViewModel by viewModel()
    private var binding: VideoSessionTestFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.video_session_test_fragment, container, false
        )

        binding?.viewModel = viewModel
        // Needed so LiveData expressions in the layout update with this fragment's lifecycle.
        binding?.lifecycleOwner = this

        binding?.header?.setLeftClickListener(object : ButtonListener {
            override fun handleClick() {
                viewModel.onBackClicked()
            }
        })

        binding?.header?.setRightClickListener(object : ButtonListener {
            override fun handleClick() {
                viewModel.onCloseClicked()
            }
        })
        return binding?.root

    }

}
