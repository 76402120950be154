/*
 * Drives the select_guardian_fragment views from a SelectGuardianViewModel. It watches four
 * LiveData of that model, turns their values into text, icons, visibility and enabled state, and
 * routes clicks and checkbox edits back to the model. Every change sets a bit in mDirtyFlags: 0x1
 * selected contacts, 0x2 ADT check, 0x4 permission state, 0x8 guardian contacts, 0x10 view model,
 * 0x20 full refresh. requestRebind then leads to executeBindings, which takes and clears the bits
 * and runs only the blocks whose mask they hit. Four click callbacks with ids 1–4 funnel into
 * _internalCallbackOnClick, and an inverse listener copies the checkbox state into
 * getAdtChecked().
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implementing the callback OnClickListener.Listener lets one method serve all four click
 * listeners; they are told apart by the id each was built with.
 */
public class SelectGuardianFragmentBindingImpl extends SelectGuardianFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so sIncludes stays null. sViewsWithIds maps the twelve plain
     * view ids to slots 9–20 of the bindings array. Slots 0–8 hold the root and the views this
     * class updates or listens to.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 9);
        sViewsWithIds.put(R.id.textViewTitle_1, 10);
        sViewsWithIds.put(R.id.divider_1, 11);
        sViewsWithIds.put(R.id.containerADT, 12);
        sViewsWithIds.put(R.id.imageViewLogo, 13);
        sViewsWithIds.put(R.id.textViewDescription_b, 14);
        sViewsWithIds.put(R.id.divider_2, 15);
        sViewsWithIds.put(R.id.imageViewImage, 16);
        sViewsWithIds.put(R.id.textViewTitle_2, 17);
        sViewsWithIds.put(R.id.textViewDescription_3, 18);
        sViewsWithIds.put(R.id.textViewDescription_4, 19);
        sViewsWithIds.put(R.id.recyclerViewGuardians, 20);
    }
    /**
     * mboundView0 is the NestedScrollView at slot 0; the base type has no public field for it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each callback is built in the constructor with the id that _internalCallbackOnClick switches
     * on: mCallback237 is 4 (Continue), mCallback234 is 1 (Close), mCallback235 is 2 (Back) and
     * mCallback236 is 3 (select contacts).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback237;
    @Nullable
    private final android.view.View.OnClickListener mCallback234;
    @Nullable
    private final android.view.View.OnClickListener mCallback235;
    @Nullable
    private final android.view.View.OnClickListener mCallback236;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox changes state and writes the new state into getAdtChecked(), so
        // the model follows the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAdtChecked()
            //         is viewModel.getAdtChecked().setValue((Boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAdtChecked()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAdtChecked = null;
            // viewModel
            com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel viewModel = mViewModel;
            // viewModel.getAdtChecked() != null
            boolean viewModelAdtCheckedJavaLangObjectNull = false;

            // With no view model, or no ADT LiveData, the toggle is dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAdtChecked = viewModel.getAdtChecked();

                viewModelAdtCheckedJavaLangObjectNull = (viewModelAdtChecked) != (null);
                if (viewModelAdtCheckedJavaLangObjectNull) {

                    // This write makes the LiveData notify slot 1, which sets 0x2 and triggers a
                    // rebind. The setChecked call in that rebind does not loop back here, because
                    // the adapter skips a value equal to the current checked state.
                    viewModelAdtChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x20 before
     * any binding runs. Every read and write of this field happens inside a synchronized(this)
     * block.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 21-slot array: slots 0–8 are found from view tags
     * and slots 9–20 from the ids in sViewsWithIds.
     */
    public SelectGuardianFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SelectGuardianFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 4 is the local field count, one slot per watched LiveData (ids 0–3 in
        // onFieldChange). Each array index must match the layout tag or the sViewsWithIds entry.
        // For example, slot 2 is buttonBack and slot 1 is buttonClose.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        // The tags of slots 0–8 were needed only to find those views and are cleared once the
        // views are held in fields. setRootTag then attaches this binding to root so the library
        // can find it again from the view.
        this.buttonBack.setTag(null);
        this.buttonClose.setTag(null);
        this.buttonContinue.setTag(null);
        this.buttonSelectContacts.setTag(null);
        this.checkBox.setTag(null);
        this.groupEmptyList.setTag(null);
        this.groupGuardianList.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback237 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback234 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback235 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback236 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings attaches the listeners and reads
        // all four LiveData.
        invalidateAll();
    }

    /**
     * Assigns 0x20 instead of OR-ing it in. That bit is part of every block mask (0x33, 0x34,
     * 0x38, 0x32 and the outer 0x3f), so on its own it forces a full pass and any finer bits add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change is still waiting for executeBindings, which resets the flags
     * to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 78, the id setViewModel notifies, is accepted. A value of the wrong type
     * throws ClassCastException on the cast. Returning false tells the caller this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x10, which every LiveData mask includes, so the next pass re-reads all four LiveData
     * from the new model and moves their observers to it. The listeners (0x20) are not reattached.
     * With null, every read yields null and every click does nothing.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 selected contacts, 1 ADT check, 2 permission state, 3 guardian
     * contacts. Returning true asks the library to rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedGuardianContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
            case 1 :
                return onChangeViewModelAdtChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPermissionState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState>) object, fieldId);
            case 3 :
                return onChangeViewModelGuardianContacts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. Any other id sets no bit and returns false, so no
     * redraw follows.
     */
    private boolean onChangeViewModelSelectedGuardianContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelSelectedGuardianContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above. Bit 0x2 makes both the checkbox block (mask 0x32) and the Continue block
     * (mask 0x33) run again.
     */
    private boolean onChangeViewModelAdtChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdtChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the permission block (mask 0x34), which updates the select-contacts
     * button and the error text.
     */
    private boolean onChangeViewModelPermissionState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState> ViewModelPermissionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns only the guardian list block (mask 0x38).
     */
    private boolean onChangeViewModelGuardianContacts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> ViewModelGuardianContacts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears them under the lock first, so a change that lands during this
     * pass sets a fresh bit for the next rebind instead of being lost. The locals start at false,
     * 0 or null, and a null model or LiveData leaves them there. For example, a missing permission
     * value does not count as NEVER_ASK_AGAIN.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelectedGuardianContactsGetValueIsEmpty = false;
        int groupEmptyListVisibility = 0;
        com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState viewModelPermissionStateGetValue = null;
        android.graphics.drawable.Drawable viewModelPermissionStateGetValueEqualsNEVERASKAGAINJavaLangObjectNullButtonSelectContactsGetContextGetDrawableR_drawable_group_icon_small = null;
        boolean androidDatabindingObservableSafeUnboxViewModelAdtCheckedGetValueViewModelSelectedGuardianContactsGetValueAndroidDatabindingObservableIsNotEmptyViewModelAdtChecked = false;
        java.lang.Boolean viewModelAdtCheckedGetValue = null;
        boolean androidDatabindingObservableIsNotEmptyViewModelAdtChecked = false;
        java.lang.String buZoViewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAINButtonSelectContactsGetResourcesButZoOpenSettingsButtonSelectContactButtonButtonSelectContacts = null;
        int guardianListVisibility = 0;
        boolean androidDatabindingObservableSafeUnboxViewModelAdtChecked = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> viewModelSelectedGuardianContacts = null;
        int groupEmptyListVISIBLEViewModelGuardianContactsGetValueIsEmpty = 0;
        int viewModelNEVERASKAGAINButtonSelectContactsVISIBLEButtonSelectContactsINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAdtChecked = null;
        boolean viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN = false;
        // mViewModel is read once, so the whole pass works on a single model.
        com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState> viewModelPermissionState = null;
        java.util.List<com.pelderix.juno.model.PhoneContact> viewModelSelectedGuardianContactsGetValue = null;
        android.graphics.drawable.Drawable viewModelGetResourcesBuZoViewModelAdtCheckedGetValueAndroidDatabindingObservableSafeUnboxButtonContinueGetContextButtonContinueGetContextGetDrawableR_drawable_ic_right_enabledButtonContinueGetContextGetDrawableR_drawable_ic_right_disabled = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.model.PhoneContact>> viewModelGuardianContacts = null;
        boolean viewModelGuardianContactsGetValueIsEmpty = false;
        int viewModelGuardianContactsGetValueSize = 0;
        boolean viewModelGuardianContactsGetValueSizeInt0 = false;
        java.util.List<com.pelderix.juno.model.PhoneContact> viewModelGuardianContactsGetValue = null;
        android.graphics.drawable.Drawable buZoViewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAINButtonSelectContactsGetContextGetDrawableR_drawable_cog_black = null;

        // 0x3f covers all six source bits; when none of them is set, no value is read at all.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Runs for selected contacts (0x1), ADT check (0x2), model (0x10) or full refresh
                // (0x20), because the Continue state depends on both of the first two values.
                if ((dirtyFlags & 0x33L) != 0) {

                    // read viewModel.getSelectedGuardianContacts()
                    viewModelSelectedGuardianContacts = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.getSelectedGuardianContacts()
                        viewModelSelectedGuardianContacts = viewModel.getSelectedGuardianContacts();
                    }
                    // Registering slot 0 observes the LiveData now returned by the model, and
                    // passing null unregisters the slot. LiveData observation delivers only once
                    // the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelSelectedGuardianContacts);

                    if (viewModelSelectedGuardianContacts != null) {
                        // read viewModel.getSelectedGuardianContacts().getValue()
                        viewModelSelectedGuardianContactsGetValue = viewModelSelectedGuardianContacts.getValue();
                    }

                    if (viewModelSelectedGuardianContactsGetValue != null) {
                        // read viewModel.getSelectedGuardianContacts().getValue().isEmpty()
                        viewModelSelectedGuardianContactsGetValueIsEmpty = viewModelSelectedGuardianContactsGetValue.isEmpty();
                    }
                    // Bit 0x4000 marks an empty selected list. That is the only case where the ADT
                    // value decides the Continue state, and the bit triggers the extra ADT read
                    // further down.
                    if((dirtyFlags & 0x33L) != 0) {
                        if(!viewModelSelectedGuardianContactsGetValueIsEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // read !viewModel.getSelectedGuardianContacts().getValue().isEmpty()
                    androidDatabindingObservableIsNotEmptyViewModelAdtChecked = !viewModelSelectedGuardianContactsGetValueIsEmpty;
                }
                // Mask 0x32 does not include 0x1, so a change to the selected list alone skips
                // this read. The 0x4000 block below covers that case when the list is empty.
                if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.getAdtChecked()
                    viewModelAdtChecked = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.getAdtChecked()
                        viewModelAdtChecked = viewModel.getAdtChecked();
                    }
                    updateLiveDataRegistration(1, viewModelAdtChecked);

                    if (viewModelAdtChecked != null) {
                        // read viewModel.getAdtChecked().getValue()
                        viewModelAdtCheckedGetValue = viewModelAdtChecked.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAdtChecked().getValue())
                    androidDatabindingObservableSafeUnboxViewModelAdtChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdtCheckedGetValue);
                }
                // Mask 0x34 covers permission state, model or full refresh. With NEVER_ASK_AGAIN
                // the button gets the open-settings string, cog_black at its end, no start icon,
                // and textViewError becomes VISIBLE. Any other state gives the
                // select-from-contacts string, group_icon_small at the start, nothing at the end,
                // and textViewError INVISIBLE.
                if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.getPermissionState()
                    viewModelPermissionState = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.getPermissionState()
                        viewModelPermissionState = viewModel.getPermissionState();
                    }
                    updateLiveDataRegistration(2, viewModelPermissionState);

                    if (viewModelPermissionState != null) {
                        // read viewModel.getPermissionState().getValue()
                        viewModelPermissionStateGetValue = viewModelPermissionState.getValue();
                    }

                    // read viewModel.getPermissionState().getValue() == NEVER_ASK_AGAIN
                    viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN = (viewModelPermissionStateGetValue) == (com.pelderix.juno.features.permission.ui.viewModel.FragmentContactsPermissionScreenViewModel.ReadContactsPermissionState.NEVER_ASK_AGAIN);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                        }
                    }

                    // read viewModel.getPermissionState().getValue() == NEVER_ASK_AGAIN ? @string/open_settings_button_select_contact_button : @string/select_from_contacts_button
                    buZoViewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAINButtonSelectContactsGetResourcesButZoOpenSettingsButtonSelectContactButtonButtonSelectContacts = ((viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN) ? (buttonSelectContacts.getResources().getString(R.string.open_settings_button_select_contact_button)) : (buttonSelectContacts.getResources().getString(R.string.select_from_contacts_button)));
                    // read viewModel.getPermissionState().getValue() == NEVER_ASK_AGAIN ? View.VISIBLE : View.INVISIBLE
                    viewModelNEVERASKAGAINButtonSelectContactsVISIBLEButtonSelectContactsINVISIBLE = ((viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.getPermissionState().getValue() == NEVER_ASK_AGAIN ? @drawable/cog_black : null
                    buZoViewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAINButtonSelectContactsGetContextGetDrawableR_drawable_cog_black = ((viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonSelectContacts.getContext(), R.drawable.cog_black)) : (null));
                    // read viewModel.getPermissionState().getValue() == NEVER_ASK_AGAIN ? null : @drawable/group_icon_small
                    viewModelPermissionStateGetValueEqualsNEVERASKAGAINJavaLangObjectNullButtonSelectContactsGetContextGetDrawableR_drawable_group_icon_small = ((viewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAIN) ? (null) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonSelectContacts.getContext(), R.drawable.group_icon_small)));
                }
                // Mask 0x38 covers guardian list, model or full refresh. With three contacts,
                // buttonSelectContacts is GONE, groupEmptyList INVISIBLE and groupGuardianList
                // VISIBLE. With an empty list they are VISIBLE, VISIBLE and INVISIBLE.
                if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.getGuardianContacts()
                    viewModelGuardianContacts = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.getGuardianContacts()
                        viewModelGuardianContacts = viewModel.getGuardianContacts();
                    }
                    updateLiveDataRegistration(3, viewModelGuardianContacts);

                    if (viewModelGuardianContacts != null) {
                        // read viewModel.getGuardianContacts().getValue()
                        viewModelGuardianContactsGetValue = viewModelGuardianContacts.getValue();
                    }

                    // isEmpty and size are read from the same list value, so for a non-null list
                    // both empty checks agree.
                    if (viewModelGuardianContactsGetValue != null) {
                        // read viewModel.getGuardianContacts().getValue().isEmpty()
                        viewModelGuardianContactsGetValueIsEmpty = viewModelGuardianContactsGetValue.isEmpty();
                        // read viewModel.getGuardianContacts().getValue().size()
                        viewModelGuardianContactsGetValueSize = viewModelGuardianContactsGetValue.size();
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelGuardianContactsGetValueIsEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                    // read viewModel.getGuardianContacts().getValue().isEmpty() ? View.VISIBLE : View.GONE
                    groupEmptyListVISIBLEViewModelGuardianContactsGetValueIsEmpty = ((viewModelGuardianContactsGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read (viewModel.getGuardianContacts().getValue().size()) == (0)
                    viewModelGuardianContactsGetValueSizeInt0 = (viewModelGuardianContactsGetValueSize) == (0);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelGuardianContactsGetValueSizeInt0) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // read (viewModel.getGuardianContacts().getValue().size()) == (0) ? View.INVISIBLE : View.VISIBLE
                    guardianListVisibility = ((viewModelGuardianContactsGetValueSizeInt0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read (viewModel.getGuardianContacts().getValue().size()) == (0) ? View.VISIBLE : View.INVISIBLE
                    groupEmptyListVisibility = ((viewModelGuardianContactsGetValueSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // the ADT check only matters while no contact is selected
        if ((dirtyFlags & 0x4000L) != 0) {

                // Fetches the ADT LiveData again here because the 0x32 block is skipped when only
                // the selected list changed, and its value is needed to decide Continue.
                if ((viewModel) != (null)) {
                    // read viewModel.getAdtChecked()
                    viewModelAdtChecked = viewModel.getAdtChecked();
                }
                updateLiveDataRegistration(1, viewModelAdtChecked);

                if (viewModelAdtChecked != null) {
                    // read viewModel.getAdtChecked().getValue()
                    viewModelAdtCheckedGetValue = viewModelAdtChecked.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAdtChecked().getValue())
                androidDatabindingObservableSafeUnboxViewModelAdtChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdtCheckedGetValue);
        }

        // With one selected contact the result is true whatever the ADT value. With an empty list
        // and a null ADT value, safeUnbox gives false, so Continue is disabled and shows
        // ic_right_disabled. With an empty list and ADT true, Continue is enabled and shows
        // ic_right_enabled.
        if ((dirtyFlags & 0x33L) != 0) {

                // read !viewModel.getSelectedGuardianContacts().getValue().isEmpty() ? true : androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getAdtChecked().getValue())
                androidDatabindingObservableSafeUnboxViewModelAdtCheckedGetValueViewModelSelectedGuardianContactsGetValueAndroidDatabindingObservableIsNotEmptyViewModelAdtChecked = ((androidDatabindingObservableIsNotEmptyViewModelAdtChecked) ? (true) : (androidDatabindingObservableSafeUnboxViewModelAdtChecked));
                if((dirtyFlags & 0x33L) != 0) {
                    if(androidDatabindingObservableSafeUnboxViewModelAdtCheckedGetValueViewModelSelectedGuardianContactsGetValueAndroidDatabindingObservableIsNotEmptyViewModelAdtChecked) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read (...) ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
                viewModelGetResourcesBuZoViewModelAdtCheckedGetValueAndroidDatabindingObservableSafeUnboxButtonContinueGetContextButtonContinueGetContextGetDrawableR_drawable_ic_right_enabledButtonContinueGetContextGetDrawableR_drawable_ic_right_disabled = ((androidDatabindingObservableSafeUnboxViewModelAdtCheckedGetValueViewModelSelectedGuardianContactsGetValueAndroidDatabindingObservableIsNotEmptyViewModelAdtChecked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled)));
        }

        // Listeners are attached only on a full refresh: once after construction and again after
        // each invalidateAll, never on an ordinary data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonBack.setOnClickListener(mCallback235);
            this.buttonClose.setOnClickListener(mCallback234);
            this.buttonContinue.setOnClickListener(mCallback237);
            this.buttonSelectContacts.setOnClickListener(mCallback236);
            // No plain OnCheckedChangeListener is passed, only the inverse listener, so a checkbox
            // tap reaches the model only through getAdtChecked().
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
        }
        // Views are written only after all values are computed. Each write group is guarded by the
        // same mask that produced its values.
        if ((dirtyFlags & 0x33L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, viewModelGetResourcesBuZoViewModelAdtCheckedGetValueAndroidDatabindingObservableSafeUnboxButtonContinueGetContextButtonContinueGetContextGetDrawableR_drawable_ic_right_enabledButtonContinueGetContextGetDrawableR_drawable_ic_right_disabled);
            this.buttonContinue.setEnabled(androidDatabindingObservableSafeUnboxViewModelAdtCheckedGetValueViewModelSelectedGuardianContactsGetValueAndroidDatabindingObservableIsNotEmptyViewModelAdtChecked);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.buttonSelectContacts, viewModelPermissionStateGetValueEqualsNEVERASKAGAINJavaLangObjectNullButtonSelectContactsGetContextGetDrawableR_drawable_group_icon_small);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonSelectContacts, buZoViewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAINButtonSelectContactsGetContextGetDrawableR_drawable_cog_black);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSelectContacts, buZoViewModelPermissionStateGetValueAndroidDatabindingObservableEqualsNEVERASKAGAINButtonSelectContactsGetResourcesButZoOpenSettingsButtonSelectContactButtonButtonSelectContacts);
            // The error text follows the permission state alone, not the list contents.
            this.textViewError.setVisibility(viewModelNEVERASKAGAINButtonSelectContactsVISIBLEButtonSelectContactsINVISIBLE);
        }
        // buttonSelectContacts takes its visibility from isEmpty and is GONE when the list has
        // entries. The two groups use size() == 0, and the empty-list group is INVISIBLE when the
        // list has entries.
        if ((dirtyFlags & 0x38L) != 0) {

            this.buttonSelectContacts.setVisibility(groupEmptyListVISIBLEViewModelGuardianContactsGetValueIsEmpty);
            this.groupEmptyList.setVisibility(groupEmptyListVisibility);
            this.groupGuardianList.setVisibility(guardianListVisibility);
        }
        // Runs only on mask 0x32, so a change to just the selected list leaves the checkbox
        // untouched.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, androidDatabindingObservableSafeUnboxViewModelAdtChecked);
        }
    }

    /**
     * sourceId is the id each callback was built with. Each case reads mViewModel into a local
     * once and does nothing when it is null, so a click before setViewModel is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from buttonClose.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClicked();
                }
                break;
            }
            // Id 2 comes from buttonBack.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackClicked();
                }
                break;
            }
            // Id 3 comes from buttonSelectContacts. The model gets the same call whether the
            // button shows the settings label or the contacts label.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSelectFromContactsClicked();
                }
                break;
            }
            // Id 4 comes from buttonContinue. A disabled button delivers no click, so this runs
            // only when contacts are selected or the ADT box is checked.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
}
