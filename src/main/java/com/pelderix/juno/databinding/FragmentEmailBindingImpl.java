/*
 * Connects the email onboarding layout to an EmailViewModel. It keeps the input text in two-way
 * sync with the view model's email LiveData, and it turns the email state into the continue
 * button's enabled flag and end icon. It also sends the continue and skip clicks to the view
 * model. Changes are stored as bits in mDirtyFlags by setViewModel, invalidateAll and the onChange
 * handlers, and executeBindings later reads and clears those bits under the object lock and runs
 * only the groups whose bits are set. The header and inputEmail layouts are registered as
 * contained bindings, so invalidation, the lifecycle owner and binding runs are passed on to them.
 */
package com.pelderix.juno.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentEmailBindingImpl extends FragmentEmailBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * The view at index 0 includes header_layout_skip, bound into slot 4, and the view at index 1
     * includes edit_text_layout, bound into slot 5, out of eight slots in all; these slot numbers
     * must match the casts in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_skip"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.header_layout_skip});
        sIncludes.setIncludes(1, 
            new String[] {"edit_text_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.edit_text_layout});
        // Views found only by id get slots 6 and 7, which the private constructor passes to super
        // as cardViewDescription and textViewDescription2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardViewDescription, 6);
        sViewsWithIds.put(R.id.textViewDescription2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Holds the inverse listener attached during the last full bind, so that
     * setBindingInverseListener can replace it instead of adding a second one; it stays null until
     * the first full bind finishes.
     */
    private androidx.databinding.InverseBindingListener mOldInputTextListener;
    // listeners
    private ButtonListenerImpl mSkipButtonListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputEmailTextListener = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // This is the reverse half of the two-way email binding: it reads the current text from
        // inputEmail and writes it into viewModel.email, and it drops the text silently when the
        // view model or its email LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is inputEmail.setInputText((String) callbackArg_0)
            java.lang.String inputEmailInputText = inputEmail.getInputText();
            // viewModel
            com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    // The write makes the observed email LiveData emit, which sets bit 0x2 through
                    // onFieldChange case 1, so the next bind pushes the same text back through
                    // setInputText.
                    viewModelEmail.setValue(((java.lang.String) (inputEmailInputText)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills an eight-slot array using sIncludes and
     * sViewsWithIds.
     */
    public FragmentEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot layout: 0 is the root LinearLayout, 1 the ConstraintLayout, 2 the description text, 3
     * the continue button, 4 and 5 the included bindings, and 6 and 7 the id-only views; the count
     * of 4 passed to super matches the four local field ids that onFieldChange handles.
     */
    private FragmentEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.pelderix.juno.databinding.HeaderLayoutSkipBinding) bindings[4]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.buttonContinue.setTag(null);
        // Registers each include as a child binding so that it follows this binding's rebinds.
        setContainedBinding(this.header);
        setContainedBinding(this.inputEmail);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewDescription1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full invalidation so that the first executeBindings applies
        // every group.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x20 and drops any other bits; that one bit is enough because
     * every group mask in executeBindings (0x3a, 0x38, 0x30, 0x32, 0x20) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        header.invalidateAll();
        inputEmail.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has dirty bits or if either included binding still has work
     * pending.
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
        if (inputEmail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78 is accepted, and its value is cast to EmailViewModel, so an object of
     * another type throws ClassCastException; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 selects the skip-listener (0x30), email (0x32) and state (0x38) groups but not the
     * one-time 0x20 group, so a new view model refreshes data without reattaching fixed resources.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Passes the owner to both includes so that their LiveData observations follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        inputEmail.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given at registration: 0 header, 1 email LiveData, 2 inputEmail, 3
     * emailState; only fieldId 0 marks a change, and true asks for a rebind. For example, an
     * emitted emailState goes to case 3, sets bit 0x8, and the next executeBindings reruns the
     * 0x38 group.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutSkipBinding) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputEmail((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelEmailState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutSkipBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputEmail(com.pelderix.juno.databinding.EditTextLayoutBinding InputEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelEmailState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared inside the lock, so a change that arrives during this pass
     * sets fresh bits and gets its own later pass; mViewModel is read once into a local for the
     * same reason.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailGetValue = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableButtonContinueGetContextViewModelEmailStateGetValueNullUtilInputEditTextStateVALIDIcRightEnabledIcRightDisabled = null;
        ButtonListenerImpl viewModelJavaLangObjectNullmSkipButtonListenerMSkipButtonListenernewComAdtJunoUtilComponentsButtonListenerImplSetValueViewModel = null;
        boolean viewModelEmailStateGetValueNullUtilInputEditTextStateVALID = false;
        com.pelderix.juno.util.InputEditTextState viewModelEmailStateGetValue = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.util.InputEditTextState> viewModelEmailState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;

        // 0x3a joins every group that reads from the view model, so the whole read phase is
        // skipped when only header or inputEmail bits are set.
        if ((dirtyFlags & 0x3aL) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {

                    // The listener object is created once and reused; when the view model is null
                    // it stays null, and the header then receives a null right-click listener.
                    if (viewModel != null) {

                            // read viewModel::onSkipClicked
                            viewModelJavaLangObjectNullmSkipButtonListenerMSkipButtonListenernewComAdtJunoUtilComponentsButtonListenerImplSetValueViewModel = (((mSkipButtonListener == null) ? (mSkipButtonListener = new ButtonListenerImpl()) : mSkipButtonListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                    }
                    // Moves the observation in slot 1 to the current email LiveData, or drops it
                    // when that is null, so that a replaced view model's LiveData no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(1, viewModelEmail);

                    if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                            // read viewModel.emailState
                            viewModelEmailState = viewModel.getEmailState();
                    }
                    // Moves the observation in slot 3 in the same way, for the email state.
                    updateLiveDataRegistration(3, viewModelEmailState);

                    if (viewModelEmailState != null) {
                            // read viewModel.emailState.getValue()
                            viewModelEmailStateGetValue = viewModelEmailState.getValue();
                    }

                    // read viewModel.emailState.getValue() == InputEditTextState.VALID
                    viewModelEmailStateGetValueNullUtilInputEditTextStateVALID = (viewModelEmailStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                if ((dirtyFlags & 0x38L) != 0) {
                    // A null state, coming from a null view model or an unset LiveData, is not
                    // equal to VALID, so it counts as invalid.
                    if(viewModelEmailStateGetValueNullUtilInputEditTextStateVALID) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.emailState.getValue() == InputEditTextState.VALID ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
                    AppCompatResourcesGetDrawableButtonContinueGetContextViewModelEmailStateGetValueNullUtilInputEditTextStateVALIDIcRightEnabledIcRightDisabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), viewModelEmailStateGetValueNullUtilInputEditTextStateVALID ? R.drawable.ic_right_enabled : R.drawable.ic_right_disabled);
            }
        }

        // When the state is VALID, the button is enabled and shows ic_right_enabled; for any other
        // state or null, it is disabled and shows ic_right_disabled; inputEmail gets the raw state
        // either way.
        if ((dirtyFlags & 0x38L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, AppCompatResourcesGetDrawableButtonContinueGetContextViewModelEmailStateGetValueNullUtilInputEditTextStateVALIDIcRightEnabledIcRightDisabled);
                this.buttonContinue.setEnabled(viewModelEmailStateGetValueNullUtilInputEditTextStateVALID);
                this.inputEmail.setState(viewModelEmailStateGetValue);
        }
        // This group runs only after a full invalidation (construction or invalidateAll) and sets
        // the fixed resources, the continue click callback and the input settings.
        if ((dirtyFlags & 0x20L) != 0) {

                this.buttonContinue.setOnClickListener(mCallback1);
                this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.email_white));
                this.header.setLeftButtonVisibility(android.view.View.INVISIBLE);
                this.header.setTextTitle(getRoot().getResources().getString(R.string.title_add_email_address));
                this.inputEmail.setCaptionVisibility(8);
                this.inputEmail.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
                this.inputEmail.setEnableEditText(java.lang.Boolean.TRUE);
                this.inputEmail.setHint(getRoot().getResources().getString(R.string.hint_email));
                // The first time this runs the old listener is null, so the call only attaches
                // inputEmailTextListener.
                setBindingInverseListener(this.inputEmail, mOldInputTextListener, inputEmailTextListener);
                this.inputEmail.setInputType(33);
                this.inputEmail.setMaxLength(100);
                this.inputEmail.setTitle(getRoot().getResources().getString(R.string.subtitle_email_address));
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textViewDescription1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textViewDescription1.getContext(), R.drawable.ic_email));
        }
        // Rebinds the skip listener whenever the view model changes.
        if ((dirtyFlags & 0x30L) != 0) {

                this.header.setRightClickListener(viewModelJavaLangObjectNullmSkipButtonListenerMSkipButtonListenernewComAdtJunoUtilComponentsButtonListenerImplSetValueViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // This runs after the inverse listener is attached in the same pass, so edits that
                // follow the first bind flow back to the view model.
                this.inputEmail.setInputText(viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Must come after setBindingInverseListener so that the next full bind knows which
                // listener to detach.
                mOldInputTextListener = inputEmailTextListener;
        }
        // The children run last so that the values set on them above take effect in this same
        // pass.
        executeBindingsOn(header);
        executeBindingsOn(inputEmail);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel value;
        /**
         * Returns null for a null view model, so the caller gets no listener at all rather than
         * one whose handleClick would dereference null.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Sends the header's right-button click to the view model stored by the last setValue.
            this.value.onSkipClicked();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because this class creates only one click callback, with id 1; a
        // click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onContinueClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): inputEmail
        flag 3 (0x8L): viewModel.emailState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.emailState.getValue() == InputEditTextState.VALID ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
        flag 7 (0x80L): viewModel.emailState.getValue() == InputEditTextState.VALID ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
    flag mapping end*/
}
