/*
 * Shows the title of the view model's current feature row in featureName and forwards goBackButton
 * clicks to the view model. setViewModel and LiveData changes set bits in mDirtyFlags and request
 * a rebind. executeBindings reads the view model, re-registers observation of its featureRow
 * LiveData in slot 0 and sets the title text. When the LiveData value changes, onFieldChange marks
 * 0x1 so the next pass re-reads the title.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FeatureAttributesFragmentBindingImpl extends FeatureAttributesFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id alone go into slots 3 to 6. Slots 0 to 2 hold the root container,
        // featureName and goBackButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_info, 3);
        sViewsWithIds.put(R.id.feature_description, 4);
        sViewsWithIds.put(R.id.currentSelection, 5);
        sViewsWithIds.put(R.id.table, 6);
    }

    public FeatureAttributesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeatureAttributesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, is used for the featureRow LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.container.setTag(null);
        this.featureName.setTag(null);
        this.goBackButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback258 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x4, so the first pass reads the title and attaches mCallback258.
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
        // Only variable id 78 is accepted; any other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeatureRow((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.subscriptions.utils.Row.FeatureRow>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeatureRow(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.subscriptions.utils.Row.FeatureRow> ViewModelFeatureRow, int fieldId) {
        // fieldId 0 means the whole observed value changed. Returning true makes ViewDataBinding
        // schedule a rebind.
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
        java.lang.String viewModelFeatureRowTitle = null;
        com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.subscriptions.utils.Row.FeatureRow> viewModelFeatureRow = null;
        com.pelderix.juno.features.subscriptions.utils.Row.FeatureRow viewModelFeatureRowValue = null;

        // 0x7 covers a featureRow change, a new view model or a full refresh, so any of these
        // re-reads the title.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.featureRow
                viewModelFeatureRow = viewModel.getFeatureRow();
            }
            // Moves observation to the current LiveData and drops the one from any earlier view
            // model; passing null just stops observing. LiveData updates reach onFieldChange only
            // once the binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelFeatureRow);


            if (viewModelFeatureRow != null) {
                // read viewModel.featureRow.getValue()
                viewModelFeatureRowValue = viewModelFeatureRow.getValue();
            }
            // If the view model, its LiveData or its value is null, the title stays null and
            // featureName shows no text.
            if (viewModelFeatureRowValue != null) {
                // read viewModel.featureRow.getValue().getTitle()
                viewModelFeatureRowTitle = viewModelFeatureRowValue.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.featureName, viewModelFeatureRowTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: a featureRow update leaves dirtyFlags at 0x1. The title block runs, but the
            // listener is not attached again.
            this.goBackButton.setOnClickListener(mCallback258);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.subscriptions.ui.viewModel.FeatureAttributesViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // mViewModel is read at click time, so the most recently set view model handles the
            // click; with none set, the click does nothing.
            viewModel.onGoBackClicked();
        }
    }
    // Listeners
    private android.view.View.OnClickListener mCallback258;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.featureRow
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
