/*
 * Binds the voice activation test phrase screen to its view model. Views found through layout tags
 * and id tables are passed to the superclass, and two included bindings, a header and a text
 * input, are wired in as children. Each LiveData change, view model swap or full invalidation sets
 * a bit in mDirtyFlags. executeBindings takes and clears those bits under the lock, recomputes
 * only the values whose masks match, pushes them into the views and then runs the child bindings.
 * The phrase text goes both ways: it is pushed into the input on change, and
 * inputTextInverseListener writes edits back to the view model's LiveData, while the action button
 * and header buttons forward clicks to the view model.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationTestPhraseViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;
import com.pelderix.juno.util.components.ButtonListener;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements OnClickListener.Listener so that the single action-button callback created in the
 * constructor routes back into _internalCallbackOnClick.
 */
public class VoiceActivationTestPhraseFragmentBindingImpl extends VoiceActivationTestPhraseFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots cover every bound view, indices 0 to 14, which matches the array size the
        // public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The root at index 0 includes the header layout, whose binding sits at index 9 of the
        // bindings array.
        sIncludes.setIncludes(0,
            new String[] {"header_layout"},
            new int[] {9},
            new int[] {R.layout.header_layout});
        // The ConstraintLayout at index 1 includes the text input layout, whose binding sits at
        // index 10.
        sIncludes.setIncludes(1,
            new String[] {"edit_text_layout"},
            new int[] {10},
            new int[] {R.layout.edit_text_layout});
        // Views found only by id, with no expressions of their own, get fixed indices 11 to 14 so
        // the constructor can cast them out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTestPhraseDescription1, 11);
        sViewsWithIds.put(R.id.textViewTestPhraseDescription2, 12);
        sViewsWithIds.put(R.id.animationView, 13);
        sViewsWithIds.put(R.id.containerProgress, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final Group mboundView2;
    @NonNull
    private final Group mboundView5;
    // listeners
    private ButtonListenerImpl1 mBackClickListener;
    private ButtonListenerImpl mCloseClickListener;
    /**
     * Remembers which inverse listener was last attached to inputPhrase, so
     * setBindingInverseListener can detach it before attaching the current one.
     */
    private InverseBindingListener mOldInputTextListener;
    @Nullable
    private final View.OnClickListener mCallback;

    public VoiceActivationTestPhraseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 15-slot array from the include and id
        // tables; the private constructor then casts each entry by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VoiceActivationTestPhraseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching the ids 0 to 5 handled in
        // onFieldChange; every cast index must agree with the layout set up in the static block.
        super(bindingComponent, root, 6
            , (LottieAnimationView) bindings[13]
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[14]
            , (HeaderLayoutBinding) bindings[9]
            , (ImageView) bindings[6]
            , (EditTextLayoutBinding) bindings[10]
            , (SeekBar) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        // Tags on bound views were only needed to find them during mapping, so each one is cleared
        // here.
        this.buttonAction.setTag(null);
        // Makes the header a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.header);
        this.imageViewTestState.setTag(null);
        setContainedBinding(this.inputPhrase);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Group) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (Group) bindings[5];
        this.mboundView5.setTag(null);
        this.seekBar.setTag(null);
        this.textViewTestPhraseTime.setTag(null);
        this.textViewTestState.setTag(null);
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Marks everything dirty and requests the first pass, so the views get values without
        // waiting for a variable or LiveData change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x80 instead of OR-ing it in is enough because every mask tested in
        // executeBindings includes 0x80, so the next pass recomputes and applies every value,
        // including the one-time setup.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, because their flags are kept apart from this
        // binding's flags.
        header.invalidateAll();
        inputPhrase.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new view model or a full
            // invalidation, means a pass is due; with no bits set, the answer depends on the two
            // children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inputPhrase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's returns false, which tells callers the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 78: id of the "viewModel" variable
        if (78 == variableId) {
            setViewModel((VoiceActivationTestPhraseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoiceActivationTestPhraseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes every view-model-derived block in executeBindings run again, reading
            // each LiveData afresh and registering observers on the new model's instances.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding's own viewModel property about the change before the
        // rebind is scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        inputPhrase.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one dirty bit; an id with no case returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeInputPhrase((EditTextLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVoiceActivationPhrase((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeHeader((HeaderLayoutBinding) object, fieldId);
            case 4 :
                return onChangeViewModelSecondsLeft((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelPhraseTestState((MutableLiveData<VoiceActivationTestPhraseViewModel.PhraseTestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        // The bit is marked only for a change reported as BR._all, meaning the whole object; a
        // specific property id is ignored and returns false.
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhrase(EditTextLayoutBinding InputPhrase, int fieldId) {
        // The child-binding bits 0x2 and 0x8 appear in no mask tested in executeBindings, but
        // returning true still leads to a pass, and that pass runs the children.
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceActivationPhrase(MutableLiveData<String> ViewModelVoiceActivationPhrase, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondsLeft(MutableLiveData<Integer> ViewModelSecondsLeft, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhraseTestState(MutableLiveData<VoiceActivationTestPhraseViewModel.PhraseTestState> ViewModelPhraseTestState, int fieldId) {
        if (fieldId == com.pelderix.juno.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps every block in this pass on the same instance, even if
        // setViewModel runs in the meantime.
        VoiceActivationTestPhraseViewModel viewModel = mViewModel;
        int viewModelProgressGetValueInt = 0;
        int viewModelTotalSeconds = 0;
        ButtonListenerImpl1 viewModelOnBackClickedListener = null;
        ButtonListenerImpl viewModelOnCloseClickedListener = null;
        String viewModelVoiceActivationPhraseGetValue = null;
        String textViewTestPhraseTimeText = null;
        boolean phraseTestStateInProgress = false;
        boolean phraseTestStateChecked = false;
        int mboundView5Visibility = 0;
        int mboundView2Visibility = 0;
        int buttonActionTextColor = 0;
        Drawable buttonActionDrawableEnd = null;
        float buttonActionPaddingStart = 0f;
        Drawable buttonActionBackground = null;
        String textViewTestStateText = null;
        Drawable imageViewTestStateDrawable = null;
        String buttonActionResultText = null;
        String buttonActionText = null;

        // 0xf5 combines the full, view model, state, seconds-left, phrase and progress bits; when
        // none of them is set, no value needs recomputing.
        if ((dirtyFlags & 0xf5L) != 0) {

                // 0xc1 covers a progress change, a view model swap or a full pass.
                if ((dirtyFlags & 0xc1L) != 0) {
                        LiveData<Integer> viewModelProgress = null;
                        if (viewModel != null) {
                            viewModelProgress = viewModel.getProgress();
                        }
                        // Registering under field id 0 moves observation to the current LiveData,
                        // so changes to a new model's progress report through case 0 of
                        // onFieldChange.
                        updateLiveDataRegistration(0, viewModelProgress);

                        // safeUnbox turns a missing LiveData or a null value into 0.
                        viewModelProgressGetValueInt = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
                }
                // Only a view model swap or a full pass refreshes these values; with no view model
                // they stay 0 and null, so the header gets null listeners and the seek bar maximum
                // becomes 0.
                if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                        viewModelTotalSeconds = viewModel.getTotalSeconds();
                        // The listener objects are created once and reused; a swap only replaces
                        // the view model they point to.
                        if(mCloseClickListener == null){
                            mCloseClickListener = new ButtonListenerImpl();
                        }
                        viewModelOnCloseClickedListener = mCloseClickListener.setValue(viewModel);
                        if(mBackClickListener == null){
                            mBackClickListener = new ButtonListenerImpl1();
                        }
                        viewModelOnBackClickedListener = mBackClickListener.setValue(viewModel);
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        LiveData<String> viewModelVoiceActivationPhrase = null;
                        if (viewModel != null) {
                            viewModelVoiceActivationPhrase = viewModel.getVoiceActivationPhrase();
                        }
                        updateLiveDataRegistration(2, viewModelVoiceActivationPhrase);

                        if (viewModelVoiceActivationPhrase != null) {
                            viewModelVoiceActivationPhraseGetValue = viewModelVoiceActivationPhrase.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        LiveData<Integer> viewModelSecondsLeft = null;
                        if (viewModel != null) {
                            viewModelSecondsLeft = viewModel.getSecondsLeft();
                        }
                        updateLiveDataRegistration(4, viewModelSecondsLeft);

                        Integer viewModelSecondsLeftGetValue = viewModelSecondsLeft != null ? viewModelSecondsLeft.getValue() : null;
                        // The seconds-left value, which may be null, fills the argument of the
                        // time string resource.
                        textViewTestPhraseTimeText = textViewTestPhraseTime.getResources().getString(R.string.voice_activation_test_phrase_time, viewModelSecondsLeftGetValue);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        LiveData<VoiceActivationTestPhraseViewModel.PhraseTestState> viewModelPhraseTestState = null;
                        if (viewModel != null) {
                            viewModelPhraseTestState = viewModel.getPhraseTestState();
                        }
                        updateLiveDataRegistration(5, viewModelPhraseTestState);

                        VoiceActivationTestPhraseViewModel.PhraseTestState viewModelPhraseTestStateGetValue = null;
                        if (viewModelPhraseTestState != null) {
                            viewModelPhraseTestStateGetValue = viewModelPhraseTestState.getValue();
                        }

                        // A null state counts as neither in progress nor checked, so it shows the
                        // same error text, warning icon and try again button as a failed check.
                        boolean phraseTestStateNotInProgress = viewModelPhraseTestStateGetValue != VoiceActivationTestPhraseViewModel.PhraseTestState.IN_PROGRESS;
                        phraseTestStateInProgress = viewModelPhraseTestStateGetValue == VoiceActivationTestPhraseViewModel.PhraseTestState.IN_PROGRESS;
                        phraseTestStateChecked = viewModelPhraseTestStateGetValue == VoiceActivationTestPhraseViewModel.PhraseTestState.CHECKED;

                        // Inside this block the 0xe0 test always holds, so these high bits mark
                        // the branch taken on the local copy only; of them, only 0x100000 is read
                        // again.
                        if((dirtyFlags & 0xe0L) != 0) {
                            dirtyFlags |= phraseTestStateNotInProgress ? 0x80000L : 0x40000L;
                        }
                        if((dirtyFlags & 0xe0L) != 0) {
                            if(phraseTestStateInProgress) {
                                    dirtyFlags |= 0x200L | 0x800L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
                            }
                            else {
                                    // 0x100000L marks that the finish / try again text is needed
                                    dirtyFlags |= 0x100L | 0x400L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L;
                            }
                        }
                        // 0x100000 is set only when the test is not in progress, so the checked
                        // test here chooses between the two result texts.
                        if((dirtyFlags & 0x100000L) != 0) {
                            dirtyFlags |= phraseTestStateChecked ? 0x2000L : 0x1000L;
                        }
                        if((dirtyFlags & 0xe0L) != 0) {
                            if(phraseTestStateChecked) {
                                    dirtyFlags |= 0x8000L | 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L | 0x10000L;
                            }
                        }

                        // For CHECKED: group 5 visible, group 2 gone, a green button with the
                        // right arrow, padding_32, blackShade_1 text, the success text and the
                        // check-mark icon. For IN_PROGRESS: group 5 invisible, group 2 visible, a
                        // black button with no end drawable, padding_16 and white text.
                        mboundView5Visibility = phraseTestStateNotInProgress ? View.VISIBLE : View.INVISIBLE;
                        buttonActionTextColor = ViewDataBinding.getColorFromResource(buttonAction, phraseTestStateInProgress ? R.color.white : R.color.blackShade_1);
                        mboundView2Visibility = phraseTestStateInProgress ? View.VISIBLE : View.GONE;
                        buttonActionDrawableEnd = phraseTestStateInProgress ? null : AppCompatResources.getDrawable(buttonAction.getContext(), R.drawable.ic_right_enabled);
                        buttonActionPaddingStart = phraseTestStateInProgress ? buttonAction.getResources().getDimension(R.dimen.padding_16) : buttonAction.getResources().getDimension(R.dimen.padding_32);
                        buttonActionBackground = AppCompatResources.getDrawable(buttonAction.getContext(), phraseTestStateInProgress ? R.drawable.button_black : R.drawable.button_new_green);
                        textViewTestStateText = phraseTestStateChecked ? textViewTestState.getResources().getString(R.string.voice_activation_test_phrase_success) : textViewTestState.getResources().getString(R.string.voice_activation_test_phrase_error);
                        imageViewTestStateDrawable = phraseTestStateChecked ? AppCompatResources.getDrawable(imageViewTestState.getContext(), R.drawable.ic_check_mark_rounded) : AppCompatResources.getDrawable(imageViewTestState.getContext(), R.drawable.alert_triangle_large);
                }
        }
        // Sits outside the 0xf5 block because it only needs the bit set inside it; while in
        // progress that bit is absent and the result text stays null.
        if ((dirtyFlags & 0x100000L) != 0) {
                buttonActionResultText = phraseTestStateChecked ? buttonAction.getResources().getString(R.string.button_finish) : buttonAction.getResources().getString(R.string.button_try_again);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                // In progress shows cancel; any other state uses the finish or try again text
                // chosen above.
                buttonActionText = phraseTestStateInProgress ? buttonAction.getResources().getString(R.string.button_cancel) : buttonActionResultText;
        }
            // All state-driven updates are applied together, so the button's background, drawable,
            // padding, text and color always come from the same state.
            if ((dirtyFlags & 0xe0L) != 0) {
                ViewBindingAdapter.setBackground(this.buttonAction, buttonActionBackground);
                TextViewBindingAdapter.setDrawableEnd(this.buttonAction, buttonActionDrawableEnd);
                ViewBindingAdapter.setPaddingStart(this.buttonAction, buttonActionPaddingStart);
                TextViewBindingAdapter.setText(this.buttonAction, buttonActionText);
                this.buttonAction.setTextColor(buttonActionTextColor);
                ImageViewBindingAdapter.setImageDrawable(this.imageViewTestState, imageViewTestStateDrawable);
                this.mboundView2.setVisibility(mboundView2Visibility);
                this.mboundView5.setVisibility(mboundView5Visibility);
                TextViewBindingAdapter.setText(this.textViewTestState, textViewTestStateText);
            }
            // One-time setup on a full pass: the click callback, the header icon and title, and
            // the fixed settings of the included input, whose editing is turned off.
            if ((dirtyFlags & 0x80L) != 0) {
                this.buttonAction.setOnClickListener(mCallback);
                this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.sound_white_small));
                this.header.setTextTitle(getRoot().getResources().getString(R.string.voice_alert_header_title));
                this.inputPhrase.setCaptionVisibility(8);
                this.inputPhrase.setContentTextSize(getRoot().getResources().getDimension(R.dimen.textSize_26));
                this.inputPhrase.setEnableEditText(Boolean.FALSE);
                // Swaps the previously attached inverse listener for the current one on the child;
                // mOldInputTextListener is updated only further down, because this call still
                // needs the old value.
                ViewDataBinding.setBindingInverseListener(this.inputPhrase, mOldInputTextListener, inputTextInverseListener);
                this.inputPhrase.setInputType(1);
                this.inputPhrase.setMaxLength(100);
                this.inputPhrase.setTitle(getRoot().getResources().getString(R.string.voice_alert_test_subtitle));
            }
            // The header listeners and the seek bar maximum depend only on the view model, so they
            // refresh on a swap or a full pass.
            if ((dirtyFlags & 0xc0L) != 0) {
                this.header.setLeftClickListener(viewModelOnBackClickedListener);
                this.header.setRightClickListener(viewModelOnCloseClickedListener);
                this.seekBar.setMax(viewModelTotalSeconds);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // Sets the input text from the phrase LiveData; edits going the other way pass
                // through inputTextInverseListener.
                this.inputPhrase.setInputText(viewModelVoiceActivationPhraseGetValue);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                // Progress is applied after setMax, so a new maximum is already in place when the
                // seek bar takes the value.
                SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProgressGetValueInt);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                TextViewBindingAdapter.setText(this.textViewTestPhraseTime, textViewTestPhraseTimeText);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                    // Recorded after the swap so that the next full pass detaches this listener.
                    mOldInputTextListener = inputTextInverseListener;
            }
        // The children run last, after this pass has set their variables, so they render those
        // values in the same pass.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(inputPhrase);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl1 implements ButtonListener{
        private VoiceActivationTestPhraseViewModel value;
        
        /**
         * Returns null for a null model, so the header gets no listener instead of one that would
         * call into null; in the shown code it is only called with a non-null model.
         */
        public ButtonListenerImpl1 setValue(VoiceActivationTestPhraseViewModel value){
            this.value = value;
            return value == null ? null : this;
        }
        
        @Override
        public void handleClick(){
            // The back click goes to the view model stored by the last setValue call.
            value.onBackClicked();
        }
    }
    /**
     * Follows the same pattern as ButtonListenerImpl1, but routes clicks to onCloseClicked.
     */
    public static class ButtonListenerImpl implements ButtonListener{
        private VoiceActivationTestPhraseViewModel value;
        
        public ButtonListenerImpl setValue(VoiceActivationTestPhraseViewModel value){
            this.value = value;
            return value == null ? null : this;
        }
        
        @Override
        public void handleClick(){
            value.onCloseClicked();
        }
    }
    // 40: id of the "inputText" property of the included layout
    private ViewDataBinding.PropertyChangedInverseListener inputTextInverseListener = new ViewDataBinding.PropertyChangedInverseListener(40) {
        @Override
        public void onChange() {
            // Writes the text of the included input back into viewModel.voiceActivationPhrase
            String inputPhraseGetInputText = inputPhrase.getInputText();
            VoiceActivationTestPhraseViewModel viewModel = mViewModel;

            // With no view model, or with no phrase LiveData, the edited text is dropped.
            if (viewModel != null) {
                MutableLiveData<String> viewModelVoiceActivationPhrase = viewModel.getVoiceActivationPhrase();
                if (viewModelVoiceActivationPhrase != null) {
                    viewModelVoiceActivationPhrase.setValue(inputPhraseGetInputText);
                }
            }
        }
    };

    /**
     * sourceId is not checked because the action button is the only callback source; with no view
     * model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        VoiceActivationTestPhraseViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.onActionClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
