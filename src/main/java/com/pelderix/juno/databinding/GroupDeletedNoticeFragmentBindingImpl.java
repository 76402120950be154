/*
 * Binds the group deleted notice layout to GroupDeletedNoticeViewModel. The title is a string
 * resource formatted with the view model's groupName LiveData, and the two buttons call back into
 * the view model. setViewModel and the groupName observer set bits in mDirtyFlags; executeBindings
 * takes and clears those bits, re-reads the name and sets the title. Click listeners are built
 * once in the constructor and attached only on the full refresh marked by bit 0x4, and each click
 * reads mViewModel at the moment it happens.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class GroupDeletedNoticeFragmentBindingImpl extends GroupDeletedNoticeFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon and description are found by id; slots 0 to 3 (root, title and both
        // buttons) are found through their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.group_deleted_icon, 4);
        sViewsWithIds.put(R.id.group_deleted_description, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    /**
     * Each listener carries a source id, 1 here and 2 for mCallback94, that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public GroupDeletedNoticeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, title, two buttons, icon and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupDeletedNoticeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the groupName LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.buttonCreateNewGroup.setTag(null);
        this.buttonReturnToHome.setTag(null);
        this.groupDeletedTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Both listeners exist before invalidateAll, so the first pass, which sees bit 0x4, has
        // them ready to attach.
        mCallback93 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set; it passes the 0x7 title check and is the only bit that
                // attaches the click listeners.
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
        // 78 is the id of the viewModel variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read groupName from the new view model and move the
            // observer to that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Any id other than slot 0 returns false and leaves the flags unchanged.
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupName, int fieldId) {
        // 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true lets the base class schedule a rebind for the new name.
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
            // Flags are taken and cleared under the lock so a change during this pass sets fresh
            // bits for another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupNameGetResourcesGetStringGroupDeletedTitleViewModelGroupNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGroupName = null;
        java.lang.String viewModelGroupNameGetValue = null;
        com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.groupName
                    viewModelGroupName = viewModel.getGroupName();
                }
                // A null argument unregisters the old LiveData, so swapping or clearing the view
                // model stops observing the previous name.
                updateLiveDataRegistration(0, viewModelGroupName);


                if (viewModelGroupName != null) {
                    // read viewModel.groupName.getValue()
                    viewModelGroupNameGetValue = viewModelGroupName.getValue();
                }


                // read groupDeletedTitle.getResources().getString(R.string.group_deleted_title, viewModel.groupName.getValue())
                viewModelGroupNameGetResourcesGetStringGroupDeletedTitleViewModelGroupNameGetValue = groupDeletedTitle.getResources().getString(R.string.group_deleted_title, viewModelGroupNameGetValue);
        }
        // Listeners depend on no data, so a name change alone does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCreateNewGroup.setOnClickListener(mCallback94);
            this.buttonReturnToHome.setOnClickListener(mCallback93);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with groupName holding Book Club the title is group_deleted_title formatted
            // with Book Club; with no view model or no value, null is the format argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupDeletedTitle, viewModelGroupNameGetResourcesGetStringGroupDeletedTitleViewModelGroupNameGetValue);
        }
    }
    // sourceId 1 is the return-to-home button, 2 the create-group button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A return-to-home click before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onReturnToHomeClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.groups.viewModel.GroupDeletedNoticeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Likewise, a create-group click with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCreateGroupClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.groupName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
