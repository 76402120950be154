/*
 * Binds a tracker screen's views to a TrackerViewModel with the AndroidX data binding library, so
 * the view model's LiveData values set texts, visibilities, backgrounds, progress and click
 * handling. A 13-bit dirty mask in mDirtyFlags records which inputs changed: setViewModel,
 * invalidateAll and the onChange handlers set bits under the object's lock and ask for a rebind.
 * executeBindings then takes and clears the mask, reads only the affected LiveData, re-points
 * their observer slots and writes only the affected views. Inside that pass, higher bits are ORed
 * into a local copy of the mask to choose text and drawable branches. Clicks come back through
 * _internalCallbackOnClick, keyed by a small id, and go on to the view model when one is set.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.adapter.BindingAdapterKt;
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel;
import com.pelderix.juno.model.TrackerParameters;
import com.pelderix.sdk.sos.model.Contact;

import java.util.List;

/**
 * Implements the Listener interface so the five click wrappers made in the constructor can call
 * back into _internalCallbackOnClick with their own id.
 */
public class TrackerFragmentBindingImpl extends TrackerFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Set to null below, so mapBindings has no included layouts to bind for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the ids of views that have no binding expression, each with its slot in the bindings
     * array, so mapBindings can find them by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with an index into the 47-slot bindings array. For example,
        // R.id.barrier goes to slot 40, which the private constructor casts to Barrier. An index
        // changed here must be matched by the cast at the same index in the constructor.
        sViewsWithIds.put(R.id.barrier, 40);
        sViewsWithIds.put(R.id.scrollView, 22);
        sViewsWithIds.put(R.id.scrollViewChild, 23);
        sViewsWithIds.put(R.id.container_1, 24);
        sViewsWithIds.put(R.id.guideline_30, 46);
        sViewsWithIds.put(R.id.imageViewLogo, 25);
        sViewsWithIds.put(R.id.textViewAgent, 26);
        sViewsWithIds.put(R.id.divider, 27);
        sViewsWithIds.put(R.id.textViewDescription_1, 28);
        sViewsWithIds.put(R.id.recyclerViewGuardiansPictures, 29);
        sViewsWithIds.put(R.id.textViewTitleTime, 30);
        sViewsWithIds.put(R.id.voiceActivationTopDivider, 31);
        sViewsWithIds.put(R.id.imageViewSound, 32);
        sViewsWithIds.put(R.id.textViewDescriptionVoiceActivation, 33);
        sViewsWithIds.put(R.id.voiceActivationBottomDivider, 34);
        sViewsWithIds.put(R.id.imageViewTimer, 35);
        sViewsWithIds.put(R.id.textViewDescriptionMaxTime, 36);
        sViewsWithIds.put(R.id.textViewDescriptionPremium, 37);
        sViewsWithIds.put(R.id.chevron, 38);
        sViewsWithIds.put(R.id.imageViewDiamond, 39);
        sViewsWithIds.put(R.id.textViewTitleExpiring, 41);
        sViewsWithIds.put(R.id.textViewDescriptionExpiring_2, 42);
        sViewsWithIds.put(R.id.imageViewSupport, 43);
        sViewsWithIds.put(R.id.textViewTitleMonitoring, 44);
        sViewsWithIds.put(R.id.textViewDescriptionAgent, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    @Nullable
    private final android.view.View.OnClickListener mCallback226;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnClickListener mCallback224;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.scrollableState
        flag 2 (0x4L): viewModel.maxProgress
        flag 3 (0x8L): viewModel.secondDigit
        flag 4 (0x10L): viewModel.elapsedHours
        flag 5 (0x20L): viewModel.isVoiceActivationSubscriptionActive
        flag 6 (0x40L): viewModel.progress
        flag 7 (0x80L): viewModel.isListeningServiceActive
        flag 8 (0x100L): viewModel.firstDigit
        flag 9 (0x200L): viewModel.isLoading
        flag 10 (0x400L): viewModel.trackingSessionState
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 47-entry array, indices 0 to 46,
     * which the private constructor casts into typed fields. mDirtyFlags starts as -1L (every bit
     * set), but the private constructor replaces it with only the invalidate-all bit before the
     * first bind.
     */
    public TrackerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private TrackerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData observer slots, matching the localFieldId values 0 to
        // 10 handled in onFieldChange and used with updateLiveDataRegistration. Each argument
        // casts a fixed array slot to the type the parent constructor expects at that position, so
        // a mismatched index fails the cast when the view types differ.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.Barrier) bindings[40]
            , (android.widget.Button) bindings[18]
            , (com.pelderix.juno.util.components.SlidingButton) bindings[20]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.ScrollView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[31]
            );
        // Views located through their tag have that tag reset to null once they are stored in
        // their fields.
        this.buttonPhoneCall.setTag(null);
        this.buttonSlider.setTag(null);
        this.buttonText.setTag(null);
        this.container2.setTag(null);
        this.container3.setTag(null);
        this.container4.setTag(null);
        this.container5.setTag(null);
        this.containerDuration.setTag(null);
        this.containerVoiceActivation.setTag(null);
        this.groupTimer.setTag(null);
        this.imageViewCheck.setTag(null);
        this.imageViewStop.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, kept only in this class rather than passed
        // to the parent.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.spinner.setTag(null);
        this.switchVoiceActivation.setTag(null);
        this.textViewDescriptionExpiring.setTag(null);
        this.textViewDescriptionHours.setTag(null);
        this.textViewDescriptionMinutes.setTag(null);
        this.textViewSelectedGuardians.setTag(null);
        this.textViewTime.setTag(null);
        this.textViewTimeDescription.setTag(null);
        // Links root to this binding so the library can find the binding from the view.
        setRootTag(root);
        // listeners
        mCallback227 = new com.pelderix.juno.generated.callback.OnClickListener(this, 5);
        // Each wrapper carries the id that _internalCallbackOnClick switches on: 1 stop, 2 voice
        // activation, 3 duration container, 4 text button, 5 phone call. All are created before
        // invalidateAll, so the first pass of executeBindings finds them set.
        mCallback225 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback226 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback223 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback224 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Replaces the -1L start value with the invalidate-all bit 0x1000 and schedules the first
        // bind. 0x1000 is part of every view-writing mask in executeBindings, so that first pass
        // computes and writes every bound view.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of ORing into it. Pending bits can be dropped because 0x1000
     * alone already forces every view to be recomputed.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is shared with setViewModel, hasPendingBindings, the
        // onChange handlers and executeBindings. requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is set, including the -1L start value. The lock pairs
     * with the writers, so a mask being cleared in executeBindings is read as a whole.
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
     * 78 is the only variable id this binding accepts, the view model. Any other id leaves state
     * untouched and returns false, so the caller knows the value was not taken. A value of the
     * wrong type for id 78 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model first, then sets bit 0x800. Because 0x800 is in every data mask, the
     * next executeBindings re-reads every LiveData from the new model and re-points every observer
     * slot. A null model makes each read fall back to null, zero or false.
     * notifyPropertyChanged(78) tells property listeners that the variable changed.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: slot 0 is isLoading, 2 is
     * maxProgress, and so on up to 10 for trackingSessionState. Slots 0 and 9 both read isLoading
     * but mark different bits. An unknown slot returns false and leaves the mask unchanged.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelScrollableState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel.ScrollableState>) object, fieldId);
            case 2 :
                return onChangeViewModelMaxProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondDigit((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelElapsedHours((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVoiceActivationSubscriptionActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelIsListeningServiceActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFirstDigit((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelIsLoading1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelTrackingSessionState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel.TrackingSessionState>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id the library uses for a LiveData value change. It sets bit 0x1, which
     * drives button clickability, the timer group, container3 alpha and the voice activation row's
     * visibility. Returning true marks the binding for a rebind, and any other fieldId is ignored.
     * The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only drives container5's card elevation (mask 0x1802).
     */
    private boolean onChangeViewModelScrollableState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel.ScrollableState> ViewModelScrollableState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only feeds progressBar.setMax (mask 0x1804).
     */
    private boolean onChangeViewModelMaxProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMaxProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 shares mask 0x1908 with the first digit, so a change to either digit rebuilds the
     * whole time text from both.
     */
    private boolean onChangeViewModelSecondDigit(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSecondDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 picks between the hours and minutes timer description (mask 0x1810).
     */
    private boolean onChangeViewModelElapsedHours(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelElapsedHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is part of mask 0x1821, so a subscription change also re-reads isLoading, because
     * the voice activation row's visibility depends on both.
     */
    private boolean onChangeViewModelIsVoiceActivationSubscriptionActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVoiceActivationSubscriptionActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only feeds progressBar.setProgress (mask 0x1840).
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 only sets the voice activation switch's checked state (mask 0x1880).
     */
    private boolean onChangeViewModelIsListeningServiceActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsListeningServiceActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 rebuilds the time text together with the second digit (mask 0x1908).
     */
    private boolean onChangeViewModelFirstDigit(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFirstDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 reads the same isLoading getter as slot 0, but its bit 0x200 only drives spinner
     * visibility (mask 0x1a00).
     */
    private boolean onChangeViewModelIsLoading1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the slider format, both container backgrounds, container4 visibility, the
     * progress drawable and the expiring description (mask 0x1c00).
     */
    private boolean onChangeViewModelTrackingSessionState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel.TrackingSessionState> ViewModelTrackingSessionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the lock, so changes that arrive during the pass set
     * fresh bits for another pass instead of being lost. Each block below tests a mask made of its
     * own LiveData bit plus 0x800 (view model replaced) and 0x1000 (invalidate all). It reads that
     * value, re-points the observer slot and computes locals, and a matching block at the end
     * writes the views. Locals left at defaults are never written, because their write block uses
     * the same mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass works from the same model even if setViewModel
        // runs meanwhile.
        TrackerViewModel viewModel = mViewModel;
        boolean minutesNotOne;
        String timeDescriptionText;
        int container4Visibility;
        int progressValue;
        boolean listeningServiceActive;
        int spinnerVisibility;
        String timeText;
        int maxProgressValue;
        int container5Elevation;
        String selectedGuardiansText;
        int expiringDescriptionVisibility;
        boolean isExpiring;
        boolean isLoading;
        TrackerViewModel.TrackingSessionState trackingSessionState;
        Drawable container2Background;
        int trackingMinutes;
        int groupTimerVisibility;
        boolean hoursNotOne;
        boolean notLoading;
        boolean isOnTime;
        float container3Alpha;
        int trackingHours;
        Drawable container4Background;
        int minutesVisibility;
        int hoursVisibility;
        Drawable checkDrawable;

        // 0x1fff covers every bit that an onChange handler, setViewModel or invalidateAll can set.
        // When none is set, every local takes a default and no write block below can match.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1821 is invalidate all, view model, voice subscription and isLoading. The
            // subscription bit is included because the voice activation row's visibility is also
            // computed from isLoading.
            if ((dirtyFlags & 0x1821L) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Points observer slot 0 at the current LiveData, so later value changes reach
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelIsLoading);

                // safeUnbox turns a null value, from a null LiveData or an unset one, into false.
                isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // While loading, bit 0x8000000 stays clear and the row becomes INVISIBLE without
                // any subscription read.
                if ((dirtyFlags & 0x1821L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        // the voice activation subscription is read only while not loading
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Example: isLoading true gives the timer group INVISIBLE, container3 alpha 0.5
                // and notLoading false, which leaves the phone and text buttons unclickable.
                // isLoading false gives VISIBLE, 1.0 and clickable buttons.
                if ((dirtyFlags & 0x1801L) != 0) {
                    groupTimerVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
                    container3Alpha = isLoading ? 0.5f : 1.0f;
                    notLoading = !isLoading;
                }
                else {
                    // Reached when only the subscription bit is dirty. These defaults are never
                    // written, because the 0x1801 write block is skipped.
                    notLoading = false;
                    groupTimerVisibility = 0;
                    container3Alpha = 0.0f;
                }
            }
            else {
                isLoading = false;
                notLoading = false;
                groupTimerVisibility = 0;
                container3Alpha = 0.0f;
            }

            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<TrackerViewModel.ScrollableState> viewModelScrollableState = null;
                if (viewModel != null) {
                    // read viewModel.getScrollableState
                    viewModelScrollableState = viewModel.getScrollableState();
                }
                updateLiveDataRegistration(1, viewModelScrollableState);

                // A null LiveData or a null value compares unequal to SCROLLABLE, so it counts as
                // not scrollable.
                boolean scrollable = (viewModelScrollableState != null ? viewModelScrollableState.getValue() : null)
                        == TrackerViewModel.ScrollableState.SCROLLABLE;
                if ((dirtyFlags & 0x1802L) != 0) {
                    if (scrollable) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // 64 when scrollable, else 0. setCardElevation receives the value as a float.
                container5Elevation = scrollable ? 64 : 0;
            }
            else {
                container5Elevation = 0;
            }

            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<Integer> viewModelMaxProgress = null;
                if (viewModel != null) {
                    // read viewModel.getMaxProgress
                    viewModelMaxProgress = viewModel.getMaxProgress();
                }
                updateLiveDataRegistration(2, viewModelMaxProgress);

                // A null max unboxes to 0.
                maxProgressValue = ViewDataBinding.safeUnbox(viewModelMaxProgress != null ? viewModelMaxProgress.getValue() : null);
            }
            else {
                maxProgressValue = 0;
            }

            // 0x1908 is invalidate all, view model, first digit and second digit, so both digits
            // are always read and registered together.
            if ((dirtyFlags & 0x1908L) != 0) {
                LiveData<Integer> viewModelSecondDigit = null;
                LiveData<Integer> viewModelFirstDigit = null;
                if (viewModel != null) {
                    // read viewModel.getSecondDigit
                    viewModelSecondDigit = viewModel.getSecondDigit();
                    // read viewModel.getFirstDigit
                    viewModelFirstDigit = viewModel.getFirstDigit();
                }
                updateLiveDataRegistration(3, viewModelSecondDigit);
                updateLiveDataRegistration(8, viewModelFirstDigit);

                Integer secondDigit = viewModelSecondDigit != null ? viewModelSecondDigit.getValue() : null;
                Integer firstDigit = viewModelFirstDigit != null ? viewModelFirstDigit.getValue() : null;
                // Both digits are passed as Integer objects, first then second, so a null digit
                // reaches the format as null rather than 0.
                timeText = textViewTime.getResources().getString(R.string.time_tracker, firstDigit, secondDigit);
            }
            else {
                timeText = null;
            }

            // Mask 0x1800 has no LiveData bit. trackerParameters comes from a plain getter, so
            // these values refresh only when the view model is replaced or everything is
            // invalidated, not when the parameters object itself changes.
            if ((dirtyFlags & 0x1800L) != 0) {
                TrackerParameters trackerParameters = null;
                if (viewModel != null) {
                    // read viewModel.getTrackerParameters
                    trackerParameters = viewModel.getTrackerParameters();
                }
                int trackingTime = 0;
                boolean notifyADT = false;
                List<Contact> guardians = null;
                // A null parameters object leaves time 0, the notifyADT flag off and no guardians.
                // That gives an unchecked icon, a guardian count of 0 and both duration texts
                // hidden.
                if (trackerParameters != null) {
                    trackingTime = trackerParameters.getTrackingTime();
                    notifyADT = trackerParameters.getNotifyADT();
                    guardians = trackerParameters.getGuardians();
                }
                if ((dirtyFlags & 0x1800L) != 0) {
                    if (notifyADT) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // Splits the time with integer division and remainder. For example, 125 gives 2
                // hours and 5 minutes, and 60 gives 1 hour and 0 minutes.
                trackingHours = trackingTime / 60;
                trackingMinutes = trackingTime % 60;
                checkDrawable = notifyADT
                        ? AppCompatResources.getDrawable(imageViewCheck.getContext(), R.drawable.ic_checkbox_circle_checked)
                        : AppCompatResources.getDrawable(imageViewCheck.getContext(), R.drawable.ic_checkbox_circle_unchecked);
                // A null guardian list counts as 0 in the selected-guardians text.
                int guardiansCount = guardians != null ? guardians.size() : 0;
                // Example: 61 gives hours 1 and minutes 1, so both singular strings are chosen
                // later. 130 gives 2 and 10, so both plural strings are chosen.
                hoursNotOne = trackingHours != 1;
                boolean noHours = trackingHours == 0;
                minutesNotOne = trackingMinutes != 1;
                boolean noMinutes = trackingMinutes == 0;
                selectedGuardiansText = textViewSelectedGuardians.getResources().getString(R.string.selected_guardians, guardiansCount);
                if ((dirtyFlags & 0x1800L) != 0) {
                    // Bit 0x400000000 selects the plural hours string and 0x200000000 the singular
                    // one, both built after the data section.
                    if (hoursNotOne) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x1800L) != 0) {
                    if (noHours) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1800L) != 0) {
                    // Bit 0x100000000000 selects the plural minutes string and 0x80000000000 the
                    // singular one.
                    if (minutesNotOne) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x1800L) != 0) {
                    if (noMinutes) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // A zero part hides its text with GONE: 120 shows hours only, 45 shows minutes
                // only, and 0 hides both.
                minutesVisibility = noMinutes ? View.GONE : View.VISIBLE;
                hoursVisibility = noHours ? View.GONE : View.VISIBLE;
            }
            else {
                selectedGuardiansText = null;
                checkDrawable = null;
                hoursVisibility = 0;
                trackingHours = 0;
                hoursNotOne = false;
                trackingMinutes = 0;
                minutesVisibility = 0;
                minutesNotOne = false;
            }

            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<Integer> viewModelElapsedHours = null;
                if (viewModel != null) {
                    // read viewModel.getElapsedHours
                    viewModelElapsedHours = viewModel.getElapsedHours();
                }
                updateLiveDataRegistration(4, viewModelElapsedHours);

                // Any positive elapsed count picks the hours description. Null, 0 or a negative
                // value picks the minutes description.
                boolean hasElapsedHours = ViewDataBinding.safeUnbox(viewModelElapsedHours != null ? viewModelElapsedHours.getValue() : null) > 0;
                if ((dirtyFlags & 0x1810L) != 0) {
                    if (hasElapsedHours) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (hasElapsedHours) {
                    timeDescriptionText = textViewTimeDescription.getResources().getString(R.string.timer_description_hours);
                }
                else {
                    timeDescriptionText = textViewTimeDescription.getResources().getString(R.string.timer_description_minutes);
                }
            }
            else {
                timeDescriptionText = null;
            }

            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<Integer> viewModelProgress = null;
                if (viewModel != null) {
                    // read viewModel.getProgress
                    viewModelProgress = viewModel.getProgress();
                }
                updateLiveDataRegistration(6, viewModelProgress);

                // A null progress unboxes to 0.
                progressValue = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            }
            else {
                progressValue = 0;
            }

            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Boolean> viewModelIsListeningServiceActive = null;
                if (viewModel != null) {
                    // read viewModel.isListeningServiceActive
                    viewModelIsListeningServiceActive = viewModel.isListeningServiceActive();
                }
                updateLiveDataRegistration(7, viewModelIsListeningServiceActive);

                // A null value unboxes to false, which leaves the switch unchecked.
                listeningServiceActive = ViewDataBinding.safeUnbox(viewModelIsListeningServiceActive != null ? viewModelIsListeningServiceActive.getValue() : null);
            }
            else {
                listeningServiceActive = false;
            }

            // Reads isLoading a second time through slot 9 and bit 0x200. It feeds only the
            // spinner, which is VISIBLE while loading and GONE otherwise, the opposite of the
            // timer group.
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<Boolean> viewModelIsLoading1 = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading1 = viewModel.isLoading();
                }
                updateLiveDataRegistration(9, viewModelIsLoading1);

                boolean spinnerLoading = ViewDataBinding.safeUnbox(viewModelIsLoading1 != null ? viewModelIsLoading1.getValue() : null);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (spinnerLoading) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                spinnerVisibility = spinnerLoading ? View.VISIBLE : View.GONE;
            }
            else {
                spinnerVisibility = 0;
            }

            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<TrackerViewModel.TrackingSessionState> viewModelTrackingSessionState = null;
                if (viewModel != null) {
                    // read viewModel.getTrackingSessionState
                    viewModelTrackingSessionState = viewModel.getTrackingSessionState();
                }
                updateLiveDataRegistration(10, viewModelTrackingSessionState);

                // A null state matches neither EXPIRING nor ON_TIME, so it is treated like any
                // other state that is not on time: red container4, expiring text shown.
                trackingSessionState = viewModelTrackingSessionState != null ? viewModelTrackingSessionState.getValue() : null;
                isExpiring = trackingSessionState == TrackerViewModel.TrackingSessionState.EXPIRING;
                boolean notOnTime = trackingSessionState != TrackerViewModel.TrackingSessionState.ON_TIME;
                isOnTime = trackingSessionState == TrackerViewModel.TrackingSessionState.ON_TIME;
                if ((dirtyFlags & 0x20000000L) != 0) {
                    if (isExpiring) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if (isExpiring) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if (notOnTime) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                    if (isOnTime) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        // the red or yellow progress drawable is read only while not on time
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Example: EXPIRING gives a yellow container4 under a top-rounded container2, with
                // the expiring description shown. ON_TIME hides container4 and the description and
                // gives container2 the plain white background. Any other state, null included,
                // gives a red container4.
                container4Background = AppCompatResources.getDrawable(container4.getContext(),
                        isExpiring ? R.drawable.background_yellow_bottom_rounded_corners
                        : R.drawable.background_red_bottom_rounded_corners);
                expiringDescriptionVisibility = notOnTime ? View.VISIBLE : View.GONE;
                container2Background = AppCompatResources.getDrawable(container2.getContext(),
                        notOnTime ? R.drawable.bg_white_top_rounded_corners : R.drawable.background_white);
                container4Visibility = isOnTime ? View.GONE : View.VISIBLE;
            }
            else {
                container2Background = null;
                trackingSessionState = null;
                container4Visibility = 0;
                container4Background = null;
                expiringDescriptionVisibility = 0;
                isExpiring = false;
                isOnTime = false;
            }
        }
        else {
            // No low bit is dirty, so every local takes a neutral default and no write block below
            // matches.
            container2Background = null;
            container4Background = null;
            trackingSessionState = null;
            checkDrawable = null;
            timeDescriptionText = null;
            timeText = null;
            selectedGuardiansText = null;
            container3Alpha = 0.0f;
            minutesVisibility = 0;
            container4Visibility = 0;
            isLoading = false;
            expiringDescriptionVisibility = 0;
            container5Elevation = 0;
            hoursVisibility = 0;
            notLoading = false;
            groupTimerVisibility = 0;
            trackingMinutes = 0;
            trackingHours = 0;
            isExpiring = false;
            isOnTime = false;
            hoursNotOne = false;
            minutesNotOne = false;
            maxProgressValue = 0;
            progressValue = 0;
            spinnerVisibility = 0;
            listeningServiceActive = false;
        }

        String minutesText = null;
        // The duration strings are looked up only for the branch the bits above chose, so at most
        // one hours string and one minutes string are built per pass.
        if ((dirtyFlags & 0x100000000000L) != 0) {
            minutesText = textViewDescriptionMinutes.getResources().getString(R.string.tracker_subtitle_mins, trackingMinutes);
        }
        String hourText = null;
        if ((dirtyFlags & 0x200000000L) != 0) {
            hourText = textViewDescriptionHours.getResources().getString(R.string.tracker_subtitle_hour, trackingHours);
        }
        String hoursText = null;
        if ((dirtyFlags & 0x400000000L) != 0) {
            hoursText = textViewDescriptionHours.getResources().getString(R.string.tracker_subtitle_hours, trackingHours);
        }

        // Stays 0, which is View.VISIBLE, when the subscription is not read. That only happens
        // while loading, where the row uses INVISIBLE instead, or when mask 0x1821 missed, where
        // the value is not written.
        int subscriptionVisibility = 0;
        if ((dirtyFlags & 0x8000000L) != 0) {
            LiveData<Boolean> viewModelIsVoiceActivationSubscriptionActive = null;
            if (viewModel != null) {
                // read viewModel.isVoiceActivationSubscriptionActive
                viewModelIsVoiceActivationSubscriptionActive = viewModel.isVoiceActivationSubscriptionActive();
            }
            // Slot 5 is re-pointed only on passes that are not loading, so while loading it keeps
            // whatever LiveData it observed before.
            updateLiveDataRegistration(5, viewModelIsVoiceActivationSubscriptionActive);

            boolean subscriptionActive = ViewDataBinding.safeUnbox(viewModelIsVoiceActivationSubscriptionActive != null
                    ? viewModelIsVoiceActivationSubscriptionActive.getValue() : null);
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (subscriptionActive) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            // An active subscription shows the voice activation row, and an inactive one removes
            // it with GONE.
            subscriptionVisibility = subscriptionActive ? View.VISIBLE : View.GONE;
        }

        String minuteText = (dirtyFlags & 0x80000000000L) != 0
                ? textViewDescriptionMinutes.getResources().getString(R.string.tracker_subtitle_min, trackingMinutes) : null;
        // Chooses yellow for EXPIRING and red otherwise, using bit 0x20000000, which is set only
        // when the state is not ON_TIME. The check below then puts in blue for ON_TIME.
        Drawable progressDrawable = (dirtyFlags & 0x20000000L) != 0
                ? AppCompatResources.getDrawable(progressBar.getContext(),
                isExpiring ? R.drawable.progress_bar_yellow : R.drawable.progress_bar_red) : null;
        // Loading always wins with INVISIBLE. Otherwise the subscription decides: for example, not
        // loading with an inactive subscription gives GONE.
        int voiceActivationVisibility = (dirtyFlags & 0x1821L) != 0 ? (isLoading ? View.INVISIBLE : subscriptionVisibility) : 0;
        // Outside mask 0x1c00 the drawable is reset to null, but the progressBar write is skipped
        // then as well.
        if ((dirtyFlags & 0x1c00L) != 0) {
            if (isOnTime) {
                progressDrawable = AppCompatResources.getDrawable(progressBar.getContext(), R.drawable.progress_bar_blue);
            }
        }
        else {
            progressDrawable = null;
        }
        String descriptionMinutesText = null;
        String descriptionHoursText = null;
        // Picks plural or singular for each part. For example, 125 gives the plural hours text for
        // 2 and the plural minutes text for 5.
        if ((dirtyFlags & 0x1800L) != 0) {
            descriptionMinutesText = minutesNotOne ? minutesText : minuteText;
            descriptionHoursText = hoursNotOne ? hoursText : hourText;
        }
        // batch finished
        if ((dirtyFlags & 0x1801L) != 0) {
            // setOnClick attaches the listener and sets the button clickable only while not
            // loading, so taps during loading do not reach the view model.
            ViewBindingAdapter.setOnClick(this.buttonPhoneCall, mCallback227, notLoading);
            ViewBindingAdapter.setOnClick(this.buttonText, mCallback226, notLoading);
            this.groupTimer.setVisibility(groupTimerVisibility);
            // View.setAlpha needs API 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.container3.setAlpha(container3Alpha);
            }
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // buttonSliderFormat receives the raw session state, null included.
            BindingAdapterKt.buttonSliderFormat(this.buttonSlider, trackingSessionState);
            ViewBindingAdapter.setBackground(this.container2, container2Background);
            ViewBindingAdapter.setBackground(this.container4, container4Background);
            this.container4.setVisibility(container4Visibility);
            this.progressBar.setProgressDrawable(progressDrawable);
            this.textViewDescriptionExpiring.setVisibility(expiringDescriptionVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.container5.setCardElevation(container5Elevation);
        }
        // Only the invalidate-all bit attaches these three listeners. They never change, so they
        // are set on the first pass and left alone afterwards, even when the view model is
        // replaced. Clicks still reach a new model because the callbacks read mViewModel at click
        // time.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.containerDuration.setOnClickListener(mCallback225);
            this.containerVoiceActivation.setOnClickListener(mCallback224);
            this.imageViewStop.setOnClickListener(mCallback223);
        }
        if ((dirtyFlags & 0x1821L) != 0) {
            this.containerVoiceActivation.setVisibility(voiceActivationVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageViewCheck, checkDrawable);
            TextViewBindingAdapter.setText(this.textViewDescriptionHours, descriptionHoursText);
            this.textViewDescriptionHours.setVisibility(hoursVisibility);
            TextViewBindingAdapter.setText(this.textViewDescriptionMinutes, descriptionMinutesText);
            this.textViewDescriptionMinutes.setVisibility(minutesVisibility);
            TextViewBindingAdapter.setText(this.textViewSelectedGuardians, selectedGuardiansText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.progressBar.setMax(maxProgressValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.progressBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.spinner.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchVoiceActivation, listeningServiceActive);
        }
        if ((dirtyFlags & 0x1908L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTime, timeText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTimeDescription, timeDescriptionText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener wrapper in the constructor. Each case
        // copies mViewModel to a local and does nothing when it is null, so a click before
        // setViewModel, or after a null is set, is dropped.
        switch(sourceId) {
            // Id 5 is the phone call button, which is clickable only while not loading.
            case 5: {
                // localize variables for thread safety
                TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onPhoneCallClicked();
                }
                break;
            }
            // Id 3 is the duration container, whose listener is attached on the invalidate-all
            // pass.
            case 3: {
                // localize variables for thread safety
                TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onSummaryClicked();
                }
                break;
            }
            // Id 4 is the text button, which maps to onChatClicked and is also clickable only
            // while not loading.
            case 4: {
                // localize variables for thread safety
                TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onChatClicked();
                }
                break;
            }
            // Id 1 is the stop image button.
            case 1: {
                // localize variables for thread safety
                TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onStopClicked();
                }
                break;
            }
            // Id 2 is the voice activation container. Its click reaches the view model only while
            // the row is shown, since an INVISIBLE or GONE view receives no touches.
            case 2: {
                // localize variables for thread safety
                TrackerViewModel viewModel = mViewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onVoiceActivationClicked();
                }
                break;
            }
        }
    }
}
