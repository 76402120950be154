/*
 * Binds the account deletion screen to its view model. Static tables say where each view and the
 * included header sit, and the constructor maps the inflated views into the base class fields and
 * creates four click callbacks. A set of dirty bits records what must be redrawn: setting the view
 * model, or a change in one of its four observed LiveData values, sets a bit and asks for a
 * rebind. executeBindings later snapshots and clears the bits, re-reads only the affected values
 * and pushes them to the views and the header. Clicks come back through _internalCallbackOnClick,
 * which forwards them to whatever view model is current at click time.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so the four OnClickListener objects can route clicks
 * back here by source ids 1 to 4.
 */
public class DeleteAccountFragmentBindingImpl extends DeleteAccountFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 21 slots. The included header layout is declared inside the view
        // at slot 0 and takes slot 8, which is the index the constructor casts to the header
        // binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v4"},
            new int[] {8},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v4});
        // Views found by ID alone fill slots 9 to 20. Slots 1 to 7 hold the views the constructor
        // treats as bound, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_title, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.user_info_container, 10);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_description_1, 11);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_description_2, 12);
        sViewsWithIds.put(com.pelderix.juno.R.id.dot_1, 13);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_description_3, 14);
        sViewsWithIds.put(com.pelderix.juno.R.id.dot_2, 15);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_description_4, 16);
        sViewsWithIds.put(com.pelderix.juno.R.id.dot_3, 17);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_description_5, 18);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_account_description_6, 19);
        sViewsWithIds.put(com.pelderix.juno.R.id.buttons_container, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.pelderix.juno.databinding.DeleteAccountFragmentBindingImpl.ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;

    public DeleteAccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 21-slot array using both tables.
        // The private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DeleteAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable local fields, ids 0 to 4, matching the cases in
        // onFieldChange. The header is field 1 and the four view model LiveData values take the
        // others.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV4Binding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.buttonContactCustomerSupport.setTag(null);
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.checkbox.setTag(null);
        // Makes this binding the header's container, so the header is rebound as part of this
        // binding's passes.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        this.userPhoneNumber.setTag(null);
        this.userProfilePicture.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback106 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback108 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback107 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback105 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings writes all views, listeners
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask that guards writing the views in
                // executeBindings includes it, so all sections rerun. The header is invalidated
                // too because its flags are kept separately.
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only variable id this binding accepts. Any other id returns false so the
        // caller knows the variable was not set here.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its bindable view model property changed.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the header's LiveData bindings observe under the same
        // lifecycle as this binding's.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV4Binding) object, fieldId);
            case 2 :
                return onChangeViewModelProfilePicture((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelIsChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserPhoneNumber, int fieldId) {
        // Only fieldId 0 counts as a change here. Any other field id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV4Binding Header, int fieldId) {
        // Bit 0x2 is in no mask tested in executeBindings; it only keeps hasPendingBindings true.
        // The header's own work runs through executeBindingsOn(header).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePicture(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelProfilePicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A LiveData change that arrives while
        // views are being written then sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserPhoneNumber = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelProfilePicture = null;
        android.graphics.drawable.Drawable viewModelProfilePictureGetValue = null;
        com.pelderix.juno.databinding.DeleteAccountFragmentBindingImpl.ButtonListenerImpl viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        boolean viewModelIsCheckedGetValue = false;
        com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsCheckedGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsChecked = null;
        java.lang.String viewModelUserNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserName = null;

        // 0x7d covers every bit except the header's 0x2, so a header-only change skips all view
        // model reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 means phone changed (0x1), new view model (0x20) or full refresh (0x40).
            // Example: only the phone LiveData fires, the flags are 0x1, so this section and the
            // phone setText run while name, picture and checkbox are untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhoneNumber
                        viewModelUserPhoneNumber = viewModel.getUserPhoneNumber();
                    }
                    // Re-registering slot 0 points the observer at the current LiveData, or at
                    // nothing when there is no view model. A replaced model's old LiveData then no
                    // longer triggers rebinds here.
                    updateLiveDataRegistration(0, viewModelUserPhoneNumber);


                    if (viewModelUserPhoneNumber != null) {
                        // read viewModel.userPhoneNumber.getValue()
                        viewModelUserPhoneNumberGetValue = viewModelUserPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profilePicture
                        viewModelProfilePicture = viewModel.getProfilePicture();
                    }
                    updateLiveDataRegistration(2, viewModelProfilePicture);


                    if (viewModelProfilePicture != null) {
                        // read viewModel.profilePicture.getValue()
                        viewModelProfilePictureGetValue = viewModelProfilePicture.getValue();
                    }
            }
            // The back listener is cached in a field and reused, and setValue points it at the
            // current view model. With a null view model the local stays null, so the header's
            // left click listener is set to null.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? new ButtonListenerImpl() : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
                        mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isChecked
                        viewModelIsChecked = viewModel.isChecked();
                    }
                    updateLiveDataRegistration(3, viewModelIsChecked);


                    if (viewModelIsChecked != null) {
                        // read viewModel.isChecked.getValue()
                        viewModelIsCheckedGetValue1 = viewModelIsChecked.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so the primary button is disabled
                    // while isChecked has no value or there is no view model.
                    viewModelIsCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckedGetValue1);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(4, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
        }
        // Listeners and the header's right button setting are written only on a full refresh. The
        // listeners read mViewModel when clicked, so a model change needs no new listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonContactCustomerSupport.setOnClickListener(mCallback105);
            this.buttonPrimary.setOnClickListener(mCallback107);
            this.buttonSecondary.setOnClickListener(mCallback108);
            this.checkbox.setOnClickListener(mCallback106);
            this.header.setRightButtonVisibility(4);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: isChecked goes from false to true, bit 0x8 is set, mask 0x68 matches and
            // the primary button becomes enabled.
            this.buttonPrimary.setEnabled(viewModelIsCheckedGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhoneNumber, viewModelUserPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The picture, or null when there is none, goes to the app's
            // updateProfilePictureNoPadding adapter.
            com.pelderix.juno.util.BindingAdaptersKt.updateProfilePictureNoPadding(this.userProfilePicture, viewModelProfilePictureGetValue);
        }
        // Runs the header's pending bindings after this binding's own views are written, on every
        // pass.
        executeBindingsOn(header);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onContactCustomerSupportClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCheckboxClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRequestDeleteAccountClicked();
                }
                break;
            }
            case 4: {
                // viewModel
                com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStayClicked();
                }
                break;
            }
        }
    }
    /**
     * Adapts the header's ButtonListener to the view model's onBackClicked. One instance is kept
     * and retargeted through setValue.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel value;
        public com.pelderix.juno.databinding.DeleteAccountFragmentBindingImpl.ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion.DeleteAccountViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller stores null instead of a listener with
            // nothing to call.
            return ((value) == null) ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
