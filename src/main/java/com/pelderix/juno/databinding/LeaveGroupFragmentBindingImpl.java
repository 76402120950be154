/*
 * Binds leave_group_fragment to a LeaveGroupViewModel. The title shows the leave_group_title
 * string formatted with the view model's group name LiveData, and the primary and secondary
 * buttons call onLeaveGroupClicked and onCancelClicked. Three dirty bits drive updates: 0x1 when
 * the observed group name emits, 0x2 when setViewModel runs, and 0x4 on a full invalidation.
 * Whenever any of them is set, executeBindings re-reads the group name and sets the title, but it
 * attaches the two click listeners only on 0x4. The LiveData is watched through local field 0,
 * which is registered in executeBindings, and its changes come back through onFieldChange.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class LeaveGroupFragmentBindingImpl extends LeaveGroupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists only the views without expressions: the tab at slot 4 and the description at slot
        // 5. The title and the two buttons fill slots 1 to 3 through their tags.
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.leave_group_description, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback184;
    @Nullable
    private final android.view.View.OnClickListener mCallback185;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LeaveGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the title at 1, the primary button at 2, the secondary button
        // at 3, and the two ids from sViewsWithIds at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LeaveGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that executeBindings uses for
        // the group name LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that located these views during mapping.
        this.leaveGroupTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback184 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback185 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending 0x1 or 0x2. The title is still recomputed,
                // because its mask 0x7 includes 0x4.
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
            setViewModel((com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings call getGroupName on the new model and move
            // the LiveData observation over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the group name LiveData registered in executeBindings. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupName, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind. Other field ids leave the
            // flags untouched and report no change.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGroupName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelGroupNameGetValue = null;
        com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel viewModel = mViewModel;

        // Any of the three bits means the title may be out of date: a new group name value (0x1),
        // a new view model (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getGroupName()
                    viewModelGroupName = viewModel.getGroupName();
                }
                // The registration runs even when the LiveData is null, which removes the observer
                // from the previous model's LiveData when the model is replaced or cleared.
                // LiveData updates reach this binding only after a lifecycle owner has been set on
                // it.
                updateLiveDataRegistration(0, viewModelGroupName);

                // When the view model or its LiveData is null, the title is still formatted, with
                // a null argument. For example, if the group name holds "Hikers", the title
                // becomes leave_group_title formatted with "Hikers".
                if (viewModelGroupName != null) {
                    // read viewModel.getGroupName().getValue()
                    viewModelGroupNameGetValue = viewModelGroupName.getValue();
                }

                // read @string/leave_group_title(viewModel.getGroupName().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelGroupNameGetValue = leaveGroupTitle.getResources().getString(R.string.leave_group_title, viewModelGroupNameGetValue);
        }
        // This repeats the same mask, so the title is set in exactly the passes where it was
        // computed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaveGroupTitle, androidxDatabindingViewDataBindingSafeUnboxViewModelGroupNameGetValue);
        }
        // The listeners are attached only on a full invalidation. They read mViewModel when
        // tapped, so a new view model does not require attaching them again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(mCallback184);
            this.secondaryButton.setOnClickListener(mCallback185);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The sourceId decides which view model method runs. An id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model, the primary button tap is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLeaveGroupClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model, the secondary button tap is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.groupName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
