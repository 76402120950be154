/*
 * Fills the adding-contact binding from two static tables that tell mapBindings where each of six
 * slots lives: the root LinearLayout, the included header and four views with ids. The constructor
 * ends with invalidateAll, which marks a single static bit and asks for a rebind. executeBindings
 * then writes a fixed icon, two visibility values and a title into the header, and afterwards runs
 * the header's own pending bindings. Changes to the header set a separate bit through
 * onFieldChange, which only makes hasPendingBindings report work.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentAddingContactBindingImpl extends FragmentAddingContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the header include and 2 to 5 the views with ids;
        // setIncludes(0, ...) says the header layout sits inside the view at index 0 and its
        // binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {1},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        // Maps each view id to the array index that the private constructor later casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.mainContainer, 2);
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewContacts, 3);
        sViewsWithIds.put(com.pelderix.juno.R.id.progressBar, 4);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewContactsDescription, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAddingContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and fills a six-element array using these
        // tables before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAddingContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which onFieldChange treats as the header binding.
        super(bindingComponent, root, 1
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the header as a child binding, so its changes are reported through
        // onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that inflation left on the root LinearLayout, now that the view is
        // captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the single bit that executeBindings checks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for the static header setup; bit 0x1 is set by header changes in
                // onChangeHeader.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated first, so both bindings have pending work when the rebind
        // runs.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or the header still has its
            // own work.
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
        // Id 78 is the only id this binding accepts, and it goes to setViewModel; any other id
        // returns false so the caller knows nothing was set.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddingContactsScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.emergencyContacts.viewModel.FragmentAddingContactsScreenViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header's LiveData observers follow the same lifecycle.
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
        // Only field id 0 counts as a header change; it sets 0x1 and returns true, and other ids
        // return false and leave the flags alone.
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
            // Takes and clears the flags under the lock, so a change made during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, so the header's icon, button visibilities and title are
        // written once per full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.group_icon_white));
            header.setLeftButtonVisibility(4);
            header.setRightButtonVisibility(4);
            header.setTextTitle(getRoot().getResources().getString(R.string.title_guardian_contacts));
        }
        // Runs after the header's variables are set, so they take effect in this same pass.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
