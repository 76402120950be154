/*
 * Binds a login verification-code screen to a LoginCodeViewModel and keeps the two in step both
 * ways. Six digit LiveData values are pushed into the included verification-code layout, and six
 * inverse listeners write the user's typed digits back into the same LiveData. The verification
 * state LiveData drives the continue button's drawable and enabled flag, the resend button's
 * visibility and the caption text, color and visibility. Changes and setters OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears those bits
 * and applies only the parts they select. Clicks on three views are routed to view-model methods.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the three OnClickListener instances built in the
 * constructor, tagged with ids 1, 2 and 3, all call back into _internalCallbackOnClick, which
 * picks the view-model action by that id.
 */
public class FragmentLoginCodeBindingImpl extends FragmentLoginCodeBinding implements OnClickListener.Listener {

    /**
     * Describes which binding slots hold included layouts: slot 0 (the root) holds the header at
     * slot 5, and slot 1 (the content layout) holds the information card at slot 6 and the
     * verification code at slot 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view with id textViewDescription_2 to binding slot 8, which the constructor casts
     * to the TextView argument of the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Built in the constructor with id 2, so a click runs case 2 of _internalCallbackOnClick; it
     * is attached to buttonResendCode only on a full pass (bit 0x800).
     */
    @Nullable
    private final android.view.View.OnClickListener mResendCodeCallback;
    /**
     * Built with id 3 for case 3 of _internalCallbackOnClick and attached to buttonContinue on a
     * full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mContinueCallback;
    /**
     * Built with id 1 for case 1 of _internalCallbackOnClick; it is attached to
     * textViewDescription1, not to a button.
     */
    @Nullable
    private final android.view.View.OnClickListener mBackCallback;
    /**
     * Slot 0 of the mapped bindings, the root that hosts the header include.
     */
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Slot 1 of the mapped bindings, the container that hosts the information card and
     * verification code includes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContentLayout;
    // listeners last attached to the included verification code binding
    private androidx.databinding.InverseBindingListener mOldEventFifthDigit;
    private androidx.databinding.InverseBindingListener mOldEventFirstDigit;
    private androidx.databinding.InverseBindingListener mOldEventFourthDigit;
    private androidx.databinding.InverseBindingListener mOldEventSecondDigit;
    private androidx.databinding.InverseBindingListener mOldEventSixthDigit;
    private androidx.databinding.InverseBindingListener mOldEventThirdDigit;
    /**
     * Attached to the verification code binding on each full pass and called when that binding
     * reports a change to its fifth digit. setValue on the LiveData triggers this binding's own
     * observer, which sets bit 0x2 and pushes the value back into the child on the next pass. If
     * there is no view model, or it returns null LiveData, the typed digit is dropped.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefifthDigit = new ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Pushes the digit typed in the included layout back into viewModel.getFifthDigitPin()
            java.lang.String fifthDigitPinGet = verificationCode.getFifthDigit();
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getFifthDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFifthDigitPin = null;
            // viewModel.getFifthDigitPin() != null
            boolean viewModelFifthDigitPinNotNull = false;

            // mViewModel is copied to a local first, so the null check and the later call use the
            // same reference even if setViewModel runs in between.
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelFifthDigitPin = viewModel.getFifthDigitPin();

                viewModelFifthDigitPinNotNull = (viewModelFifthDigitPin) != (null);
                if (viewModelFifthDigitPinNotNull) {

                    // MutableLiveData.setValue must run on the main thread, which holds when the
                    // child layout reports a user edit from its views.
                    viewModelFifthDigitPin.setValue(((java.lang.String) fifthDigitPinGet));
                }
            }
        }
    };
    /**
     * Same pattern as the fifth-digit listener, feeding the first digit LiveData, which is watched
     * through bit 0x200.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefirstDigit = new ViewDataBinding.PropertyChangedInverseListener(29) {
        @Override
        public void onChange() {
            // Pushes the digit typed in the included layout back into viewModel.getFirstDigitPin()
            java.lang.String firstDigitPinGet = verificationCode.getFirstDigit();
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getFirstDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
            // viewModel.getFirstDigitPin() != null
            boolean viewModelFirstDigitPinNotNull = false;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelFirstDigitPin = viewModel.getFirstDigitPin();

                viewModelFirstDigitPinNotNull = (viewModelFirstDigitPin) != (null);
                if (viewModelFirstDigitPinNotNull) {

                    viewModelFirstDigitPin.setValue(((java.lang.String) firstDigitPinGet));
                }
            }
        }
    };
    /**
     * Same pattern, feeding the fourth digit LiveData, which is watched through bit 0x40.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefourthDigit = new ViewDataBinding.PropertyChangedInverseListener(32) {
        @Override
        public void onChange() {
            // Pushes the digit typed in the included layout back into viewModel.getFourthDigitPin()
            java.lang.String fourthDigitPinGet = verificationCode.getFourthDigit();
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getFourthDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
            // viewModel.getFourthDigitPin() != null
            boolean viewModelFourthDigitPinNotNull = false;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelFourthDigitPin = viewModel.getFourthDigitPin();

                viewModelFourthDigitPinNotNull = (viewModelFourthDigitPin) != (null);
                if (viewModelFourthDigitPinNotNull) {

                    viewModelFourthDigitPin.setValue(((java.lang.String) fourthDigitPinGet));
                }
            }
        }
    };
    /**
     * Same pattern, feeding the second digit LiveData, which is watched through bit 0x20.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesecondDigit = new ViewDataBinding.PropertyChangedInverseListener(61) {
        @Override
        public void onChange() {
            // Pushes the digit typed in the included layout back into viewModel.getSecondDigitPin()
            java.lang.String secondDigitPinGet = verificationCode.getSecondDigit();
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getSecondDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
            // viewModel.getSecondDigitPin() != null
            boolean viewModelSecondDigitPinNotNull = false;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelSecondDigitPin = viewModel.getSecondDigitPin();

                viewModelSecondDigitPinNotNull = (viewModelSecondDigitPin) != (null);
                if (viewModelSecondDigitPinNotNull) {

                    viewModelSecondDigitPin.setValue(((java.lang.String) secondDigitPinGet));
                }
            }
        }
    };
    /**
     * Same pattern, feeding the sixth digit LiveData, which is watched through bit 0x1.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesixthDigit = new ViewDataBinding.PropertyChangedInverseListener(65) {
        @Override
        public void onChange() {
            // Pushes the digit typed in the included layout back into viewModel.getSixthDigitPin()
            java.lang.String sixthDigitPinGet = verificationCode.getSixthDigit();
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getSixthDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSixthDigitPin = null;
            // viewModel.getSixthDigitPin() != null
            boolean viewModelSixthDigitPinNotNull = false;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelSixthDigitPin = viewModel.getSixthDigitPin();

                viewModelSixthDigitPinNotNull = (viewModelSixthDigitPin) != (null);
                if (viewModelSixthDigitPinNotNull) {

                    viewModelSixthDigitPin.setValue(((java.lang.String) sixthDigitPinGet));
                }
            }
        }
    };
    /**
     * Same pattern, feeding the third digit LiveData, which is watched through bit 0x100.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodethirdDigit = new ViewDataBinding.PropertyChangedInverseListener(73) {
        @Override
        public void onChange() {
            // Pushes the digit typed in the included layout back into viewModel.getThirdDigitPin()
            java.lang.String thirdDigitPinGet = verificationCode.getThirdDigit();
            // viewModel
            com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel.getThirdDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
            // viewModel.getThirdDigitPin() != null
            boolean viewModelThirdDigitPinNotNull = false;

            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {

                viewModelThirdDigitPin = viewModel.getThirdDigitPin();

                viewModelThirdDigitPinNotNull = (viewModelThirdDigitPin) != (null);
                if (viewModelThirdDigitPinNotNull) {

                    viewModelThirdDigitPin.setValue(((java.lang.String) thirdDigitPinGet));
                }
            }
        }
    };
    /**
     * Pending-work bits, read and written only under synchronized(this). 0x1 sixth digit, 0x2
     * fifth, 0x4 verification code child, 0x8 verification state, 0x10 information card child,
     * 0x20 second, 0x40 fourth, 0x80 header child, 0x100 third, 0x200 first, 0x400 view model
     * replaced, 0x800 full refresh. It starts with every bit set until invalidateAll in the
     * constructor replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots cover indices 0 through 8, the highest being the textViewDescription_2 slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                0, new String[]{"header_multiple_titles_layout"}, new int[]{5}, new int[]{R.layout.header_multiple_titles_layout});
        sIncludes.setIncludes(
                1, new String[]{"information_card", "verification_code"}, new int[]{6, 7}, new int[]{R.layout.information_card, R.layout.verification_code});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids are found by mapBindings and placed at the given slot rather than through
        // layout tags.
        sViewsWithIds.put(R.id.textViewDescription_2, 8);
    }

    public FragmentLoginCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a nine-element array with the views
        // and child bindings that the private constructor then casts by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLoginCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 matches the local field ids 0 through 9 that onFieldChange dispatches
        // on, so each observed object has its own registration slot.
        super(bindingComponent, root, 10
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) bindings[5]
                , (com.pelderix.juno.databinding.InformationCardBinding) bindings[6]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (com.pelderix.juno.databinding.VerificationCodeBinding) bindings[7]
        );
        // These views carried tags only so mapBindings could find them; the tags are cleared once
        // the views are mapped.
        this.buttonContinue.setTag(null);
        this.buttonResendCode.setTag(null);
        // Registers the included header binding as a child of this one, so its pending work is
        // tied to this binding.
        setContainedBinding(this.headerTitles);
        setContainedBinding(this.informationCard);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.textViewDescription1.setTag(null);
        setContainedBinding(this.verificationCode);
        // Stores this binding on the root view, so the binding can be looked up later from the
        // view alone.
        setRootTag(root);
        // listeners
        mResendCodeCallback = new OnClickListener(this, 2);
        mContinueCallback = new OnClickListener(this, 3);
        mBackCallback = new OnClickListener(this, 1);
        // Called last, after every field and callback exists, so the first executeBindings pass is
        // a full one that attaches listeners and static text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. That is enough because every mask tested in executeBindings
            // includes 0x800, so this one bit makes each block run.
            mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, because their own bindings run through executeBindingsOn
        // at the end of this binding's pass.
        headerTitles.invalidateAll();
        informationCard.invalidateAll();
        verificationCode.invalidateAll();
        // Schedules executeBindings rather than running it at once, so several invalidations
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then each child's. It returns true
        // as soon as any level has work, and false only when all four are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTitles.hasPendingBindings()) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 78 is the only variable id this layout accepts, the same id setViewModel announces. Any
        // other id returns false so the caller knows the variable was not set here.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel ViewModel) {
        // The field is written outside the lock. The click and inverse listeners read it without
        // locking and take whatever reference is current.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x400 is part of every view-model mask (0xc01, 0xc02, 0xc08, 0xc20, 0xc40,
            // 0xd00, 0xe00). A new view model re-reads every LiveData and re-registers observers
            // but does not re-run the 0x800 setup.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each child binding as well, so LiveData observed inside the
        // included layouts follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerTitles.setLifecycleOwner(lifecycleOwner);
        informationCard.setLifecycleOwner(lifecycleOwner);
        verificationCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to the handler that sets its dirty bit. Returning true tells
        // the base class a rebind is needed. Ids outside 0 through 9 return false and cause
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSixthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelFifthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVerificationCode((com.pelderix.juno.databinding.VerificationCodeBinding) object, fieldId);
            case 3:
                return onChangeViewModelVerificationCodeState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State>) object, fieldId);
            case 4:
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 5:
                return onChangeViewModelSecondDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelFourthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeHeaderTitles((com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) object, fieldId);
            case 8:
                return onChangeViewModelThirdDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelFirstDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSixthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSixthDigitPin, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1; any other field id is ignored and
        // returns false. The other nine handlers below follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFifthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFifthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVerificationCode(com.pelderix.juno.databinding.VerificationCodeBinding VerificationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8, which is part of mask 0xc08, so a state change recomputes the button, resend
     * and caption values in executeBindings.
     */
    private boolean onChangeViewModelVerificationCodeState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelVerificationCodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFourthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderTitles(com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding HeaderTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThirdDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives while the pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelSixthDigitPinGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSixthDigitPin = null;
        com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State ViewModelVerificationCodeStateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFifthDigitPin = null;
        java.lang.String ViewModelFifthDigitPinGet = null;
        java.lang.String ViewModelSecondDigitPinGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin = null;
        java.lang.String ViewModelFourthDigitPinGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State> ViewModelVerificationCodeState = null;
        java.lang.String ViewModelFirstDigitPinGet = null;
        java.lang.String ViewModelThirdDigitPinGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin = null;
        Drawable buttonContinueDrawableEnd = null;
        boolean buttonContinueEnabled = false;
        int buttonResendCodeVisibility = 0;
        int captionColor = 0;
        java.lang.String captionText = null;
        int captionVisibility = 0;

        // 0xf6b is 0x800 | 0x400 | 0x200 | 0x100 | 0x40 | 0x20 | 0x8 | 0x2 | 0x1, that is, every
        // view-model-derived bit. A pass caused only by a child binding (0x4, 0x10, 0x80) skips
        // all these reads.
        if ((dirtyFlags & 0xf6bL) != 0) {

            // 0xc01 is 0x800 | 0x400 | 0x1. For example, a sixth-digit change alone (0x1) re-reads
            // only this LiveData, while a new view model (0x400) re-reads it together with every
            // other block.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSixthDigitPin()
                    ViewModelSixthDigitPin = viewModel.getSixthDigitPin();
                }
                // Called even when the LiveData is null, so a LiveData observed from a previous
                // view model stops being observed.
                updateLiveDataRegistration(0, ViewModelSixthDigitPin);

                if (ViewModelSixthDigitPin != null) {
                    // read viewModel.getSixthDigitPin().getValue()
                    ViewModelSixthDigitPinGet = ViewModelSixthDigitPin.getValue();
                }
            }
            // 0xc02 is 0x800 | 0x400 | 0x2 for the fifth digit.
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFifthDigitPin()
                    ViewModelFifthDigitPin = viewModel.getFifthDigitPin();
                }
                updateLiveDataRegistration(1, ViewModelFifthDigitPin);

                if (ViewModelFifthDigitPin != null) {
                    // read viewModel.getFifthDigitPin().getValue()
                    ViewModelFifthDigitPinGet = ViewModelFifthDigitPin.getValue();
                }
            }
            // 0xc08 is 0x800 | 0x400 | 0x8, so the state-dependent values below are recomputed on
            // a full pass, a new view model or a state change.
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVerificationCodeState()
                    ViewModelVerificationCodeState = viewModel.getVerificationCodeState();
                }
                updateLiveDataRegistration(3, ViewModelVerificationCodeState);

                if (ViewModelVerificationCodeState != null) {
                    // read viewModel.getVerificationCodeState().getValue()
                    ViewModelVerificationCodeStateGet = ViewModelVerificationCodeState.getValue();
                }

                // These comparisons also work when the state is null. Null counts as neither
                // COMPLETED nor ERROR but as not UNVERIFIED, so the caption is shown with the
                // success text.
                boolean stateCompleted = ViewModelVerificationCodeStateGet == FragmentVerificationScreenViewModel.State.COMPLETED;
                boolean stateError = ViewModelVerificationCodeStateGet == FragmentVerificationScreenViewModel.State.ERROR;
                boolean stateNotUnverified = ViewModelVerificationCodeStateGet != FragmentVerificationScreenViewModel.State.UNVERIFIED;
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (stateCompleted) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (stateError) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (stateNotUnverified) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // Traced by state: COMPLETED gives the enabled arrow, resend INVISIBLE, caption
                // perfect_verification_code in grayShade_25, visible, and continue enabled. ERROR
                // gives the disabled arrow, resend VISIBLE, caption incorrect_verification_code in
                // adtError, visible, and continue disabled. UNVERIFIED gives the same as ERROR
                // except the perfect text and gray color, with the caption INVISIBLE.
                buttonContinueDrawableEnd = stateCompleted
                        ? AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled)
                        : AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled);
                // INVISIBLE rather than GONE keeps the resend button's space in the layout, so
                // surrounding views do not shift when the code completes.
                buttonResendCodeVisibility = stateCompleted ? View.INVISIBLE : View.VISIBLE;
                captionText = stateError
                        ? getRoot().getResources().getString(R.string.incorrect_verification_code)
                        : getRoot().getResources().getString(R.string.perfect_verification_code);
                // The color is resolved against the root view on each recompute, so it follows the
                // view's current resources.
                captionColor = getColorFromResource(getRoot(), stateError ? R.color.adtError : R.color.grayShade_25);
                captionVisibility = stateNotUnverified ? View.VISIBLE : View.INVISIBLE;
                buttonContinueEnabled = stateCompleted;
            }
            // 0xc20 is 0x800 | 0x400 | 0x20 for the second digit.
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSecondDigitPin()
                    ViewModelSecondDigitPin = viewModel.getSecondDigitPin();
                }
                updateLiveDataRegistration(5, ViewModelSecondDigitPin);

                if (ViewModelSecondDigitPin != null) {
                    // read viewModel.getSecondDigitPin().getValue()
                    ViewModelSecondDigitPinGet = ViewModelSecondDigitPin.getValue();
                }
            }
            // 0xc40 is 0x800 | 0x400 | 0x40 for the fourth digit.
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFourthDigitPin()
                    ViewModelFourthDigitPin = viewModel.getFourthDigitPin();
                }
                updateLiveDataRegistration(6, ViewModelFourthDigitPin);

                if (ViewModelFourthDigitPin != null) {
                    // read viewModel.getFourthDigitPin().getValue()
                    ViewModelFourthDigitPinGet = ViewModelFourthDigitPin.getValue();
                }
            }
            // 0xd00 is 0x800 | 0x400 | 0x100 for the third digit.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getThirdDigitPin()
                    ViewModelThirdDigitPin = viewModel.getThirdDigitPin();
                }
                updateLiveDataRegistration(8, ViewModelThirdDigitPin);

                if (ViewModelThirdDigitPin != null) {
                    // read viewModel.getThirdDigitPin().getValue()
                    ViewModelThirdDigitPinGet = ViewModelThirdDigitPin.getValue();
                }
            }
            // 0xe00 is 0x800 | 0x400 | 0x200 for the first digit.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFirstDigitPin()
                    ViewModelFirstDigitPin = viewModel.getFirstDigitPin();
                }
                updateLiveDataRegistration(9, ViewModelFirstDigitPin);

                if (ViewModelFirstDigitPin != null) {
                    // read viewModel.getFirstDigitPin().getValue()
                    ViewModelFirstDigitPinGet = ViewModelFirstDigitPin.getValue();
                }
            }
        }
        // Applies the values computed in the state block under the same mask. If that block did
        // not run this pass, these views keep their previous values.
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonContinueDrawableEnd);
            this.buttonContinue.setEnabled(buttonContinueEnabled);
            this.buttonResendCode.setVisibility(buttonResendCodeVisibility);
            verificationCode.setCaptionColor(captionColor);
            verificationCode.setCaptionText(captionText);
            verificationCode.setCaptionVisibility(captionVisibility);
            // The raw state, possibly null, is handed to the child as well, so the included layout
            // can style itself by state.
            verificationCode.setVerificationState(ViewModelVerificationCodeStateGet);
        }
        // Full-pass setup that depends on nothing in the view model: click listeners, static
        // header strings, the card icon, the digit inverse listeners and the label target. It runs
        // on construction and after each invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {
            this.buttonContinue.setOnClickListener(mContinueCallback);
            this.buttonResendCode.setOnClickListener(mResendCodeCallback);

            headerTitles.setTextSubTitle(getRoot().getResources().getString(R.string.verification_code_subtitle_header));
            headerTitles.setTextTitle(getRoot().getResources().getString(R.string.verification_code_title_header));

            informationCard.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_text_blue));
            this.textViewDescription1.setOnClickListener(mBackCallback);
            // Replaces the listener recorded in mOldEventFifthDigit with the current one on the
            // child, so repeated full passes do not stack duplicate registrations.
            setBindingInverseListener(this.verificationCode, mOldEventFifthDigit, verificationCodefifthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFirstDigit, verificationCodefirstDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFourthDigit, verificationCodefourthDigit);
            // Points the child's label at the textViewDescription_2 view, the same view mapped
            // into slot 8.
            this.verificationCode.setLabelForViewId(R.id.textViewDescription_2);
            setBindingInverseListener(this.verificationCode, mOldEventSecondDigit, verificationCodesecondDigit);
            setBindingInverseListener(this.verificationCode, mOldEventSixthDigit, verificationCodesixthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventThirdDigit, verificationCodethirdDigit);
        }
        // Digits are pushed into the child after the inverse listeners are attached. Each uses the
        // same mask as its read block, so a null view model or LiveData writes null into that
        // digit.
        if ((dirtyFlags & 0xc02L) != 0) {
            verificationCode.setFifthDigit(ViewModelFifthDigitPinGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            verificationCode.setFirstDigit(ViewModelFirstDigitPinGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            verificationCode.setFourthDigit(ViewModelFourthDigitPinGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            verificationCode.setSecondDigit(ViewModelSecondDigitPinGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            verificationCode.setSixthDigit(ViewModelSixthDigitPinGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            verificationCode.setThirdDigit(ViewModelThirdDigitPinGet);
        }
        // Records the listeners just attached, so the next full pass can pass them as the old ones
        // to remove.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mOldEventFifthDigit = verificationCodefifthDigit;
            this.mOldEventFirstDigit = verificationCodefirstDigit;
            this.mOldEventFourthDigit = verificationCodefourthDigit;
            this.mOldEventSecondDigit = verificationCodesecondDigit;
            this.mOldEventSixthDigit = verificationCodesixthDigit;
            this.mOldEventThirdDigit = verificationCodethirdDigit;
        }
        // Children run last, so the captions, state and digits set on the verification code
        // binding during this pass reach its views in the same pass.
        executeBindingsOn(headerTitles);
        executeBindingsOn(informationCard);
        executeBindingsOn(verificationCode);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The cases match the ids given to the OnClickListener instances in the constructor: 1
        // back, 2 resend, 3 continue. Any other id does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                // With no view model set, the click is ignored rather than failing.
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onResendCodeClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;

                // Same null guard: continue does nothing until a view model is bound, although the
                // button is also disabled unless the state is COMPLETED.
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onContinueClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.LoginCodeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                // The back action comes from clicks on textViewDescription1, the view that
                // mBackCallback was attached to on the full pass.
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }
}
