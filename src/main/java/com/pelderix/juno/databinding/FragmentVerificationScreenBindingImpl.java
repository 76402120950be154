/*
 * Keeps a verification-code screen in sync with a view model that holds six digit values and a
 * verification state, in both directions. Each digit in the view model's LiveData is pushed into
 * an included code-entry binding, and edits made there come back through inverse listeners into
 * the same LiveData. Every change is recorded as a bit in mDirtyFlags: setters and field-change
 * callbacks set bits under the object lock, and executeBindings copies and clears the mask, then
 * reads and pushes only the values whose bits are set. The constructor finds the views, builds
 * three click callbacks and calls invalidateAll, so the first pass also applies the values that
 * are set only once. The view model may be null at any time, and every read and every click action
 * then does nothing.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

/**
 * Implementing the click listener interface lets the three OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick with source ids 1, 2 and 3.
 */
public class FragmentVerificationScreenBindingImpl extends FragmentVerificationScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes which layouts are included inside which parent view, sized to the 9 slots that
     * mapBindings fills for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The header layout sits inside the view in slot 0 and its binding is stored in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        // View slot 1 holds two included layouts, whose bindings go to slots 6 and 7. The
        // constructor casts those slots to the matching binding types, so the order here and the
        // casts there must agree.
        sIncludes.setIncludes(1, 
            new String[] {"information_card", "verification_code"},
            new int[] {6, 7},
            new int[] {com.pelderix.juno.R.layout.information_card, com.pelderix.juno.R.layout.verification_code});
        // Views that have an id but no tag are looked up by id. Here the description text view
        // goes to slot 8, which the constructor passes on as a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewDescription_2, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root LinearLayout (slot 0) and this ConstraintLayout (slot 1) are kept only so their
     * tags can be cleared. No value is ever bound to them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Source id 3 in _internalCallbackOnClick calls onContinueClicked. This callback is attached
     * to buttonContinue.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Source id 1 calls onBackClicked. This callback is attached to
     * textViewVerificationDescription2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    /**
     * Source id 2 calls onResendCodeClicked. This callback is attached to textViewResendCode.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventFifthDigit1306359356 ;
    /**
     * Each mOldEvent field holds the inverse listener registered on verificationCode in the last
     * full pass. setBindingInverseListener receives it as the previous value so it can be swapped
     * for the new one, and the fields are updated at the end of executeBindings.
     */
    private androidx.databinding.InverseBindingListener mOldEventFirstDigit1714595900 ;
    private androidx.databinding.InverseBindingListener mOldEventFourthDigit1214925467 ;
    private androidx.databinding.InverseBindingListener mOldEventSecondDigit1082276310 ;
    private androidx.databinding.InverseBindingListener mOldEventSixthDigit926464496 ;
    private androidx.databinding.InverseBindingListener mOldEventThirdDigit1025840966 ;
    /**
     * Carries user edits of the fifth digit back into the view model. When verificationCode
     * reports the matching property change, onChange reads the digit from it and stores it in the
     * fifth-digit LiveData. That store then sets flag 0x2 through the LiveData registration and
     * triggers a rebind that writes the same value back.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefifthDigit =  new  ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fifthDigitPin.getValue()
            //         is viewModel.getFifthDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = verificationCode.getFifthDigit();
            // mViewModel is read when the change happens, not when the listener is created, so a
            // view model set later is used without registering the listener again.
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // If no view model is set, the edit is dropped and the view keeps a value the model
            // never sees.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFifthDigitPin = viewModel.getFifthDigitPin();

                // viewModel.fifthDigitPin != null
                boolean viewModelFifthDigitPinJavaLangObjectNull = (viewModelFifthDigitPin) != (null);
                // A null LiveData also drops the edit. setValue has to run on the main thread,
                // which holds because the change comes from a view callback.
                if (viewModelFifthDigitPinJavaLangObjectNull) {
                    // viewModel.fifthDigitPin.setValue((java.lang.String) callbackArg_0)
                    viewModelFifthDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the first digit. The write to the first-digit LiveData sets flag 0x200,
     * which on the next pass also recomputes the visibility of the second description text.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefirstDigit =  new  ViewDataBinding.PropertyChangedInverseListener(29) {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstDigitPin.getValue()
            //         is viewModel.getFirstDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = verificationCode.getFirstDigit();
            // The view model is read at change time, so a null or replaced view model is handled
            // the same way as for the other digits.
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = viewModel.getFirstDigitPin();

                // viewModel.firstDigitPin != null
                boolean viewModelFirstDigitPinJavaLangObjectNull = (viewModelFirstDigitPin) != (null);
                if (viewModelFirstDigitPinJavaLangObjectNull) {
                    viewModelFirstDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the fourth digit. A write sets flag 0x80, and the rebind calls
     * setFourthDigit with the stored value.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefourthDigit =  new  ViewDataBinding.PropertyChangedInverseListener(32) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthDigitPin.getValue()
            //         is viewModel.getFourthDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = verificationCode.getFourthDigit();
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = viewModel.getFourthDigitPin();

                // viewModel.fourthDigitPin != null
                boolean viewModelFourthDigitPinJavaLangObjectNull = (viewModelFourthDigitPin) != (null);
                if (viewModelFourthDigitPinJavaLangObjectNull) {
                    viewModelFourthDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the second digit. A write sets flag 0x40.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesecondDigit =  new  ViewDataBinding.PropertyChangedInverseListener(61) {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondDigitPin.getValue()
            //         is viewModel.getSecondDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = verificationCode.getSecondDigit();
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = viewModel.getSecondDigitPin();

                // viewModel.secondDigitPin != null
                boolean viewModelSecondDigitPinJavaLangObjectNull = (viewModelSecondDigitPin) != (null);
                if (viewModelSecondDigitPinJavaLangObjectNull) {
                    viewModelSecondDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the sixth digit. A write sets flag 0x1, the lowest bit in the mapping.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesixthDigit =  new  ViewDataBinding.PropertyChangedInverseListener(65) {
        @Override
        public void onChange() {
            // Inverse of viewModel.sixthDigitPin.getValue()
            //         is viewModel.getSixthDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = verificationCode.getSixthDigit();
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSixthDigitPin = viewModel.getSixthDigitPin();

                // viewModel.sixthDigitPin != null
                boolean viewModelSixthDigitPinJavaLangObjectNull = (viewModelSixthDigitPin) != (null);
                if (viewModelSixthDigitPinJavaLangObjectNull) {
                    viewModelSixthDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the third digit. A write sets flag 0x100, which is checked with the mask
     * 0xd00.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodethirdDigit =  new  ViewDataBinding.PropertyChangedInverseListener(73) {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdDigitPin.getValue()
            //         is viewModel.getThirdDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = verificationCode.getThirdDigit();
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = viewModel.getThirdDigitPin();

                // viewModel.thirdDigitPin != null
                boolean viewModelThirdDigitPinJavaLangObjectNull = (viewModelThirdDigitPin) != (null);
                if (viewModelThirdDigitPinJavaLangObjectNull) {
                    viewModelThirdDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentVerificationScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 9-slot array, using sIncludes for
        // the included bindings and sViewsWithIds for the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up is the number of local field ids this binding can observe, matching the
        // cases 0 to 9 in onFieldChange. The slot casts that follow must match what mapBindings
        // placed in each slot.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[4]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[5]
            , (com.pelderix.juno.databinding.InformationCardBinding) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.VerificationCodeBinding) bindings[7]
            );
        // Tags that mapBindings used to locate views are cleared once the views are stored.
        this.buttonContinue.setTag(null);
        // Links each included binding to this one, so it is known as a child of this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.informationCard);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewResendCode.setTag(null);
        this.textViewVerificationDescription2.setTag(null);
        setContainedBinding(this.verificationCode);
        // Stores this binding on the root view, so a lookup from the root finds it again.
        setRootTag(root);
        // listeners
        mCallback79 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback77 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback78 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Starts the first binding pass, which sets every value that is applied only once.
        invalidateAll();
    }

    /**
     * Marks only flag 0x800 dirty, and that is enough for a full pass because every read mask in
     * executeBindings includes 0x800. For example, with 0x800 set, 0x800 & 0xc01 is nonzero, so
     * the sixth digit is read. The included bindings are invalidated too, and a rebind is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        // The lock makes this write atomic with respect to executeBindings, which reads and zeroes
        // the mask under the same monitor.
        synchronized(this) {
                // This is an assignment, not an OR, so any bits already set are replaced. That is
                // harmless, because 0x800 already drives every branch.
                mDirtyFlags = 0x800L;
        }
        header.invalidateAll();
        informationCard.invalidateAll();
        verificationCode.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own mask is nonzero or any included binding still has
     * pending work, checking header, informationCard and verificationCode in that order and
     * stopping at the first that does.
     */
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
        if (informationCard.hasPendingBindings()) {
            return true;
        }
        if (verificationCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 78, the same id that setViewModel notifies. Any other id returns
     * false so the caller knows this layout has no such variable. A value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets flag 0x400 and asks for a rebind. Since every read mask includes
     * 0x400, the next pass reads all values again from the new view model, or from none if it is
     * null.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost if executeBindings is
            // clearing the mask at the same moment.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * The owner is passed on to all three included bindings. LiveData-backed bindings stay active
     * only while a lifecycle owner is set, so children without one would not update.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.informationCard.setLifecycleOwner(lifecycleOwner);
        this.verificationCode.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object changes. localFieldId is the id it was registered under with
     * updateLiveDataRegistration, and each case sets its own dirty bit. A false return means
     * nothing was marked, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSixthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFifthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVerificationCode((com.pelderix.juno.databinding.VerificationCodeBinding) object, fieldId);
            case 3 :
                return onChangeViewModelVerificationCodeState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State>) object, fieldId);
            case 4 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 5 :
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 6 :
                return onChangeViewModelSecondDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFourthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelThirdDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelFirstDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed, which is how a LiveData update arrives. Any other
     * property id is ignored and returns false.
     */
    private boolean onChangeViewModelSixthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSixthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFifthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFifthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Included bindings have ids 2, 4 and 5 and dirty bits 0x4, 0x10 and 0x20. None of these bits
     * is part of the read mask 0xfcb, so they start no view-model reads here.
     */
    private boolean onChangeVerificationCode(com.pelderix.juno.databinding.VerificationCodeBinding VerificationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change of the state LiveData sets 0x8. That bit drives the continue button, the resend
     * text and every caption value on verificationCode.
     */
    private boolean onChangeViewModelVerificationCodeState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelVerificationCodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. The mask is copied and zeroed under the lock, so any change made
     * during the pass sets bits for the next pass instead of being lost. Values are read first and
     * views are written after, each step gated by its own mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSixthDigitPinGetValue = null;
        java.lang.String viewModelFifthDigitPinGetValue = null;
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State viewModelVerificationCodeStateGetValue = null;
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSixthDigitPin2 = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> viewModelVerificationCodeState2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFifthDigitPin2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin2 = null;
        java.lang.String viewModelSecondDigitPinGetValue = null;
        ButtonListenerImpl viewModelOnBackClickedListener = null;
        boolean viewModelVerificationCodeStateCompleted = false;
        boolean viewModelVerificationCodeStateError = false;
        boolean viewModelVerificationCodeStateNotUnverified = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin2 = null;
        java.lang.String viewModelFourthDigitPinGetValue = null;
        boolean viewModelFirstDigitPinGetValueEmpty = false;
        java.lang.String viewModelThirdDigitPinGetValue = null;
        int textViewVerificationDescription2Visibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin2 = null;
        java.lang.String viewModelFirstDigitPinGetValue = null;

        // 0xfcb is 0x800|0x400|0x200|0x100|0x80|0x40|0x8|0x2|0x1, which is every view-model flag
        // plus the full-pass flag. When only the bits of included bindings are set, the whole read
        // phase is skipped.
        if ((dirtyFlags & 0xfcbL) != 0) {



                // 0xc01 is flag 0 plus the view-model flag 0x400 and the full-pass flag 0x800. The
                // sixth digit is read again when its LiveData fires, when the view model is
                // replaced, or on a full pass.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sixthDigitPin
                            viewModelSixthDigitPin2 = viewModel.getSixthDigitPin();
                        }
                    // Ties whatever LiveData is current to local field id 0, so its updates reach
                    // case 0 of onFieldChange. When the view model is null, null is passed here.
                    updateLiveDataRegistration(0, viewModelSixthDigitPin2);


                    if (viewModelSixthDigitPin2 != null) {
                        // read viewModel.sixthDigitPin.getValue()
                        viewModelSixthDigitPinGetValue = viewModelSixthDigitPin2.getValue();
                    }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fifthDigitPin
                            viewModelFifthDigitPin2 = viewModel.getFifthDigitPin();
                        }
                    updateLiveDataRegistration(1, viewModelFifthDigitPin2);


                    if (viewModelFifthDigitPin2 != null) {
                        // read viewModel.fifthDigitPin.getValue()
                        viewModelFifthDigitPinGetValue = viewModelFifthDigitPin2.getValue();
                    }
                }
                // With a null view model or an unset state, the value is null, which gives
                // COMPLETED false, ERROR false and NotUnverified true, since null is not
                // UNVERIFIED.
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verificationCodeState
                            viewModelVerificationCodeState2 = viewModel.getVerificationCodeState();
                        }
                    updateLiveDataRegistration(3, viewModelVerificationCodeState2);


                    if (viewModelVerificationCodeState2 != null) {
                        // read viewModel.verificationCodeState.getValue()
                        viewModelVerificationCodeStateGetValue = viewModelVerificationCodeState2.getValue();
                    }


                    // read (viewModel.verificationCodeState.getValue()) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED)
                    viewModelVerificationCodeStateCompleted = (viewModelVerificationCodeStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED);
                    // read (viewModel.verificationCodeState.getValue()) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR)
                    viewModelVerificationCodeStateError = (viewModelVerificationCodeStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR);
                    // read (viewModel.verificationCodeState.getValue()) != (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.UNVERIFIED)
                    viewModelVerificationCodeStateNotUnverified = (viewModelVerificationCodeStateGetValue) != (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.UNVERIFIED);

                    if((dirtyFlags & 0xc08L) != 0) {
                        if(viewModelVerificationCodeStateCompleted) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0xc08L) != 0) {
                        if(viewModelVerificationCodeStateError) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0xc08L) != 0) {
                        if(viewModelVerificationCodeStateNotUnverified) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
                // The ButtonListenerImpl is created once and reused across passes. setValue
                // returns null when given null, so the header receives a null listener when there
                // is no view model.
                if ((dirtyFlags & 0xc00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onBackClicked
                            viewModelOnBackClickedListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                        }
                }
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondDigitPin
                            viewModelSecondDigitPin2 = viewModel.getSecondDigitPin();
                        }
                    updateLiveDataRegistration(6, viewModelSecondDigitPin2);


                    if (viewModelSecondDigitPin2 != null) {
                        // read viewModel.secondDigitPin.getValue()
                        viewModelSecondDigitPinGetValue = viewModelSecondDigitPin2.getValue();
                    }
                }
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fourthDigitPin
                            viewModelFourthDigitPin2 = viewModel.getFourthDigitPin();
                        }
                    updateLiveDataRegistration(7, viewModelFourthDigitPin2);


                    if (viewModelFourthDigitPin2 != null) {
                        // read viewModel.fourthDigitPin.getValue()
                        viewModelFourthDigitPinGetValue = viewModelFourthDigitPin2.getValue();
                    }
                }
                // 0xd00 is flag 8 (0x100) plus 0x400 and 0x800, following the same pattern as the
                // other digit masks.
                if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.thirdDigitPin
                            viewModelThirdDigitPin2 = viewModel.getThirdDigitPin();
                        }
                    updateLiveDataRegistration(8, viewModelThirdDigitPin2);


                    if (viewModelThirdDigitPin2 != null) {
                        // read viewModel.thirdDigitPin.getValue()
                        viewModelThirdDigitPinGetValue = viewModelThirdDigitPin2.getValue();
                    }
                }
                // 0xe00 is flag 9 (0x200) plus 0x400 and 0x800. The first digit also sets the
                // visibility of the second description text: null or "" makes it VISIBLE, and "4"
                // makes it INVISIBLE.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstDigitPin
                            viewModelFirstDigitPin2 = viewModel.getFirstDigitPin();
                        }
                    updateLiveDataRegistration(9, viewModelFirstDigitPin2);


                    if (viewModelFirstDigitPin2 != null) {
                        // read viewModel.firstDigitPin.getValue()
                        viewModelFirstDigitPinGetValue = viewModelFirstDigitPin2.getValue();
                    }


                    // read viewModel.firstDigitPin.getValue().length() == 0, a null value counting as empty
                    viewModelFirstDigitPinGetValueEmpty = ((viewModelFirstDigitPinGetValue != null) ? (viewModelFirstDigitPinGetValue.length()) : (0)) == (0);
                    if((dirtyFlags & 0xe00L) != 0) {
                        if(viewModelFirstDigitPinGetValueEmpty) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                    // read viewModel.firstDigitPin.getValue().length() == 0 ? View.VISIBLE : View.INVISIBLE
                    textViewVerificationDescription2Visibility = ((viewModelFirstDigitPinGetValueEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc08L) != 0) {

            // The continue button is enabled only in the COMPLETED state, and the resend text is
            // GONE only then. A null state keeps the button disabled and the resend text visible.
            this.buttonContinue.setEnabled(viewModelVerificationCodeStateCompleted);
            this.textViewResendCode.setVisibility(((viewModelVerificationCodeStateCompleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            // The ERROR state selects the error color and the incorrect-code text. Any other
            // state, including null, selects the gray color and the perfect-code text.
            this.verificationCode.setCaptionColor(((viewModelVerificationCodeStateError) ? (getColorFromResource(getRoot(), R.color.adtError)) : (getColorFromResource(getRoot(), R.color.grayShade_25))));
            this.verificationCode.setCaptionText(((viewModelVerificationCodeStateError) ? (getRoot().getResources().getString(R.string.incorrect_verification_code)) : (getRoot().getResources().getString(R.string.perfect_verification_code))));
            // The caption is hidden only in the UNVERIFIED state. A null state shows it with the
            // gray color and the perfect-code text.
            this.verificationCode.setCaptionVisibility(((viewModelVerificationCodeStateNotUnverified) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)));
            this.verificationCode.setVerificationState(viewModelVerificationCodeStateGetValue);
        }
        // This block depends on 0x800 alone, which only invalidateAll sets, so it runs on the
        // first pass and after each invalidateAll but not on a view-model change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback79);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_white_phone));
            this.header.setRightButtonVisibility(android.view.View.GONE);
            this.header.setTextTitle(getRoot().getResources().getString(R.string.title_verification_code));
            this.informationCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_text_blue));
            this.textViewResendCode.setOnClickListener(mCallback78);
            this.textViewVerificationDescription2.setOnClickListener(mCallback77);
            // Registers each digit's inverse listener on verificationCode, passing the listener
            // from the last full pass so it can be replaced. Each one's onChange reads mViewModel
            // at change time.
            setBindingInverseListener(this.verificationCode, mOldEventFifthDigit1306359356
                , verificationCodefifthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFirstDigit1714595900
                , verificationCodefirstDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFourthDigit1214925467
                , verificationCodefourthDigit);
            // Sets the view that verificationCode takes as its label to the description view found
            // by id, the same id that sits in slot 8.
            this.verificationCode.setLabelForViewId(R.id.textViewDescription_2);
            setBindingInverseListener(this.verificationCode, mOldEventSecondDigit1082276310
                , verificationCodesecondDigit);
            setBindingInverseListener(this.verificationCode, mOldEventSixthDigit926464496
                , verificationCodesixthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventThirdDigit1025840966
                , verificationCodethirdDigit);
        }
        // Depends only on view-model and full-pass changes, because the listener object follows
        // mViewModel and nothing else.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedListener);
        }
        // The first-digit value and the description visibility share mask 0xe00, since both come
        // from the same read.
        if ((dirtyFlags & 0xe00L) != 0) {

            this.textViewVerificationDescription2.setVisibility(textViewVerificationDescription2Visibility);
            this.verificationCode.setFirstDigit(viewModelFirstDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.verificationCode.setFifthDigit(viewModelFifthDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.verificationCode.setFourthDigit(viewModelFourthDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.verificationCode.setSecondDigit(viewModelSecondDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.verificationCode.setSixthDigit(viewModelSixthDigitPinGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.verificationCode.setThirdDigit(viewModelThirdDigitPinGetValue);
        }
        // Recorded after registration so the next full pass passes these as the previous
        // listeners.
        if ((dirtyFlags & 0x800L) != 0) {

                mOldEventFifthDigit1306359356 = verificationCodefifthDigit;
                mOldEventFirstDigit1714595900 = verificationCodefirstDigit;
                mOldEventFourthDigit1214925467 = verificationCodefourthDigit;
                mOldEventSecondDigit1082276310 = verificationCodesecondDigit;
                mOldEventSixthDigit926464496 = verificationCodesixthDigit;
                mOldEventThirdDigit1025840966 = verificationCodethirdDigit;
        }
        // The included bindings run last, after this pass has pushed its values into them, so they
        // render those values in the same frame.
        executeBindingsOn(header);
        executeBindingsOn(informationCard);
        executeBindingsOn(verificationCode);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time, so clicks while no view model is set do nothing.
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel viewModel = mViewModel;


        // The source ids match those given to the OnClickListener objects in the constructor: 3
        // for continue, 1 for back and 2 for resend.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onContinueClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onResendCodeClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sixthDigitPin
        flag 1 (0x2L): viewModel.fifthDigitPin
        flag 2 (0x4L): verificationCode
        flag 3 (0x8L): viewModel.verificationCodeState
        flag 4 (0x10L): header
        flag 5 (0x20L): informationCard
        flag 6 (0x40L): viewModel.secondDigitPin
        flag 7 (0x80L): viewModel.fourthDigitPin
        flag 8 (0x100L): viewModel.thirdDigitPin
        flag 9 (0x200L): viewModel.firstDigitPin
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.verificationCodeState == com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR ? true : false
        flag 13 (0x2000L): viewModel.verificationCodeState == com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR ? true : false
        flag 14 (0x4000L): viewModel.verificationCodeState == com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED ? true : false
        flag 15 (0x8000L): viewModel.verificationCodeState == com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED ? true : false
        flag 16 (0x10000L): viewModel.verificationCodeState == com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR ? true : false
        flag 17 (0x20000L): viewModel.verificationCodeState == com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR ? true : false
        flag 18 (0x40000L): viewModel.firstDigitPin.getValue().length() == 0
        flag 19 (0x80000L): viewModel.firstDigitPin.getValue().length() == 0
        flag 20 (0x100000L): viewModel.verificationCodeState != com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.UNVERIFIED ? true : false
        flag 21 (0x200000L): viewModel.verificationCodeState != com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.UNVERIFIED ? true : false
    flag mapping end*/
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The view model that handleClick calls into. It is replaced on every pass where flag
         * 0x400 or 0x800 is set.
         */
        private com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel value;
        /**
         * Returns this listener for a non-null view model and null otherwise, so executeBindings
         * hands the header either a working listener or none.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick(){
            // Calls onBackClicked on the view model stored by the last setValue.
            this.value.onBackClicked();
        }
    }
}
