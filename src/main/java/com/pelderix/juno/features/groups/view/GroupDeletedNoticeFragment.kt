/*
 * Shows a non-cancelable dialog bound to a view model that looks up a group name from the
 * fragment's "NAME" argument. The view model receives this fragment's dismiss as its onDismiss
 * callback, so only the view model closes the dialog. onResume then sizes and centres the dialog
 * window.
 */
package com.pelderix.juno.features.groups.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.GroupDeletedNoticeFragmentBinding
import com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

class GroupDeletedNoticeFragment : DialogFragment() {
    /**
     * The view model is resolved through Koin on first access in onCreateView, and without thread
     * synchronisation.
     */
    private val viewModel: GroupDeletedNoticeViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }
    private var binding: GroupDeletedNoticeFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent and is not attached, because the dialog hosts the
        // returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.group_deleted_notice_fragment, null, false)

        isCancelable = false

        // A missing argument gives an empty name rather than null.
        val name = arguments?.getString("NAME") ?: ""

        viewModel.findCurrentGroupName(name)
        viewModel.onDismiss = ::dismiss
        binding?.viewModel = viewModel
        // Setting the lifecycle owner lets observable values bound in the layout update the views
        // while this fragment is active.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Size the dialog to its content, centred, with a transparent background
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }
}
