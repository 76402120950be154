/*
 * Binds the check-in layout to a CheckInViewModel: the title shows the current group's name, the
 * included name input is two-way bound to checkInName, and the two buttons forward clicks. The
 * bitmap mDirtyFlags (mapped in the comment at the end) records what changed; onFieldChange sets
 * bits when a registered LiveData or the included binding reports a change. executeBindings
 * snapshots and clears those bits, reads only the values that depend on them, updates the views,
 * and then runs the included binding. Text typed into the input travels the other way, through the
 * inverse listener, into the checkInName MutableLiveData.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class CheckInFragmentBindingImpl extends CheckInFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has nine slots; setIncludes(1, ...) states that the view in slot 1 (the
        // ConstraintLayout) holds the edit_text_layout include, whose binding goes into slot 5 and
        // is cast to EditTextLayoutBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"edit_text_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.edit_text_layout});
        // These views carry ids but no expressions, so they only fill slots 6 to 8 for the
        // superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 6);
        sViewsWithIds.put(R.id.group_icon, 7);
        sViewsWithIds.put(R.id.check_in_description, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback255;
    @Nullable
    private final android.view.View.OnClickListener mCallback254;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mOldEventInputText966349363;private androidx.databinding.ViewDataBinding.PropertyChangedInverseListener inputCheckInNameinputText = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Inverse of inputCheckInName.inputText
            //         is viewModel.checkInName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = inputCheckInName.getInputText();
            // localize variables for thread safety
            com.pelderix.juno.features.groups.viewModel.CheckInViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkInName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCheckInName1 = null;
            // viewModel.checkInName != null
            boolean viewModelCheckInNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The LiveData is fetched on every change rather than cached, so a view model that
                // swaps its checkInName instance still receives the text.
                viewModelCheckInName1 = viewModel.getCheckInName();

                viewModelCheckInNameJavaLangObjectNull = (viewModelCheckInName1) != (null);
                if (viewModelCheckInNameJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread. Once slot 2 is
                    // registered, this write comes back as local field 2, sets 0x4, and makes the
                    // next executeBindings push the same text into setInputText.
                    viewModelCheckInName1.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // status bit map
    private long mDirtyFlags = -1L;

    public CheckInFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CheckInFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the ids handled in onFieldChange: 0 for the included
        // binding, 1 for currentGroup and 2 for checkInName.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.pelderix.juno.databinding.EditTextLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.cancelButton.setTag(null);
        this.checkInButton.setTag(null);
        this.checkInTitle.setTag(null);
        // Marks inputCheckInName as contained in this binding, so the two bindings share one
        // rebind cycle.
        setContainedBinding(this.inputCheckInName);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback255 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback254 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and each mask in executeBindings (0x1e, 0x1a, 0x1c) includes it,
                // so a full invalidation also recomputes the title and the input text; the
                // included binding is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        inputCheckInName.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending while the included binding has work, even when this binding's
        // own flags are clear.
        if (inputCheckInName.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.CheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.CheckInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in both 0x1a and 0x1c, so a new view model makes the title and the input
            // text re-read, and re-register, its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its own LiveData with the same lifecycle
        // owner as this one.
        this.inputCheckInName.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed at registration time, for example
        // updateLiveDataRegistration(1, ...) for currentGroup; an unknown slot returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInputCheckInName((com.pelderix.juno.databinding.EditTextLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentGroup((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup>) object, fieldId);
            case 2 :
                return onChangeViewModelCheckInName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputCheckInName(com.pelderix.juno.databinding.EditTextLayoutBinding InputCheckInName, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the binding dirty; any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentGroup(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup> ViewModelCurrentGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckInName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCheckInName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.pelderix.juno.features.groups.viewModel.CheckInViewModel viewModel = mViewModel;
        java.lang.String checkInTitleText = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.AppGroup> viewModelCurrentGroup = null;
        com.pelderix.juno.services.mapService.AppGroup viewModelCurrentGroupGetValue = null;
        java.lang.String viewModelCurrentGroupName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCheckInName = null;
        java.lang.String viewModelCheckInNameGetValue = null;

        // 0x1e covers flags 1 to 4. If only 0x1 (the included binding) changed, no view model
        // value is read, and the pass just reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a is 0x2 + 0x8 + 0x10: the title changes with currentGroup, with the view model,
            // or on full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentGroup
                    viewModelCurrentGroup = viewModel.getCurrentGroup();
                }
                // Registers slot 1 even when the LiveData is null, which replaces the observer on
                // any previous instance, so swapping view models stops updates from the old group
                // LiveData.
                updateLiveDataRegistration(1, viewModelCurrentGroup);
                if (viewModelCurrentGroup != null) {
                    viewModelCurrentGroupGetValue = viewModelCurrentGroup.getValue();
                }
                if (viewModelCurrentGroupGetValue != null) {
                    viewModelCurrentGroupName = viewModelCurrentGroupGetValue.getName();
                }
                // When the view model, the LiveData or its value is null, a null name is still
                // passed as the format argument, so the title is always set.
                checkInTitleText = checkInTitle.getResources().getString(R.string.check_in_title, viewModelCurrentGroupName);
            }
            // 0x1c is 0x4 + 0x8 + 0x10: the input text changes with checkInName, with the view
            // model, or on full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkInName
                    viewModelCheckInName = viewModel.getCheckInName();
                }
                updateLiveDataRegistration(2, viewModelCheckInName);
                if (viewModelCheckInName != null) {
                    // read viewModel.checkInName.getValue()
                    viewModelCheckInNameGetValue = viewModelCheckInName.getValue();
                }
            }
        }
        // one-time setup of the listeners and the name input
        if ((dirtyFlags & 0x10L) != 0) {
            this.cancelButton.setOnClickListener(mCallback255);
            this.checkInButton.setOnClickListener(mCallback254);
            this.inputCheckInName.setCaptionVisibility(android.view.View.GONE);
            this.inputCheckInName.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
            this.inputCheckInName.setEnableEditText(true);
            this.inputCheckInName.setHint(getRoot().getResources().getString(R.string.check_in_input_hint));
            // Installs the inverse listener, passing the previous one so the old listener can be
            // replaced.
            androidx.databinding.ViewDataBinding.setBindingInverseListener(this.inputCheckInName, mOldEventInputText966349363, inputCheckInNameinputText);
            this.inputCheckInName.setInputType(8289);
            // Caps the input at 255 characters.
            this.inputCheckInName.setMaxLength(255);
            this.inputCheckInName.setTitle(getRoot().getResources().getString(R.string.check_in_input_title));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkInTitle, checkInTitleText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Receives null when there is no view model or no checkInName, which clears the input.
            this.inputCheckInName.setInputText(viewModelCheckInNameGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Recorded only after installation, so the next install sees this listener as the old
            // one.
            mOldEventInputText966349363 = inputCheckInNameinputText;
        }
        // Runs last, so the included binding applies the setters called above in this same pass.
        executeBindingsOn(inputCheckInName);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.groups.viewModel.CheckInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading mViewModel into a local variable makes the null check and the call use the same
        // object; a null view model or an unknown source id ignores the click.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.onCheckInClicked();
                    break;
                }
                case 2: {
                    viewModel.onCancelClicked();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): inputCheckInName
        flag 1 (0x2L): viewModel.currentGroup
        flag 2 (0x4L): viewModel.checkInName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
