/*
 * Binds the terms-and-conditions screen: a LinearLayout root holding an included header binding
 * and a RecyclerView. The header's title, icon and left/right click listeners come from a
 * TermsAndConditionsViewModel. Setting the view model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock and
 * pushes only the affected values into the header, finishing with the header's own pending
 * bindings. The header is a contained binding, so invalidation, pending-binding checks and the
 * lifecycle owner are all passed on to it.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class FragmentTermsAndConditionBindingImpl extends FragmentTermsAndConditionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the three binding slots: the root in slot 0 includes
        // header_layout, whose binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {1},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has an id but no bound expressions; mapping it to slot 2 lets
        // mapBindings hand it to the superclass constructor.
        sViewsWithIds.put(com.pelderix.juno.R.id.recyclerViewTermsAndConditions, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ButtonListenerImpl1 mBackClickListener;
    private ButtonListenerImpl mCloseClickListener;

    public FragmentTermsAndConditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 3-element array: 0 is the root LinearLayout,
        // 1 the header binding, 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTermsAndConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, so the header can be observed as local field 0.
        super(bindingComponent, root, 1
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registering the header as contained routes its change notifications to onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with a full invalidate, so the first bind sets the constant header
        // title and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone triggers the constant title/icon block,
                // and because 0x4 is inside mask 0x6 it also rebinds both click listeners.
                mDirtyFlags = 0x4L;
        }
        // The included header keeps its own dirty bits, so it must be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; only when they are clear does the answer depend on the
            // header.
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
        // Only variable id 78 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows this binding ignored it.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next bind rebuilds both header click listeners
            // from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes its own data, so it needs the same lifecycle owner as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header registered by setContainedBinding; any other id
                // reports no change.
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Bit 0x1 is tested by no mask in executeBindings, so a header change only leads to the
        // final executeBindingsOn(header) pass.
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
            // Reading and clearing under the lock means a change that arrives during the bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedAndroidxLifecycleMutableLiveDataComAdtJunoBaseViewBaseNavEventButtonListener = null;
        com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel viewModel = mViewModel;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedAndroidxLifecycleMutableLiveDataComAdtJunoBaseViewBaseNavEventButtonListener = null;

        // Entered on a new view model (0x2) or a full invalidate (0x4). With a null view model
        // both listeners stay null, and null is what the header receives.
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener objects are created once and reused; setValue only repoints them at
                // the current view model.
                if (viewModel != null) {
                    // read viewModel.onCloseClicked
                    viewModelOnCloseClickedAndroidxLifecycleMutableLiveDataComAdtJunoBaseViewBaseNavEventButtonListener = (((mCloseClickListener == null) ? (mCloseClickListener = new ButtonListenerImpl()) : mCloseClickListener).setValue(viewModel));
                    // read viewModel.onBackClicked
                    viewModelOnBackClickedAndroidxLifecycleMutableLiveDataComAdtJunoBaseViewBaseNavEventButtonListener = (((mBackClickListener == null) ? (mBackClickListener = new ButtonListenerImpl1()) : mBackClickListener).setValue(viewModel));
                }
        }
        // The icon and title are constant resources, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.pelderix.juno.R.drawable.bookmark));
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.legal));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickedAndroidxLifecycleMutableLiveDataComAdtJunoBaseViewBaseNavEventButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedAndroidxLifecycleMutableLiveDataComAdtJunoBaseViewBaseNavEventButtonListener);
        }
        // Runs the header's pending bindings now, so the listeners and text set above reach its
        // views in this same pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl1, but forwards the click to onCloseClicked.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.TermsAndConditionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
