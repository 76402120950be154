/*
 * Binds a voice activation phrase layout to its view model: an editable phrase field, a suggested
 * phrase, three rule lines, a server error text, a continue button and an included header. Setters
 * and LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, re-reads just the view model values whose bits are set,
 * derives text, colours, icons and visibility from them, and writes them to the matching views.
 * Text typed into the input field flows back into the view model's phrase LiveData through an
 * inverse listener, while continue, back and close clicks call view model methods. The header
 * binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel;

import java.util.List;

/**
 * Implementing the click callback interface lets the listener built with id 1 in the constructor
 * hand continue button clicks back to _internalCallbackOnClick.
 */
public class VoiceActivationPhraseFragmentBindingImpl extends VoiceActivationPhraseFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the header layout, included into the root view at index 0 and stored at index 8 of
     * the 15-slot array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bindings to slots 9 to 14 of that same array, so the
     * constructor can cast them by index into the base class fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This 15 must match the count passed to mapBindings in the public constructor and cover
        // every index the private constructor reads, 0 to 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {8},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inputPhraseContainer, 9);
        sViewsWithIds.put(R.id.textViewTitle, 10);
        sViewsWithIds.put(R.id.containerSuggestedPhrase, 11);
        sViewsWithIds.put(R.id.textViewPhraseSubtitle, 12);
        sViewsWithIds.put(R.id.viewDivider, 13);
        sViewsWithIds.put(R.id.textExtraRules, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    /**
     * Both click wrappers are created on the first bind that has a view model and are then reused,
     * with only their stored view model swapped on each later rebind.
     */
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

    public VoiceActivationPhraseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns one slot per bound or id-carrying view, 15
        // in total, which the private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VoiceActivationPhraseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable local fields, matching ids 0 to 8 handled in
        // onFieldChange; each cast picks the slot laid out by sIncludes and sViewsWithIds.
        super(bindingComponent, root, 9
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            );
        // Clearing each bound view's tag drops the marker mapBindings used to find it.
        this.buttonContinue.setTag(null);
        this.editTextInput.setTag(null);
        // Registering the header as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textServerError.setTag(null);
        this.textViewPhrase.setTag(null);
        this.textViewRule1.setTag(null);
        this.textViewRule2.setTag(null);
        this.textViewRule3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback84 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Forces the first pass: the dirty state becomes exactly the full-invalidate bit, which
        // the 0x7fb mask and every 0x6xx or 0x700 section mask in executeBindings include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x400 alone already means rebind everything, so
                // other pending bits add nothing; mDirtyFlags is read and cleared under the same
                // lock in executeBindings.
                mDirtyFlags = 0x400L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the header counts as pending here too, because executeBindings ends by
        // running the header's bindings.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78, the view model, is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel ViewModel) {
        // Only the reference is stored here; the 0x200 bit makes the next pass re-read every
        // LiveData from the new view model and move the observers to it. Example: on an otherwise
        // clean binding the dirty bits become 0x200, which matches 0x600, 0x601 and every other
        // section mask up to 0x700.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets LiveData observed by the header binding follow the same
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed object owns one dirty bit, 1 shifted left by its local id: id 3, the
        // suggested phrase index, sets 0x8 and id 8, the first rule state, sets 0x100. Unknown ids
        // return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServerError(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelVoiceActivationPhrase(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 2 :
                return onChangeHeader(((com.pelderix.juno.databinding.HeaderLayoutBinding) object), fieldId);
            case 3 :
                return onChangeViewModelSuggestedPhraseIndex(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
            case 4 :
                return onChangeViewModelThirdPhraseRuleState(((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel.PhraseRulesState>) object), fieldId);
            case 5 :
                return onChangeViewModelSecondPhraseRuleState(((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel.PhraseRulesState>) object), fieldId);
            case 6 :
                return onChangeViewModelShowServerError(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 7 :
                return onChangeViewModelIsContinueButtonEnabled(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 8 :
                return onChangeViewModelFirstPhraseRuleState(((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel.PhraseRulesState>) object), fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed object
    private boolean onChangeViewModelServerError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelServerError, int fieldId) {
        // Returning true tells the base class the change matters so it schedules a rebind; any
        // other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceActivationPhrase(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVoiceActivationPhrase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The header bit 0x4 lies outside the 0x7fb value mask, so a header change alone recomputes no
     * view model values and only leads to executeBindingsOn(header) at the end of the pass.
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedPhraseIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSuggestedPhraseIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdPhraseRuleState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel.PhraseRulesState> ViewModelThirdPhraseRuleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondPhraseRuleState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel.PhraseRulesState> ViewModelSecondPhraseRuleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowServerError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowServerError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsContinueButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsContinueButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstPhraseRuleState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel.PhraseRulesState> ViewModelFirstPhraseRuleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock so that a change arriving while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on a single view model even if mViewModel is
        // replaced meanwhile.
        VoiceActivationPhraseViewModel viewModel = mViewModel;
        // Starting values; with a null view model or LiveData the code below falls back to null,
        // false or 0 instead of dereferencing anything.
        VoiceActivationPhraseViewModel.PhraseRulesState firstRuleState = null;
        VoiceActivationPhraseViewModel.PhraseRulesState secondRuleState = null;
        VoiceActivationPhraseViewModel.PhraseRulesState thirdRuleState = null;
        boolean firstRuleIdle = false;
        boolean secondRuleIdle = false;
        boolean thirdRuleIdle = false;
        boolean hasServerError = false;
        String serverErrorText = null;
        String voiceActivationPhraseValue = null;
        int suggestedPhraseResId = 0;
        int serverErrorVisibility = 0;
        boolean continueButtonEnabled = false;
        Drawable continueButtonDrawable = null;
        ButtonListenerImpl1 backClickListener = null;
        ButtonListenerImpl closeClickListener = null;

        // 0x7fb covers bits 0x1 to 0x100 except the header bit 0x4, plus the new view model bit
        // 0x200 and the full bind bit 0x400.
        if ((dirtyFlags & 0x7fbL) != 0) {

            // The listeners depend only on the view model itself, hence the 0x600 mask; with a
            // null view model both stay null and the header receives null listeners.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                if (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) {
                    mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl();
                }
                closeClickListener = mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                if (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) {
                    mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1();
                }
                backClickListener = mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
            }

            // Each section below follows the same pattern: fetch the LiveData, register it under
            // the local id that onFieldChange maps to the same bit, then read its current value.
            // Registering a null LiveData drops the previous observer for that id.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<String> serverError = null;
                if (viewModel != null) {
                    serverError = viewModel.getServerError();
                }
                updateLiveDataRegistration(0, serverError);
                if (serverError != null) {
                    serverErrorText = serverError.getValue();
                }
                // Null and empty text both count as no server error, which later swaps in the
                // default message.
                hasServerError = !TextUtils.isEmpty(serverErrorText);
                dirtyFlags |= hasServerError ? 0x1000000000000L : 0x800000000000L;
            }

            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<String> voiceActivationPhrase = null;
                if (viewModel != null) {
                    voiceActivationPhrase = viewModel.getVoiceActivationPhrase();
                }
                updateLiveDataRegistration(1, voiceActivationPhrase);
                if (voiceActivationPhrase != null) {
                    voiceActivationPhraseValue = voiceActivationPhrase.getValue();
                }
            }

            // The suggested phrase list is a plain list that is not observed, so it is re-read
            // only on a full bind, a new view model or an index change.
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<Integer> suggestedPhraseIndex = null;
                List<Integer> suggestedPhrases = null;
                if (viewModel != null) {
                    suggestedPhraseIndex = viewModel.getSuggestedPhraseIndex();
                    suggestedPhrases = viewModel.getSuggestedPhrases();
                }
                updateLiveDataRegistration(3, suggestedPhraseIndex);
                // A null LiveData or value unboxes to index 0. getFromList yields null for a null
                // list or an index outside it, which unboxes to resource id 0; for example, index
                // 5 with three phrases gives 0.
                int index = ViewDataBinding.safeUnbox(suggestedPhraseIndex != null
                        ? suggestedPhraseIndex.getValue() : null);
                suggestedPhraseResId = ViewDataBinding.safeUnbox(suggestedPhrases != null
                        ? ViewDataBinding.getFromList(suggestedPhrases, index) : null);
            }

            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<VoiceActivationPhraseViewModel.PhraseRulesState> thirdPhraseRuleState = null;
                if (viewModel != null) {
                    thirdPhraseRuleState = viewModel.getThirdPhraseRuleState();
                }
                updateLiveDataRegistration(4, thirdPhraseRuleState);
                if (thirdPhraseRuleState != null) {
                    thirdRuleState = thirdPhraseRuleState.getValue();
                }
                // Only IDLE counts as idle; a null state is not idle and, not being ERROR either,
                // is later shown as a met rule.
                thirdRuleIdle = thirdRuleState == VoiceActivationPhraseViewModel.PhraseRulesState.IDLE;
                if (thirdRuleIdle) {
                    // Each branch sets three bits in the local flags that tell the later sections
                    // which values to build; the not-idle bits 0x20000000, 0x20000000000 and
                    // 0x80000000000 gate the third rule's description, icon and colour.
                    dirtyFlags |= 0x40000000L | 0x40000000000L | 0x100000000000L;
                } else {
                    dirtyFlags |= 0x20000000L | 0x20000000000L | 0x80000000000L;
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<VoiceActivationPhraseViewModel.PhraseRulesState> secondPhraseRuleState = null;
                if (viewModel != null) {
                    secondPhraseRuleState = viewModel.getSecondPhraseRuleState();
                }
                updateLiveDataRegistration(5, secondPhraseRuleState);
                if (secondPhraseRuleState != null) {
                    secondRuleState = secondPhraseRuleState.getValue();
                }
                // Same scheme as the third rule: not idle sets 0x8000, 0x20000 and 0x200000, which
                // gate the second rule's description, colour and icon.
                secondRuleIdle = secondRuleState == VoiceActivationPhraseViewModel.PhraseRulesState.IDLE;
                if (secondRuleIdle) {
                    dirtyFlags |= 0x10000L | 0x40000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x20000L | 0x200000L;
                }
            }

            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<Boolean> showServerError = null;
                if (viewModel != null) {
                    showServerError = viewModel.getShowServerError();
                }
                updateLiveDataRegistration(6, showServerError);
                boolean showServerErrorValue = ViewDataBinding.safeUnbox(showServerError != null
                        ? showServerError.getValue() : null);
                dirtyFlags |= showServerErrorValue ? 0x400000000L : 0x200000000L;
                // INVISIBLE rather than GONE keeps the error text's space in the layout; a null
                // Boolean unboxes to false and hides the text.
                serverErrorVisibility = showServerErrorValue ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<Boolean> isContinueButtonEnabled = null;
                if (viewModel != null) {
                    isContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                }
                updateLiveDataRegistration(7, isContinueButtonEnabled);
                continueButtonEnabled = ViewDataBinding.safeUnbox(isContinueButtonEnabled != null
                        ? isContinueButtonEnabled.getValue() : null);
                dirtyFlags |= continueButtonEnabled ? 0x4000000000L : 0x2000000000L;
                // The end icon follows the enabled state; a null value unboxes to false, giving
                // ic_right_disabled and a disabled button.
                continueButtonDrawable = AppCompatResources.getDrawable(this.buttonContinue.getContext(),
                        continueButtonEnabled ? R.drawable.ic_right_enabled : R.drawable.ic_right_disabled);
            }

            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<VoiceActivationPhraseViewModel.PhraseRulesState> firstPhraseRuleState = null;
                if (viewModel != null) {
                    firstPhraseRuleState = viewModel.getFirstPhraseRuleState();
                }
                updateLiveDataRegistration(8, firstPhraseRuleState);
                if (firstPhraseRuleState != null) {
                    firstRuleState = firstPhraseRuleState.getValue();
                }
                firstRuleIdle = firstRuleState == VoiceActivationPhraseViewModel.PhraseRulesState.IDLE;
                // Not idle sets 0x2000, 0x800000 and 0x2000000000000, which gate the first rule's
                // icon, description and colour.
                if (firstRuleIdle) {
                    dirtyFlags |= 0x4000L | 0x1000000L | 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x800000L | 0x2000000000000L;
                }
            }
        }

        // second rule, not idle: met or not met
        Drawable secondRuleDrawable = null;
        String secondRuleDescription = null;
        int secondRuleColor = 0;
        // 0x228000 is the union of the second rule's three not-idle bits, so this block runs only
        // when that rule has a met or not-met state to show.
        if ((dirtyFlags & 0x228000L) != 0) {
            // ERROR picks the not-met text, adtDanger_500 and the error mark; any other non-idle
            // state, null included, picks the met text, adtSecondary_500 and the check mark.
            boolean secondRuleError = secondRuleState == VoiceActivationPhraseViewModel.PhraseRulesState.ERROR;
            if ((dirtyFlags & 0x20000L) != 0) {
                // These extra bits only record which branch was taken; the values themselves are
                // picked by secondRuleError below.
                dirtyFlags |= secondRuleError ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= secondRuleError ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= secondRuleError ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                secondRuleColor = getColorFromResource(this.textViewRule2,
                        secondRuleError ? R.color.adtDanger_500 : R.color.adtSecondary_500);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                secondRuleDescription = this.textViewRule2.getResources().getString(secondRuleError
                        ? R.string.voice_activation_phrase_rule_2_not_met : R.string.voice_activation_phrase_rule_2_met);
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                secondRuleDrawable = AppCompatResources.getDrawable(this.textViewRule2.getContext(),
                        secondRuleError ? R.drawable.ic_error_mark_small : R.drawable.ic_checkmark_small);
            }
        }

        // fall back to the default message when the server sent none
        if ((dirtyFlags & 0x601L) != 0) {
            // hasServerError was computed under this same mask, so it is current here; for
            // example, a null server error text ends up showing voice_activation_server_error.
            if (!hasServerError) {
                serverErrorText = this.textServerError.getResources().getString(R.string.voice_activation_server_error);
            }
        }

        // third rule, not idle: met or not met
        Drawable thirdRuleDrawable = null;
        String thirdRuleDescription = null;
        int thirdRuleColor = 0;
        // 0xa0020000000 is the union of the third rule's not-idle bits 0x80000000000,
        // 0x20000000000 and 0x20000000.
        if ((dirtyFlags & 0xa0020000000L) != 0) {
            boolean thirdRuleError = thirdRuleState == VoiceActivationPhraseViewModel.PhraseRulesState.ERROR;
            if ((dirtyFlags & 0x20000000000L) != 0) {
                dirtyFlags |= thirdRuleError ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                dirtyFlags |= thirdRuleError ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                dirtyFlags |= thirdRuleError ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                thirdRuleDrawable = AppCompatResources.getDrawable(this.textViewRule3.getContext(),
                        thirdRuleError ? R.drawable.ic_error_mark_small : R.drawable.ic_checkmark_small);
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                thirdRuleColor = getColorFromResource(this.textViewRule3,
                        thirdRuleError ? R.color.adtDanger_500 : R.color.adtSecondary_500);
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                thirdRuleDescription = this.textViewRule3.getResources().getString(thirdRuleError
                        ? R.string.voice_activation_phrase_rule_3_not_met : R.string.voice_activation_phrase_rule_3_met);
            }
        }

        // first rule, not idle: met or not met
        Drawable firstRuleDrawable = null;
        String firstRuleDescription = null;
        int firstRuleColor = 0;
        // 0x2000000802000 is the union of the first rule's not-idle bits for colour, description
        // and icon.
        if ((dirtyFlags & 0x2000000802000L) != 0) {
            boolean firstRuleError = firstRuleState == VoiceActivationPhraseViewModel.PhraseRulesState.ERROR;
            if ((dirtyFlags & 0x800000L) != 0) {
                dirtyFlags |= firstRuleError ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= firstRuleError ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                dirtyFlags |= firstRuleError ? 0x10000000000000L : 0x8000000000000L;
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                firstRuleDescription = this.textViewRule1.getResources().getString(firstRuleError
                        ? R.string.voice_activation_phrase_rule_1_not_met : R.string.voice_activation_phrase_rule_1_met);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                firstRuleDrawable = AppCompatResources.getDrawable(this.textViewRule1.getContext(),
                        firstRuleError ? R.drawable.ic_error_mark_small : R.drawable.ic_checkmark_small);
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                firstRuleColor = getColorFromResource(this.textViewRule1,
                        firstRuleError ? R.color.adtDanger_500 : R.color.adtSecondary_500);
            }
        }

        // idle rules show their plain text in grey without an icon
        if ((dirtyFlags & 0x700L) != 0) {
            // The met or not-met block above did not run for an idle rule, so these assignments
            // supply all three values in place of the null and 0 starting values.
            if (firstRuleIdle) {
                firstRuleDrawable = null;
                firstRuleDescription = this.textViewRule1.getResources().getString(R.string.voice_activation_phrase_rule_1);
                firstRuleColor = getColorFromResource(this.textViewRule1, R.color.adtGrey_700);
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {
            if (secondRuleIdle) {
                secondRuleDescription = this.textViewRule2.getResources().getString(R.string.voice_activation_phrase_rule_2);
                secondRuleColor = getColorFromResource(this.textViewRule2, R.color.adtGrey_700);
                secondRuleDrawable = null;
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {
            if (thirdRuleIdle) {
                thirdRuleDescription = this.textViewRule3.getResources().getString(R.string.voice_activation_phrase_rule_3);
                thirdRuleDrawable = null;
                thirdRuleColor = getColorFromResource(this.textViewRule3, R.color.adtGrey_700);
            }
        }

        // Each write runs only when its section's bits were set, so views tied to unchanged
        // LiveData are left untouched.
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, continueButtonDrawable);
            this.buttonContinue.setEnabled(continueButtonEnabled);
        }
        // Bit 0x400 is set only by invalidateAll, so the click listener, text watcher, header icon
        // and header title are applied once per full invalidation, not on every change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.buttonContinue.setOnClickListener(mCallback84);
            // After each edit the watcher calls editTextInputandroidTextAttrChanged, which pushes
            // the text into the phrase LiveData; that change sets bit 0x2 and comes back to the
            // setText call below.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextInput, null, null, null, editTextInputandroidTextAttrChanged);
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.sound_white_small));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.voice_alert_header_title));
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals what is shown,
            // so a value just typed and echoed back through the LiveData neither resets the field
            // nor loops.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextInput, voiceActivationPhraseValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Null listeners, as produced for a null view model, clear the header's left and right
            // actions.
            this.header.setLeftClickListener(backClickListener);
            this.header.setRightClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.textServerError, serverErrorText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.textServerError.setVisibility(serverErrorVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The suggested phrase is shown from a string resource id taken from the view model's
            // list.
            this.textViewPhrase.setText(suggestedPhraseResId);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            if (getBuildSdkInt() >= 4) {
                // Only the content description carries the rule's state text; the visible text of
                // the rule views is not changed by this binding.
                this.textViewRule1.setContentDescription(firstRuleDescription);
            }
            TextViewBindingAdapter.setDrawableEnd(this.textViewRule1, firstRuleDrawable);
            this.textViewRule1.setTextColor(firstRuleColor);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.textViewRule2.setContentDescription(secondRuleDescription);
            }
            TextViewBindingAdapter.setDrawableEnd(this.textViewRule2, secondRuleDrawable);
            this.textViewRule2.setTextColor(secondRuleColor);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.textViewRule3.setContentDescription(thirdRuleDescription);
            }
            TextViewBindingAdapter.setDrawableEnd(this.textViewRule3, thirdRuleDrawable);
            this.textViewRule3.setTextColor(thirdRuleColor);
        }
        // The header's own pending bindings run last, after this pass has given it its icon, title
        // and listeners.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because mCallback84 is attached only to the continue button;
        // with a null view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onContinueClicked();
        }
    }
    // Listener Impl Classes
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Holds the view model from the latest setValue call, which executeBindings makes only
         * with a non-null value; handleClick forwards to its onBackClicked.
         */
        private com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel value;
        /**
         * Returning null for a null view model lets callers pass the result straight to the header
         * as no listener.
         */
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    /**
     * Same wrapper as ButtonListenerImpl1 but forwards to onCloseClicked, and it is set as the
     * header's right click listener.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Inverse side of the two-way binding on the input field: it reads the field's current text
     * and sets it on the view model's voiceActivationPhrase, skipping the write when either the
     * view model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener editTextInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.voiceActivationPhrase.getValue()
            //         is viewModel.voiceActivationPhrase.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextInput);
            // localize variables for thread safety
            com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.voiceActivationPhrase != null
            boolean viewModelVoiceActivationPhraseJavaLangObjectNull = false;
            // viewModel.voiceActivationPhrase
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVoiceActivationPhrase = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVoiceActivationPhrase = viewModel.getVoiceActivationPhrase();

                viewModelVoiceActivationPhraseJavaLangObjectNull = (viewModelVoiceActivationPhrase) != (null);
                if (viewModelVoiceActivationPhraseJavaLangObjectNull) {

                    viewModelVoiceActivationPhrase.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
