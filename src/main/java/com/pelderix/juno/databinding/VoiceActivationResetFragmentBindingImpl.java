/*
 * Binds the reset-voice-activation screen to a VoiceActivationResetViewModel. It pulls the
 * layout's views and the included header binding out of a ten-slot array, then keeps them in step
 * with the view model through a bit set of dirty flags. Setters and LiveData observers only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and recomputes only the values whose masks those bits hit. Clicks on the reset
 * button and on the phrase row come back through _internalCallbackOnClick, while the header's two
 * buttons get ButtonListener objects that forward to the view model. The header binding shares
 * this binding's invalidation, pending state, lifecycle owner and execution pass.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class VoiceActivationResetFragmentBindingImpl extends VoiceActivationResetFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves ten binding slots; slot 0, the root, contains an include of header_layout_done
        // whose binding is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"header_layout_done"}, new int[]{5},
                new int[]{R.layout.header_layout_done});
        // Views looked up by id go to slots 6 to 9, matching the indices the private constructor
        // reads for containerReset, textViewResetVoiceDescription, view5 and textView10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerReset, 6);
        sViewsWithIds.put(R.id.textViewResetVoiceDescription, 7);
        sViewsWithIds.put(R.id.view5, 8);
        sViewsWithIds.put(R.id.textView10, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the text view whose label and end drawable switch between show and hide with
     * phraseHidden; its resources and context are also used to load those two values.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Holds the text view that displays the current value of viewModel.phraseForDisplay.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Each listener object is created on the first bind that has a view model, then reused and
     * only retargeted through setValue on later binds.
     */
    private ButtonListenerImpl1 mViewModelOnDoneClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Both click listeners are built once in the constructor; their ids, 2 and 1, are what
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public VoiceActivationResetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 10-element array using sIncludes and
        // sViewsWithIds, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VoiceActivationResetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observed slots: 0 for header, 1 for phraseForDisplay and 2
        // for phraseHidden, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.pelderix.juno.databinding.HeaderLayoutDoneBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.buttonMainScreen.setTag(null);
        this.constraintLayout4.setTag(null);
        // Links the header to this binding as its container; its bindings are then run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, which lets a later bind of that view find it.
        setRootTag(root);
        // listeners
        mCallback37 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback36 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Runs after every field and callback is assigned, so the first rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough: it is part of every mask
                // in executeBindings (0x18, 0x1a, 0x1c, 0x1e and the fixed-value block), so
                // everything is recomputed.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated as well, since its title, icon and listeners are all pushed
        // from this binding.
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
        // Pending work in the header counts as pending here, because executeBindings runs the
        // header's bindings as part of its own pass.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 maps to the view model; for any other id the method returns false so
        // the caller knows nothing was set.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 hits the masks 0x18, 0x1a and 0x1c, so a new view model redoes the row
            // visibility, the header listeners, both LiveData registrations and both text views,
            // but not the fixed 0x10 block.
            mDirtyFlags |= 0x8L;
        }
        // Announces property 78 before requesting the rebind, so observers of this binding learn
        // of the new model right away.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's LiveData observers follow the same lifecycle owner as this
        // binding's.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration time. The method returns true only when it
        // set a dirty bit, and false for an unknown slot or a fieldId other than 0.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutDoneBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhraseForDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhraseHidden((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means any property of the observed object changed
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutDoneBinding Header, int fieldId) {
        // Bit 0x1 lies outside 0x1e, so a header change skips all view-model work and only reaches
        // executeBindingsOn(header).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhraseForDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhraseForDisplay, int fieldId) {
        // Bit 0x2 falls only within the masks 0x1a and 0x1e, so a new phraseForDisplay value
        // re-reads that LiveData and resets mboundView3's text, and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhraseHidden(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhraseHidden, int fieldId) {
        // Bit 0x4 falls only within the masks 0x1c and 0x1e, so a phraseHidden change redoes just
        // mboundView2's label and end drawable.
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
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhraseForDisplayGetValue = null;
        int viewModelPhraseIsEmptyViewINVISIBLEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelPhraseHiddenGetValueViewModelPhraseHiddenBoundViewAndroidDrawableHideIconViewModelPhraseHiddenBoundViewMboundView2AndroidStringShowViewModelPhraseHiddenBoundViewMboundView2AndroidStringHide = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhraseForDisplay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhraseHidden = null;
        java.lang.Boolean viewModelPhraseHiddenGetValue = null;
        java.lang.String viewModelPhraseMboundView2AndroidStringShowViewModelPhraseHiddenBoundViewMboundView2AndroidStringHide = null;
        // Read once into a local, so the whole pass works on a single view model reference.
        com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnBackClickedButtonListener = null;
        ButtonListenerImpl1 viewModelOnDoneClickedButtonListener = null;
        java.lang.String viewModelPhrase = null;

        // With a null view model, the listeners stay null, the phrase row stays VISIBLE, and
        // safeUnbox of a missing value selects the hide label and hide_icon.
        if ((dirtyFlags & 0x1eL) != 0) {


            // Only a new view model or a full rebind reaches this block; phrase is read through a
            // plain getter and is not observed, so a change to it alone causes no rebind.
            if ((dirtyFlags & 0x18L) != 0) {

                    // setValue returns null for a null model, so the header then receives no
                    // listener; otherwise it returns the same cached object, now aimed at this
                    // view model.
                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelOnBackClickedButtonListener = ((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);
                        // read viewModel::onDoneClicked
                        viewModelOnDoneClickedButtonListener = ((mViewModelOnDoneClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnDoneClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnDoneClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);
                        // read viewModel.phrase
                        viewModelPhrase = viewModel.getPhrase();
                    }


                    // read viewModel.phrase != null
                    boolean viewModelPhraseIsEmptyViewModelPhraseGetRootJavaLangObjectNull = false;
                    // read viewModel.phrase.isEmpty()
                    boolean viewModelPhraseIsEmpty = false;
                    // read viewModel.phrase != null ? viewModel.phrase.isEmpty() : false
                    boolean viewModelPhraseIsEmptyViewModelPhraseGetRoot = false;


                    // read viewModel.phrase != null
                    viewModelPhraseIsEmptyViewModelPhraseGetRootJavaLangObjectNull = (viewModelPhrase) != (null);
                    // A null phrase counts as not empty: a null phrase gives VISIBLE, an empty
                    // phrase gives INVISIBLE, and the phrase abc gives VISIBLE.
                    if (viewModelPhraseIsEmptyViewModelPhraseGetRootJavaLangObjectNull) {


                        // read viewModel.phrase.isEmpty()
                        viewModelPhraseIsEmpty = viewModelPhrase.isEmpty();
                    }
                    if (viewModelPhraseIsEmptyViewModelPhraseGetRootJavaLangObjectNull) {
                        viewModelPhraseIsEmptyViewModelPhraseGetRoot = viewModelPhraseIsEmpty;
                    }
                    else {
                        viewModelPhraseIsEmptyViewModelPhraseGetRoot = false;
                    }
                // Records the branch taken in the local flags, 0x100 when the phrase is empty and
                // 0x80 otherwise, as listed in the flag mapping.
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelPhraseIsEmptyViewModelPhraseGetRoot) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // hide the phrase row while the phrase is empty
            viewModelPhraseIsEmptyViewINVISIBLEViewVISIBLE = viewModelPhraseIsEmptyViewModelPhraseGetRoot ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // Mask 0x1a means phraseForDisplay changed, the view model changed, or a full rebind
            // was requested.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phraseForDisplay
                        viewModelPhraseForDisplay = viewModel.getPhraseForDisplay();
                    }
                    // Moves slot 1's observer onto the current LiveData, so its later value
                    // changes call onFieldChange with id 1; this call also runs when the LiveData
                    // is null.
                    updateLiveDataRegistration(1, viewModelPhraseForDisplay);


                    if (viewModelPhraseForDisplay != null) {
                        // read viewModel.phraseForDisplay.getValue()
                        viewModelPhraseForDisplayGetValue = viewModelPhraseForDisplay.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phraseHidden
                        viewModelPhraseHidden = viewModel.getPhraseHidden();
                    }
                    // Does the same for slot 2, so a later phraseHidden value arrives in
                    // onFieldChange as case 2.
                    updateLiveDataRegistration(2, viewModelPhraseHidden);


                    if (viewModelPhraseHidden != null) {
                        // read viewModel.phraseHidden.getValue()
                        viewModelPhraseHiddenGetValue = viewModelPhraseHidden.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.phraseHidden.getValue())
                    boolean phraseHiddenBoundViewAndroidDatabindingViewDataBindingSafeUnboxViewModelPhraseHiddenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhraseHiddenGetValue);
                // safeUnbox turns a null Boolean into false, so an unset phraseHidden shows the
                // hide label with hide_icon, while true shows the show label with show_icon.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(phraseHiddenBoundViewAndroidDatabindingViewDataBindingSafeUnboxViewModelPhraseHiddenGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.phraseHidden.getValue()) ? R.string.show : R.string.hide
                viewModelPhraseMboundView2AndroidStringShowViewModelPhraseHiddenBoundViewMboundView2AndroidStringHide = ((phraseHiddenBoundViewAndroidDatabindingViewDataBindingSafeUnboxViewModelPhraseHiddenGetValue) ? (mboundView2.getResources().getString(R.string.show)) : (mboundView2.getResources().getString(R.string.hide)));

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.phraseHidden.getValue()) ? R.drawable.show_icon : R.drawable.hide_icon
                    viewModelPhraseHiddenGetValueViewModelPhraseHiddenBoundViewAndroidDrawableHideIconViewModelPhraseHiddenBoundViewMboundView2AndroidStringShowViewModelPhraseHiddenBoundViewMboundView2AndroidStringHide = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), ((phraseHiddenBoundViewAndroidDatabindingViewDataBindingSafeUnboxViewModelPhraseHiddenGetValue) ? (R.drawable.show_icon) : (R.drawable.hide_icon)));
            }
    }
        // Row visibility and header listeners are written only under 0x18, the same mask that
        // computed them, so default locals from a skipped block are not applied.
        if ((dirtyFlags & 0x18L) != 0) {

            this.constraintLayout4.setVisibility(viewModelPhraseIsEmptyViewINVISIBLEViewVISIBLE);
            this.header.setLeftClickListener(viewModelOnBackClickedButtonListener);
            this.header.setRightClickListener(viewModelOnDoneClickedButtonListener);
        }
        // Values that depend on no input are set only on a full rebind (0x10): both click
        // callbacks, plus the header's icon and title.
        if ((dirtyFlags & 0x10L) != 0) {

                this.buttonMainScreen.setOnClickListener(mCallback37);
                this.constraintLayout4.setOnClickListener(mCallback36);
                this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.sound_white_small));
                this.header.setTextTitle(getRoot().getResources().getString(R.string.voice_activation_settings));
        }
        // Applies the show or hide label and its drawable to mboundView2 whenever phraseHidden,
        // the view model or everything changed.
        if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView2, viewModelPhraseHiddenGetValueViewModelPhraseHiddenBoundViewAndroidDrawableHideIconViewModelPhraseHiddenBoundViewMboundView2AndroidStringShowViewModelPhraseHiddenBoundViewMboundView2AndroidStringHide);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPhraseMboundView2AndroidStringShowViewModelPhraseHiddenBoundViewMboundView2AndroidStringHide);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPhraseForDisplayGetValue);
        }
        // Runs the header's pending bindings in this same pass, after its title, icon and
        // listeners were set above, so the header applies those values now.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel value;
        /**
         * Stores the view model and returns this object, or returns null when given null, so the
         * header gets either a working listener or none.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Forwards a left-button click from the header to onBackClicked on the stored view
            // model.
            this.value.onBackClicked();
        }
    }
    /**
     * Follows the same pattern as ButtonListenerImpl, but forwards the header's right-button click
     * to onDoneClicked.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onDoneClicked();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 2 belongs to
        // buttonMainScreen and 1 to constraintLayout4. A click while no view model is set does
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel viewModel_1 = mViewModel;
                // viewModel
                boolean viewModel1 = false;


                // The field is read into a local first, so the null check and the call both use
                // the same reference.
                viewModel1 = (viewModel_1) != (null);
                if (viewModel1) {



                    viewModel_1.onResetVoiceSettingsClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel viewModel_1 = mViewModel;
                // viewModel
                boolean viewModel1 = false;



                viewModel1 = (viewModel_1) != (null);
                if (viewModel1) {



                    // A tap on the phrase row asks the view model to toggle visibility; the new
                    // phraseHidden value then returns through slot 2 and updates mboundView2.
                    viewModel_1.onChangePhraseVisibility();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.phraseForDisplay
        flag 2 (0x4L): viewModel.phraseHidden
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5, 6, 9, 10 (0x20L, 0x40L, 0x200L, 0x400L): branches of safeUnbox(viewModel.phraseHidden.getValue())
        flags 7, 8 (0x80L, 0x100L): branches of viewModel.phrase != null ? viewModel.phrase.isEmpty() : false
    flag mapping end*/
}
