/*
 * Binds the permissions layout to a VideoPermissionsViewModel. The view model's two LiveData
 * booleans, for microphone and camera permission, each pick a checkmark or error-mark drawable for
 * an end icon, and two click listeners send button taps to the view model. setViewModel and
 * LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under lock and updates only the views whose bits are set. The
 * included warning card binding is invalidated, given the lifecycle owner, and executed together
 * with this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class VideoPermissionsFragmentBindingImpl extends VideoPermissionsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 matches the 15-slot array that mapBindings fills; slot 0, the root, includes
        // the information_red_card layout, and its binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"information_red_card"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.information_red_card});
        // These views have no binding expressions, so mapBindings finds them by id and puts them
        // in slots 6 to 14, the slots the private constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewTitle, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.cameraPermission, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewCamera, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewCamera, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.dividerCamera, 10);
        sViewsWithIds.put(com.pelderix.juno.R.id.microphonePermission, 11);
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewMicrophone, 12);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewMicrophone, 13);
        sViewsWithIds.put(com.pelderix.juno.R.id.dividerMicrophone, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created with source id 2 and attached to buttonOpenSettings, so its taps reach case 2 of
     * _internalCallbackOnClick; mCallback145 uses id 1 for buttonClose.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;

    /**
     * mapBindings walks the view tree under root once and fills a 15-element array using the two
     * static tables, then the private constructor takes views from that array by index.
     */
    public VideoPermissionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VideoPermissionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, the slots that onFieldChange handles: 0
        // for the card, 1 for the microphone LiveData and 2 for the camera LiveData. Each array
        // index must match the static tables; for example, index 5 is the included card and index
        // 7 is the camera row.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.pelderix.juno.databinding.InformationRedCardBinding) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // Views matched by their binding tags have those tags cleared after mapping, so later
        // lookups on the tree do not find them again.
        this.buttonClose.setTag(null);
        this.buttonOpenSettings.setTag(null);
        // Registers the included card as a child binding, which lets its changes arrive at
        // onFieldChange as local field 0.
        setContainedBinding(this.containerWarningNote);
        this.imageViewCameraEnd.setTag(null);
        this.imageViewMicrophoneEnd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback146 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback145 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, with 0x10 (flag 4). That bit is also in the
                // masks 0x1a and 0x1c, so a full invalidate recomputes both icons as well as the
                // listeners and card text; for example, 0x10 & 0x1a = 0x10, which is nonzero.
                mDirtyFlags = 0x10L;
        }
        // The child card is invalidated too, so a full rebind also refreshes its text.
        containerWarningNote.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either its own flags or the child card still need work.
        if (containerWarningNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is accepted here; any other id returns false and leaves this binding
        // unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel ViewModel) {
        // Bit 0x8 is part of both 0x1a and 0x1c, so a new view model re-reads both LiveData values
        // and moves both observer registrations to the new objects; the listeners and card text,
        // which are guarded by 0x10 only, are left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle as
        // this binding.
        containerWarningNote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the changed object was registered under, and these cases must
        // match updateLiveDataRegistration(1, …) and (2, …) in executeBindings; an unknown slot
        // returns false and no rebind happens.
        switch (localFieldId) {
            case 0 :
                return onChangeContainerWarningNote((com.pelderix.juno.databinding.InformationRedCardBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsRecordAudioPermissionGranted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCameraPermissionGranted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerWarningNote(com.pelderix.juno.databinding.InformationRedCardBinding ContainerWarningNote, int fieldId) {
        // fieldId 0 means the whole observed object changed, and only that marks the icon dirty;
        // any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecordAudioPermissionGranted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRecordAudioPermissionGranted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCameraPermissionGranted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCameraPermissionGranted, int fieldId) {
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
        // The flags are copied and cleared inside the lock, so a change that arrives while views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsRecordAudioPermissionGranted = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRecordAudioPermissionGranted1 = null;
        android.content.Context imageViewMicrophoneEndContext = null;
        android.graphics.drawable.Drawable imageViewMicrophoneEndAndroidAppCompatResourcesGetDrawableImageViewMicrophoneEndContextIcCheckmarkSmallImageViewMicrophoneEndAndroidAppCompatResourcesGetDrawableImageViewMicrophoneEndContextIcErrorMarkSmall = null;
        boolean viewModelIsCameraPermissionGrantedJavaLangBooleanFalseViewModelIsCameraPermissionGranted = false;
        java.lang.Boolean viewModelIsCameraPermissionGranted = null;
        android.graphics.drawable.Drawable imageViewCameraEndAndroidAppCompatResourcesGetDrawableImageViewCameraEndContextIcCheckmarkSmallImageViewCameraEndAndroidAppCompatResourcesGetDrawableImageViewCameraEndContextIcErrorMarkSmall = null;
        com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCameraPermissionGranted1 = null;
        boolean viewModelIsRecordAudioPermissionGrantedJavaLangBooleanFalseViewModelIsRecordAudioPermissionGranted = false;

        // 0x1e covers flags 1 to 4; a change to the card alone (0x1) skips every view-model read.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a is 0x2 | 0x8 | 0x10: a change to the microphone LiveData, a new view model, or
            // a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRecordAudioPermissionGranted()
                        viewModelIsRecordAudioPermissionGranted1 = viewModel.isRecordAudioPermissionGranted();
                    }
                    // Observes the current LiveData in slot 1, replacing the object observed there
                    // before, so later value changes call back through onFieldChange case 1.
                    updateLiveDataRegistration(1, viewModelIsRecordAudioPermissionGranted1);


                    if (viewModelIsRecordAudioPermissionGranted1 != null) {
                        // read viewModel.isRecordAudioPermissionGranted().getValue()
                        viewModelIsRecordAudioPermissionGranted = viewModelIsRecordAudioPermissionGranted1.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model, a
                    // missing LiveData or a value not yet set all show the error mark.
                    viewModelIsRecordAudioPermissionGrantedJavaLangBooleanFalseViewModelIsRecordAudioPermissionGranted = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRecordAudioPermissionGranted);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsRecordAudioPermissionGrantedJavaLangBooleanFalseViewModelIsRecordAudioPermissionGranted) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // The drawable is loaded through AppCompatResources with the icon's own
                    // context, so it resolves against that view's theme.
                    imageViewMicrophoneEndContext = imageViewMicrophoneEnd.getContext();
                    // read viewModel.isRecordAudioPermissionGranted().getValue() ? @drawable/ic_checkmark_small : @drawable/ic_error_mark_small
                    imageViewMicrophoneEndAndroidAppCompatResourcesGetDrawableImageViewMicrophoneEndContextIcCheckmarkSmallImageViewMicrophoneEndAndroidAppCompatResourcesGetDrawableImageViewMicrophoneEndContextIcErrorMarkSmall = ((viewModelIsRecordAudioPermissionGrantedJavaLangBooleanFalseViewModelIsRecordAudioPermissionGranted) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewMicrophoneEndContext, R.drawable.ic_checkmark_small)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewMicrophoneEndContext, R.drawable.ic_error_mark_small)));
            }

            // 0x1c is 0x4 | 0x8 | 0x10, the camera counterpart of the microphone mask: camera
            // LiveData change, new view model or full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCameraPermissionGranted()
                        viewModelIsCameraPermissionGranted1 = viewModel.isCameraPermissionGranted();
                    }
                    // Registers the camera LiveData in slot 2, matching case 2 in onFieldChange.
                    updateLiveDataRegistration(2, viewModelIsCameraPermissionGranted1);


                    if (viewModelIsCameraPermissionGranted1 != null) {
                        // read viewModel.isCameraPermissionGranted().getValue()
                        viewModelIsCameraPermissionGranted = viewModelIsCameraPermissionGranted1.getValue();
                    }


                    // As with the microphone, a null value unboxes to false and selects
                    // ic_error_mark_small.
                    viewModelIsCameraPermissionGrantedJavaLangBooleanFalseViewModelIsCameraPermissionGranted = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCameraPermissionGranted);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsCameraPermissionGrantedJavaLangBooleanFalseViewModelIsCameraPermissionGranted) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isCameraPermissionGranted().getValue() ? @drawable/ic_checkmark_small : @drawable/ic_error_mark_small
                    imageViewCameraEndAndroidAppCompatResourcesGetDrawableImageViewCameraEndContextIcCheckmarkSmallImageViewCameraEndAndroidAppCompatResourcesGetDrawableImageViewCameraEndContextIcErrorMarkSmall = ((viewModelIsCameraPermissionGrantedJavaLangBooleanFalseViewModelIsCameraPermissionGranted) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewCameraEnd.getContext(), R.drawable.ic_checkmark_small)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewCameraEnd.getContext(), R.drawable.ic_error_mark_small)));
            }
        }
        // This block runs only after invalidateAll, normally the first pass, because setViewModel
        // and the LiveData callbacks never set 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
                this.buttonClose.setOnClickListener(mCallback145);
                this.buttonOpenSettings.setOnClickListener(mCallback146);
                // The card text comes from a string resource, read through the root view's
                // resources.
                this.containerWarningNote.setCardText(getRoot().getResources().getString(R.string.live_video_permissions_info));
        }
        // This uses the same mask under which the drawable was computed, so the value set here
        // always comes from this pass; with flags 0x1 alone, neither icon changes.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewCameraEnd, imageViewCameraEndAndroidAppCompatResourcesGetDrawableImageViewCameraEndContextIcCheckmarkSmallImageViewCameraEndAndroidAppCompatResourcesGetDrawableImageViewCameraEndContextIcErrorMarkSmall);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewMicrophoneEnd, imageViewMicrophoneEndAndroidAppCompatResourcesGetDrawableImageViewMicrophoneEndContextIcCheckmarkSmallImageViewMicrophoneEndAndroidAppCompatResourcesGetDrawableImageViewMicrophoneEndContextIcErrorMarkSmall);
        }
        // The child card's pending bindings run after this binding's own, within the same pass.
        executeBindingsOn(containerWarningNote);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the close
        // button and 2 for the open-settings button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel viewModel = mViewModel;



                // A tap made while no view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoPermissionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // As in case 1, a tap is dropped when no view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onOpenSettingsClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerWarningNote
        flag 1 (0x2L): viewModel.isRecordAudioPermissionGranted()
        flag 2 (0x4L): viewModel.isCameraPermissionGranted()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isRecordAudioPermissionGranted().getValue() ? @drawable/ic_checkmark_small : @drawable/ic_error_mark_small
        flag 6 (0x40L): viewModel.isRecordAudioPermissionGranted().getValue() ? @drawable/ic_checkmark_small : @drawable/ic_error_mark_small
        flag 7 (0x80L): viewModel.isCameraPermissionGranted().getValue() ? @drawable/ic_checkmark_small : @drawable/ic_error_mark_small
        flag 8 (0x100L): viewModel.isCameraPermissionGranted().getValue() ? @drawable/ic_checkmark_small : @drawable/ic_error_mark_small
    flag mapping end*/
}
