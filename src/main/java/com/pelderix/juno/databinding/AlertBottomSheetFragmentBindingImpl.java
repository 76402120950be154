/*
 * Keeps the alert bottom sheet in step with its view model: the model's errorScreenState LiveData
 * decides which views are shown, and the close and reconnect buttons forward clicks to the model.
 * A state change sets bits in mDirtyFlags under a lock and requests a rebind. executeBindings
 * later takes and clears those bits. Bit 0x1 marks a new errorScreenState value, 0x2 a new view
 * model, and 0x4 a full refresh, which is also the only case that attaches the click listeners.
 * The constructor ends with invalidateAll so that the first pass runs with every input marked.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class AlertBottomSheetFragmentBindingImpl extends AlertBottomSheetFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tab view is located by its id, into slot 8; the other views are found by their
        // binding tags into slots 0 to 7, which is why mapBindings is given 9 slots.
        sViewsWithIds.put(R.id.tab, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener with source id 1, attached to buttonClose; it is created once and reused on
     * every refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback186;
    /**
     * Click listener with source id 2, attached to buttonReconnect.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback187;

    public AlertBottomSheetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-element array with the root layout and its child views, using the
        // slot indexes set up in sViewsWithIds and the views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AlertBottomSheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only errorScreenState, which is registered under
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The tags used to find these views are cleared once they are mapped; setRootTag then
        // links the root view to this binding.
        this.buttonClose.setTag(null);
        this.buttonReconnect.setTag(null);
        this.imageViewLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textViewDescription1.setTag(null);
        this.textViewDescription2.setTag(null);
        this.textViewLoading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback186 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id, 1 or 2, and _internalCallbackOnClick switches on it
        // to choose which view-model method to call.
        mCallback187 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings sets all visibilities and attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 on its own is enough, because the 0x7 checks in
                // executeBindings include it, so a full refresh recomputes everything that the
                // other bits would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 78 is the view model's id, the same one setViewModel passes to
        // notifyPropertyChanged; any other id returns false, which tells the caller that this
        // layout has no such variable.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks a new view model, so the next executeBindings reads errorScreenState from it
            // and moves the LiveData observer to the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the errorScreenState LiveData registered in executeBindings; it is the
        // only local id, so any other value returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorScreenState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorScreenState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState> ViewModelErrorScreenState, int fieldId) {
        // A LiveData change arrives with fieldId 0; this sets bit 0x1 and returns true to report
        // the binding as dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState> viewModelErrorScreenState = null;
        com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState viewModelErrorScreenStateGetValue = null;
        com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE1 = 0;
        boolean viewModelErrorScreenStateLOADING = false;

        // Any of the three bits means the visibilities must be recomputed, because each one can
        // change errorScreenState or the model that owns it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.errorScreenState
                    viewModelErrorScreenState = viewModel.getErrorScreenState();
                }
                // Points observer slot 0 at the current LiveData; when there is no model, null is
                // passed, which drops any earlier registration so an old model's updates stop
                // reaching this binding.
                updateLiveDataRegistration(0, viewModelErrorScreenState);


                // With no model, or with no value posted yet, the LOADING comparison below is
                // false and the views take their non-loading visibilities.
                if (viewModelErrorScreenState != null) {
                    // read viewModel.errorScreenState.getValue()
                    viewModelErrorScreenStateGetValue = viewModelErrorScreenState.getValue();
                }


                // read (viewModel.errorScreenState.getValue()) == (com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState.LOADING)
                viewModelErrorScreenStateLOADING = (viewModelErrorScreenStateGetValue) == (com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState.LOADING);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelErrorScreenStateLOADING) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.errorScreenState.getValue()) == (com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState.LOADING) ? VISIBLE : INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE = ((viewModelErrorScreenStateLOADING) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.errorScreenState.getValue()) == (com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel.ErrorScreenState.LOADING) ? INVISIBLE : VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE1 = ((viewModelErrorScreenStateLOADING) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full refresh; they read mViewModel at click time, so
        // swapping the model needs no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonClose.setOnClickListener(mCallback186);
            this.buttonReconnect.setOnClickListener(mCallback187);
        }
        // Example: state LOADING makes progressBar and textViewLoading VISIBLE, while
        // buttonReconnect, imageViewLogo and both descriptions become INVISIBLE; any other state,
        // or null, gives the reverse. INVISIBLE keeps each view's space in the layout, so the
        // sheet does not change size.
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonReconnect.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE1);
            this.imageViewLogo.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE1);
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE);
            this.textViewDescription1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE1);
            this.textViewDescription2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE1);
            this.textViewLoading.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelErrorScreenStateLOADINGViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.tracker.ui.viewModel.AlertBottomSheetViewModel viewModel = mViewModel;



        // The source ids match those given to mCallback186 and mCallback187; the model is read
        // when the click happens, and a click with no model bound does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReconnectClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
