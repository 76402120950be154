/*
 * Binds the delete-group screen to its view model. The constructor maps seven views and creates
 * three click callbacks. Dirty bits track whether the current group LiveData (0x1), the view model
 * (0x2) or everything (0x4) must be refreshed. executeBindings reads the current group, formats
 * the title from its name and shows the transfer-ownership button only for groups with more than
 * one member. Clicks reach the view model through _internalCallbackOnClick.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implements the callback listener so the three click listeners can call back with source ids 1 to
 * 3.
 */
public class DeleteGroupFragmentBindingImpl extends DeleteGroupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only tab and the description are found by ID, in slots 5
        // and 6, while slots 1 to 4 hold the title and the three buttons and slot 0 the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.tab, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.delete_group_description, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public DeleteGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeleteGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for the current group LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.deleteGroupTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.transferOwnershipButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is tested by both sections of executeBindings.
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
        // 78 is the only variable id this binding accepts; others return false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read currentGroup from the new model and move the
            // observer to that model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot; any other id returns false.
                return onChangeViewModelCurrentGroup((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentGroup(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup> ViewModelCurrentGroup, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids are ignored.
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
            // The flags are copied and cleared under the lock, so a change during binding sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelCurrentGroupNameGet = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.AppGroup> viewModelCurrentGroup = null;
        com.pelderix.juno.services.mapService.AppGroup viewModelCurrentGroupGetValue = null;
        java.util.List<com.pelderix.juno.services.mapService.AppMember> ViewModelCurrentGroupMembersGet = null;
        com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel viewModel = mViewModel;
        java.lang.String java1LangFormatDeleteGroupTitleViewModelCurrentGroupName = null;
        int viewModelCurrentGroupMembersSizeJava1LangObjectNullViewModelCurrentGroupMembersGetSize = 0;
        boolean viewModelCurrentGroupMembersSizeInt1 = false;
        int viewModelCurrentGroupMembersSizeJava1LangObjectNullViewModelCurrentGroupMembersGetSizeViewVISIBLEVIEWGONE = 0;

        // Any of the three bits triggers the full re-read, since the title and visibility both
        // come from the same group value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentGroup
                    viewModelCurrentGroup = viewModel.getCurrentGroup();
                }
                // Observes the group LiveData through slot 0, or nothing when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelCurrentGroup);


                if (viewModelCurrentGroup != null) {
                    // read viewModel.currentGroup.getValue()
                    viewModelCurrentGroupGetValue = viewModelCurrentGroup.getValue();
                }


                // With no view model or no group value, the name and member list stay null. The
                // title is still formatted, with a null name argument.
                if (viewModelCurrentGroupGetValue != null) {
                    // read viewModel.currentGroup.name
                    ViewModelCurrentGroupNameGet = viewModelCurrentGroupGetValue.getName();
                    // read viewModel.currentGroup.members
                    ViewModelCurrentGroupMembersGet = viewModelCurrentGroupGetValue.getMembers();
                }

                    // read @string/delete_group_title
                    java1LangFormatDeleteGroupTitleViewModelCurrentGroupName = deleteGroupTitle.getResources().getString(R.string.delete_group_title, ViewModelCurrentGroupNameGet);


                // read viewModel.currentGroup.members.size()
                viewModelCurrentGroupMembersSizeJava1LangObjectNullViewModelCurrentGroupMembersGetSize = ((ViewModelCurrentGroupMembersGet) != (null) ? ViewModelCurrentGroupMembersGet.size() : 0);


                // read viewModel.currentGroup.members.size() > 1
                viewModelCurrentGroupMembersSizeInt1 = (viewModelCurrentGroupMembersSizeJava1LangObjectNullViewModelCurrentGroupMembersGetSize) > (1);
            // The size test result is also recorded in the local flags as 0x10 for more than one
            // member, or 0x8 otherwise. Example: 3 members gives 3 > 1, so the transfer button is
            // VISIBLE, while 1 member, a null list or no group gives size at most 1 and GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentGroupMembersSizeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.currentGroup.members.size() > 1 ? View.VISIBLE : View.GONE
                viewModelCurrentGroupMembersSizeJava1LangObjectNullViewModelCurrentGroupMembersGetSizeViewVISIBLEVIEWGONE = ((viewModelCurrentGroupMembersSizeInt1) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full refresh, because they read mViewModel when
        // clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelButton.setOnClickListener(mCallback20);
            this.deleteButton.setOnClickListener(mCallback18);
            this.transferOwnershipButton.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The title text and the transfer button visibility are written together whenever any
            // bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteGroupTitle, java1LangFormatDeleteGroupTitleViewModelCurrentGroupName);
            this.transferOwnershipButton.setVisibility(viewModelCurrentGroupMembersSizeJava1LangObjectNullViewModelCurrentGroupMembersGetSizeViewVISIBLEVIEWGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteGroupClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTransferOwnershipClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                com.pelderix.juno.features.groups.viewModel.DeleteGroupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
