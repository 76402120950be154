/*
 * Binds the reset-PIN screen to a ResetPinViewModel: four MutableLiveData strings fill the four
 * digit fields of an included PIN component, their emptiness picks each field's background, and
 * the fourth digit alone decides whether the next button is enabled and which end icon it shows.
 * Changes are tracked as bits in mDirtyFlags: setViewModel, invalidateAll and the LiveData and
 * child-binding callbacks routed through onFieldChange set bits, and executeBindings consumes
 * them, recomputing only the values whose bits are set. The four inverse listeners carry digits
 * typed into the PIN component back into the view model. Header back and close actions and the
 * next button's click are forwarded to the view model, and each does nothing or is cleared while
 * no view model is set.
 */
package com.pelderix.juno.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;

public class FragmentResetPinBindingImpl extends FragmentResetPinBinding implements OnClickListener.Listener {

    /**
     * Says which slots of the bindings array receive included layouts: the root (slot 0) hosts the
     * header layout in slot 3, and the pin container (slot 1) hosts the PIN component in slot 4,
     * so the constructor can cast those slots to the child binding types.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 and 6 of the seven-slot bindings array, which the constructor casts
     * to the progress view and the description text.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {3},
            new int[] {R.layout.header_layout});
        sIncludes.setIncludes(1, 
            new String[] {"component_pin_layout"},
            new int[] {4},
            new int[] {R.layout.component_pin_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressView, 5);
        sViewsWithIds.put(R.id.textViewResetPinDescription, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout pinLayout;
    /**
     * The single click listener for the next button; it is created with source id 1 and routes to
     * _internalCallbackOnClick, which does not check that id.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Like the field above, caches one header listener object that executeBindings creates on
     * first use and then reuses, re-pointing it at the current view model through setValue.
     */
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * These four record the inverse listeners last attached to the PIN binding, so
     * setBindingInverseListener can detach the old one before attaching the new; all stay null
     * until the first full refresh.
     */
    private InverseBindingListener oldFirstDigitPinListener;
    private InverseBindingListener oldFourthDigitPinListener;
    private InverseBindingListener oldSecondDigitPinListener;
    private InverseBindingListener oldThirdDigitPinListener;

    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfirstDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(30) {
        // Runs when the PIN component reports that its first-digit property changed: reads the
        // digit now held there and writes it into viewModel.firstDigitPin. Nothing is written when
        // no view model is set or its LiveData is null, so the typed digit is dropped instead of
        // throwing.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstDigitPin.getValue()
            java.lang.String firstDigitPinValue = pin.getFirstDigitPin();
            // viewModel.firstDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstDigitPin != null
            boolean viewModelFirstDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstDigitPin = mViewModel.getFirstDigitPin();

                viewModelFirstDigitPinJavaLangObjectNull = (viewModelFirstDigitPin) != (null);
                if (viewModelFirstDigitPinJavaLangObjectNull) {




                    // MutableLiveData.setValue must be called on the main thread; while
                    // executeBindings has this LiveData registered, the new value comes back
                    // through onChangeViewModelFirstDigitPin as bit 0x20.
                    viewModelFirstDigitPin.setValue(((java.lang.String) (firstDigitPinValue)));
                }
            }
        }
    };
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfourthDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(33) {
        // Same pattern for the fourth digit; once written into viewModel.fourthDigitPin and
        // rebound, this value is what enables or disables the next button.
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthDigitPin.getValue()
            java.lang.String fourthDigitPinValue = pin.getFourthDigitPin();
            // viewModel.fourthDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fourthDigitPin != null
            boolean viewModelFourthDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFourthDigitPin = mViewModel.getFourthDigitPin();

                viewModelFourthDigitPinJavaLangObjectNull = (viewModelFourthDigitPin) != (null);
                if (viewModelFourthDigitPinJavaLangObjectNull) {




                    viewModelFourthDigitPin.setValue(((java.lang.String) (fourthDigitPinValue)));
                }
            }
        }
    };
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinsecondDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(62) {
        // Same pattern for the second digit, writing into viewModel.secondDigitPin only when both
        // the view model and that LiveData exist.
        @Override
        public void onChange() {
            // Inverse of viewModel.secondDigitPin.getValue()
            java.lang.String secondDigitPinValue = pin.getSecondDigitPin();
            // viewModel.secondDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.secondDigitPin != null
            boolean viewModelSecondDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondDigitPin = mViewModel.getSecondDigitPin();

                viewModelSecondDigitPinJavaLangObjectNull = (viewModelSecondDigitPin) != (null);
                if (viewModelSecondDigitPinJavaLangObjectNull) {




                    viewModelSecondDigitPin.setValue(((java.lang.String) (secondDigitPinValue)));
                }
            }
        }
    };
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinthirdDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(74) {
        // Same pattern for the third digit, writing into viewModel.thirdDigitPin only when both
        // the view model and that LiveData exist.
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdDigitPin.getValue()
            java.lang.String thirdDigitPinValue = pin.getThirdDigitPin();
            // viewModel.thirdDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.thirdDigitPin != null
            boolean viewModelThirdDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdDigitPin = mViewModel.getThirdDigitPin();

                viewModelThirdDigitPinJavaLangObjectNull = (viewModelThirdDigitPin) != (null);
                if (viewModelThirdDigitPinJavaLangObjectNull) {




                    viewModelThirdDigitPin.setValue(((java.lang.String) (thirdDigitPinValue)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 alone.
     * Bits: 0x1 header, 0x2 pin, 0x4 second, 0x8 fourth, 0x10 third and 0x20 first digit LiveData,
     * 0x40 view model replaced, 0x80 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentResetPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a seven-slot array using sIncludes
        // and sViewsWithIds; the private constructor then casts each slot to its view or child
        // binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentResetPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local fields observed through onFieldChange: the two child
        // bindings (ids 0 and 1) and the four digit LiveData (ids 2 to 5).
        super(bindingComponent, root, 6
            , (Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[3]
            , (com.pelderix.juno.databinding.ComponentPinLayoutBinding) bindings[4]
            , (com.pelderix.juno.util.components.ProgressView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.buttonNext.setTag(null);
        // Registers the header as a child binding so its changes reach onChangeHeader; the pin
        // binding is registered the same way below.
        setContainedBinding(this.header);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.pinLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.pinLayout.setTag(null);
        setContainedBinding(this.pin);
        setRootTag(root);
        // listeners
        clickListener = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; until it runs, no view shows view-model data and the
        // inverse listeners are not attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask tested in
                // executeBindings includes 0x80; for example 0xc4 & 0x80 is nonzero, so the second
                // digit is recomputed.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, so a full refresh also redraws the header and the PIN
        // component.
        header.invalidateAll();
        pin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then each child binding in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (pin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted; any other id leaves the binding untouched and returns false,
        // telling the caller the variable does not belong to this layout.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel viewModel) {
        // executeBindings copies this field into a local once, so a single pass works with one
        // view model even if it is replaced meanwhile.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is part of every digit mask and of the header-listener mask, so a new view
            // model re-reads all four digits and rebuilds the back and close listeners, but does
            // not repeat the one-time setup guarded by 0x80.
            mDirtyFlags |= 0x40L;
        }
        // Notifies this binding's observers under the same id 78 that setVariable routes here.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes lets their own LiveData bindings follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        pin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 2 to 5 are the slots passed to updateLiveDataRegistration in executeBindings, 0 and
        // 1 are the child bindings; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangePin((com.pelderix.juno.databinding.ComponentPinLayoutBinding) object, fieldId);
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
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only fieldId 0 marks the header dirty (bit 0x1); any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePin(com.pelderix.juno.databinding.ComponentPinLayoutBinding Pin, int fieldId) {
        // Only fieldId 0 marks the PIN component dirty (bit 0x2); any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        // Bit 0x4 falls in mask 0xc4, so the next pass re-reads only the second digit and its
        // background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin, int fieldId) {
        // Bit 0x8 falls in mask 0xc8, so the next pass re-reads the fourth digit, its background
        // and the next button's state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin, int fieldId) {
        // Bit 0x10 falls in mask 0xd0, so the next pass re-reads only the third digit and its
        // background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin, int fieldId) {
        // Bit 0x20 falls in mask 0xe0, so the next pass re-reads only the first digit and its
        // background.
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
            // Snapshot and clear under the lock, so a change arriving while views are being
            // updated sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPinViewModel viewModel = mViewModel;
        ButtonListenerImpl backClickListener = null;
        ButtonListenerImpl1 closeClickListener = null;
        String firstDigitPinValue = null;
        String secondDigitPinValue = null;
        String thirdDigitPinValue = null;
        String fourthDigitPinValue = null;
        Drawable firstDigitPinBackground = null;
        Drawable secondDigitPinBackground = null;
        Drawable thirdDigitPinBackground = null;
        Drawable fourthDigitPinBackground = null;
        Drawable buttonNextDrawableEnd = null;
        boolean buttonNextEnabled = false;

        // 0xfc covers bits 0x4 through 0x80; if only 0x1 or 0x2 is set, no value is computed, none
        // of the view updates below run, and only the child bindings are executed.
        if ((dirtyFlags & 0xfcL) != 0) {
            // With a null view model both listeners stay null, so the 0xc0 step below clears the
            // header's back and close actions.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel::onBackClicked
                ButtonListenerImpl backListener = mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
                if (backListener == null) {
                    backListener = new ButtonListenerImpl();
                    mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = backListener;
                }
                // setValue hands back the same cached object now pointing at this view model, so
                // rebinding never allocates a second listener.
                backClickListener = backListener.setValue(viewModel);
                // read viewModel::onCloseClicked
                ButtonListenerImpl1 closeListener = mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
                if (closeListener == null) {
                    closeListener = new ButtonListenerImpl1();
                    mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = closeListener;
                }
                closeClickListener = closeListener.setValue(viewModel);
            }
            // Mask 0xc4 is 0x80 | 0x40 | 0x4: full refresh, new view model, or a second-digit
            // LiveData change.
            if ((dirtyFlags & 0xc4L) != 0) {
                MutableLiveData<String> viewModelSecondDigitPin = null;
                if (viewModel != null) {
                    viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                }
                // Registers slot 2 with the current LiveData, or none when it is null, so after a
                // view-model swap only the new LiveData feeds onFieldChange.
                updateLiveDataRegistration(2, viewModelSecondDigitPin);
                if (viewModelSecondDigitPin != null) {
                    secondDigitPinValue = viewModelSecondDigitPin.getValue();
                }
                boolean secondDigitPinEmpty = false;
                // A null value leaves the flag false, so it gets the filled background like a
                // typed digit; only an empty string gets the default one.
                if (secondDigitPinValue != null) {
                    secondDigitPinEmpty = secondDigitPinValue.isEmpty();
                }
                dirtyFlags |= secondDigitPinEmpty ? 0x200L : 0x100L;
                secondDigitPinBackground = secondDigitPinEmpty
                        ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_default_1)
                        : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_enabled_1);
            }
            // Mask 0xc8. Example: fourth digit "" gives empty true, so the button is disabled with
            // ic_right_disabled and the default background; "7" gives an enabled button with
            // ic_right_enabled and the filled background; null is treated like "7".
            if ((dirtyFlags & 0xc8L) != 0) {
                MutableLiveData<String> viewModelFourthDigitPin = null;
                if (viewModel != null) {
                    viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                }
                updateLiveDataRegistration(3, viewModelFourthDigitPin);
                if (viewModelFourthDigitPin != null) {
                    fourthDigitPinValue = viewModelFourthDigitPin.getValue();
                }
                boolean fourthDigitPinEmpty = false;
                boolean fourthDigitPinEmptyForBackground = false;
                if (fourthDigitPinValue != null) {
                    fourthDigitPinEmpty = fourthDigitPinValue.isEmpty();
                    // Holds the same result as the line above; this copy only drives the
                    // background choice.
                    fourthDigitPinEmptyForBackground = fourthDigitPinValue.isEmpty();
                }
                dirtyFlags |= fourthDigitPinEmpty ? 0x20000L : 0x10000L;
                dirtyFlags |= fourthDigitPinEmptyForBackground ? 0x800L : 0x400L;
                // the next button is enabled once the last digit is entered
                buttonNextEnabled = !fourthDigitPinEmpty;
                Context buttonContext = buttonNext.getContext();
                buttonNextDrawableEnd = AppCompatResources.getDrawable(buttonContext,
                        fourthDigitPinEmpty ? R.drawable.ic_right_disabled : R.drawable.ic_right_enabled);
                Context rootContext = getRoot().getContext();
                fourthDigitPinBackground = fourthDigitPinEmptyForBackground
                        ? AppCompatResources.getDrawable(rootContext, R.drawable.edit_text_pin_default_1)
                        : AppCompatResources.getDrawable(rootContext, R.drawable.edit_text_pin_enabled_1);
            }
            // Mask 0xd0 is 0x80 | 0x40 | 0x10; same pattern for the third digit, registered in
            // slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {
                MutableLiveData<String> viewModelThirdDigitPin = null;
                if (viewModel != null) {
                    viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                }
                updateLiveDataRegistration(4, viewModelThirdDigitPin);
                if (viewModelThirdDigitPin != null) {
                    thirdDigitPinValue = viewModelThirdDigitPin.getValue();
                }
                boolean thirdDigitPinEmpty = false;
                if (thirdDigitPinValue != null) {
                    thirdDigitPinEmpty = thirdDigitPinValue.isEmpty();
                }
                dirtyFlags |= thirdDigitPinEmpty ? 0x2000L : 0x1000L;
                thirdDigitPinBackground = thirdDigitPinEmpty
                        ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_default_1)
                        : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_enabled_1);
            }
            // Mask 0xe0 is 0x80 | 0x40 | 0x20; same pattern for the first digit in slot 5, with
            // the ternary written the other way round but the same outcome.
            if ((dirtyFlags & 0xe0L) != 0) {
                MutableLiveData<String> viewModelFirstDigitPin = null;
                if (viewModel != null) {
                    viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                }
                updateLiveDataRegistration(5, viewModelFirstDigitPin);
                if (viewModelFirstDigitPin != null) {
                    firstDigitPinValue = viewModelFirstDigitPin.getValue();
                }
                boolean firstDigitPinEmpty = false;
                if (firstDigitPinValue != null) {
                    firstDigitPinEmpty = firstDigitPinValue.isEmpty();
                }
                dirtyFlags |= firstDigitPinEmpty ? 0x8000L : 0x4000L;
                firstDigitPinBackground = AppCompatResources.getDrawable(getRoot().getContext(),
                        !firstDigitPinEmpty ? R.drawable.edit_text_pin_enabled_1 : R.drawable.edit_text_pin_default_1);
            }
        }
        // Uses the same 0xc8 test as the computation above, so the values written here were always
        // just computed in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.buttonNext, buttonNextDrawableEnd);
            this.buttonNext.setEnabled(buttonNextEnabled);
            pin.setBackground4(fourthDigitPinBackground);
            pin.setFourthDigitPin(fourthDigitPinValue);
        }
        // Only on a full refresh: the next button's click, the header icon and title, and the four
        // inverse listeners, none of which depend on view-model data.
        if ((dirtyFlags & 0x80L) != 0) {
            this.buttonNext.setOnClickListener(clickListener);
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.pin_white));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.reset_pin_title));
            // Each call detaches the listener recorded in the matching old field and attaches the
            // current one; on the first pass the old fields are null, so nothing is detached.
            ViewDataBinding.setBindingInverseListener(this.pin, oldFirstDigitPinListener, pinfirstDigitPin);
            ViewDataBinding.setBindingInverseListener(this.pin, oldFourthDigitPinListener, pinfourthDigitPin);
            ViewDataBinding.setBindingInverseListener(this.pin, oldSecondDigitPinListener, pinsecondDigitPin);
            ViewDataBinding.setBindingInverseListener(this.pin, oldThirdDigitPinListener, pinthirdDigitPin);
        }
        // After a new view model or a full refresh; null listeners clear the header's back and
        // close actions.
        if ((dirtyFlags & 0xc0L) != 0) {
                this.header.setLeftClickListener(backClickListener);
                this.header.setRightClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                pin.setBackground1(firstDigitPinBackground);
            pin.setFirstDigitPin(firstDigitPinValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                pin.setBackground2(secondDigitPinBackground);
            pin.setSecondDigitPin(secondDigitPinValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                pin.setBackground3(thirdDigitPinBackground);
            pin.setThirdDigitPin(thirdDigitPinValue);
        }
        // Recorded only after attaching, so the next full refresh detaches exactly these.
        if ((dirtyFlags & 0x80L) != 0) {
                this.oldFirstDigitPinListener = pinfirstDigitPin;
                this.oldFourthDigitPinListener = pinfourthDigitPin;
                this.oldSecondDigitPinListener = pinsecondDigitPin;
                this.oldThirdDigitPinListener = pinthirdDigitPin;
        }
        // Children run after this binding so the digits, backgrounds, title and listeners just
        // passed to them reach their views in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(header);
        androidx.databinding.ViewDataBinding.executeBindingsOn(pin);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Every next-button click ends here. With no view model set the click does nothing;
        // otherwise onFinishedClicked runs on the local copy, so a concurrent setViewModel cannot
        // null it between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onFinishedClicked();
        }
    }
    /**
     * Header close listener: handleClick forwards to onCloseClicked on the view model last passed
     * to setValue. setValue returns null for a null view model, so the header gets no listener
     * then; handleClick needs a non-null value.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Header back listener, same pattern as the close listener above, forwarding handleClick to
     * onBackClicked.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
}
