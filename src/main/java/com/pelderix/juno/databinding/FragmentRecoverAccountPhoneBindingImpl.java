/*
 * Keeps the phone-number screen of account recovery in sync with a RecoverAccountPhoneViewModel.
 * Validity and phone-number LiveData values flow into the continue button, the input field and the
 * progress view, typed text flows back into phoneNumber, and clicks call the view model. A long
 * bitmask, mDirtyFlags, records what changed: setters and LiveData callbacks set bits and request
 * a rebind. executeBindings later takes and clears the mask under a lock and refreshes only the
 * view groups whose bits are set. The two included bindings, informationCard and inputPhoneNumber,
 * are invalidated, given the lifecycle owner and executed together with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.pelderix.juno.R;

public class FragmentRecoverAccountPhoneBindingImpl extends FragmentRecoverAccountPhoneBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps to 8 binding slots. Slot 1, the ConstraintLayout, holds the two included
        // layouts, which take slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"information_card", "edit_text_layout"},
            new int[] {5, 6},
            new int[] {R.layout.information_card,
                R.layout.edit_text_layout});
        // textViewTitle has an id but no bound expressions, so it is only located, at slot 7, and
        // never updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 0 is the root LinearLayout and slot 1 its ConstraintLayout child. Both are kept only so
     * their lookup tags can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    /**
     * Source id 1 (mCallback127) goes to the continue button and id 2 (mCallback128) to the
     * create-account button. Both route to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback127;
    // listeners
    private InverseBindingListener mOldEventInputText907102329;
    // Inverse Binding Event Handlers

    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputPhoneNumberinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // Reads the text currently in the input and writes it into viewModel.phoneNumber. With no
        // view model or no phoneNumber LiveData, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = inputPhoneNumber.getInputText();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel viewModel = mViewModel;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {

                    // When phoneNumber is observed, setValue notifies this binding through slot 3.
                    // That sets bit 0x8, so the next pass pushes the same text back into the
                    // input.
                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentRecoverAccountPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an 8-element array, indexed by slot, with
        // the views and included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverAccountPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, that onFieldChange handles.
        // The slots passed are 3 continue button, 5 card, 6 input, 2 progress view, 4
        // create-account button and 7 title.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (com.pelderix.juno.databinding.InformationCardBinding) bindings[5]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[6]
            , (com.pelderix.juno.util.components.ProgressView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so they are not matched again
        // as binding targets.
        this.buttonContinue.setTag(null);
        // Registers each included binding as a child of this one, so their changes can reach this
        // binding.
        setContainedBinding(this.informationCard);
        setContainedBinding(this.inputPhoneNumber);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressView.setTag(null);
        this.textViewCreateAccount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback128 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback127 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Must run last in the constructor: it schedules the first full pass, after every view and
        // callback field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 is part of every mask tested in
                // executeBindings (0x61, 0x62, 0x68 and 0x40), so it alone forces every group to
                // refresh, including the constant setup.
                mDirtyFlags = 0x40L;
        }
        // The children keep their own dirty state, so they must be invalidated separately for a
        // full refresh.
        informationCard.invalidateAll();
        inputPhoneNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (informationCard.hasPendingBindings()) {
            return true;
        }
        if (inputPhoneNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        informationCard.setLifecycleOwner(lifecycleOwner);
        inputPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPhoneNumberValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPhoneNumberValid1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeInputPhoneNumber((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneNumberValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPhoneNumberValid, int fieldId) {
        // Only field id 0, a change of the whole observed object, marks the binding dirty. Any
        // other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneNumberValid1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPhoneNumberValid1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhoneNumber(com.pelderix.juno.databinding.EditTextLayoutBinding InputPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so a change that arrives while views are
        // being set marks a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPhoneNumberValid = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPhoneNumberValid1 = null;
        boolean isPhoneNumberValid = false;
        java.lang.String viewModelPhoneNumberValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.Boolean viewModelIsPhoneNumberValidGetValue = null;
        java.lang.Boolean viewModelIsPhoneNumberValid2 = null;
        com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable buttonEndDrawable = null;
        android.graphics.drawable.Drawable background = null;
        android.graphics.drawable.Drawable iconEnd = null;
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue = false;
        int viewModelGroupVisible = 0;

        if ((dirtyFlags & 0x6bL) != 0) {
            // Mask 0x61 is slot 0 (isPhoneNumberValid), the view model (0x20) or a full pass
            // (0x40). Only then are the icons, background, caption visibility and button state
            // recomputed.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPhoneNumberValid
                    viewModelIsPhoneNumberValid = viewModel.isPhoneNumberValid();
                }
                // Moves the slot-0 observer to the current LiveData. With no view model the value
                // is null and the slot stops observing.
                updateLiveDataRegistration(0, viewModelIsPhoneNumberValid);


                if (viewModelIsPhoneNumberValid != null) {
                    // read viewModel.isPhoneNumberValid.getValue()
                    viewModelIsPhoneNumberValidGetValue = viewModelIsPhoneNumberValid.getValue();
                }
                // read safeUnbox(viewModel.isPhoneNumberValid.getValue())
                androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPhoneNumberValidGetValue);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // validity shows the invalid state. Bits 0x80 to 0x4000 only record which branch
                // was taken.
                if(androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }


                    // read isPhoneNumberValid ? @drawable/ic_checkmark_small : null
                    iconEnd = androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_checkmark_small) : null;


                    // read isPhoneNumberValid ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
                    buttonEndDrawable = androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled) : androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled);


                    // read isPhoneNumberValid ? @drawable/edit_text_new_checked : @drawable/edit_text_new
                    background = androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_new_checked) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.edit_text_new);


                    // read isPhoneNumberValid ? View.VISIBLE : View.GONE
                    viewModelGroupVisible = androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // The same isPhoneNumberValid LiveData is observed a second time in slot 1. A change there
        // (0x2), the view model or a full pass refreshes only the progress view's checked state.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isPhoneNumberValid
                    viewModelIsPhoneNumberValid1 = viewModel.isPhoneNumberValid();
                }
                updateLiveDataRegistration(1, viewModelIsPhoneNumberValid1);


                if (viewModelIsPhoneNumberValid1 != null) {
                    // read viewModel.isPhoneNumberValid.getValue()
                    viewModelIsPhoneNumberValid2 = viewModelIsPhoneNumberValid1.getValue();
                }
                isPhoneNumberValid = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPhoneNumberValid2);
        }
        // Mask 0x68 is slot 3 (phoneNumber), the view model or a full pass. A null view model
        // leaves the value null, and null is then set as the input text.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(3, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberValue = viewModelPhoneNumber.getValue();
                }
        }
        // Example: true gives a checkmark icon, the enabled arrow, the checked background, a
        // visible caption and an enabled button. False or null gives no icon, the disabled arrow,
        // the plain background, a gone caption and a disabled button.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonEndDrawable);
            this.buttonContinue.setEnabled(androidDatabindingDynamicUtilSafeUnboxViewModelIsPhoneNumberValidGetValueViewModelIsPhoneNumberValidGetValue);
            this.inputPhoneNumber.setBackground(background);
            this.inputPhoneNumber.setCaptionVisibility(viewModelGroupVisible);
            this.inputPhoneNumber.setIconEnd(iconEnd);
        }
        // Runs only on a full pass (0x40). It sets the click listeners, the card's fixed icon and
        // text, and the input's fixed caption, sizes, hint, title, input type and length limit.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback127);
            this.informationCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_refresh));
            this.informationCard.setText(getRoot().getResources().getString(R.string.recover_account_card_description_1));
            this.inputPhoneNumber.setCaption(getRoot().getResources().getString(R.string.caption_all_set));
            this.inputPhoneNumber.setCaptionColor(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.blackShade_1));
            this.inputPhoneNumber.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_16));
            this.inputPhoneNumber.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputPhoneNumber.setEnableEditText(true);
            this.inputPhoneNumber.setHint(getRoot().getResources().getString(R.string.hint_phone));
            // Swaps the input's inverse listener, removing the one recorded in
            // mOldEventInputText907102329 and attaching inputPhoneNumberinputText. This is how
            // typed text reaches onChange.
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.inputPhoneNumber, mOldEventInputText907102329, inputPhoneNumberinputText);
            this.inputPhoneNumber.setInputType(3);
            this.inputPhoneNumber.setMaxLength(17);
            this.inputPhoneNumber.setTitle(getRoot().getResources().getString(R.string.subtitle_new_phone_number));
            this.textViewCreateAccount.setOnClickListener(mCallback128);
        }
        // Pushes the phone number into the input. This runs after the inverse listener is attached
        // in the same pass.
        if ((dirtyFlags & 0x68L) != 0) {

            this.inputPhoneNumber.setInputText(viewModelPhoneNumberValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.progressView.setCurrentIsChecked(isPhoneNumberValid);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Records the listener just attached, so the next full pass can detach it before
            // attaching again.
            mOldEventInputText907102329 = inputPhoneNumberinputText;
        }
        // Children run after this binding has set their inputs, so their views show the new values
        // in the same pass.
        executeBindingsOn(informationCard);
        executeBindingsOn(inputPhoneNumber);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.recoverAccount.viewModel.RecoverAccountPhoneViewModel viewModel = mViewModel;



        // Source id 2 calls onCreateAccountClicked and id 1 calls onContinueClicked. With no view
        // model, or any other id, a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel.onCreateAccountClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            case 1: {
                // viewModel.onContinueClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPhoneNumberValid
        flag 1 (0x2L): viewModel.isPhoneNumberValid
        flag 2 (0x4L): informationCard
        flag 3 (0x8L): viewModel.phoneNumber
        flag 4 (0x10L): inputPhoneNumber
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flags 7-14 (0x80L-0x4000L): branches of safeUnbox(viewModel.isPhoneNumberValid.getValue())
    flag mapping end*/
}
