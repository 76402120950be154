/*
 * Binds the completed-update screen's views to a RemoteDeviceUpdateCompletedViewModel using a bit
 * mask of pending work. setViewModel, a change in the button-text LiveData and invalidateAll each
 * set one bit, and executeBindings takes and clears the mask, then updates only the views that
 * depend on those bits. The primary button's text comes from a string resource id held in
 * LiveData. Its end drawable and start padding depend on whether the flow's update origin is the
 * device-setup flow. Close and primary clicks arrive through two listeners tagged 1 and 2 and are
 * routed to the view model in _internalCallbackOnClick.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class RemoteDeviceUpdateCompletedFragmentBindingImpl extends RemoteDeviceUpdateCompletedFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag, each with its slot in the
        // bindings array: icon at 3, title at 4, description at 5. They carry no expressions, so
        // no pass updates them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewIcon, 3);
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewDescription, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RemoteDeviceUpdateCompletedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root layout at 0, close button at 1, primary button at 2, plus the three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceUpdateCompletedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the single observable, the button-text LiveData, is watched as
        // local field 0. The description (slot 5) and the title (slot 4) are passed in the
        // superclass's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to map these views into the bindings array.
        this.buttonClose.setTag(null);
        this.buttonPrimary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind with bit 0x4, which lies inside every mask in executeBindings,
        // so listeners, text, drawable and padding are all set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every branch of
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only variable id this layout accepts; any other id returns false, so the
        // caller knows nothing was applied.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which recomputes the text, drawable and padding but does not reattach the
     * click listeners. A null view model is accepted and falls back to the no-origin values
     * described in executeBindings.
     */
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own observers under the same id 78 before scheduling the rebind.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the button-text LiveData registered in executeBindings; any other local
        // id is not tracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelButtonText, int fieldId) {
        // Only fieldId 0 marks the text dirty with bit 0x1; returning true tells ViewDataBinding a
        // rebind is needed.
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
        // Snapshots and clears the mask under the lock, so a bit set while the views are being
        // updated survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelButtonText = null;
        boolean callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow = false;
        java.lang.Integer viewModelButtonTextGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelButtonTextGetValue = 0;
        float viewPaddingStart = 0;
        com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow viewModelRemoteSOSDeviceFlow = null;
        com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin viewModelRemoteSOSDeviceFlowGetRemoteDeviceUpdateOrigin = null;
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel viewModel = mViewModel;
        java.lang.String viewModelButtonTextRootGetContextGetStringViewModelButtonTextGetValue = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelButtonTextGetValueInt0ViewModelButtonPrimaryAndroidDrawableIcChevronWhiteViewModelButtonPrimaryGetContextGetDrawableViewModelButtonPrimaryAndroidDrawableIcChevronWhite = null;

        // Mask 0x7: any pending change recomputes the button text. Example: a LiveData change sets
        // only 0x1, so this block runs, the 0x6 block below is skipped, and only setText is
        // applied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
                // Re-registers local field 0 on each pass, so a replaced view model or LiveData is
                // observed in place of the old one; passing null, when there is no view model,
                // drops the previous observer.
                updateLiveDataRegistration(0, viewModelButtonText);


                // A missing view model, LiveData or value leaves the Integer null, and safeUnbox
                // turns that into 0 before it is passed to getString as a resource id.
                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.getValue()
                    viewModelButtonTextGetValue = viewModelButtonText.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonText.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelButtonTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonTextGetValue);
                // read getRoot().getContext().getString(safeUnbox(viewModel.buttonText.getValue()))
                viewModelButtonTextRootGetContextGetStringViewModelButtonTextGetValue = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonTextGetValue);


            // Mask 0x6 (new view model or full invalidate) recomputes the origin-dependent
            // drawable and padding; LiveData-only changes skip this block.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.remoteSOSDeviceFlow
                        viewModelRemoteSOSDeviceFlow = viewModel.getRemoteSOSDeviceFlow();
                    }


                    // A null view model or flow leaves the origin null, which is unequal to
                    // REMOTE_DEVICE_SETUP_FLOW and so selects no drawable and @dimen/padding.
                    if (viewModelRemoteSOSDeviceFlow != null) {
                        // read viewModel.remoteSOSDeviceFlow.getRemoteDeviceUpdateOrigin()
                        viewModelRemoteSOSDeviceFlowGetRemoteDeviceUpdateOrigin = viewModelRemoteSOSDeviceFlow.getRemoteDeviceUpdateOrigin();
                    }

                // read (viewModel.remoteSOSDeviceFlow.getRemoteDeviceUpdateOrigin()) == (com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.REMOTE_DEVICE_SETUP_FLOW)
                callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow = (viewModelRemoteSOSDeviceFlowGetRemoteDeviceUpdateOrigin) == (com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.REMOTE_DEVICE_SETUP_FLOW);
                // Records in the local mask which branch of the two conditional resources was
                // taken; mDirtyFlags itself is untouched.
                if((dirtyFlags & 0x6L) != 0) {
                    if(callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // read callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow ? @drawable/ic_chevron_white : @null
                androidxDatabindingViewDataBindingSafeUnboxViewModelButtonTextGetValueInt0ViewModelButtonPrimaryAndroidDrawableIcChevronWhiteViewModelButtonPrimaryGetContextGetDrawableViewModelButtonPrimaryAndroidDrawableIcChevronWhite = callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow ? getRoot().getContext().getDrawable(R.drawable.ic_chevron_white) : null;
                // read callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow ? @dimen/padding_32 : @dimen/padding
                viewPaddingStart = callbackRemoteSOSDeviceFlowRemoteDeviceUpdateOriginRemoteDeviceSetupFlow ? buttonPrimary.getResources().getDimension(R.dimen.padding_32) : buttonPrimary.getResources().getDimension(R.dimen.padding);
            }
        }
        // Bit 0x4 is set only by invalidateAll, so listeners are attached on the first bind and
        // after a full invalidate, not on each view model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonClose.setOnClickListener(mCallback33);
            this.buttonPrimary.setOnClickListener(mCallback34);
        }
        // Example: origin REMOTE_DEVICE_SETUP_FLOW gives the white chevron at the end and
        // padding_32 at the start; any other origin clears the end drawable and uses
        // @dimen/padding.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonPrimary, androidxDatabindingViewDataBindingSafeUnboxViewModelButtonTextGetValueInt0ViewModelButtonPrimaryAndroidDrawableIcChevronWhiteViewModelButtonPrimaryGetContextGetDrawableViewModelButtonPrimaryAndroidDrawableIcChevronWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.buttonPrimary, viewPaddingStart);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any set bit, since the text depends on both the view model and its
            // LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPrimary, viewModelButtonTextRootGetContextGetStringViewModelButtonTextGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source id 1 is the close button and 2 the primary button, as assigned in the
        // constructor; if no view model is set, the click is ignored.
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The close button maps to onSuccessCloseClicked.
                    viewModel.onSuccessCloseClicked();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The primary button maps to onAllDoneClicked, whatever text or icon it
                    // currently shows.
                    viewModel.onAllDoneClicked();
                }
                break;
            }
        }
    }

}
