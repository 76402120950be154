/*
 * Binds the four-digit PIN creation screen to its view model: it pushes each digit's LiveData into
 * the included PIN component, gives each digit box its own background, and enables the create
 * button only once all four digits are non-empty. Changes arrive through onFieldChange, which sets
 * bits in mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears those
 * bits and recomputes only the blocks whose masks match. Edits typed in the PIN component flow
 * back through four inverse listeners that write into the view model's LiveData. Button clicks go
 * to _internalCallbackOnClick, which forwards to the view model's navigation call.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

/**
 * The OnClickListener.Listener interface lets one shared click callback object route clicks back
 * here with a source id.
 */
public class FragmentPinCreationScreenBindingImpl extends FragmentPinCreationScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the two included layouts: the header is slot 3, nested under root view 0, and the
     * PIN component is slot 4, nested under view 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the six binding slots, indexes 0 to 5, that mapBindings fills in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {3},
            new int[] {R.layout.header_layout});
        sIncludes.setIncludes(1, 
            new String[] {"component_pin_layout"},
            new int[] {4},
            new int[] {R.layout.component_pin_layout});
        // Only the description text view needs an id lookup; it lands in slot 5 of the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewDescriptionCreatePin, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback115;
    /**
     * Hold the inverse listeners registered on the last full rebind, so the next registration can
     * pass the previous listener alongside the new one; they are null until the first
     * executeBindings that has bit 0x80 set.
     */
    private androidx.databinding.InverseBindingListener mOldEventFirstDigitPin2136670363;
    private androidx.databinding.InverseBindingListener mOldEventFourthDigitPin540569243;
    private androidx.databinding.InverseBindingListener mOldEventSecondDigitPin1811296788;
    private androidx.databinding.InverseBindingListener mOldEventThirdDigitPin289297066;
    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfirstDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(30) {
        // Runs when the PIN component reports that its first digit changed: it reads the value
        // back from the component and stores it in the view model. A null view model or a null
        // LiveData makes this a no-op, so edits made before setViewModel are not stored.
        @Override
        public void onChange() {
            // Inverse of pin.firstDigitPin
            //         is viewModel.getFirstDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getFirstDigitPin();
            // viewModel.getFirstDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstDigitPin = null;
            // viewModel
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel viewModel = mViewModel;
            boolean viewModelFirstDigitPinJavaLangObjectNull = false;

            // The same boolean is reused for both null checks; the second check only runs when the
            // view model exists.
            viewModelFirstDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFirstDigitPinJavaLangObjectNull) {

                viewModelFirstDigitPin = viewModel.getFirstDigitPin();

                viewModelFirstDigitPinJavaLangObjectNull = (viewModelFirstDigitPin) != (null);
                if (viewModelFirstDigitPinJavaLangObjectNull) {

                    // Using setValue rather than postValue means this must run on the main thread,
                    // where the component's change callback fires.
                    viewModelFirstDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinfourthDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(33) {
        // Mirrors the first-digit handler for the fourth digit: component value goes to
        // viewModel.getFourthDigitPin() unless the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of pin.fourthDigitPin
            //         is viewModel.getFourthDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getFourthDigitPin();
            // viewModel.getFourthDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFourthDigitPin = null;
            // viewModel
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel viewModel = mViewModel;
            boolean viewModelFourthDigitPinJavaLangObjectNull = false;

            viewModelFourthDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFourthDigitPinJavaLangObjectNull) {

                viewModelFourthDigitPin = viewModel.getFourthDigitPin();

                viewModelFourthDigitPinJavaLangObjectNull = (viewModelFourthDigitPin) != (null);
                if (viewModelFourthDigitPinJavaLangObjectNull) {

                    viewModelFourthDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the second digit; the id passed to the constructor differs per digit so
     * each listener reacts to its own property.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinsecondDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(62) {
        @Override
        public void onChange() {
            // Inverse of pin.secondDigitPin
            //         is viewModel.getSecondDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getSecondDigitPin();
            // viewModel.getSecondDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondDigitPin = null;
            // viewModel
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel viewModel = mViewModel;
            boolean viewModelSecondDigitPinJavaLangObjectNull = false;

            viewModelSecondDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSecondDigitPinJavaLangObjectNull) {

                viewModelSecondDigitPin = viewModel.getSecondDigitPin();

                viewModelSecondDigitPinJavaLangObjectNull = (viewModelSecondDigitPin) != (null);
                if (viewModelSecondDigitPinJavaLangObjectNull) {

                    viewModelSecondDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the third digit.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener pinthirdDigitPin = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(74) {
        @Override
        public void onChange() {
            // Inverse of pin.thirdDigitPin
            //         is viewModel.getThirdDigitPin().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = pin.getThirdDigitPin();
            // viewModel.getThirdDigitPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelThirdDigitPin = null;
            // viewModel
            com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel viewModel = mViewModel;
            boolean viewModelThirdDigitPinJavaLangObjectNull = false;

            viewModelThirdDigitPinJavaLangObjectNull = (viewModel) != (null);
            if (viewModelThirdDigitPinJavaLangObjectNull) {

                viewModelThirdDigitPin = viewModel.getThirdDigitPin();

                viewModelThirdDigitPinJavaLangObjectNull = (viewModelThirdDigitPin) != (null);
                if (viewModelThirdDigitPinJavaLangObjectNull) {

                    viewModelThirdDigitPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentPinCreationScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills six slots, using sIncludes for the two
        // included layouts and sViewsWithIds for the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPinCreationScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to super is the local field count and matches the field ids 0 to 5 that
        // onFieldChange switches on.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[3]
            , (com.pelderix.juno.databinding.ComponentPinLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on bound views so they are not mistaken for binding markers later.
        this.buttonCreatePin.setTag(null);
        // Registers the header and, below, the PIN component as child bindings of this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pin);
        // The root is tagged so a later bind on the same view can find this binding.
        setRootTag(root);
        // listeners
        mCallback115 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, sets bit 0x80, and schedules the first executeBindings, so the
        // click listener, header texts and inverse listeners are wired even before a view model is
        // set.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 header, 0x2 PIN component, 0x4 second digit, 0x8 fourth, 0x10
     * third, 0x20 first, 0x40 view model, 0x80 full rebind. Higher bits are only set on the local
     * copy inside executeBindings. Resetting to exactly 0x80 discards other pending bits, but 0x80
     * falls inside every mask executeBindings checks, so nothing is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Child bindings are invalidated too, so a full rebind also refreshes the header and PIN
        // component.
        header.invalidateAll();
        pin.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding or either included binding still has work queued; own flags
     * are checked under the lock first, then each child.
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
        if (pin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id 78 is the same one setViewModel reports through notifyPropertyChanged. Any other
        // id is rejected with false, and the variable is ignored.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in all four digit masks (0xc4, 0xc8, 0xd0, 0xe0), so a new view model
            // re-reads every digit and re-registers every LiveData observer against the new
            // instance, or clears them when null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Forwarding the owner keeps the header and PIN bindings observing under the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        pin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are 0 header, 1 PIN component, 2 second digit, 3 fourth digit, 4
        // third digit and 5 first digit. They must match the ids passed to
        // updateLiveDataRegistration in executeBindings. Any other id returns false.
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
    /**
     * Only field id 0 counts as a change. Bits 0x1 and 0x2 appear in no mask tested in
     * executeBindings, so they make hasPendingBindings true but trigger no recomputation here.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePin(com.pelderix.juno.databinding.ComponentPinLayoutBinding Pin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the second digit's LiveData sets bit 0x4, which the 0xc4 block in
     * executeBindings picks up; the three handlers below do the same for the fourth (0x8), third
     * (0x10) and first (0x20) digits.
     */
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
            // Takes the pending bits and clears them in one locked step, so changes that arrive
            // during the rest of the pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondDigitPinGetValue = null;
        android.graphics.drawable.Drawable buttonCreatePinAndroidDrawableRDrawableIcRightDisabledButtonCreatePinAndroidDrawableRDrawableIcRightEnabled = null;
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstDigitPinGetValue = null;
        android.graphics.drawable.Drawable viewModelFourthDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = null;
        boolean buttonCreatePinEnabled = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstDigitPin = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondDigitPin = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFourthDigitPin = null;
        boolean viewModelThirdDigitPinEmpty = false;
        boolean viewModelFirstDigitPinEmpty = false;
        android.graphics.drawable.Drawable viewModelSecondDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = null;
        boolean viewModelFourthDigitPinEmpty = false;
        boolean viewModelThirdDigitPinEmpty1 = false;
        java.lang.String viewModelThirdDigitPinGetValue = null;
        java.lang.String viewModelFourthDigitPinGetValue = null;
        android.graphics.drawable.Drawable viewModelFirstDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = null;
        android.graphics.drawable.Drawable viewModelThirdDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = null;
        boolean viewModelSecondDigitPinEmpty = false;
        boolean viewModelSecondDigitPinEmpty1 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelThirdDigitPin = null;

        // 0xfc covers any digit, the view model or a full rebind; outside it, no digit or button
        // state is recomputed.
        if ((dirtyFlags & 0xfcL) != 0) {


                // Second digit block. For each digit, an empty string selects the default
                // background and any other string selects the enabled one. A null value makes the
                // empty flag false, so it also gets the enabled background.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSecondDigitPin()
                            viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                        }
                        // Registers, or re-targets, the observer for field id 2. Passing null
                        // unregisters it, which is what happens when the view model is null.
                        updateLiveDataRegistration(2, viewModelSecondDigitPin);


                        if (viewModelSecondDigitPin != null) {
                            // read viewModel.getSecondDigitPin().getValue()
                            viewModelSecondDigitPinGetValue = viewModelSecondDigitPin.getValue();
                        }


                        // read viewModel.getSecondDigitPin().getValue().isEmpty()
                        viewModelSecondDigitPinEmpty = ((viewModelSecondDigitPinGetValue) != null) ? (viewModelSecondDigitPinGetValue.isEmpty()) : false;
                    // Bits 0x800 and 0x400 record which branch the second digit took; they exist
                    // only in this local copy.
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelSecondDigitPinEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read (viewModel.getSecondDigitPin().getValue().isEmpty()) ? @drawable/edit_text_pin_default_1 : @drawable/edit_text_pin_enabled_1
                        viewModelSecondDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = viewModelSecondDigitPinEmpty ? 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_default_1) : 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_enabled_1);
                }
                // Fourth digit block; it follows the same steps as the second, with field id 3 and
                // branch bits 0x8000 and 0x4000.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getFourthDigitPin()
                            viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                        }
                        updateLiveDataRegistration(3, viewModelFourthDigitPin);


                        if (viewModelFourthDigitPin != null) {
                            // read viewModel.getFourthDigitPin().getValue()
                            viewModelFourthDigitPinGetValue = viewModelFourthDigitPin.getValue();
                        }


                        // read viewModel.getFourthDigitPin().getValue().isEmpty()
                        viewModelFourthDigitPinEmpty = ((viewModelFourthDigitPinGetValue) != null) ? (viewModelFourthDigitPinGetValue.isEmpty()) : false;
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelFourthDigitPinEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read (viewModel.getFourthDigitPin().getValue().isEmpty()) ? @drawable/edit_text_pin_default_1 : @drawable/edit_text_pin_enabled_1
                        viewModelFourthDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = viewModelFourthDigitPinEmpty ? 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_default_1) : 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_enabled_1);
                }
                // Third digit block, with field id 4 and branch bits 0x80000 and 0x40000.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getThirdDigitPin()
                            viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                        }
                        updateLiveDataRegistration(4, viewModelThirdDigitPin);


                        if (viewModelThirdDigitPin != null) {
                            // read viewModel.getThirdDigitPin().getValue()
                            viewModelThirdDigitPinGetValue = viewModelThirdDigitPin.getValue();
                        }


                        // read viewModel.getThirdDigitPin().getValue().isEmpty()
                        viewModelThirdDigitPinEmpty = ((viewModelThirdDigitPinGetValue) != null) ? (viewModelThirdDigitPinGetValue.isEmpty()) : false;
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelThirdDigitPinEmpty) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read (viewModel.getThirdDigitPin().getValue().isEmpty()) ? @drawable/edit_text_pin_default_1 : @drawable/edit_text_pin_enabled_1
                        viewModelThirdDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = viewModelThirdDigitPinEmpty ? 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_default_1) : 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_enabled_1);
                }

                // the first digit is always read, the button state starts from it
                if (viewModel != null) {
                    // read viewModel.getFirstDigitPin()
                    viewModelFirstDigitPin = viewModel.getFirstDigitPin();
                }
                // The first digit is read whenever 0xfc matches, not only under 0xe0, because the
                // button state starts its short-circuit chain from it.
                updateLiveDataRegistration(5, viewModelFirstDigitPin);


                if (viewModelFirstDigitPin != null) {
                    // read viewModel.getFirstDigitPin().getValue()
                    viewModelFirstDigitPinGetValue = viewModelFirstDigitPin.getValue();
                }


                // read viewModel.getFirstDigitPin().getValue().isEmpty()
                viewModelFirstDigitPinEmpty = ((viewModelFirstDigitPinGetValue) != null) ? (viewModelFirstDigitPinGetValue.isEmpty()) : false;
            // Bit 0x10000 means the first digit is non-empty, and it is the trigger for reading
            // the second digit below; 0x20000 marks the empty case.
            if((dirtyFlags & 0xfcL) != 0) {
                if(viewModelFirstDigitPinEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Bits 0x200000 and 0x100000 record the same branch for the first digit's background,
            // set only when the first digit's own mask matches.
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelFirstDigitPinEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // The first digit's background is only resolved when its own inputs changed, even
                // though its value is read more often.
                if ((dirtyFlags & 0xe0L) != 0) {

                        // read (viewModel.getFirstDigitPin().getValue().isEmpty()) ? @drawable/edit_text_pin_default_1 : @drawable/edit_text_pin_enabled_1
                        viewModelFirstDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1 = viewModelFirstDigitPinEmpty ? 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_default_1) : 
                            androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_pin_enabled_1);
                }
        }

        // first digit filled: the second digit decides next
        if ((dirtyFlags & 0x10000L) != 0) {

                // This re-reads the second digit because its own block may have been skipped when
                // only the first digit changed, yet the button still needs its emptiness.
                if (viewModel != null) {
                    // read viewModel.getSecondDigitPin()
                    viewModelSecondDigitPin = viewModel.getSecondDigitPin();
                }
                updateLiveDataRegistration(2, viewModelSecondDigitPin);


                if (viewModelSecondDigitPin != null) {
                    // read viewModel.getSecondDigitPin().getValue()
                    viewModelSecondDigitPinGetValue = viewModelSecondDigitPin.getValue();
                }


                // Unlike the earlier ternary, a null value here leaves the previous flag value in
                // place rather than forcing false.
                if (viewModelSecondDigitPinGetValue != null) {
                    // read viewModel.getSecondDigitPin().getValue().isEmpty()
                    viewModelSecondDigitPinEmpty = viewModelSecondDigitPinGetValue.isEmpty();
                }
            if((dirtyFlags & 0xc4L) != 0) {
                if(viewModelSecondDigitPinEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // The button chain is a short-circuit OR of "digit is empty", evaluated in order. For
        // example, with digits "1", "", "" and "": first is not empty, so the second is read; it
        // is empty, so this OR is true, bit 0x2000 is set, and the third and fourth are never
        // read.
        if ((dirtyFlags & 0xfcL) != 0) {

                // read (viewModel.getFirstDigitPin().getValue().isEmpty()) || (viewModel.getSecondDigitPin().getValue().isEmpty())
                viewModelSecondDigitPinEmpty1 = viewModelFirstDigitPinEmpty || viewModelSecondDigitPinEmpty;
            if((dirtyFlags & 0xfcL) != 0) {
                if(viewModelSecondDigitPinEmpty1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // first two digits filled: the third digit decides next
        if ((dirtyFlags & 0x1000L) != 0) {

                // Reached only through bit 0x1000, set above when the first two digits are both
                // non-empty; it reads the third digit for the chain.
                if (viewModel != null) {
                    // read viewModel.getThirdDigitPin()
                    viewModelThirdDigitPin = viewModel.getThirdDigitPin();
                }
                updateLiveDataRegistration(4, viewModelThirdDigitPin);


                if (viewModelThirdDigitPin != null) {
                    // read viewModel.getThirdDigitPin().getValue()
                    viewModelThirdDigitPinGetValue = viewModelThirdDigitPin.getValue();
                }


                // A null third value keeps whatever the third-digit block computed, or false if
                // that block did not run.
                if (viewModelThirdDigitPinGetValue != null) {
                    // read viewModel.getThirdDigitPin().getValue().isEmpty()
                    viewModelThirdDigitPinEmpty = viewModelThirdDigitPinGetValue.isEmpty();
                }
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelThirdDigitPinEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // Bit 0x400000 is set only when none of the first three digits is empty, and it gates the
        // read of the fourth digit.
        if ((dirtyFlags & 0xfcL) != 0) {

                // read ((viewModel.getFirstDigitPin().getValue().isEmpty()) || (viewModel.getSecondDigitPin().getValue().isEmpty())) || (viewModel.getThirdDigitPin().getValue().isEmpty())
                viewModelThirdDigitPinEmpty1 = viewModelSecondDigitPinEmpty1 || viewModelThirdDigitPinEmpty;
            if((dirtyFlags & 0xfcL) != 0) {
                if(viewModelThirdDigitPinEmpty1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // first three digits filled: the fourth digit decides
        if ((dirtyFlags & 0x400000L) != 0) {

                // It re-reads the fourth digit for the chain when the first three are filled, for
                // the same reason as the second-digit re-read.
                if (viewModel != null) {
                    // read viewModel.getFourthDigitPin()
                    viewModelFourthDigitPin = viewModel.getFourthDigitPin();
                }
                updateLiveDataRegistration(3, viewModelFourthDigitPin);


                if (viewModelFourthDigitPin != null) {
                    // read viewModel.getFourthDigitPin().getValue()
                    viewModelFourthDigitPinGetValue = viewModelFourthDigitPin.getValue();
                }


                if (viewModelFourthDigitPinGetValue != null) {
                    // read viewModel.getFourthDigitPin().getValue().isEmpty()
                    viewModelFourthDigitPinEmpty = viewModelFourthDigitPinGetValue.isEmpty();
                }
            if((dirtyFlags & 0xc8L) != 0) {
                if(viewModelFourthDigitPinEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // The fourth digit's empty flag is reused to hold the result of the whole chain. The
        // fourth background was already resolved from the digit's own value, so the setBackground4
        // call below is unaffected.
        if ((dirtyFlags & 0xfcL) != 0) {

                // read (((viewModel.getFirstDigitPin().getValue().isEmpty()) || (viewModel.getSecondDigitPin().getValue().isEmpty())) || (viewModel.getThirdDigitPin().getValue().isEmpty())) || (viewModel.getFourthDigitPin().getValue().isEmpty())
                viewModelFourthDigitPinEmpty = viewModelThirdDigitPinEmpty1 || viewModelFourthDigitPinEmpty;
            if((dirtyFlags & 0xfcL) != 0) {
                // Bits 0x200 and 0x100 mark the final outcome. For example, with digits "1", "2",
                // "3" and "4" every OR is false, so the button gets the enabled icon and becomes
                // clickable; with any empty digit it gets the disabled icon and is disabled.
                if(viewModelFourthDigitPinEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (((viewModel.getFirstDigitPin().getValue().isEmpty()) || (viewModel.getSecondDigitPin().getValue().isEmpty())) || (viewModel.getThirdDigitPin().getValue().isEmpty())) || (viewModel.getFourthDigitPin().getValue().isEmpty()) ? @drawable/ic_right_disabled : @drawable/ic_right_enabled
                buttonCreatePinAndroidDrawableRDrawableIcRightDisabledButtonCreatePinAndroidDrawableRDrawableIcRightEnabled = viewModelFourthDigitPinEmpty ? androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonCreatePin.getContext(), R.drawable.ic_right_disabled) : androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonCreatePin.getContext(), R.drawable.ic_right_enabled);


                // read !((((viewModel.getFirstDigitPin().getValue().isEmpty()) || (viewModel.getSecondDigitPin().getValue().isEmpty())) || (viewModel.getThirdDigitPin().getValue().isEmpty())) || (viewModel.getFourthDigitPin().getValue().isEmpty()))
                buttonCreatePinEnabled = !viewModelFourthDigitPinEmpty;
        }
        // The icon and the enabled state are applied together so they cannot disagree.
        if ((dirtyFlags & 0xfcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonCreatePin, buttonCreatePinAndroidDrawableRDrawableIcRightDisabledButtonCreatePinAndroidDrawableRDrawableIcRightEnabled);
            this.buttonCreatePin.setEnabled(buttonCreatePinEnabled);
        }
        // One-time setup on a full rebind: the click callback, static header content, and
        // registration of the four inverse listeners on the PIN component.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonCreatePin.setOnClickListener(mCallback115);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.pin_white));
            this.header.setLeftButtonVisibility(android.view.View.INVISIBLE);
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.header.setTextTitle(getRoot().getResources().getString(R.string.title_create_pin));
            // Each call passes the listener stored by the previous full rebind, null the first
            // time, together with the current one.
            ViewDataBinding.setBindingInverseListener(this.pin, this.mOldEventFirstDigitPin2136670363, pinfirstDigitPin);
            ViewDataBinding.setBindingInverseListener(this.pin, this.mOldEventFourthDigitPin540569243, pinfourthDigitPin);
            ViewDataBinding.setBindingInverseListener(this.pin, this.mOldEventSecondDigitPin1811296788, pinsecondDigitPin);
            ViewDataBinding.setBindingInverseListener(this.pin, this.mOldEventThirdDigitPin289297066, pinthirdDigitPin);
        }
        // Each digit's background and text are pushed to the component only when that digit's mask
        // matched, so an unchanged digit is not rewritten.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.pin.setBackground1(viewModelFirstDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1);
            this.pin.setFirstDigitPin(viewModelFirstDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.pin.setBackground2(viewModelSecondDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1);
            this.pin.setSecondDigitPin(viewModelSecondDigitPinGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.pin.setBackground3(viewModelThirdDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1);
            this.pin.setThirdDigitPin(viewModelThirdDigitPinGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.pin.setBackground4(viewModelFourthDigitPinEmptyDrawableEditTextPinDefault1DrawableEditTextPinEnabled1);
            this.pin.setFourthDigitPin(viewModelFourthDigitPinGetValue);
        }
        // Recorded after registration, so the next full rebind passes these as the previous
        // listeners.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mOldEventFirstDigitPin2136670363 = pinfirstDigitPin;
            this.mOldEventFourthDigitPin540569243 = pinfourthDigitPin;
            this.mOldEventSecondDigitPin1811296788 = pinsecondDigitPin;
            this.mOldEventThirdDigitPin289297066 = pinthirdDigitPin;
        }
        // The included bindings run after this pass has pushed the new values into them, so those
        // values show up in the same frame.
        executeBindingsOn(header);
        executeBindingsOn(pin);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentPinCreationScreenViewModel viewModel = mViewModel;



        // The source id is ignored because only one callback is created, with id 1; a click with
        // no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Navigation is left to the view model; this binding adds no check of the digits
            // beyond the button's enabled state.
            viewModel.onNavigateNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
