/*
 * Binds a member-management screen's views to a ManageMemberViewModel. Each rebind reads the view
 * model's selected-member LiveData and writes that member's name into memberName. Clicks on
 * buttonCancel go to the view model's onCancelClicked. Every pending change is a bit in
 * mDirtyFlags, set under a lock. executeBindings takes and clears all the bits at once, so one
 * pass applies everything pending. Replacing the view model, a change in the observed LiveData and
 * a full invalidation each set their own bit.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class ManageMemberFragmentBindingImpl extends ManageMemberFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.recycler_view_mage_group, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback205;

    /**
     * Bit 0x1 means the selected-member LiveData changed, 0x2 means the view model was replaced,
     * and 0x4 means a full invalidate. Starting at -1L sets every bit until the constructor's
     * invalidateAll overwrites the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ManageMemberFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 memberName, 2 buttonCancel, and 3 and 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ManageMemberFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, the selectedMember LiveData, which
        // executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.buttonCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback205 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x4. Because the 0x7
                // mask in executeBindings includes it, the name is still re-read.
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
        // 78 is the id that setViewModel reports through notifyPropertyChanged; any other id is
        // left unhandled and returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings by
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelSelectedMember((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppMember>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMember(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppMember> ViewModelSelectedMember, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and counts as handled; other ids return false and leave the
        // flags untouched.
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
            // Copying and resetting under one lock means a change arriving during this pass sets
            // fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedMemberName = null;
        com.pelderix.juno.services.mapService.AppMember viewModelSelectedMemberGetValue = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.AppMember> viewModelSelectedMember = null;

        // Any of the three bits forces a fresh read. For example, after setViewModel(null) the
        // flags are 0x2: the registration is dropped by passing null, and memberName is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedMember
                    viewModelSelectedMember = viewModel.getSelectedMember();
                }
                // Registers an observer on the current LiveData, or removes it when null, so later
                // value changes come back through onFieldChange as local id 0.
                updateLiveDataRegistration(0, viewModelSelectedMember);


                if (viewModelSelectedMember != null) {
                    // read viewModel.selectedMember.getValue()
                    viewModelSelectedMemberGetValue = viewModelSelectedMember.getValue();
                }

                if (viewModelSelectedMemberGetValue != null) {
                    // read viewModel.selectedMember.getValue().getName()
                    viewModelSelectedMemberName = viewModelSelectedMemberGetValue.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This is set only on a full invalidation because mCallback205, built with source id
            // 1, never changes. It reads mViewModel at click time, so it stays valid when the view
            // model is swapped.
            this.buttonCancel.setOnClickListener(mCallback205);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberName, viewModelSelectedMemberName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks that arrive before a view model is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCancelClicked();
        }
    }
}
