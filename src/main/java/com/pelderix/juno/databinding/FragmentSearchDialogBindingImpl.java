/*
 * Binds the search dialog layout to a VehicleSetupViewModel. It wires two buttons to the view
 * model's cancel and OK handlers, and enables and colors the OK button from the view model's
 * enableOkButton LiveData. It also pushes the view model's search content title, hint and input
 * type into the included component_edit_text_layout binding. Setters and change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, updates only the views whose bits are set, and then runs the included binding.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentSearchDialogBindingImpl extends FragmentSearchDialogBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots are mapped: 0 is the root ConstraintLayout, 1 and 2 are the cancel and
        // OK buttons, 3 is the included edit-text layout, 4 is the RecyclerView and 5 is the
        // button container.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits under slot 0, the root, and its binding object is stored at index 3 of
        // the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"component_edit_text_layout"},
            new int[] {3},
            new int[] {R.layout.component_edit_text_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no bindings of their own; each value is the view's index in the
        // bindings array.
        sViewsWithIds.put(R.id.recyclerViewSearchContent, 4);
        sViewsWithIds.put(R.id.buttonContainer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;

    public FragmentSearchDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills a 6-element array in the slot
        // order set up by the static block; the private constructor then casts each slot to its
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for componentSearch and 1 for the
        // enableOkButton LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (com.pelderix.juno.databinding.ComponentEditTextLayoutBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Tags on the bound views are cleared once those views have been mapped into fields.
        this.buttonCancel.setTag(null);
        this.buttonOk.setTag(null);
        // Attaches the included binding to this one, so its changes can reach onFieldChange as
        // local field 0.
        setContainedBinding(this.componentSearch);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback162 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // This listener carries source id 2, which _internalCallbackOnClick routes to
        // onDialogOkClicked; id 1 on the line before routes to onDialogCancelClicked. Both
        // listeners are created once here and attached only in executeBindings.
        mCallback163 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Leaves only the 0x8 full-refresh bit set, so the first executeBindings attaches the
        // listeners and reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x8 is matched by every check in executeBindings
                // (0xe, 0xc and 0x8), so one pass refreshes everything.
                mDirtyFlags = 0x8L;
        }
        componentSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The local flags are clear, so the answer depends on whether the included binding still
        // has work.
        if (componentSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 78 is the only one this binding accepts; any other id leaves state untouched
        // and returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both 0xe and 0xc in executeBindings, so the OK button state and the
            // search content are re-read. It does not match 0x8, so the listeners are not
            // reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so LiveData bound inside the included layout is observed with the
        // same lifecycle.
        componentSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included componentSearch binding.
                return onChangeComponentSearch((com.pelderix.juno.databinding.ComponentEditTextLayoutBinding) object, fieldId);
            case 1 :
                // Local field 1 is whatever LiveData executeBindings last registered with
                // updateLiveDataRegistration(1, ...).
                return onChangeViewModelEnableOkButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentSearch(com.pelderix.juno.databinding.ComponentEditTextLayoutBinding ComponentSearch, int fieldId) {
        // Only fieldId 0 sets a dirty bit; any other field id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableOkButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableOkButton, int fieldId) {
        // Bit 0x2 is tested only by the 0xe group in executeBindings, so a new enableOkButton
        // value refreshes the OK button alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A change that arrives while views
        // are being updated therefore sets fresh bits and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableOkButtonGetValue = false;
        int viewModelSearchContentInputType = 0;
        java.lang.Boolean viewModelEnableOkButtonGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableOkButton = null;
        java.lang.String viewModelSearchContentTitle = null;
        java.lang.String viewModelSearchContentHint = null;
        com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel.SearchContent viewModelSearchContent = null;
        int buttonOkViewAndroidColorAdtPrimary_500ViewAndroidColorAdtGrey600 = 0;
        // The view model is read into a local once, so every step below works on the same
        // instance.
        com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel viewModel = mViewModel;

        // 0xe covers the LiveData bit 0x2, the view-model bit 0x4 and the full-refresh bit 0x8.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.enableOkButton
                    viewModelEnableOkButton = viewModel.getEnableOkButton();
                }
                // Runs even when the view model is null; registering null drops any earlier
                // LiveData observer, so a replaced view model stops triggering rebinds.
                updateLiveDataRegistration(1, viewModelEnableOkButton);


                // A null LiveData or a null value leaves viewModelEnableOkButtonGetValue null, and
                // safeUnbox turns that into false. The OK button then ends up disabled with
                // adtGrey_600, while a true value gives an enabled button with adtPrimary_500.
                if (viewModelEnableOkButton != null) {
                    // read viewModel.enableOkButton.getValue()
                    viewModelEnableOkButtonGetValue = viewModelEnableOkButton.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableOkButton.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEnableOkButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableOkButtonGetValue);
        if((dirtyFlags & 0xeL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableOkButtonGetValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableOkButton.getValue()) ? @color/adtPrimary_500 : @color/adtGrey_600
        buttonOkViewAndroidColorAdtPrimary_500ViewAndroidColorAdtGrey600 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEnableOkButtonGetValue) ? (getColorFromResource(buttonOk, R.color.adtPrimary_500)) : (getColorFromResource(buttonOk, R.color.adtGrey_600)));
            }
        // 0xc covers the view-model bit and the full-refresh bit, so the LiveData bit 0x2 alone
        // does not re-read the search content.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchContent
                    viewModelSearchContent = viewModel.getSearchContent();
                }


                // With a null view model or search content, title and hint stay null and input
                // type stays 0, and those defaults are still pushed to componentSearch below.
                if (viewModelSearchContent != null) {
                    // read viewModel.searchContent.title
                    viewModelSearchContentTitle = viewModelSearchContent.getTitle();
                    // read viewModel.searchContent.inputType
                    viewModelSearchContentInputType = viewModelSearchContent.getInputType();
                    // read viewModel.searchContent.hint
                    viewModelSearchContentHint = viewModelSearchContent.getHint();
                }
        }
        // Listeners are attached only on a full refresh because the listener objects are fixed at
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonCancel.setOnClickListener(mCallback162);
            this.buttonOk.setOnClickListener(mCallback163);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Enabled state and text color come from the same unboxed flag in the same pass, so
            // they agree.
            this.buttonOk.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableOkButtonGetValue);
            this.buttonOk.setTextColor(buttonOkViewAndroidColorAdtPrimary_500ViewAndroidColorAdtGrey600);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.componentSearch.setSearchHint(viewModelSearchContentHint);
            this.componentSearch.setSearchInputType(viewModelSearchContentInputType);
            this.componentSearch.setSearchTitle(viewModelSearchContentTitle);
        }
        // Runs the included binding after its search variables were set above, so the new values
        // reach its views in this same pass.
        executeBindingsOn(componentSearch);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is copied to a local and null-checked, so a click while no view
                // model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDialogCancelClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same null guard as the cancel branch; a non-null view model receives
                // onDialogOkClicked.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDialogOkClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
