/*
 * Keeps the views of this layout in step with a SpotFullViewModel by observing three of its
 * LiveData values (premium plan name, premium plan savings and a SpotFullCopy) and turning them
 * into the title, description, button texts and dismiss-button visibility. Each change sets bits
 * in mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits under
 * the object lock and recomputes only the values whose inputs changed. The two buttons are wired
 * through OnClickListener wrappers that call _internalCallbackOnClick with an id, and that method
 * forwards the click to whatever view model is current.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class SpotFullFragmentBindingImpl extends SpotFullFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views in this table are found by id: tab lands in slot 5 and spot_full_image in
        // slot 6 of the bindings array, which the constructor casts to ImageViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(R.id.spot_full_image, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;

    public SpotFullFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpotFullFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots, matching registrations 0, 1 and 2 in
        // executeBindings; the base constructor's parameter order decides which bindings slot
        // becomes which view field.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Views without ids are located through their layout tags, so those tags are cleared here
        // once each view has been captured.
        this.dismissButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.spotFullDescription.setTag(null);
        this.spotFullTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback140 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback139 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches listeners and computes every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x10 makes every mask below
                // match: 0x10 & 0x1d, 0x10 & 0x1e and 0x10 & 0x1c are all nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted, and it goes to setViewModel. Passing an object of
        // another type under that id throws ClassCastException at the cast, and any other id
        // returns false so the caller knows nothing was set.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.SpotFullViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.SpotFullViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) falls inside 0x1d, 0x1e and 0x1c, so a new or null view model refreshes
            // the title, the description and the buttons.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding that the variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is premiumPlanName, 1
        // is premiumPlanSavings and 2 is copy. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPremiumPlanName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPremiumPlanSavings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCopy((androidx.lifecycle.LiveData<com.pelderix.juno.features.groups.viewModel.SpotFullViewModel.SpotFullCopy>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPremiumPlanName(androidx.lifecycle.LiveData<java.lang.String> ViewModelPremiumPlanName, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks bit 0. Returning true tells
        // the base binding that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPremiumPlanSavings(androidx.lifecycle.LiveData<java.lang.String> ViewModelPremiumPlanSavings, int fieldId) {
        // Same rule for the savings value, marking bit 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCopy(androidx.lifecycle.LiveData<com.pelderix.juno.features.groups.viewModel.SpotFullViewModel.SpotFullCopy> ViewModelCopy, int fieldId) {
        // Bit 2 (0x4) lies inside every mask that reads the copy, so the title, description and
        // buttons all refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCopyReachedSpotLimit;
        int dismissButtonVisibility = 0;
        int viewModelCopyTitleInt0 = 0;
        com.pelderix.juno.features.groups.viewModel.SpotFullViewModel.SpotFullCopy viewModelCopy = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.groups.viewModel.SpotFullViewModel.SpotFullCopy> viewModelCopy1 = null;
        java.lang.String viewModelPremiumPlanNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPremiumPlanName = null;
        com.pelderix.juno.features.groups.viewModel.SpotFullViewModel viewModel = mViewModel;
        java.lang.String viewModelPremiumPlanSavingsGet = null;
        int viewModelCopyPrimaryButtonTextInt0 = 0;
        android.content.Context viewModelCopyTitleRoot1 = null;
        int viewModelCopySecondaryButtonTextInt0 = 0;
        java.lang.String viewModelCopyDescriptionViewModelPremiumPlanSavingsRoot = null;
        java.lang.String viewModelPremiumPlanNameCopyTitleRoot = null;
        int viewModelCopyDescriptionInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPremiumPlanSavings = null;

        // 0x1f covers bits 0 to 4; when none of them is set, nothing below is read or recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is bits 0, 2, 3 and 4, which are all the title's inputs. Example: a plan-name
            // change alone (0x1) matches here but not 0x1e or 0x1c, so only the title is rebuilt.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.premiumPlanName
                        viewModelPremiumPlanName = viewModel.getPremiumPlanName();
                    }
                    // Registering slot 0 routes later value changes of this LiveData to
                    // onFieldChange; when there is no view model, passing null leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(0, viewModelPremiumPlanName);


                    if (viewModelPremiumPlanName != null) {
                        // read viewModel.premiumPlanName.getValue()
                        viewModelPremiumPlanNameGet = viewModelPremiumPlanName.getValue();
                    }
            }
            // 0x1e is bits 1 to 4, which are the description's inputs: savings, copy, view model
            // and full rebind.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.premiumPlanSavings
                        viewModelPremiumPlanSavings = viewModel.getPremiumPlanSavings();
                    }
                    updateLiveDataRegistration(1, viewModelPremiumPlanSavings);


                    if (viewModelPremiumPlanSavings != null) {
                        // read viewModel.premiumPlanSavings.getValue()
                        viewModelPremiumPlanSavingsGet = viewModelPremiumPlanSavings.getValue();
                    }
            }
                // The copy is read and re-registered on any pass, because the title, the
                // description and both buttons take their resource ids from it.
                if (viewModel != null) {
                    // read viewModel.copy
                    viewModelCopy1 = viewModel.getCopy();
                }
                updateLiveDataRegistration(2, viewModelCopy1);


                if (viewModelCopy1 != null) {
                    // read viewModel.copy.getValue()
                    viewModelCopy = viewModelCopy1.getValue();
                }


            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModelCopy != null) {
                        // read viewModel.copy.getValue().title
                        viewModelCopyTitleInt0 = viewModelCopy.getTitle();
                    }

                    // Resolves the title resource through the root view's context, with the
                    // current plan name as its format argument.
                    viewModelCopyTitleRoot1 = getRoot().getContext();
                    // title string formatted with the premium plan name
                    viewModelPremiumPlanNameCopyTitleRoot = viewModelCopyTitleRoot1.getString(viewModelCopyTitleInt0, viewModelPremiumPlanNameGet);
            }
            // 0x1c is bits 2 to 4, because the button texts depend only on the copy and the view
            // model, not on the name or savings values.
            if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModelCopy != null) {
                            // read viewModel.copy.getValue().secondaryButtonText
                            viewModelCopySecondaryButtonTextInt0 = viewModelCopy.getSecondaryButtonText();
                            // read viewModel.copy.getValue().primaryButtonText
                            viewModelCopyPrimaryButtonTextInt0 = viewModelCopy.getPrimaryButtonText();
                        }
            }
            // Same pattern as the title, but the savings value is the format argument.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModelCopy != null) {
                        // read viewModel.copy.getValue().description
                        viewModelCopyDescriptionInt0 = viewModelCopy.getDescription();
                    }

                    // description string formatted with the premium plan savings
                    viewModelCopyDescriptionViewModelPremiumPlanSavingsRoot = getRoot().getContext().getString(viewModelCopyDescriptionInt0, viewModelPremiumPlanSavingsGet);
            }
            // Compares by identity, so the dismiss button is hidden only when the copy is exactly
            // REACHED_SPOT_LIMIT; any other copy, including null, leaves it VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.copy.getValue() == SpotFullViewModel.SpotFullCopy.REACHED_SPOT_LIMIT
                    viewModelCopyReachedSpotLimit = (viewModelCopy) == (com.pelderix.juno.features.groups.viewModel.SpotFullViewModel.SpotFullCopy.REACHED_SPOT_LIMIT);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelCopyReachedSpotLimit) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.copy.getValue() == SpotFullViewModel.SpotFullCopy.REACHED_SPOT_LIMIT ? View.GONE : View.VISIBLE
                    dismissButtonVisibility = ((viewModelCopyReachedSpotLimit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on a full rebind. They can stay in place after that because
        // the click path reads mViewModel at click time, so a new view model needs no
        // reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.dismissButton.setOnClickListener(mCallback140);
            this.primaryButton.setOnClickListener(mCallback139);
        }
        // Each view is written only when the mask its values were computed under matches;
        // otherwise it keeps its previous content, so an unrelated change never resets it.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.dismissButton.setText(viewModelCopySecondaryButtonTextInt0);
            this.dismissButton.setVisibility(dismissButtonVisibility);
            this.primaryButton.setText(viewModelCopyPrimaryButtonTextInt0);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotFullDescription, viewModelCopyDescriptionViewModelPremiumPlanSavingsRoot);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotFullTitle, viewModelPremiumPlanNameCopyTitleRoot);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.groups.viewModel.SpotFullViewModel viewModel = mViewModel;


        // mViewModel was copied to a local first, so the null check and the call see the same
        // object even if setViewModel runs on another thread in between. Id 1 is the primary
        // button and id 2 the dismiss button; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelNotNull0 = false;



                // A click that arrives before a view model is set is ignored.
                viewModelNotNull0 = (viewModel) != (null);
                if (viewModelNotNull0) {


                    viewModel.onPrimaryButtonClicked();
                }



                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelNotNull = false;



                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onSecondaryButtonClicked();
                }



                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        bit 0 = viewModel.premiumPlanName
        bit 1 = viewModel.premiumPlanSavings
        bit 2 = viewModel.copy
        bit 3 = viewModel
        bit 4 = full rebind (invalidateAll)
        bit 5 = copy is not REACHED_SPOT_LIMIT
        bit 6 = copy is REACHED_SPOT_LIMIT
    flag mapping end*/
}
