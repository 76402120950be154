/*
 * Binds the video connection test screen to a VideoTestConnectionViewModel. The mute button's icon
 * and label follow the isAudioEnabled LiveData, the reconnecting progress bar's visibility follows
 * isProgressBarVisible, and the connect button forwards clicks to onDisconnectClicked. LiveData
 * callbacks and setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings
 * reads and clears those bits under the lock, re-reads only the LiveData whose bits are set and
 * writes the results into the views, with null models or values unboxing to false.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class VideoTestConnectionFragmentBindingImpl extends VideoTestConnectionFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Views with ids but no binding expressions sit in slots 5 to 9 of the ten-slot bindings
        // array; slots 0 to 4 hold the root and the four bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailVideoView, 5);
        sViewsWithIds.put(R.id.primaryVideoView, 6);
        sViewsWithIds.put(R.id.switchCameraActionFab, 7);
        sViewsWithIds.put(R.id.switchCameraLabel, 8);
        sViewsWithIds.put(R.id.connectLabel, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The only click listener; its source id 1 is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackDisconnect;

    /**
     * Bit 0x1 means isAudioEnabled changed, 0x2 isProgressBarVisible changed, 0x4 the view model
     * was replaced and 0x8 a full invalidation. The constructor's invalidateAll replaces the
     * all-ones start value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoTestConnectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoTestConnectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for isAudioEnabled and slot 1 for
        // isProgressBarVisible, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.twilio.video.VideoView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.twilio.video.VideoView) bindings[5]
            );
        this.connectActionFab.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.muteActionFab.setTag(null);
        this.muteActionLabel.setTag(null);
        this.reconnectingProgressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackDisconnect = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x8 alone selects every binding block in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Only id 78 is accepted and routed to setViewModel; any other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.developerMenu.VideoTestConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.developerMenu.VideoTestConnectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model makes the next pass re-read both LiveData values, but the click
            // listener is re-attached only on a full invalidation.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAudioEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsProgressBarVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAudioEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAudioEnabled, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProgressBarVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProgressBarVisible, int fieldId) {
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
        // Snapshot and clear under the lock, so changes made during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsAudioEnabledAndroidDatabindingViewDataBindingSafeUnboxViewModelIsAudioEnabledGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsProgressBarVisible = null;
        android.graphics.drawable.Drawable muteActionFabViewModelIsAudioEnabledAndroidContentContextGetDrawableViewModelIsAudioEnabledR_drawable_active_mic_muteActionFabAndroidContentContextGetDrawableViewModelIsAudioEnabledR_drawable_inactive_mic = null;
        int viewModelIsProgressBarVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean viewModelIsProgressBarVisibleAndroidDatabindingViewDataBindingSafeUnboxViewModelIsProgressBarVisibleGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAudioEnabled = null;
        java.lang.String muteActionLabelAndroidContentResourcesGetStringViewModelIsAudioEnabledR_string_mute_muteActionLabelAndroidContentResourcesGetStringViewModelIsAudioEnabledR_string_unmute = null;
        com.pelderix.juno.features.developerMenu.VideoTestConnectionViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsAudioEnabledGet = null;
        java.lang.Boolean viewModelIsProgressBarVisibleGet = null;

        // 0xf is any of the four tracked bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers audio changed, view model replaced or full invalidation. Example: a
            // progress-only change gives 0x2; 0x2 & 0xd is 0, so the audio values are not re-read,
            // while 0x2 & 0xe is non-zero, so visibility is.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAudioEnabled()
                        viewModelIsAudioEnabled = viewModel.isAudioEnabled();
                    }
                    // Re-registering on each pass makes the observer follow a swapped LiveData; a
                    // null argument drops the observer for slot 0.
                    updateLiveDataRegistration(0, viewModelIsAudioEnabled);


                    if (viewModelIsAudioEnabled != null) {
                        // read viewModel.isAudioEnabled().getValue()
                        viewModelIsAudioEnabledGet = viewModelIsAudioEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAudioEnabled().getValue())
                    viewModelIsAudioEnabledAndroidDatabindingViewDataBindingSafeUnboxViewModelIsAudioEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAudioEnabledGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsAudioEnabledAndroidDatabindingViewDataBindingSafeUnboxViewModelIsAudioEnabledGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                    // read viewModelIsAudioEnabled ? R.string.mute : R.string.unmute
                    muteActionLabelAndroidContentResourcesGetStringViewModelIsAudioEnabledR_string_mute_muteActionLabelAndroidContentResourcesGetStringViewModelIsAudioEnabledR_string_unmute = muteActionLabel.getResources().getString(viewModelIsAudioEnabledAndroidDatabindingViewDataBindingSafeUnboxViewModelIsAudioEnabledGet ? R.string.mute : R.string.unmute);
                    // read AppCompatResources.getDrawable(context, viewModelIsAudioEnabled ? R.drawable.active_mic : R.drawable.inactive_mic)
                    muteActionFabViewModelIsAudioEnabledAndroidContentContextGetDrawableViewModelIsAudioEnabledR_drawable_active_mic_muteActionFabAndroidContentContextGetDrawableViewModelIsAudioEnabledR_drawable_inactive_mic = androidx.appcompat.content.res.AppCompatResources.getDrawable(muteActionFab.getContext(), viewModelIsAudioEnabledAndroidDatabindingViewDataBindingSafeUnboxViewModelIsAudioEnabledGet ? R.drawable.active_mic : R.drawable.inactive_mic);
            }
            // 0xe covers progress bar changed, view model replaced or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isProgressBarVisible()
                        viewModelIsProgressBarVisible = viewModel.isProgressBarVisible();
                    }
                    // Same registration rule as slot 0, applied to the progress bar LiveData in
                    // slot 1.
                    updateLiveDataRegistration(1, viewModelIsProgressBarVisible);


                    if (viewModelIsProgressBarVisible != null) {
                        // read viewModel.isProgressBarVisible().getValue()
                        viewModelIsProgressBarVisibleGet = viewModelIsProgressBarVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProgressBarVisible().getValue())
                    viewModelIsProgressBarVisibleAndroidDatabindingViewDataBindingSafeUnboxViewModelIsProgressBarVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProgressBarVisibleGet);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsProgressBarVisibleAndroidDatabindingViewDataBindingSafeUnboxViewModelIsProgressBarVisibleGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProgressBarVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsProgressBarVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelIsProgressBarVisibleAndroidDatabindingViewDataBindingSafeUnboxViewModelIsProgressBarVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener does not depend on the view model's values, so it is set only on a full
            // invalidation.
            this.connectActionFab.setOnClickListener(mCallbackDisconnect);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isAudioEnabled holding true yields the active_mic drawable and the mute
            // string; false or null yields inactive_mic and unmute.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.muteActionFab, muteActionFabViewModelIsAudioEnabledAndroidContentContextGetDrawableViewModelIsAudioEnabledR_drawable_active_mic_muteActionFabAndroidContentContextGetDrawableViewModelIsAudioEnabledR_drawable_inactive_mic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteActionLabel, muteActionLabelAndroidContentResourcesGetStringViewModelIsAudioEnabledR_string_mute_muteActionLabelAndroidContentResourcesGetStringViewModelIsAudioEnabledR_string_unmute);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // GONE rather than INVISIBLE, so a hidden bar takes no layout space; a null value also
            // hides it.
            this.reconnectingProgressBar.setVisibility(viewModelIsProgressBarVisibleAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.developerMenu.VideoTestConnectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives with no view model set is dropped.
        switch(sourceId) {
            case 1: {
                // viewModel

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDisconnectClicked();
                }
                break;
            }
        }
    }
}
