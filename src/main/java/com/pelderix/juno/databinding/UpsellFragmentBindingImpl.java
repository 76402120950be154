/*
 * Binds the upsell_fragment views to an UpsellViewModel. It observes the view model's planDetails
 * LiveData and records changes as bits in mDirtyFlags: 0x1 planDetails, 0x2 view model and 0x4
 * full invalidate. executeBindings snapshots and clears those bits under the lock. It then derives
 * the continue button's text and the free-trial description's text and visibility from the current
 * plan details and the view model's feature, and writes them. The continue button's click returns
 * through _internalCallbackOnClick to onContinueClicked.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.sdk.sos.model.FeaturesType;

public class UpsellFragmentBindingImpl extends UpsellFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. recyclerViewBenefits and buttonContainer are found by id
        // in slots 3 and 4, and the other views by binding tag in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewBenefits, 3);
        sViewsWithIds.put(R.id.buttonContainer, 4);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UpsellFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UpsellFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: planDetails at id 0, matching the single case in onFieldChange. Slot 0
        // is the root, 1 the description, 2 the button, 3 the list and 4 the button container.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these three views.
        this.buttonContinue.setTag(null);
        this.freeTrialDescription.setTag(null);
        this.mainContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x4, a bit that every write mask here includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 matches the id setViewModel notifies; any other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside 0x7, so a new view model recomputes the button text and the
            // description.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlanDetails((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel.PlanDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlanDetails(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel.PlanDetails> ViewModelPlanDetails, int fieldId) {
        // Only fieldId 0 marks 0x1 and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the shared flags under the lock, so a change made during the
            // pass sets fresh bits rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel viewModel = mViewModel;
        java.lang.String viewModelPlanDetailsValueName = null;
        boolean viewModelPlanDetailsValueNameNotNull = false;
        boolean viewModelPlanDetailsValueNotFreeTrial = false;
        java.lang.String freeTrialDescriptionText = null;

        // Any of the three bits recomputes everything. A null view model, null LiveData or null
        // value leaves name and days null and freeTrial false.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.LiveData<com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel.PlanDetails> viewModelPlanDetails = null;
                com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel.PlanDetails viewModelPlanDetailsValue = null;
                boolean viewModelPlanDetailsValueFreeTrial = false;
                java.lang.String viewModelPlanDetailsValueFreeTrialDays = null;

                    if (viewModel != null) {
                        // read viewModel.planDetails
                        viewModelPlanDetails = viewModel.getPlanDetails();
                    }
                // Keeps planDetails observed as local field 0, so a new value comes back through
                // onChangeViewModelPlanDetails.
                updateLiveDataRegistration(0, viewModelPlanDetails);


                if (viewModelPlanDetails != null) {
                    // read viewModel.planDetails.getValue()
                    viewModelPlanDetailsValue = viewModelPlanDetails.getValue();
                }


                if (viewModelPlanDetailsValue != null) {
                    // read viewModel.planDetails.getValue().getName()
                    viewModelPlanDetailsValueName = viewModelPlanDetailsValue.getName();
                    // read viewModel.planDetails.getValue().isFreeTrial()
                    viewModelPlanDetailsValueFreeTrial = viewModelPlanDetailsValue.isFreeTrial();
                    // read viewModel.planDetails.getValue().getFreeTrialDays()
                    viewModelPlanDetailsValueFreeTrialDays = viewModelPlanDetailsValue.getFreeTrialDays();
                }


                    // read viewModel.planDetails.getValue().getName() != null
                    viewModelPlanDetailsValueNameNotNull = (viewModelPlanDetailsValueName) != (null);
                    // read !(viewModel.planDetails.getValue().isFreeTrial())
                    viewModelPlanDetailsValueNotFreeTrial = !(viewModelPlanDetailsValueFreeTrial);


                    // read freeTrialDescription.getResources().getString(R.string.free_trial_description, viewModel.planDetails.getValue().getName(), viewModel.planDetails.getValue().getFreeTrialDays())
                    freeTrialDescriptionText = freeTrialDescription.getResources().getString(R.string.free_trial_description, viewModelPlanDetailsValueName, viewModelPlanDetailsValueFreeTrialDays);
                // The description string is formatted even when it will end up hidden. 0x100 and
                // 0x80 record whether a plan name exists; only 0x100 is tested later, to build the
                // unlock text.
                if(viewModelPlanDetailsValueNameNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            // 0x40 and 0x20 record not-free-trial versus free trial. Only 0x20 is read later, and
            // it decides whether the feature check runs.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPlanDetailsValueNotFreeTrial) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        java.lang.String buttonContinueAndroidStringUnlockButtonViewModelPlanDetailsGetValueName = null;
        // The unlock text is formatted only when the plan has a name.
        if ((dirtyFlags & 0x100L) != 0) {
                    // read buttonContinue.getResources().getString(R.string.unlock_button, viewModel.planDetails.getValue().getName())
                    buttonContinueAndroidStringUnlockButtonViewModelPlanDetailsGetValueName = buttonContinue.getResources().getString(R.string.unlock_button, viewModelPlanDetailsValueName);
        }
        // read viewModel.feature == FeaturesType.VIDEO_CONFERENCE
        boolean viewModelFeatureVideoConference = ((dirtyFlags & 0x20L) != 0) && ((viewModel != null ? viewModel.getFeature() : null) == FeaturesType.VIDEO_CONFERENCE);
        java.lang.String buttonContinueText = null;
        int freeTrialDescriptionVisibility = 0;
        // Worked cases: a free trial with feature VIDEO_CONFERENCE gives GONE, a free trial with
        // another feature gives VISIBLE, and no free trial or no plan details gives GONE. The
        // feature is a plain read, not observed, and is evaluated only when 0x20 is set, so it is
        // refreshed only when planDetails or the view model changes.
        if ((dirtyFlags & 0x7L) != 0) {
                // hidden when there is no free trial or the feature is video conference
                boolean freeTrialDescriptionHidden = viewModelPlanDetailsValueNotFreeTrial ? true : viewModelFeatureVideoConference;
                    // Falls back to button_subscribe when the plan has no name, which includes
                    // having no plan details at all.
                    buttonContinueText = viewModelPlanDetailsValueNameNotNull ? buttonContinueAndroidStringUnlockButtonViewModelPlanDetailsGetValueName : buttonContinue.getResources().getString(R.string.button_subscribe);
                // 0x10 and 0x8 record hidden versus shown and are not tested again.
                if(freeTrialDescriptionHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                    freeTrialDescriptionVisibility = freeTrialDescriptionHidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener is attached only on a full invalidate.
            this.buttonContinue.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, buttonContinueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeTrialDescription, freeTrialDescriptionText);
            this.freeTrialDescription.setVisibility(freeTrialDescriptionVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Only one callback exists, so sourceId is not checked; with a null view model the click
        // does nothing.
        com.pelderix.juno.features.subscriptions.ui.viewModel.UpsellViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onContinueClicked();
        }
    }
}
