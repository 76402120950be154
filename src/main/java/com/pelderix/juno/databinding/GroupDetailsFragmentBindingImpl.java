/*
 * Keeps the views of a group details screen in step with a GroupDetailsViewModel: the map header,
 * the group bottom sheet with its member and spot lists, the member and spot detail sheets and two
 * SOS buttons. Assigning the view model, or a change in any observed LiveData, sets a bit in
 * mDirtyFlags under the lock on this object and requests a rebind. executeBindings then takes and
 * clears those bits, reads only the LiveData whose bits are set, derives texts, drawables, alphas
 * and visibilities, and writes them to the matching views. Clicks on thirteen views go through
 * shared listener objects into _internalCallbackOnClick, which dispatches on a numeric source id
 * to view model methods and ignores the click while no view model is set. The constructor must end
 * with invalidateAll, because the listeners and the seek bar maximum are written only in a pass
 * that carries the invalidate bit.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel;
import com.pelderix.juno.services.mapService.AppGroup;
import com.pelderix.juno.services.mapService.AppMember;
import com.pelderix.juno.services.mapService.AppSpot;
import com.pelderix.juno.services.mapService.ServiceStatus;
import com.pelderix.juno.util.BindingAdaptersKt;

import java.util.List;

public class GroupDetailsFragmentBindingImpl extends GroupDetailsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 33 to 43 of the bindings array for views that have an id but no bound
     * expression, so mapBindings can place them; slots 0 to 32 hold the views that do carry
     * expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index the private constructor casts from, for example slot 34 becomes
        // the MapView and slot 43 the chevron ImageView, so a slot here must agree with the cast
        // there.
        sViewsWithIds.put(R.id.recycler_view_map_view_buttons, 33);
        sViewsWithIds.put(R.id.groupMap, 34);
        sViewsWithIds.put(R.id.view6, 35);
        sViewsWithIds.put(R.id.view7, 36);
        sViewsWithIds.put(R.id.tab_layout_group, 37);
        sViewsWithIds.put(R.id.tab_member_details, 38);
        sViewsWithIds.put(R.id.recycler_view_member_view_buttons, 39);
        sViewsWithIds.put(R.id.tab_spot_details, 40);
        sViewsWithIds.put(R.id.spot_image_view, 41);
        sViewsWithIds.put(R.id.spot_radius_title, 42);
        sViewsWithIds.put(R.id.chevron, 43);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Button from slot 16, held only here because the base class has no field for it; its click
     * reaches onAddSpotClicked through source id 8.
     */
    @NonNull
    private final android.widget.Button mboundView16;
    /**
     * Image from slot 3; clicking it collapses the bottom sheet details (source id 2), and it is
     * shown only while the group sheet is expanded, the reverse of backButton.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Layout from slot 30; its click calls onManageSpotAlertsLicked through source id 11.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    /**
     * Layout from slot 7; VISIBLE in every view state except SPOT_VIEW, where it turns INVISIBLE
     * and so keeps its place in the layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback176;
    /**
     * Each mCallbackN field holds a listener built with source id N minus 170, so this one carries
     * id 10 and sends buttonManageSpot clicks to onEditSpotClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback180;
    /**
     * Id 7, attached to buttonCollapseScreen through ViewBindingAdapter.setOnClick, which also
     * makes that button clickable only in MAP_VIEW.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback177;
    /**
     * Id 11, for the layout in slot 30.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback181;
    /**
     * Id 4, for backButtonSpotAndMembers; it calls onBackClicked just as id 1 does.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback174;
    /**
     * Id 5, for ReCenter; calls onRecenter.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback175;
    /**
     * Id 2, for the image in slot 3; calls onCollapseBottomSheetDetails, the same method as id 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback172;
    /**
     * Id 3, for buttonMore; calls onManageGroupClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback173;
    /**
     * Id 8, for the button in slot 16.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback178;
    /**
     * Id 12, for fabSosGroupDetails; onSOSClicked runs only while isMobileSOSAvailable holds true.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback182;
    /**
     * Id 9, for buttonManageMember; calls onManageMemberClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback179;
    /**
     * Id 1, for backButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback171;
    /**
     * Id 13, for fabSosMemberDetails, with the same SOS availability check as id 12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback183;

    /**
     * mapBindings walks the inflated root and returns a 44-entry array, indices 0 to 43, from
     * which the private constructor casts every view.
     */
    public GroupDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the base class its view fields and the count 12 of LiveData slots it may observe,
     * matching slots 0 to 11 in onFieldChange, then clears tags, records the binding on the root,
     * builds the listeners and schedules the first full bind.
     */
    private GroupDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of GroupDetailsFragmentBinding, so every cast index has
        // to match that field's slot; a wrong index fails with ClassCastException or binds the
        // wrong view.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[31]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.gms.maps.MapView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.SeekBar) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            );
        // Views with bound expressions are found through their tags during mapBindings; once a
        // view is held in a field its tag is cleared.
        this.ReCenter.setTag(null);
        this.adminTag.setTag(null);
        this.backButton.setTag(null);
        this.backButtonSpotAndMembers.setTag(null);
        this.buttonCollapseScreen.setTag(null);
        this.buttonManageMember.setTag(null);
        this.buttonManageSpot.setTag(null);
        this.buttonMapTypes.setTag(null);
        this.buttonMore.setTag(null);
        this.detailsBottomSheet.setTag(null);
        this.fabSosGroupDetails.setTag(null);
        this.fabSosMemberDetails.setTag(null);
        this.groupLastAddress.setTag(null);
        this.groupName.setTag(null);
        this.header.setTag(null);
        // The root coordinator comes from slot 0 and is kept here because the base class holds no
        // field for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.memberDetailsBottomSheet.setTag(null);
        this.memberLastUpdate.setTag(null);
        this.memberName.setTag(null);
        this.ownerTag.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.recyclerViewGroupMembers.setTag(null);
        this.recyclerViewGroupSpots.setTag(null);
        this.spotAddress.setTag(null);
        this.spotDetailsBottomSheet.setTag(null);
        this.spotName.setTag(null);
        this.spotRadius.setTag(null);
        this.spotsEmptyState.setTag(null);
        this.tab.setTag(null);
        // Records this binding on the root view so code holding only the view can get the binding
        // back.
        setRootTag(root);
        // listeners
        mCallback176 = new com.pelderix.juno.generated.callback.OnClickListener(this, 6);
        // Listeners are built after every view is assigned and before invalidateAll, so the
        // invalidate pass has non-null listeners to attach; each keeps this binding and an id that
        // _internalCallbackOnClick switches on.
        mCallback180 = new com.pelderix.juno.generated.callback.OnClickListener(this, 10);
        mCallback177 = new com.pelderix.juno.generated.callback.OnClickListener(this, 7);
        mCallback181 = new com.pelderix.juno.generated.callback.OnClickListener(this, 11);
        mCallback174 = new com.pelderix.juno.generated.callback.OnClickListener(this, 4);
        mCallback175 = new com.pelderix.juno.generated.callback.OnClickListener(this, 5);
        mCallback172 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback173 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback178 = new com.pelderix.juno.generated.callback.OnClickListener(this, 8);
        mCallback182 = new com.pelderix.juno.generated.callback.OnClickListener(this, 12);
        mCallback179 = new com.pelderix.juno.generated.callback.OnClickListener(this, 9);
        mCallback171 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback183 = new com.pelderix.juno.generated.callback.OnClickListener(this, 13);
        // Replaces the all-ones starting value of the flag words and requests the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock as onFieldChange, setViewModel and executeBindings, so bits are not lost
        // between being read and being cleared.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
                mDirtyFlags_1 = 0x0L;
        }
        // requestRebind schedules executeBindings rather than running it here, so views change
        // only on the next pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while either flag word holds any bit, which holds from construction until
        // the first executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Lets observers of this binding's properties learn of the new view model under id 78.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedSpot((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentGroup((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup>) object, fieldId);
            case 2 :
                return onChangeViewModelIsMobileSOSAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCanCurrentUserManageSpot((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedTab((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedMember((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppMember>) object, fieldId);
            case 6 :
                return onChangeViewModelIsGroupBottomSheetExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelViewState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel.ViewState>) object, fieldId);
            case 8 :
                return onChangeViewModelCurrentSpots((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.services.mapService.AppSpot>>) object, fieldId);
            // Slots 6 and 9 watch the LiveData returned by the same isGroupBottomSheetExpanded
            // call; slot 6 drives only the sheet background, slot 9 the back button, tab, slot 3
            // image and group SOS button, so a change normally raises both bits.
            case 9 :
                return onChangeViewModelIsGroupBottomSheetExpanded1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCanCurrentUserManageMember((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelIsFullScreenButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observed value as a whole changed; other ids leave the flags alone. Bit
     * 0x1 makes the next pass recompute spot name, address, radius text and seek bar progress.
     */
    private boolean onChangeViewModelSelectedSpot(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot> ViewModelSelectedSpot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only the group name text.
     */
    private boolean onChangeViewModelCurrentGroup(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppGroup> ViewModelCurrentGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the alpha of both SOS buttons.
     */
    private boolean onChangeViewModelIsMobileSOSAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMobileSOSAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only buttonManageSpot visibility.
     */
    private boolean onChangeViewModelCanCurrentUserManageSpot(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanCurrentUserManageSpot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes both recycler lists and the spots empty state, since all three depend on
     * the tab.
     */
    private boolean onChangeViewModelSelectedTab(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes member name, last update, address text and colour, and the admin and
     * owner tags.
     */
    private boolean onChangeViewModelSelectedMember(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppMember> ViewModelSelectedMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes only the detailsBottomSheet background.
     */
    private boolean onChangeViewModelIsGroupBottomSheetExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGroupBottomSheetExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 has the widest reach: sheet, header and back button visibilities, collapse button
     * clickability and icon colour, and the group SOS button.
     */
    private boolean onChangeViewModelViewState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel.ViewState> ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 matters only through the tab block's mask, so spots list and empty state are
     * recomputed together with the tab values.
     */
    private boolean onChangeViewModelCurrentSpots(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.services.mapService.AppSpot>> ViewModelCurrentSpots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes backButton, tab and slot 3 image visibilities and takes part in the
     * group SOS visibility.
     */
    private boolean onChangeViewModelIsGroupBottomSheetExpanded1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGroupBottomSheetExpanded1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes only buttonManageMember visibility.
     */
    private boolean onChangeViewModelCanCurrentUserManageMember(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanCurrentUserManageMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 refreshes the collapse button drawable and takes part in its icon colour.
     */
    private boolean onChangeViewModelIsFullScreenButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFullScreenButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a change arriving while views are written
            // sets fresh bits and schedules another pass instead of being lost. From here on the
            // local also collects branch bits above 0x2000, such as 0x800000000 for an admin
            // member, which later stages test to decide what else to read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once so the whole pass works from one model even if setViewModel runs meanwhile.
        GroupDetailsViewModel viewModel = mViewModel;
        // Defaults stand when a block is skipped; 0 equals View.VISIBLE for the visibility ints,
        // which stays harmless because each view is written only under the same mask as the block
        // that computes its value.
        int viewModelSelectedSpotRadiusMinus250 = 0;
        String spotRadiusText = null;
        String viewModelSelectedSpotAddress = null;
        String viewModelSelectedSpotName = null;
        String viewModelCurrentGroupName = null;
        float fabSosAlpha = 0f;
        int buttonManageSpotVisibility = 0;
        boolean viewModelSelectedTabEquals0 = false;
        boolean viewModelSelectedTabEquals1 = false;
        AppMember viewModelSelectedMemberValue = null;
        String viewModelSelectedMemberLastTimeUpdated = null;
        String viewModelSelectedMemberName = null;
        boolean viewModelSelectedMemberIsAdmin = false;
        boolean viewModelSelectedMemberIsOwner = false;
        boolean viewModelSelectedMemberServiceStatusNormal = false;
        int ownerTagVisibility = 0;
        Drawable detailsBottomSheetBackground = null;
        int mboundView7Visibility = 0;
        int spotDetailsBottomSheetVisibility = 0;
        int memberDetailsVisibility = 0;
        boolean viewModelViewStateMapView = false;
        int mapViewVisibility = 0;
        int backButtonSpotAndMembersVisibility = 0;
        LiveData<Boolean> viewModelIsGroupBottomSheetExpanded1 = null;
        Boolean viewModelIsGroupBottomSheetExpanded1Value = null;
        int backButtonVisibility = 0;
        int mboundView3Visibility = 0;
        int buttonManageMemberVisibility = 0;
        LiveData<Boolean> viewModelIsFullScreenButtonEnabled = null;
        Boolean viewModelIsFullScreenButtonEnabledValue = null;
        boolean safeUnboxViewModelIsFullScreenButtonEnabledValue = false;
        Drawable buttonCollapseScreenDrawable = null;

        // 0x3fff covers the twelve slot bits plus view model and invalidate; branch bits are not
        // set yet, so with none of these bits the first stage is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Mask is the spot slot bit plus 0x3000. updateLiveDataRegistration moves slot 0's
            // observer onto whatever LiveData the model returns now, or drops it when that is
            // null.
            if ((dirtyFlags & 0x3001L) != 0) {
                    LiveData<AppSpot> viewModelSelectedSpot = null;
                    AppSpot viewModelSelectedSpotValue = null;
                    int viewModelSelectedSpotRadius = 0;

                    if (viewModel != null) {
                        // read viewModel.selectedSpot
                        viewModelSelectedSpot = viewModel.getSelectedSpot();
                    }
                    updateLiveDataRegistration(0, viewModelSelectedSpot);


                    if (viewModelSelectedSpot != null) {
                        // read viewModel.selectedSpot.value
                        viewModelSelectedSpotValue = viewModelSelectedSpot.getValue();
                    }


                    // With no selected spot, name and address stay null and the radius stays 0, so
                    // the progress computed next is -250 and the radius text is formatted with 0.
                    if (viewModelSelectedSpotValue != null) {
                        // read viewModel.selectedSpot.value.name
                        viewModelSelectedSpotName = viewModelSelectedSpotValue.getName();
                        // read viewModel.selectedSpot.value.radius
                        viewModelSelectedSpotRadius = viewModelSelectedSpotValue.getRadius();
                        // read viewModel.selectedSpot.value.address
                        viewModelSelectedSpotAddress = viewModelSelectedSpotValue.getAddress();
                    }


                    // read viewModel.selectedSpot.value.radius - 250
                    viewModelSelectedSpotRadiusMinus250 = viewModelSelectedSpotRadius - 250;
                    // read @string/selected_radius
                    spotRadiusText = spotRadius.getResources().getString(R.string.selected_radius, viewModelSelectedSpotRadius);
            }
            // The group name is the only value taken from currentGroup; with no group the name
            // view is given null.
            if ((dirtyFlags & 0x3002L) != 0) {
                    LiveData<AppGroup> viewModelCurrentGroup = null;
                    AppGroup viewModelCurrentGroupValue = null;

                    if (viewModel != null) {
                        // read viewModel.currentGroup
                        viewModelCurrentGroup = viewModel.getCurrentGroup();
                    }
                    updateLiveDataRegistration(1, viewModelCurrentGroup);


                    if (viewModelCurrentGroup != null) {
                        // read viewModel.currentGroup.value
                        viewModelCurrentGroupValue = viewModelCurrentGroup.getValue();
                    }


                    if (viewModelCurrentGroupValue != null) {
                        // read viewModel.currentGroup.value.name
                        viewModelCurrentGroupName = viewModelCurrentGroupValue.getName();
                    }
            }
            // safeUnbox turns a missing LiveData or a null value into false, which gives alpha
            // 0.5; only true gives 1.0.
            if ((dirtyFlags & 0x3004L) != 0) {
                    LiveData<Boolean> viewModelIsMobileSOSAvailable = null;
                    boolean safeUnboxViewModelIsMobileSOSAvailableValue = false;

                    if (viewModel != null) {
                        // read viewModel.isMobileSOSAvailable
                        viewModelIsMobileSOSAvailable = viewModel.isMobileSOSAvailable();
                    }
                    updateLiveDataRegistration(2, viewModelIsMobileSOSAvailable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMobileSOSAvailable.value)
                    safeUnboxViewModelIsMobileSOSAvailableValue = ViewDataBinding.safeUnbox(viewModelIsMobileSOSAvailable != null ? viewModelIsMobileSOSAvailable.getValue() : null);
                if((dirtyFlags & 0x3004L) != 0) {
                        if(safeUnboxViewModelIsMobileSOSAvailableValue) {
                            dirtyFlags |= 0x80000000000L;
                        }
                        else {
                            dirtyFlags |= 0x40000000000L;
                        }
                }


                    // read viewModel.isMobileSOSAvailable.value ? 1.0f : 0.5f
                    fabSosAlpha = ((safeUnboxViewModelIsMobileSOSAvailableValue) ? (1.0f) : (0.5f));
            }
            // Without manage rights, or with a null value, the edit spot button turns INVISIBLE
            // rather than GONE, so the views laid out around it do not move.
            if ((dirtyFlags & 0x3008L) != 0) {
                    LiveData<Boolean> viewModelCanCurrentUserManageSpot = null;
                    boolean safeUnboxViewModelCanCurrentUserManageSpotValue = false;

                    if (viewModel != null) {
                        // read viewModel.canCurrentUserManageSpot
                        viewModelCanCurrentUserManageSpot = viewModel.getCanCurrentUserManageSpot();
                    }
                    updateLiveDataRegistration(3, viewModelCanCurrentUserManageSpot);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canCurrentUserManageSpot.value)
                    safeUnboxViewModelCanCurrentUserManageSpotValue = ViewDataBinding.safeUnbox(viewModelCanCurrentUserManageSpot != null ? viewModelCanCurrentUserManageSpot.getValue() : null);
                if((dirtyFlags & 0x3008L) != 0) {
                        if(safeUnboxViewModelCanCurrentUserManageSpotValue) {
                            dirtyFlags |= 0x8000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000L;
                        }
                }


                    // read viewModel.canCurrentUserManageSpot.value ? View.VISIBLE : View.INVISIBLE
                    buttonManageSpotVisibility = ((safeUnboxViewModelCanCurrentUserManageSpotValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The mask also takes the currentSpots bit 0x100 because the spots list and empty
            // state combine both values. A null tab unboxes to 0 and counts as the first tab.
            if ((dirtyFlags & 0x3110L) != 0) {
                    LiveData<Integer> viewModelSelectedTab = null;
                    int safeUnboxViewModelSelectedTabValue = 0;

                    if (viewModel != null) {
                        // read viewModel.selectedTab
                        viewModelSelectedTab = viewModel.getSelectedTab();
                    }
                    updateLiveDataRegistration(4, viewModelSelectedTab);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedTab.value)
                    safeUnboxViewModelSelectedTabValue = ViewDataBinding.safeUnbox(viewModelSelectedTab != null ? viewModelSelectedTab.getValue() : null);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedTab.value) == 0
                    viewModelSelectedTabEquals0 = (safeUnboxViewModelSelectedTabValue) == (0);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selectedTab.value) == 1
                    viewModelSelectedTabEquals1 = (safeUnboxViewModelSelectedTabValue) == (1);
                // A tab other than 0 sets 0x400000000000000 and tab 1 sets 0x800000; the second
                // stage reads currentSpots only when one of them is set, so on tab 0 that LiveData
                // is not read at all.
                if((dirtyFlags & 0x3110L) != 0) {
                        if(viewModelSelectedTabEquals0) {
                            dirtyFlags |= 0x800000000000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000000000L;
                        }
                }
                if((dirtyFlags & 0x3110L) != 0) {
                        if(viewModelSelectedTabEquals1) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                }
            }
            // A null member leaves both tag flags false, the texts null and serviceStatus null.
            if ((dirtyFlags & 0x3020L) != 0) {
                    LiveData<AppMember> viewModelSelectedMember = null;
                    ServiceStatus viewModelSelectedMemberServiceStatus = null;

                    if (viewModel != null) {
                        // read viewModel.selectedMember
                        viewModelSelectedMember = viewModel.getSelectedMember();
                    }
                    updateLiveDataRegistration(5, viewModelSelectedMember);


                    if (viewModelSelectedMember != null) {
                        // read viewModel.selectedMember.value
                        viewModelSelectedMemberValue = viewModelSelectedMember.getValue();
                    }


                    if (viewModelSelectedMemberValue != null) {
                        // read viewModel.selectedMember.value.isAdmin()
                        viewModelSelectedMemberIsAdmin = viewModelSelectedMemberValue.isAdmin();
                        // read viewModel.selectedMember.value.serviceStatus
                        viewModelSelectedMemberServiceStatus = viewModelSelectedMemberValue.getServiceStatus();
                        // read viewModel.selectedMember.value.lastTimeUpdated
                        viewModelSelectedMemberLastTimeUpdated = viewModelSelectedMemberValue.getLastTimeUpdated();
                        // read viewModel.selectedMember.value.name
                        viewModelSelectedMemberName = viewModelSelectedMemberValue.getName();
                        // read viewModel.selectedMember.value.isOwner()
                        viewModelSelectedMemberIsOwner = viewModelSelectedMemberValue.isOwner();
                    }
                // An admin sets 0x800000000, which later makes the second stage compute the
                // negated owner flag for the admin tag.
                if((dirtyFlags & 0x3020L) != 0) {
                        if(viewModelSelectedMemberIsAdmin) {
                            dirtyFlags |= 0x800000000L;
                        }
                        else {
                            dirtyFlags |= 0x400000000L;
                        }
                }
                if((dirtyFlags & 0x3020L) != 0) {
                        if(viewModelSelectedMemberIsOwner) {
                            dirtyFlags |= 0x2000000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000000L;
                        }
                }


                    // read viewModel.selectedMember.value.serviceStatus == ServiceStatus.NORMAL
                    viewModelSelectedMemberServiceStatusNormal = (viewModelSelectedMemberServiceStatus) == (ServiceStatus.NORMAL);
                    // read viewModel.selectedMember.value.isOwner() ? View.VISIBLE : View.GONE
                    ownerTagVisibility = ((viewModelSelectedMemberIsOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // A null or other status counts as not NORMAL. NORMAL sets 0x200000 (read
                // displayAddress) and 0x20000000 (read colour); otherwise 0x100000 (read the
                // address info string) and 0x10000000 (read colour), so the colour is read in both
                // cases.
                if((dirtyFlags & 0x3020L) != 0) {
                        if(viewModelSelectedMemberServiceStatusNormal) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                        }
                }
            }
            // Expanded picks bg_white_full; collapsed or null picks rounded_corner_background. The
            // drawable is loaded from the detailsBottomSheet context every time this block runs.
            if ((dirtyFlags & 0x3040L) != 0) {
                    LiveData<Boolean> viewModelIsGroupBottomSheetExpanded = null;
                    boolean safeUnboxViewModelIsGroupBottomSheetExpandedValue = false;

                    if (viewModel != null) {
                        // read viewModel.isGroupBottomSheetExpanded
                        viewModelIsGroupBottomSheetExpanded = viewModel.isGroupBottomSheetExpanded();
                    }
                    updateLiveDataRegistration(6, viewModelIsGroupBottomSheetExpanded);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroupBottomSheetExpanded.value)
                    safeUnboxViewModelIsGroupBottomSheetExpandedValue = ViewDataBinding.safeUnbox(viewModelIsGroupBottomSheetExpanded != null ? viewModelIsGroupBottomSheetExpanded.getValue() : null);
                if((dirtyFlags & 0x3040L) != 0) {
                        if(safeUnboxViewModelIsGroupBottomSheetExpandedValue) {
                            dirtyFlags |= 0x80000000L;
                        }
                        else {
                            dirtyFlags |= 0x40000000L;
                        }
                }


                    // read viewModel.isGroupBottomSheetExpanded.value ? @drawable/bg_white_full : @drawable/rounded_corner_background
                    detailsBottomSheetBackground = ((safeUnboxViewModelIsGroupBottomSheetExpandedValue) ? (AppCompatResources.getDrawable(detailsBottomSheet.getContext(), R.drawable.bg_white_full)) : (AppCompatResources.getDrawable(detailsBottomSheet.getContext(), R.drawable.rounded_corner_background)));
            }
            // Mask 0x3a80 adds the slot 9 and slot 11 bits to 0x80, since the group SOS visibility
            // and the collapse icon colour combine MAP_VIEW with those values; the inner 0x3080
            // test recomputes the plain viewState visibilities only when viewState, the model or
            // an invalidate is dirty.
            if ((dirtyFlags & 0x3a80L) != 0) {
                    LiveData<GroupDetailsViewModel.ViewState> viewModelViewState = null;
                    GroupDetailsViewModel.ViewState viewModelViewStateValue = null;

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    updateLiveDataRegistration(7, viewModelViewState);


                    if (viewModelViewState != null) {
                        // read viewModel.viewState.value
                        viewModelViewStateValue = viewModelViewState.getValue();
                    }

                // A null viewState matches no state: spot and member sheets become GONE, and the
                // slot 7 layout VISIBLE because null differs from SPOT_VIEW.
                if ((dirtyFlags & 0x3080L) != 0) {

                        // read viewModel.viewState.value == ViewState.SPOT_VIEW
                        boolean viewModelViewStateSpotView = (viewModelViewStateValue) == (GroupDetailsViewModel.ViewState.SPOT_VIEW);
                        // read viewModel.viewState.value != ViewState.SPOT_VIEW
                        boolean viewModelViewStateNotSpotView = (viewModelViewStateValue) != (GroupDetailsViewModel.ViewState.SPOT_VIEW);
                        // read viewModel.viewState.value == ViewState.MEMBER_VIEW
                        boolean viewModelViewStateMemberView = (viewModelViewStateValue) == (GroupDetailsViewModel.ViewState.MEMBER_VIEW);
                    if((dirtyFlags & 0x3080L) != 0) {
                            if(viewModelViewStateSpotView) {
                                dirtyFlags |= 0x2000000000000L;
                            }
                            else {
                                dirtyFlags |= 0x1000000000000L;
                            }
                    }
                    if((dirtyFlags & 0x3080L) != 0) {
                            if(viewModelViewStateNotSpotView) {
                                dirtyFlags |= 0x80000000000000L;
                            }
                            else {
                                dirtyFlags |= 0x40000000000000L;
                            }
                    }
                    if((dirtyFlags & 0x3080L) != 0) {
                            if(viewModelViewStateMemberView) {
                                dirtyFlags |= 0x800000000000L;
                            }
                            else {
                                dirtyFlags |= 0x400000000000L;
                            }
                    }


                        // read viewModel.viewState.value == ViewState.SPOT_VIEW ? View.VISIBLE : View.GONE
                        spotDetailsBottomSheetVisibility = ((viewModelViewStateSpotView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.viewState.value != ViewState.SPOT_VIEW ? View.VISIBLE : View.INVISIBLE
                        mboundView7Visibility = ((viewModelViewStateNotSpotView) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read viewModel.viewState.value == ViewState.MEMBER_VIEW ? View.VISIBLE : View.GONE
                        memberDetailsVisibility = ((viewModelViewStateMemberView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                    // read viewModel.viewState.value == ViewState.MAP_VIEW
                    viewModelViewStateMapView = (viewModelViewStateValue) == (GroupDetailsViewModel.ViewState.MAP_VIEW);
                if((dirtyFlags & 0x3080L) != 0) {
                        if(viewModelViewStateMapView) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000000L;
                        }
                }
                // MAP_VIEW under this mask sets 0x200000000000, which makes the second stage read
                // isFullScreenButtonEnabled for the collapse icon colour; in other states it is
                // not read there.
                if((dirtyFlags & 0x3880L) != 0) {
                        if(viewModelViewStateMapView) {
                            dirtyFlags |= 0x200000000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000000L;
                        }
                }
                // MAP_VIEW under this mask sets the top bit 0x8000000000000000; only then does the
                // second stage read the expanded flag to decide the group SOS visibility.
                if((dirtyFlags & 0x3280L) != 0) {
                        if(viewModelViewStateMapView) {
                            dirtyFlags |= 0x8000000000000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000000000000L;
                        }
                }
                // MAP_VIEW shows detailsBottomSheet and header and hides backButtonSpotAndMembers;
                // any other state, null included, reverses all three.
                if ((dirtyFlags & 0x3080L) != 0) {

                        // read viewModel.viewState.value == ViewState.MAP_VIEW ? View.VISIBLE : View.GONE
                        mapViewVisibility = ((viewModelViewStateMapView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.viewState.value == ViewState.MAP_VIEW ? View.GONE : View.VISIBLE
                        backButtonSpotAndMembersVisibility = ((viewModelViewStateMapView) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // Expanded shows the slot 3 image and turns backButton and tab INVISIBLE; collapsed or
            // null does the reverse, so exactly one of backButton and the slot 3 image is visible.
            if ((dirtyFlags & 0x3200L) != 0) {
                    boolean safeUnboxViewModelIsGroupBottomSheetExpanded1Value = false;

                    if (viewModel != null) {
                        // read viewModel.isGroupBottomSheetExpanded
                        viewModelIsGroupBottomSheetExpanded1 = viewModel.isGroupBottomSheetExpanded();
                    }
                    updateLiveDataRegistration(9, viewModelIsGroupBottomSheetExpanded1);


                    if (viewModelIsGroupBottomSheetExpanded1 != null) {
                        // read viewModel.isGroupBottomSheetExpanded.value
                        viewModelIsGroupBottomSheetExpanded1Value = viewModelIsGroupBottomSheetExpanded1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroupBottomSheetExpanded.value)
                    safeUnboxViewModelIsGroupBottomSheetExpanded1Value = ViewDataBinding.safeUnbox(viewModelIsGroupBottomSheetExpanded1Value);
                if((dirtyFlags & 0x3200L) != 0) {
                        if(safeUnboxViewModelIsGroupBottomSheetExpanded1Value) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000000000L;
                        }
                }


                    // read viewModel.isGroupBottomSheetExpanded.value ? View.INVISIBLE : View.VISIBLE
                    backButtonVisibility = ((safeUnboxViewModelIsGroupBottomSheetExpanded1Value) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.isGroupBottomSheetExpanded.value ? View.VISIBLE : View.INVISIBLE
                    mboundView3Visibility = ((safeUnboxViewModelIsGroupBottomSheetExpanded1Value) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The manage member button is VISIBLE only when the LiveData holds true, INVISIBLE
            // otherwise.
            if ((dirtyFlags & 0x3400L) != 0) {
                    LiveData<Boolean> viewModelCanCurrentUserManageMember = null;
                    boolean safeUnboxViewModelCanCurrentUserManageMemberValue = false;

                    if (viewModel != null) {
                        // read viewModel.canCurrentUserManageMember
                        viewModelCanCurrentUserManageMember = viewModel.getCanCurrentUserManageMember();
                    }
                    updateLiveDataRegistration(10, viewModelCanCurrentUserManageMember);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canCurrentUserManageMember.value)
                    safeUnboxViewModelCanCurrentUserManageMemberValue = ViewDataBinding.safeUnbox(viewModelCanCurrentUserManageMember != null ? viewModelCanCurrentUserManageMember.getValue() : null);
                if((dirtyFlags & 0x3400L) != 0) {
                        if(safeUnboxViewModelCanCurrentUserManageMemberValue) {
                            dirtyFlags |= 0x20000000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000000L;
                        }
                }


                    // read viewModel.canCurrentUserManageMember.value ? View.VISIBLE : View.INVISIBLE
                    buttonManageMemberVisibility = ((safeUnboxViewModelCanCurrentUserManageMemberValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Enabled shows ic_expand; disabled or null shows ic_collapse. The inner test on
            // 0x200000000000 uses a bit the viewState block may have set earlier in this same
            // pass, so the viewState block has to run first.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFullScreenButtonEnabled
                        viewModelIsFullScreenButtonEnabled = viewModel.isFullScreenButtonEnabled();
                    }
                    updateLiveDataRegistration(11, viewModelIsFullScreenButtonEnabled);


                    if (viewModelIsFullScreenButtonEnabled != null) {
                        // read viewModel.isFullScreenButtonEnabled.value
                        viewModelIsFullScreenButtonEnabledValue = viewModelIsFullScreenButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFullScreenButtonEnabled.value)
                    safeUnboxViewModelIsFullScreenButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelIsFullScreenButtonEnabledValue);
                if((dirtyFlags & 0x200000000000L) != 0) {
                        if(safeUnboxViewModelIsFullScreenButtonEnabledValue) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                }
                if((dirtyFlags & 0x3800L) != 0) {
                        if(safeUnboxViewModelIsFullScreenButtonEnabledValue) {
                            dirtyFlags |= 0x2000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000L;
                        }
                }


                    // read viewModel.isFullScreenButtonEnabled.value ? @drawable/ic_expand : @drawable/ic_collapse
                    buttonCollapseScreenDrawable = ((safeUnboxViewModelIsFullScreenButtonEnabledValue) ? (AppCompatResources.getDrawable(buttonCollapseScreen.getContext(), R.drawable.ic_expand)) : (AppCompatResources.getDrawable(buttonCollapseScreen.getContext(), R.drawable.ic_collapse)));
            }
        }
        // batch finished

        boolean viewModelSelectedMemberNotOwner = false;
        String viewModelSelectedMemberDisplayAddress = null;
        String selectedMemberAddressInfoText = null;
        int selectedMemberAddressColor = 0;
        boolean viewModelCurrentSpotsNotEmpty = false;
        int spotsEmptyStateVisibilityForSpotsTab = 0;
        boolean viewModelIsGroupBottomSheetCollapsed = false;

        // The second stage acts only on branch bits from the first; the negated owner flag is
        // needed only for an admin member.
        if ((dirtyFlags & 0x800000000L) != 0) {

                // read !viewModel.selectedMember.value.isOwner()
                viewModelSelectedMemberNotOwner = !viewModelSelectedMemberIsOwner;
        }
        // displayAddress is fetched only for a NORMAL member, the one case the address text uses
        // it.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModelSelectedMemberValue != null) {
                    // read viewModel.selectedMember.value.displayAddress
                    viewModelSelectedMemberDisplayAddress = viewModelSelectedMemberValue.getDisplayAddress();
                }
        }
        // Union of every branch bit that leads to a read below: spots (0x400000000000000,
        // 0x800000), member address (0x100000, 0x30000000), expanded flag for the SOS button (top
        // bit) and full screen (0x200000000000).
        if ((dirtyFlags & 0x8400200030900000L) != 0) {

            // selectedMemberAddressInfo returns a string resource id, resolved against the root's
            // context and shown in place of the address when the status is not NORMAL.
            if ((dirtyFlags & 0x100000L) != 0) {
                    int viewModelSelectedMemberAddressInfo = 0;

                    if (viewModel != null) {
                        // read viewModel.selectedMemberAddressInfo()
                        viewModelSelectedMemberAddressInfo = viewModel.selectedMemberAddressInfo();
                    }


                    // read context.getString(viewModel.selectedMemberAddressInfo())
                    selectedMemberAddressInfoText = getRoot().getContext().getString(viewModelSelectedMemberAddressInfo);
            }
            // selectedMemberAddressColor returns a colour resource id, resolved with
            // Context.getColor into the value written as the address text colour.
            if ((dirtyFlags & 0x30000000L) != 0) {
                    int viewModelSelectedMemberAddressColor = 0;

                    if (viewModel != null) {
                        // read viewModel.selectedMemberAddressColor()
                        viewModelSelectedMemberAddressColor = viewModel.selectedMemberAddressColor();
                    }


                    // read context.getColor(viewModel.selectedMemberAddressColor())
                    selectedMemberAddressColor = getRoot().getContext().getColor(viewModelSelectedMemberAddressColor);
            }
            // currentSpots is read and kept registered in slot 8 only here; a null list counts as
            // not empty, so the empty state stays GONE and the spots list may show.
            if ((dirtyFlags & 0x400000000800000L) != 0) {
                    LiveData<List<AppSpot>> viewModelCurrentSpots = null;
                    List<AppSpot> viewModelCurrentSpotsValue = null;
                    boolean viewModelCurrentSpotsIsEmpty = false;

                    if (viewModel != null) {
                        // read viewModel.currentSpots
                        viewModelCurrentSpots = viewModel.getCurrentSpots();
                    }
                    updateLiveDataRegistration(8, viewModelCurrentSpots);


                    if (viewModelCurrentSpots != null) {
                        // read viewModel.currentSpots.value
                        viewModelCurrentSpotsValue = viewModelCurrentSpots.getValue();
                    }


                    if (viewModelCurrentSpotsValue != null) {
                        // read viewModel.currentSpots.value.isEmpty()
                        viewModelCurrentSpotsIsEmpty = viewModelCurrentSpotsValue.isEmpty();
                    }
                // Worked case: tab 1 with an empty list gives isEmpty true, so the empty state is
                // VISIBLE and the spots list hidden; with three spots the empty state is GONE and
                // the list is shown.
                if((dirtyFlags & 0x400000000000000L) != 0) {
                        if(viewModelCurrentSpotsIsEmpty) {
                            dirtyFlags |= 0x20000000000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000000000L;
                        }
                }

                if ((dirtyFlags & 0x400000000000000L) != 0) {

                        // read viewModel.currentSpots.value.isEmpty() ? View.VISIBLE : View.GONE
                        spotsEmptyStateVisibilityForSpotsTab = ((viewModelCurrentSpotsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x800000L) != 0) {

                        // read !viewModel.currentSpots.value.isEmpty()
                        viewModelCurrentSpotsNotEmpty = !viewModelCurrentSpotsIsEmpty;
                }
            }
            // Reached only in MAP_VIEW. Uses slot 9 again, re-registering it with whatever the
            // model returns, and turns the expanded flag into a collapsed flag for the group SOS
            // button.
            if ((dirtyFlags & 0x8000000000000000L) != 0) {
                    boolean safeUnboxViewModelIsGroupBottomSheetExpanded1Value = false;

                    if (viewModel != null) {
                        // read viewModel.isGroupBottomSheetExpanded
                        viewModelIsGroupBottomSheetExpanded1 = viewModel.isGroupBottomSheetExpanded();
                    }
                    updateLiveDataRegistration(9, viewModelIsGroupBottomSheetExpanded1);


                    if (viewModelIsGroupBottomSheetExpanded1 != null) {
                        // read viewModel.isGroupBottomSheetExpanded.value
                        viewModelIsGroupBottomSheetExpanded1Value = viewModelIsGroupBottomSheetExpanded1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isGroupBottomSheetExpanded.value)
                    safeUnboxViewModelIsGroupBottomSheetExpanded1Value = ViewDataBinding.safeUnbox(viewModelIsGroupBottomSheetExpanded1Value);
                if((dirtyFlags & 0x3200L) != 0) {
                        if(safeUnboxViewModelIsGroupBottomSheetExpanded1Value) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000000000L;
                        }
                }


                    // read !viewModel.isGroupBottomSheetExpanded.value
                    viewModelIsGroupBottomSheetCollapsed = !safeUnboxViewModelIsGroupBottomSheetExpanded1Value;
            }
            // Reached only in MAP_VIEW and re-reads slot 11; enabled sets 0x80000 and disabled
            // sets 0x40000, which lets the third stage compute the negation.
            if ((dirtyFlags & 0x200000000000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFullScreenButtonEnabled
                        viewModelIsFullScreenButtonEnabled = viewModel.isFullScreenButtonEnabled();
                    }
                    updateLiveDataRegistration(11, viewModelIsFullScreenButtonEnabled);


                    if (viewModelIsFullScreenButtonEnabled != null) {
                        // read viewModel.isFullScreenButtonEnabled.value
                        viewModelIsFullScreenButtonEnabledValue = viewModelIsFullScreenButtonEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isFullScreenButtonEnabled.value)
                    safeUnboxViewModelIsFullScreenButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelIsFullScreenButtonEnabledValue);
                if((dirtyFlags & 0x200000000000L) != 0) {
                        if(safeUnboxViewModelIsFullScreenButtonEnabledValue) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                }
                if((dirtyFlags & 0x3800L) != 0) {
                        if(safeUnboxViewModelIsFullScreenButtonEnabledValue) {
                            dirtyFlags |= 0x2000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000L;
                        }
                }
            }
        }

        String groupLastAddressText = null;
        int adminTagVisibility = 0;
        // groupLastAddress shows displayAddress for a NORMAL member, else the address info string.
        // The admin tag shows only for an admin who is not the owner; an owner shows only the
        // owner tag whether admin or not.
        if ((dirtyFlags & 0x3020L) != 0) {

                // read serviceStatus == NORMAL ? displayAddress : context.getString(selectedMemberAddressInfo())
                groupLastAddressText = ((viewModelSelectedMemberServiceStatusNormal) ? (viewModelSelectedMemberDisplayAddress) : (selectedMemberAddressInfoText));
                // read isAdmin() ? !isOwner() : false
                boolean viewModelSelectedMemberAdminNotOwner = ((viewModelSelectedMemberIsAdmin) ? (viewModelSelectedMemberNotOwner) : (false));
            if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelSelectedMemberAdminNotOwner) {
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000L;
                    }
            }


                // read (isAdmin() && !isOwner()) ? View.VISIBLE : View.GONE
                adminTagVisibility = ((viewModelSelectedMemberAdminNotOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        boolean recyclerViewGroupSpotsVisible = false;
        int spotsEmptyStateVisibility = 0;
        // Tab 1 shows the spots list only if it holds spots; tab 0 hides the empty state. For any
        // tab but 0 the empty state follows isEmpty, so for a tab beyond 1 the list stays hidden
        // while the empty state can still show.
        if ((dirtyFlags & 0x3110L) != 0) {

                // read selectedTab == 1 ? !currentSpots.isEmpty() : false
                recyclerViewGroupSpotsVisible = ((viewModelSelectedTabEquals1) ? (viewModelCurrentSpotsNotEmpty) : (false));
                // read selectedTab == 0 ? View.GONE : (currentSpots.isEmpty() ? View.VISIBLE : View.GONE)
                spotsEmptyStateVisibility = ((viewModelSelectedTabEquals0) ? (android.view.View.GONE) : (spotsEmptyStateVisibilityForSpotsTab));
        }
        int fabSosGroupDetailsVisibility = 0;
        // The group SOS button is VISIBLE only in MAP_VIEW while the expanded flag is not true,
        // null counting as collapsed; every other case gives INVISIBLE.
        if ((dirtyFlags & 0x3280L) != 0) {

                // read viewState == MAP_VIEW ? !isGroupBottomSheetExpanded : false
                boolean fabSosGroupDetailsShown = ((viewModelViewStateMapView) ? (viewModelIsGroupBottomSheetCollapsed) : (false));
            if((dirtyFlags & 0x3280L) != 0) {
                    if(fabSosGroupDetailsShown) {
                        dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000000L;
                    }
            }


                // read (viewState == MAP_VIEW && !isGroupBottomSheetExpanded) ? View.VISIBLE : View.INVISIBLE
                fabSosGroupDetailsVisibility = ((fabSosGroupDetailsShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        boolean viewModelIsFullScreenButtonDisabled = false;
        boolean buttonCollapseScreenHighlighted = false;
        if ((dirtyFlags & 0x40000L) != 0) {

                // read !viewModel.isFullScreenButtonEnabled.value
                viewModelIsFullScreenButtonDisabled = !safeUnboxViewModelIsFullScreenButtonEnabledValue;
        }
        // Both branches give true whenever this runs: enabled gives true, and disabled gives the
        // negation computed just above, which is also true.
        if ((dirtyFlags & 0x200000000000L) != 0) {

                // read isFullScreenButtonEnabled ? true : !isFullScreenButtonEnabled
                buttonCollapseScreenHighlighted = ((safeUnboxViewModelIsFullScreenButtonEnabledValue) ? (true) : (viewModelIsFullScreenButtonDisabled));
        }
        int buttonCollapseScreenIconColor = 0;
        // Colour resource id for the collapse icon, which works out to colorPrimary in MAP_VIEW
        // and adtGrey_600 in any other state, null included. editIconColor receives the id itself,
        // not a resolved colour.
        if ((dirtyFlags & 0x3880L) != 0) {

                // read viewState == MAP_VIEW ? highlighted : false
                boolean buttonCollapseScreenPrimary = ((viewModelViewStateMapView) ? (buttonCollapseScreenHighlighted) : (false));
            if((dirtyFlags & 0x3880L) != 0) {
                    if(buttonCollapseScreenPrimary) {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
            }


                // read ... ? @color/colorPrimary : @color/adtGrey_600
                buttonCollapseScreenIconColor = ((buttonCollapseScreenPrimary) ? (R.color.colorPrimary) : (R.color.adtGrey_600));
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            this.ReCenter.setOnClickListener(mCallback175);
            // Listeners are attached only in an invalidate pass; each reads mViewModel at click
            // time, so a new view model needs no new listeners.
            this.backButton.setOnClickListener(mCallback171);
            this.backButtonSpotAndMembers.setOnClickListener(mCallback174);
            this.buttonManageMember.setOnClickListener(mCallback179);
            this.buttonManageSpot.setOnClickListener(mCallback180);
            this.buttonMapTypes.setOnClickListener(mCallback176);
            this.buttonMore.setOnClickListener(mCallback173);
            this.fabSosGroupDetails.setOnClickListener(mCallback182);
            this.fabSosMemberDetails.setOnClickListener(mCallback183);
            this.mboundView16.setOnClickListener(mCallback178);
            this.mboundView3.setOnClickListener(mCallback172);
            this.mboundView30.setOnClickListener(mCallback181);
            // Progress runs from 0 to 9750; the spot block writes radius minus 250, so the bar
            // spans radii 250 to 10000.
            this.radiusSeekBar.setMax(9750);
        }
        // Address text and its colour are written together since both come from the same member
        // change.
        if ((dirtyFlags & 0x3020L) != 0) {
            // api target 1

            this.adminTag.setVisibility(adminTagVisibility);
            TextViewBindingAdapter.setText(this.groupLastAddress, groupLastAddressText);
            this.groupLastAddress.setTextColor(selectedMemberAddressColor);
            TextViewBindingAdapter.setText(this.memberLastUpdate, viewModelSelectedMemberLastTimeUpdated);
            TextViewBindingAdapter.setText(this.memberName, viewModelSelectedMemberName);
            this.ownerTag.setVisibility(ownerTagVisibility);
        }
        // tab shares backButton's visibility, so both turn INVISIBLE while the group sheet is
        // expanded.
        if ((dirtyFlags & 0x3200L) != 0) {
            // api target 1

            this.backButton.setVisibility(backButtonVisibility);
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.tab.setVisibility(backButtonVisibility);
        }
        // Besides visibilities, setOnClick sets the collapse button's listener and makes it
        // clickable only in MAP_VIEW, so in other states touches on it bring no click to source id
        // 7. The member sheet and member SOS button share one visibility.
        if ((dirtyFlags & 0x3080L) != 0) {
            // api target 1

            this.backButtonSpotAndMembers.setVisibility(backButtonSpotAndMembersVisibility);
            ViewBindingAdapter.setOnClick(this.buttonCollapseScreen, mCallback177, viewModelViewStateMapView);
            // detailsBottomSheet and header share the MAP_VIEW visibility and give up their space
            // when GONE.
            this.detailsBottomSheet.setVisibility(mapViewVisibility);
            this.fabSosMemberDetails.setVisibility(memberDetailsVisibility);
            this.header.setVisibility(mapViewVisibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
            this.memberDetailsBottomSheet.setVisibility(memberDetailsVisibility);
            this.spotDetailsBottomSheet.setVisibility(spotDetailsBottomSheetVisibility);
        }
        // Drawable and icon colour are written under different masks, because the colour also
        // depends on viewState.
        if ((dirtyFlags & 0x3800L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.buttonCollapseScreen, buttonCollapseScreenDrawable);
        }
        if ((dirtyFlags & 0x3880L) != 0) {
            // api target 1

            BindingAdaptersKt.editIconColor(this.buttonCollapseScreen, buttonCollapseScreenIconColor);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // api target 1

            this.buttonManageMember.setVisibility(buttonManageMemberVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // api target 1

            this.buttonManageSpot.setVisibility(buttonManageSpotVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.detailsBottomSheet, detailsBottomSheetBackground);
        }
        // setAlpha exists from API 11 on, hence the version check. Both SOS buttons get the same
        // alpha; at 0.5 they stay clickable, and the click handler then skips onSOSClicked.
        if ((dirtyFlags & 0x3004L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.fabSosGroupDetails.setAlpha(fabSosAlpha);
                this.fabSosMemberDetails.setAlpha(fabSosAlpha);
            }
        }
        // Written under the same mask as its computation, 0x3280, which includes the slot 9 and
        // viewState bits it depends on.
        if ((dirtyFlags & 0x3280L) != 0) {
            // api target 1

            this.fabSosGroupDetails.setVisibility(fabSosGroupDetailsVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.groupName, viewModelCurrentGroupName);
        }
        // Worked case: radius 1000 gives progress 750 and a radius text formatted from
        // selected_radius with 1000. With no spot the progress -250 lies below the 0 minimum, and
        // the seek bar clamps it to 0.
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            SeekBarBindingAdapter.setProgress(this.radiusSeekBar, viewModelSelectedSpotRadiusMinus250);
            TextViewBindingAdapter.setText(this.spotAddress, viewModelSelectedSpotAddress);
            TextViewBindingAdapter.setText(this.spotName, viewModelSelectedSpotName);
            TextViewBindingAdapter.setText(this.spotRadius, spotRadiusText);
        }
        // The members list follows only tab 0, so its mask leaves out the spots bit;
        // updateRecyclerViewVisibility decides how the boolean is applied to the view.
        if ((dirtyFlags & 0x3010L) != 0) {
            // api target 1

            com.pelderix.juno.features.groups.adapter.BindingAdaptersKt.updateRecyclerViewVisibility(this.recyclerViewGroupMembers, viewModelSelectedTabEquals0);
        }
        // The spots list and empty state are written together, both derived from the tab and
        // currentSpots.
        if ((dirtyFlags & 0x3110L) != 0) {
            // api target 1

            com.pelderix.juno.features.groups.adapter.BindingAdaptersKt.updateRecyclerViewVisibility(this.recyclerViewGroupSpots, recyclerViewGroupSpotsVisible);
            this.spotsEmptyState.setVisibility(spotsEmptyStateVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 6 comes from buttonMapTypes.
            case 6: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                            // read viewModel.onChangeMapType()
                    viewModel.onChangeMapType();
                }
            }
            break;
            // Id 10 comes from buttonManageSpot, which is INVISIBLE without manage rights.
            case 10: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                        // read viewModel.onEditSpotClicked()
                    viewModel.onEditSpotClicked();
                }
            }
            break;
            // Id 7 comes from buttonCollapseScreen, only clickable in MAP_VIEW.
            case 7: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                    viewModel.onCollapseBottomSheetDetails();
                }
            }
            break;
            // Id 11 comes from the layout in slot 30.
            case 11: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel9 = mViewModel;
                boolean viewModel9NonNull = viewModel9 != null;
                if (viewModel9NonNull) {
                            // read viewModel.onManageSpotAlertsLicked()
                    viewModel9.onManageSpotAlertsLicked();
                }
            }
            break;
            // Id 4 comes from backButtonSpotAndMembers, shown outside MAP_VIEW.
            case 4: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                    viewModel.onBackClicked();
                }
            }
            break;
            // Id 5 comes from ReCenter.
            case 5: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                            // read viewModel.onRecenter()
                    viewModel.onRecenter();
                }
            }
            break;
            // Id 2 comes from the slot 3 image, shown while the group sheet is expanded.
            case 2: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                            // read viewModel.onCollapseBottomSheetDetails()
                    viewModel.onCollapseBottomSheetDetails();
                }
            }
            break;
            // Id 12 comes from fabSosGroupDetails.
            case 12: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull1 = viewModel != null;
                if (viewModelNonNull1) {
                            // read viewModel.isMobileSOSAvailable
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMobileSOSAvailable = viewModel.isMobileSOSAvailable();
                    // SOS fires only when the LiveData exists and holds true; a null value unboxes
                    // to false, so a dimmed button ignores the click.
                    if (viewModelIsMobileSOSAvailable != null && ViewDataBinding.safeUnbox(viewModelIsMobileSOSAvailable.getValue())) {
                                // read viewModel.onSOSClicked()
                        viewModel.onSOSClicked();
                    }
                }
            }
            break;
            // Id 3 comes from buttonMore.
            case 3: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                    viewModel.onManageGroupClicked();
                }
            }
            break;
            // Id 8 comes from the button in slot 16.
            case 8: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                            // read viewModel.onAddSpotClicked()
                    viewModel.onAddSpotClicked();
                }
            }
            break;
            // Id 1 comes from backButton, shown while the group sheet is not expanded.
            case 1: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                            // read viewModel.onBackClicked()
                    viewModel.onBackClicked();
                }
            }
            break;
            // Id 9 comes from buttonManageMember, which is INVISIBLE without manage rights.
            case 9: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel = mViewModel;
                boolean viewModelNonNull = viewModel != null;
                if (viewModelNonNull) {
                            // read viewModel.onManageMemberClicked()
                    viewModel.onManageMemberClicked();
                }
            }
            break;
            // Id 13 comes from fabSosMemberDetails, visible only in MEMBER_VIEW.
            case 13: {
                // callback
                com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel viewModel1 = mViewModel;
                boolean viewModel1NonNull = viewModel1 != null;
                if (viewModel1NonNull) {
                            // read viewModel.isMobileSOSAvailable
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModel1IsMobileSOSAvailable = viewModel1.isMobileSOSAvailable();
                    // Same availability check as id 12, done afresh at each click.
                    if (viewModel1IsMobileSOSAvailable != null && ViewDataBinding.safeUnbox(viewModel1IsMobileSOSAvailable.getValue())) {
                            // read viewModel.onSOSClicked()
                        viewModel1.onSOSClicked();
                    }
                }
            }
            break;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Starts at all ones, as mDirtyFlags does, but the constructor's invalidateAll resets both
     * words before any pass; the branch bits above 0x2000 live only in the executeBindings local
     * and are never stored in these fields.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedSpot
        flag 1 (0x2L): viewModel.currentGroup
        flag 2 (0x4L): viewModel.isMobileSOSAvailable
        flag 3 (0x8L): viewModel.canCurrentUserManageSpot
        flag 4 (0x10L): viewModel.selectedTab
        flag 5 (0x20L): viewModel.selectedMember
        flag 6 (0x40L): viewModel.isGroupBottomSheetExpanded
        flag 7 (0x80L): viewModel.viewState
        flag 8 (0x100L): viewModel.currentSpots
        flag 9 (0x200L): viewModel.isGroupBottomSheetExpanded
        flag 10 (0x400L): viewModel.canCurrentUserManageMember
        flag 11 (0x800L): viewModel.isFullScreenButtonEnabled
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
