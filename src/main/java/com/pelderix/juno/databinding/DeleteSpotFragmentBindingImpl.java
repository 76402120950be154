/*
 * Keeps the delete-spot screen in step with its view model. It maps the layout's views into an
 * array and tracks changed inputs as three bits in mDirtyFlags, then pushes updates to the views
 * in executeBindings. Setting the view model sets 0x2, a change in the currentSpot LiveData
 * arrives through onFieldChange and sets 0x1, and invalidateAll sets 0x4, which also attaches the
 * two click listeners. Any set bit rebuilds the title from delete_spot_title and the current
 * spot's name. Clicks return through _internalCallbackOnClick, which forwards to the view model
 * only when one is present.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.services.mapService.AppSpot;

public class DeleteSpotFragmentBindingImpl extends DeleteSpotFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.delete_spot_description, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener with source id 1, set on buttonDeleteSpot; it leads to onDeleteClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback207;
    /**
     * Listener with source id 2, set on buttonCancel; it leads to onCancelClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback208;

    public DeleteSpotFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 slots: 0 is the root ConstraintLayout, 1 the title, 2 the delete
        // button, 3 the cancel button, and 4 and 5 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeleteSpotFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, namely the currentSpot LiveData registered
        // as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.buttonCancel.setTag(null);
        this.buttonDeleteSpot.setTag(null);
        this.deleteSpotTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view after the bound views' tags are cleared.
        setRootTag(root);
        // listeners
        mCallback207 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback208 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x4 and requests the first rebind, which sets
        // the listeners and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 or 0x2 bits. 0x4 alone still passes both
                // 0x7 checks in executeBindings, so every update is redone anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while changes wait for executeBindings, which resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the same id setViewModel passes to notifyPropertyChanged. Any other id is left
        // unhandled and reported as false.
        if (78 == variableId) {
            // The cast throws ClassCastException if variable is some other type; null passes
            // through.
            setViewModel((com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read currentSpot and move the LiveData observer to
            // the new view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the currentSpot LiveData, is observed. Returning true is what leads
        // the base class to request a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentSpot((androidx.lifecycle.MutableLiveData<AppSpot>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentSpot(androidx.lifecycle.MutableLiveData<AppSpot> ViewModelCurrentSpot, int fieldId) {
        // fieldId 0 is a change of the LiveData's value, so bit 0x1 marks the title for
        // recomputing.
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
        // Flags are copied and cleared under the lock. Changes made while the views update then
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<AppSpot> viewModelCurrentSpot = null;
        java.lang.String viewModelCurrentSpotName = null;
        com.pelderix.juno.services.mapService.AppSpot viewModelCurrentSpotGetValue = null;
        com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel viewModel = mViewModel;
        java.lang.String deleteSpotTitleResourcesValue = null;

        // 0x7 covers all three bits. For example, a spot change alone gives 0x1, which rebuilds
        // the title but skips the 0x4 listener step.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentSpot
                    viewModelCurrentSpot = viewModel.getCurrentSpot();
                }
                // Runs even when the LiveData is null, so a null or replaced view model drops the
                // observer on the old LiveData.
                updateLiveDataRegistration(0, viewModelCurrentSpot);


                if (viewModelCurrentSpot != null) {
                    // read viewModel.currentSpot.getValue()
                    viewModelCurrentSpotGetValue = viewModelCurrentSpot.getValue();
                }


                // With no view model, no LiveData or a null spot value, the name stays null and is
                // still passed to getString as the format argument.
                if (viewModelCurrentSpotGetValue != null) {
                    // read viewModel.currentSpot.getValue().name
                    viewModelCurrentSpotName = viewModelCurrentSpotGetValue.getName();
                }


                // read @string/delete_spot_title
                deleteSpotTitleResourcesValue = deleteSpotTitle.getResources().getString(R.string.delete_spot_title, viewModelCurrentSpotName);
        }
        // Only invalidateAll sets 0x4, so listeners are attached once rather than on each view
        // model change. They read mViewModel at click time, so a later view model is still
        // reached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCancel.setOnClickListener(mCallback208);
            this.buttonDeleteSpot.setOnClickListener(mCallback207);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteSpotTitle, deleteSpotTitleResourcesValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 for delete, 2 for
        // cancel.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click before a view model is set, or after it is cleared, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDeleteClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel viewModel = mViewModel;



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
    /* flag mapping
        flag 0 (0x1L): viewModel.currentSpot
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
