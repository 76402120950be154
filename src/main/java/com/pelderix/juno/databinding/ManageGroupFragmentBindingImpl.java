/*
 * Binds the manage-group layout to a ManageGroupViewModel: the title shows the name of the model's
 * currentGroup value and the cancel button forwards clicks to onCancelClicked. setViewModel and
 * currentGroup changes only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits, updates the title, and attaches the click listener on a full
 * rebind. currentGroup is the one observed field, local field 0.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class ManageGroupFragmentBindingImpl extends ManageGroupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tab image and the recycler view are located by id into slots 3 and 4; this layout
        // has no includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 3);
        sViewsWithIds.put(R.id.recycler_view_mage_group, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackCancel;

    public ManageGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: 0 root ConstraintLayout, 1 title, 2 cancel button, 3
        // tab, 4 recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ManageGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, the currentGroup LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.buttonCancel.setTag(null);
        this.mangeGroupTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCancel = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it also matches mask 0x7, so both the listener and
                // the title are set.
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
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7, so the title is re-read from the new model; the click
            // listener is not reattached, as it reads mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentGroup((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentGroup(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup> ViewModelCurrentGroup, int fieldId) {
        // Sets bit 0x1 when currentGroup emits (fieldId 0); other field ids return false.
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
        // Flags are taken and cleared in one locked step. For example, a new group gives 0x1: 0x1
        // & 0x7 is nonzero, so the title updates, while 0x1 & 0x4 is zero, so the listener is left
        // alone.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentGroupNameValueViewModelCurrentGroupGetValueName = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.AppGroup> viewModelCurrentGroupValue = null;
        com.pelderix.juno.services.mapService.AppGroup viewModelCurrentGroupGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentGroup
                        viewModelCurrentGroupValue = viewModel.getCurrentGroup();
                    }
                    // Re-registering local field 0 moves observation to the current model's
                    // LiveData, or drops it when none is available.
                    updateLiveDataRegistration(0, viewModelCurrentGroupValue);


                    if (viewModelCurrentGroupValue != null) {
                        // read viewModel.currentGroup.getValue()
                        viewModelCurrentGroupGetValue = viewModelCurrentGroupValue.getValue();
                    }


                    // The title stays null when the model, the LiveData or the group is null, and
                    // setText then receives that null.
                    if (viewModelCurrentGroupGetValue != null) {
                        // read viewModel.currentGroup.getValue().Name
                        viewModelCurrentGroupNameValueViewModelCurrentGroupGetValueName = viewModelCurrentGroupGetValue.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCancel.setOnClickListener(mCallbackCancel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mangeGroupTitle, viewModelCurrentGroupNameValueViewModelCurrentGroupGetValueName);
        }
    }
    /**
     * The single listener is the only caller, so sourceId is not checked; a click with no model
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCancelClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentGroup
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
