/*
 * Binds a loading screen's views to a FragmentProfileLoadingViewModel. The progress bar's
 * visibility follows the animationInProgress LiveData, the profile image follows the
 * profilePicture LiveData, and the name text follows the view model's name. Each change is
 * recorded as a bit OR-ed into mDirtyFlags, by setViewModel, invalidateAll or a LiveData observer
 * routed through onFieldChange, and each of these asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose mask overlaps them. Views
 * are resolved from the inflated root once, in the constructor.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Concrete binding that receives its view fields from the base class constructor and owns the
 * dirty-flag state and the rebind logic for the three bound views.
 */
public class FragmentProfileLoadingBindingImpl extends FragmentProfileLoadingBinding  {

    /**
     * There are no included layouts, so sIncludes stays null and mapBindings only resolves tagged
     * views and the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to slots 4 and 5 of the bindings array; these views are found by id
        // rather than by tag, and the constructor hands those two slots to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textView9, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root into a six-slot array (slots 0 to 5), which the private
     * constructor then casts into typed view fields.
     */
    public FragmentProfileLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProfileLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is animationInProgress and id 1 is
        // profilePicture, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag of each view taken from the bindings array once it has been mapped.
        this.imageViewProfilePictureS.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.textViewName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full bind; without it none of the three views would be set until some
        // value changed.
        invalidateAll();
    }

    /**
     * Assigning 0x8 instead of OR-ing it is enough because 0x8 lies inside every mask
     * executeBindings tests (0xe, 0xc, 0xd), so all three views are refreshed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change being recorded and
     * executeBindings clearing mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 78 is accepted and routed to setViewModel; any other id leaves the binding
     * untouched and returns false so the caller can tell it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.profile.ui.viewModel.FragmentProfileLoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets 0x4, which lies in all three masks, so every view is re-read
     * from the new model; a null model leaves the progress bar GONE and passes null for both the
     * image and the text.
     */
    public void setViewModel(@Nullable com.pelderix.juno.features.profile.ui.viewModel.FragmentProfileLoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners of this binding about the change under the same id 78
        // before the rebind is scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId says which one, as registered in
     * executeBindings, and a true return means a dirty bit was set and a rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnimationInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProfilePicture((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        // Unknown local field ids set nothing and request no rebind.
        return false;
    }
    private boolean onChangeViewModelAnimationInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAnimationInProgress, int fieldId) {
        // Only fieldId 0 marks the source dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePicture(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelProfilePicture, int fieldId) {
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
        // Snapshot and clear the flags in one locked step, so a change that lands while views are
        // being updated sets a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAnimationInProgressViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelProfilePictureGetValue = null;
        java.lang.Boolean viewModelAnimationInProgressGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue = false;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelProfilePicture = null;
        java.lang.String viewModelName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAnimationInProgress = null;
        // Read once into a local so the whole pass works on the same view model even if
        // setViewModel runs at the same time.
        com.pelderix.juno.features.profile.ui.viewModel.FragmentProfileLoadingViewModel viewModel = mViewModel;

        // 0xf covers every source bit; when none is set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xe = profilePicture (0x2), viewModel (0x4) or invalidateAll (0x8); an
            // animationInProgress change alone (0x1) skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profilePicture
                        viewModelProfilePicture = viewModel.getProfilePicture();
                    }
                    // Points observer slot 1 at the current profilePicture LiveData, so a new view
                    // model's LiveData is watched in place of the old one; a null value leaves the
                    // slot without a source.
                    updateLiveDataRegistration(1, viewModelProfilePicture);


                    if (viewModelProfilePicture != null) {
                        // read viewModel.profilePicture.getValue()
                        viewModelProfilePictureGetValue = viewModelProfilePicture.getValue();
                    }
            }
            // The name is a plain value, not LiveData, so only a new view model or invalidateAll
            // (mask 0xc) re-read it; a name change inside the same model is not shown until one of
            // those bits is set.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            // Mask 0xd: animationInProgress, viewModel or invalidateAll. Example: the LiveData
            // posts true, onFieldChange sets 0x1, and only this block and the progress bar update
            // run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationInProgress
                        viewModelAnimationInProgress = viewModel.getAnimationInProgress();
                    }
                    // Keeps observer slot 0 on the current animationInProgress LiveData.
                    updateLiveDataRegistration(0, viewModelAnimationInProgress);


                    if (viewModelAnimationInProgress != null) {
                        // read viewModel.animationInProgress.getValue()
                        viewModelAnimationInProgressGetValue = viewModelAnimationInProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnimationInProgressGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelAnimationInProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // A null LiveData or a null value unboxes to false, so the progress bar is GONE unless
            // the value is exactly true.
            this.progressBar.setVisibility(viewModelAnimationInProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The picture is applied through the project's updateImage binding adapter, which also
            // receives null when there is no model or no picture.
            com.pelderix.juno.util.BindingAdaptersKt.updateImage(this.imageViewProfilePictureS, viewModelProfilePictureGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.animationInProgress
        flag 1 (0x2L): viewModel.profilePicture
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) is false
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) is true
    flag mapping end*/
}
