/*
 * Binds the update-confirmation screen to a RemoteDeviceUpdateInProgressViewModel. One Boolean,
 * isMandatory, picks the title and description strings and whether the skip button shows. Bit 0x1
 * (new view model) and bit 0x2 (invalidateAll) mark pending work. executeBindings takes and clears
 * these bits, attaches the listeners only on 0x2 and recomputes text and visibility on either bit.
 * isMandatory is read once per pass, so a later change shows only after another setViewModel or
 * invalidateAll. Primary and skip clicks arrive through listeners tagged 1 and 2 and reach the
 * view model in _internalCallbackOnClick.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class RemoteDeviceUpdateConfirmationFragmentBindingImpl extends RemoteDeviceUpdateConfirmationFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id, at slot 5, and it has no expression; the other views are
        // located by binding tags.
        sViewsWithIds.put(R.id.imageViewIcon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RemoteDeviceUpdateConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, title at 1, description at 2, primary button at 3, skip button at
        // 4, icon at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceUpdateConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on each view that has an expression or a listener, now that they are
        // mapped.
        this.buttonPrimary.setTag(null);
        this.buttonSkip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Ids 1 (primary) and 2 (skip) are the cases _internalCallbackOnClick switches on.
        mCallback40 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind with bit 0x2, which lies in every mask used, so listeners,
        // texts and visibility are all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 alone triggers every update.
                mDirtyFlags = 0x2L;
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
        // 78 is the only id this layout accepts; other ids return false and leave the binding
        // unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, so the next pass recomputes the title, the description and the skip visibility
     * but leaves the listeners in place. A null view model is accepted and is treated as not
     * mandatory.
     */
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding registers no observables, so no field change can request a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a setViewModel during view updates
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValue = false;
        java.lang.String viewModelIsMandatoryTextViewDescriptionGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_descriptionRemoteDeviceUpdateOptionalDescriptionTextViewDescriptionGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_descriptionRemoteDeviceUpdateOptionalDescription = null;
        int viewModelIsMandatoryButtonSkipViewVISIBLEGONE = 0;
        java.lang.String viewModelIsMandatoryTextViewTitleGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_titleRemoteDeviceUpdateOptionalTitleTextViewTitleGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_titleRemoteDeviceUpdateOptionalTitle = null;
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsMandatoryGetValue = null;

        // Mask 0x3: a new view model or a full invalidate recomputes everything that depends on
        // isMandatory.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, or a null Boolean from isMandatory, safeUnbox yields false,
                // so the optional strings and a visible skip button are used.
                if (viewModel != null) {
                    // read viewModel.isMandatory()
                    viewModelIsMandatoryGetValue = viewModel.isMandatory();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMandatory())
                viewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMandatoryGetValue);
            // Marks in the local mask which side of each of the three conditionals was taken;
            // mDirtyFlags is not changed.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read viewModel.isMandatory() ? @string/remote_device_update_mandatory_title : @string/remote_device_update_optional_title
            viewModelIsMandatoryTextViewTitleGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_titleRemoteDeviceUpdateOptionalTitleTextViewTitleGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_titleRemoteDeviceUpdateOptionalTitle = viewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValue ? textViewTitle.getResources().getString(R.string.remote_device_update_mandatory_title) : textViewTitle.getResources().getString(R.string.remote_device_update_optional_title);
            // read viewModel.isMandatory() ? View.INVISIBLE : View.VISIBLE
            viewModelIsMandatoryButtonSkipViewVISIBLEGONE = viewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            // read viewModel.isMandatory() ? @string/remote_device_update_mandatory_description : @string/remote_device_update_optional_description
            viewModelIsMandatoryTextViewDescriptionGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_descriptionRemoteDeviceUpdateOptionalDescriptionTextViewDescriptionGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_descriptionRemoteDeviceUpdateOptionalDescription = viewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValue ? textViewDescription.getResources().getString(R.string.remote_device_update_mandatory_description) : textViewDescription.getResources().getString(R.string.remote_device_update_optional_description);
        }
        // Listeners are attached only on a full invalidate, such as the first bind, not on each
        // view model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonPrimary.setOnClickListener(mCallback39);
            this.buttonSkip.setOnClickListener(mCallback40);
        }
        // Example: isMandatory true gives the mandatory title and description and an INVISIBLE
        // skip button that still takes its layout space; false gives the optional strings and a
        // VISIBLE skip button.
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonSkip.setVisibility(viewModelIsMandatoryButtonSkipViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, viewModelIsMandatoryTextViewDescriptionGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_descriptionRemoteDeviceUpdateOptionalDescriptionTextViewDescriptionGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_descriptionRemoteDeviceUpdateOptionalDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewModelIsMandatoryTextViewTitleGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_titleRemoteDeviceUpdateOptionalTitleTextViewTitleGetResourcesGetStringViewModelIsMandatoryAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMandatoryGetValueR_stringRemote_device_update_mandatory_titleRemoteDeviceUpdateOptionalTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set does nothing; the field is read into a local first, so
        // the check and the call use the same object.
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The primary button calls onUpdateDeviceClicked.
                    viewModel.onUpdateDeviceClicked();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The skip button calls onSkipUpdateClicked; while the update is mandatory the
                    // button is INVISIBLE and so receives no taps.
                    viewModel.onSkipUpdateClicked();
                }
                break;
            }
        }
    }

}
