/*
 * Binds the remote-devices screen layout to a RemoteDevicesViewModel. A bit in mDirtyFlags records
 * each thing that changed: the included header (0x1), the included warning card (0x2), the view
 * model's isRedCardVisible LiveData (0x4), the view model itself (0x8), and a full refresh (0x10).
 * The setters, invalidateAll and the change callbacks set these bits and request a rebind.
 * executeBindings then takes all the bits at once and re-applies only the matching view
 * properties, then runs the two included bindings. Clicks on the add button come back through
 * _internalCallbackOnClick, and clicks on the card and back arrow come through the ButtonListener
 * wrappers.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteDevicesFragmentBindingImpl extends RemoteDevicesFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. The root (slot 0) includes the header layout into slot 3, and the
        // inner container (slot 1) includes the red warning card into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v1"},
            new int[] {3},
            new int[] { com.pelderix.juno.R.layout.header_transparent_layout_v1});
        sIncludes.setIncludes(1, 
            new String[] {"information_red_card_2"},
            new int[] {4},
            new int[] { com.pelderix.juno.R.layout.information_red_card_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // The two RecyclerViews are found by id and go in slots 5 and 6. The button in slot 2 is
        // not in this map.
        sViewsWithIds.put(com.pelderix.juno.R.id.recyclerViewLinkedDevices, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.recyclerViewRemoteDevicesInfo, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private com.pelderix.juno.databinding.RemoteDevicesFragmentBindingImpl.ButtonListenerImpl mViewModelOnBackClickedListener;
    /**
     * Cached between rebinds and re-pointed at the current view model, so a new view model does
     * not create a new listener object.
     */
    private com.pelderix.juno.databinding.RemoteDevicesFragmentBindingImpl.ButtonListenerImpl1 mViewModelOnWarningCardClickedListener;
    // registered ViewModel callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RemoteDevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the seven-element array that the
        // private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoteDevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 local fields matches cases 0 to 2 in onFieldChange: header, warning card,
        // and the isRedCardVisible LiveData.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.InformationRedCard2Binding) bindings[4]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the layout tag that mapBindings used to find the view.
        this.buttonAddDevice.setTag(null);
        setContainedBinding(this.containerWarningNote);
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback1 is set, because the first executeBindings attaches it to
        // buttonAddDevice.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit, which covers all three
                // groups tested in executeBindings (0x10, 0x18 and 0x1c).
                mDirtyFlags = 0x10L;
        }
        header.invalidateAll();
        containerWarningNote.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside an included layout still counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (containerWarningNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the variable id for viewModel. Any other id is left unset and returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks 0x18 and 0x1c, so the next pass re-reads the card
            // visibility and both click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that LiveData observed inside the included layouts follows the same
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
        containerWarningNote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding) object, fieldId);
            case 1 :
                return onChangeContainerWarningNote((com.pelderix.juno.databinding.InformationRedCard2Binding) object, fieldId);
            case 2 :
                return onChangeViewModelIsRedCardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding Header, int fieldId) {
        // fieldId 0 means the whole object changed. Any other field id leaves the flags untouched
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerWarningNote(com.pelderix.juno.databinding.InformationRedCard2Binding ContainerWarningNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached when the LiveData registered as local field 2 emits. Bit 0x4 makes the next pass
     * recompute the card visibility.
     */
    private boolean onChangeViewModelIsRedCardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRedCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock the setters use, so a change that arrives
        // during this pass marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsRedCardVisibleGetValue = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRedCardVisible = null;
        int viewModelIsRedCardVisibleViewVISIBLEViewGONE = 0;
        com.pelderix.juno.databinding.RemoteDevicesFragmentBindingImpl.ButtonListenerImpl1 viewModelOnWarningCardClickedListener = null;
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel viewModel = mViewModel;
        boolean viewModelIsRedCardVisibleViewModelDeviceViewModelIsEmptyDevice = false;

        // Mask 0x1c: the LiveData value, the view model, or a full refresh.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isRedCardVisible()
                    viewModelIsRedCardVisible = viewModel.isRedCardVisible();
                }
                // Observes the current LiveData as local field 2. When there is no view model,
                // null is passed in.
                updateLiveDataRegistration(2, viewModelIsRedCardVisible);


                if (viewModelIsRedCardVisible != null) {
                    // read viewModel.isRedCardVisible().getValue()
                    viewModelIsRedCardVisibleGetValue = viewModelIsRedCardVisible.getValue();
                }


                // read ViewModel.isRedCardVisible().getValue()
                viewModelIsRedCardVisibleViewModelDeviceViewModelIsEmptyDevice = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRedCardVisibleGetValue);
            // If getValue() is null or false, safeUnbox gives false and the card becomes GONE. If
            // it is TRUE, the card becomes VISIBLE.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelIsRedCardVisibleViewModelDeviceViewModelIsEmptyDevice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewModel.isRedCardVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelIsRedCardVisibleViewVISIBLEViewGONE = ((viewModelIsRedCardVisibleViewModelDeviceViewModelIsEmptyDevice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18: only the view model or a full refresh changes the listeners. With a null view
        // model both stay null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedListener = (((mViewModelOnBackClickedListener == null) ? (mViewModelOnBackClickedListener = new com.pelderix.juno.databinding.RemoteDevicesFragmentBindingImpl.ButtonListenerImpl()) : mViewModelOnBackClickedListener).setValue(viewModel));
                    // read viewModel::onWarningCardClicked
                    viewModelOnWarningCardClickedListener = (((mViewModelOnWarningCardClickedListener == null) ? (mViewModelOnWarningCardClickedListener = new com.pelderix.juno.databinding.RemoteDevicesFragmentBindingImpl.ButtonListenerImpl1()) : mViewModelOnWarningCardClickedListener).setValue(viewModel));
                }
        }
        // Static values apply only on the first pass or after invalidateAll. 4 is the value of
        // View.INVISIBLE, so the header's right button keeps its space but is hidden.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonAddDevice.setOnClickListener(mCallback1);
            this.containerWarningNote.setCardText1(getRoot().getResources().getString(com.pelderix.juno.R.string.remote_device_warning_text_details_1));
            this.containerWarningNote.setCardText2(getRoot().getResources().getString(com.pelderix.juno.R.string.remote_device_warning_text_details_2));
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.pelderix.juno.R.drawable.ic_panic_button_small));
            this.header.setRightButtonVisibility(4);
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.title_remote_sos_devices));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.containerWarningNote.getRoot().setVisibility(viewModelIsRedCardVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.containerWarningNote.setCardClickListener(viewModelOnWarningCardClickedListener);
            this.header.setLeftClickListener(viewModelOnBackClickedListener);
        }
        // The included bindings run last so the values set on them above take effect in this same
        // pass.
        executeBindingsOn(header);
        executeBindingsOn(containerWarningNote);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, so it cannot be cleared between the null check
        // and the call. With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAddDeviceClicked();
        }
    }

    /**
     * Adapts the view model's onWarningCardClicked to the ButtonListener interface used by the
     * warning card.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel value;

        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel viewModel) {
            this.value = viewModel;
            // Returns null for a null view model, so a binding never hands out a listener that
            // would call through a null reference.
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            value.onWarningCardClicked();
        }

    }

    /**
     * Same pattern as ButtonListenerImpl1, but it calls onBackClicked for the header's left
     * button.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel value;

        public ButtonListenerImpl setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            value.onBackClicked();
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): containerWarningNote
        flag 2 (0x4L): viewModel.isRedCardVisible()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): ViewModel.isRedCardVisible().getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): ViewModel.isRedCardVisible().getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
