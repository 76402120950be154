/*
 * Binds the remote device requirements screen to a RemoteDeviceRequirementsViewModel. The action
 * button's clicks go through a single OnClickListener callback to onActionClicked. The included
 * header's left and right buttons get ButtonListener objects that forward to onBackClicked and
 * onCloseClicked, and the included warning card is given a fixed string. Setters and change
 * callbacks only set mDirtyFlags bits under the instance lock. executeBindings consumes those
 * bits, updates the affected views and then runs both included layouts.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel;

public class RemoteDeviceRequirementsFragmentBindingImpl extends RemoteDeviceRequirementsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and holds two includes: the header at slot 2 and the warning card at
        // slot 3. Slot 1 is the action button, and slots 4 to 6 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v1", "information_red_card"},
            new int[] {2, 3},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v1, com.pelderix.juno.R.layout.information_red_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewTitle, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewDescription, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.recyclerViewRequirements, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    // variables
    private RemoteDeviceRequirementsFragmentBindingImpl.ButtonListenerImpl backClickListener;
    /**
     * Both listener fields are created on first use and reused afterwards; executeBindings points
     * them at the current view model instead of allocating new ones.
     */
    private RemoteDeviceRequirementsFragmentBindingImpl.ButtonListenerImpl1 closeClickListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * The bits mean: 0x1 header changed, 0x2 warning card changed, 0x4 view model replaced, 0x8
     * full rebind. The field starts as all ones until the constructor's invalidateAll sets it to
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public RemoteDeviceRequirementsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceRequirementsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two observed fields are localFieldId 0 for the header and 1 for the warning card.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (com.pelderix.juno.databinding.InformationRedCardBinding) bindings[3]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.buttonAction.setTag(null);
        setContainedBinding(this.containerWarningNote);
        setContainedBinding(this.header);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x8 set, so the first bind attaches the click callback, the card text
        // and the header listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8, which also lies inside the 0xc mask, and invalidates both
     * included layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        containerWarningNote.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or either included layout still has work left.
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
        if (containerWarningNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 78 is accepted and routed to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 re-runs only the listener steps of executeBindings (mask 0xc), not the one-time
     * setup under 0x8.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Both included layouts get the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        containerWarningNote.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only for fieldId 0 of the header (bit 0x1) or the card (bit 0x2), letting the
     * base class schedule a rebind. Neither bit is tested in executeBindings, which always runs
     * both included layouts.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding) object, fieldId);
            case 1 :
                return onChangeContainerWarningNote((com.pelderix.juno.databinding.InformationRedCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerWarningNote(com.pelderix.juno.databinding.InformationRedCardBinding ContainerWarningNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen under one lock, so bits set during the bind survive for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel viewModel = this.mViewModel;
        RemoteDeviceRequirementsFragmentBindingImpl.ButtonListenerImpl viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        RemoteDeviceRequirementsFragmentBindingImpl.ButtonListenerImpl1 viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;

        // 0xc is 0x4|0x8. For example, flags of 0x4 after setViewModel give 0x4&0xc = 0x4, so both
        // listeners are pointed at the new view model. With a null view model they stay null, and
        // the header receives null listeners below.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // read viewModel::onBackClicked
            if (backClickListener == null) {
                backClickListener = new ButtonListenerImpl();
            }
            viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = backClickListener.setValue(viewModel);
            // read viewModel::onCloseClicked
            if (closeClickListener == null) {
                closeClickListener = new ButtonListenerImpl1();
            }
            viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = closeClickListener.setValue(viewModel);
        }
        // One-time setup on a full rebind, which also sets the header icon and title to null.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buttonAction.setOnClickListener(mCallback11);
            this.containerWarningNote.setCardText(this.getRoot().getResources().getString(R.string.remote_device_warning_text));
            this.header.setHeaderIcon(null);
            this.header.setTextTitle(null);
        }
        // Runs after the one-time block, so on the first bind the header gets its listeners in the
        // same pass.
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Always runs, so changes in the header (0x1) or the card (0x2) still reach those layouts.
        executeBindingsOn(header);
        executeBindingsOn(containerWarningNote);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener {
        /**
         * setValue returns this only for a non-null view model, so a listener handed to the header
         * always has a target for handleClick.
         */
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Same pattern for the header's left button, forwarding to onBackClicked.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }

    /**
     * sourceId is not read; with no view model the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // the action button is the only click callback
        // localize variables for thread safety
        RemoteDeviceRequirementsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onActionClicked();
        }
    }
}
