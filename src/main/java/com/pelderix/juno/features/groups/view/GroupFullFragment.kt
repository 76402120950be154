/*
 * Bottom sheet that offers to add a group once a group is full, with one button wired to the view
 * model's add handler and one that dismisses the sheet. onCreateView stores the member limit from
 * the fragment arguments on the view model before onViewCreated reads it to build the dialog text.
 */
package com.pelderix.juno.features.groups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.GroupFullViewModel
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GroupFullFragment : BottomSheetDialogFragment() {

	private val viewModel: GroupFullViewModel by lazy(LazyThreadSafetyMode.NONE) {
		getViewModel<GroupFullViewModel>()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val title = getString(R.string.group_full_title)
		// An empty limit, including a missing argument that defaults to "", selects the
		// description without a number.
		val description = if (viewModel.membersLimit.isEmpty()) {
			getString(R.string.group_full_description_no_members_limit)
		} else {
			getString(R.string.group_full_description, viewModel.membersLimit)
		}

		with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
			null,
			title,
			description,
			null,
			ConfirmationSliderBuilder.ConfirmationButton(
				getString(R.string.button_add_group),
				viewModel::onAddGroupClicked
			),
			ConfirmationSliderBuilder.ConfirmationButton(
				getText(R.string.cancel_button_underline),
				this@GroupFullFragment::dismiss
			)
		) }

	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val members = arguments
			?.getString("MEMBER_LIMIT_ARGS_KEY")
			?: ""

		// This must run before onViewCreated, which reads membersLimit.
		viewModel.membersLimit = members
		return inflater.inflate(R.layout.confirmation_fragment_version_4, container, false)
	}
}
