/*
 * Binds the dashboard screen's views to a NewDashboardViewModel. It looks up the views once,
 * mirrors nine LiveData values from the view model into visibility, text, elevation, alpha and
 * images, and forwards clicks back to view model methods. A change notice, a new view model or a
 * full invalidation sets bits in mDirtyFlags under the instance lock. executeBindings later takes
 * and clears that word, recomputes only the values whose bits are set, and writes them to the
 * views. Two included layouts, the banner card and the notification toast, get their variables set
 * here and are flushed at the end of each pass.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;
import com.pelderix.juno.generated.callback.OnClickListener;

/**
 * Implements the click Listener so each of the eleven OnClickListener objects built in the
 * constructor reports back to _internalCallbackOnClick with its own source id.
 */
@SuppressWarnings("unchecked")
public class NewDashboardFragmentBindingImpl extends NewDashboardFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots of the bindings array hold included layouts; it is shared by every
     * instance and is read when the public constructor calls mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to fixed slots 22 to 29, so mapBindings still
     * places those views into the array that the private constructor hands to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 30 is the length of the bindings array. It must equal the count passed to mapBindings
        // and cover the highest slot used, which is 29.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // The view in slot 9 hosts two included layouts whose bindings land in slots 20 and 21.
        // The name, slot and layout arrays are matched by position, so reordering one without the
        // others would pair a layout with the wrong slot.
        sIncludes.setIncludes(9, 
            new String[] {"info_card_simple_layout", "notification_toast_layout"},
            new int[] {20, 21},
            new int[] { com.pelderix.juno.R.layout.info_card_simple_layout,
                            com.pelderix.juno.R.layout.notification_toast_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with its slot; the slot numbers line up with the bindings[n]
        // casts in the private constructor, so changing one side alone would hand the wrong view
        // to a field.
        sViewsWithIds.put(R.id.swipe_refresh, 22);
        sViewsWithIds.put(R.id.home_scroll_view, 23);
        sViewsWithIds.put(R.id.safety_kit_title, 24);
        sViewsWithIds.put(R.id.recycler_view_safety_kit, 25);
        sViewsWithIds.put(R.id.my_pods_title, 26);
        sViewsWithIds.put(R.id.imageView5, 27);
        sViewsWithIds.put(R.id.textView3, 28);
        sViewsWithIds.put(R.id.textView11, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The views in slots 12, 13, 14 and 6 have no field in the parent class, so they are kept here
     * to receive click listeners and visibility changes in executeBindings.
     */
    @NonNull
    private final android.widget.Button mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.Button mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Binding of the notification toast layout from slot 21. Its root visibility, text, background
     * and button listener are all driven from executeBindings.
     */
    @Nullable
    private final com.pelderix.juno.databinding.NotificationToastLayoutBinding mboundView9;
    // variables
    private ButtonListenerImpl mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * These three holders are created lazily in executeBindings and reused on later passes; each
     * pass only swaps the view model they forward to.
     */
    private ButtonListenerImpl1 mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl2 mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback217;
    /**
     * Eleven click listeners, each given a source id from 1 to 11 in the constructor. The numbers
     * in the field names do not match those ids, so check the constructor to see which id each
     * carries.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback213;
    @Nullable
    private final android.view.View.OnClickListener mCallback214;
    @Nullable
    private final android.view.View.OnClickListener mCallback210;
    @Nullable
    private final android.view.View.OnClickListener mCallback218;
    @Nullable
    private final android.view.View.OnClickListener mCallback215;
    @Nullable
    private final android.view.View.OnClickListener mCallback211;
    @Nullable
    private final android.view.View.OnClickListener mCallback219;
    @Nullable
    private final android.view.View.OnClickListener mCallback216;
    @Nullable
    private final android.view.View.OnClickListener mCallback212;
    @Nullable
    private final android.view.View.OnClickListener mCallback220;

    /**
     * mapBindings walks the inflated tree once, using sIncludes and sViewsWithIds to fill a
     * 30-slot array with views and included bindings, and the result goes to the private
     * constructor.
     */
    public NewDashboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Hands views to the superclass fields by slot, keeps the rest locally, clears the tag of each
     * bound view and finishes with a full invalidation so the first pass writes everything.
     */
    private NewDashboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed local fields, matching ids 0 to 9 in onFieldChange. The
        // order of the casts must follow the parent constructor's parameter order exactly, or
        // views land in the wrong fields.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[17]
            , (com.pelderix.juno.databinding.InfoCardSimpleLayoutBinding) bindings[20]
            , (android.widget.Button) bindings[10]
            , (com.pelderix.juno.util.components.SlidingButton) bindings[8]
            , (android.widget.Button) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.addPodButton.setTag(null);
        // Registers the banner card binding from slot 20 as contained in this one; invalidateAll,
        // hasPendingBindings and setLifecycleOwner below also reach it explicitly.
        setContainedBinding(this.bannerNotification);
        this.buttonChat.setTag(null);
        this.buttonSlider.setTag(null);
        this.buttonVideo.setTag(null);
        this.emptyPodsCard.setTag(null);
        this.fabSOS.setTag(null);
        this.guardians.setTag(null);
        this.homeHeader.setTag(null);
        this.joinPodButton.setTag(null);
        // The root layout sits in slot 0 of the array.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Slot 21 holds the toast binding, not a plain view. It is registered as contained, like
        // the banner.
        this.mboundView9 = (com.pelderix.juno.databinding.NotificationToastLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView9);
        this.notifications.setTag(null);
        this.profilePictureView.setTag(null);
        this.recyclerViewMyPods.setTag(null);
        this.secondaryContainer.setTag(null);
        this.userContainer.setTag(null);
        this.userName.setTag(null);
        // Associates this binding with the root view so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback217 = new OnClickListener(this, 8);
        mCallback213 = new OnClickListener(this, 4);
        mCallback214 = new OnClickListener(this, 5);
        mCallback210 = new OnClickListener(this, 1);
        mCallback218 = new OnClickListener(this, 9);
        mCallback215 = new OnClickListener(this, 6);
        mCallback211 = new OnClickListener(this, 2);
        mCallback219 = new OnClickListener(this, 10);
        mCallback216 = new OnClickListener(this, 7);
        mCallback212 = new OnClickListener(this, 3);
        mCallback220 = new OnClickListener(this, 11);
        // Must come after the listeners exist, because the first pass attaches them under the
        // 0x800 bit that this call sets.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x800 alone, including the initial -1. Every compute mask
     * includes that bit, so the next pass recomputes every value and reattaches the listeners.
     * Both included bindings are invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x800 already selects every block, so other pending
                // bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        bannerNotification.invalidateAll();
        mboundView9.invalidateAll();
        // Schedules executeBindings; the flag is written first so the scheduled pass sees it.
        requestRebind();
    }

    /**
     * Reports true while this binding or either included binding still has unapplied changes. The
     * lock guards only mDirtyFlags; the included bindings check their own state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerNotification.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 78 is accepted, as the view model. Any other id leaves state alone and
     * returns false, so the caller knows this binding did not take it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets 0x400. Every compute mask includes that bit, so the next
     * pass re-reads all nine LiveData from the new model and points each observation slot at them.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that property 78 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings, since each binding observes LiveData through
     * its own owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bannerNotification.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed field fires; localFieldId is the slot given to
     * updateLiveDataRegistration in executeBindings. The return value says whether a dirty bit was
     * set; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot n maps to dirty bit 1 << n: slot 0 gives 0x1, slot 5 gives 0x20, and slot 9
            // gives 0x200. Keep these in step with the masks in executeBindings.
            case 0 :
                return onChangeViewModelGroups((androidx.lifecycle.LiveData<java.util.List<com.pelderix.juno.services.mapService.AppGroup>>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupAlertsFormattedText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserHasUnreadNotifications((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsMobileSOSAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelBannerNotification((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.dashBoard.ui.util.BannerNotification>) object, fieldId);
            case 5 :
                return onChangeViewModelProfilePicture((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelIsHomeHeaderElevated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                // Slot 7 is the included banner binding itself, not view model data. Its bit 0x80
                // is left out of every compute mask, so a pass triggered by it alone only runs the
                // trailing executeBindingsOn calls.
                return onChangeBannerNotification((com.pelderix.juno.databinding.InfoCardSimpleLayoutBinding) object, fieldId);
            case 8 :
                return onChangeViewModelGroupAlertsState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState>) object, fieldId);
            case 9 :
                return onChangeViewModelUserFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its slot's bit only for fieldId 0. Any other fieldId is reported as
     * unhandled and leaves the flags unchanged.
     */
    private boolean onChangeViewModelGroups(androidx.lifecycle.LiveData<java.util.List<com.pelderix.juno.services.mapService.AppGroup>> ViewModelGroups, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupAlertsFormattedText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGroupAlertsFormattedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserHasUnreadNotifications(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserHasUnreadNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMobileSOSAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMobileSOSAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerNotification(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.dashBoard.ui.util.BannerNotification> ViewModelBannerNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePicture(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelProfilePicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHomeHeaderElevated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsHomeHeaderElevated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the LiveData handlers, but the source is the included banner binding.
     */
    private boolean onChangeBannerNotification(com.pelderix.juno.databinding.InfoCardSimpleLayoutBinding BannerNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupAlertsState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState> ViewModelGroupAlertsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, then works from the local copy. A change
     * arriving mid-pass sets fresh bits for a later pass instead of being lost. Values are
     * computed in the first half and written to views in the second, each block guarded by the
     * same mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel viewModel = mViewModel;
        // Each of these is written to a view only under the same mask that computes it, so the
        // starting values are replaced before use. The exception is the header elevation, whose 0
        // is kept when the header is not elevated.
        int viewModelGroupsSizeZeroViewVISIBLEViewGONE = 0;
        int viewModelGroupsSizeZeroViewINVISIBLEViewVISIBLE = 0;
        int viewModelGroupsSizeZeroViewGONEViewVISIBLE = 0;
        boolean viewModelIsMobileSOSAvailableGetValueBoolean = false;
        float viewModelIsMobileSOSAvailableFloat1Float05 = 0;
        int viewModelIsMobileSOSAvailableViewVISIBLEViewGONE = 0;
        int viewModelUserHasUnreadNotificationsViewMboundView6VisibleGone = 0;
        com.pelderix.juno.features.dashBoard.ui.util.BannerNotification viewModelBannerNotificationGetValue = null;
        int viewModelBannerNotificationViewMboundView7BannerNotificationRootVISIBLEViewGONE = 0;
        float viewModelIsHomeHeaderElevatedHomeHeaderAndroidElevation1X2 = 0;
        java.lang.String viewModelGroupAlertsFormattedTextGetValue = null;
        java.lang.String userNameResourcesGetStringUserName6 = null;
        android.graphics.drawable.Drawable viewModelProfilePictureGetValue = null;
        int viewModelGroupAlertsStateIsPausedViewMboundView9ToastRootVISIBLEViewGONE = 0;
        ButtonListenerImpl mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListenerImpl = null;
        ButtonListenerImpl1 mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListenerImpl1 = null;
        ButtonListenerImpl2 mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListenerImpl2 = null;

        // 0xf7f is every field bit from 0x1 to 0x200 plus 0x400 and 0x800, leaving out only the
        // banner binding's 0x80. If none of these is set, nothing needs recomputing.
        if ((dirtyFlags & 0xf7fL) != 0) {


            // The three button holders depend only on the view model itself, so they refresh only
            // on 0x400 or 0x800. With a null view model the locals stay null and the included
            // layouts receive null listeners.
            if ((dirtyFlags & 0xc00L) != 0) {
                    // read viewModel
                    if (viewModel != null) {
                        // read viewModel::onBannerNotificationButtonClicked
                        if (mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListener == null) {
                            mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl();
                        }
                        // setValue returns the reused holder, or null when the model is null.
                        mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListenerImpl = mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                        // read viewModel::onBannerDismissClicked
                        if (mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListener == null) {
                            mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1();
                        }
                        mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListenerImpl1 = mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                        // read viewModel::onChangeAlertsClicked
                        if (mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListener == null) {
                            mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl2();
                        }
                        mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListenerImpl2 = mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel);
                    }
            }
            // 0xc01 is the groups bit 0x1 plus the view-model and full-refresh bits. The same
            // pattern, 0xc00 plus one field bit, guards every block below.
            if ((dirtyFlags & 0xc01L) != 0) {

                        androidx.lifecycle.LiveData<java.util.List<com.pelderix.juno.services.mapService.AppGroup>> viewModelGroups = null;
                        if (viewModel != null) {
                            // read viewModel.getGroups()
                            viewModelGroups = viewModel.getGroups();
                        }
                        // Points observation slot 0 at the current LiveData, so later changes
                        // arrive in onFieldChange as slot 0; passing null drops the observation.
                        updateLiveDataRegistration(0, viewModelGroups);


                        // read viewModel.getGroups().getValue()
                        java.util.List<com.pelderix.juno.services.mapService.AppGroup> viewModelGroupsValue = null;
                        if (viewModelGroups != null) {
                            viewModelGroupsValue = viewModelGroups.getValue();
                        }

                        // read viewModel.getGroups().getValue().size()
                        int viewModelGroupsValueSize = 0;
                        // A null LiveData or null list counts as size 0, so the dashboard shows
                        // the empty state until a list arrives.
                        if (viewModelGroupsValue != null) {
                            viewModelGroupsValueSize = viewModelGroupsValue.size();
                        }

                        // read viewModel.getGroups().getValue().size() == 0
                        boolean viewModelGroupsEmpty = viewModelGroupsValueSize == 0;
                // Records the chosen branch as extra bits on the local copy only; mDirtyFlags is
                // not touched.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelGroupsEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // The three visibility values below follow from viewModelGroupsEmpty alone. An
                // empty list makes the empty card VISIBLE, the views in slots 13 and 14 INVISIBLE,
                // which keeps their space, and the pods list GONE. With three groups each is
                // reversed.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelGroupsEmpty) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.getGroups().getValue().size() == 0 ? View.VISIBLE : View.GONE
                    viewModelGroupsSizeZeroViewVISIBLEViewGONE = ((viewModelGroupsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.getGroups().getValue().size() == 0 ? View.GONE : View.VISIBLE
                    viewModelGroupsSizeZeroViewGONEViewVISIBLE = ((viewModelGroupsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.getGroups().getValue().size() == 0 ? View.INVISIBLE : View.VISIBLE
                    viewModelGroupsSizeZeroViewINVISIBLEViewVISIBLE = ((viewModelGroupsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // The alerts text is read as is, possibly null, and passed unchanged to the toast
            // binding in the write phase.
            if ((dirtyFlags & 0xc02L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.String> viewModelGroupAlertsFormattedText = null;
                    if (viewModel != null) {
                        // read viewModel.getGroupAlertsFormattedText()
                        viewModelGroupAlertsFormattedText = viewModel.getGroupAlertsFormattedText();
                    }
                    // Slot 1 here matches case 1 in onFieldChange, which sets bit 0x2.
                    updateLiveDataRegistration(1, viewModelGroupAlertsFormattedText);


                    // read viewModel.getGroupAlertsFormattedText().getValue()
                    if (viewModelGroupAlertsFormattedText != null) {
                        viewModelGroupAlertsFormattedTextGetValue = viewModelGroupAlertsFormattedText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserHasUnreadNotifications = null;
                    if (viewModel != null) {
                        // read viewModel.getUserHasUnreadNotifications()
                        viewModelUserHasUnreadNotifications = viewModel.getUserHasUnreadNotifications();
                    }
                    updateLiveDataRegistration(2, viewModelUserHasUnreadNotifications);


                    // read viewModel.getUserHasUnreadNotifications().getValue()
                    java.lang.Boolean viewModelUserHasUnreadNotificationsGetValue = null;
                    if (viewModelUserHasUnreadNotifications != null) {
                        viewModelUserHasUnreadNotificationsGetValue = viewModelUserHasUnreadNotifications.getValue();
                    }

                    // read safeUnbox(viewModel.getUserHasUnreadNotifications().getValue())
                    boolean viewModelUserHasUnreadNotificationsGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserHasUnreadNotificationsGetValue);
                // safeUnbox turns a null Boolean into false, so the unread indicator in slot 6
                // stays GONE until a true value arrives.
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelUserHasUnreadNotificationsGetValueBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read safeUnbox(viewModel.getUserHasUnreadNotifications().getValue()) ? View.VISIBLE : View.GONE
                    viewModelUserHasUnreadNotificationsViewMboundView6VisibleGone = ((viewModelUserHasUnreadNotificationsGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMobileSOSAvailable = null;
                    if (viewModel != null) {
                        // read viewModel.isMobileSOSAvailable()
                        viewModelIsMobileSOSAvailable = viewModel.isMobileSOSAvailable();
                    }
                    // Slot 3 matches case 3 in onFieldChange, which sets bit 0x8.
                    updateLiveDataRegistration(3, viewModelIsMobileSOSAvailable);


                    // read viewModel.isMobileSOSAvailable().getValue()
                    java.lang.Boolean viewModelIsMobileSOSAvailableGetValue = null;
                    if (viewModelIsMobileSOSAvailable != null) {
                        viewModelIsMobileSOSAvailableGetValue = viewModelIsMobileSOSAvailable.getValue();
                    }

                    // read safeUnbox(viewModel.isMobileSOSAvailable().getValue())
                    viewModelIsMobileSOSAvailableGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMobileSOSAvailableGetValue);
                // true gives alpha 1 and VISIBLE chat, slider and video buttons. false or null
                // gives alpha 0.5, hides those three and disables the SOS button while keeping it
                // shown.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelIsMobileSOSAvailableGetValueBoolean) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read safeUnbox(viewModel.isMobileSOSAvailable().getValue()) ? 1f : 0.5f
                    viewModelIsMobileSOSAvailableFloat1Float05 = ((viewModelIsMobileSOSAvailableGetValueBoolean) ? (1f) : (0.5f));
                    // read safeUnbox(viewModel.isMobileSOSAvailable().getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsMobileSOSAvailableViewVISIBLEViewGONE = ((viewModelIsMobileSOSAvailableGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    androidx.lifecycle.LiveData<com.pelderix.juno.features.dashBoard.ui.util.BannerNotification> viewModelBannerNotification = null;
                    if (viewModel != null) {
                        // read viewModel.getBannerNotification()
                        viewModelBannerNotification = viewModel.getBannerNotification();
                    }
                    // Slot 4 matches case 4 in onFieldChange, which sets bit 0x10.
                    updateLiveDataRegistration(4, viewModelBannerNotification);


                    // read viewModel.getBannerNotification().getValue()
                    if (viewModelBannerNotification != null) {
                        viewModelBannerNotificationGetValue = viewModelBannerNotification.getValue();
                    }
                // The banner card shows only when a notification value exists. The same value,
                // possibly null, also goes to setBannerStyle.
                if((dirtyFlags & 0xc10L) != 0) {
                    if(viewModelBannerNotificationGetValue != null) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.getBannerNotification().getValue() != null ? View.VISIBLE : View.GONE
                    viewModelBannerNotificationViewMboundView7BannerNotificationRootVISIBLEViewGONE = ((viewModelBannerNotificationGetValue != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelProfilePicture = null;
                    if (viewModel != null) {
                        // read viewModel.getProfilePicture()
                        viewModelProfilePicture = viewModel.getProfilePicture();
                    }
                    // Slot 5 matches case 5 in onFieldChange; the picture may stay null when the
                    // LiveData or its value is missing.
                    updateLiveDataRegistration(5, viewModelProfilePicture);


                    // read viewModel.getProfilePicture().getValue()
                    if (viewModelProfilePicture != null) {
                        viewModelProfilePictureGetValue = viewModelProfilePicture.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsHomeHeaderElevated = null;
                    if (viewModel != null) {
                        // read viewModel.isHomeHeaderElevated()
                        viewModelIsHomeHeaderElevated = viewModel.isHomeHeaderElevated();
                    }
                    // Slot 6 matches case 6 in onFieldChange, which sets bit 0x40.
                    updateLiveDataRegistration(6, viewModelIsHomeHeaderElevated);


                    // read viewModel.isHomeHeaderElevated().getValue()
                    java.lang.Boolean viewModelIsHomeHeaderElevatedGetValue = null;
                    if (viewModelIsHomeHeaderElevated != null) {
                        viewModelIsHomeHeaderElevatedGetValue = viewModelIsHomeHeaderElevated.getValue();
                    }

                    // read safeUnbox(viewModel.isHomeHeaderElevated().getValue())
                    boolean viewModelIsHomeHeaderElevatedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHomeHeaderElevatedGetValue);
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelIsHomeHeaderElevatedGetValueBoolean) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

            // When not elevated the value stays 0, so the header ends up with no elevation. When
            // elevated it takes the elevation_16 dimension, converted to pixels by getDimension.
            if(viewModelIsHomeHeaderElevatedGetValueBoolean){
                // read homeHeader.getResources()
                android.content.res.Resources homeHeaderResources = homeHeader.getResources();
                // read homeHeader.getResources().getDimension(R.dimen.elevation_16)
                viewModelIsHomeHeaderElevatedHomeHeaderAndroidElevation1X2 = homeHeaderResources.getDimension(R.dimen.elevation_16);
            }
            }
            // 0xd00 is the alerts-state bit 0x100 plus 0xc00. A null LiveData or null state counts
            // as not paused, which hides the toast.
            if ((dirtyFlags & 0xd00L) != 0) {

                    androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.GroupAlertsState> viewModelGroupAlertsState = null;
                    if (viewModel != null) {
                        // read viewModel.getGroupAlertsState()
                        viewModelGroupAlertsState = viewModel.getGroupAlertsState();
                    }
                    // Slot 8 matches case 8 in onFieldChange, which sets bit 0x100.
                    updateLiveDataRegistration(8, viewModelGroupAlertsState);


                    // read viewModel.getGroupAlertsState().getValue()
                    com.pelderix.juno.services.mapService.GroupAlertsState viewModelGroupAlertsStateGetValue = null;
                    if (viewModelGroupAlertsState != null) {
                        viewModelGroupAlertsStateGetValue = viewModelGroupAlertsState.getValue();
                    }

                    // read viewModel.getGroupAlertsState().getValue().isPaused()
                    boolean viewModelGroupAlertsStateIsPaused = false;
                    if (viewModelGroupAlertsStateGetValue != null) {
                        viewModelGroupAlertsStateIsPaused = viewModelGroupAlertsStateGetValue.isPaused();
                    }
                if((dirtyFlags & 0xd00L) != 0) {
                    if(viewModelGroupAlertsStateIsPaused) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.getGroupAlertsState().getValue().isPaused() ? View.VISIBLE : View.GONE
                    viewModelGroupAlertsStateIsPausedViewMboundView9ToastRootVISIBLEViewGONE = ((viewModelGroupAlertsStateIsPaused) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe00 is the first-name bit 0x200 plus 0xc00.
            if ((dirtyFlags & 0xe00L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.String> viewModelUserFirstName = null;
                    if (viewModel != null) {
                        // read viewModel.getUserFirstName()
                        viewModelUserFirstName = viewModel.getUserFirstName();
                    }
                    // Slot 9 matches case 9 in onFieldChange, which sets bit 0x200.
                    updateLiveDataRegistration(9, viewModelUserFirstName);


                    // read viewModel.getUserFirstName().getValue()
                    java.lang.String viewModelUserFirstNameGetValue = null;
                    // The first name is formatted into the user_name string resource; a null name
                    // is passed as the format argument as it is.
                    if (viewModelUserFirstName != null) {
                        viewModelUserFirstNameGetValue = viewModelUserFirstName.getValue();
                    }

                    // read userName.getResources().getString(R.string.user_name, viewModel.getUserFirstName().getValue())
                    userNameResourcesGetStringUserName6 = userName.getResources().getString(R.string.user_name, viewModelUserFirstNameGetValue);
            }
        }
        // Write phase. Each block reuses its compute mask, so a view is only touched when its
        // input may have changed.
        if ((dirtyFlags & 0xc40L) != 0) {

            // setElevation exists only from API 21, so older devices keep the elevation set by the
            // layout.
            if (getBuildSdkInt() >= 21) {

                this.homeHeader.setElevation(viewModelIsHomeHeaderElevatedHomeHeaderAndroidElevation1X2);
            }
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Applies the picture through the updateProfilePictureNoPadding adapter, passing null
            // when no picture is set.
            com.pelderix.juno.util.BindingAdaptersKt.updateProfilePictureNoPadding(this.profilePictureView, viewModelProfilePictureGetValue);
        }
        // Listeners and the toast background never depend on view model data, so they are set only
        // under the full-refresh bit. The constructor's invalidateAll ensures that bit on the
        // first pass.
        if ((dirtyFlags & 0x800L) != 0) {

            this.addPodButton.setOnClickListener(mCallback218);
            this.buttonChat.setOnClickListener(mCallback213);
            this.buttonVideo.setOnClickListener(mCallback214);
            this.fabSOS.setOnClickListener(mCallback220);
            this.guardians.setOnClickListener(mCallback211);
            this.joinPodButton.setOnClickListener(mCallback219);
            this.mboundView12.setOnClickListener(mCallback215);
            this.mboundView13.setOnClickListener(mCallback216);
            this.mboundView14.setOnClickListener(mCallback217);
            // The toast background is fixed, unlike the toast's text and visibility, which follow
            // the view model.
            this.mboundView9.setNotificationToastBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bg_dark_gray));
            this.notifications.setOnClickListener(mCallback212);
            this.userContainer.setOnClickListener(mCallback210);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                // The banner card root's visibility and its style come from the same notification
                // value computed above.
                this.bannerNotification.getRoot().setVisibility(viewModelBannerNotificationViewMboundView7BannerNotificationRootVISIBLEViewGONE);
                this.bannerNotification.setBannerStyle(viewModelBannerNotificationGetValue);
        }
        // Hands the three holders to the included layouts. With a null view model they receive
        // null.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.bannerNotification.setBannerButtonClicked(mViewModelOnBannerNotificationButtonClickedComAdtJunoUtilComponentsButtonListenerImpl);
            this.bannerNotification.setBannerCloseClicked(mViewModelOnBannerDismissClickedComAdtJunoUtilComponentsButtonListenerImpl1);
            this.mboundView9.setButtonClickListener(mViewModelOnChangeAlertsClickedComAdtJunoUtilComponentsButtonListenerImpl2);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.mboundView6.setVisibility(viewModelUserHasUnreadNotificationsViewMboundView6VisibleGone);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.buttonChat.setVisibility(viewModelIsMobileSOSAvailableViewVISIBLEViewGONE);
            this.buttonSlider.setVisibility(viewModelIsMobileSOSAvailableViewVISIBLEViewGONE);
            this.buttonVideo.setVisibility(viewModelIsMobileSOSAvailableViewVISIBLEViewGONE);
            // The SOS button stays in place but is disabled when SOS is unavailable; the 0.5 alpha
            // below marks that state.
            this.fabSOS.setEnabled(viewModelIsMobileSOSAvailableGetValueBoolean);
            // setAlpha needs API 11, so below that only the enabled state changes.
            if (getBuildSdkInt() >= 11) {

                this.fabSOS.setAlpha(viewModelIsMobileSOSAvailableFloat1Float05);
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The empty card and the pods list swap between VISIBLE and GONE, while the views in
            // slots 13 and 14 only go INVISIBLE.
            this.emptyPodsCard.setVisibility(viewModelGroupsSizeZeroViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(viewModelGroupsSizeZeroViewINVISIBLEViewVISIBLE);
            this.mboundView14.setVisibility(viewModelGroupsSizeZeroViewINVISIBLEViewVISIBLE);
            this.recyclerViewMyPods.setVisibility(viewModelGroupsSizeZeroViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The toast shows only while the group alerts state reports paused.
            this.mboundView9.getRoot().setVisibility(viewModelGroupAlertsStateIsPausedViewMboundView9ToastRootVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The toast text is refreshed only on its own bit 0x2 or on 0xc00.
            this.mboundView9.setNotificationToastText(viewModelGroupAlertsFormattedTextGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Sets the formatted greeting through TextViewBindingAdapter under bit 0x200 or 0xc00.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameResourcesGetStringUserName6);
        }
        // Runs the included bindings' own pending passes after their variables were set above, so
        // they render this pass's values.
        executeBindingsOn(bannerNotification);
        executeBindingsOn(mboundView9);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id fixed in the constructor. Each case re-reads
        // mViewModel and does nothing when it is null, so clicks before a view model is set are
        // dropped.
        boolean viewModelNotNull;
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelNotNull = false;
        // A tap on fabSOS arrives with id 11 and calls onSOSClicked. An id outside 1 to 11 matches
        // no case and has no effect.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 8: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onShowAllGroupsClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onGuardiansClicked();
                }
                break;
            }
            case 9: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onAddPod();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onVideoClicked();
                }
                break;
            }
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onShowAllSafetyKitClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onNotificationsClicked();
                }
                break;
            }
            case 7: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onCreateJoin();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onChatClicked();
                }
                break;
            }
            case 10: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onJoinPod();
                }
                break;
            }
            case 11: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onSOSClicked();
                }
                break;
            }
        }
    }
    // callback impls
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        /**
         * The view model this holder forwards to, replaced on each pass that has 0x400 or 0x800
         * set.
         */
        private com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel value;
        /**
         * Returning null for a null model lets executeBindings pass the result straight to the
         * included layout, so that layout gets no listener rather than a holder without a target.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Reads value at click time, so the click reaches whichever view model the last pass
            // stored.
            this.value.onBannerNotificationButtonClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl, forwarding to onBannerDismissClicked; it is set as the
     * banner card's close listener.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBannerDismissClicked();
        }
    }
    /**
     * Same pattern, forwarding to onChangeAlertsClicked; it is set as the toast's button listener.
     */
    public static class ButtonListenerImpl2 implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel value;
        public ButtonListenerImpl2 setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onChangeAlertsClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
