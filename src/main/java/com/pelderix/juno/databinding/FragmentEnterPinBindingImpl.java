/*
 * Binds the enter-PIN screen layout to an EnterPinViewModel and keeps the four PIN digits in sync
 * in both directions. The view model's verification state and four digit LiveData values flow into
 * the views through executeBindings; edits in the included pin layout flow back through four
 * inverse listeners that call setValue on the matching LiveData; clicks on three views are routed
 * through _internalCallbackOnClick to view-model methods. All of these paths share mDirtyFlags, a
 * bit set in which each observed source or event owns one bit, and executeBindings only touches
 * views whose bits are set. Changes mark bits under the instance lock and request a rebind, and
 * the next executeBindings pass consumes them.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener so the three click callbacks built in the constructor can call
 * back into _internalCallbackOnClick with their source id.
 */
public class FragmentEnterPinBindingImpl extends FragmentEnterPinBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the count passed to mapBindings in the public constructor, so every
        // index in the bindings array used below has to fall in 0..11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Declares that the view at index 1 includes the pin_layout layout, and its binding is
        // placed at index 6 of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"pin_layout"},
            new int[] {6},
            new int[] {com.pelderix.juno.R.layout.pin_layout});
        // Maps views found by resource id to fixed slots 7 to 11 of the bindings array, which the
        // private constructor reads back by the same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewLock, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewTitle, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewDescription, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewCreateAccount, 10);
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewArrow, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback265;
    /**
     * Click listeners with source ids 3, 1 and 2, created once in the constructor and attached
     * only on a full rebind (bit 0x80).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback263;
    @Nullable
    private final android.view.View.OnClickListener mCallback264;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventFirstDigit284607046 = null;
    private androidx.databinding.InverseBindingListener mOldEventFourthDigit893683151 = null;
    private androidx.databinding.InverseBindingListener mOldEventSecondDigit918536796 = null;
    private androidx.databinding.InverseBindingListener mOldEventThirdDigit1482515458 = null;
    /**
     * Pushes the included layout's first digit back into viewModel.firstDigitPin whenever pin
     * reports a change of the property with the id passed here; the other three listeners do the
     * same for their own digits.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfirstDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(29) {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstDigitPin.getValue()
            //         is viewModel.firstDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getFirstDigit();
            // localize variables for thread safety
            // viewModel.firstDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
            // viewModel.firstDigitPin != null
            boolean viewModelFirstDigitPinJavaLangObjectNull = false;



            // A null view model or a null LiveData simply drops the edit, so typing before
            // setViewModel has no effect on any model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstDigitPin = viewModel.getFirstDigitPin();

                viewModelFirstDigitPinJavaLangObjectNull = (viewModelFirstDigitPin) != (null);
                if (viewModelFirstDigitPinJavaLangObjectNull) {




                    // MutableLiveData.setValue notifies observers at once, which includes this
                    // binding's own registration in slot 5, so the new digit comes back through
                    // onChangeViewModelFirstDigitPin.
                    viewModelFirstDigitPin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back as pinfirstDigit, but reads pin.getFourthDigit and writes
     * viewModel.fourthDigitPin.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfourthDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(32) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthDigitPin.getValue()
            //         is viewModel.fourthDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getFourthDigit();
            // localize variables for thread safety
            // viewModel.fourthDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
            // viewModel.fourthDigitPin != null
            boolean viewModelFourthDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFourthDigitPin = viewModel.getFourthDigitPin();

                viewModelFourthDigitPinJavaLangObjectNull = (viewModelFourthDigitPin) != (null);
                if (viewModelFourthDigitPinJavaLangObjectNull) {




                    viewModelFourthDigitPin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back as pinfirstDigit, but reads pin.getSecondDigit and writes
     * viewModel.secondDigitPin.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinsecondDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(61) {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondDigitPin.getValue()
            //         is viewModel.secondDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getSecondDigit();
            // localize variables for thread safety
            // viewModel.secondDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
            // viewModel.secondDigitPin != null
            boolean viewModelSecondDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondDigitPin = viewModel.getSecondDigitPin();

                viewModelSecondDigitPinJavaLangObjectNull = (viewModelSecondDigitPin) != (null);
                if (viewModelSecondDigitPinJavaLangObjectNull) {




                    viewModelSecondDigitPin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same write-back as pinfirstDigit, but reads pin.getThirdDigit and writes
     * viewModel.thirdDigitPin.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinthirdDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(73) {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdDigitPin.getValue()
            //         is viewModel.thirdDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getThirdDigit();
            // localize variables for thread safety
            // viewModel.thirdDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
            // viewModel.thirdDigitPin != null
            boolean viewModelThirdDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdDigitPin = viewModel.getThirdDigitPin();

                viewModelThirdDigitPinJavaLangObjectNull = (viewModelThirdDigitPin) != (null);
                if (viewModelThirdDigitPinJavaLangObjectNull) {




                    viewModelThirdDigitPin.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * One bit per dirty source: 0x1 pin, 0x2 verificationState, 0x4 secondDigit, 0x8 fourthDigit,
     * 0x10 thirdDigit, 0x20 firstDigit, 0x40 viewModel, 0x80 full rebind. The all-ones start value
     * is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -0x1L;
    public FragmentEnterPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 12-element array using sIncludes and
        // sViewsWithIds; the private constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEnterPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed on is the number of observed local fields, matching localFieldId 0 to 5
        // handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (com.pelderix.juno.databinding.PinLayoutBinding) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags that mapBindings read keeps these views from being matched again as
        // binding targets.
        this.buttonClose.setTag(null);
        this.buttonEnterPin.setTag(null);
        this.containerCreateNewAccount.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included pin binding as local field 0, so its change notices reach
        // onChangePin and set bit 0x1.
        setContainedBinding(this.pin);
        this.scrollview.setTag(null);
        this.textViewIncorrectPin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback265 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 close,
        // 2 enter PIN, 3 create account.
        mCallback263 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback264 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches listeners and reads every
        // view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x80 is part of every mask in executeBindings, so
                // one bit is enough to refresh all bindings.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so its own views are rebound when
        // executeBindingsOn(pin) runs.
        pin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any dirty bit is set here or if the included pin binding
            // still has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted, and it is the same id announced by setViewModel; any
        // other id returns false without changing anything.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel ViewModel) {
        // The field is written before the dirty bit, so a rebind triggered by the bit always sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every value mask (0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new view model
            // re-reads and re-registers all five LiveData fields.
            mDirtyFlags |= 0x40L;
        }
        // Announces the change to observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData observed inside the included pin layout follows the same
        // lifecycle as this binding.
        pin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to setContainedBinding or updateLiveDataRegistration;
        // slots beyond 5 are not handled and return false.
        switch (localFieldId) {
            case 0 :
                return onChangePin((com.pelderix.juno.databinding.PinLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelVerificationState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFourthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelThirdDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFirstDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePin(com.pelderix.juno.databinding.PinLayoutBinding Pin, int fieldId) {
        // Only a fieldId of 0 (the whole object changed) marks the field dirty; any other property
        // id is ignored and no rebind follows. The five methods below use the same rule, each with
        // its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelVerificationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so any change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.thirdDigitPin.getValue()
        java.lang.String viewModelThirdDigitPinGetValue = null;
        // viewModel.thirdDigitPin
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
        // viewModel.fourthDigitPin.getValue()
        java.lang.String viewModelFourthDigitPinGetValue = null;
        // viewModel.fourthDigitPin
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
        // viewModel.firstDigitPin.getValue()
        java.lang.String viewModelFirstDigitPinGetValue = null;
        // viewModel.verificationState.getValue()
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State viewModelVerificationStateGetValue = null;
        // viewModel
        com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
        // viewModel.firstDigitPin
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
        // viewModel.secondDigitPin.getValue()
        java.lang.String viewModelSecondDigitPinGetValue = null;
        // viewModel.verificationState
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> viewModelVerificationState = null;
        // viewModel.secondDigitPin
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
        // viewModel.verificationState == COMPLETED
        boolean viewModelVerificationStateCOMPLETED = false;
        // Despite its name, this ends up holding VISIBLE only when the state is ERROR and
        // INVISIBLE otherwise.
        int viewModelVerificationStateCompletedViewVISIBLEViewINVISIBLE = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelVerificationStateCompletedButtonEnterPinAndroidDrawableButtonEnterPin = null;
        // viewModel.verificationState == COMPLETED ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
        int viewModelVerificationStateCompletedAndroidDrawableIcRightEnabledAndroidDrawableIcRightDisabled = 0;
        // viewModel.verificationState == ERROR
        boolean viewModelVerificationStateERROR = false;

        // 0xfe covers every bit except 0x1, so a change reported by pin alone recomputes none of
        // the values below.
        if ((dirtyFlags & 0xfeL) != 0) {


            // Entered when the verification state changed, the view model changed, or a full
            // rebind is pending.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.verificationState
                    viewModelVerificationState = null;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelVerificationState = viewModel.getVerificationState();
                    }

                    // Puts the current verificationState LiveData into observer slot 1, replacing
                    // any earlier one, or clears the slot when it is null.
                    updateLiveDataRegistration(1, viewModelVerificationState);


                    // With no view model, the state stays null, so both COMPLETED and ERROR come
                    // out false: the button gets the disabled icon and is disabled, and the
                    // incorrect-PIN text is INVISIBLE.
                    if (viewModelVerificationState != null) {
                        // read viewModel.verificationState.getValue()
                        viewModelVerificationStateGetValue = viewModelVerificationState.getValue();
                    }

                    // read viewModel.verificationState == COMPLETED
                    viewModelVerificationStateCOMPLETED = (viewModelVerificationStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED);
                // Marks the local dirtyFlags copy with 0x800 when the state is COMPLETED and 0x400
                // otherwise.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVerificationStateCOMPLETED) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.verificationState == COMPLETED ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
                    viewModelVerificationStateCompletedAndroidDrawableIcRightEnabledAndroidDrawableIcRightDisabled = ((viewModelVerificationStateCOMPLETED) ? (com.pelderix.juno.R.drawable.ic_right_enabled) : (com.pelderix.juno.R.drawable.ic_right_disabled));

                // The icon is loaded from the button's own context, so it follows that view's
                // theme.
                androidxDatabindingViewDataBindingSafeUnboxViewModelVerificationStateCompletedButtonEnterPinAndroidDrawableButtonEnterPin = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonEnterPin.getContext(), viewModelVerificationStateCompletedAndroidDrawableIcRightEnabledAndroidDrawableIcRightDisabled);
                // read viewModel.verificationState == ERROR
                viewModelVerificationStateERROR = (viewModelVerificationStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR);
                // Marks the local copy with 0x200 for ERROR and 0x100 otherwise.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVerificationStateERROR) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.verificationState == ERROR ? View.VISIBLE : View.INVISIBLE
                    viewModelVerificationStateCompletedViewVISIBLEViewINVISIBLE = ((viewModelVerificationStateERROR) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The four digit blocks follow the same pattern, each guarded by 0xc0 plus its own bit
            // (0x4, 0x8, 0x10, 0x20). For example, a second-digit change makes dirtyFlags 0x4, so
            // only this block and the setSecondDigit call below run.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.secondDigitPin
                    viewModelSecondDigitPin = null;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                    }

                    // Slots 2 to 5 hold the second, fourth, third and first digit LiveData,
                    // matching the cases in onFieldChange.
                    updateLiveDataRegistration(2, viewModelSecondDigitPin);


                    if (viewModelSecondDigitPin != null) {
                        // read viewModel.secondDigitPin.getValue()
                        viewModelSecondDigitPinGetValue = viewModelSecondDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.fourthDigitPin
                    viewModelFourthDigitPin = null;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                    }

                    updateLiveDataRegistration(3, viewModelFourthDigitPin);


                    if (viewModelFourthDigitPin != null) {
                        // read viewModel.fourthDigitPin.getValue()
                        viewModelFourthDigitPinGetValue = viewModelFourthDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.thirdDigitPin
                    viewModelThirdDigitPin = null;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                    }

                    updateLiveDataRegistration(4, viewModelThirdDigitPin);


                    if (viewModelThirdDigitPin != null) {
                        // read viewModel.thirdDigitPin.getValue()
                        viewModelThirdDigitPinGetValue = viewModelThirdDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.firstDigitPin
                    viewModelFirstDigitPin = null;
                    // viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                    }

                    updateLiveDataRegistration(5, viewModelFirstDigitPin);


                    if (viewModelFirstDigitPin != null) {
                        // read viewModel.firstDigitPin.getValue()
                        viewModelFirstDigitPinGetValue = viewModelFirstDigitPin.getValue();
                    }
            }
        }
        // Listeners are wired only on a full rebind; later passes triggered by data changes leave
        // them in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonClose.setOnClickListener(mCallback263);
            this.buttonEnterPin.setOnClickListener(mCallback264);
            this.containerCreateNewAccount.setOnClickListener(mCallback265);
            // Passing the previously stored listener lets the old one be removed before the new
            // one is added, so repeated full rebinds do not stack duplicates.
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.pin, mOldEventFirstDigit284607046, pinfirstDigit);
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.pin, mOldEventFourthDigit893683151, pinfourthDigit);
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.pin, mOldEventSecondDigit918536796, pinsecondDigit);
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.pin, mOldEventThirdDigit1482515458, pinthirdDigit);
        }
        // All four state-driven view updates share one mask, so they always change together.
        // Example: COMPLETED gives ic_right_enabled, an enabled button and INVISIBLE text, while
        // ERROR gives ic_right_disabled, a disabled button and VISIBLE text.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonEnterPin, androidxDatabindingViewDataBindingSafeUnboxViewModelVerificationStateCompletedButtonEnterPinAndroidDrawableButtonEnterPin);
            this.buttonEnterPin.setEnabled(viewModelVerificationStateCOMPLETED);
            // The raw state, which may be null, is passed into the included layout as well.
            this.pin.setVerificationState(viewModelVerificationStateGetValue);
            this.textViewIncorrectPin.setVisibility(viewModelVerificationStateCompletedViewVISIBLEViewINVISIBLE);
        }
        // Each digit is pushed into the included layout only when its own LiveData, the view
        // model, or a full rebind is dirty.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.pin.setFirstDigit(viewModelFirstDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.pin.setFourthDigit(viewModelFourthDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.pin.setSecondDigit(viewModelSecondDigitPinGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.pin.setThirdDigit(viewModelThirdDigitPinGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Stored after attaching, so the next full rebind can detach exactly these listener
            // instances.
            this.mOldEventFirstDigit284607046 = pinfirstDigit;
            this.mOldEventFourthDigit893683151 = pinfourthDigit;
            this.mOldEventSecondDigit918536796 = pinsecondDigit;
            this.mOldEventThirdDigit1482515458 = pinthirdDigit;
        }
        // Runs the included layout's pending bindings after the values above have been set on it.
        executeBindingsOn(pin);
    }

    /**
     * Receives clicks from the three listeners built in the constructor; sourceId tells which view
     * was clicked, and each case does nothing while no view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 3 is containerCreateNewAccount.
            case 3: {
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            // Source id 1 is buttonClose.
            case 1: {
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseClicked();
                }
                break;
            }
            // Source id 2 is buttonEnterPin; the button is enabled only while the state is
            // COMPLETED.
            case 2: {
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNavigateNext();
                }
                break;
            }
        }
    }
}
