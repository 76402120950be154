/*
 * Binds the web view layout to FragmentWebViewViewModel, keeping one inner container visible only
 * while the view model's pageLoadingState is not true. Changes arrive through setViewModel and
 * through the LiveData observed in slot 0, and each sets a bit in mDirtyFlags. executeBindings
 * later takes and clears those bits under the same lock before re-reading the state. Bit 0x4 marks
 * a full refresh, set by invalidateAll from the constructor, so the first pass runs even without a
 * view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentWebViewBindingImpl extends FragmentWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots; slots 0 and 1 hold the two containers, which are
        // found through their tags instead and have those tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.progressBar1, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings-array size, one slot for each view numbered 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by updateLiveDataRegistration for pageLoadingState.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone passes every 0x7 test in
                // executeBindings.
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
            setViewModel((com.pelderix.juno.features.webView.ui.viewModel.FragmentWebViewViewModel) variable);
        }
        else {
            // Any other id returns false so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.webView.ui.viewModel.FragmentWebViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read pageLoadingState from the new view model and move
            // the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field; any other id returns false, which leaves the
            // flags unchanged.
            case 0 :
                return onChangeViewModelPageLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPageLoadingState, int fieldId) {
        // 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true lets the base class schedule a rebind for this change.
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
            // Taking and clearing the flags together means a change arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelPageLoadingStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPageLoadingState = null;
        int viewModelPageLoadingStateViewGONEViewVISIBLE = 0;
        com.pelderix.juno.features.webView.ui.viewModel.FragmentWebViewViewModel viewModel = mViewModel;
        boolean viewModelPageLoadingStateGetValueBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageLoadingState
                    viewModelPageLoadingState = viewModel.getPageLoadingState();
                }
                // Passing null here unregisters the previous LiveData, so replacing or clearing
                // the view model does not leave the old observer attached.
                updateLiveDataRegistration(0, viewModelPageLoadingState);


                if (viewModelPageLoadingState != null) {
                    // read viewModel.pageLoadingState.getValue()
                    viewModelPageLoadingStateGetValue = viewModelPageLoadingState.getValue();
                }


                // read safeUnbox(viewModel.pageLoadingState.getValue())
                viewModelPageLoadingStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageLoadingStateGetValue);
            // Bits 0x10 and 0x8 are set only in the local copy to record which visibility was
            // chosen; mDirtyFlags is not changed.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPageLoadingStateGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(viewModel.pageLoadingState.getValue()) ? View.GONE : View.VISIBLE
                viewModelPageLoadingStateViewGONEViewVISIBLE = ((viewModelPageLoadingStateGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a value of true gives GONE on mboundView1, while false, null or no view model
        // gives VISIBLE, since safeUnbox turns null into false.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelPageLoadingStateViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageLoadingState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): android.view.View.VISIBLE
        flag 4 (0x10L): android.view.View.GONE
    flag mapping end*/
}
