/*
 * Shows or hides buttonSlider according to the view model's hasSOS LiveData, and forwards
 * buttonUpdateNow clicks to the view model. setViewModel and changes to hasSOS set bits in
 * mDirtyFlags and request a rebind. executeBindings re-registers observation of hasSOS in slot 0,
 * unboxes its value and sets the slider's visibility. The update button's listener is attached
 * only on a full refresh.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class ForceUpgradeFragmentBindingImpl extends ForceUpgradeFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id alone fill slots 3 to 5. Slots 0 to 2 hold the root layout,
        // buttonUpdateNow and buttonSlider.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewForceUpgrade, 3);
        sViewsWithIds.put(R.id.textViewForceUpgradeTitle, 4);
        sViewsWithIds.put(R.id.textViewForceUpgradeDescription, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ForceUpgradeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForceUpgradeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is used for the hasSOS LiveData.
        super(bindingComponent, root, 1
            , (com.pelderix.juno.util.components.SlidingButton) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.buttonSlider.setTag(null);
        this.buttonUpdateNow.setTag(null);
        // The root ConstraintLayout is kept privately, because the base class exposes no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback129 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x4, so the first pass sets the slider's visibility and attaches
        // mCallback129.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 78 is handled; any other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel ViewModel) {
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
                return onChangeViewModelHasSOS((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasSOS(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSOS, int fieldId) {
        // fieldId 0 means the whole Boolean value changed. Setting 0x1 and returning true
        // schedules a pass that re-reads it.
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
        int viewModelHasSOSViewVisibleViewInvisible = 0;
        boolean viewModelHasSOS = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSOS1 = null;
        com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel viewModel = mViewModel;

        // 0x7 covers a hasSOS change, a new view model or a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.hasSOS
                viewModelHasSOS1 = viewModel.getHasSOS();
            }
            // Moves observation to the current view model's LiveData; null stops observing.
            // Changes reach onChangeViewModelHasSOS only once the binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelHasSOS1);


            // read viewModel.hasSOS.getValue()
            viewModelHasSOS = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSOS1 != null ? viewModelHasSOS1.getValue() : null);
            // Records which branch the value took, but only in the local copy; these bits are not
            // written back to mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelHasSOS) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // slider is visible only while an SOS is present, otherwise invisible
            viewModelHasSOSViewVisibleViewInvisible = ((viewModelHasSOS) ? (0) : (4));
        }
        // Example: hasSOS set to true gives 0x1, so this block runs with visibility 0
        // (View.VISIBLE). False, or a null view model, LiveData or value, unboxes to false and
        // gives 4 (View.INVISIBLE), and the slider keeps its space in the layout.
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonSlider.setVisibility(viewModelHasSOSViewVisibleViewInvisible);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, because the callback object never changes.
            this.buttonUpdateNow.setOnClickListener(mCallback129);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel viewModel = mViewModel;



        // The view model is read at click time; with none set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onUpdateNowClicked();
        }
    }
    // Listeners
    private android.view.View.OnClickListener mCallback129;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasSOS
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasSOS.getValue() is false
        flag 4 (0x10L): viewModel.hasSOS.getValue() is true
    flag mapping end*/
}
