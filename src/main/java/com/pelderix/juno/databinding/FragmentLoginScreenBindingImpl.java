/*
 * Drives the login screen from a FragmentLoginScreenViewModel. It pushes the phone number text and
 * phone number state into the views, and it writes text the user types back into the view model.
 * Changes are tracked as bits in mDirtyFlags. Setters and LiveData callbacks set those bits and
 * request a rebind, and executeBindings takes the bits, clears them, and updates only the views
 * whose bits are set. Both buttons share one click listener type that calls back into
 * _internalCallbackOnClick with an id, which forwards to the view model. The three nested bindings
 * are invalidated, given the lifecycle owner and flushed together with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.signIn.ui.viewModel.FragmentLoginScreenViewModel;

public class FragmentLoginScreenBindingImpl extends FragmentLoginScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, matching the seven-element bindings array that mapBindings fills: indexes 0
        // to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The root view (slot 0) contains the header include, which lands in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"header_multiple_titles_layout"},
            new int[] {4},
            new int[] {R.layout.header_multiple_titles_layout});
        // The ConstraintLayout in slot 1 contains the information card (slot 5) and the phone
        // input (slot 6).
        sIncludes.setIncludes(1, 
            new String[] {"information_card", "edit_text_layout"},
            new int[] {5, 6},
            new int[] {R.layout.information_card,
                R.layout.edit_text_layout});
        // No views are looked up by plain id; the views used here come from tagged slots and
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * Both listeners are created in the constructor with source ids 1 and 2, which
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    // Inverse Binding Event Handlers
    private InverseBindingListener mOldEventInputText864137543;
    /**
     * Registered on property 40 of the phone input binding. When that property changes, it copies
     * the input's text into the view model's phoneNumber LiveData.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputPhoneNumberinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Writes inputPhoneNumber's text back into viewModel.phoneNumber
            java.lang.String inputText = inputPhoneNumber.getInputText();
            // localize variables for thread safety
            // viewModel
            FragmentLoginScreenViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If there is no view model, or its phoneNumber LiveData is null, the typed text is
            // dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    // Setting the LiveData fires the registration in slot 1, which sets flag 0x2,
                    // so the next pass writes this same text back into the input.
                    viewModelPhoneNumber.setValue(((String) (inputText)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers


    // dirty flag
    /* flag mapping
        flag 0 (0x1L): informationCard
        flag 1 (0x2L): viewModel.phoneNumber
        flag 2 (0x4L): inputPhoneNumber
        flag 3 (0x8L): viewModel.phoneNumberState
        flag 4 (0x10L): headerTitles
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.phoneNumberState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.phoneNumberState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.phoneNumberState.getValue() == InputEditTextState.VALID ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
        flag 10 (0x400L): viewModel.phoneNumberState.getValue() == InputEditTextState.VALID ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public FragmentLoginScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the seven slots described by
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the continue button and slot 2 the create-account button. Slots 4 to 6 are the
        // nested bindings.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) bindings[4]
            , (com.pelderix.juno.databinding.InformationCardBinding) bindings[5]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[6]
            );
        // Clears the layout tags used to locate these views, now that they are held in fields.
        this.buttonContinue.setTag(null);
        this.buttonCreateAccount.setTag(null);
        // Makes each nested binding route its rebind requests through this one; executeBindingsOn
        // at the end of each pass then flushes them.
        setContainedBinding(this.headerTitles);
        setContainedBinding(this.informationCard);
        setContainedBinding(this.inputPhoneNumber);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback72 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x40 so the first pass applies the fixed attributes and reads the view model,
        // if one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because every mask tested in
                // executeBindings includes 0x40, so every branch runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        headerTitles.invalidateAll();
        informationCard.invalidateAll();
        inputPhoneNumber.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; any nested binding with pending work also counts as
        // pending.
        if (headerTitles.hasPendingBindings()) {
            return true;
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
        // Id 78 is the one this layout uses for its view model (setViewModel notifies the same
        // id). Any other id returns false, so callers can tell that the variable does not belong
        // to this layout.
        if (78 == variableId) {
            setViewModel((FragmentLoginScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FragmentLoginScreenViewModel ViewModel) {
        // The field is written before the flag is set, so the pass triggered below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in both the 0x62 and 0x68 masks, so the next pass re-reads and
            // re-registers both phoneNumber and phoneNumberState from the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registrations only deliver changes while a lifecycle owner is set; without one,
        // the phone number and state never refresh.
        super.setLifecycleOwner(lifecycleOwner);
        // Nested bindings get the same owner so their own LiveData bindings observe it too.
        headerTitles.setLifecycleOwner(lifecycleOwner);
        informationCard.setLifecycleOwner(lifecycleOwner);
        inputPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1<<localFieldId. Slots 1 and 3 are the LiveData registrations made in
        // executeBindings. Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInformationCard((com.pelderix.juno.databinding.InformationCardBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputPhoneNumber((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumberState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 4 :
                return onChangeHeaderTitles((com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInformationCard(com.pelderix.juno.databinding.InformationCardBinding InformationCard, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and triggers
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the phoneNumber LiveData emits, including emissions caused by the inverse
     * listener.
     */
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhoneNumber(com.pelderix.juno.databinding.EditTextLayoutBinding InputPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when phoneNumberState emits; bit 0x8 re-runs the button and caption updates.
     */
    private boolean onChangeViewModelPhoneNumberState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelPhoneNumberState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderTitles(com.pelderix.juno.databinding.HeaderMultipleTitlesLayoutBinding HeaderTitles, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNumberGetValue = null;
        com.pelderix.juno.util.InputEditTextState viewModelPhoneNumberStateGetValue = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelPhoneNumberState = null;
        com.pelderix.juno.features.signIn.ui.viewModel.FragmentLoginScreenViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        boolean viewModelPhoneNumberStateInvalidInt167617605 = false;
        int inputPhoneNumberCaptionVisibility = 0;
        android.graphics.drawable.Drawable viewModelPhoneNumberStateValidBooleanButtonContinueAndroidDrawableIcRightEnabledButtonContinueAndroidDrawableIcRightDisabled = null;
        boolean viewModelPhoneNumberStateValidInt81165568 = false;

        // 0x6a is 0x40 | 0x20 | 0x08 | 0x02: a full invalidation, a new view model, a state
        // emission or a phone number emission.
        if ((dirtyFlags & 0x6aL) != 0) {



                    // 0x62 is 0x40 | 0x20 | 0x02. A state-only change (0x08) skips re-reading the
                    // text.
                    if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                        }

                        // With a null view model this registers null, dropping the observer on any
                        // previously watched LiveData.
                        updateLiveDataRegistration(1, viewModelPhoneNumber);


                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.getValue()
                            viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                        }
                    }
                    // 0x68 is 0x40 | 0x20 | 0x08.
                    if ((dirtyFlags & 0x68L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.phoneNumberState
                                viewModelPhoneNumberState = viewModel.getPhoneNumberState();
                            }

                        updateLiveDataRegistration(3, viewModelPhoneNumberState);


                        // A null LiveData or null value makes both comparisons below false, so the
                        // button is disabled with ic_right_disabled and the caption is INVISIBLE.
                        if (viewModelPhoneNumberState != null) {
                            // read viewModel.phoneNumberState.getValue()
                            viewModelPhoneNumberStateGetValue = viewModelPhoneNumberState.getValue();
                        }


                        // read viewModel.phoneNumberState.getValue() == InputEditTextState.VALID
                        viewModelPhoneNumberStateValidInt81165568 = (viewModelPhoneNumberStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                        // read viewModel.phoneNumberState.getValue() == InputEditTextState.INVALID
                        viewModelPhoneNumberStateInvalidInt167617605 = (viewModelPhoneNumberStateGetValue) == (com.pelderix.juno.util.InputEditTextState.INVALID);
                        // Example: state VALID sets 0x400 and INVALID sets 0x200 in the local copy
                        // only; mDirtyFlags is not touched.
                        if((dirtyFlags & 0x68L) != 0) {
                            if(viewModelPhoneNumberStateValidInt81165568) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                        if((dirtyFlags & 0x68L) != 0) {
                            if(viewModelPhoneNumberStateInvalidInt167617605) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewModel.phoneNumberState.getValue() == InputEditTextState.VALID ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
                        viewModelPhoneNumberStateValidBooleanButtonContinueAndroidDrawableIcRightEnabledButtonContinueAndroidDrawableIcRightDisabled = ((viewModelPhoneNumberStateValidInt81165568) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_enabled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), R.drawable.ic_right_disabled)));
                        // read viewModel.phoneNumberState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.INVISIBLE
                        inputPhoneNumberCaptionVisibility = ((viewModelPhoneNumberStateInvalidInt167617605) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // The drawable, enabled flag, caption visibility and raw state always change together;
            // setState may receive null.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, viewModelPhoneNumberStateValidBooleanButtonContinueAndroidDrawableIcRightEnabledButtonContinueAndroidDrawableIcRightDisabled);
            this.buttonContinue.setEnabled(viewModelPhoneNumberStateValidInt81165568);
            this.inputPhoneNumber.setCaptionVisibility(inputPhoneNumberCaptionVisibility);
            this.inputPhoneNumber.setState(viewModelPhoneNumberStateGetValue);
        }
        // Fixed texts, sizes, colours, listeners and input settings are applied only on a full
        // invalidation (0x40), not when the view model is swapped.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback72);
            this.buttonCreateAccount.setOnClickListener(mCallback71);
            this.headerTitles.setTextSubTitle(getRoot().getResources().getString(R.string.login_subtitle));
            this.headerTitles.setTextTitle(getRoot().getResources().getString(R.string.welcome_back));
            this.informationCard.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_mobile_blue));
            this.informationCard.setText(getRoot().getResources().getString(R.string.login_card_description));
            this.inputPhoneNumber.setCaption(getRoot().getResources().getString(R.string.login_unrecognized_number));
            this.inputPhoneNumber.setCaptionColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.adtError));
            this.inputPhoneNumber.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_12));
            this.inputPhoneNumber.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputPhoneNumber.setEnableEditText(true);
            this.inputPhoneNumber.setHint(getRoot().getResources().getString(R.string.hint_phone));
            // On the first pass the old listener is null, so only the new one is attached.
            ViewDataBinding.setBindingInverseListener(inputPhoneNumber, mOldEventInputText864137543, inputPhoneNumberinputText);
            this.inputPhoneNumber.setInputType(3);
            // 0x11 is 17.
            this.inputPhoneNumber.setMaxLength(0x11);
            this.inputPhoneNumber.setTitle(getRoot().getResources().getString(R.string.subtitle_phone_number));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs on 0x62. An edit coming back through the inverse listener rewrites the same
            // text here.
            this.inputPhoneNumber.setInputText(((String) (viewModelPhoneNumberGetValue)));
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // Recorded only after installation, so the next full pass passes this listener as
                // the old one.
                mOldEventInputText864137543 = inputPhoneNumberinputText;
        }
        // The nested bindings run after this pass has set their variables, so they apply the new
        // values in the same pass.
        executeBindingsOn(headerTitles);
        executeBindingsOn(informationCard);
        executeBindingsOn(inputPhoneNumber);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        FragmentLoginScreenViewModel viewModel;



        // Source id 2 is the continue button and 1 is create account, as wired in the constructor.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onContinueClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same rule for create account: it is forwarded only when a view model is set.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCreateAccountClicked();
                }
                break;
            }
        }
    }
}
