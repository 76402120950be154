/*
 * Binds the video-call screen's views to a VideoViewModel. It locates the layout's views once,
 * then keeps their visibilities, colors, drawables, texts and click handlers in step with five
 * LiveData values reached through the view model and its video service. setViewModel,
 * invalidateAll and onFieldChange each set bits in the shared mDirtyFlags field and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock, recomputes
 * only the values whose masks match, and writes them to the views. Clicks on six views arrive
 * through numbered listeners at _internalCallbackOnClick, which forwards them to the view model
 * when one is set.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

/**
 * Implements the click-callback listener interface so that the six listener objects created in the
 * constructor can call back into _internalCallbackOnClick with their own source id.
 */
public class VideoFragmentBindingImpl extends VideoFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Holds no included layouts; it is passed unchanged to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view that has no binding expression to its slot in the bindings array,
     * so mapBindings can place it there for the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout pulls in no included layouts that would need their own bindings.
        sIncludes = null;
        // Slots 25 to 38 sit after the expression-bound views, which use slots 0 to 24; for
        // example R.id.fullVideoView goes to bindings[29], which the constructor passes to the
        // superclass as a VideoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewAgent, 25);
        sViewsWithIds.put(R.id.videoInProgressDescription, 26);
        sViewsWithIds.put(R.id.guideline, 27);
        sViewsWithIds.put(R.id.expandedVideoViewContainer, 28);
        sViewsWithIds.put(R.id.fullVideoView, 29);
        sViewsWithIds.put(R.id.redDot, 30);
        sViewsWithIds.put(R.id.greenBackground, 31);
        sViewsWithIds.put(R.id.greenDot, 32);
        sViewsWithIds.put(R.id.agentImage, 33);
        sViewsWithIds.put(R.id.textViewAgentState, 34);
        sViewsWithIds.put(R.id.thumbnailVideoViewCard, 35);
        sViewsWithIds.put(R.id.thumbnailVideoView, 36);
        sViewsWithIds.put(R.id.switchCameraLabel, 37);
        sViewsWithIds.put(R.id.disconnectLabel, 38);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * These private views carry binding expressions but are handed to no superclass field, so this
     * class keeps them in order to update them in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView12;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView21;
    /**
     * Each listener below is created with a source id that _internalCallbackOnClick switches on:
     * this one uses id 1 and is attached to the recording pill.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback239;
    /**
     * Source id 5, attached to the audio source button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback243;
    /**
     * Source id 6, attached to the end call button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback244;
    /**
     * Source id 3, attached to the mute button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback241;
    /**
     * Source id 4, attached to the switch camera button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback242;
    /**
     * Source id 2, attached to the thumbnail video container through setOnClick, which also sets
     * whether that container is clickable.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback240;

    /**
     * Public entry point: mapBindings walks the inflated view tree once and fills a 39-slot array,
     * which the private constructor then unpacks.
     */
    public VideoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 39 must cover every index used below, which run from 0 to 38; a smaller array
        // would make those array reads fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into typed view fields, creates the click listeners and schedules
     * the first full bind.
     */
    private VideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange; the views follow in the order of the
        // superclass's constructor parameters.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.twilio.video.VideoView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.twilio.video.VideoView) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views by their layout tags; clearing each tag frees the view's
        // tag slot once the view has been located.
        this.agentStateContainer.setTag(null);
        this.audioSourceButton.setTag(null);
        this.audioSourceLabel.setTag(null);
        this.connectionStatus.setTag(null);
        this.container.setTag(null);
        this.controlsContainer.setTag(null);
        this.endCallButton.setTag(null);
        this.expandImage.setTag(null);
        this.imageViewAnimatedMic.setTag(null);
        this.imageViewAnimation.setTag(null);
        this.imageViewMicOff.setTag(null);
        // Views without an id are fetched from their slots here, because the superclass does not
        // hold them.
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.Group) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageButton) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.muteActionLabel.setTag(null);
        this.muteButton.setTag(null);
        this.reconnectingProgressBar.setTag(null);
        this.recordPillContainer.setTag(null);
        this.recyclerViewAudioDevices.setTag(null);
        this.switchCameraButton.setTag(null);
        this.thumbnailVideoContainer.setTag(null);
        this.videoInProgressTitle.setTag(null);
        // Attaches this binding to the root view so that it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback239 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // The listener ids are not in field-name order; the id passed here, not the field name,
        // decides which case of _internalCallbackOnClick runs.
        mCallback243 = new com.pelderix.juno.generated.callback.OnClickListener(this, 5);
        mCallback244 = new com.pelderix.juno.generated.callback.OnClickListener(this, 6);
        mCallback241 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback242 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback240 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Starts the first bind with flag 0x40; the five static click listeners are only attached
        // when that flag is set, so without this call they would never be attached.
        invalidateAll();
    }

    /**
     * Marks everything dirty by assigning flag 6 (0x40) rather than OR-ing it in; this covers all
     * other bits, because 0x40 is part of every mask executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings for a later pass instead of updating the views right away, so
        // several invalidations can share one bind.
        requestRebind();
    }

    /**
     * Any non-zero bit in mDirtyFlags means a change has been recorded but not yet written to the
     * views; the lock gives a consistent read against writers on other threads.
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
     * Generic setter used by the data-binding runtime; variable id 78 is the viewModel variable,
     * and any other id is ignored and reported as unset by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.video.viewModel.VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets flag 5 (0x20), which every LiveData section tests, so all
     * values are reread from the new model; a null model leads executeBindings to unregister the
     * LiveData observers and fall back to defaults.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.video.viewModel.VideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells anything observing this binding that the variable with id 78 changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Called by the LiveData observers registered in executeBindings; localFieldId is the id given
     * to updateLiveDataRegistration, so 0 is connection state, 1 picker visibility, 2 audio input
     * enabled, 3 thumbnail active and 4 selected audio device.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoConnectionState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAudioDevicePickerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVideoServiceIsAudioInputEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsThumbnailVideoActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVideoServiceSelectedAudioDevice((androidx.lifecycle.MutableLiveData<com.twilio.audioswitch.AudioDevice>) object, fieldId);
        }
        // Unknown field ids return false, so no rebind is requested.
        return false;
    }
    /**
     * LiveData observers report fieldId 0 for a new value; only then is bit 0x1 set and true
     * returned, which makes the runtime request a rebind.
     */
    private boolean onChangeViewModelVideoConnectionState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState> ViewModelVideoConnectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, setting bit 0x2 so only the picker-dependent views are recomputed.
     */
    private boolean onChangeViewModelIsAudioDevicePickerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAudioDevicePickerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x4 for the mute-button and mic-indicator views.
     */
    private boolean onChangeViewModelVideoServiceIsAudioInputEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoServiceIsAudioInputEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x8; this bit is in both the record-pill mask 0x68 and the overlay
     * mask 0x69.
     */
    private boolean onChangeViewModelIsThumbnailVideoActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsThumbnailVideoActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x10 for the audio source label and button.
     */
    private boolean onChangeViewModelVideoServiceSelectedAudioDevice(androidx.lifecycle.MutableLiveData<com.twilio.audioswitch.AudioDevice> ViewModelVideoServiceSelectedAudioDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes and applies only the view values whose dirty bits are set; bits above 0x40 are
     * added to the local dirtyFlags copy as the code runs and never reach mDirtyFlags.
     */
    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so that every section below works from the same view model, even
        // if setViewModel runs on another thread meanwhile.
        com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState> viewModelVideoConnectionState = null;
        com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState viewModelVideoConnectionStateGetValue = null;
        // Stays false when the connection-state section is skipped; the else branch further down
        // then copies it into thumbnailClickable.
        boolean viewModelVideoConnectionStateAgentOnline = false;
        boolean thumbnailClickable = true;
        int reconnectingProgressBarVisibility = 0;
        int imageViewMicOffVisibility = 0;
        int agentOnlineViewsVisibility = 0;
        java.lang.String thumbnailContentDescription = null;
        int controlsContainerVisibility = 0;
        int audioDevicesVisibility = 0;
        boolean thumbnailVideoInactive = false;
        int recordIconColorRes = 0;
        int recordTextColor = 0;
        android.graphics.drawable.Drawable recordPillBackground = null;
        int micActiveIndicatorVisibility = 0;
        int muteButtonTintColor = 0;
        android.graphics.drawable.Drawable muteButtonImage = null;
        android.graphics.drawable.Drawable muteButtonBackground = null;
        java.lang.String muteActionText = null;
        java.lang.String muteButtonContentDescription = null;
        com.twilio.audioswitch.AudioDevice viewModelVideoServiceSelectedAudioDeviceGetValue = null;
        int agentStateTextVisibility = 0;
        int thumbnailOverlayVisibility = 0;

        // Any of the seven tracked bits sends control into the LiveData-reading sections; each
        // section below tests its own narrower mask.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is connection state (0x1), view model (0x20) and full invalidation (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                // A null view model leaves the LiveData null, which the registration call below
                // treats as "stop observing".
                if (viewModel != null) {
                    // read viewModel.videoConnectionState
                    viewModelVideoConnectionState = viewModel.getVideoConnectionState();
                }
                // Registering on every pass keeps observer id 0 attached to whichever LiveData the
                // current view model returns, replacing the previous one.
                updateLiveDataRegistration(0, viewModelVideoConnectionState);


                // With a null LiveData or null value all three comparisons are false, so the
                // progress bar is GONE, the mic-off icon and agent-online views are INVISIBLE and
                // the thumbnail gets the preview description; for example AGENT_CONNECTING shows
                // only the progress bar.
                if (viewModelVideoConnectionState != null) {
                    // read viewModel.videoConnectionState.getValue()
                    viewModelVideoConnectionStateGetValue = viewModelVideoConnectionState.getValue();
                }
                // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_CONNECTING
                boolean viewModelVideoConnectionStateAgentConnecting = (viewModelVideoConnectionStateGetValue) == (com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_CONNECTING);
                // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ON_BACKGROUND
                boolean viewModelVideoConnectionStateAgentOnBackground = (viewModelVideoConnectionStateGetValue) == (com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_ON_BACKGROUND);
                // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ONLINE
                viewModelVideoConnectionStateAgentOnline = (viewModelVideoConnectionStateGetValue) == (com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_ONLINE);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelVideoConnectionStateAgentConnecting) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelVideoConnectionStateAgentOnBackground) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelVideoConnectionStateAgentOnline) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_CONNECTING ? View.VISIBLE : View.GONE
                    reconnectingProgressBarVisibility = ((viewModelVideoConnectionStateAgentConnecting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ON_BACKGROUND ? View.VISIBLE : View.INVISIBLE
                    imageViewMicOffVisibility = ((viewModelVideoConnectionStateAgentOnBackground) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                    // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ONLINE ? R.string.swap_view_content_description : R.string.video_preview_content_description
                    thumbnailContentDescription = ((viewModelVideoConnectionStateAgentOnline) ? (getRoot().getContext().getString(R.string.swap_view_content_description)) : (getRoot().getContext().getString(R.string.video_preview_content_description)));

                    // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ONLINE ? View.VISIBLE : View.INVISIBLE
                    agentOnlineViewsVisibility = ((viewModelVideoConnectionStateAgentOnline) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Mask 0x62 covers picker visibility, the view model and full invalidation; safeUnbox
            // turns a null Boolean into false, so with no value the controls stay VISIBLE and the
            // device list INVISIBLE, and the value true swaps the two.
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.isAudioDevicePickerVisible
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAudioDevicePickerVisible = null;
                if (viewModel != null) {
                    // read viewModel.isAudioDevicePickerVisible
                    viewModelIsAudioDevicePickerVisible = viewModel.isAudioDevicePickerVisible();
                }
                // Observer id 1 follows the picker LiveData of the current view model, or is
                // dropped when that is null.
                updateLiveDataRegistration(1, viewModelIsAudioDevicePickerVisible);


                java.lang.Boolean viewModelIsAudioDevicePickerVisibleGetValue = null;
                if (viewModelIsAudioDevicePickerVisible != null) {
                    // read viewModel.isAudioDevicePickerVisible.getValue()
                    viewModelIsAudioDevicePickerVisibleGetValue = viewModelIsAudioDevicePickerVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAudioDevicePickerVisible.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAudioDevicePickerVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAudioDevicePickerVisibleGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAudioDevicePickerVisibleGetValue) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAudioDevicePickerVisible.getValue()) ? View.INVISIBLE : View.VISIBLE
                    controlsContainerVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAudioDevicePickerVisibleGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAudioDevicePickerVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
                    audioDevicesVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAudioDevicePickerVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Mask 0x69 includes connection state (0x1) as well as thumbnail activity (0x8),
            // because the overlay computed later needs both; a state change alone therefore still
            // rereads the thumbnail flag.
            if ((dirtyFlags & 0x69L) != 0) {

                    // read viewModel.isThumbnailVideoActive
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsThumbnailVideoActive = null;
                if (viewModel != null) {
                    // read viewModel.isThumbnailVideoActive
                    viewModelIsThumbnailVideoActive = viewModel.isThumbnailVideoActive();
                }
                // Observer id 3 follows the thumbnail-activity LiveData.
                updateLiveDataRegistration(3, viewModelIsThumbnailVideoActive);


                java.lang.Boolean viewModelIsThumbnailVideoActiveGetValue = null;
                if (viewModelIsThumbnailVideoActive != null) {
                    // read viewModel.isThumbnailVideoActive.getValue()
                    viewModelIsThumbnailVideoActiveGetValue = viewModelIsThumbnailVideoActive.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThumbnailVideoActive.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsThumbnailVideoActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsThumbnailVideoActiveGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsThumbnailVideoActiveGetValue) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }

                // The record pill styling depends only on thumbnail activity, so it is skipped
                // when only connection state changed; active gives grayShade_38 icon and text on
                // button_gray_border_2, inactive or null gives white on
                // button_white_line_rounded_1.
                if ((dirtyFlags & 0x68L) != 0) {

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThumbnailVideoActive.getValue()) ? R.color.grayShade_38 : R.color.white
                        recordIconColorRes = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsThumbnailVideoActiveGetValue) ? (R.color.grayShade_38) : (R.color.white));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThumbnailVideoActive.getValue()) ? @color/grayShade_38 : @color/white
                        recordTextColor = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsThumbnailVideoActiveGetValue) ? (getColorFromResource(this.mboundView9, R.color.grayShade_38)) : (getColorFromResource(this.mboundView9, R.color.white)));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThumbnailVideoActive.getValue()) ? @drawable/button_gray_border_2 : @drawable/button_white_line_rounded_1
                        recordPillBackground = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsThumbnailVideoActiveGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.recordPillContainer.getContext(), R.drawable.button_gray_border_2)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.recordPillContainer.getContext(), R.drawable.button_white_line_rounded_1)));
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isThumbnailVideoActive.getValue())
                thumbnailVideoInactive = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsThumbnailVideoActiveGetValue;
                // Bit 0x400000000 is set only when the thumbnail video is inactive, and that is
                // what makes the next top-level block read the connection state for the overlay
                // decision.
                if((dirtyFlags & 0x69L) != 0) {
                    if(thumbnailVideoInactive) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }

            // Mask 0x74 groups the two LiveData that are reached through the video service, so the
            // service is fetched once for both.
            if ((dirtyFlags & 0x74L) != 0) {

                    // read viewModel.videoService
                    com.pelderix.juno.services.videoService.VideoService viewModelVideoService = null;
                if (viewModel != null) {
                    // read viewModel.videoService
                    viewModelVideoService = viewModel.getVideoService();
                }


                // With isAudioInputEnabled true the mute button shows active_mic_small, tinted
                // white, on button_oval_white_line, with the "mute" text and description and the
                // mic indicator INVISIBLE; false or null gives inactive_mic_small, grayShade_45,
                // button_white, "unmute" and a VISIBLE indicator.
                if ((dirtyFlags & 0x64L) != 0) {

                        // read viewModel.videoService.isAudioInputEnabled
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoServiceIsAudioInputEnabled = null;
                    if (viewModelVideoService != null) {
                        // read viewModel.videoService.isAudioInputEnabled
                        viewModelVideoServiceIsAudioInputEnabled = viewModelVideoService.isAudioInputEnabled();
                    }
                    // Observer id 2 is registered on the service's LiveData, so a new service or a
                    // null service moves or drops the observer.
                    updateLiveDataRegistration(2, viewModelVideoServiceIsAudioInputEnabled);


                    java.lang.Boolean viewModelVideoServiceIsAudioInputEnabledGetValue = null;
                    if (viewModelVideoServiceIsAudioInputEnabled != null) {
                        // read viewModel.videoService.isAudioInputEnabled.getValue()
                        viewModelVideoServiceIsAudioInputEnabledGetValue = viewModelVideoServiceIsAudioInputEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVideoServiceIsAudioInputEnabledGetValue);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x100000000L;
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue()) ? @color/white : @color/grayShade_45
                        muteButtonTintColor = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) ? (getColorFromResource(this.mboundView17, R.color.white)) : (getColorFromResource(this.mboundView17, R.color.grayShade_45)));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue()) ? muteButton.getResources().getString(R.string.mute) : muteButton.getResources().getString(R.string.unmute)
                        muteButtonContentDescription = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) ? (this.muteButton.getResources().getString(R.string.mute)) : (this.muteButton.getResources().getString(R.string.unmute)));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue()) ? @drawable/active_mic_small : @drawable/inactive_mic_small
                        muteButtonImage = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), R.drawable.active_mic_small)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), R.drawable.inactive_mic_small)));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue()) ? View.INVISIBLE : View.VISIBLE
                        micActiveIndicatorVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue()) ? muteActionLabel.getResources().getString(R.string.mute) : muteActionLabel.getResources().getString(R.string.unmute)
                        muteActionText = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) ? (this.muteActionLabel.getResources().getString(R.string.mute)) : (this.muteActionLabel.getResources().getString(R.string.unmute)));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.videoService.isAudioInputEnabled.getValue()) ? @drawable/button_oval_white_line : @drawable/button_white
                        muteButtonBackground = ((androidxDatabindingViewDataBindingSafeUnboxViewModelVideoServiceIsAudioInputEnabledGetValue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), R.drawable.button_oval_white_line)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView17.getContext(), R.drawable.button_white)));
                }

                // Mask 0x70 is selected audio device, view model and full invalidation; the device
                // value stays null when the service or its LiveData is null and is passed on
                // unchanged.
                if ((dirtyFlags & 0x70L) != 0) {

                        // read viewModel.videoService.selectedAudioDevice
                        androidx.lifecycle.LiveData<com.twilio.audioswitch.AudioDevice> viewModelVideoServiceSelectedAudioDevice = null;
                    if (viewModelVideoService != null) {
                        // read viewModel.videoService.selectedAudioDevice
                        viewModelVideoServiceSelectedAudioDevice = viewModelVideoService.getSelectedAudioDevice();
                    }
                    // Observer id 4 follows the selected-device LiveData of the current service.
                    updateLiveDataRegistration(4, viewModelVideoServiceSelectedAudioDevice);


                    if (viewModelVideoServiceSelectedAudioDevice != null) {
                        // read viewModel.videoService.selectedAudioDevice.getValue()
                        viewModelVideoServiceSelectedAudioDeviceGetValue = viewModelVideoServiceSelectedAudioDevice.getValue();
                    }
                }
            }
        }

        // When the thumbnail is inactive the overlay needs the connection state even if the 0x61
        // section did not run; for example flags 0x8 with the thumbnail now inactive skip that
        // section, so the state is read and observed here.
        if ((dirtyFlags & 0x400000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.videoConnectionState
                    viewModelVideoConnectionState = viewModel.getVideoConnectionState();
                }
                updateLiveDataRegistration(0, viewModelVideoConnectionState);


                if (viewModelVideoConnectionState != null) {
                    // read viewModel.videoConnectionState.getValue()
                    viewModelVideoConnectionStateGetValue = viewModelVideoConnectionState.getValue();
                }
                // read viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ONLINE
                thumbnailClickable = (viewModelVideoConnectionStateGetValue) == (com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_ONLINE);
                if((dirtyFlags & 0x61L) != 0) {
                    if(thumbnailClickable) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        else {
                // Here the thumbnail is active or its section did not run, so the overlay below is
                // false regardless; the container's clickable flag is only applied under mask
                // 0x61, where the online value has already been computed.
                thumbnailClickable = viewModelVideoConnectionStateAgentOnline;
        }

        // The overlay is shown only when the thumbnail is inactive and the agent is online; for
        // example inactive plus AGENT_ONLINE makes the overlay group VISIBLE and hides the status
        // and title texts, and any other combination reverses that.
        if ((dirtyFlags & 0x69L) != 0) {

                // read !thumbnailVideoActive && videoConnectionState == AGENT_ONLINE
                boolean thumbnailOverlayShown = ((thumbnailVideoInactive) ? (thumbnailClickable) : (false));
                if((dirtyFlags & 0x69L) != 0) {
                    if(thumbnailOverlayShown) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000000L;
                    }
                }


                agentStateTextVisibility = ((thumbnailOverlayShown) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                thumbnailOverlayVisibility = ((thumbnailOverlayShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Applies every view that depends on connection state; the state-formatting adapters
        // receive the raw state, which is null when there is no view model or no value.
        if ((dirtyFlags & 0x61L) != 0) {

                com.pelderix.juno.features.video.adapters.VideoBindingAdapterKt.formatVideoAgentStateContainer(this.agentStateContainer, viewModelVideoConnectionStateGetValue);
                com.pelderix.juno.features.video.adapters.VideoBindingAdapterKt.formatVideoAgentStateTextView(this.connectionStatus, viewModelVideoConnectionStateGetValue);
            this.expandImage.setVisibility(agentOnlineViewsVisibility);
            this.imageViewAnimatedMic.setVisibility(agentOnlineViewsVisibility);
            this.imageViewAnimation.setVisibility(agentOnlineViewsVisibility);
            this.imageViewMicOff.setVisibility(imageViewMicOffVisibility);
            this.reconnectingProgressBar.setVisibility(reconnectingProgressBarVisibility);
            // setOnClick attaches the listener and then sets clickability from thumbnailClickable,
            // so the container only responds to taps while the agent is online.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.thumbnailVideoContainer, mCallback240, thumbnailClickable);
                com.pelderix.juno.features.video.adapters.VideoBindingAdapterKt.formatVideoTitleTextView(this.videoInProgressTitle, viewModelVideoConnectionStateGetValue);
            // Content descriptions are only set where the running platform level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                this.thumbnailVideoContainer.setContentDescription(thumbnailContentDescription);
            }
        }
        // The five static listeners never change, so they are only attached on full invalidation;
        // setting a new view model does not reattach them, because the listeners read mViewModel
        // at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.audioSourceButton.setOnClickListener(mCallback243);
            this.endCallButton.setOnClickListener(mCallback244);
            this.muteButton.setOnClickListener(mCallback241);
            this.recordPillContainer.setOnClickListener(mCallback239);
            this.switchCameraButton.setOnClickListener(mCallback242);
        }
        // Both audio source views are formatted from the same selected device, which may be null.
        if ((dirtyFlags & 0x70L) != 0) {

                com.pelderix.juno.features.video.adapters.VideoBindingAdapterKt.formatAudioSourceLabelTextView(this.audioSourceLabel, viewModelVideoServiceSelectedAudioDeviceGetValue);
                com.pelderix.juno.features.video.adapters.VideoBindingAdapterKt.formatAudioSourceButton(this.mboundView21, viewModelVideoServiceSelectedAudioDeviceGetValue);
        }
        // Status text and title use the same visibility, the opposite of the overlay group's.
        if ((dirtyFlags & 0x69L) != 0) {

            this.connectionStatus.setVisibility(agentStateTextVisibility);
            this.mboundView12.setVisibility(thumbnailOverlayVisibility);
            this.videoInProgressTitle.setVisibility(agentStateTextVisibility);
        }
        // The two visibilities are always opposites, so the controls and the device list never
        // show together.
        if ((dirtyFlags & 0x62L) != 0) {

            this.controlsContainer.setVisibility(controlsContainerVisibility);
            this.recyclerViewAudioDevices.setVisibility(audioDevicesVisibility);
        }
        // editIconColor receives a color resource id, while the text color below has already been
        // resolved to a color value through getColorFromResource.
        if ((dirtyFlags & 0x68L) != 0) {

            com.pelderix.juno.util.BindingAdaptersKt.editIconColor(this.mboundView10, recordIconColorRes);
            this.mboundView9.setTextColor(recordTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recordPillContainer, recordPillBackground);
        }
        // Mic indicator, mute button background, image and label are updated together from the one
        // audio-input value.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView14.setVisibility(micActiveIndicatorVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView17, muteButtonBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView17, muteButtonImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteActionLabel, muteActionText);
            // Image tint lists only exist from platform level 21; on older levels the tint is not
            // applied and the drawable keeps its own colors.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                this.mboundView17.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(muteButtonTintColor));
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                this.muteButton.setContentDescription(muteButtonContentDescription);
            }
        }
    }

    /**
     * Receives the source id given to each listener in the constructor: 1 recording pill, 2
     * thumbnail container, 3 mute, 4 switch camera, 5 audio source, 6 end call; unknown ids do
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // The field is copied to a local before the null check so a concurrent setViewModel
            // cannot change it between the check and the call; a null view model makes the click
            // do nothing.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
                // viewModel.onRecordingClicked()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRecordingClicked();
                }
                break;
            }
            // Opens the audio device picker through the view model, whose
            // isAudioDevicePickerVisible LiveData drives the controls and device list visibility.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
                // viewModel.showDevicePicker()
                boolean viewModelJavaLangObjectNull7 = false;
                // viewModel
                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull7) {
                    viewModel.showDevicePicker();
                }
                break;
            }
            // Same null-guarded pattern, ending the call through the view model.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
                // viewModel.onEndCallClicked()
                boolean viewModelJavaLangObjectNull4 = false;
                // viewModel
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {
                    viewModel.onEndCallClicked();
                }
                break;
            }
            // Same null-guarded pattern for the mute button; the resulting audio-input change
            // reaches this binding through observer id 2.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
                // viewModel.onMuteClicked()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMuteClicked();
                }
                break;
            }
            // Same null-guarded pattern for flipping the camera.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
                // viewModel.onFlipCamera()
                boolean viewModelJavaLangObjectNull6 = false;
                // viewModel
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {
                    viewModel.onFlipCamera();
                }
                break;
            }
            // The thumbnail swap checks the connection state again at click time, because the
            // state may have changed since the last bind set the container's clickability.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.video.viewModel.VideoViewModel viewModel = mViewModel;
                // viewModel.onSwapVideoClicked()
                boolean viewModelJavaLangObjectNull5 = false;
                // viewModel
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {


                    boolean viewModelVideoConnectionState = false;
                    // viewModel.videoConnectionState
                    androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState> viewModelVideoConnectionState1 = viewModel.getVideoConnectionState();

                    // A null state LiveData makes the click do nothing, and so does any state
                    // other than AGENT_ONLINE, such as AGENT_CONNECTING.
                    viewModelVideoConnectionState = (viewModelVideoConnectionState1) != (null);
                    if (viewModelVideoConnectionState) {

                        // viewModel.videoConnectionState.getValue() == VideoViewModel.VideoConnectionState.AGENT_ONLINE
                        boolean viewModelVideoConnectionStateAgentOnline = (viewModelVideoConnectionState1.getValue()) == (com.pelderix.juno.features.video.viewModel.VideoViewModel.VideoConnectionState.AGENT_ONLINE);

                        if (viewModelVideoConnectionStateAgentOnline) {
                            viewModel.onSwapVideoClicked();
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videoConnectionState
        flag 1 (0x2L): viewModel.isAudioDevicePickerVisible
        flag 2 (0x4L): viewModel.videoService.isAudioInputEnabled
        flag 3 (0x8L): viewModel.isThumbnailVideoActive
        flag 4 (0x10L): viewModel.videoService.selectedAudioDevice
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
