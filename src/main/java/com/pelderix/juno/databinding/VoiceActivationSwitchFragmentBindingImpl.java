/*
 * Binds the voice activation switch screen to its view model. Views are located once at
 * construction; executeBindings then copies the speech state into titles, descriptions, button
 * text and visibility, and three click listeners send taps back to the view model. Changes are
 * tracked as bits in mDirtyFlags under the instance lock: setViewModel sets 0x1, invalidateAll
 * sets 0x2, and both ask the base class to rebind. executeBindings takes and clears the mask, so
 * several setter calls between two passes collapse into one pass.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

/**
 * Implementing the listener callback lets each of the three per-button OnClickListener objects
 * route its tap, tagged with source id 1, 2 or 3, into _internalCallbackOnClick.
 */
public class VoiceActivationSwitchFragmentBindingImpl extends VoiceActivationSwitchFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixed slot numbers for the three views reached by id; the constructor reads slots 7, 8
        // and 9 back as tab, the free trial image and the note text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab, 7);
        sViewsWithIds.put(R.id.imageViewVoiceFreeTrial, 8);
        sViewsWithIds.put(R.id.textViewNote, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    /**
     * Created with source id 1, so a tap on the close button ends in onCloseClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    /**
     * Created with source id 2, so a tap on the switch button ends in
     * onActionVoiceActivationClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root into a 10-slot array, using sViewsWithIds for slots 7 to
     * 9, and the private constructor unpacks that array.
     */
    public VoiceActivationSwitchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VoiceActivationSwitchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange always returning false. The slot order must
        // match the layout: 6 settings button, 1 close, 5 switch, 4 note container, 8 image, 7
        // tab, 3 description, 9 note, 2 title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are reset on the views from slots 0 to 6 once mapping is done; the id-mapped views
        // in slots 7 to 9 are left alone.
        this.buttonActivationSettings.setTag(null);
        this.buttonClose.setTag(null);
        this.buttonSwitch.setTag(null);
        this.containerNote.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is kept privately because no public field
        // exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription1.setTag(null);
        this.textViewTitle.setTag(null);
        // Tags the root view with this binding so a later lookup on the same view can return it.
        setRootTag(root);
        // listeners
        mCallback112 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        // The settings button's listener, created just above, uses source id 3 and ends in
        // onActivationSettingsClicked.
        mCallback110 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback111 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass, so listeners, texts and visibility are applied even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the starting -1 (all bits) becomes 0x2, meaning a full
                // rebind with listeners, while 0x1 marks only a changed view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the lone 0x2 left by invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 78 is the id this binding answers to, the same id setViewModel announces. Any other
            // id returns false and changes nothing, and a value of the wrong type fails the cast
            // with ClassCastException.
            if (78 == variableId) {
                setViewModel((com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel ViewModel) {
        // The field is written before the bit is raised, so any pass that sees bit 0x1 also reads
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that id 78 changed, then schedules the rebind.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter call made during
            // this pass raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSpeechStateActivateTextViewDescription1AndroidStringVoiceActivationDescriptionEnableContentDescriptionTextViewDescription1AndroidStringVoiceActivationDescriptionDisableContentDescription = null;
        com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState viewModelSpeechState = null;
        int viewModelSpeechStateActivateViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelSpeechStateActivateButtonSwitchAndroidStringButtonVoiceActivationDisableButtonSwitchAndroidStringButtonVoiceActivationEnableStringVothers = null;
        java.lang.String viewModelSpeechStateActivateTextViewTitleAndroidStringVoiceActivationTitleEnableContentDescriptionTextViewTitleAndroidStringVoiceActivationTitleDisableContentDescription = null;
        com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel viewModel = mViewModel;
        java.lang.String viewModelSpeechStateActivateTextViewDescription1AndroidStringVoiceActivationDescriptionEnableTextViewDescription1AndroidStringVoiceActivationDescriptionDisableStringVothers = null;
        java.lang.String viewModelSpeechStateActivateTextViewTitleAndroidStringVoiceActivationTitleEnableTextViewTitleAndroidStringVoiceActivationTitleDisableStringVothers = null;
        boolean viewModelSpeechStateActivate = false;

        // Mask 0x3: a new view model or a full invalidation recomputes every derived value; with
        // neither bit set, the views keep their current state.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves speechState null, which is not equal to ACTIVATE, so
                // the screen falls back to the disable texts and visible controls.
                if (viewModel != null) {
                    // read viewModel.speechState
                    viewModelSpeechState = viewModel.getSpeechState();
                }


                // read viewModel.speechState == com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState.ACTIVATE
                viewModelSpeechStateActivate = (viewModelSpeechState) == (com.pelderix.juno.services.speechRecognitionService.SpeechRecognitionState.ACTIVATE);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSpeechStateActivate) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.speechState == ACTIVATE ? 4 : 0
                viewModelSpeechStateActivateViewINVISIBLEViewVISIBLE = ((viewModelSpeechStateActivate) ? (4) : (0));
                // read viewModel.speechState == ACTIVATE ? @string/voice_activation_title_enable : @string/voice_activation_title_disable
                viewModelSpeechStateActivateTextViewTitleAndroidStringVoiceActivationTitleEnableTextViewTitleAndroidStringVoiceActivationTitleDisableStringVothers = viewModelSpeechStateActivate ? textViewTitle.getResources().getString(R.string.voice_activation_title_enable) : textViewTitle.getResources().getString(R.string.voice_activation_title_disable);
                // read viewModel.speechState == ACTIVATE ? @string/voice_activation_title_enable_content_description : @string/voice_activation_title_disable_content_description
                viewModelSpeechStateActivateTextViewTitleAndroidStringVoiceActivationTitleEnableContentDescriptionTextViewTitleAndroidStringVoiceActivationTitleDisableContentDescription = viewModelSpeechStateActivate ? textViewTitle.getResources().getString(R.string.voice_activation_title_enable_content_description) : textViewTitle.getResources().getString(R.string.voice_activation_title_disable_content_description);
                // read viewModel.speechState == ACTIVATE ? @string/voice_activation_description_enable : @string/voice_activation_description_disable
                viewModelSpeechStateActivateTextViewDescription1AndroidStringVoiceActivationDescriptionEnableTextViewDescription1AndroidStringVoiceActivationDescriptionDisableStringVothers = viewModelSpeechStateActivate ? textViewDescription1.getResources().getString(R.string.voice_activation_description_enable) : textViewDescription1.getResources().getString(R.string.voice_activation_description_disable);
                // read viewModel.speechState == ACTIVATE ? @string/voice_activation_description_enable_content_description : @string/voice_activation_description_disable_content_description
                viewModelSpeechStateActivateTextViewDescription1AndroidStringVoiceActivationDescriptionEnableContentDescriptionTextViewDescription1AndroidStringVoiceActivationDescriptionDisableContentDescription = viewModelSpeechStateActivate ? textViewDescription1.getResources().getString(R.string.voice_activation_description_enable_content_description) : textViewDescription1.getResources().getString(R.string.voice_activation_description_disable_content_description);
                // read viewModel.speechState == ACTIVATE ? @string/button_voice_activation_disable : @string/button_voice_activation_enable
                viewModelSpeechStateActivateButtonSwitchAndroidStringButtonVoiceActivationDisableButtonSwitchAndroidStringButtonVoiceActivationEnableStringVothers = viewModelSpeechStateActivate ? buttonSwitch.getResources().getString(R.string.button_voice_activation_disable) : buttonSwitch.getResources().getString(R.string.button_voice_activation_enable);
        }
        // Listeners are reassigned only on full invalidation (bit 0x2). A plain setViewModel sets
        // 0x1 alone and keeps the existing callbacks, which read mViewModel at click time anyway.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonActivationSettings.setOnClickListener(mCallback112);
            this.buttonClose.setOnClickListener(mCallback110);
            this.buttonSwitch.setOnClickListener(mCallback111);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked example: speechState ACTIVATE gives 4 (View.INVISIBLE), hiding the settings
            // button and the note container and showing the enable title and description with the
            // disable button label. Any other state, or no view model, gives 0 (View.VISIBLE) with
            // the disable title and description and the enable button label.
            this.buttonActivationSettings.setVisibility(viewModelSpeechStateActivateViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSwitch, viewModelSpeechStateActivateButtonSwitchAndroidStringButtonVoiceActivationDisableButtonSwitchAndroidStringButtonVoiceActivationEnableStringVothers);
            this.containerNote.setVisibility(viewModelSpeechStateActivateViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription1, viewModelSpeechStateActivateTextViewDescription1AndroidStringVoiceActivationDescriptionEnableTextViewDescription1AndroidStringVoiceActivationDescriptionDisableStringVothers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewModelSpeechStateActivateTextViewTitleAndroidStringVoiceActivationTitleEnableTextViewTitleAndroidStringVoiceActivationTitleDisableStringVothers);
            // Content descriptions for the title and first description are set only when the build
            // SDK level is at least 4; text and visibility are set regardless.
            if (getBuildSdkInt() >= 4) {
                this.textViewDescription1.setContentDescription(viewModelSpeechStateActivateTextViewDescription1AndroidStringVoiceActivationDescriptionEnableContentDescriptionTextViewDescription1AndroidStringVoiceActivationDescriptionDisableContentDescription);
                this.textViewTitle.setContentDescription(viewModelSpeechStateActivateTextViewTitleAndroidStringVoiceActivationTitleEnableContentDescriptionTextViewTitleAndroidStringVoiceActivationTitleDisableContentDescription);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel viewModel = mViewModel;



        // The view model is read once into a local before dispatch; if none is set, the tap is
        // ignored in every case.
        switch(sourceId) {
            // Source 3 comes from mCallback112 on the activation settings button.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onActivationSettingsClicked();
                }
                break;
            }
            // Source 1 comes from mCallback110 on the close button.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCloseClicked();
                }
                break;
            }
            // Source 2 comes from mCallback111 on the switch button.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onActionVoiceActivationClicked();
                }
                break;
            }
        }
    }
    /**
     * No observable fields are registered (the constructor passes 0), so a field change never
     * marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
