/*
 * Binds the SMS verification screen to an SmsVerificationViewModel: it pushes six single-digit
 * LiveData values and a verification state into an included verification-code layout, and wires
 * header icons, title, buttons and click handlers. Data moves both ways. Changes to the view
 * model's LiveData mark bits in a dirty-flag word, and executeBindings later reads only the parts
 * whose bits are set. Digit edits in the included layout run back through inverse listeners into
 * the same MutableLiveData. Clicks go through numbered OnClickListener callbacks or small
 * ButtonListener stubs that call into whatever view model was bound when the stub was handed out.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel;
import com.pelderix.juno.features.settings.viewModel.resetPin.SmsVerificationViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;
import com.pelderix.juno.util.components.ButtonListener;
import com.pelderix.juno.util.components.ProgressView;

/**
 * Implements OnClickListener.Listener so both click callbacks made in the constructor route to
 * _internalCallbackOnClick with their source id.
 */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements OnClickListener.Listener {

    /**
     * Describes which included layouts sit inside which bound views. The same static instance is
     * shared by every binding of this class.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array, for views that are looked up by id
     * rather than by layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 9 matches the nine-slot bindings array that the constructors pass to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The header_layout include lives inside slot 0, the root LinearLayout, and its binding
        // lands in slot 4. The constructor casts slot 4 to HeaderLayoutBinding.
        sIncludes.setIncludes(0, new String[]{"header_layout"}, new int[]{4}, new int[]{R.layout.header_layout});
        // The verification_code include lives inside slot 1, the ConstraintLayout, and its binding
        // lands in slot 5, which the constructor casts to VerificationCodeBinding.
        sIncludes.setIncludes(1, new String[]{"verification_code"}, new int[]{5}, new int[]{R.layout.verification_code});
        // Slots 6 to 8 are filled by id lookup. They are the progress view, the description text
        // and the guideline, and executeBindings never touches any of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressView, 6);
        sViewsWithIds.put(R.id.textViewSmsVerificationDescription, 7);
        sViewsWithIds.put(R.id.guideline_50, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final View.OnClickListener mCallbackNext;
    /**
     * Callback id 1 is given to the resend-code text view and id 2 to the next button. The ids
     * must match the cases in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallbackResendCode;
    /**
     * Cached stub for the header's left (back) action. It is created on first use and then only
     * re-pointed at the current view model, so the header keeps receiving the same instance.
     */
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Cached stub for the header's right (close) action, reused the same way as the back stub.
     */
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    // Inverse Binding Event Handlers


    private InverseBindingListener mOldEventFifthDigit;
    /**
     * These fields start null and are filled only after the first full pass of executeBindings. A
     * later full pass then hands setBindingInverseListener the listener already registered as the
     * old one, so it is swapped out rather than stacked.
     */
    private InverseBindingListener mOldEventFirstDigit;
    private InverseBindingListener mOldEventFourthDigit;
    private InverseBindingListener mOldEventSecondDigit;
    private InverseBindingListener mOldEventSixthDigit;
    private InverseBindingListener mOldEventThirdDigit;
    /**
     * Runs when the included layout reports a change to its fifth digit. It copies that digit into
     * viewModel.fifthDigitPin, which closes the view-to-model half of the two-way binding.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefifthDigit = new ViewDataBinding.PropertyChangedInverseListener(27) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fifthDigitPin.getValue()
            String fifthDigitinVerificationCode = verificationCode.getFifthDigit();
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFifthDigitPinJavaLangObjectNull = false;
            // viewModel.fifthDigitPin
            MutableLiveData<String> viewModelFifthDigitPin = null;


            // The listener reads mViewModel once into a local, so a view model swapped in on
            // another thread cannot turn null between the check and the call.
            viewModelFifthDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFifthDigitPinJavaLangObjectNull) {

                if (viewModel != null) {
                    viewModelFifthDigitPin = viewModel.getFifthDigitPin();
                }
                // If the view model returns no LiveData, the edit is dropped. While that LiveData
                // is registered under local field 1, setValue raises its dirty bit and the next
                // pass pushes the value back into the layout.
                if (viewModelFifthDigitPin != null) {
                    // Set viewModel.fifthDigitPin.getValue()
                    viewModelFifthDigitPin.setValue(fifthDigitinVerificationCode);
                }
            }
        }
    };
    /**
     * Same pattern as the fifth digit: copies the layout's first digit into
     * viewModel.firstDigitPin, and does nothing when either the view model or the LiveData is
     * null.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefirstDigit = new ViewDataBinding.PropertyChangedInverseListener(29) {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstDigitPin.getValue()
            String firstDigitinVerificationCode = verificationCode.getFirstDigit();
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFirstDigitPinJavaLangObjectNull = false;
            // viewModel.firstDigitPin
            MutableLiveData<String> viewModelFirstDigitPin = null;


            viewModelFirstDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFirstDigitPinJavaLangObjectNull) {

                if (viewModel != null) {
                    viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                }
                if (viewModelFirstDigitPin != null) {
                    // Set viewModel.firstDigitPin.getValue()
                    viewModelFirstDigitPin.setValue(firstDigitinVerificationCode);
                }
            }
        }
    };
    /**
     * Copies the layout's fourth digit into viewModel.fourthDigitPin, with the same null handling
     * as the other digit listeners.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodefourthDigit = new ViewDataBinding.PropertyChangedInverseListener(32) {
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthDigitPin.getValue()
            String fourthDigitinVerificationCode = verificationCode.getFourthDigit();
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelFourthDigitPinJavaLangObjectNull = false;
            // viewModel.fourthDigitPin
            MutableLiveData<String> viewModelFourthDigitPin = null;


            viewModelFourthDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFourthDigitPinJavaLangObjectNull) {

                if (viewModel != null) {
                    viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                }
                if (viewModelFourthDigitPin != null) {
                    // Set viewModel.fourthDigitPin.getValue()
                    viewModelFourthDigitPin.setValue(fourthDigitinVerificationCode);
                }
            }
        }
    };
    /**
     * Copies the layout's second digit into viewModel.secondDigitPin, with the same null handling
     * as the other digit listeners.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesecondDigit = new ViewDataBinding.PropertyChangedInverseListener(61) {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondDigitPin.getValue()
            String secondDigitinVerificationCode = verificationCode.getSecondDigit();
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelSecondDigitPinJavaLangObjectNull = false;
            // viewModel.secondDigitPin
            MutableLiveData<String> viewModelSecondDigitPin = null;


            viewModelSecondDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSecondDigitPinJavaLangObjectNull) {

                if (viewModel != null) {
                    viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                }
                if (viewModelSecondDigitPin != null) {
                    // Set viewModel.secondDigitPin.getValue()
                    viewModelSecondDigitPin.setValue(secondDigitinVerificationCode);
                }
            }
        }
    };
    /**
     * Copies the layout's sixth digit into viewModel.sixthDigitPin, with the same null handling as
     * the other digit listeners.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodesixthDigit = new ViewDataBinding.PropertyChangedInverseListener(65) {
        @Override
        public void onChange() {
            // Inverse of viewModel.sixthDigitPin.getValue()
            String sixthDigitinVerificationCode = verificationCode.getSixthDigit();
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelSixthDigitPinJavaLangObjectNull = false;
            // viewModel.sixthDigitPin
            MutableLiveData<String> viewModelSixthDigitPin = null;


            viewModelSixthDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSixthDigitPinJavaLangObjectNull) {


                if (viewModel != null) {
                    viewModelSixthDigitPin = viewModel.getSixthDigitPin();
                }
                if (viewModelSixthDigitPin != null) {
                    // Set viewModel.sixthDigitPin.getValue()
                    viewModelSixthDigitPin.setValue(sixthDigitinVerificationCode);
                }
            }
        }
    };
    /**
     * Copies the layout's third digit into viewModel.thirdDigitPin, with the same null handling as
     * the other digit listeners.
     */
    private ViewDataBinding.PropertyChangedInverseListener verificationCodethirdDigit = new ViewDataBinding.PropertyChangedInverseListener(73) {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdDigitPin.getValue()
            String thirdDigitinVerificationCode = verificationCode.getThirdDigit();
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelThirdDigitPinJavaLangObjectNull = false;
            // viewModel.thirdDigitPin
            MutableLiveData<String> viewModelThirdDigitPin = null;


            viewModelThirdDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelThirdDigitPinJavaLangObjectNull) {

                if (viewModel != null) {
                    viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                }
                if (viewModelThirdDigitPin != null) {
                    // Set viewModel.thirdDigitPin.getValue()
                    viewModelThirdDigitPin.setValue(thirdDigitinVerificationCode);
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated root and fills the nine slots using the
     * tags, the include table and the id table, then hands the array to the private constructor.
     */
    public FragmentSmsVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The casts rely on the slot layout from mapBindings: 3 is the next button, 2 the resend-code
     * button, 4 and 5 the included bindings, 6 to 8 the id-mapped views, and 0 and 1 the two
     * containers kept locally.
     */
    private FragmentSmsVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (Button) bindings[3]
                , (Guideline) bindings[8]
                , (HeaderLayoutBinding) bindings[4]
                , (ProgressView) bindings[6]
                , (Button) bindings[2]
                , (TextView) bindings[7]
                , (VerificationCodeBinding) bindings[5]
        );
        // Tags used to locate views during mapping are cleared once the views have been captured,
        // so they are not mistaken for binding tags later.
        this.buttonNext.setTag(null);
        // Registering the included bindings lets their changes reach onFieldChange as local fields
        // 4 (header) and 2 (verification code).
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewResendCode.setTag(null);
        setContainedBinding(this.verificationCode);
        setRootTag(root);
        // listeners
        mCallbackNext = new OnClickListener(this, 2);
        // The callbacks are created before invalidateAll, so they exist when the first pass
        // attaches them to the buttons.
        mCallbackResendCode = new OnClickListener(this, 1);
        // Schedules the first full pass. Nothing is shown in the views until executeBindings runs.
        invalidateAll();
    }

    /**
     * Flag bits used across this class: 0x1 sixth, 0x2 fifth, 0x20 second, 0x40 fourth, 0x80 third
     * and 0x100 first digit LiveData; 0x4 the verification-code binding; 0x8 the state LiveData;
     * 0x10 the header binding; 0x200 a new view model; 0x400 full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any pending bits can be dropped because every per-field
            // mask in executeBindings also contains 0x400, so 0x400 alone refreshes everything,
            // including the one-time setup.
            mDirtyFlags = 1024L;
        }
        // The included bindings are invalidated too, so a full refresh also redraws the header and
        // the code boxes.
        header.invalidateAll();
        verificationCode.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding still has dirty state. The
     * lock guards only the read of this class's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (verificationCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78 is accepted, and it is cast to SmsVerificationViewModel, so passing
     * another type for 78 throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((SmsVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the view model, including to null, marks bit 0x200. Bit 0x200 is inside every 0x6xx
     * mask, so the next pass re-reads every LiveData and re-registers observers on the new
     * instances.
     */
    @Override
    public void setViewModel(@Nullable SmsVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The flag update is locked because executeBindings reads and clears mDirtyFlags under
            // the same monitor.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that property 78 changed before asking for a rebind.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * LiveData registrations observe through the lifecycle owner, so it is also passed to both
     * included bindings. Without it their own LiveData would not update.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        verificationCode.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change to the handler for its local field id. These ids are the ones given to
     * updateLiveDataRegistration (0, 1, 3, 5, 6, 7, 8) and the two included bindings (2, 4). An
     * unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSixthDigitPin((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelFifthDigitPin((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeVerificationCode((VerificationCodeBinding) object, fieldId);
            case 3:
                return onChangeViewModelVerificationCodeState((MutableLiveData<FragmentVerificationScreenViewModel.State>) object, fieldId);
            case 4:
                return onChangeHeader((HeaderLayoutBinding) object, fieldId);
            case 5:
                return onChangeViewModelSecondDigitPin((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelFourthDigitPin((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelThirdDigitPin((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelFirstDigitPin((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a fieldId of 0 marks the bit and returns true. Any other field id is ignored. Example:
     * a new sixth digit sets 0x1, and the next pass matches only the 0x601 and 0x7eb masks, so
     * just the sixth box is rewritten.
     */
    private boolean onChangeViewModelSixthDigitPin(MutableLiveData<String> ViewModelSixthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fifth digit LiveData changed: sets 0x2, which selects the 0x602 read and setter blocks.
     */
    private boolean onChangeViewModelFifthDigitPin(MutableLiveData<String> ViewModelFifthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change in the included verification-code binding sets 0x4. That bit is outside the 0x7eb
     * mask, so it triggers no re-read of view model data here.
     */
    private boolean onChangeVerificationCode(VerificationCodeBinding VerificationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * State LiveData changed: sets 0x8, which selects the 0x608 block that recomputes the button,
     * resend and caption values.
     */
    private boolean onChangeViewModelVerificationCodeState(MutableLiveData<FragmentVerificationScreenViewModel.State> ViewModelVerificationCodeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change in the header binding sets 0x10, which, like 0x4, is outside every read mask in
     * executeBindings.
     */
    private boolean onChangeHeader(HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Second digit LiveData changed: sets 0x20, selecting the 0x620 blocks.
     */
    private boolean onChangeViewModelSecondDigitPin(MutableLiveData<String> ViewModelSecondDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fourth digit LiveData changed: sets 0x40, selecting the 0x640 blocks.
     */
    private boolean onChangeViewModelFourthDigitPin(MutableLiveData<String> ViewModelFourthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Third digit LiveData changed: sets 0x80, selecting the 0x680 blocks.
     */
    private boolean onChangeViewModelThirdDigitPin(MutableLiveData<String> ViewModelThirdDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * First digit LiveData changed: sets 0x100, selecting the 0x700 blocks.
     */
    private boolean onChangeViewModelFirstDigitPin(MutableLiveData<String> ViewModelFirstDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes all view values from a snapshot of the dirty flags, then applies each group only if
     * its mask matches. It finishes by running the included bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelVerificationCodeStateCompleted = false;
        boolean viewModelVerificationCodeStateError = false;
        boolean viewModelVerificationCodeStateNotUnverified = false;
        String viewModelSixthDigitPinGetValue = null;
        ButtonListenerImpl1 viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        Drawable buttonNextEnabledButtonNextDisabled = null;
        String verificationCodeCaptionTextVerificationStateComplete = null;
        String viewModelFifthDigitPinGetValue = null;
        FragmentVerificationScreenViewModel.State viewModelVerificationCodeStateGetValue = null;
        String viewModelFirstDigitPinGetValue = null;
        int verificationCodeCaptionVisibility = 0;
        LiveData<FragmentVerificationScreenViewModel.State> viewModelVerificationCodeState = null;
        MutableLiveData<String> viewModelThirdDigitPin = null;
        MutableLiveData<String> viewModelSecondDigitPin = null;
        int textViewResendCodeAndroidVisibilityGone = 0;
        String viewModelThirdDigitPinGetValue = null;
        MutableLiveData<String> viewModelSixthDigitPin = null;
        int verificationCodeCaptionColor = 0;
        MutableLiveData<String> viewModelFourthDigitPin = null;
        // The view model is read once. If it is null, every LiveData local stays null, the digits
        // are set to null, and the header listeners are cleared.
        SmsVerificationViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelFirstDigitPin = null;
        ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        MutableLiveData<String> viewModelFifthDigitPin = null;
        String viewModelSecondDigitPinGetValue = null;
        String viewModelFourthDigitPinGetValue = null;

        // 0x7eb is the union of every read mask below. It excludes only 0x4 and 0x10, the
        // included-binding bits, which need no view model reads.
        if ((dirtyFlags & 0x7ebL) != 0) {



            // Each read block also runs on 0x400 (full refresh) or 0x200 (new view model), because
            // either one may mean a different LiveData instance.
            if (((dirtyFlags & 0x601L) != 0)) {

                // read viewModel.sixthDigitPin
                viewModelSixthDigitPin = null;
                if (viewModel != null) {
                    viewModelSixthDigitPin = viewModel.getSixthDigitPin();
                }
                // Re-registers local field 0 against the current LiveData. Passing null drops the
                // old observer, for example after the view model is cleared.
                updateLiveDataRegistration(0, viewModelSixthDigitPin);


                if (viewModelSixthDigitPin != null) {
                    // read viewModel.sixthDigitPin.getValue()
                    viewModelSixthDigitPinGetValue = viewModelSixthDigitPin.getValue();
                }
            }
            if (((dirtyFlags & 0x602L) != 0)) {

                // read viewModel.fifthDigitPin
                viewModelFifthDigitPin = null;
                if (viewModel != null) {
                    viewModelFifthDigitPin = viewModel.getFifthDigitPin();
                }
                updateLiveDataRegistration(1, viewModelFifthDigitPin);


                if (viewModelFifthDigitPin != null) {
                    // read viewModel.fifthDigitPin.getValue()
                    viewModelFifthDigitPinGetValue = viewModelFifthDigitPin.getValue();
                }
            }
            // The click stubs depend only on which view model is bound, so they refresh only on
            // 0x400 or 0x200.
            if (((dirtyFlags & 0x600L) != 0)) {


                // setValue returns the stub itself for a non-null view model, so the header
                // receives the cached instance now pointing at the current view model.
                if (viewModel != null) {
                    // read viewModel::onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
            }
            // Recomputes all state-driven values together, because five views depend on the one
            // state value.
            if (((dirtyFlags & 0x608L) != 0)) {



                // read viewModel.verificationCodeState
                viewModelVerificationCodeState = null;
                if (viewModel != null) {
                    viewModelVerificationCodeState = viewModel.getVerificationCodeState();
                }
                // Local field 3 observes the state LiveData. Its changes come back as bit 0x8
                // through onChangeViewModelVerificationCodeState.
                updateLiveDataRegistration(3, viewModelVerificationCodeState);


                if (viewModelVerificationCodeState != null) {
                    // read viewModel.verificationCodeState.getValue()
                    viewModelVerificationCodeStateGetValue = viewModelVerificationCodeState.getValue();
                }


                // read viewModel.verificationCodeState.getValue() == State.COMPLETED
                viewModelVerificationCodeStateCompleted = (viewModelVerificationCodeStateGetValue) == (FragmentVerificationScreenViewModel.State.COMPLETED);
                // read viewModel.verificationCodeState.getValue() == State.ERROR
                viewModelVerificationCodeStateError = (viewModelVerificationCodeStateGetValue) == (FragmentVerificationScreenViewModel.State.ERROR);
                // read viewModel.verificationCodeState.getValue() != State.UNVERIFIED
                viewModelVerificationCodeStateNotUnverified = (viewModelVerificationCodeStateGetValue) != (FragmentVerificationScreenViewModel.State.UNVERIFIED);
                // mark the dependent conditional branches dirty
                if ((dirtyFlags & 0x608L) != 0) {
                    // State-to-view mapping. COMPLETED hides the resend text (GONE), enables the
                    // next button and shows ic_right_enabled. Any other state, null included,
                    // keeps resend VISIBLE and the button disabled with ic_right_disabled.
                    if (viewModelVerificationCodeStateCompleted) {
                        // These branch bits go only into the local dirtyFlags copy. mDirtyFlags is
                        // already cleared at this point.
                        dirtyFlags |= 0x4000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    // ERROR selects the incorrect_verification_code text in adtError color. Every
                    // other value, null included, selects verification_state_complete in
                    // grayShade_25.
                    if (viewModelVerificationCodeStateError) {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    // Only UNVERIFIED hides the caption, and INVISIBLE keeps its space. A null
                    // state is not UNVERIFIED, so with no state value the caption is shown with
                    // the non-error text and color.
                    dirtyFlags |= viewModelVerificationCodeStateNotUnverified ? 0x100000L : 0x80000L;
                }


                // read (state == State.COMPLETED) ? (View.GONE) : (View.VISIBLE)
                textViewResendCodeAndroidVisibilityGone = ((viewModelVerificationCodeStateCompleted) ? (View.GONE) : (View.VISIBLE));
                // read (state == State.COMPLETED) ? (R.drawable.ic_right_enabled) : (R.drawable.ic_right_disabled)
                buttonNextEnabledButtonNextDisabled = AppCompatResources.getDrawable(buttonNext.getContext(), (viewModelVerificationCodeStateCompleted) ? (R.drawable.ic_right_enabled) : (R.drawable.ic_right_disabled));
                // read (state == State.ERROR) ? (R.string.incorrect_verification_code) : (R.string.verification_state_complete)
                verificationCodeCaptionTextVerificationStateComplete = getRoot().getResources().getString((viewModelVerificationCodeStateError) ? (R.string.incorrect_verification_code) : (R.string.verification_state_complete));
                // read (state == State.ERROR) ? (R.color.adtError) : (R.color.grayShade_25)
                verificationCodeCaptionColor = getColorFromResource(getRoot(), (viewModelVerificationCodeStateError) ? (R.color.adtError) : (R.color.grayShade_25));
                // read (state != State.UNVERIFIED) ? (View.VISIBLE) : (View.INVISIBLE)
                verificationCodeCaptionVisibility = ((viewModelVerificationCodeStateNotUnverified) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // Second digit read, run on 0x20, 0x200 or 0x400 and registered as local field 5.
            if (((dirtyFlags & 0x620L) != 0)) {

                // read viewModel.secondDigitPin
                viewModelSecondDigitPin = null;
                if (viewModel != null) {
                    viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                }
                updateLiveDataRegistration(5, viewModelSecondDigitPin);


                if (viewModelSecondDigitPin != null) {
                    // read viewModel.secondDigitPin.getValue()
                    viewModelSecondDigitPinGetValue = viewModelSecondDigitPin.getValue();
                }
            }
            // Fourth digit read, run on 0x40, 0x200 or 0x400 and registered as local field 6.
            if (((dirtyFlags & 0x640L) != 0)) {

                // read viewModel.fourthDigitPin
                viewModelFourthDigitPin = null;
                if (viewModel != null) {
                    viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                }
                updateLiveDataRegistration(6, viewModelFourthDigitPin);


                if (viewModelFourthDigitPin != null) {
                    // read viewModel.fourthDigitPin.getValue()
                    viewModelFourthDigitPinGetValue = viewModelFourthDigitPin.getValue();
                }
            }
            // Third digit read, run on 0x80, 0x200 or 0x400 and registered as local field 7.
            if (((dirtyFlags & 0x680L) != 0)) {

                // read viewModel.thirdDigitPin
                viewModelThirdDigitPin = null;
                if (viewModel != null) {
                    viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                }
                updateLiveDataRegistration(7, viewModelThirdDigitPin);


                if (viewModelThirdDigitPin != null) {
                    // read viewModel.thirdDigitPin.getValue()
                    viewModelThirdDigitPinGetValue = viewModelThirdDigitPin.getValue();
                }
            }
            // First digit read, run on 0x100, 0x200 or 0x400 and registered as local field 8.
            if (((dirtyFlags & 0x700L) != 0)) {

                // read viewModel.firstDigitPin
                viewModelFirstDigitPin = null;
                if (viewModel != null) {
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
        if ((dirtyFlags & 0x608L) != 0) {

            // The state-driven values are applied only when the state, the view model or the whole
            // binding changed, which matches the 0x608 block that computed them.
            TextViewBindingAdapter.setDrawableEnd(this.buttonNext, buttonNextEnabledButtonNextDisabled);
            // The button becomes clickable only in the COMPLETED state, so mCallbackNext can fire
            // only then.
            this.buttonNext.setEnabled(viewModelVerificationCodeStateCompleted);
            this.textViewResendCode.setVisibility(textViewResendCodeAndroidVisibilityGone);
            // Caption color, text and visibility are set together from the same state snapshot, so
            // they cannot disagree on screen.
            this.verificationCode.setCaptionColor(verificationCodeCaptionColor);
            this.verificationCode.setCaptionText(verificationCodeCaptionTextVerificationStateComplete);
            this.verificationCode.setCaptionVisibility(verificationCodeCaptionVisibility);
            // The raw state, possibly null, is also handed to the included layout for its own
            // bindings.
            this.verificationCode.setVerificationState(viewModelVerificationCodeStateGetValue);
        }
        // One-time setup runs only on full invalidation: the click callbacks, the header icon and
        // title, and the six inverse listeners.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonNext.setOnClickListener(mCallbackNext);
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.pin_white));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.title_sms_verification));
            this.textViewResendCode.setOnClickListener(mCallbackResendCode);
            // Each call attaches a digit listener to the included binding and detaches the one
            // recorded in the matching mOldEvent field, which is null on the first pass.
            setBindingInverseListener(this.verificationCode, mOldEventFifthDigit, verificationCodefifthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFirstDigit, verificationCodefirstDigit);
            setBindingInverseListener(this.verificationCode, mOldEventFourthDigit, verificationCodefourthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventSecondDigit, verificationCodesecondDigit);
            setBindingInverseListener(this.verificationCode, mOldEventSixthDigit, verificationCodesixthDigit);
            setBindingInverseListener(this.verificationCode, mOldEventThirdDigit, verificationCodethirdDigit);
        }
        // Always assigned together, so the header never holds stubs that point at different view
        // models. Both become null when no view model is bound.
        if ((dirtyFlags & 0x600L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Each digit box is rewritten only when its own LiveData, the view model or the whole
        // binding changed, using the masks from the read blocks.
        if ((dirtyFlags & 0x602L) != 0) {

            this.verificationCode.setFifthDigit(viewModelFifthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.verificationCode.setFirstDigit(viewModelFirstDigitPinGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.verificationCode.setFourthDigit(viewModelFourthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.verificationCode.setSecondDigit(viewModelSecondDigitPinGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.verificationCode.setSixthDigit(viewModelSixthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.verificationCode.setThirdDigit(viewModelThirdDigitPinGetValue);
        }
        // Recorded after registration so the next full pass detaches these listeners before
        // re-adding them.
        if ((dirtyFlags & 0x400L) != 0) {
            // remember the registered inverse listeners
            mOldEventFifthDigit = verificationCodefifthDigit;
            mOldEventFirstDigit = verificationCodefirstDigit;
            mOldEventFourthDigit = verificationCodefourthDigit;
            mOldEventSecondDigit = verificationCodesecondDigit;
            mOldEventSixthDigit = verificationCodesixthDigit;
            mOldEventThirdDigit = verificationCodethirdDigit;
        }
        // Included bindings run after this binding has pushed its values into them, so their views
        // reflect the new digits, captions and state within the same pass.
        executeBindingsOn(header);
        executeBindingsOn(verificationCode);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId comes from the OnClickListener ids set in the constructor: 2 is the next button
        // and 1 is the resend-code text view. Any other id does nothing.
        switch (sourceId) {
            // The next button click calls onNextClicked. The view model is read into a local once,
            // and a click with no view model bound is ignored.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SmsVerificationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNextClicked();
                }
                break;
            }
            // The resend-code click calls onResendCodeClicked, with the same single read of
            // mViewModel and the same null skip.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SmsVerificationViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onResendCodeClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements ButtonListener {
        /**
         * The view model that handleClick forwards to. It is replaced each time executeBindings
         * re-points the stub.
         */
        private SmsVerificationViewModel value;

        public ButtonListenerImpl setValue(SmsVerificationViewModel value) {
            this.value = value;
            // Returning null for a null view model means executeBindings passes the header a null
            // listener rather than a stub with no target.
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            // Forwards the header's right-side click to onCloseClicked on the view model last
            // given to setValue.
            this.value.onCloseClicked();
        }
    }

    /**
     * Same shape as ButtonListenerImpl, but forwards to onBackClicked for the header's left
     * action.
     */
    public static class ButtonListenerImpl1 implements ButtonListener {
        private SmsVerificationViewModel value;

        public ButtonListenerImpl1 setValue(SmsVerificationViewModel value) {
            this.value = value;
            // As in the close stub, a null view model yields a null listener for the header.
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            // Calls onBackClicked on the view model last given to setValue.
            this.value.onBackClicked();
        }
    }

}
