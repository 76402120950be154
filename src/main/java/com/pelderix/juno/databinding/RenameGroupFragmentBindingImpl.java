/*
 * Connects a screen layout to a RenameGroupViewModel: a scroll view and constraint layout holding
 * two buttons, two text views, an included header and an included text-input layout. The view
 * model's groupName and groupNameState LiveData are read in executeBindings and pushed into the
 * input text, its caption and state, and the enabled state of the save button. Text the user types
 * flows back into groupName through inputPodNameInputTextListener. All updates go through the
 * mDirtyFlags bitmask, guarded by synchronized(this): setters and onFieldChange set bits and
 * request a rebind, and executeBindings takes and clears the bits, then touches only the views
 * those bits cover. Button clicks arrive in _internalCallbackOnClick, and the header's left button
 * calls the view model through ButtonListenerImpl.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public class RenameGroupFragmentBindingImpl extends RenameGroupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes which layouts are included inside which views, so that mapBindings can create
     * their child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the 8 binding slots passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The two layouts included inside slot 1 (contentLayout) are bound into slots 4 (header)
        // and 5 (input), matching the casts in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v2", "edit_text_layout"},
            new int[] {4, 5},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v2,
                com.pelderix.juno.R.layout.edit_text_layout});
        // Views that are found by resource id rather than by tag; the two text views go into slots
        // 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.create_pod_title, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.create_pod_description, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback54;
    @Nullable
    private final View.OnClickListener mCallback53;
    /**
     * Created once and reused on every rebind, so the header keeps getting the same listener
     * object whenever a view model is present.
     */
    private ButtonListenerImpl mViewModelOnBackClickedButtonListener;
    /**
     * The inverse listener last given to setBindingInverseListener, passed back in on the next
     * call so it can be replaced. It stays null until the first full bind records it.
     */
    private androidx.databinding.InverseBindingListener mOldEventInputText;
    /**
     * Runs when the included input's bound text changes. It copies that text into
     * viewModel.groupName, but only when both the view model and its groupName LiveData are
     * non-null; otherwise the edit is dropped without error.
     */
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputPodNameInputTextListener = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName.getValue()
            //         is viewModel.groupName.setValue((java.lang.String) callbackArg_0)
            // inverse getter
            //         is inputPodName.getInputText()
            java.lang.String inputPodNameInputTextGet = inputPodName.getInputText();
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName = null;
            boolean viewModelGroupNameIsInitialized = false;
            // viewModel
            com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.groupName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName1 = null;
            // viewModel.groupName != null
            boolean viewModelGroupName1JavaLangObjectNull = false;

            // The view model is read once into a local, so a setViewModel call on another thread
            // cannot swap it between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGroupName1 = viewModel.getGroupName();

                viewModelGroupName1JavaLangObjectNull = (viewModelGroupName1) != (null);
                if (viewModelGroupName1JavaLangObjectNull) {

                    viewModelGroupName = viewModelGroupName1;
                    viewModelGroupNameIsInitialized = true;
                }
            }
            // The flag is true only when both null checks passed, so setValue is never called on a
            // missing LiveData.
            if (viewModelGroupNameIsInitialized) {

                viewModelGroupName.setValue(((java.lang.String) (inputPodNameInputTextGet)));
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;
    /**
     * Slot layout of the 8-entry array from mapBindings: 0 scroll view, 1 content layout, 2 and 3
     * the buttons, 4 header, 5 input, 6 and 7 the text views.
     */
    public RenameGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RenameGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields: 0 header, 1 groupName, 2 input, 3
        // groupNameState, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[4]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            );
        this.buttonCancel.setTag(null);
        this.buttonSaveChanges.setTag(null);
        // Registers the included bindings as children so that their pending bindings run along
        // with this one.
        setContainedBinding(this.header);
        setContainedBinding(this.inputPodName);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given to these listeners match the cases in _internalCallbackOnClick: 1
        // calls save and 2 calls cancel.
        mCallback53 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x20 bit, replacing the initial -1, so the first executeBindings takes
        // every branch, including the one-time static setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map used throughout: 0x1 header, 0x2 groupName value, 0x4 input binding, 0x8
                // groupNameState value, 0x10 view model replaced, 0x20 full rebind.
                mDirtyFlags = 0x20l;
        }
        header.invalidateAll();
        inputPodName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when this binding or either included binding still has unapplied
            // changes.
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
        // Only variable id 78 is accepted; any other id returns false and leaves the state
        // unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit. The masks in executeBindings then re-read groupName,
            // the back listener and groupNameState from the new instance, which may be null.
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe their own LiveData with the same owner.
        header.setLifecycleOwner(lifecycleOwner);
        inputPodName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A localFieldId outside 0 to 3 returns false, so no bit is set and nothing rebinds.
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
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        // Only fieldId 0 sets a dirty bit. Any other field id returns false without scheduling
        // work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPodName(com.pelderix.juno.databinding.EditTextLayoutBinding InputPodName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelGroupNameState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGroupName = null;
        int viewModelGroupNameStateInvalidViewVISIBLEViewINVISIBLE = 0;
        com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnBackClickedJavaLangObjectNullButtonListenerNull = null;
        com.pelderix.juno.util.InputEditTextState viewModelGroupNameStateGetValue = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> viewModelGroupNameState = null;
        boolean viewModelGroupNameStateInvalid = false;
        boolean viewModelGroupNameStateValid = false;

        // 0x3a is 0x20, 0x10, 0x8 and 0x2 combined, that is, any change that needs values read
        // from the view model. Example: after setViewModel only 0x10 is set, so all three inner
        // reads run but the 0x20 block is skipped.
        if ((dirtyFlags & 0x3al) != 0) {


            // 0x32 covers a full rebind, a new view model or a groupName change. A LiveData change
            // that sets only 0x2 passes this mask and fails the 0x30 and 0x38 masks, so only the
            // input text is refreshed.
            if ((dirtyFlags & 0x32l) != 0) {
                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
                // Observes the current groupName LiveData as local field 1, or stops observing
                // when it is null. Later changes therefore come back as onFieldChange case 1 and
                // set 0x2.
                updateLiveDataRegistration(1, viewModelGroupName);


                if (viewModelGroupName != null) {
                    // read viewModel.groupName.getValue()
                    viewModelGroupNameGetValue = viewModelGroupName.getValue();
                }
            }
            // The back listener depends only on which view model is set, so only the 0x20 and 0x10
            // bits rebuild it.
            if ((dirtyFlags & 0x30l) != 0) {



                    // read (viewModel != null) ? ButtonListenerImpl for viewModel.onBackClicked : null
                    viewModelOnBackClickedJavaLangObjectNullButtonListenerNull = ((viewModel) == (null)) ? (null) : (((mViewModelOnBackClickedButtonListener == null) ? (mViewModelOnBackClickedButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedButtonListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x38l) != 0) {


                    if (viewModel != null) {
                        // read viewModel.groupNameState
                        viewModelGroupNameState = viewModel.getGroupNameState();
                    }
                // Observes groupNameState as local field 3, so each state change sets 0x8 and
                // recomputes the button and caption.
                updateLiveDataRegistration(3, viewModelGroupNameState);


                if (viewModelGroupNameState != null) {
                    // read viewModel.groupNameState.getValue()
                    viewModelGroupNameStateGetValue = viewModelGroupNameState.getValue();
                }

                    // read viewModel.groupNameState.getValue() == InputEditTextState.INVALID
                    viewModelGroupNameStateInvalid = (viewModelGroupNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.INVALID);
                    // read viewModel.groupNameState.getValue() == InputEditTextState.VALID
                    viewModelGroupNameStateValid = (viewModelGroupNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
                if((dirtyFlags & 0x38l) != 0) {
                    if(viewModelGroupNameStateInvalid) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }


                    // read viewModel.groupNameState.getValue() == InputEditTextState.INVALID ? View.VISIBLE : View.INVISIBLE
                    viewModelGroupNameStateInvalidViewVISIBLEViewINVISIBLE = ((viewModelGroupNameStateInvalid) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Static setup that runs only on a full rebind: click listeners, header styling, and the
        // input's caption, sizes, hint, title, limits and inverse listener.
        if ((dirtyFlags & 0x20l) != 0) {

            this.buttonCancel.setOnClickListener(mCallback54);
            this.buttonSaveChanges.setOnClickListener(mCallback53);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.inputPodName.setCaption(getRoot().getResources().getString(R.string.text_verification_error));
            this.inputPodName.setCaptionColor(getColorFromResource(getRoot(), R.color.adtError));
            this.inputPodName.setCaptionTextSize(getRoot().getResources().getDimension(R.dimen.textSize_12));
            this.inputPodName.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputPodName.setEnableEditText((java.lang.Boolean) true);
            this.inputPodName.setHint(getRoot().getResources().getString(R.string.hint_pod_name));
            // Swaps the previously recorded inverse listener for the current one. The recording
            // happens in the 0x20 block near the end, after this call.
            setBindingInverseListener(this.inputPodName, this.mOldEventInputText, this.inputPodNameInputTextListener);
            this.inputPodName.setInputType(8289);
            this.inputPodName.setMaxLength(255);
            this.inputPodName.setTitle(getRoot().getResources().getString(R.string.title_pod_name));
        }
        // A null or unset state is neither VALID nor INVALID, so the save button is disabled, the
        // caption is INVISIBLE, and setState receives null.
        if ((dirtyFlags & 0x38l) != 0) {

            this.buttonSaveChanges.setEnabled(viewModelGroupNameStateValid);
            // INVISIBLE rather than GONE keeps the caption's space in the layout, so the screen
            // does not shift when the error appears.
            this.inputPodName.setCaptionVisibility(viewModelGroupNameStateInvalidViewVISIBLEViewINVISIBLE);
            this.inputPodName.setState(viewModelGroupNameStateGetValue);
        }
        if ((dirtyFlags & 0x30l) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedJavaLangObjectNullButtonListenerNull);
        }
        // Writes the view model's name into the input. An edit flows out through the inverse
        // listener, updates groupName, and comes back here through bit 0x2.
        if ((dirtyFlags & 0x32l) != 0) {

            this.inputPodName.setInputText(viewModelGroupNameGetValue);
        }
        if ((dirtyFlags & 0x20l) != 0) {
                    this.mOldEventInputText = inputPodNameInputTextListener;
        }
        // Runs the included bindings after this one, so the values set on them above take effect
        // in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(inputPodName);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each click reads mViewModel once and does nothing while no view model is set; source ids
        // other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSaveChangesClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
        public static  class ButtonListenerImpl implements  ButtonListener{
            /**
             * The view model the header's back click is sent to; it is replaced on each rebind
             * that builds the listener.
             */
            private  com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel value;

            /**
             * Returns null for a null view model, so the header gets no listener rather than one
             * that points at nothing.
             */
            public ButtonListenerImpl setValue( com.pelderix.juno.features.groups.viewModel.RenameGroupViewModel value){
                this.value = value;
                return value == null? null: this;
            }

            @Override
             public  void handleClick(){
        // Reads value at click time, so the call goes to the view model stored by the latest
        // setValue.
        this.value.onBackClicked();
            }

    }

}
