/*
 * Binds a verification-code screen's views to a RecoverAccountVerificationViewModel. Six LiveData
 * digit strings and a verification-state LiveData flow into an included verification-code binding,
 * a progress view and a continue button, and digits typed in the included binding are written back
 * into those LiveData. Changes arriving through onFieldChange or setViewModel only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings later takes a snapshot of the bits and
 * re-reads and re-applies only the groups whose bits are set. Bit 0x400, set by invalidateAll,
 * also does one-time wiring of the click listeners, the information card and the inverse
 * listeners.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;
import com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;
import com.pelderix.juno.util.components.ProgressView;

/**
 * Implementing the callback Listener lets both OnClickListener instances built in the constructor
 * feed into _internalCallbackOnClick, where the source id each was built with tells them apart.
 */
public class FragmentRecoverAccountVerificationBindingImpl extends FragmentRecoverAccountVerificationBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Built once in the static block and shared by every instance; mapBindings reads them to fill
     * the 8-slot view array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 1, the ConstraintLayout, hosts the information_card layout in slot 5 and the
        // verification_code layout in slot 6, so both arrive as child bindings rather than plain
        // views.
        sIncludes.setIncludes(1, 
            new String[] {"information_card", "verification_code"},
            new int[] {5, 6},
            new int[] {com.pelderix.juno.R.layout.information_card,
                com.pelderix.juno.R.layout.verification_code});
        sViewsWithIds = new SparseIntArray();
        // textViewTitle has an id but no expression here, so it is only mapped to slot 7 and
        // exposed as a field.
        sViewsWithIds.put(R.id.textViewTitle, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 and 1 hold the root LinearLayout and the ConstraintLayout that hosts the includes;
     * the constructor clears the tags of both.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    /**
     * mCallback60 carries source id 1 and mCallback61 carries id 2; the first full bind attaches
     * them to the continue button and to textViewCreateAccount.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // values
    private InverseBindingListener mOldEventFifthDigit1026763799;
    /**
     * Hold the inverse listeners last registered on the included binding, so the next full bind
     * can hand them to setBindingInverseListener as the ones to replace; they stay null until the
     * first 0x400 pass completes.
     */
    private InverseBindingListener mOldEventFirstDigit1589298056;
    private InverseBindingListener mOldEventFourthDigit2096635260;
    private InverseBindingListener mOldEventSecondDigit266200888;
    private InverseBindingListener mOldEventSixthDigit1346781402;
    private InverseBindingListener mOldEventThirdDigit194395067;
    // Inverse Binding Event Handlers
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefifthDigit = new ViewDataBinding.PropertyChangedInverseListener(27) {
        // Each of these six listeners runs when the included binding reports that its digit
        // property changed. It pulls the current digit from that binding and pushes it into the
        // matching LiveData, which is how typed input reaches the view model.
        @Override
        public void onChange() {
            // writes verificationCode.fifthDigit back into viewModel.fifthDigitPin
            String fifthDigit = verificationCode.getFifthDigit();
            // Reads mViewModel once into a local, so a concurrent setViewModel cannot swap it
            // between the null check and the use.
            RecoverAccountVerificationViewModel viewModel = mViewModel;
            // With no view model, or no LiveData for this digit, the typed value is dropped and
            // stored nowhere.
            if (viewModel != null) {
                MutableLiveData<String> viewModelFifthDigitPin = viewModel.getFifthDigitPin();
                if (viewModelFifthDigitPin != null) {
                    // LiveData.setValue must run on the main thread. It also notifies this
                    // binding's own observer on slot 1, so the digit comes back through
                    // onFieldChange and is set on the included binding again in the next pass.
                    viewModelFifthDigitPin.setValue(fifthDigit);
                }
            }
        }
    };
    /**
     * Same write-back as for the fifth digit, from the included binding's first digit into
     * firstDigitPin.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefirstDigit = new ViewDataBinding.PropertyChangedInverseListener(29) {
        @Override
        public void onChange() {
            // writes verificationCode.firstDigit back into viewModel.firstDigitPin
            String firstDigit = verificationCode.getFirstDigit();
            RecoverAccountVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                if (viewModelFirstDigitPin != null) {
                    viewModelFirstDigitPin.setValue(firstDigit);
                }
            }
        }
    };
    /**
     * Same write-back, from the fourth digit into fourthDigitPin.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefourthDigit = new ViewDataBinding.PropertyChangedInverseListener(32) {
        @Override
        public void onChange() {
            // writes verificationCode.fourthDigit back into viewModel.fourthDigitPin
            String fourthDigit = verificationCode.getFourthDigit();
            RecoverAccountVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                if (viewModelFourthDigitPin != null) {
                    viewModelFourthDigitPin.setValue(fourthDigit);
                }
            }
        }
    };
    /**
     * Same write-back, from the second digit into secondDigitPin.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesecondDigit = new ViewDataBinding.PropertyChangedInverseListener(61) {
        @Override
        public void onChange() {
            // writes verificationCode.secondDigit back into viewModel.secondDigitPin
            String secondDigit = verificationCode.getSecondDigit();
            RecoverAccountVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                if (viewModelSecondDigitPin != null) {
                    viewModelSecondDigitPin.setValue(secondDigit);
                }
            }
        }
    };
    /**
     * Same write-back, from the sixth digit into sixthDigitPin.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesixthDigit = new ViewDataBinding.PropertyChangedInverseListener(65) {
        @Override
        public void onChange() {
            // writes verificationCode.sixthDigit back into viewModel.sixthDigitPin
            String sixthDigit = verificationCode.getSixthDigit();
            RecoverAccountVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSixthDigitPin = viewModel.getSixthDigitPin();
                if (viewModelSixthDigitPin != null) {
                    viewModelSixthDigitPin.setValue(sixthDigit);
                }
            }
        }
    };
    /**
     * Same write-back, from the third digit into thirdDigitPin.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodethirdDigit = new ViewDataBinding.PropertyChangedInverseListener(73) {
        @Override
        public void onChange() {
            // writes verificationCode.thirdDigit back into viewModel.thirdDigitPin
            String thirdDigit = verificationCode.getThirdDigit();
            RecoverAccountVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                if (viewModelThirdDigitPin != null) {
                    viewModelThirdDigitPin.setValue(thirdDigit);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills an 8-element array from sIncludes and sViewsWithIds; the
     * private constructor below then takes each view out of its slot.
     */
    public FragmentRecoverAccountVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverAccountVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observer slots, matching localFieldId 0 through 8 in onFieldChange;
        // the views cast from the slot array become the base class's view fields.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[3]
            , (com.pelderix.juno.databinding.InformationCardBinding) bindings[5]
            , (com.pelderix.juno.util.components.ProgressView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.pelderix.juno.databinding.VerificationCodeBinding) bindings[6]
            );
        // setContainedBinding registers each included binding as a child of this one, so the child
        // is driven together with the parent.
        this.buttonContinue.setTag(null);
        setContainedBinding(this.informationCard);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressView.setTag(null);
        this.textViewCreateAccount.setTag(null);
        setContainedBinding(this.verificationCode);
        // Storing this binding on root lets the binding be found again from the root view.
        setRootTag(root);
        // listeners
        mCallback60 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // invalidateAll has to come after both callbacks exist, because the first pass it
        // schedules attaches mCallback60 and mCallback61 to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing replaces the all-ones starting value of mDirtyFlags.
                // Every group mask in executeBindings contains 0x400, so this single bit re-reads
                // all values and also runs the one-time wiring.
                mDirtyFlags = 0x400L;
        }
        // The included bindings are invalidated too, so a full refresh re-applies their own
        // expressions as well.
        informationCard.invalidateAll();
        verificationCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, so a caller sees a rebind is due even
        // when only a child is dirty.
        if (informationCard.hasPendingBindings()) {
            return true;
        }
        if (verificationCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id setViewModel reports through notifyPropertyChanged; any other id is not a
        // variable of this layout and yields false, so the caller can tell.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every value mask of executeBindings, so a new view model re-reads and
            // re-registers every LiveData. It leaves 0x400 untouched, so the click and inverse
            // listeners stay as they are. A null view model makes every bound value null or false
            // on the next pass.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        // The rebind is only scheduled; views change on the next executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, since their LiveData observation depends on it just as
        // this binding's does.
        informationCard.setLifecycleOwner(lifecycleOwner);
        verificationCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: executeBindings registers LiveData in slots 0, 1, 3,
        // 5, 6, 7 and 8. Each handler marks one dirty bit, and returning true asks the base class
        // for a rebind.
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
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 5 :
                return onChangeViewModelSecondDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFourthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelThirdDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFirstDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only BR._all, the whole-value change that LiveData reports, sets the bit; any other fieldId
     * returns false and is ignored.
     */
    private boolean onChangeViewModelSixthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSixthDigitPin, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFifthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFifthDigitPin, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x4 and 0x10 for the two included bindings are outside the 0x7eb mask, so on their own
     * they read no view model value.
     */
    private boolean onChangeVerificationCode(com.pelderix.juno.databinding.VerificationCodeBinding VerificationCode, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 together with 0x600 forms the 0x608 mask that recomputes the button, the progress check
     * and the caption.
     */
    private boolean onChangeViewModelVerificationCodeState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelVerificationCodeState, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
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
        // The bits are copied and cleared under the lock before any view work. A change that
        // arrives while views are being updated sets fresh bits and leads to another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSixthDigitPinGetValue = null;
        // Every group below uses this one local, so a single pass sees one view model even if
        // setViewModel runs meanwhile.
        com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel viewModel = mViewModel;
        java.lang.String viewModelFifthDigitPinGetValue = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> viewModelVerificationCodeState = null;
        FragmentVerificationScreenViewModel.State viewModelVerificationCodeStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSixthDigitPin = null;
        boolean viewModelVerificationCodeStateNotUNVERIFIED = false;
        java.lang.String viewModelSecondDigitPinGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFifthDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
        Drawable buttonContinueDrawableEnd = null;
        boolean viewModelVerificationCodeStateStateERROR = false;
        boolean viewModelVerificationCodeStateStateCOMPLETED = false;
        java.lang.String viewModelFourthDigitPinGetValue = null;
        java.lang.String viewModelThirdDigitPinGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
        java.lang.String viewModelFirstDigitPinGetValue = null;
        java.lang.String verificationCodeCaptionText = null;
        int verificationCodeCaptionColor = 0;
        int verificationCodeCaptionVisibility = 0;
        boolean viewModelVerificationCodeStateGetValueNotNull = false;
        boolean captionVisible = false;

        // 0x7eb is 0x400, 0x200 and the seven LiveData bits, every bit that can change a view
        // model value.
        if ((dirtyFlags & 0x7ebL) != 0) {


            // Each group mask is its own LiveData bit plus 0x600. For example, 0x601 = 0x400 |
            // 0x200 | 0x1, so the sixth digit is re-read when its LiveData fires, when the view
            // model is replaced, or on a full refresh.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sixthDigitPin
                        viewModelSixthDigitPin = viewModel.getSixthDigitPin();
                    }
                    // Moves observer slot 0 to the current LiveData and drops the previous one.
                    // With a null view model it receives null, so the old LiveData stops driving
                    // this binding.
                    updateLiveDataRegistration(0, viewModelSixthDigitPin);


                    // A null LiveData leaves the value null, and the included binding later
                    // receives null as the sixth digit.
                    if (viewModelSixthDigitPin != null) {
                        // read viewModel.sixthDigitPin.getValue()
                        viewModelSixthDigitPinGetValue = viewModelSixthDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fifthDigitPin
                        viewModelFifthDigitPin = viewModel.getFifthDigitPin();
                    }
                    updateLiveDataRegistration(1, viewModelFifthDigitPin);


                    if (viewModelFifthDigitPin != null) {
                        // read viewModel.fifthDigitPin.getValue()
                        viewModelFifthDigitPinGetValue = viewModelFifthDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verificationCodeState
                        viewModelVerificationCodeState = viewModel.getVerificationCodeState();
                    }
                    updateLiveDataRegistration(3, viewModelVerificationCodeState);


                    if (viewModelVerificationCodeState != null) {
                        // read viewModel.verificationCodeState.getValue()
                        viewModelVerificationCodeStateGetValue = viewModelVerificationCodeState.getValue();
                    }


                    // The state is compared by reference to three enum constants. The results then
                    // choose the button's end drawable, the caption color and the caption text:
                    // COMPLETED gives ic_right_enabled. ERROR gives redShade_1 and
                    // incorrect_verification_code. Every other value gives ic_right_disabled,
                    // grayShade_25 and perfect_verification_code.
                    viewModelVerificationCodeStateStateCOMPLETED = (viewModelVerificationCodeStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.COMPLETED);
                    viewModelVerificationCodeStateStateERROR = (viewModelVerificationCodeStateGetValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.ERROR);
                    // A null state makes COMPLETED and ERROR false but NotUNVERIFIED true, which
                    // is why a separate null check follows further down.
                    viewModelVerificationCodeStateNotUNVERIFIED = (viewModelVerificationCodeStateGetValue) != (com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State.UNVERIFIED);
                // The high bits set here record which branch each condition took in this pass; the
                // later code reads only 0x4000 (state is not UNVERIFIED), to decide whether the
                // null check runs.
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelVerificationCodeStateStateCOMPLETED) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelVerificationCodeStateStateERROR) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelVerificationCodeStateNotUNVERIFIED) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read AppCompatResources.getDrawable(buttonContinue.getContext(), viewModelVerificationCodeStateStateCOMPLETED ? R.drawable.ic_right_enabled : R.drawable.ic_right_disabled)
                    buttonContinueDrawableEnd = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), viewModelVerificationCodeStateStateCOMPLETED ? R.drawable.ic_right_enabled : R.drawable.ic_right_disabled);
                    // read ViewDataBinding.getColorFromResource(getRoot(), viewModelVerificationCodeStateStateERROR ? R.color.redShade_1 : R.color.grayShade_25)
                    verificationCodeCaptionColor = viewModelVerificationCodeStateStateERROR ? androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.redShade_1) : androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.grayShade_25);
                    // read getRoot().getResources().getString(viewModelVerificationCodeStateStateERROR ? R.string.incorrect_verification_code : R.string.perfect_verification_code)
                    verificationCodeCaptionText = getRoot().getResources().getString(viewModelVerificationCodeStateStateERROR ? R.string.incorrect_verification_code : R.string.perfect_verification_code);
            }
            // The remaining digit groups follow the sixth-digit pattern, each with its own mask
            // and observer slot: 5, 6, 7 and 8.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondDigitPin
                        viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                    }
                    updateLiveDataRegistration(5, viewModelSecondDigitPin);


                    if (viewModelSecondDigitPin != null) {
                        // read viewModel.secondDigitPin.getValue()
                        viewModelSecondDigitPinGetValue = viewModelSecondDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fourthDigitPin
                        viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                    }
                    updateLiveDataRegistration(6, viewModelFourthDigitPin);


                    if (viewModelFourthDigitPin != null) {
                        // read viewModel.fourthDigitPin.getValue()
                        viewModelFourthDigitPinGetValue = viewModelFourthDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdDigitPin
                        viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                    }
                    updateLiveDataRegistration(7, viewModelThirdDigitPin);


                    if (viewModelThirdDigitPin != null) {
                        // read viewModel.thirdDigitPin.getValue()
                        viewModelThirdDigitPinGetValue = viewModelThirdDigitPin.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstDigitPin
                        viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                    }
                    updateLiveDataRegistration(8, viewModelFirstDigitPin);


                    if (viewModelFirstDigitPin != null) {
                        // read viewModel.firstDigitPin.getValue()
                        viewModelFirstDigitPinGetValue = viewModelFirstDigitPin.getValue();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x4000L) != 0) {

                // read viewModel.verificationCodeState.getValue() != null
                viewModelVerificationCodeStateGetValueNotNull = (viewModelVerificationCodeStateGetValue) != (null);
        }

        // Worked cases. A null state has NotUNVERIFIED true but NotNull false, so the caption is
        // GONE. UNVERIFIED gives GONE. ERROR gives VISIBLE with the red color and the
        // incorrect-code text. COMPLETED gives VISIBLE with gray and the perfect-code text.
        // NotNull is computed only if bit 0x4000 was set, otherwise it stays false.
        if ((dirtyFlags & 0x608L) != 0) {

                // the caption is shown only once a state other than UNVERIFIED is set
                captionVisible = viewModelVerificationCodeStateNotUNVERIFIED ? viewModelVerificationCodeStateGetValueNotNull : false;
            if((dirtyFlags & 0x608L) != 0) {
                if(captionVisible) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                verificationCodeCaptionVisibility = captionVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonContinueDrawableEnd);
            // The button is enabled and the progress view's current step is checked only for
            // COMPLETED; ERROR, UNVERIFIED and null all leave it disabled and unchecked.
            this.buttonContinue.setEnabled(viewModelVerificationCodeStateStateCOMPLETED);
            this.progressView.setCurrentIsChecked(viewModelVerificationCodeStateStateCOMPLETED);
            this.verificationCode.setCaptionColor(verificationCodeCaptionColor);
            this.verificationCode.setCaptionText(verificationCodeCaptionText);
            this.verificationCode.setCaptionVisibility(verificationCodeCaptionVisibility);
            // The included binding also receives the raw state, which may be null.
            this.verificationCode.setVerificationState(viewModelVerificationCodeStateGetValue);
        }
        // 0x400 comes only from invalidateAll, so this wiring runs on the first pass and on later
        // full refreshes, but not when a LiveData or the view model changes.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            this.buttonContinue.setOnClickListener(mCallback60);
            // The information card always shows ic_email and recover_account_card_description_2,
            // whatever the view model holds.
            this.informationCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_email));
            this.informationCard.setText(getRoot().getResources().getString(R.string.recover_account_card_description_2));
            this.textViewCreateAccount.setOnClickListener(mCallback61);
            // Each call passes the listener stored on the previous full pass, null the first time,
            // so a repeated refresh swaps the registration on the included binding instead of
            // adding a second copy.
            setBindingInverseListener(this.verificationCode, mOldEventFifthDigit1026763799, verificationCodefifthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFirstDigit1589298056, verificationCodefirstDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFourthDigit2096635260, verificationCodefourthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventSecondDigit266200888, verificationCodesecondDigit);
            setBindingInverseListener(this.verificationCode, mOldEventSixthDigit1346781402, verificationCodesixthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventThirdDigit194395067, verificationCodethirdDigit);
        }
        // Each digit setter is guarded by the same mask as its read, so it only receives a value
        // computed in this pass; a missing view model or LiveData sends null.
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            this.verificationCode.setFifthDigit(viewModelFifthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // api target 1

            this.verificationCode.setFirstDigit(viewModelFirstDigitPinGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            this.verificationCode.setFourthDigit(viewModelFourthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // api target 1

            this.verificationCode.setSecondDigit(viewModelSecondDigitPinGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            this.verificationCode.setSixthDigit(viewModelSixthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // api target 1

            this.verificationCode.setThirdDigit(viewModelThirdDigitPinGetValue);
        }
        // Recorded after the registrations above, so the next 0x400 pass knows which listeners to
        // replace.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mOldEventFifthDigit1026763799 = verificationCodefifthDigit;
            this.mOldEventFirstDigit1589298056 = verificationCodefirstDigit;
            this.mOldEventFourthDigit2096635260 = verificationCodefourthDigit;
            this.mOldEventSecondDigit266200888 = verificationCodesecondDigit;
            this.mOldEventSixthDigit1346781402 = verificationCodesixthDigit;
            this.mOldEventThirdDigit194395067 = verificationCodethirdDigit;
        }
        // The children run last, so the caption, state and digit values just set on them reach
        // their views in this same pass.
        executeBindingsOn(informationCard);
        executeBindingsOn(verificationCode);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given when the callbacks were built: 1 for the continue button, 2
        // for textViewCreateAccount; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel viewModel = mViewModel;
                // With no view model set, the click is ignored.
                if (viewModel != null) {
                    viewModel.onContinueClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountVerificationViewModel viewModel = mViewModel;
                // Same null guard for the second view.
                if (viewModel != null) {
                    viewModel.onCreateAccountClicked();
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
        flag 4 (0x10L): informationCard
        flag 5 (0x20L): viewModel.secondDigitPin
        flag 6 (0x40L): viewModel.fourthDigitPin
        flag 7 (0x80L): viewModel.thirdDigitPin
        flag 8 (0x100L): viewModel.firstDigitPin
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
    //end
}
