/*
 * Binds the profile photo screen to a FragmentProfilePhotoViewModel and sends its clicks back to
 * it. Four observed sources (the header binding and the profilePicture, nextButtonEnable and
 * animationInProgress LiveData) plus setViewModel and invalidateAll set bits in mDirtyFlags, and
 * executeBindings takes those bits and updates only the matching views. While an animation is in
 * progress the progress bar and bar description show, the camera and gallery choices hide, and the
 * continue button dims and stops being clickable. Camera, gallery and continue clicks reach the
 * view model through numbered callbacks, and the header's back and close actions through cached
 * listener objects. The included header binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pelderix.juno.R;

/**
 * Implements the callback Listener interface so the three OnClickListener callbacks can call back
 * into _internalCallbackOnClick with their source id.
 */
public class FragmentProfilePhotoBindingImpl extends FragmentProfilePhotoBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the 13 passed to mapBindings; slot 1 (the ConstraintLayout)
        // contains the header_layout_skip include, whose binding is placed in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"header_layout_skip"},
            new int[] {11},
            new int[] {com.pelderix.juno.R.layout.header_layout_skip});
        sViewsWithIds = new android.util.SparseIntArray();
        // textViewNewUserDescription is located by id into slot 12 rather than by tag.
        sViewsWithIds.put(R.id.textViewNewUserDescription, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Both header listener objects are created lazily in executeBindings and then reused; only the
     * view model they hold is swapped on each pass.
     */
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Click callbacks are created once in the constructor and shared across all binding passes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;

    public FragmentProfilePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots; slot 11 holds the header's binding rather than a view, and
        // the private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProfilePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4: id 0 is the header, 1 profilePicture, 2 nextButtonEnable and 3
        // animationInProgress, the ids onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.pelderix.juno.databinding.HeaderLayoutSkipBinding) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.barDescription.setTag(null);
        this.buttonContinue.setTag(null);
        this.cameraLabel.setTag(null);
        this.galleryLabel.setTag(null);
        // Registers header as a child binding so its changes reach this binding through
        // onChangeHeader and it is rebound along with it.
        setContainedBinding(this.header);
        this.imageViewCameraOnBoarding.setTag(null);
        this.imageViewGallery.setTag(null);
        this.imageViewProfilePictureS.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.textViewName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Source ids are 1 for the camera image, 2 for the gallery image and 3 for the continue
        // button, as wired in executeBindings and handled in _internalCallbackOnClick.
        mCallback97 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback95 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings checks (0x32, 0x38, 0x34, 0x30, 0x20), so
                // the next pass rewrites every view, including the header icon, title and image
                // click listeners that only 0x20 triggers.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately or it would
        // keep stale bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, since it is executed as part of this binding's
        // pass.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is recognised; it routes to setViewModel, and every other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view-model mask (0x32, 0x38, 0x34, 0x30), so a new or null model
            // refreshes all model-driven views but not the header setup that needs 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Forwarded to the header so the LiveData it observes follows the same lifecycle owner as this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer notification by local field id to the handler that sets that source's
        // dirty bit; a true return asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutSkipBinding) object, fieldId);
            case 1 :
                return onChangeViewModelProfilePicture((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelNextButtonEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAnimationInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutSkipBinding Header, int fieldId) {
        // Only fieldId 0 marks the header dirty; other ids return false.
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
    private boolean onChangeViewModelNextButtonEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNextButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAnimationInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock so that changes arriving during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAnimationInProgressViewVISIBLEViewGONE = 0;
        float viewModelAnimationInProgressFloat10F5F = 0;
        int viewModelAnimationInProgressViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelProfilePictureGetValue = null;
        boolean viewModelNextButtonEnable = false;
        java.lang.String viewModelName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue = false;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListenerAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable buttonContinueAndroidDrawableEndRes0x7f08016e = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelProfilePicture = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListenerAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAnimationInProgress = null;
        // A local copy keeps the whole pass on one view model if setViewModel runs at the same
        // time.
        com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNextButtonEnable1 = null;
        java.lang.Boolean viewModelNextButtonEnableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1 = false;
        java.lang.Boolean viewModelAnimationInProgressGetValue = null;

        // 0x3e covers every bit except the header's 0x1; a pass caused only by a header change
        // reads nothing from the view model, and none of the view updates below match, leaving
        // only executeBindingsOn(header).
        if ((dirtyFlags & 0x3eL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profilePicture
                        viewModelProfilePicture = viewModel.getProfilePicture();
                    }
                    // Moves observer slot 1 to the current profilePicture LiveData, or leaves it
                    // without a source when the model or its LiveData is null.
                    updateLiveDataRegistration(1, viewModelProfilePicture);


                    if (viewModelProfilePicture != null) {
                        // read viewModel.profilePicture.getValue()
                        viewModelProfilePictureGetValue = viewModelProfilePicture.getValue();
                    }
            }
            // Mask 0x38: animationInProgress, viewModel or invalidateAll; the four derived values
            // below all come from one unboxed Boolean, where null counts as false.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationInProgress
                        viewModelAnimationInProgress = viewModel.getAnimationInProgress();
                    }
                    // Observer slot 3 follows the current animationInProgress LiveData.
                    updateLiveDataRegistration(3, viewModelAnimationInProgress);


                    if (viewModelAnimationInProgress != null) {
                        // read viewModel.animationInProgress.getValue()
                        viewModelAnimationInProgressGetValue = viewModelAnimationInProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnimationInProgressGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelAnimationInProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) ? 0.5f : 1.0f
                    viewModelAnimationInProgressFloat10F5F = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1) ? (0.5f) : (1.0f));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) ? View.GONE : View.VISIBLE
                    viewModelAnimationInProgressViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue = !androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue1;
            }
            // Mask 0x34: nextButtonEnable, viewModel or invalidateAll. A null LiveData or value
            // unboxes to false, giving the ic_right_disabled end icon and a disabled button.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextButtonEnable
                        viewModelNextButtonEnable1 = viewModel.getNextButtonEnable();
                    }
                    // Observer slot 2 follows the current nextButtonEnable LiveData.
                    updateLiveDataRegistration(2, viewModelNextButtonEnable1);


                    if (viewModelNextButtonEnable1 != null) {
                        // read viewModel.nextButtonEnable.getValue()
                        viewModelNextButtonEnableGetValue = viewModelNextButtonEnable1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextButtonEnable.getValue())
                    viewModelNextButtonEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNextButtonEnableGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelNextButtonEnable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextButtonEnable.getValue()) ? R.drawable.ic_right_enabled : R.drawable.ic_right_disabled
                    buttonContinueAndroidDrawableEndRes0x7f08016e = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContinue.getContext(), viewModelNextButtonEnable ? com.pelderix.juno.R.drawable.ic_right_enabled : com.pelderix.juno.R.drawable.ic_right_disabled);
            }
            // Mask 0x30 (viewModel or invalidateAll): the header listeners and the name are not
            // observable, so they refresh only when the model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x30L) != 0) {


                    // With a null model both listeners and the name stay null; otherwise the
                    // cached listener objects, created on first use, are pointed at the current
                    // model.
                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelOnBackClickedComAdtJunoUtilComponentsButtonListenerAndroidViewViewOnClickListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new com.pelderix.juno.databinding.FragmentProfilePhotoBindingImpl.ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                        // read viewModel::onCloseClicked
                        viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListenerAndroidViewViewOnClickListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new com.pelderix.juno.databinding.FragmentProfilePhotoBindingImpl.ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // Example: animationInProgress true gives VISIBLE for the description and progress
            // bar, GONE for the camera and gallery views, alpha 0.5 and not clickable for
            // continue; false or null gives the reverse with alpha 1.0.
            this.barDescription.setVisibility(viewModelAnimationInProgressViewVISIBLEViewGONE);
            // Continue keeps callback 3 attached, but it is clickable only while no animation
            // runs, using the negated value computed above.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonContinue, mCallback97, androidxDatabindingViewDataBindingSafeUnboxViewModelAnimationInProgressGetValue);
            this.cameraLabel.setVisibility(viewModelAnimationInProgressViewGONEViewVISIBLE);
            this.galleryLabel.setVisibility(viewModelAnimationInProgressViewGONEViewVISIBLE);
            this.imageViewCameraOnBoarding.setVisibility(viewModelAnimationInProgressViewGONEViewVISIBLE);
            this.imageViewGallery.setVisibility(viewModelAnimationInProgressViewGONEViewVISIBLE);
            this.progressBar.setVisibility(viewModelAnimationInProgressViewVISIBLEViewGONE);
            // setAlpha needs API 11, so on older builds the dimming is skipped.
            if(getBuildSdkInt() >= 11) {

                this.buttonContinue.setAlpha(viewModelAnimationInProgressFloat10F5F);
            }
        }
        // Enabled state follows nextButtonEnable, separately from the clickable flag set from
        // animationInProgress, so the button reacts only when both allow it.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonContinueAndroidDrawableEndRes0x7f08016e);
            this.buttonContinue.setEnabled(viewModelNextButtonEnable);
        }
        // Only invalidateAll sets 0x20, so the header icon, title and the camera and gallery click
        // listeners are applied on the first pass and after later invalidations, never on a plain
        // data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.face_id));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.profile_photo));
            this.imageViewCameraOnBoarding.setOnClickListener(mCallback95);
            this.imageViewGallery.setOnClickListener(mCallback96);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Null listeners are passed to the header when there is no view model.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListenerAndroidViewViewOnClickListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, viewModelName);
        }
        // A profilePicture change, a new model or invalidateAll refresh the image through
        // updateImage, which gets null when no picture is set.
        if ((dirtyFlags & 0x32L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.updateImage(this.imageViewProfilePictureS, viewModelProfilePictureGetValue);
        }
        // Runs on every pass, after the header setters above, so the header applies its own
        // pending bindings within the same pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * View model captured by the latest setValue; handleClick calls onBackClicked on it.
         */
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel value) {
            this.value = value;
            // Returns null for a null model so the header receives no listener rather than one
            // holding no model.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl, but handleClick forwards to onCloseClicked.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed when the callbacks were built in the constructor; an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel viewModel = mViewModel;



                // mViewModel is read once into a local so the null check and the call see the same
                // object; with no model the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCameraClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Gallery image click (source 2), with the same null guard as the camera case.
                    viewModel.onGalleryClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Continue button click (source 3); it only arrives while the button is both
                    // enabled and clickable.
                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.profilePicture
        flag 2 (0x4L): viewModel.nextButtonEnable
        flag 3 (0x8L): viewModel.animationInProgress
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextButtonEnable.getValue()) is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nextButtonEnable.getValue()) is true
        flags 8, 10, 12 (0x100L, 0x400L, 0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) is false
        flags 9, 11, 13 (0x200L, 0x800L, 0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationInProgress.getValue()) is true
    flag mapping end*/
}
