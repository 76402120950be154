/*
 * Binds the tutorial-details screen to a TutorialDetailsViewModel. Four LiveData values are
 * observed as local fields 0 to 3: the current page and the visibility flags for the subscribe,
 * next and previous buttons. Their change callbacks, setViewModel and invalidateAll set bits in
 * mDirtyFlags. executeBindings takes and clears those bits, re-reads only the affected LiveData,
 * and pushes the current page's icon, title and description and the three buttons' visibility into
 * the views. All four buttons share one OnClickListener type whose source id selects, in
 * _internalCallbackOnClick, which view-model handler runs.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.generated.callback.OnClickListener;

public class FragmentTutorialDetailsBindingImpl extends FragmentTutorialDetailsBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view pager, guideline and tab dots have ids but no bound expressions; they take
        // slots 8 to 10, after the bound views in slots 0 to 7.
        sViewsWithIds.put(com.pelderix.juno.R.id.viewpager, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.guideline_50, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.tabDots, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListener mCallback13;
    private OnClickListener mCallback11;
    private OnClickListener mCallback14;
    private OnClickListener mCallback12;

    public FragmentTutorialDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root (0), the seven bound views (1 to 7) and the three id-only
        // views (8 to 10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved for the four LiveData values registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Each bound view's tag, used by mapBindings to find it, is cleared once the view is held
        // in a field.
        this.buttonClose.setTag(null);
        this.buttonNext.setTag(null);
        this.buttonPrevious.setTag(null);
        this.buttonSubscribe.setTag(null);
        this.imageView4.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTutorialDescription.setTag(null);
        this.textViewTutorialTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 3);
        // With mCallback13 above, each listener carries the id that _internalCallbackOnClick
        // switches on: 1 close, 2 previous, 3 next, 4 subscribe, matching the setOnClickListener
        // calls in executeBindings.
        mCallback11 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 2);
        // The first bind is a full invalidate, so every value is computed and the click listeners
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is inside masks 0x31, 0x32, 0x34 and 0x38 and is the only bit of the
                // listener block, so a full invalidate recomputes all four groups and reattaches
                // the click listeners.
                mDirtyFlags = 0x20L;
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
        // Only variable id 78 is accepted and routed to setViewModel; other ids return false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside all four group masks, so a new view model re-reads every LiveData
            // and moves each observation to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the indices passed to updateLiveDataRegistration: 0 page, 1
        // subscribe, 2 next, 3 previous.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActualPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSubscribeButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPreviousVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActualPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelActualPage, int fieldId) {
        // A whole-value change (fieldId 0) sets 0x1, which only mask 0x31 selects, so only the
        // page image and texts are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscribeButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSubscribeButtonVisible, int fieldId) {
        // Bit 0x2 selects only the subscribe-visibility group (mask 0x32).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNextVisible, int fieldId) {
        // Bit 0x4 selects only the next-button group (mask 0x34).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPreviousVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPreviousVisible, int fieldId) {
        // Bit 0x8 selects only the previous-button group (mask 0x38).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change that arrives mid-bind sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelActualPage = null;
        java.lang.Integer viewModelActualPageGetValue = null;
        java.lang.Boolean viewModelSubscribeButtonVisible = false;
        int viewModelSubscribeButtonVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubscribeButtonVisible1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNextVisible = null;
        boolean viewModelIsNextVisible1 = false;
        java.lang.Boolean viewModelIsPreviousVisibleGetValue = null;
        int viewModelTutorialInfoActualPageDescription = 0;
        int viewModelTutorialInfoActualPageIcon = 0;
        android.graphics.drawable.Drawable viewModelTutorialInfoActualPageIconGetDrawableRes = null;
        java.lang.Boolean viewModelSubscribeButtonVisibleGetValue = null;
        com.pelderix.juno.model.TutorialItemModel viewModelTutorialInfoActualPage = null;
        java.lang.Boolean viewModelIsNextVisibleGetValue = null;
        com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel viewModel = mViewModel;
        int viewModelIsNextVisibleViewVISIBLEViewGONE = 0;
        int viewModelTutorialInfoActualPageTitle = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPreviousVisible = null;
        java.lang.String viewModelTutorialInfoActualPageContentDescriptionRes = null;
        java.util.List<com.pelderix.juno.model.TutorialItemModel> viewModelTutorialInfo = null;
        java.lang.Boolean viewModelIsPreviousVisibleGetValue1 = null;
        int viewModelIsPreviousVisibleViewVISIBLEViewGONE = 0;
        java.lang.Integer viewModelTutorialInfoActualPageContentDescription = null;

        // 0x3f covers the six input bits (four LiveData, view model, invalidate); with none set,
        // nothing is recomputed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Page group: entered on a page change (0x1), a new view model (0x10) or a full
            // invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tutorialInfo
                        viewModelTutorialInfo = viewModel.getTutorialInfo();
                        // read viewModel.actualPage
                        viewModelActualPage = viewModel.getActualPage();
                    }
                    // Moves local field 0's observation to the current page LiveData, or drops it
                    // when that is null, so later page changes reach onChangeViewModelActualPage.
                    updateLiveDataRegistration(0, viewModelActualPage);


                    if (viewModelActualPage != null) {
                        // read viewModel.actualPage.getValue()
                        viewModelActualPageGetValue = viewModelActualPage.getValue();
                    }


                    // read viewModel.tutorialInfo@actualPage
                    viewModelTutorialInfoActualPage = getFromList(viewModelTutorialInfo, safeUnbox(viewModelActualPageGetValue));
                // safeUnbox turns a null page value into 0, so an unset page selects the first
                // list item; getFromList gives null for a null list or an out-of-range index, and
                // then the icon, title, description and content-description ids keep their initial
                // values.
                if ((viewModelTutorialInfoActualPage) != null) {
                    // read viewModel.tutorialInfo@actualPage.Icon
                    viewModelTutorialInfoActualPageIcon = viewModelTutorialInfoActualPage.getIcon();
                    // read viewModel.tutorialInfo@actualPage.Description
                    viewModelTutorialInfoActualPageDescription = viewModelTutorialInfoActualPage.getDescription();
                    // read viewModel.tutorialInfo@actualPage.ContentDescription
                    viewModelTutorialInfoActualPageContentDescription = viewModelTutorialInfoActualPage.getContentDescription();
                    // read viewModel.tutorialInfo@actualPage.Title
                    viewModelTutorialInfoActualPageTitle = viewModelTutorialInfoActualPage.getTitle();
                }
                    // read getRoot().getContext().getDrawable(viewModel.tutorialInfo@actualPage.Icon)
                    viewModelTutorialInfoActualPageIconGetDrawableRes = getRoot().getContext().getDrawable(viewModelTutorialInfoActualPageIcon);
                    // read getRoot().getContext().getString(viewModel.tutorialInfo@actualPage.ContentDescription)
                    viewModelTutorialInfoActualPageContentDescriptionRes = getRoot().getContext().getString(safeUnbox(viewModelTutorialInfoActualPageContentDescription));
            }
            // Subscribe group: entered on a change to its LiveData (0x2), a new view model or a
            // full invalidate.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subscribeButtonVisible
                        viewModelSubscribeButtonVisible1 = viewModel.getSubscribeButtonVisible();
                    }
                    // Keeps local field 1 observing the current subscribe-visibility LiveData.
                    updateLiveDataRegistration(1, viewModelSubscribeButtonVisible1);


                    if (viewModelSubscribeButtonVisible1 != null) {
                        // read viewModel.subscribeButtonVisible.getValue()
                        viewModelSubscribeButtonVisibleGetValue = viewModelSubscribeButtonVisible1.getValue();
                    }


                    // read safeUnbox(viewModel.subscribeButtonVisible.getValue())
                    viewModelSubscribeButtonVisible = safeUnbox(viewModelSubscribeButtonVisibleGetValue);
                // Example: a null or false value unboxes to false, sets 0x40 in the local copy and
                // yields INVISIBLE, so the subscribe button keeps its space; the next and previous
                // buttons use GONE instead.
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelSubscribeButtonVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (safeUnbox(viewModel.subscribeButtonVisible.getValue())) ? (View.VISIBLE) : (View.INVISIBLE)
                    viewModelSubscribeButtonVisibleViewVISIBLEViewINVISIBLE = ((viewModelSubscribeButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Next-button group: a true value gives VISIBLE, while false or null gives GONE, so
            // the button takes no space.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNextVisible
                        viewModelIsNextVisible = viewModel.isNextVisible();
                    }
                    // Keeps local field 2 observing the current next-visibility LiveData.
                    updateLiveDataRegistration(2, viewModelIsNextVisible);


                    if (viewModelIsNextVisible != null) {
                        // read viewModel.isNextVisible.getValue()
                        viewModelIsNextVisibleGetValue = viewModelIsNextVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isNextVisible.getValue())
                    viewModelIsNextVisible1 = safeUnbox(viewModelIsNextVisibleGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsNextVisible1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read (safeUnbox(viewModel.isNextVisible.getValue())) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsNextVisibleViewVISIBLEViewGONE = ((viewModelIsNextVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Previous-button group, same rule as the next button: true gives VISIBLE, false or
            // null gives GONE.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isPreviousVisible
                        viewModelIsPreviousVisible = viewModel.isPreviousVisible();
                    }
                    // Keeps local field 3 observing the current previous-visibility LiveData.
                    updateLiveDataRegistration(3, viewModelIsPreviousVisible);


                    if (viewModelIsPreviousVisible != null) {
                        // read viewModel.isPreviousVisible.getValue()
                        viewModelIsPreviousVisibleGetValue = viewModelIsPreviousVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isPreviousVisible.getValue())
                    viewModelIsPreviousVisibleGetValue1 = safeUnbox(viewModelIsPreviousVisibleGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsPreviousVisibleGetValue1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (safeUnbox(viewModel.isPreviousVisible.getValue())) ? (View.VISIBLE) : (View.GONE)
                    viewModelIsPreviousVisibleViewVISIBLEViewGONE = ((viewModelIsPreviousVisibleGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full invalidate: they are fixed objects that read
        // mViewModel at click time, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonClose.setOnClickListener(mCallback11);
            this.buttonNext.setOnClickListener(mCallback13);
            this.buttonPrevious.setOnClickListener(mCallback12);
            this.buttonSubscribe.setOnClickListener(mCallback14);
        }
        // Each visibility is applied under the same mask that computed it, so an unchanged group's
        // view is not touched.
        if ((dirtyFlags & 0x34L) != 0) {

            this.buttonNext.setVisibility(viewModelIsNextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.buttonPrevious.setVisibility(viewModelIsPreviousVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.buttonSubscribe.setVisibility(viewModelSubscribeButtonVisibleViewVISIBLEViewINVISIBLE);
        }
        // Page views are updated together; the text views take resource ids rather than strings.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView4, viewModelTutorialInfoActualPageIconGetDrawableRes);
            this.textViewTutorialDescription.setText(viewModelTutorialInfoActualPageDescription);
            this.textViewTutorialTitle.setText(viewModelTutorialInfoActualPageTitle);
                // Content description is set only when getBuildSdkInt reports at least 4.
                if (getBuildSdkInt() >= 4) {
                    this.textViewTutorialDescription.setContentDescription(viewModelTutorialInfoActualPageContentDescriptionRes);
                }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local before the null check, so a concurrent
        // setViewModel cannot swap it between the check and the call; clicks with no view model
        // are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClose();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubscribeClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPreviousClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.actualPage
        flag 1 (0x2L): viewModel.subscribeButtonVisible
        flag 2 (0x4L): viewModel.isNextVisible
        flag 3 (0x8L): viewModel.isPreviousVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.subscribeButtonVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): safeUnbox(viewModel.subscribeButtonVisible.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): safeUnbox(viewModel.isPreviousVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(viewModel.isPreviousVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): safeUnbox(viewModel.isNextVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): safeUnbox(viewModel.isNextVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
