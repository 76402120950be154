/*
 * Connects the device-rename screen's views to a RemoteDeviceRenameViewModel in both directions.
 * The view model's remoteDeviceName LiveData fills the included edit-text layout, and edits made
 * there are written back through inputTextListener. The nameState LiveData sets the edit-text
 * state and decides whether the rename button is enabled. Setters and change callbacks only set
 * bits in mDirtyFlags under the instance lock and request a rebind; executeBindings later takes
 * and clears those bits and refreshes just the views they cover. Button clicks reach the view
 * model's rename and cancel handlers through _internalCallbackOnClick.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel;
import com.pelderix.juno.util.InputEditTextState;

public class RemoteDeviceRenameFragmentBindingImpl extends RemoteDeviceRenameFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: slot 0 is the root, and it holds the included
        // edit_text_layout at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"edit_text_layout"},
            new int[] {3},
            new int[] {com.pelderix.juno.R.layout.edit_text_layout});
        // Views found by resource id fill slots 4 to 6 of the bindings array that the private
        // constructor unpacks.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.tab, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewRenameTitle, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewRenameDescription, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Holds the inverse listener last attached to the included layout, so the next full bind can
     * replace it; it stays null until the first full bind finishes.
     */
    private androidx.databinding.InverseBindingListener oldInputTextListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputTextListener
                = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        // Runs when the included layout reports new input text. With no view model or no LiveData,
        // the typed text is dropped. Setting the LiveData sets bit 0x2 through onFieldChange, so
        // the next bind pushes the same text back through setInputText.
        @Override
        public void onChange() {
            // Inverse of viewModel.remoteDeviceName
            //         is viewModel.remoteDeviceName.setValue(inputTextValue)
            java.lang.String inputTextValue = inputRemoteDeviceName.getInputText();
            RemoteDeviceRenameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelRemoteDeviceName = viewModel.getRemoteDeviceName();
                if (viewModelRemoteDeviceName != null) {
                    viewModelRemoteDeviceName.setValue(inputTextValue);
                }
            }
        }
    };
    /**
     * The bits mean: 0x1 included layout changed, 0x2 remoteDeviceName changed, 0x4 nameState
     * changed, 0x8 view model replaced, 0x10 full rebind. The field starts as all ones until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public RemoteDeviceRenameFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills the seven-slot array that the private
        // constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceRenameFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.buttonCancel.setTag(null);
        this.buttonRename.setTag(null);
        setContainedBinding(this.inputRemoteDeviceName);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Leaves only the full-rebind bit set, so the first executeBindings wires listeners and
        // fixed settings and reads every LiveData-driven value.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, dropping any partial bits in favour of 0x10, which
     * every mask in executeBindings includes. The included layout is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        inputRemoteDeviceName.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while either this binding or the included edit-text layout still has bits to
     * apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputRemoteDeviceName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78 is accepted and routed to setViewModel. Any other id returns false and
     * changes nothing, and an object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies inside both the 0x1a and 0x1c masks, so the next bind re-reads and re-registers
     * both LiveData of the new view model.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Forwarding the owner lets the included layout observe its own LiveData on the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputRemoteDeviceName.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the included layout; slots 1 and 2 are the LiveData registered by
     * updateLiveDataRegistration in executeBindings. Returning true lets the base class schedule a
     * rebind, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputRemoteDeviceName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRemoteDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 sets a bit; any other field id returns false. Bit 0x1 falls outside
     * every mask in executeBindings, so its rebind reaches the layout only through
     * executeBindingsOn.
     */
    private boolean onChangeInputRemoteDeviceName(com.pelderix.juno.databinding.EditTextLayoutBinding InputRemoteDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only the 0x1a mask, so just the input text is refreshed.
     */
    private boolean onChangeViewModelRemoteDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemoteDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches only the 0x1c mask, so just the rename button's enabled flag and the
     * edit-text state are refreshed.
     */
    private boolean onChangeViewModelNameState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.util.InputEditTextState> ViewModelNameState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and zeroes them inside one lock. Changes that arrive while the views are
     * updated then set fresh bits for another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemoteDeviceNameGetValue = null;
        RemoteDeviceRenameViewModel viewModel = this.mViewModel;
        InputEditTextState viewModelNameStateGetValue = null;
        boolean viewModelNameStateGetValueInputEditTextStateVALID = false;
        LiveData<InputEditTextState> viewModelNameState = null;
        MutableLiveData<java.lang.String> viewModelRemoteDeviceName = null;

        // 0x1e is 0x2|0x4|0x8|0x10, the bits that need a LiveData read. For example, after
        // setViewModel the flags are 0x8: both 0x8&0x1a and 0x8&0x1c are nonzero, so both values
        // are read, while the 0x10 block below is skipped.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.remoteDeviceName
                    viewModelRemoteDeviceName = viewModel.getRemoteDeviceName();
                }
                // Passing a null LiveData drops the previous observer in slot 1, so a cleared view
                // model stops driving the input text.
                updateLiveDataRegistration(1, viewModelRemoteDeviceName);

                if (viewModelRemoteDeviceName != null) {
                    // read viewModel.remoteDeviceName.getValue()
                    viewModelRemoteDeviceNameGetValue = viewModelRemoteDeviceName.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameState
                    viewModelNameState = viewModel.getNameState();
                }
                // Slot 2 works the same way for nameState; its changes arrive as onFieldChange(2,
                // ...).
                updateLiveDataRegistration(2, viewModelNameState);

                // With no view model, or no value, the state stays null. The comparison with VALID
                // is then false, so the rename button ends up disabled.
                if (viewModelNameState != null) {
                    // read viewModel.nameState.getValue()
                    viewModelNameStateGetValue = viewModelNameState.getValue();
                }

                // read viewModel.nameState.getValue() == InputEditTextState.VALID
                viewModelNameStateGetValueInputEditTextStateVALID = (viewModelNameStateGetValue) == (com.pelderix.juno.util.InputEditTextState.VALID);
            }
        }
        // Runs only on a full rebind. It wires both click callbacks and the fixed edit-text
        // settings, none of which depend on the view model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonCancel.setOnClickListener(mCallback6);
            this.buttonRename.setOnClickListener(mCallback5);
            this.inputRemoteDeviceName.setCaptionVisibility(8);
            this.inputRemoteDeviceName.setContentTextSize(this.getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputRemoteDeviceName.setEnableEditText(true);
            this.inputRemoteDeviceName.setHint(this.getRoot().getResources().getString(R.string.hint_remote_device_name));
            // Swaps the previous inverse listener for inputTextListener on the included layout; on
            // the first bind the previous one is null.
            ViewDataBinding.setBindingInverseListener(this.inputRemoteDeviceName, oldInputTextListener, inputTextListener);
            this.inputRemoteDeviceName.setInputType(8289);
            this.inputRemoteDeviceName.setMaxLength(20);
            this.inputRemoteDeviceName.setTitle(this.getRoot().getResources().getString(R.string.title_device_name));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.buttonRename.setEnabled(viewModelNameStateGetValueInputEditTextStateVALID);
            this.inputRemoteDeviceName.setState(viewModelNameStateGetValue);
        }
        // Runs on bit 0x2, 0x8 or 0x10. A null name is passed on unchanged.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.inputRemoteDeviceName.setInputText(viewModelRemoteDeviceNameGetValue);
        }
        // The listener is recorded only after the swap above, so a later full rebind removes it
        // before attaching the current one.
        if ((dirtyFlags & 0x10L) != 0) {
            oldInputTextListener = inputTextListener;
        }
        // Always runs, so bit-0x1 changes inside the included layout are applied even when no mask
        // above matched.
        executeBindingsOn(inputRemoteDeviceName);
    }

    /**
     * sourceId 1 comes from the rename button and 2 from the cancel button; any other id does
     * nothing. Each case reads mViewModel once, so a clear between the null check and the call
     * cannot throw, and with no view model the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel viewModel = null;

                viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancelClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRenameViewModel viewModel = null;

                viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRenameClicked();
                }
                break;
            }
        }
    }
}
