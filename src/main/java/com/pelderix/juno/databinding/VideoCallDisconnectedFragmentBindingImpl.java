/*
 * Keeps the disconnected-video-call screen in step with a VideoCallDisconnectedViewModel. The view
 * model's videoAgentState LiveData decides whether the resume button and the first description are
 * shown, and which text the third description gets. Clicks on the resume button are forwarded to
 * the view model. Changes arrive through setViewModel, invalidateAll or the LiveData observer in
 * slot 0, and each one ORs a bit into mDirtyFlags under the object's lock before a rebind is
 * requested. executeBindings later takes and clears those bits and refreshes only the views they
 * cover, so a burst of changes collapses into one pass.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class VideoCallDisconnectedFragmentBindingImpl extends VideoCallDisconnectedFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id and placed at array indices 4 to 8;
        // indices 0 to 3 hold the root and the three views whose properties are bound.
        sViewsWithIds.put(R.id.disconnectedVideoCallTitle, 4);
        sViewsWithIds.put(R.id.disconnectedVideoCallImage, 5);
        sViewsWithIds.put(R.id.ellipse, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
        sViewsWithIds.put(R.id.textViewDescription_2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public VideoCallDisconnectedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 9-slot array, one slot per view this binding knows, then
        // hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoCallDisconnectedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the videoAgentState LiveData, is
        // used.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The bound views have the tags that mapBindings located them by cleared, and setRootTag
        // then tags the root with this binding.
        this.buttonResumeVideoCall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription1.setTag(null);
        this.textViewDescription3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings also attaches the click listener,
        // which is only set under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already satisfies every mask in
                // executeBindings, so any earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since sIncludes is null and there are no child
        // bindings to consult.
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
        // 78 is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel ViewModel) {
        // The field is written before the dirty bit, so the rebind that follows reads the new view
        // model; a null view model is accepted and leads executeBindings to render the unavailable
        // state.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the videoAgentState registered in executeBindings; any other slot id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoAgentState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoAgentState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState> ViewModelVideoAgentState, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets bit 0x1; returning true tells the
        // caller that a rebind is needed.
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
        // Copies and clears the pending bits in one locked step, so a change that lands while
        // views are being updated sets fresh bits and leads to another pass rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState> viewModelVideoAgentState = null;
        boolean viewModelVideoAgentStateBoolean = false;
        com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState viewModelVideoAgentStateGetValue = null;
        int viewModelVideoAgentStateBoolean1VISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelVideoAgentStateBoolean1TextViewDescription3AndroidStringVideoCallDisconnectedAgentAvailableDescriptionTextViewDescription3AndroidStringVideoCallDisconnectedAgentUnavailableDescription = null;

        // 0x7 covers a state change, a new view model and a full invalidation; any of them means
        // the state must be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.videoAgentState
                    viewModelVideoAgentState = viewModel.getVideoAgentState();
                }
                // Registration runs even when the view model is null, so the observer in slot 0
                // moves to the current view model's LiveData, or to none.
                updateLiveDataRegistration(0, viewModelVideoAgentState);


                // A missing view model, a missing LiveData or a null value all leave the
                // comparison false, so the button and the first description become INVISIBLE
                // (keeping their space) and the unavailable description is shown.
                if (viewModelVideoAgentState != null) {
                    // read viewModel.videoAgentState.getValue()
                    viewModelVideoAgentStateGetValue = viewModelVideoAgentState.getValue();
                }


                // read viewModel.videoAgentState.getValue() == com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState.AGENT_AVAILABLE
                viewModelVideoAgentStateBoolean = (viewModelVideoAgentStateGetValue) == (com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState.AGENT_AVAILABLE);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVideoAgentStateBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.videoAgentState.getValue() == com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState.AGENT_AVAILABLE ? View.VISIBLE : View.INVISIBLE
                viewModelVideoAgentStateBoolean1VISIBLEViewINVISIBLE = ((viewModelVideoAgentStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                // read (viewModel.videoAgentState.getValue() == com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState.AGENT_AVAILABLE) ? @string/video_call_disconnected_agent_available_description : @string/video_call_disconnected_agent_unavailable_description
                viewModelVideoAgentStateBoolean1TextViewDescription3AndroidStringVideoCallDisconnectedAgentAvailableDescriptionTextViewDescription3AndroidStringVideoCallDisconnectedAgentUnavailableDescription = ((viewModelVideoAgentStateBoolean) ? (textViewDescription3.getResources().getString(R.string.video_call_disconnected_agent_available_description)) : (textViewDescription3.getResources().getString(R.string.video_call_disconnected_agent_unavailable_description)));
        }
        // The listener needs attaching only on a full invalidation, which the constructor triggers
        // once; later view-model swaps keep it, because the callback reads mViewModel at click
        // time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonResumeVideoCall.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The button and the first description share one visibility value, so they always
            // appear and disappear together.
            this.buttonResumeVideoCall.setVisibility(viewModelVideoAgentStateBoolean1VISIBLEViewINVISIBLE);
            this.textViewDescription1.setVisibility(viewModelVideoAgentStateBoolean1VISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription3, viewModelVideoAgentStateBoolean1TextViewDescription3AndroidStringVideoCallDisconnectedAgentAvailableDescriptionTextViewDescription3AndroidStringVideoCallDisconnectedAgentUnavailableDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel once into a local so that the null check and the call act on the same
        // object even if setViewModel runs meanwhile; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // sourceId is not checked, because mCallback11, created with id 1, is the only
            // callback this binding routes here.
            viewModel.onResumeVideoCallClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.videoAgentState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3-6 (0x8L-0x40L): branches of viewModel.videoAgentState.getValue() == com.pelderix.juno.features.video.viewModel.VideoCallDisconnectedViewModel.VideoAgentState.AGENT_AVAILABLE
    flag mapping end*/
}
