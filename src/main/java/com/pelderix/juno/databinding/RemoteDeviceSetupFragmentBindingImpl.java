/*
 * Binds a RemoteDeviceSetupViewModel to the remote device setup screen, which has a header
 * include, a title, a description, a completed text and two buttons. Each observable input (the
 * view model's currentStep, skipTestDeviceButtonVisibility and isNavigationDisabled LiveData, plus
 * the header binding) owns one bit in mDirtyFlags. onFieldChange sets that bit and a rebind
 * follows. executeBindings then takes and clears the flags, reads the current step's page to
 * derive texts, paddings, a drawable and visibilities, and writes only the views whose inputs were
 * dirty. Button clicks return through _internalCallbackOnClick, and header clicks go through the
 * ButtonListenerImpl classes.
 */
package com.pelderix.juno.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;
import com.pelderix.juno.util.components.ButtonListener;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Extends the abstract RemoteDeviceSetupFragmentBinding and is also the listener for its own click
 * callbacks, so both setup button clicks end in _internalCallbackOnClick.
 */
public class RemoteDeviceSetupFragmentBindingImpl extends RemoteDeviceSetupFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. Slot 0, the root container, includes
        // header_transparent_layout_v1, whose binding is stored in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v1"},
            new int[] {6},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v1});
        sViewsWithIds = new android.util.SparseIntArray();
        // The animation view has an id but no binding expression, so it is located by id and kept
        // in slot 7 only to fill its field.
        sViewsWithIds.put(com.pelderix.juno.R.id.remoteDeviceSetupAnimation, 7);
    }
    /**
     * These are the click callbacks for the primary button (id 1) and the secondary button (id 2);
     * both call back into _internalCallbackOnClick with their id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    // listeners
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * These header listener wrappers are created once on first need and re-pointed at the current
     * view model on later passes. The close one drives the right header button and the back one
     * drives the left.
     */
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    /**
     * mapBindings walks the root view and fills the 8-slot array described by sIncludes and
     * sViewsWithIds, and the private constructor then casts each slot to its field.
     */
    public RemoteDeviceSetupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RemoteDeviceSetupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching slot ids 0 to 3 in
        // onFieldChange; the array indices fix which view each binding field names.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The layout tags used to locate these views during mapping are cleared once the fields
        // hold them.
        this.buttonPrimarySetup.setTag(null);
        this.buttonSecondarySetup.setTag(null);
        this.container.setTag(null);
        // Registers the header as a contained binding so its rebinds are tied to this binding.
        setContainedBinding(this.header);
        this.textViewAddDeviceDescription.setTag(null);
        this.textViewAddDeviceTitle.setTag(null);
        this.textViewCompleted.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Called last so the first executeBindings writes every view, listener and registration.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x20 rather than OR-ing it in, which also overwrites the all-ones
     * initial value of mDirtyFlags. 0x20 is part of every mask tested in executeBindings (0x37,
     * 0x33, 0x31, 0x30, 0x34), so it forces a full pass. The header is invalidated as well because
     * its bindings run from this binding's pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any own flag is set or the contained header has its own pending
     * bindings; the lock only covers reading mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78 is handled, and it is routed to setViewModel. Any other id returns false
     * without touching state, and a value of the wrong type for 78 fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting a view model, including null, marks bit 0x10. Every input mask contains 0x10, so all
     * derived values, LiveData registrations and header listeners are redone on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told that property 78 changed before the rebind is
        // requested.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is forwarded to the header so LiveData observed by both bindings follows
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps observed slot ids to dirty bits: slot 0 (currentStep) to 0x1, slot 1 (skip visibility)
     * to 0x2, slot 2 (navigation disabled) to 0x4, and slot 3 (header) to 0x8. A true return asks
     * for a rebind, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentStep((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep>) object, fieldId);
            case 1 :
                return onChangeViewModelSkipTestDeviceButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNavigationDisabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change of the whole observed object; any other
     * field id returns false and leaves the flags as they are.
     */
    private boolean onChangeViewModelCurrentStep(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep> ViewModelCurrentStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkipTestDeviceButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSkipTestDeviceButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNavigationDisabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNavigationDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV1Binding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits up to 0x20 come from inputs. Higher bits are set on the local copy during the pass to
     * record which side of each condition was taken, and later steps test those bits. For example,
     * a page with a null primary drawable sets 0x80, 0x200000 and 0x20000000, so the drawable load
     * guarded by 0x100000 is skipped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a change arriving during
            // this pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once and every value below derives from this snapshot. When it is
        // null, defaults (0, null, false) flow through to the views.
        RemoteDeviceSetupViewModel viewModel = mViewModel;
        LiveData<RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep> viewModelCurrentStep = null;
        RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep viewModelCurrentStepGetValue = null;
        RemoteDeviceSetupViewModel.RemoteDeviceSetupPage remoteDeviceSetupPage = null;
        Integer remoteDeviceSetupPageGetPrimaryButtonDrawable = null;
        int remoteDeviceSetupPageGetPrimaryButtonName = 0;
        int remoteDeviceSetupPageGetSecondaryButtonName = 0;
        int remoteDeviceSetupPageGetTitle = 0;
        int remoteDeviceSetupPageGetDescription = 0;
        String headerTitleText = null;
        boolean primaryButtonDrawableIsNull = false;
        boolean descriptionIsEmpty = false;
        boolean secondaryButtonNameIsEmpty = false;
        boolean isEmptyState = false;
        float primaryButtonPaddingStart = 0f;
        float primaryButtonPaddingEnd = 0f;
        int primaryButtonVisibility = 0;
        int titleVisibility = 0;
        int navigationButtonsVisibility = 0;
        ButtonListenerImpl viewModelOnCloseClickedListener = null;
        ButtonListenerImpl1 viewModelOnBackClickedListener = null;

        if ((dirtyFlags & 0x37L) != 0) {
            // Runs on a currentStep, skip visibility or view model change, or on invalidation; the
            // step's page feeds both the page texts and the secondary button.
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentStep
                    viewModelCurrentStep = viewModel.getCurrentStep();
                }
                // Slot 0 is re-registered on each pass, so the observer follows whichever LiveData
                // the current view model returns, or is cleared when that is null.
                updateLiveDataRegistration(0, viewModelCurrentStep);

                if (viewModelCurrentStep != null) {
                    // read viewModel.currentStep.getValue()
                    viewModelCurrentStepGetValue = viewModelCurrentStep.getValue();
                }

                if (viewModelCurrentStepGetValue != null) {
                    // read viewModel.currentStep.getValue().getRemoteDeviceSetupPage()
                    remoteDeviceSetupPage = viewModelCurrentStepGetValue.getRemoteDeviceSetupPage();
                }

                // Page-level values are recomputed only when currentStep, the view model or
                // invalidation is dirty, not for a skip-visibility change alone.
                if ((dirtyFlags & 0x31L) != 0) {
                    int remoteDeviceSetupPageGetHeaderTitle = 0;
                    if (remoteDeviceSetupPage != null) {
                        remoteDeviceSetupPageGetPrimaryButtonDrawable = remoteDeviceSetupPage.getPrimaryButtonDrawable();
                        remoteDeviceSetupPageGetTitle = remoteDeviceSetupPage.getTitle();
                        remoteDeviceSetupPageGetHeaderTitle = remoteDeviceSetupPage.getHeaderTitle();
                        remoteDeviceSetupPageGetDescription = remoteDeviceSetupPage.getDescription();
                        remoteDeviceSetupPageGetPrimaryButtonName = remoteDeviceSetupPage.getPrimaryButtonName();
                    }

                    // read remoteDeviceSetupPage.getPrimaryButtonDrawable() == null
                    primaryButtonDrawableIsNull = remoteDeviceSetupPageGetPrimaryButtonDrawable == null;
                    // The header title is resolved to a String here because the header binding
                    // takes text, while the other views below take int resource ids directly.
                    headerTitleText = getRoot().getContext().getString(remoteDeviceSetupPageGetHeaderTitle);
                    // read remoteDeviceSetupPage.getDescription() == R.string.empty
                    descriptionIsEmpty = remoteDeviceSetupPageGetDescription == R.string.empty;
                    // read remoteDeviceSetupPage.getPrimaryButtonName() == R.string.empty
                    boolean primaryButtonNameIsEmpty = remoteDeviceSetupPageGetPrimaryButtonName == R.string.empty;

                    // A null drawable sets 0x80, 0x200000 and 0x20000000; a present drawable sets
                    // 0x40, 0x100000 and 0x10000000, and 0x100000 later gates loading the
                    // drawable.
                    if (primaryButtonDrawableIsNull) {
                        dirtyFlags |= 0x80L | 0x200000L | 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x40L | 0x100000L | 0x10000000L;
                    }
                    // Emptiness is tested by comparing the resource id with R.string.empty, not by
                    // reading the string's contents.
                    dirtyFlags |= descriptionIsEmpty ? 0x800L : 0x400L;
                    dirtyFlags |= primaryButtonNameIsEmpty ? 0x800000000L : 0x400000000L;

                    // With no drawable, both paddings use R.dimen.padding; with a drawable, the
                    // start padding uses padding_40 and the end padding uses padding_16. An empty
                    // primary name makes the button INVISIBLE, so it keeps its layout space.
                    Resources resources = buttonPrimarySetup.getResources();
                    primaryButtonPaddingEnd = resources.getDimension(primaryButtonDrawableIsNull ? R.dimen.padding : R.dimen.padding_16);
                    primaryButtonPaddingStart = resources.getDimension(primaryButtonDrawableIsNull ? R.dimen.padding : R.dimen.padding_40);
                    primaryButtonVisibility = primaryButtonNameIsEmpty ? View.INVISIBLE : View.VISIBLE;
                }

                // The secondary name is read outside the 0x31 block because a skip-visibility
                // change (0x2) also needs it to recompute the secondary button.
                if (remoteDeviceSetupPage != null) {
                    // read remoteDeviceSetupPage.getSecondaryButtonName()
                    remoteDeviceSetupPageGetSecondaryButtonName = remoteDeviceSetupPage.getSecondaryButtonName();
                }

                // read remoteDeviceSetupPage.getSecondaryButtonName() == R.string.empty
                secondaryButtonNameIsEmpty = remoteDeviceSetupPageGetSecondaryButtonName == R.string.empty;
                // A non-empty name sets 0x40000000, which later enables the testing-step checks
                // that can still hide the button.
                if (secondaryButtonNameIsEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }

                // EMPTY_STATE sets 0x2000 and 0x80000. Any other step, including null, sets 0x1000
                // and 0x40000, and 0x40000 enables the PRE_SEARCHING_1 check. The title is GONE
                // only on EMPTY_STATE.
                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.currentStep.getValue() == RemoteDeviceSetupAnimationStep.EMPTY_STATE
                    isEmptyState = viewModelCurrentStepGetValue == RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep.EMPTY_STATE;
                    if (isEmptyState) {
                            dirtyFlags |= 0x2000L | 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x40000L;
                    }
                    titleVisibility = isEmptyState ? View.GONE : View.VISIBLE;
                }
            }

            // The header listeners depend only on the view model, so they are rebuilt only on a
            // view model change or invalidation. With a null view model both listeners stay null.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel::onCloseClicked
                if (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) {
                    mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl();
                }
                // setValue returns null for a null view model, so the header then gets no
                // listener.
                viewModelOnCloseClickedListener = mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                // read viewModel::onBackClicked
                if (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) {
                    mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1();
                }
                viewModelOnBackClickedListener = mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
            }

            // A null LiveData or null value unboxes to false, which keeps both header buttons
            // VISIBLE; true makes them INVISIBLE.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelIsNavigationDisabled = null;
                if (viewModel != null) {
                    // read viewModel.isNavigationDisabled
                    viewModelIsNavigationDisabled = viewModel.isNavigationDisabled();
                }
                updateLiveDataRegistration(2, viewModelIsNavigationDisabled);

                // read safeUnbox(viewModel.isNavigationDisabled.getValue())
                boolean navigationDisabled = ViewDataBinding.safeUnbox(viewModelIsNavigationDisabled != null
                        ? viewModelIsNavigationDisabled.getValue() : null);
                dirtyFlags |= navigationDisabled ? 0x8000L : 0x4000L;

                navigationButtonsVisibility = navigationDisabled ? View.INVISIBLE : View.VISIBLE;
            }
        }

        // True when the description id is R.string.empty or the step is EMPTY_STATE. The false
        // branch's bit, 0x100000000, later enables a PRE_SEARCHING_1 check for the completed text.
        boolean descriptionEmptyOrEmptyState = false;
        if ((dirtyFlags & 0x31L) != 0) {
            descriptionEmptyOrEmptyState = descriptionIsEmpty || isEmptyState;
            dirtyFlags |= descriptionEmptyOrEmptyState ? 0x200000000L : 0x100000000L;
        }

        boolean isTestingDevice = false;
        boolean isPreSearching = false;
        // Entered when the secondary name is non-empty (0x40000000) or the step is not EMPTY_STATE
        // (0x40000). The step LiveData is fetched again and slot 0 re-registered, so the
        // comparisons below read the current view model's step.
        if ((dirtyFlags & 0x40040000L) != 0) {
            LiveData<RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep> currentStep =
                    viewModel != null ? viewModel.getCurrentStep() : viewModelCurrentStep;
            updateLiveDataRegistration(0, currentStep);
            if (currentStep != null) {
                viewModelCurrentStepGetValue = currentStep.getValue();
            }

            // TESTING_DEVICE sets 0x20000; any other step sets 0x10000, which allows the
            // TESTING_SUCCEED check below.
            if ((dirtyFlags & 0x40000000L) != 0) {
                // read viewModel.currentStep.getValue() == RemoteDeviceSetupAnimationStep.TESTING_DEVICE
                isTestingDevice = viewModelCurrentStepGetValue == RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep.TESTING_DEVICE;
                dirtyFlags |= isTestingDevice ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                // read viewModel.currentStep.getValue() == RemoteDeviceSetupAnimationStep.PRE_SEARCHING_1
                isPreSearching = viewModelCurrentStepGetValue == RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep.PRE_SEARCHING_1;
            }
        }

        Drawable primaryButtonDrawable = null;
        // The drawable is loaded only when the page supplied a drawable id; the Integer is unboxed
        // with safeUnbox before getDrawable.
        if ((dirtyFlags & 0x100000L) != 0) {
            // read getDrawable(safeUnbox(remoteDeviceSetupPage.getPrimaryButtonDrawable()))
            primaryButtonDrawable = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(remoteDeviceSetupPageGetPrimaryButtonDrawable));
        }

        int descriptionVisibility = 0;
        // The description is VISIBLE on EMPTY_STATE or PRE_SEARCHING_1 and GONE otherwise.
        // isPreSearching here holds only the result of the 0x40000 check and is overwritten later.
        // Outside this mask the drawable is reset to null, and it is applied only under the same
        // mask.
        if ((dirtyFlags & 0x31L) != 0) {
            boolean showDescription = isEmptyState || isPreSearching;
            if (primaryButtonDrawableIsNull) {
                primaryButtonDrawable = null;
            }
            dirtyFlags |= showDescription ? 0x2000000L : 0x1000000L;
            descriptionVisibility = showDescription ? View.VISIBLE : View.GONE;
        }
        else {
            primaryButtonDrawable = null;
        }

        // read viewModel.currentStep.getValue() == RemoteDeviceSetupAnimationStep.TESTING_SUCCEED
        boolean isTestingStep = (dirtyFlags & 0x10000L) != 0
                && viewModelCurrentStepGetValue == RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep.TESTING_SUCCEED;
        // Repeats the PRE_SEARCHING_1 comparison when the description is neither empty nor on the
        // empty state, because the earlier check ran only under 0x40000.
        if ((dirtyFlags & 0x100000000L) != 0) {
            isPreSearching = viewModelCurrentStepGetValue == RemoteDeviceSetupViewModel.RemoteDeviceSetupAnimationStep.PRE_SEARCHING_1;
        }
        // isTestingStep ends true for TESTING_DEVICE or TESTING_SUCCEED with a non-empty secondary
        // name, and false whenever 0x40000000 is unset. True sets 0x200, which gates reading the
        // skip visibility LiveData.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (isTestingDevice) {
                isTestingStep = true;
            }
            dirtyFlags |= isTestingStep ? 0x200L : 0x100L;
        }
        else {
            isTestingStep = false;
        }

        // the completed text is hidden when the description is empty, on the empty state or while pre-searching
        int completedVisibility = 0;
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: an empty description on TESTING_DEVICE forces isPreSearching true, giving
            // GONE. A filled description on TESTING_SUCCEED takes the value false from the second
            // check, giving VISIBLE.
            if (descriptionEmptyOrEmptyState) {
                isPreSearching = true;
            }
            dirtyFlags |= isPreSearching ? 0x800000L : 0x400000L;
            completedVisibility = isPreSearching ? View.GONE : View.VISIBLE;
        }

        // Slot 1 is observed only when this pass set the 0x200 testing-step bit. A null LiveData
        // or value unboxes to false, which, once negated, hides the button.
        boolean hideSecondaryButton = false;
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData<Boolean> viewModelSkipTestDeviceButtonVisibility = null;
            if (viewModel != null) {
                // read viewModel.skipTestDeviceButtonVisibility
                viewModelSkipTestDeviceButtonVisibility = viewModel.getSkipTestDeviceButtonVisibility();
            }
            updateLiveDataRegistration(1, viewModelSkipTestDeviceButtonVisibility);

            // read !safeUnbox(viewModel.skipTestDeviceButtonVisibility.getValue())
            hideSecondaryButton = !ViewDataBinding.safeUnbox(viewModelSkipTestDeviceButtonVisibility != null
                    ? viewModelSkipTestDeviceButtonVisibility.getValue() : null);
        }
        // Outside a testing step with a non-empty name, the skip flag never hides the secondary
        // button.
        if ((dirtyFlags & 0x40000000L) == 0 || !isTestingStep) {
            hideSecondaryButton = false;
        }

        int secondaryButtonVisibility = 0;
        // An empty secondary name always hides the button, using INVISIBLE so it keeps its space.
        // Example: TESTING_DEVICE with a non-empty name and a skip visibility of false gives
        // hideSecondaryButton true, so the button is INVISIBLE.
        if ((dirtyFlags & 0x33L) != 0) {
            if (secondaryButtonNameIsEmpty) {
                hideSecondaryButton = true;
            }
            dirtyFlags |= hideSecondaryButton ? 0x8000000L : 0x4000000L;
            secondaryButtonVisibility = hideSecondaryButton ? View.INVISIBLE : View.VISIBLE;
        }

        // All page-derived values are written together. The description id feeds both the
        // description and the completed text, and only their visibilities differ.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.buttonPrimarySetup, primaryButtonDrawable);
            ViewBindingAdapter.setPaddingStart(this.buttonPrimarySetup, primaryButtonPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.buttonPrimarySetup, primaryButtonPaddingEnd);
            this.buttonPrimarySetup.setText(remoteDeviceSetupPageGetPrimaryButtonName);
            this.buttonPrimarySetup.setVisibility(primaryButtonVisibility);
            this.buttonSecondarySetup.setText(remoteDeviceSetupPageGetSecondaryButtonName);
            this.header.setTextTitle(headerTitleText);
            this.textViewAddDeviceDescription.setText(remoteDeviceSetupPageGetDescription);
            this.textViewAddDeviceDescription.setVisibility(descriptionVisibility);
            this.textViewAddDeviceTitle.setText(remoteDeviceSetupPageGetTitle);
            this.textViewAddDeviceTitle.setVisibility(titleVisibility);
            this.textViewCompleted.setText(remoteDeviceSetupPageGetDescription);
            this.textViewCompleted.setVisibility(completedVisibility);
        }
        // The fixed parts, meaning the two click callbacks and the header icon, are written only
        // on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonPrimarySetup.setOnClickListener(mCallback47);
            this.buttonSecondarySetup.setOnClickListener(mCallback48);
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_panic_button_small));
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.buttonSecondarySetup.setVisibility(secondaryButtonVisibility);
        }
        // The same visibility is applied to both header buttons, so navigation hides or shows them
        // together.
        if ((dirtyFlags & 0x34L) != 0) {
            this.header.setLeftButtonVisibility(navigationButtonsVisibility);
            this.header.setRightButtonVisibility(navigationButtonsVisibility);
        }
        // Listeners are passed on even when null, which detaches the previous view model's
        // handlers from the header.
        if ((dirtyFlags & 0x30L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedListener);
            this.header.setRightClickListener(viewModelOnCloseClickedListener);
        }
        // The header's pending bindings run last, so the values set on it above take effect in
        // this same pass.
        executeBindingsOn(header);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel viewModel = mViewModel;

        // sourceId 1 is the primary button's callback and 2 is the secondary's. Clicks made while
        // no view model is set are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onPrimaryActionClicked()
                    viewModel.onPrimaryActionClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onSecondaryActionClicked()
                    viewModel.onSecondaryActionClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Holds the view model that the header's right button acts on; the same instance is kept
         * and re-pointed on each view model change.
         */
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick(){
            // value is not checked here because executeBindings hands this instance to the header
            // only when setValue received a non-null view model.
            value.onCloseClicked();
        }
    }
    /**
     * Follows the same pattern as ButtonListenerImpl but forwards to onBackClicked for the left
     * header button.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceSetupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick(){
            value.onBackClicked();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
