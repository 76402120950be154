/*
 * Connects the groups list layout to ShowAllGroupsViewModel. It maps the inflated views into
 * fields, routes the three button clicks and the header's back action to the view model, and
 * re-applies bindings when they are marked dirty. Setters and header changes only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears those
 * bits, applies only the affected groups, and then runs the header's own bindings. Click callbacks
 * look up the view model at click time, so clicks before a view model is set do nothing.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel;
import com.pelderix.juno.util.components.ButtonListener;

public class ShowAllGroupsFragmentBindingImpl extends ShowAllGroupsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: 0 is the root, 1 to 3 are the buttons located by position, 4 is the
        // header included inside slot 0, and 5 to 7 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {4},
            new int[] {R.layout.header_transparent_layout_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_groups_title, 5);
        sViewsWithIds.put(R.id.recycler_view_groups, 6);
        sViewsWithIds.put(R.id.action_buttons, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    // View Listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback188;
    @Nullable
    private final android.view.View.OnClickListener mCallback189;
    @Nullable
    private final android.view.View.OnClickListener mCallback190;
    // dirty flags: 0x1 header, 0x2 viewModel, 0x4 static bindings
    private long mDirtyFlags = -1L;

    public ShowAllGroupsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the eight-slot array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShowAllGroupsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the static tables. For example, slot 3 becomes
        // buttonCreateNewGroup and slot 2 becomes buttonJoinGroup, which executeBindings then
        // wires to callbacks with source ids 3 and 2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Tags are cleared only on slots 0 to 3, the views that were located by position rather
        // than by id or include.
        this.buttonCreateNewGroup.setTag(null);
        this.buttonJoinGroup.setTag(null);
        // Registers the header as observed field 0. This is why onFieldChange handles only that id
        // and the base constructor gets a count of 1.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback188 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback189 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback190 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        // Marks the static bindings dirty so that the first executeBindings attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending viewModel bit is dropped. 0x4 still
                // passes the 0x6 test in executeBindings, so the back listener is recomputed
                // anyway.
                mDirtyFlags = 0x4L;
        }
        // Cascades to the header so its bindings are redone together with this screen's.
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
        // Pending work in the included header also counts as pending work for this screen.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell the value was not applied.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 78 before scheduling the rebind; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header binding so both observe on one lifecycle.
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
     * Only field id 0 from the header sets the 0x1 bit and reports the change as handled; other
     * ids return false and mark nothing.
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
        // Snapshot and clear happen together under the lock, so a bit set by a setter during this
        // pass survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel viewModel = mViewModel;
        ButtonListenerImpl androidxDatabindingViewDataBindingSafeUnboxViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;

        // Runs when the view model changed (0x2) or everything was invalidated (0x4). With a null
        // view model the local listener stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                // A single ButtonListenerImpl is created on first use and then reused, repointed
                // at the current view model on each pass.
                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Static work, done only on a full invalidation: the three click callbacks, a header icon
        // tint resolved from the root view's context, and a fixed right-button visibility value.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCreateNewGroup.setOnClickListener(mCallback190);
            this.buttonJoinGroup.setOnClickListener(mCallback189);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(4);
            this.mboundView1.setOnClickListener(mCallback188);
        }
        // Uses the same 0x6 mask as the computation above. A null local here therefore means the
        // view model is null, and any earlier back listener on the header is replaced with null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setLeftClickListener(androidxDatabindingViewDataBindingSafeUnboxViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Runs the header's pending bindings last, after the values above have been pushed into
        // it.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.groups.viewModel.ShowAllGroupsViewModel viewModel = mViewModel;


        // Each case checks the view model read at click time. For example, a tap on the join
        // button (id 2) before setViewModel does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onReorderClicked()
                    viewModel.onReorderClicked();


                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onJoinGroupClicked()
                    viewModel.onJoinGroupClicked();


                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onCreateGroupClicked()
                    viewModel.onCreateGroupClicked();


                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements ButtonListener{
        private ShowAllGroupsViewModel value;
        public ButtonListenerImpl setValue(ShowAllGroupsViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller hands the header no listener. In the
            // code here, handleClick can therefore run only on an instance that holds a model.
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
}
