/*
 * Binds the PIN-entry layout to a view model. Four digit LiveData values flow into the included
 * pin layout and back out through inverse listeners. A verification-state LiveData drives a status
 * image, the description text and the title's visibility, and the close button calls the view
 * model's close handler. setViewModel, invalidateAll and the observed LiveData slots set bits in
 * mDirtyFlags; executeBindings snapshots those bits, recomputes only the affected values and
 * pushes them into the views and the pin binding. The pin binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed along with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implementing the click Listener lets mCallback71 route the close button's click back into
 * _internalCallbackOnClick.
 */
public class VoiceActivationEnterPinFragmentBindingImpl extends VoiceActivationEnterPinFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the six binding slots; the entry for the root, slot 0, places the
        // pin_layout include in slot 5, which the constructor casts to PinLayoutBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"pin_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.pin_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The status image has no public field, so executeBindings sets its drawable and visibility
     * through this reference.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventFirstDigit1173050866 = null;
    /**
     * Each of these fields holds the inverse listener attached on the last full pass, so
     * setBindingInverseListener can swap it out for the new one.
     */
    private androidx.databinding.InverseBindingListener mOldEventFourthDigit1880899902 = null;
    private androidx.databinding.InverseBindingListener mOldEventSecondDigit1561971799 = null;
    private androidx.databinding.InverseBindingListener mOldEventThirdDigit1714036903 = null;

    public VoiceActivationEnterPinFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, close button 1, status image 2, title 3, description 4 and the
        // included pin 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VoiceActivationEnterPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 reserves observer slots 0 to 5, matching the cases of
        // onFieldChange and the indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[1]
            , (com.pelderix.juno.databinding.PinLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.pin);
        this.textViewDescription.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Called last, so the click callback and every view field exist before the first rebind is
        // requested; it replaces the all-ones initial mDirtyFlags with 0x80 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: 0x80 is in every mask of executeBindings
                // except the pin bit, so one pass rereads all values and reattaches the listeners.
                mDirtyFlags = 0x80L;
        }
        // The child is marked dirty too, so it has work when executeBindingsOn runs it at the end
        // of executeBindings.
        pin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the child also counts, so a change made only within pin still
        // reports true.
        if (pin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted; any other id returns false so the caller can tell it
        // does not belong to this layout.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every per-value mask (0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new view
            // model makes the next pass reread and re-register all five LiveData objects.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding hear about id 78 at once; the views only change when the
        // rebind requested next runs.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that LiveData observed by the child follows the same lifecycle as this
        // binding's own.
        pin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the pin binding and slots 1 to 5 are the LiveData values registered in
        // executeBindings. A true result means a dirty bit was set and a rebind is wanted.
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
        // Field id 0 is treated as a change of the whole object; any other property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerificationState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelVerificationState, int fieldId) {
        // The state bit 0x2 is tested only by the 0xc2 blocks, so the image, description, title
        // visibility and the pin's state are always recomputed together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        // Each digit has its own bit, 0x4 here, so a change to one digit reruns only that digit's
        // read and setter.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData is null: null strings, a null
        // state, and false for both state tests.
        android.graphics.drawable.Drawable viewModelVerificationStateIsCompletedViewModelVerificationStateIsErrorViewModelVerifi2 = null;
        java.lang.String viewModelSecondDigitPin = null;
        java.lang.String textViewDescriptionAndroidStringIncorrectPinBottomSheetDescriptionTextViewDescriptionAndroidStringEnterPinBottomSheetDescription = null;
        boolean viewModelVerificationStateIsCompleted = false;
        java.lang.String viewModelThirdDigitPin = null;
        java.lang.String viewModelFourthDigitPin = null;
        boolean viewModelVerificationStateIsError = false;
        boolean viewModelVerificationStateIsCompletedViewModelVerificationStateIsError = false;
        com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstDigitPin = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> viewModelVerificationState = null;
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State viewModelVerificationStateGetValue = null;
        int viewModelVerificationStateIsCompletedViewModelVerificationStateIsErrorViewModelVerifi = 0;
        int viewModelVerificationStateIsErrorViewModelVerifi = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPinLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPinLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPinLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPinLiveData = null;

        // 0xfe is every bit except the pin bit 0x1, so a change reported only by pin skips all
        // reads here and reaches just executeBindingsOn at the end.
        if ((dirtyFlags & 0xfeL) != 0) {


            // Example: setViewModel sets 0x40, and 0x40 & 0xc2 is nonzero, so the state is reread;
            // the digit blocks below run too, since 0x40 is in their masks as well.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationState
                        viewModelVerificationState = viewModel.getVerificationState();
                    }
                    // Registration comes before the read, so later state changes reach
                    // onChangeViewModelVerificationState; a null LiveData, when there is no view
                    // model, drops the earlier registration for slot 1.
                    updateLiveDataRegistration(1, viewModelVerificationState);


                    // With no LiveData or no value the state stays null, so both comparisons below
                    // come out false.
                    if (viewModelVerificationState != null) {
                        // read viewModel.verificationState.getValue()
                        viewModelVerificationStateGetValue = viewModelVerificationState.getValue();
                    }


                    // read viewModel.verificationState.getValue() == State.ERROR
                    viewModelVerificationStateIsError = (viewModelVerificationStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR);
                    // read viewModel.verificationState.getValue() == State.COMPLETED
                    viewModelVerificationStateIsCompleted = (viewModelVerificationStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVerificationStateIsError) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVerificationStateIsCompleted) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read State.ERROR ? @string/incorrect_pin_bottom_sheet_description : @string/enter_pin_bottom_sheet_description
                    textViewDescriptionAndroidStringIncorrectPinBottomSheetDescriptionTextViewDescriptionAndroidStringEnterPinBottomSheetDescription = ((viewModelVerificationStateIsError) ? (textViewDescription.getResources().getString(R.string.incorrect_pin_bottom_sheet_description)) : (textViewDescription.getResources().getString(R.string.enter_pin_bottom_sheet_description)));
                    // read State.COMPLETED ? @drawable/ic_checkmark_larger : @drawable/ic_error_mark_large
                    viewModelVerificationStateIsCompletedViewModelVerificationStateIsErrorViewModelVerifi2 = ((viewModelVerificationStateIsCompleted) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_checkmark_larger)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_error_mark_large)));
            }
            // Example: a change to secondDigitPin alone sets 0x4, which is in no other mask, so
            // only this block and setSecondDigit run.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondDigitPin
                        viewModelSecondDigitPinLiveData = viewModel.getSecondDigitPin();
                    }
                    // Each digit follows the same order, register then read, in slots 2 to 5.
                    updateLiveDataRegistration(2, viewModelSecondDigitPinLiveData);


                    if (viewModelSecondDigitPinLiveData != null) {
                        // read viewModel.secondDigitPin.getValue()
                        viewModelSecondDigitPin = viewModelSecondDigitPinLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fourthDigitPin
                        viewModelFourthDigitPinLiveData = viewModel.getFourthDigitPin();
                    }
                    updateLiveDataRegistration(3, viewModelFourthDigitPinLiveData);


                    if (viewModelFourthDigitPinLiveData != null) {
                        // read viewModel.fourthDigitPin.getValue()
                        viewModelFourthDigitPin = viewModelFourthDigitPinLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdDigitPin
                        viewModelThirdDigitPinLiveData = viewModel.getThirdDigitPin();
                    }
                    updateLiveDataRegistration(4, viewModelThirdDigitPinLiveData);


                    if (viewModelThirdDigitPinLiveData != null) {
                        // read viewModel.thirdDigitPin.getValue()
                        viewModelThirdDigitPin = viewModelThirdDigitPinLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstDigitPin
                        viewModelFirstDigitPinLiveData = viewModel.getFirstDigitPin();
                    }
                    updateLiveDataRegistration(5, viewModelFirstDigitPinLiveData);


                    if (viewModelFirstDigitPinLiveData != null) {
                        // read viewModel.firstDigitPin.getValue()
                        viewModelFirstDigitPin = viewModelFirstDigitPinLiveData.getValue();
                    }
            }
        }

            // Worked through: for ERROR or COMPLETED the test is true, so the image becomes
            // VISIBLE and the title INVISIBLE; for a null state, or one that is neither, the
            // result is reversed.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read State.COMPLETED || State.ERROR
                    viewModelVerificationStateIsCompletedViewModelVerificationStateIsError = viewModelVerificationStateIsCompleted || viewModelVerificationStateIsError;
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelVerificationStateIsCompletedViewModelVerificationStateIsError) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read State.COMPLETED || State.ERROR ? View.VISIBLE : View.INVISIBLE
                    viewModelVerificationStateIsCompletedViewModelVerificationStateIsErrorViewModelVerifi = ((viewModelVerificationStateIsCompletedViewModelVerificationStateIsError) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read State.COMPLETED || State.ERROR ? View.INVISIBLE : View.VISIBLE
                    viewModelVerificationStateIsErrorViewModelVerifi = ((viewModelVerificationStateIsCompletedViewModelVerificationStateIsError) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        // Listeners are attached only when 0x80 is set, which here happens through invalidateAll,
        // including the call from the constructor.
        if ((dirtyFlags & 0x80L) != 0) {

            // mCallback71 was built with source id 1 and forwards clicks to
            // _internalCallbackOnClick.
            this.buttonClose.setOnClickListener(mCallback71);
            // Each call replaces the inverse listener stored from the previous full pass with the
            // new one; on the first pass the stored one is null.
            setBindingInverseListener(this.pin, this.mOldEventFirstDigit1173050866, pinfirstDigit);
            setBindingInverseListener(this.pin, this.mOldEventFourthDigit1880899902, pinfourthDigit);
            setBindingInverseListener(this.pin, this.mOldEventSecondDigit1561971799, pinsecondDigit);
            setBindingInverseListener(this.pin, this.mOldEventThirdDigit1714036903, pinthirdDigit);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // COMPLETED shows the checkmark with the enter-PIN description, and ERROR shows the
            // error mark with the incorrect-PIN description. A null or other state keeps the error
            // mark but hides the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelVerificationStateIsCompletedViewModelVerificationStateIsErrorViewModelVerifi2);
            this.mboundView2.setVisibility(viewModelVerificationStateIsCompletedViewModelVerificationStateIsErrorViewModelVerifi);
            // The raw state, possibly null, is handed to the pin layout as well.
            this.pin.setVerificationState(viewModelVerificationStateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, textViewDescriptionAndroidStringIncorrectPinBottomSheetDescriptionTextViewDescriptionAndroidStringEnterPinBottomSheetDescription);
            this.textViewTitle.setVisibility(viewModelVerificationStateIsErrorViewModelVerifi);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Each digit is pushed under its own mask, so swapping the view model (0x40) updates
            // all four at once.
            this.pin.setFirstDigit(viewModelFirstDigitPin);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.pin.setFourthDigit(viewModelFourthDigitPin);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.pin.setSecondDigit(viewModelSecondDigitPin);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.pin.setThirdDigit(viewModelThirdDigitPin);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // These are recorded after attaching, so the next full pass knows which listeners to
            // replace.
            this.mOldEventFirstDigit1173050866 = pinfirstDigit;
            this.mOldEventFourthDigit1880899902 = pinfourthDigit;
            this.mOldEventSecondDigit1561971799 = pinsecondDigit;
            this.mOldEventThirdDigit1714036903 = pinthirdDigit;
        }
        // The child runs last, after the digits and state above were pushed into it, so it shows
        // them in this same pass.
        executeBindingsOn(pin);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call. With no view model the click does nothing, and sourceId
        // is not checked because this is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }
    /**
     * Watches the pin property whose id is passed to the constructor. On change it copies the
     * pin's first digit into the view model's LiveData, the reverse of setFirstDigit in
     * executeBindings.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfirstDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(29) {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstDigitPin.getValue()
            //         is viewModel.firstDigitPin.setValue((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = pin.getFirstDigit();
            // localize variables for thread safety
            // viewModel
            com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel viewModel = mViewModel;

            // Without a view model or its LiveData, the typed digit is dropped.
            if (viewModel != null) {
                // read viewModel.firstDigitPin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                if (viewModelFirstDigitPin != null) {
                    // This fires onChangeViewModelFirstDigitPin through slot 5, which sets 0x20
                    // and rebinds, pushing the same value back into pin; setValue is LiveData's
                    // main-thread setter.
                    viewModelFirstDigitPin.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Same pattern for the fourth digit; its write-back returns through slot 3 and bit 0x8.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfourthDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(32) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthDigitPin.getValue()
            //         is viewModel.fourthDigitPin.setValue((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = pin.getFourthDigit();
            // localize variables for thread safety
            // viewModel
            com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.fourthDigitPin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                if (viewModelFourthDigitPin != null) {
                    viewModelFourthDigitPin.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Same pattern for the second digit; its write-back returns through slot 2 and bit 0x4.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinsecondDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(61) {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondDigitPin.getValue()
            //         is viewModel.secondDigitPin.setValue((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = pin.getSecondDigit();
            // localize variables for thread safety
            // viewModel
            com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.secondDigitPin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                if (viewModelSecondDigitPin != null) {
                    viewModelSecondDigitPin.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Same pattern for the third digit; its write-back returns through slot 4 and bit 0x10.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinthirdDigit = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(73) {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdDigitPin.getValue()
            //         is viewModel.thirdDigitPin.setValue((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = pin.getThirdDigit();
            // localize variables for thread safety
            // viewModel
            com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.thirdDigitPin
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                if (viewModelThirdDigitPin != null) {
                    viewModelThirdDigitPin.setValue(callbackArg0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pin
        flag 1 (0x2L): viewModel.verificationState
        flag 2 (0x4L): viewModel.secondDigitPin
        flag 3 (0x8L): viewModel.fourthDigitPin
        flag 4 (0x10L): viewModel.thirdDigitPin
        flag 5 (0x20L): viewModel.firstDigitPin
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
