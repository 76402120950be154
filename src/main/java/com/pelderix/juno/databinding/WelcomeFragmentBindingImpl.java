/*
 * Drives the welcome screen from its view model. The current-state LiveData decides which buttons
 * and texts are visible and how faded the two welcome images are, and three buttons pass taps to
 * the view model. Dirty bits link these parts: 0x1 is set when the observed state changes, 0x2
 * when a new view model is set, and 0x4 by invalidateAll. executeBindings reads and clears these
 * bits under a lock before touching any view. State-dependent views are updated when any of the
 * three bits is set, while click listeners and the version text are set only on a pass with 0x4.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class WelcomeFragmentBindingImpl extends WelcomeFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have ids but no binding expressions, so they take slots 8 to 11; slots
        // 0 to 7 hold the root and the bound views.
        sViewsWithIds.put(R.id.buttonSharedElement, 8);
        sViewsWithIds.put(R.id.imageViewMainIcon, 9);
        sViewsWithIds.put(R.id.imageViewSoSecure, 10);
        sViewsWithIds.put(R.id.buttonsContainer, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback166;
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    @Nullable
    private final android.view.View.OnClickListener mCallback165;

    public WelcomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, one for each view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WelcomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching local field id 0, the only id handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonCreateAccount.setTag(null);
        this.buttonGetStarted.setTag(null);
        this.buttonSignIn.setTag(null);
        this.imageViewWelcomeImage1.setTag(null);
        this.imageViewWelcomeImage2.setTag(null);
        this.mainContainer.setTag(null);
        this.textViewAppVersion.setTag(null);
        this.textViewWelcomeDescription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback166 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback164 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback165 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x4 alone. Because 0x4 falls inside
                // the 0x7 mask, the state-dependent views are also recomputed on this pass.
                mDirtyFlags = 0x4L;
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
        // Only variable id 78 sets the view model; any other id returns false and changes nothing.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read the new view model's currentState and
            // register that LiveData in place of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentState LiveData registered by updateLiveDataRegistration(0,
        // ...) in executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States> ViewModelCurrentState, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports that a rebind is needed; other field ids return
        // false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a state change flagged during
            // the view updates triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States> viewModelCurrentState = null;
        int viewModelCurrentStateTransitionToOverviewViewINVISIBLEViewVISIBLE = 0;
        int viewModelCurrentStateINITIALViewVISIBLEViewINVISIBLE = 0;
        int viewModelCurrentStateWELCOMEViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAPP_VERSIONJavaLangObjectViewResourcesGetResourcesStringR0 = null;
        float viewModelCurrentStateINITIAL0Float125dot0Float = 0f;
        com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel viewModel = mViewModel;
        com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States viewModelCurrentStateValue = null;
        java.lang.String viewModelAPP_VERSION = null;
        android.content.res.Resources viewModelAPP_VERSIONJavaLangObjectViewResources = null;
        boolean viewModelCurrentStateTransitionToOverview = false;
        boolean viewModelCurrentStateINITIAL = false;
        boolean viewModelCurrentStateWELCOME = false;

        // Any of the three bits recomputes the state values. When the view model, its LiveData or
        // the LiveData's value is null, all three comparisons are false, and the views get the
        // values for a state that is neither INITIAL, WELCOME nor TRANSITION_TO_OVERVIEW.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentState
                    viewModelCurrentState = viewModel.getCurrentState();
                }
                // Runs even when viewModelCurrentState is null, so the registration under field 0
                // always follows the LiveData of the current view model.
                updateLiveDataRegistration(0, viewModelCurrentState);


                if (viewModelCurrentState != null) {
                    // read viewModel.currentState.getValue()
                    viewModelCurrentStateValue = viewModelCurrentState.getValue();
                }


                // read viewModel.currentState.getValue() == States.TRANSITION_TO_OVERVIEW
                viewModelCurrentStateTransitionToOverview = (viewModelCurrentStateValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States.TRANSITION_TO_OVERVIEW);
                // read viewModel.currentState.getValue() == States.INITIAL
                viewModelCurrentStateINITIAL = (viewModelCurrentStateValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States.INITIAL);
                // read viewModel.currentState.getValue() == States.WELCOME
                viewModelCurrentStateWELCOME = (viewModelCurrentStateValue) == (com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel.States.WELCOME);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCurrentStateINITIAL) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
            if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCurrentStateTransitionToOverview) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCurrentStateWELCOME) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }


                // read viewModel.currentState.getValue() == States.INITIAL ? 1f : .25f
                viewModelCurrentStateINITIAL0Float125dot0Float = ((viewModelCurrentStateINITIAL) ? (1f) : (.25f));

            // read viewModel.currentState.getValue() == States.WELCOME ? View.VISIBLE : View.GONE
            viewModelCurrentStateWELCOMEViewVISIBLEViewGONE = ((viewModelCurrentStateWELCOME) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.currentState.getValue() == States.INITIAL ? View.VISIBLE : View.INVISIBLE
            viewModelCurrentStateINITIALViewVISIBLEViewINVISIBLE = ((viewModelCurrentStateINITIAL) ? (View.VISIBLE) : (View.INVISIBLE));
            // read viewModel.currentState.getValue() == States.TRANSITION_TO_OVERVIEW ? View.INVISIBLE : View.VISIBLE
            viewModelCurrentStateTransitionToOverviewViewINVISIBLEViewVISIBLE = ((viewModelCurrentStateTransitionToOverview) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The listeners and the version text use nothing from the view model, so only the
        // invalidateAll bit sets them. The fixed version literal is formatted into
        // R.string.app_version using textViewAppVersion's resources.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCreateAccount.setOnClickListener(mCallback164);
            this.buttonGetStarted.setOnClickListener(mCallback166);
            this.buttonSignIn.setOnClickListener(mCallback165);
            // app version
            viewModelAPP_VERSION = "4.4.2.3490";
            // read textViewAppVersion.getResources()
            viewModelAPP_VERSIONJavaLangObjectViewResources = textViewAppVersion.getResources();
            // read textViewAppVersion.getResources().getString(R.string.app_version, app version)
            viewModelAPP_VERSIONJavaLangObjectViewResourcesGetResourcesStringR0 = viewModelAPP_VERSIONJavaLangObjectViewResources.getString(R.string.app_version, viewModelAPP_VERSION);
        }
        // Example: in WELCOME, create account, sign in and the version text are VISIBLE, get
        // started is INVISIBLE and keeps its space, and both images fade to 0.25. In INITIAL, the
        // WELCOME-only views are GONE, get started is VISIBLE and alpha is 1.
        // TRANSITION_TO_OVERVIEW also makes the second image and the description INVISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonCreateAccount.setVisibility(viewModelCurrentStateWELCOMEViewVISIBLEViewGONE);
            this.buttonGetStarted.setVisibility(viewModelCurrentStateINITIALViewVISIBLEViewINVISIBLE);
            this.buttonSignIn.setVisibility(viewModelCurrentStateWELCOMEViewVISIBLEViewGONE);
            this.imageViewWelcomeImage2.setVisibility(viewModelCurrentStateTransitionToOverviewViewINVISIBLEViewVISIBLE);
            this.textViewAppVersion.setVisibility(viewModelCurrentStateWELCOMEViewVISIBLEViewGONE);
            this.textViewWelcomeDescription.setVisibility(viewModelCurrentStateTransitionToOverviewViewINVISIBLEViewVISIBLE);
            // setAlpha is applied only when the build SDK is 11 or higher; below that, the images
            // keep their current alpha.
            if(getBuildSdkInt() >= 11) {

                this.imageViewWelcomeImage1.setAlpha(viewModelCurrentStateINITIAL0Float125dot0Float);
                this.imageViewWelcomeImage2.setAlpha(viewModelCurrentStateINITIAL0Float125dot0Float);
            }
        }
        // Uses the string built in the first 0x4 block; on passes without 0x4, such as a plain
        // state change, the version text is left as it was.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAppVersion, viewModelAPP_VERSIONJavaLangObjectViewResourcesGetResourcesStringR0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local before the null check, so the call cannot hit a
        // view model cleared in between; a tap with no view model set does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onGetStartedClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSignInClicked();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
