/*
 * Maps the about-this-app views into binding slots, then on each rebind pushes view-model click
 * handlers, a title string and an icon into the included header binding. Changes are recorded as
 * bits in mDirtyFlags under the instance lock. executeBindings takes and clears those bits. Only
 * the view-model bit or a full invalidation re-applies the header's listeners, while the title and
 * icon are set only after invalidateAll. Two small listener classes wrap the view model so the
 * header's left button calls onBackClicked and its right button calls onCloseClicked.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentAboutThisAppBindingImpl extends FragmentAboutThisAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: header_layout is included under slot 0 and its binding lands in slot 1,
        // while the id map puts the logo, title and section list in slots 2, 3 and 4. The private
        // constructor casts bindings[1] to bindings[4] to match, so these tables and those casts
        // must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {1},
            new int[] {R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewLogo, 2);
        sViewsWithIds.put(R.id.textViewTitle, 3);
        sViewsWithIds.put(R.id.recyclerViewSections, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Cached across rebinds, so a listener object is created only the first time a non-null view
     * model is bound; later rebinds repoint it through setValue.
     */
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    public FragmentAboutThisAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 5-slot array using the two static tables; the
        // private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAboutThisAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the header binding, which
        // onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Links the header binding to this one so its rebinds and lifecycle follow this binding;
        // setLifecycleOwner also forwards the owner to it.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings fills in the header's title,
        // icon and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the expressions with no variable behind them (title, icon) and also
                // lies inside mask 0x6, so a full invalidation refreshes the listeners too. Plain
                // assignment replaces any bits already pending.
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
        // Pending work in the included header counts as pending here, because executeBindings
        // always finishes by running it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only id accepted and is the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after the first pass, setViewModel leaves only 0x2 set. 0x2 & 0x6 is
            // nonzero, so the listeners are rebuilt, but 0x2 & 0x4 is zero, so the title and icon
            // are left as they are.
            mDirtyFlags |= 0x2L;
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
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only field id 0 from the header sets bit 0x1; returning true tells the base class that
        // the change was handled.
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
            // The bits are copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel viewModel = mViewModel;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        java.lang.String headerTextTitleAndroidStringAboutThisAppTitle = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null view model both listener locals stay null, so the header's left and
            // right buttons are given null listeners below.
            if (viewModel != null) {
                // read viewModel::onCloseClicked
                viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                // read viewModel::onBackClicked
                viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {


            // read @string/about_this_app_title
            headerTextTitleAndroidStringAboutThisAppTitle = getRoot().getResources().getString(R.string.about_this_app_title);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Left is back and right is close; swapping these two calls would swap the buttons'
            // actions.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.cog));
            this.header.setTextTitle(headerTextTitleAndroidStringAboutThisAppTitle);
        }
        // Runs the header's own pending bindings after the setters above, so the new values show
        // in the same pass.
        executeBindingsOn(header);
    }
    /**
     * setValue returns null for a null view model, so a listener is handed to the header only
     * while it holds a non-null value that handleClick can call.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl, but routed to onBackClicked for the header's left
     * button.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.AboutThisAppViewModel value) {
            this.value = value;
            return value == null ? null : this;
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
