/*
 * Binds the create-group screen's views to a CreateGroupViewModel. It maps the inflated view tree
 * into fields, watches the model's groupName and groupNameState LiveData, and pushes their values
 * into the name input, its caption and the save button. Each change sets bits in mDirtyFlags, and
 * executeBindings later snapshots those bits, updates only the views whose masks match, then runs
 * the two included bindings. Text typed in the name field flows back into groupName through an
 * inverse listener, and the join, save and back clicks reach the model's handlers whenever a model
 * is set.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implementing Listener lets each OnClickListener built in the constructor send its click back
 * into _internalCallbackOnClick, together with the source id it was created with.
 */
public class CreateGroupFragmentBindingImpl extends CreateGroupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The nine slots match the size of the bindings array from mapBindings; the two layouts
        // are included under view index 1 and land at indices 4 and 5, which the constructor casts
        // to the header and input bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v2", "edit_text_layout"},
            new int[] {4, 5},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v2,
                com.pelderix.juno.R.layout.edit_text_layout});
        // Views that carry an id but take part in no expression are still captured, at indices 6
        // to 8, so the base class can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.create_group_title, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.create_pod_description, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.join_pod_description, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackSave;
    @Nullable
    private final android.view.View.OnClickListener mCallbackJoinPod;
    /**
     * Created once and reused; each pass that sees a non-null model only swaps the model it
     * forwards to, so the header keeps getting the same listener object.
     */
    private ButtonListenerImpl mViewModelOnBackClickedListener;
    /**
     * Remembers the inverse listener installed on the input binding, so that the next full pass
     * can replace it instead of adding a second one.
     */
    private androidx.databinding.InverseBindingListener mOldEventInputText;
    // Two-way binding: writes the edited text back into viewModel.getGroupName()
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputPodNameInputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // If the model or its groupName LiveData is null, the edit is dropped and nothing is
            // written. setValue is a LiveData call that must run on the main thread.
            java.lang.String inputTextValue = inputPodName.getInputText();
            // localize variables for thread safety
            com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> groupNameLiveData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupName() != null
            boolean viewModelGroupNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                groupNameLiveData = viewModel.getGroupName();

                viewModelGroupNameJavaLangObjectNull = (groupNameLiveData) != (null);
                if (viewModelGroupNameJavaLangObjectNull) {
                    groupNameLiveData.setValue(((java.lang.String) (inputTextValue)));
                }
            }
        }
    };
    // Dirty flag values
    private long mDirtyFlags = -1;

    public CreateGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a nine-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts those slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CreateGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 covers local field ids 0 to 3, the same four cases that onFieldChange
        // handles. Indices 2 and 3 are the join and save buttons, 4 and 5 the included layouts,
        // and 6 to 8 the plain text views.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[4]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to find these views, so that they no longer point at
        // binding data.
        this.buttonJoinPod.setTag(null);
        this.buttonSave.setTag(null);
        // Registering the included bindings as contained ones ties their rebinds to this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.inputPodName);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSave = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallbackJoinPod = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Without it the listeners, hints and caption set in the
        // 0x20 block would never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings tests (0x3a, 0x32, 0x30, 0x38
                // and 0x20), so this one bit is enough to make the next pass rewrite every view.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so their own values are re-applied when
        // this binding executes them.
        header.invalidateAll();
        inputPodName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending when its own flags are non-zero or when either included
        // binding still has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inputPodName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false so the caller
        // knows it was not handled, and nothing changes.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 matches masks 0x32, 0x30 and 0x38, so the next pass re-reads groupName, the
            // back listener and groupNameState. It does not repeat the one-time 0x20 setup.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings observe their LiveData under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.inputPodName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 1 and 3 are the LiveData slots registered in executeBindings. Returning
        // true lets ViewDataBinding schedule a rebind, and any unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
            case 1 :
                return onChangeViewModelGroupName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInputPodName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelGroupNameState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding HeaderBinding, int fieldId) {
        // Only a change reported as BR._all marks the field dirty; any other fieldId returns false
        // and leaves the flags as they are.
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPodName(com.pelderix.juno.databinding.EditTextLayoutBinding InputPodNameBinding, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelGroupNameState, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupNameValue = null;
        com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedJavaLangObjectNullViewModelOnBackClickedListener = null;
        com.pelderix.juno.util.InputEditTextState viewModelGroupNameStateValue = null;
        java.lang.String viewModelGroupNameValue = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.util.InputEditTextState> viewModelGroupNameState = null;
        int inputPodNameCaptionVisibility = 0;
        boolean viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateVALID = false;
        boolean viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateINVALID1 = false;
        com.pelderix.juno.util.InputEditTextState viewModelGroupNameStateValue1 = null;

        // 0x3a is the union of the groupName, groupNameState, viewModel and full-invalidation
        // bits; when none of them is set, all model reads are skipped.
        if ((dirtyFlags & 0x3aL) != 0) {
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // The LiveData is fetched again on each matching pass.
                            // updateLiveDataRegistration(1) moves the observer to the current
                            // instance, or drops it when the model or its LiveData is null, in
                            // which case the input is later set to null text.
                            viewModelGroupName = viewModel.getGroupName();
                        }
                        updateLiveDataRegistration(1, viewModelGroupName);
                        if (viewModelGroupName != null) {
                            viewModelGroupNameValue = viewModelGroupName.getValue();
                        }
                        groupNameValue = viewModelGroupNameValue;
                }
                // When the model is null this block is skipped and the listener variable stays
                // null, so the header's left click listener is cleared further down.
                if (((dirtyFlags & 0x30L) != 0) && viewModel != null) {
                        if (mViewModelOnBackClickedListener == null) {
                            mViewModelOnBackClickedListener = new ButtonListenerImpl();
                        }
                        mViewModelOnBackClickedListener.value = viewModel;
                        viewModelOnBackClickedJavaLangObjectNullViewModelOnBackClickedListener = mViewModelOnBackClickedListener;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // Example: groupNameState INVALID gives a VISIBLE caption and a
                            // disabled save button. VALID gives an INVISIBLE caption and an
                            // enabled button. A null model or null value fails both comparisons,
                            // so the caption is INVISIBLE and the button disabled.
                            viewModelGroupNameState = viewModel.getGroupNameState();
                        }
                        updateLiveDataRegistration(3, viewModelGroupNameState);
                        if (viewModelGroupNameState != null) {
                            viewModelGroupNameStateValue1 = viewModelGroupNameState.getValue();
                        }
                        viewModelGroupNameStateValue = viewModelGroupNameStateValue1;

                        viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateINVALID1 = (viewModelGroupNameStateValue1) == (com.pelderix.juno.util.InputEditTextState.INVALID);

                        viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateVALID = (viewModelGroupNameStateValue1) == (com.pelderix.juno.util.InputEditTextState.VALID);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateINVALID1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // the error caption is shown only for an invalid name
                        inputPodNameCaptionVisibility = viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateINVALID1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
        }

        // This block runs only after a full invalidation. It sets the click listeners, header
        // styling, caption text and colour, text sizes, hint, title, input type and the
        // 255-character limit.
        if ((dirtyFlags & 0x20L) != 0) {
                this.buttonJoinPod.setOnClickListener(mCallbackJoinPod);
                this.buttonSave.setOnClickListener(mCallbackSave);
                this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
                this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
                this.inputPodName.setCaption(getRoot().getResources().getString(R.string.text_verification_error));
                this.inputPodName.setCaptionColor(getColorFromResource(getRoot(), R.color.adtError));
                this.inputPodName.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_12));
                this.inputPodName.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
                this.inputPodName.setEnableEditText(java.lang.Boolean.TRUE);
                this.inputPodName.setHint(getRoot().getResources().getString(R.string.hint_pod_name));
                // The previously installed inverse listener, or null on the first pass, is swapped
                // for inputPodNameInputText, so typed text is written back into groupName.
                setBindingInverseListener(this.inputPodName, mOldEventInputText, inputPodNameInputText);
                // TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_CAP_WORDS | TYPE_TEXT_VARIATION_PERSON_NAME
                this.inputPodName.setInputType(8289);
                this.inputPodName.setMaxLength(255);
                this.inputPodName.setTitle(getRoot().getResources().getString(R.string.title_pod_name));
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.buttonSave.setEnabled(viewModelGroupNameStateValueComAdtJunoUtilInputEditTextStateVALID);
                this.inputPodName.setCaptionVisibility(inputPodNameCaptionVisibility);
                this.inputPodName.setState(viewModelGroupNameStateValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.header.setLeftClickListener(viewModelOnBackClickedJavaLangObjectNullViewModelOnBackClickedListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // Pushes the model's current name into the input; the same mask covers a new model
                // and a change in the groupName value.
                this.inputPodName.setInputText(groupNameValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                    // This is recorded only after the swap above, so the next full pass removes
                    // this listener before it installs one again.
                    mOldEventInputText = inputPodNameInputText;
        }
        // The included bindings run after this binding's setters, so the values just passed to
        // them are applied in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(inputPodName);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceId is the id given to the OnClickListener in the constructor. In each case the
        // model is read once into a local, and a null model makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSaveClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.pelderix.juno.features.groups.viewModel.CreateGroupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onJoinGroupClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.groupName
        flag 2 (0x4L): inputPodName
        flag 3 (0x8L): viewModel.groupNameState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.groupNameState is not INVALID
        flag 7 (0x80L): viewModel.groupNameState is INVALID
    flag mapping end*/
}
