/*
 * Binds the reorder safety kit screen. It maps the inflated view tree into five typed fields,
 * records pending work as bits in mDirtyFlags, and applies that work in executeBindings.
 * setViewModel and whole-header changes set flags and request a rebind. executeBindings takes a
 * copy of the flags and clears them under the lock. It then wires the done button, header tint,
 * right-button visibility and left-click listener, each only when its flags are set, and last it
 * flushes the header's own bindings. Done-button clicks reach the view model through
 * _internalCallbackOnClick, and header left clicks go through a reused ButtonListenerImpl.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelderix.juno.R;
import com.pelderix.juno.generated.callback.OnClickListener;

public class ReorderSafetyKitFragmentBindingImpl extends ReorderSafetyKitFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. Slot 0 is the root, slot 1 the done button, slot 2 the included
        // header, and slots 3 to 5 the views listed by id below.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v2"},
            new int[] {2},
            new int[] {R.layout.header_transparent_layout_v2});
        // The done button at slot 1 is not listed here. The constructor clears its tag after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reorder_safety_kit_title, 3);
        sViewsWithIds.put(R.id.reorder_safety_kit_description, 4);
        sViewsWithIds.put(R.id.recycler_view_reorder_safety_kit, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private ButtonListenerImpl mButtonListener;

    public ReorderSafetyKitFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 6-element array indexed as in the static
        // block. The private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReorderSafetyKitFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 makes the header observable field 0, which is the case that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonDone.setTag(null);
        // Links the header as a child binding of this one.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the starting flags and schedules the first bind.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4 alone, not 0x7. Flag 2 runs the one-time setup, and it also passes the
     * 0x6 test, so the left listener is refreshed too. The header is invalidated as well, so its
     * bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags or the header's bindings need it.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id of the "viewModel" variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 1 (0x2), so the next executeBindings rebinds the header's left listener. A null
     * view model is accepted: viewModelOnClickButtons stays null, and setLeftClickListener(null)
     * clears the listener.
     */
    public void setViewModel(@Nullable com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the header, so both bindings observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
    /**
     * Only fieldId 0 marks the header dirty, as flag 0. A change to a single property returns
     * false and schedules nothing here.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV2Binding Header, int fieldId) {
        // 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are read and zeroed inside one synchronized block. Flags set while the bind runs
     * therefore stay for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel viewModel = mViewModel;
        com.pelderix.juno.util.components.ButtonListener viewModelOnClickButtons = null;

        // 0x6 covers flags 1 and 2. After setViewModel the flags are 0x2, and 0x2 & 0x6 is
        // non-zero, so the listener is refreshed. After only a header change (0x1) this block is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // a single listener instance is reused and pointed at the current view model
                if (mButtonListener == null) {
                    mButtonListener = new ButtonListenerImpl();
                }
                viewModelOnClickButtons = mButtonListener.setValue(viewModel);
            }
        }
        // This runs only on flag 2, which invalidateAll sets. A later setViewModel does not redo
        // the button, tint or visibility setup.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonDone.setOnClickListener(mCallback1);
            this.header.setHeaderIconsTint(ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setLeftClickListener(viewModelOnClickButtons);
        }
        // Runs the header's pending bindings after its variables were set above, so they apply in
        // this same pass.
        executeBindingsOn(header);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one callback. The view model
        // is read once into a local, and a click while it is null does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onDoneClicked();
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * This is the current target. It is replaced on each rebind instead of allocating a new
         * listener.
         */
        private com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel value;
        /**
         * Returns null for a null value, so the header gets no listener rather than one with no
         * target.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.ReorderSafetyKitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the header's left click to onBackClicked on the stored view model.
         */
        @Override
        public void handleClick() {


            value.onBackClicked();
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
