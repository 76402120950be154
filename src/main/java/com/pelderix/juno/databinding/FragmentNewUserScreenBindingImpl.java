/*
 * Binds the new-user sign-up layout to a FragmentNewUserScreenViewModel. setViewModel and the
 * LiveData change handlers set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes a copy of those bits, clears them, re-reads only the view-model values whose bits are set,
 * and pushes them into the two buttons and the name and phone input bindings. Text typed into
 * those two inputs flows back through two inverse listeners into the model's fullName and
 * phoneNumber LiveData. Button clicks return through _internalCallbackOnClick. The header and both
 * input bindings are contained bindings, so invalidation, pending checks, lifecycle owner and
 * execution are passed on to them.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.pelderix.juno.R;

/**
 * Implementing the Listener interface lets the two click wrappers built in the constructor route
 * every button click back into _internalCallbackOnClick with their source id.
 */
public class FragmentNewUserScreenBindingImpl extends FragmentNewUserScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 11 matches the 11 slots passed to mapBindings. Slot 0 (the root) includes
        // the header layout at slot 4, and slot 1 includes the edit text layout twice, at slots 5
        // and 6. The private constructor casts those slots to headerTitles, inputName and
        // inputPhoneNumber.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"header_multiple_titles_layout"},
            new int[] {4},
            new int[] {R.layout.header_multiple_titles_layout});
        sIncludes.setIncludes(1, 
            new String[] {"edit_text_layout", "edit_text_layout"},
            new int[] {5, 6},
            new int[] {R.layout.edit_text_layout,
                R.layout.edit_text_layout});
        // Views that have ids but no bound expressions get fixed slots 7 to 10, and the private
        // constructor reads them from exactly those slots: 7 is the checkbox and 10 the consent
        // form text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkboxLegal, 7);
        sViewsWithIds.put(R.id.textViewServicesAgreement, 8);
        sViewsWithIds.put(R.id.textViewPrivacyPolicy, 9);
        sViewsWithIds.put(R.id.consent_form, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private InverseBindingListener mOldEventInputText282890343;
    /**
     * These hold the inverse listeners last installed on inputPhoneNumber and inputName. Each is
     * passed to setBindingInverseListener as the old value, is null on the first pass, and is
     * updated at the end of the setup block in executeBindings.
     */
    private InverseBindingListener mOldEventInputText718400597;
    // Inverse Binding Event Handlers (40: inputText property id)
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputNameinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // Runs when inputName reports a change to its inputText property and copies that text into
        // viewModel.fullName. When the view model is null, or its fullName LiveData is null, the
        // typed text is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.fullName.getValue()
            java.lang.String roInputName = inputName.getInputText();
            // viewModel
            com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.fullName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = viewModel.getFullName();
                // viewModel.fullName != null
                boolean viewModelFullNameJavaLangObjectNull = false;
                viewModelFullNameJavaLangObjectNull = (viewModelFullName) != (null);
                if (viewModelFullNameJavaLangObjectNull) {



                    // setValue notifies the fullName observer registered in slot 3. That sets flag
                    // 0x8, so the next executeBindings writes the same text back into inputName
                    // and recomputes its hint.
                    viewModelFullName.setValue(((java.lang.String) (roInputName)));
                }
            }
        }
    };
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputPhoneNumberinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // This is the phone-number twin of the listener above: typed text goes into
        // viewModel.phoneNumber. It does nothing if the view model or phoneNumber is null, and
        // setValue here leads to flag 0x2 being set.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            java.lang.String roInputPhoneNumber = inputPhoneNumber.getInputText();
            // viewModel
            com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.phoneNumber
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = viewModel.getPhoneNumber();
                // viewModel.phoneNumber != null
                boolean viewModelPhoneNumberJavaLangObjectNull = false;
                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {



                    viewModelPhoneNumber.setValue(((java.lang.String) (roInputPhoneNumber)));
                }
            }
        }
    };
    // runtime immutable callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    /**
     * The click wrappers are built once in the constructor. mCallback167 carries source id 1 and
     * is attached to buttonContinue; mCallback168 carries id 2 and is attached to buttonLogin.
     * Both are set during the executeBindings setup block.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback167;

    /**
     * mapBindings walks the root view tree and fills an 11-slot array, using sIncludes and
     * sViewsWithIds to place the included bindings and the id-only views.
     */
    public FragmentNewUserScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNewUserScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 9 matches the local field ids 0 to 8 handled in onFieldChange. The
        // remaining arguments are the public views and included bindings, cast from their slots.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) bindings[4]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // The tags on the bound views are cleared once their slots have been read. setRootTag then
        // ties the root view to this binding.
        this.buttonContinue.setTag(null);
        this.buttonLogin.setTag(null);
        // Registering the three included bindings as contained ones makes their changes reach
        // onFieldChange at slots 8, 4 and 5.
        setContainedBinding(this.headerTitles);
        setContainedBinding(this.inputName);
        setContainedBinding(this.inputPhoneNumber);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback167 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Invalidating here sets flag 0x400, so the first executeBindings runs both the one-time
        // setup block and every view-model read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, leaving only flag 10. Every view-model
                // mask in executeBindings (0x601, 0x602, 0x604, 0x608, 0x640, 0x680) contains
                // 0x400, so all values are re-read and the setup block under mask 0x400 runs
                // again.
                mDirtyFlags = 0x400L;
        }
        headerTitles.invalidateAll();
        inputName.invalidateAll();
        inputPhoneNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding has any dirty bit, or if any of the three children
            // still has work pending. The children are checked only after this binding's own flags
            // are found clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTitles.hasPendingBindings()) {
            return true;
        }
        if (inputName.hasPendingBindings()) {
            return true;
        }
        if (inputPhoneNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 78 (viewModel) is accepted. Any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        // 78: viewModel variable id
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 9 (0x200) is part of every view-model mask. The next pass therefore re-reads
            // each LiveData from the new model and re-registers slots 0 to 3, 6 and 7 with it; a
            // null model leaves those slots unregistered.
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged(78) tells listeners on this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to all three children keeps their LiveData observation tied to
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerTitles.setLifecycleOwner(lifecycleOwner);
        inputName.setLifecycleOwner(lifecycleOwner);
        inputPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings (0 to 3, 6
        // and 7), or the slot of a contained binding (4, 5 and 8). Returning true means a dirty
        // bit was set; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameCollection((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsContinueButtonEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFullName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeInputName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 5 :
                return onChangeInputPhoneNumber((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 6 :
                return onChangeViewModelNameState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 7 :
                return onChangeViewModelPhoneNumberState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 8 :
                return onChangeHeaderTitles((com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) object, fieldId);
        }
        return false;
    }
    // field id 0: any property changed
    private boolean onChangeViewModelUserNameCollection(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserNameCollection, int fieldId) {
        // Slot 0 sets bit 0x1. The handlers below follow the same pattern, one bit per slot up to
        // 0x100 for slot 8, and each returns false for any other field id so that change is not
        // counted.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsContinueButtonEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsContinueButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputName(com.pelderix.juno.databinding.EditTextLayoutBinding InputName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhoneNumber(com.pelderix.juno.databinding.EditTextLayoutBinding InputPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelNameState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumberState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelPhoneNumberState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderTitles(com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding HeaderTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and triggers another rebind instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUserNameCollectionViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserNameCollection = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserNameCollection = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsContinueButtonEnable = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsContinueButtonEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFullName = null;
        java.lang.String viewModelFullNameGetValue = null;
        com.pelderix.juno.util.InputEditTextState viewModelNameState = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelNameState1 = null;
        com.pelderix.juno.util.InputEditTextState viewModelPhoneNumberState = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelPhoneNumberState1 = null;
        java.lang.Boolean viewModelIsContinueButtonEnableGetValue = null;
        boolean viewModelPhoneNumberJavaLangStringLengthInt0 = false;
        boolean viewModelFullNameJavaLangStringLengthInt0 = false;
        java.lang.String viewModelPhoneNumberJavaLangStringEmptyViewModelPhoneNumberGetResourcesGetStringRStringEmpty = null;
        java.lang.Boolean viewModelUserNameCollectionGetValue = null;
        boolean viewModelPhoneNumberGetValueNull = false;
        boolean viewModelFullNameGetValueNull = false;
        int viewModelFullNameGetValueJavaLangStringLengthInt0 = 0;
        com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel viewModel = mViewModel;
        boolean notSafeUnboxViewModelUserNameCollection = false;
        java.lang.String viewModelFullNameJavaLangStringEmptyViewModelFullNameGetResourcesGetStringRStringEmpty = null;
        int viewModelPhoneNumberGetValueJavaLangStringLengthInt0 = 0;
        boolean viewModelUserNameCollectionJavaLangObjectNull = false;
        boolean viewModelPhoneNumberJavaLangObjectNull = false;
        boolean viewModelIsContinueButtonEnableJavaLangObjectNull = false;
        boolean viewModelFullNameJavaLangObjectNull = false;

        // 0x6cf is the OR of the six view-model masks below. When only bits 0x10, 0x20 or 0x100
        // are set, every read in this block is skipped.
        if ((dirtyFlags & 0x6cfL) != 0) {


            // Each mask is the value's own bit ORed with 0x200 and 0x400. For example, 0x601 =
            // 0x400 + 0x200 + 0x1, so userNameCollection is re-read when it changes, when the
            // model is replaced, or on a full invalidate.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read viewModel != null
                    viewModelUserNameCollectionJavaLangObjectNull = (viewModel) != (null);
                if (viewModelUserNameCollectionJavaLangObjectNull) {


                    // read viewModel.userNameCollection
                    viewModelUserNameCollection = viewModel.getUserNameCollection();
                }
                // Registering slot 0 makes a later change to userNameCollection call onFieldChange
                // with localFieldId 0. Passing null clears the slot instead.
                updateLiveDataRegistration(0, viewModelUserNameCollection);


                if (viewModelUserNameCollection != null) {
                    // read viewModel.userNameCollection.getValue()
                    viewModelUserNameCollectionGetValue = viewModelUserNameCollection.getValue();
                }
                // read safeUnbox(viewModel.userNameCollection.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelUserNameCollection = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserNameCollectionGetValue);
                // read !safeUnbox(viewModel.userNameCollection.getValue())
                notSafeUnboxViewModelUserNameCollection = !androidxDatabindingViewDataBindingSafeUnboxViewModelUserNameCollection;
                // This records in the local copy of the flags which branch was taken: flag 12 when
                // the value is true, flag 11 when it is false.
                if((dirtyFlags & 0x601L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelUserNameCollection) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read safeUnbox(viewModel.userNameCollection.getValue()) ? View.GONE : View.VISIBLE
                    viewModelUserNameCollectionViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUserNameCollection) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    // read viewModel != null
                    viewModelPhoneNumberJavaLangObjectNull = (viewModel) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {


                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(1, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }


                // read (viewModel.phoneNumber.getValue()) != (null)
                viewModelPhoneNumberGetValueNull = (viewModelPhoneNumberGetValue) != (null);
                // read (viewModel.phoneNumber.getValue()) != (null) ? (viewModel.phoneNumber.getValue()).length() : 0
                viewModelPhoneNumberGetValueJavaLangStringLengthInt0 = ((viewModelPhoneNumberGetValueNull) ? (viewModelPhoneNumberGetValue.length()) : 0);
                // read ((viewModel.phoneNumber.getValue()) != (null) ? (viewModel.phoneNumber.getValue()).length() : 0) == (0)
                viewModelPhoneNumberJavaLangStringLengthInt0 = (viewModelPhoneNumberGetValueJavaLangStringLengthInt0) == (0);
                // Null and empty text both give a length of 0, which sets flag 16 and selects
                // hint_phone. A value of length 3, for example, sets flag 15 and selects the empty
                // string resource, so the hint disappears once text is present.
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelPhoneNumberJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read ((viewModel.phoneNumber.getValue()) != (null) ? (viewModel.phoneNumber.getValue()).length() : 0) == (0) ? @string/hint_phone : @string/empty
                    viewModelPhoneNumberJavaLangStringEmptyViewModelPhoneNumberGetResourcesGetStringRStringEmpty = ((viewModelPhoneNumberJavaLangStringLengthInt0) ? (getRoot().getResources().getString(R.string.hint_phone)) : (getRoot().getResources().getString(R.string.empty)));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    // read viewModel != null
                    viewModelIsContinueButtonEnableJavaLangObjectNull = (viewModel) != (null);
                if (viewModelIsContinueButtonEnableJavaLangObjectNull) {


                    // read viewModel.isContinueButtonEnable
                    viewModelIsContinueButtonEnable = viewModel.isContinueButtonEnable();
                }
                // safeUnbox turns a null Boolean into false. With no model, or no value yet,
                // buttonContinue is therefore disabled.
                updateLiveDataRegistration(2, viewModelIsContinueButtonEnable);


                if (viewModelIsContinueButtonEnable != null) {
                    // read viewModel.isContinueButtonEnable.getValue()
                    viewModelIsContinueButtonEnableGetValue = viewModelIsContinueButtonEnable.getValue();
                }
                // read safeUnbox(viewModel.isContinueButtonEnable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsContinueButtonEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsContinueButtonEnableGetValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    // read viewModel != null
                    viewModelFullNameJavaLangObjectNull = (viewModel) != (null);
                if (viewModelFullNameJavaLangObjectNull) {


                    // read viewModel.fullName
                    viewModelFullName = viewModel.getFullName();
                }
                updateLiveDataRegistration(3, viewModelFullName);


                if (viewModelFullName != null) {
                    // read viewModel.fullName.getValue()
                    viewModelFullNameGetValue = viewModelFullName.getValue();
                }


                // read (viewModel.fullName.getValue()) != (null)
                viewModelFullNameGetValueNull = (viewModelFullNameGetValue) != (null);
                // read (viewModel.fullName.getValue()) != (null) ? (viewModel.fullName.getValue()).length() : 0
                viewModelFullNameGetValueJavaLangStringLengthInt0 = ((viewModelFullNameGetValueNull) ? (viewModelFullNameGetValue.length()) : 0);
                // read ((viewModel.fullName.getValue()) != (null) ? (viewModel.fullName.getValue()).length() : 0) == (0)
                viewModelFullNameJavaLangStringLengthInt0 = (viewModelFullNameGetValueJavaLangStringLengthInt0) == (0);
                // fullName follows the same rule: flag 14 and hint_name when the value is null or
                // empty, flag 13 and the empty string resource otherwise.
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelFullNameJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read ((viewModel.fullName.getValue()) != (null) ? (viewModel.fullName.getValue()).length() : 0) == (0) ? @string/hint_name : @string/empty
                    viewModelFullNameJavaLangStringEmptyViewModelFullNameGetResourcesGetStringRStringEmpty = ((viewModelFullNameJavaLangStringLengthInt0) ? (getRoot().getResources().getString(R.string.hint_name)) : (getRoot().getResources().getString(R.string.empty)));
            }
            // The state value is passed on as is and may be null when the model, the LiveData or
            // its value is null.
            if ((dirtyFlags & 0x640L) != 0) {

                    // read viewModel.nameState
                    viewModelNameState1 = (viewModel != null) ? viewModel.getNameState() : null;
                updateLiveDataRegistration(6, viewModelNameState1);


                if (viewModelNameState1 != null) {
                    // read viewModel.nameState.getValue()
                    viewModelNameState = viewModelNameState1.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    // read viewModel.phoneNumberState
                    viewModelPhoneNumberState1 = (viewModel != null) ? viewModel.getPhoneNumberState() : null;
                updateLiveDataRegistration(7, viewModelPhoneNumberState1);


                if (viewModelPhoneNumberState1 != null) {
                    // read viewModel.phoneNumberState.getValue()
                    viewModelPhoneNumberState = viewModelPhoneNumberState1.getValue();
                }
            }
        }
        // Each setter block uses the same mask as the read block that computed its value. A value
        // left at its default is therefore never applied.
        if ((dirtyFlags & 0x604L) != 0) {

            this.buttonContinue.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsContinueButtonEnable);
        }
        // Mask 0x400 is set only by invalidateAll, so this fixed setup runs on the first pass and
        // after each full invalidate: click listeners, header texts, and the input size, length,
        // title and inverse listeners.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback167);
            this.buttonLogin.setOnClickListener(mCallback168);
            this.headerTitles.setTextSubTitle(getRoot().getResources().getString(R.string.subtitle_create_account));
            this.headerTitles.setTextTitle(getRoot().getResources().getString(R.string.title_create_account));
            this.inputName.setCaptionVisibility(8);
            this.inputName.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputName.setEnableEditText(true);
            // setBindingInverseListener receives the previously installed listener (null on the
            // first pass) and the new one for inputName's inputText property.
            setBindingInverseListener(this.inputName, mOldEventInputText718400597, inputNameinputText);
            this.inputName.setInputType(android.text.InputType.TYPE_CLASS_TEXT | 8288);
            // The limits passed on are 100 for the name input and 17 for the phone input below.
            this.inputName.setMaxLength(100);
            this.inputName.setTitle(getRoot().getResources().getString(R.string.subtitle_first_and_last_name));
            this.inputPhoneNumber.setCaptionVisibility(8);
            this.inputPhoneNumber.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            setBindingInverseListener(this.inputPhoneNumber, mOldEventInputText282890343, inputPhoneNumberinputText);
            this.inputPhoneNumber.setInputType(3);
            this.inputPhoneNumber.setMaxLength(17);
            this.inputPhoneNumber.setTitle(getRoot().getResources().getString(R.string.subtitle_phone_number));
        }
        // When userNameCollection is true, the login button is hidden and phone editing is turned
        // off. When it is false or null, the button is visible and editing is on.
        if ((dirtyFlags & 0x601L) != 0) {

            this.buttonLogin.setVisibility(viewModelUserNameCollectionViewGONEViewVISIBLE);
            this.inputPhoneNumber.setEnableEditText(notSafeUnboxViewModelUserNameCollection);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.inputName.setHint(viewModelFullNameJavaLangStringEmptyViewModelFullNameGetResourcesGetStringRStringEmpty);
            // Together with inputNameinputText this forms a two-way loop. Typed text is stored in
            // fullName, and the resulting rebind writes the same value back here.
            this.inputName.setInputText(viewModelFullNameGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.inputName.setState(viewModelNameState);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.inputPhoneNumber.setHint(viewModelPhoneNumberJavaLangStringEmptyViewModelPhoneNumberGetResourcesGetStringRStringEmpty);
            this.inputPhoneNumber.setInputText(viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.inputPhoneNumber.setState(viewModelPhoneNumberState);
        }
        // The listeners are saved only after the setup block has installed them. The next full
        // invalidate then passes them as the old values.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mOldEventInputText718400597 = (androidx.databinding.InverseBindingListener)inputNameinputText;
            this.mOldEventInputText282890343 = (androidx.databinding.InverseBindingListener)inputPhoneNumberinputText;
        }
        // Children run after this binding has set their properties, so those values are applied
        // within this same pass.
        executeBindingsOn(headerTitles);
        executeBindingsOn(inputName);
        executeBindingsOn(inputPhoneNumber);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.signUp.ui.viewModel.FragmentNewUserScreenViewModel viewModel = mViewModel;



        // Source id 1 calls onContinueClicked and id 2 calls onLoginClicked. With a null view
        // model a click does nothing, and any other id is ignored. mViewModel is read once into a
        // local so both the check and the call use the same model.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLoginClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNameCollection
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): viewModel.isContinueButtonEnable
        flag 3 (0x8L): viewModel.fullName
        flag 4 (0x10L): inputName
        flag 5 (0x20L): inputPhoneNumber
        flag 6 (0x40L): viewModel.nameState
        flag 7 (0x80L): viewModel.phoneNumberState
        flag 8 (0x100L): headerTitles
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): safeUnbox(viewModel.userNameCollection.getValue()) is false
        flag 12 (0x1000L): safeUnbox(viewModel.userNameCollection.getValue()) is true
        flag 13 (0x2000L): viewModel.fullName.getValue() is not empty
        flag 14 (0x4000L): viewModel.fullName.getValue() is empty
        flag 15 (0x8000L): viewModel.phoneNumber.getValue() is not empty
        flag 16 (0x10000L): viewModel.phoneNumber.getValue() is empty
    flag mapping end*/
}
