/*
 * Binds a cancel-SOS screen to a CancelSOSViewModel. Four PIN EditTexts show and write back four
 * LiveData strings, a shared pin-verification-state LiveData styles each EditText and two
 * TextViews, and one button forwards clicks to the view model. Pending work is kept as bits in
 * mDirtyFlags: setViewModel sets 0x20, onFieldChange sets one bit per observed LiveData, and
 * invalidateAll sets 0x40. executeBindings takes and clears those bits under the lock, re-reads
 * and re-observes only the LiveData whose masks are hit, then pushes the values into the views.
 * User edits flow back through four InverseBindingListener fields that call setValue on the
 * matching LiveData.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class CancelSosFragmentBindingImpl extends CancelSosFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view ids that mapBindings must find by id rather than by tag to their slot in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slider lands in slot 8, which the private constructor casts to SlidingButton; slots
        // 0–7 are the tagged views whose tags are reset to null below.
        sViewsWithIds.put(R.id.buttonSlider, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CancelSosFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots (0–8) must cover every index read in the private constructor, up to
        // bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CancelSosFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData; ids 0–4 match the ids used by
        // updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.pelderix.juno.util.components.SlidingButton) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are reset to null once mapBindings has used them to place the views.
        this.editTextCancel1.setTag(null);
        this.editTextCancel2.setTag(null);
        this.editTextCancel3.setTag(null);
        this.editTextCancel4.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.skipCountdownButton.setTag(null);
        this.textViewErrorText.setTag(null);
        this.textViewSOSActiveMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets the 0x40 bit, so the first executeBindings attaches the four text watchers and the
        // skip button's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so afterwards only 0x40 is pending; the LiveData reads
                // are driven by the 0x20 bit from setViewModel and by the bits from onFieldChange.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the variable id that setViewModel also passes to notifyPropertyChanged; any other
        // id returns false to report that this binding does not hold it.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every mask from 0x61 to 0x72, so the next pass re-reads and re-observes all
     * five LiveData; for example 0x20 & 0x63 = 0x20, which is non-zero. notifyPropertyChanged(78)
     * tells property observers, and requestRebind schedules executeBindings.
     */
    public void setViewModel(@Nullable com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 second digit, 1
        // verification state, 2 fourth digit, 3 third digit, 4 first digit; unknown ids return
        // false and set no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPinVerificationState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState>) object, fieldId);
            case 2 :
                return onChangeViewModelFourthDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelThirdDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstDigitPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value changed; that sets bit 0x1 and returns true so a rebind
     * follows. Any other fieldId returns false and leaves the flags as they are.
     */
    private boolean onChangeViewModelSecondDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is part of the masks 0x62, 0x63, 0x66, 0x6a and 0x72, so a new state restyles all
     * four EditTexts and both TextViews.
     */
    private boolean onChangeViewModelPinVerificationState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState> ViewModelPinVerificationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 hits masks 0x64 and 0x66, which refresh editTextCancel4.
     */
    private boolean onChangeViewModelFourthDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 hits masks 0x68 and 0x6a, which refresh editTextCancel3.
     */
    private boolean onChangeViewModelThirdDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdDigitPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 hits masks 0x70 and 0x72, which refresh editTextCancel1.
     */
    private boolean onChangeViewModelFirstDigitPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstDigitPin, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondDigitPinGetValue = null;
        java.lang.String viewModelFirstDigitPinGetValue = null;
        com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel viewModel = mViewModel;
        com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState viewModelPinVerificationStateGetValue = null;
        java.lang.String viewModelThirdDigitPinGetValue = null;
        java.lang.String viewModelFourthDigitPinGetValue = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel.PinVerificationState> viewModelPinVerificationState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;

        // 0x7f covers all seven bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x63 = second digit 0x1 + state 0x2 + view model 0x20 + 0x40. The state bit is
            // included because formatEditTextForCancelSos for editTextCancel2 needs the digit as
            // well; with only 0x2 pending, 0x2 & 0x63 = 0x2, so the digit is re-read.
            if ((dirtyFlags & 0x63L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSecondDigitPin()
                        viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                    }
                    // Observes this LiveData under local id 0; when the view model is null, null
                    // is passed and id 0 is left with no LiveData.
                    updateLiveDataRegistration(0, viewModelSecondDigitPin);


                    if (viewModelSecondDigitPin != null) {
                        // read viewModel.getSecondDigitPin().getValue()
                        viewModelSecondDigitPinGetValue = viewModelSecondDigitPin.getValue();
                    }
            }
                // Not guarded by a narrower mask, so the verification state is read and
                // re-observed on every pass that has any bit set.
                if (viewModel != null) {
                    // read viewModel.getPinVerificationState()
                    viewModelPinVerificationState = viewModel.getPinVerificationState();
                }
                updateLiveDataRegistration(1, viewModelPinVerificationState);


                if (viewModelPinVerificationState != null) {
                    // read viewModel.getPinVerificationState().getValue()
                    viewModelPinVerificationStateGetValue = viewModelPinVerificationState.getValue();
                }
            // 0x66 = fourth digit 0x4 + state 0x2 + 0x20 + 0x40.
            if ((dirtyFlags & 0x66L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getFourthDigitPin()
                        viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                    }
                    updateLiveDataRegistration(2, viewModelFourthDigitPin);


                    if (viewModelFourthDigitPin != null) {
                        // read viewModel.getFourthDigitPin().getValue()
                        viewModelFourthDigitPinGetValue = viewModelFourthDigitPin.getValue();
                    }
            }
            // 0x6a = third digit 0x8 + state 0x2 + 0x20 + 0x40.
            if ((dirtyFlags & 0x6aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getThirdDigitPin()
                        viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                    }
                    updateLiveDataRegistration(3, viewModelThirdDigitPin);


                    if (viewModelThirdDigitPin != null) {
                        // read viewModel.getThirdDigitPin().getValue()
                        viewModelThirdDigitPinGetValue = viewModelThirdDigitPin.getValue();
                    }
            }
            // 0x72 = first digit 0x10 + state 0x2 + 0x20 + 0x40; if the view model or the LiveData
            // is null, the value stays null and the view receives null.
            if ((dirtyFlags & 0x72L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getFirstDigitPin()
                        viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                    }
                    updateLiveDataRegistration(4, viewModelFirstDigitPin);


                    if (viewModelFirstDigitPin != null) {
                        // read viewModel.getFirstDigitPin().getValue()
                        viewModelFirstDigitPinGetValue = viewModelFirstDigitPin.getValue();
                    }
            }
        }
        // 0x70 leaves out the state bit 0x2, so a state change reformats the field without
        // rewriting its text.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCancel1, viewModelFirstDigitPinGetValue);
        }
        // The format call gets the state and the digit, so it runs when either of them or the view
        // model changes.
        if ((dirtyFlags & 0x72L) != 0) {

            com.pelderix.juno.features.sos.adapter.BindingAdapterKt.formatEditTextForCancelSos(this.editTextCancel1, viewModelPinVerificationStateGetValue, viewModelFirstDigitPinGetValue);
        }
        // Runs only on the 0x40 bit that invalidateAll sets. Only the after-change slot gets a
        // listener, so each edit runs the matching AttrChanged listener.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCancel1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCancel1AttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCancel2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCancel2AttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCancel3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCancel3AttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextCancel4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextCancel4AttrChanged);
            // The click listener is attached in the same 0x40-only pass as the watchers.
            this.skipCountdownButton.setOnClickListener(mCallback1);
        }
        // 0x61 = second digit 0x1 + view model 0x20 + 0x40, without the state bit.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCancel2, viewModelSecondDigitPinGetValue);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            com.pelderix.juno.features.sos.adapter.BindingAdapterKt.formatEditTextForCancelSos(this.editTextCancel2, viewModelPinVerificationStateGetValue, viewModelSecondDigitPinGetValue);
        }
        // 0x68 = third digit 0x8 + 0x20 + 0x40.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCancel3, viewModelThirdDigitPinGetValue);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            com.pelderix.juno.features.sos.adapter.BindingAdapterKt.formatEditTextForCancelSos(this.editTextCancel3, viewModelPinVerificationStateGetValue, viewModelThirdDigitPinGetValue);
        }
        // 0x64 = fourth digit 0x4 + 0x20 + 0x40.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextCancel4, viewModelFourthDigitPinGetValue);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            com.pelderix.juno.features.sos.adapter.BindingAdapterKt.formatEditTextForCancelSos(this.editTextCancel4, viewModelPinVerificationStateGetValue, viewModelFourthDigitPinGetValue);
        }
        // 0x62 = state 0x2 + view model 0x20 + 0x40; both TextViews depend only on the
        // verification state.
        if ((dirtyFlags & 0x62L) != 0) {

            com.pelderix.juno.features.sos.adapter.BindingAdapterKt.updateTextViews(this.textViewErrorText, viewModelPinVerificationStateGetValue);
            com.pelderix.juno.features.sos.adapter.BindingAdapterKt.updateTextViews(this.textViewSOSActiveMessage, viewModelPinVerificationStateGetValue);
        }
    }
    /**
     * Copies the first EditText's text into firstDigitPin. The setValue then reaches
     * onFieldChange(4), sets bit 0x10, and the next pass writes the same text back and reformats
     * the field. With a null view model or LiveData the edit is not stored. The watcher calls this
     * on the UI thread, which MutableLiveData.setValue requires.
     */
    private InverseBindingListener editTextCancel1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstDigitPin.getValue()
            //         is viewModel.firstDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCancel1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel viewModel = mViewModel;
            // viewModel.firstDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
            // viewModel.firstDigitPin != null
            boolean viewModelFirstDigitPinJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstDigitPin = viewModel.getFirstDigitPin();

                viewModelFirstDigitPinJavaLangObjectNull = (viewModelFirstDigitPin) != (null);
                if (viewModelFirstDigitPinJavaLangObjectNull) {




                    viewModelFirstDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the second EditText into secondDigitPin; the change returns through
     * local id 0 and bit 0x1.
     */
    private InverseBindingListener editTextCancel2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.secondDigitPin.getValue()
            //         is viewModel.secondDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCancel2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel viewModel = mViewModel;
            // viewModel.secondDigitPin != null
            boolean viewModelSecondDigitPinJavaLangObjectNull = false;
            // viewModel.secondDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondDigitPin = viewModel.getSecondDigitPin();

                viewModelSecondDigitPinJavaLangObjectNull = (viewModelSecondDigitPin) != (null);
                if (viewModelSecondDigitPinJavaLangObjectNull) {




                    viewModelSecondDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the third EditText into thirdDigitPin; the change returns through local
     * id 3 and bit 0x8.
     */
    private InverseBindingListener editTextCancel3AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.thirdDigitPin.getValue()
            //         is viewModel.thirdDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCancel3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel viewModel = mViewModel;
            // viewModel.thirdDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
            // viewModel.thirdDigitPin != null
            boolean viewModelThirdDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdDigitPin = viewModel.getThirdDigitPin();

                viewModelThirdDigitPinJavaLangObjectNull = (viewModelThirdDigitPin) != (null);
                if (viewModelThirdDigitPinJavaLangObjectNull) {




                    viewModelThirdDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the fourth EditText into fourthDigitPin; the change returns through
     * local id 2 and bit 0x4.
     */
    private InverseBindingListener editTextCancel4AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.fourthDigitPin.getValue()
            //         is viewModel.fourthDigitPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextCancel4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel viewModel = mViewModel;
            // viewModel.fourthDigitPin
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
            // viewModel.fourthDigitPin != null
            boolean viewModelFourthDigitPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFourthDigitPin = viewModel.getFourthDigitPin();

                viewModelFourthDigitPinJavaLangObjectNull = (viewModelFourthDigitPin) != (null);
                if (viewModelFourthDigitPinJavaLangObjectNull) {




                    viewModelFourthDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since mCallback1 is the only source; with no view model set,
        // the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSkipCountdownClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondDigitPin
        flag 1 (0x2L): viewModel.pinVerificationState
        flag 2 (0x4L): viewModel.fourthDigitPin
        flag 3 (0x8L): viewModel.thirdDigitPin
        flag 4 (0x10L): viewModel.firstDigitPin
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
