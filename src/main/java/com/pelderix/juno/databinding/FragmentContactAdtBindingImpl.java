/*
 * Concrete binding for the contact screen: it maps the inflated hierarchy, including the
 * header_layout include, into the abstract class's fields and feeds the header its icon, title and
 * back and close listeners. mDirtyFlags holds three bits: 0x1 for a header change, 0x2 for a new
 * view model and 0x4 for a full rebind. Setters set bits and request a rebind; executeBindings
 * takes the bits, pushes values into the header and then runs the header's own pending bindings.
 * Two small listener adapters are cached per binding and pointed at the current view model.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelderix.juno.R;

public class FragmentContactAdtBindingImpl extends FragmentContactAdtBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots for mapped views; the root in slot 0 contains one header_layout include,
        // placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {1},
            new int[] {R.layout.header_layout});
        // Views found by id fill slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewDescription, 2);
        sViewsWithIds.put(R.id.recyclerViewContactAdt, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    public FragmentContactAdtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentContactAdtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the header binding is the one observed child, reported to
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding.
        this.setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value becomes just the
                // full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty flags, so it is invalidated separately or its views would
        // not refresh.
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
        // Pending work in the header counts as pending for this screen too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the view model variable's id; any other id returns false without changes.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the header binding observes with this screen's lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(HeaderLayoutBinding Header, int fieldId) {
        // Field id 0 means the whole object changed; changes to single header properties return
        // false and set no bit here.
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so bits set during this pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;

        // 0x6 covers the view model bit and the full-rebind bit. After setViewModel(null) the
        // flags are 0x2, and 0x2 & 0x6 = 2, so both locals stay null and null listeners reach the
        // header.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel.onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Icon and title are static, so they are set only on a full rebind (0x4), such as the one
        // invalidateAll causes at construction; a view model change alone (0x2) skips them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_support));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.get_in_touch_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Back maps to the header's left action and close to its right action.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Runs the header's bindings right after its variables are set, so the new icon, title and
        // listeners reach its views in the same pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Same adapter for onBackClicked, cached in its own field so the two actions never share a
     * target object.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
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
