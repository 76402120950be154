/*
 * Binds the SOS emergency-service layout to an SOSEmergencyViewModel by observing its
 * emergency-contact list and button-visibility LiveData. On each rebind, the description's
 * visibility follows the contact count and the back button's visibility follows the boolean.
 * Setting the model, a LiveData change reported through onFieldChange, or invalidateAll each set a
 * bit in mDirtyFlags. executeBindings then takes and clears those bits and recomputes only the
 * groups whose bits are set. Back-button clicks come back through a callback with source id 1 and
 * are forwarded to the model's onMainScreenClicked.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class SosEmergencyFragmentBindingImpl extends SosEmergencyFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 (description) and 2 (back button) are not listed by id. They are found through
        // their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitleSOSEmergencyService, 3);
        sViewsWithIds.put(R.id.imageViewSOSEmergencyService, 4);
        sViewsWithIds.put(R.id.guideline_60, 5);
        sViewsWithIds.put(R.id.recyclerViewEmergencyContactsPictures, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback262;

    public SosEmergencyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SosEmergencyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves one observer slot per LiveData: slot 0 for
        // emergencyContacts and slot 1 for isButtonVisible, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonBackToMainScreen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback262 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 carries no expression of its own. It is inside both group masks (0xd and
                // 0xe) and alone drives the listener attach, so a full invalidate recomputes and
                // rewrites everything.
                mDirtyFlags = 0x8L;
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
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the model itself and sits in both 0xd and 0xe. A new model therefore
            // re-registers both observers and refreshes both visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmergencyContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmergencyContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelEmergencyContacts, int fieldId) {
        // Only fieldId 0 counts as a change. It sets 0x1 so the next pass recomputes the
        // description's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsButtonVisible, int fieldId) {
        // Sets 0x2 so the next pass recomputes only the back button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsButtonVisibleGetValue = null;
        int buttonBackToMainScreenVisibility = 0;
        int textViewDescription1Visibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleGetValue = false;
        java.util.List<com.pelderix.juno.model.PhoneContact> viewModelEmergencyContactsGetValue = null;
        int viewModelEmergencyContactsGetValueSize = 0;
        boolean viewModelEmergencyContactsGetValueSizeInt0 = false;
        com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsButtonVisible = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> viewModelEmergencyContacts = null;

        // 0xf covers every input bit, so nothing is computed when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is contacts (0x1), model (0x4) and full invalidate (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emergencyContacts
                        viewModelEmergencyContacts = viewModel.getEmergencyContacts();
                    }
                    // Re-registers slot 0 against the current model's LiveData, or null when there
                    // is no model, so the observer follows model swaps.
                    updateLiveDataRegistration(0, viewModelEmergencyContacts);


                    if (viewModelEmergencyContacts != null) {
                        // read viewModel.emergencyContacts.getValue()
                        viewModelEmergencyContactsGetValue = viewModelEmergencyContacts.getValue();
                    }


                    // A null model, LiveData or list leaves size at 0, so a missing list is
                    // handled like an empty one.
                    if (viewModelEmergencyContactsGetValue != null) {
                        // read viewModel.emergencyContacts.getValue().size()
                        viewModelEmergencyContactsGetValueSize = viewModelEmergencyContactsGetValue.size();
                    }
                    // read viewModel.emergencyContacts.getValue().size() == 0
                    viewModelEmergencyContactsGetValueSizeInt0 = viewModelEmergencyContactsGetValueSize == 0;
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelEmergencyContactsGetValueSizeInt0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                // Example: an empty list gives size 0, so the description becomes INVISIBLE (4)
                // and keeps its layout space; two contacts give size 2, so it is VISIBLE (0).
                textViewDescription1Visibility = ((viewModelEmergencyContactsGetValueSizeInt0) ? (4) : (0));
            }
            // 0xe is isButtonVisible (0x2), model (0x4) and full invalidate (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonVisible
                        viewModelIsButtonVisible = viewModel.isButtonVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsButtonVisible);


                    if (viewModelIsButtonVisible != null) {
                        // read viewModel.isButtonVisible.getValue()
                        viewModelIsButtonVisibleGetValue = viewModelIsButtonVisible.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // safeUnbox turns a null Boolean into false. With no model or no value the button
                // is INVISIBLE (4); only true makes it VISIBLE (0).
                buttonBackToMainScreenVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsButtonVisibleGetValue) ? (0) : (4));
            }
        }
        // Only a full invalidate, including the one in the constructor, sets 0x8, so the listener
        // is attached then and not on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonBackToMainScreen.setOnClickListener(mCallback262);
        }
        // Each view is written only when its own group mask was dirty, so a contacts change alone
        // leaves the button untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            this.buttonBackToMainScreen.setVisibility(buttonBackToMainScreenVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.textViewDescription1.setVisibility(textViewDescription1Visibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The model is read at click time; a click while no model is set does nothing.
        com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onMainScreenClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emergencyContacts
        flag 1 (0x2L): viewModel.isButtonVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonVisible.getValue())
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isButtonVisible.getValue())
        flag 6 (0x40L): viewModel.emergencyContacts.getValue().size() == 0
        flag 7 (0x80L): viewModel.emergencyContacts.getValue().size() == 0
    flag mapping end*/
}
