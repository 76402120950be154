/*
 * Connects the safety kit list layout to ShowAllSafetyKitViewModel: the reorder button calls
 * onReorderClicked and the header's left button calls onBackClicked. Setters and header changes
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings then snapshots,
 * clears and applies those bits, and runs the header's bindings last. With only one click
 * callback, the click handler does not branch on the source id.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel;
import com.pelderix.juno.util.components.ButtonListener;

public class ShowAllSafetyKitFragmentBindingImpl extends ShowAllSafetyKitFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the reorder button, 2 is the header included in slot 0,
        // and 3 and 4 are the title and list found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {2},
            new int[] {R.layout.header_transparent_layout_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_safety_kit_title, 3);
        sViewsWithIds.put(R.id.recycler_view_show_all_safety_kit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // View Listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    // dirty flags: 0x1 header, 0x2 viewModel, 0x4 static bindings
    private long mDirtyFlags = -1L;

    public ShowAllSafetyKitFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShowAllSafetyKitFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots by index to the base-class fields, so changing the slot tables means
        // changing these indices to match.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Slots 0 and 1 are the only views not located by id or include, and only their tags are
        // cleared.
        this.buttonReorder.setTag(null);
        // Makes the header observed field 0, which matches the local field count of 1 and the
        // single case in onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. The 0x4 bit alone still satisfies the 0x6 mask, so
                // the back listener is rebuilt on a full invalidation.
                mDirtyFlags = 0x4L;
        }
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
        // A pending header rebind also makes this binding report pending work.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 78, which is routed to setViewModel; any other id reports
        // false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header on the same lifecycle owner as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the header marks the 0x1 bit and reports the change; other ids are
     * ignored.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setViewModel during this pass leaves its
        // bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel viewModel = mViewModel;
        ButtonListenerImpl androidxDatabindingViewDataBindingSafeUnboxViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;

        // Example: after only setViewModel the flags are 0x2, so this block and the listener
        // update below run, but the static block does not.
        if ((dirtyFlags & 0x6L) != 0) {



                // The cached ButtonListenerImpl is made once and repointed at the current model on
                // each pass.
                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Runs only on a full invalidation: it wires the reorder callback, tints the header icons
        // using the root view's context, and sets a fixed right-button visibility.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonReorder.setOnClickListener(mCallback116);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(4);
        }
        // A null view model leaves the local null, so the header's back listener is cleared.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setLeftClickListener(androidxDatabindingViewDataBindingSafeUnboxViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Header bindings run last so they apply the values just set on it.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.dashBoard.ui.viewModel.ShowAllSafetyKitViewModel viewModel = mViewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The model is read when the tap happens, so taps before setViewModel do nothing.
        if (viewModelJavaLangObjectNull) {
            // viewModel.onReorderClicked()
            viewModel.onReorderClicked();


        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements ButtonListener{
        private ShowAllSafetyKitViewModel value;
        public ButtonListenerImpl setValue(ShowAllSafetyKitViewModel value) {
            this.value = value;
            // Null in gives null out, so the header is never handed an instance without a model.
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
}
