/*
 * Binds the spot-icon screen layout to an AddSpotIconViewModel. The constructor maps the inflated
 * views into slots, wires the add-spot click callback and marks the binding for a full first pass.
 * setViewModel and header changes raise bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and pushes only the affected values into the views and the
 * included header binding. Clicks flow the other way: the add button reaches onAddSpotClicked
 * through _internalCallbackOnClick, and the header's left button reaches onBackClicked through
 * ButtonListenerImpl.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AddSpotIconFragmentBindingImpl extends AddSpotIconFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots are reserved for mapBindings; slot 1, the inner ConstraintLayout, holds the
        // header_transparent_layout_v3 include, whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {3},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        // Views found only by id go into slots 4 to 10, the same indices the private constructor
        // casts when it hands them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.groupMap, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.spot_icon_bottom_sheet, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.tab, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.add_spot_icon_title, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.add_spot_icon_description, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.edit_spot_icon_title, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.rv_spot_icons, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback161;
    /**
     * Kept between passes so executeBindings reuses one listener object and only repoints it at
     * the current view model.
     */
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    public AddSpotIconFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 11-slot array from the root view tree using the include and id
        // tables above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AddSpotIconFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the header binding, which
        // onFieldChange routes to onChangeHeader.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tag that mapBindings used to find this view, so the view carries no tag
        // afterwards.
        this.addSpotButton.setTag(null);
        // Registers the header as a child binding so its changes reach onFieldChange and
        // hasPendingBindings can check it.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback161 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets only the static-setup bit, so the first executeBindings pass installs the click
        // listeners, header tint and title text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x4 alone is enough because both
                // dirty masks in executeBindings (0x6 and 0x4) include it.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit of its own counts, including the header bit 0x1, before the header binding
            // itself is asked.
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
        // Only id 78 is accepted and routed to setViewModel; any other id leaves the binding
        // unchanged and returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings pass rebuild the back-click listener without
            // repeating the static 0x4 setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner ties the header's LiveData observations to the same lifecycle as
        // this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        // A header change with field id 0 sets bit 0x1 and returns true, so it counts as handled;
        // other field ids are ignored.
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
            // Copying and clearing the flags under the lock means a setViewModel call arriving
            // mid-pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel viewModel = mViewModel;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;

        // Mask 0x6 covers the view-model bit and the full pass. Example: after setViewModel only
        // 0x2 is set; 0x2 & 0x6 is nonzero, so the listener is refreshed, while 0x2 & 0x4 is zero,
        // so the static block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel::onBackClicked
                ButtonListenerImpl listener = this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
                if (listener == null) {
                    listener = new ButtonListenerImpl();
                    this.mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = listener;
                }
                // With a null view model this step is skipped, and the header later receives a
                // null left-click listener.
                viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = listener.setValue(viewModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full pass. The 4 and 8 passed to the header's visibility setters are
            // the platform View.INVISIBLE and View.GONE constants.
            this.addSpotButton.setOnClickListener(this.mCallback161);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), com.pelderix.juno.R.color.adtGrey_900));
            this.header.setRightButtonVisibility(4);
            this.header.setSubtitleVisibility(8);
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.select_spot_location_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Runs the header's own pending bindings in this same pass, after its variables have been
        // set above.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller give the header no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void handleClick()
        {
            // Depends on setValue having stored a non-null model, which executeBindings ensures
            // before it hands this object to the header.
            this.value.onBackClicked();
        }
    }
    // Listeners
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onAddSpotClicked()
        com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel viewModel = mViewModel;

        // A click that arrives before any view model is set is ignored instead of throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onAddSpotClicked();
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
