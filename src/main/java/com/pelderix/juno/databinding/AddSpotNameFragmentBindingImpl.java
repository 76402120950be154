/*
 * Binds the spot-name screen to an AddSpotNameViewModel in both directions. In the forward
 * direction, executeBindings reads the spotName and spotNameState LiveData, whose changes arrive
 * through onFieldChange as dirty bits. It then pushes text, caption visibility, input state and
 * the next button's enabled flag into the included inputSpotName binding and the button. In the
 * other direction, inputSpotNameinputText copies text typed into the included input back into
 * spotName, and clicks reach onNextClicked and onBackClicked. mDirtyFlags is the shared state:
 * writers set bits under the object lock, and executeBindings consumes them in one pass.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AddSpotNameFragmentBindingImpl extends AddSpotNameFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots are reserved for mapBindings. Slot 1 holds the header include, whose binding
        // lands in slot 4; slot 2, the bottom sheet, holds the edit_text_layout include, whose
        // binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        sIncludes.setIncludes(2, 
            new String[] {"edit_text_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.edit_text_layout});
        // Views found only by id take slots 6 to 9; slots 0 to 3 are the tagged root, inner
        // layout, bottom sheet and next button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.groupMap, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.tab, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.add_spot_name_title, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.add_spot_name_description, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    /**
     * Reused across passes, so the header keeps one listener object that is repointed at the
     * current view model.
     */
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventInputText371337376;
    /**
     * Fires when the included input binding reports that its inputText property changed, then
     * writes the new text into viewModel.spotName.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputSpotNameinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Inverse of viewModel.spotName.value
            //         is viewModel.spotName.setValue((String) callbackArg_0)
            java.lang.String oldEventInputText371337376 = inputSpotName.getInputText();
            // viewModel
            com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.spotName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpotName = null;
            // viewModel.spotName != null
            boolean viewModelSpotNameJavaLangObjectNull = false;

            // If the view model or its spotName LiveData is null, the typed text is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSpotName = viewModel.getSpotName();

                viewModelSpotNameJavaLangObjectNull = (viewModelSpotName) != (null);
                if (viewModelSpotNameJavaLangObjectNull) {

                    // Once the LiveData is registered as local field 2, this new value comes back
                    // through onChangeViewModelSpotName as bit 0x4 and is pushed into the input
                    // again.
                    viewModelSpotName.setValue(((java.lang.String) (oldEventInputText371337376)));
                }
            }
        }
    };

    public AddSpotNameFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddSpotNameFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields: 0 header, 1 spotNameState, 2 spotName and
        // 3 inputSpotName, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.gms.maps.MapView) bindings[6]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[4]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        // Both includes are registered as child bindings so their changes reach onFieldChange;
        // hasPendingBindings also checks each of them.
        setContainedBinding(this.header);
        setContainedBinding(this.inputSpotName);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextButton.setTag(null);
        this.spotRadiusBottomSheet.setTag(null);
        setRootTag(root);
        // listeners
        mCallback73 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone triggers a full pass because every mask in executeBindings (0x36,
                // 0x30, 0x32, 0x34 and 0x20) includes it.
                mDirtyFlags = 0x20L;
        }
        header.invalidateAll();
        inputSpotName.invalidateAll();
        requestRebind();
    }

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
        if (inputSpotName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted; other ids leave the binding unchanged and return false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x30, 0x32 and 0x34, so a new view model refreshes the
            // back listener, the state and the text together, but not the static setup.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner to both includes keeps their LiveData observations on this
        // binding's lifecycle.
        inputSpotName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 1 :
                // The casts match what executeBindings registered through
                // updateLiveDataRegistration: field 1 is spotNameState and field 2 is spotName.
                return onChangeViewModelSpotNameState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
            case 2 :
                return onChangeViewModelSpotName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInputSpotName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpotNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelSpotNameState, int fieldId) {
        // Like the other handlers, this reacts only to field id 0, sets its own bit and returns
        // true; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpotName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpotName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputSpotName(com.pelderix.juno.databinding.EditTextLayoutBinding InputSpotName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them under the lock lets changes that arrive during the
            // pass schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSpotNameStateGetValueValid = false;
        java.lang.String viewModelSpotNameGetValue = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.util.InputEditTextState> viewModelSpotNameState = null;
        int inputSpotNameCaptionVisibility = 0;
        com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel viewModel = mViewModel;
        com.pelderix.juno.util.InputEditTextState viewModelSpotNameStateGetValue = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSpotName = null;

        // 0x36 joins the view-model, spot-name, spot-name-state and static bits; a change limited
        // to the header (0x1) or the input binding (0x8) skips all view model reads.
        if ((dirtyFlags & 0x36L) != 0) {

            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    ButtonListenerImpl listener = this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
                    if (listener == null) {
                        listener = new ButtonListenerImpl();
                        this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = listener;
                    }
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = listener.setValue(viewModel);
                }
            }
            // Example: spotNameState changes to INVALID, so only 0x2 is set. 0x2 & 0x30 is zero,
            // so the back listener is kept. 0x2 & 0x32 is nonzero, so the state is read, the
            // caption becomes visible and the next button is disabled. 0x2 & 0x34 is zero, so the
            // text is left alone.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.spotNameState
                    viewModelSpotNameState = viewModel.getSpotNameState();
                }
                // Re-registers local field 1 on the current LiveData, so switching view models
                // moves the observation and a null LiveData stops it.
                updateLiveDataRegistration(1, viewModelSpotNameState);

                if (viewModelSpotNameState != null) {
                    // read viewModel.spotNameState.getValue()
                    viewModelSpotNameStateGetValue = viewModelSpotNameState.getValue();
                }

                // A null state, for example when no view model is set, counts as neither VALID nor
                // INVALID, so the button stays disabled and the caption hidden.
                viewModelSpotNameStateGetValueValid = (viewModelSpotNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                boolean viewModelSpotNameStateGetValueInvalid = (viewModelSpotNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.INVALID);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelSpotNameStateGetValueInvalid) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // caption is shown only for an invalid spot name
                inputSpotNameCaptionVisibility = viewModelSpotNameStateGetValueInvalid ? 0 : 4;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.spotName
                    viewModelSpotName = viewModel.getSpotName();
                }
                // Same re-registration for local field 2, so later spotName changes arrive as bit
                // 0x4.
                updateLiveDataRegistration(2, viewModelSpotName);

                if (viewModelSpotName != null) {
                    // read viewModel.spotName.getValue()
                    viewModelSpotNameGetValue = viewModelSpotName.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full pass; caption text, colour, sizes, hint, title, length limit and
            // header setup are constants, so later partial passes do not refresh them.
            this.inputSpotName.setCaption(getRoot().getResources().getString(com.pelderix.juno.R.string.text_verification_error));
            this.inputSpotName.setCaptionColor(getColorFromResource(getRoot(), com.pelderix.juno.R.color.adtError));
            this.inputSpotName.setCaptionTextSize(getRoot().getResources().getDimension(com.pelderix.juno.R.dimen.textSize_12));
            this.inputSpotName.setContentTextSize(getRoot().getResources().getDimension(com.pelderix.juno.R.dimen.textSize_26));
            this.inputSpotName.setEnableEditText(true);
            this.inputSpotName.setHint(getRoot().getResources().getString(com.pelderix.juno.R.string.hint_spot_name));
            // Replaces the previously installed inverse listener, which is null on the first pass,
            // with inputSpotNameinputText; the end of this method records the new one as the old
            // one.
            setBindingInverseListener(this.inputSpotName, mOldEventInputText371337376, inputSpotNameinputText);
            this.inputSpotName.setInputType(8289);
            this.inputSpotName.setMaxLength(255);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), com.pelderix.juno.R.color.adtGrey_900));
            this.inputSpotName.setTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.title_spot_name));
            this.header.setRightButtonVisibility(4);
            this.header.setSubtitleVisibility(8);
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.select_spot_location_title));
            this.nextButton.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.inputSpotName.setCaptionVisibility(inputSpotNameCaptionVisibility);
            this.inputSpotName.setState(viewModelSpotNameStateGetValue);
            // Enabled only for VALID; INVALID, any other state and null all leave the button
            // disabled.
            this.nextButton.setEnabled(viewModelSpotNameStateGetValueValid);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes null when there is no view model or the LiveData holds no value.
            this.inputSpotName.setInputText(viewModelSpotNameGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Recorded after the listener is installed, so the next full pass swaps out this
            // instance rather than adding a second.
            mOldEventInputText371337376 = inputSpotNameinputText;
        }
        // The includes run their own pending bindings after this pass has set their variables, so
        // they apply the values above in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(inputSpotName);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel value) {
            this.value = value;
            // Returning null for a null model lets the header receive no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void handleClick()
        {
            // Depends on setValue having stored a non-null model, which executeBindings ensures
            // before it hands this object to the header.
            this.value.onBackClicked();
        }
    }
    // Listeners
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onNextClicked()
        com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel viewModel = mViewModel;

        // A next-button click that arrives before any view model is set is ignored instead of
        // throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onNextClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.spotNameState
        flag 2 (0x4L): viewModel.spotName
        flag 3 (0x8L): inputSpotName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.spotNameState.getValue() != InputEditTextState.INVALID
        flag 7 (0x80L): viewModel.spotNameState.getValue() == InputEditTextState.INVALID
    flag mapping end*/
}
