/*
 * Implements the details binding by mapping six view slots out of the inflated tree, observing the
 * view model's name and id LiveData, and writing their values into the two TextViews and the
 * header. Setters and change callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes just the
 * outputs whose masks intersect them, following the flag table at the end of the class. Header
 * click listeners wrap the current view model in reusable ButtonListener stubs.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pelderix.juno.R;

public class RemoteDeviceDetailsFragmentBindingImpl extends RemoteDeviceDetailsFragmentBinding  {

    /**
     * Slot 0, the root ConstraintLayout, contains the header include, whose binding lands in slot
     * 3 of the six-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {3},
            new int[] {R.layout.header_transparent_layout_v2});
        // Views located by id rather than by binding tag: the details list goes to slot 4 and the
        // edit list to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewRemoteDeviceDetails, 4);
        sViewsWithIds.put(R.id.recyclerViewEditRemoteDevice, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Each stub is created once per binding and reused; setValue retargets it at the current view
     * model on every pass that reads the model.
     */
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

    public RemoteDeviceDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a six-element array by slot index, which the private
        // constructor then casts entry by entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange;
        // slots 2 and 1 hold the id and name TextViews.
        super(bindingComponent, root, 3
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Marks this binding as the header's container, so the header's rebind requests are routed
        // through this binding.
        setContainedBinding(this.header);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags once the views are captured; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.textViewPanicButtonId.setTag(null);
        this.textViewPanicButtonName.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings sets the header icon, tint and
        // every view-model output.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value; since every mask
                // tested in executeBindings includes 0x10, this single bit forces a full pass.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, since its own flags decide which of its views refresh
        // when executeBindingsOn runs.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model variable id is accepted; any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 sits in masks 0x19, 0x18 and 0x1c, so a new model rereads the name,
            // listeners and id, but leaves the header icon and tint, guarded by 0x10 alone,
            // untouched.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that the view-model property changed, using the same
        // id setVariable accepts.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's LiveData bindings follow the same lifecycle as this one.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or held by the header;
        // unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemoteDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
            case 2 :
                return onChangeViewModelRemoteDeviceId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemoteDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemoteDeviceName, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the name dirty; other property ids are
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Marking only 0x1 limits the next pass to the name text, because 0x1 appears in masks
            // 0x1d and 0x19 but not in 0x18 or 0x1c.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so a header change leads to a pass
            // whose only effect here is executeBindingsOn(header).
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelRemoteDeviceId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemoteDeviceId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4 reaches only the 0x1c branch, which reformats the device id text.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a callback while this pass runs
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelRemoteDeviceName = null;
        java.lang.String viewModelRemoteDeviceNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRemoteDeviceId = null;
        java.lang.String viewModelRemoteDeviceIdGetValue = null;
        java.lang.String textViewPanicButtonIdLinkedDeviceId = null;
        ButtonListenerImpl androidxDatabindingViewDataBindingNullViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 androidxDatabindingViewDataBindingNullViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel viewModel = mViewModel;

        // Example: after setViewModel, dirtyFlags is 0x8; 0x8 & 0x1d is nonzero, and the inner
        // masks 0x19, 0x18 and 0x1c all contain 0x8, so the name, listeners and id are all
        // recomputed.
        if ((dirtyFlags & 0x1dL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.remoteDeviceName
                            viewModelRemoteDeviceName = viewModel.getRemoteDeviceName();
                        }
                        // Called even with a null LiveData, so the observer left from a previous
                        // view model is dropped and the new LiveData, if any, is watched in slot
                        // 0.
                        updateLiveDataRegistration(0, viewModelRemoteDeviceName);


                        if (viewModelRemoteDeviceName != null) {
                            // read viewModel.remoteDeviceName.getValue()
                            viewModelRemoteDeviceNameGetValue = viewModelRemoteDeviceName.getValue();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        // With no view model the listener locals stay null, so both header buttons
                        // receive a null listener.
                        if (viewModel != null) {
                            // read viewModel::onBackClicked
                            androidxDatabindingViewDataBindingNullViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new com.pelderix.juno.databinding.RemoteDeviceDetailsFragmentBindingImpl.ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                            // read viewModel::onCloseClicked
                            androidxDatabindingViewDataBindingNullViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new com.pelderix.juno.databinding.RemoteDeviceDetailsFragmentBindingImpl.ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                        }
                }
                // The id is formatted into the linked_device_id string resource rather than shown
                // raw.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.remoteDeviceId
                            viewModelRemoteDeviceId = viewModel.getRemoteDeviceId();
                        }
                        // Slot 2 observation mirrors the name registration above.
                        updateLiveDataRegistration(2, viewModelRemoteDeviceId);


                        if (viewModelRemoteDeviceId != null) {
                            // read viewModel.remoteDeviceId.getValue()
                            viewModelRemoteDeviceIdGetValue = viewModelRemoteDeviceId.getValue();
                        }


                        // read @string/linked_device_id(viewModel.remoteDeviceId.getValue())
                        textViewPanicButtonIdLinkedDeviceId = textViewPanicButtonId.getResources().getString(R.string.linked_device_id, viewModelRemoteDeviceIdGetValue);
                }
        }

        // The constant header icon and tint are set only when bit 0x10 is present, which only
        // invalidateAll sets.
        if ((dirtyFlags & 0x10L) != 0) {

                // read header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_panic_button_medium))
                this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_panic_button_medium));
                // read header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.adtPrimary_500))
                this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtPrimary_500));
        }
        // Both header listeners are updated together because both depend on the view model alone.
        if ((dirtyFlags & 0x18L) != 0) {

                // read header.setLeftClickListener(viewModel::onBackClicked)
                this.header.setLeftClickListener(androidxDatabindingViewDataBindingNullViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
                // read header.setRightClickListener(viewModel::onCloseClicked)
                this.header.setRightClickListener(androidxDatabindingViewDataBindingNullViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // These masks repeat the computing branches, so each TextView is written only in passes
        // that recomputed its value.
        if ((dirtyFlags & 0x1c) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPanicButtonId, textViewPanicButtonIdLinkedDeviceId);
        }
        if ((dirtyFlags & 0x19) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPanicButtonName, viewModelRemoteDeviceNameGetValue);
        }
        // Runs the header's own pending bindings last, so the icon, tint and listeners set in this
        // pass take effect in it.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel value;
        /**
         * Returns null for a null model, so the header gets no listener instead of a stub with no
         * target.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Delegates to the model captured by the last setValue call.
            this.value.onBackClicked();
        }
    }
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Same delegation as the back stub, targeting the close action.
            this.value.onCloseClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remoteDeviceName
        flag 1 (0x2L): header
        flag 2 (0x4L): viewModel.remoteDeviceId
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
