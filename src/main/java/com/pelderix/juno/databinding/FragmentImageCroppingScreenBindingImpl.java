/*
 * Binds the image cropping layout to its view model by watching the model's imageForCropping
 * LiveData and passing its Uri to setImageForCropping on the CropImageView. Bit 0x1 means the
 * LiveData value changed, 0x2 that the view model was replaced and 0x4 a full invalidation. Any of
 * them (mask 0x7) makes executeBindings read the value again and reapply the image. Each pass
 * re-registers slot 0 on the current LiveData, so the observer moves to the new model's LiveData
 * when the model changes.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentImageCroppingScreenBindingImpl extends FragmentImageCroppingScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Only the toolbar is mapped by id, to slot 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImageCroppingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root ConstraintLayout, 1 the crop view and 2 the
        // toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentImageCroppingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (0) is reserved for observing the imageForCropping LiveData.
        super(bindingComponent, root, 1
            , (com.isseiaoki.simplecropview.CropImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.cropImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which falls inside the 0x7 mask, so the next pass
                // reapplies the image.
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
            setViewModel((com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x7 is nonzero, so replacing the model triggers a new LiveData registration
            // and a fresh read of the Uri.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; its LiveData is cast back to the Uri type.
                return onChangeViewModelImageForCropping((androidx.lifecycle.MutableLiveData<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageForCropping(androidx.lifecycle.MutableLiveData<android.net.Uri> ViewModelImageForCropping, int fieldId) {
        // Any field id other than 0 returns false and leaves the binding clean.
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
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<android.net.Uri> viewModelImageForCropping = null;
        android.net.Uri viewModelImageForCroppingGetValue = null;

        // Example: the LiveData emits a new Uri, onFieldChange sets 0x1, 0x1 & 0x7 is nonzero, and
        // this block reads the new value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageForCropping
                    viewModelImageForCropping = viewModel.getImageForCropping();
                }
            // Registering null, when there is no model or no LiveData, drops the earlier observer;
            // otherwise slot 0 now observes this LiveData, and its changes arrive at onFieldChange
            // with id 0.
            updateLiveDataRegistration(0, viewModelImageForCropping);


            if (viewModelImageForCropping != null) {
                // read viewModel.imageForCropping.getValue()
                viewModelImageForCroppingGetValue = viewModelImageForCropping.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model, no LiveData or no value yet.
            com.pelderix.juno.util.BindingAdaptersKt.setImageForCropping(this.cropImageView, viewModelImageForCroppingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageForCropping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
