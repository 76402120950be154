/*
 * Connects the reorder-groups layout to a ReorderGroupsViewModel: the included header's back
 * button calls onBackClicked, and a done button calls onDoneClicked. State is a three-bit dirty
 * mask guarded by synchronized(this): 0x1 is the header, 0x2 a new view model, and 0x4 a full
 * rebind. setViewModel and onFieldChange set bits and request a rebind, and executeBindings
 * snapshots the bits and applies only the matching updates before running the header's own
 * bindings.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public class ReorderGroupsFragmentBindingImpl extends ReorderGroupsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 root layout, 1 done button, 2 header, 3 title, 4 description, 5
        // recycler view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The header layout is included directly in the root view, slot 0, and is bound into slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {2},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.reorder_groups_title, 3);
        sViewsWithIds.put(com.pelderix.juno.R.id.reorder_groups_description, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.recycler_view_reorder_groups, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.Button doneButton;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * One cached instance, re-pointed at each new view model rather than recreated.
     */
    private ButtonListenerImpl mViewModelOnBackClickedButtonListener;
    // state
    private long mDirtyFlags = -1L;
    public ReorderGroupsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReorderGroupsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the header, field 0, is observed,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.header);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doneButton = (android.widget.Button) bindings[1];
        this.doneButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with 0x4, so the first pass runs the one-time header styling and
        // attaches the done listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4l;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also reports the header's pending work, since executeBindings runs it as part of
            // this binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than 78 returns false without changing the view model.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x2 is set, so the next pass rebuilds the back listener but skips the one-time
            // 0x4 setup.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        // Only fieldId 0 marks the header dirty; any other field id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set new bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnBackClickedJavaLangObjectNullButtonListenerNull = null;

        // 0x6 matches either a full rebind or a new view model. Example: after setViewModel the
        // flags are 0x2, so this branch and the listener update below run, but the 0x4 setup does
        // not.
        if ((dirtyFlags & 0x6l) != 0) {


                    // read (viewModel != null) ? ButtonListenerImpl for viewModel.onBackClicked : null
                    viewModelOnBackClickedJavaLangObjectNullButtonListenerNull = ((viewModel) == (null)) ? (null) : (((mViewModelOnBackClickedButtonListener == null) ? (mViewModelOnBackClickedButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedButtonListener).setValue(viewModel));
        }
        if ((dirtyFlags & 0x4l) != 0) {

            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            // Attached only once, on a full rebind; the listener reads mViewModel at click time,
            // so a later view model swap needs no reattach.
            this.doneButton.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedJavaLangObjectNullButtonListenerNull);
        }
        // Runs last, so the tint, visibility and listener set on the header above are applied in
        // this same pass.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked because done is the only click routed here; clicks before a view
        // model is set are ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onDoneClicked();
        }
    }
    // Listener Stub Implementations
        public static  class ButtonListenerImpl implements  ButtonListener{
            private  com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel value;

            /**
             * Returns null for a null view model, so callers hand the header no listener instead
             * of one with nothing to call.
             */
            public ButtonListenerImpl setValue( com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel value){
                this.value = value;
                return value == null? null: this;
            }

            @Override
             public  void handleClick(){
        this.value.onBackClicked();
            }

    }
}
