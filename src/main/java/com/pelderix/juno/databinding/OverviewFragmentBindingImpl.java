/*
 * Binds the onboarding overview screen to an OverviewViewModel. The page index in the model's
 * currentPage LiveData picks one entry from its pages list and one from its
 * animationContentDescription list. From those entries it fills the title, description,
 * background, animation content description, next-button text and skip-button visibility. Setters
 * and LiveData changes only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and pushes the values into the views. Both buttons
 * use the same callback listener class, told apart by source id, and clicks go to whichever model
 * is set at click time.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class OverviewFragmentBindingImpl extends OverviewFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container view is looked up by id, and it lands in slot 7 of the bindings
        // array; slots 0 to 6 are filled from the layout's binding markers.
        sViewsWithIds.put(R.id.container, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback277;
    @Nullable
    private final android.view.View.OnClickListener mCallback276;

    public OverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, one for each view the super constructor receives;
        // mapBindings walks the root once to fill them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because exactly one observable, the currentPage LiveData, is
        // tracked as local field 0 through updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each bound view once mapBindings has located it.
        this.buttonSharedElement.setTag(null);
        this.buttonSkip.setTag(null);
        this.imageViewBackground.setTag(null);
        this.mainContainer.setTag(null);
        this.overviewAnimation.setTag(null);
        this.textViewOverviewDescription.setTag(null);
        this.textViewOverviewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback277 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback276 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough because the listener block
                // tests exactly 0x4 and every view-updating block tests 0x7, which includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a setter, a LiveData change or invalidateAll ran after the
            // last executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings reread currentPage, pages and
            // animationContentDescription from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the currentPage LiveData registered in executeBindings, and it
                // is the only local field given the count of 1 passed to the super constructor.
                return onChangeViewModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentPage, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; any other id is
        // ignored.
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
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNextTextButton = null;
        java.lang.String overviewAnimationContentDescription = null;
        com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel viewModel = mViewModel;
        java.util.List<com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel.OverviewPage> viewModelPages = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentPage = null;
        int buttonSkipVisibility = 0;
        int viewModelCurrentPageValue = 0;
        android.graphics.drawable.Drawable stringCastGetContextGetDrawableP0 = null;
        java.util.List<java.lang.Integer> viewModelAnimationContentDescription = null;
        boolean viewModelCurrentPageValueEqualsIntegerValueOf3 = false;
        com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel.OverviewPage viewModelPagesViewModelCurrentPageValue = null;
        java.lang.Integer viewModelCurrentPageValueJavaLangObjectNull4 = null;
        java.lang.Integer viewModelAnimationContentDescriptionViewModelCurrentPageValue = null;
        int viewModelAnimationContentDescriptionViewModelCurrentPageValueP0 = 0;
        int viewModelPagesViewModelCurrentPageValueBackground = 0;
        int viewModelPagesViewModelCurrentPageValueDescription = 0;
        int viewModelPagesViewModelCurrentPageValueTitle = 0;

        // Any of the three bits recomputes every derived value. With a null model every input
        // stays null, the page index unboxes to 0 and the page's title, description and background
        // ids stay 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.getCurrentPage();
                    // read viewModel.animationContentDescription
                    viewModelAnimationContentDescription = viewModel.getAnimationContentDescription();
                    // read viewModel.pages
                    viewModelPages = viewModel.getPages();
                }
                // The registration is redone on each pass, even with null, so the observed
                // LiveData always follows the model currently set.
                updateLiveDataRegistration(0, viewModelCurrentPage);

                if (viewModelCurrentPage != null) {
                    // read viewModel.currentPage.getValue()
                    viewModelCurrentPageValueJavaLangObjectNull4 = viewModelCurrentPage.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentPage.getValue())
                viewModelCurrentPageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentPageValueJavaLangObjectNull4);

                // getFromList returns null for an index outside the list, so an out-of-range page
                // leaves this entry null instead of throwing.
                if (viewModelAnimationContentDescription != null) {
                    // read viewModel.animationContentDescription.get(viewModel.currentPage.getValue())
                    viewModelAnimationContentDescriptionViewModelCurrentPageValue = androidx.databinding.ViewDataBinding.getFromList(viewModelAnimationContentDescription, viewModelCurrentPageValue);
                }

                // read (viewModel.currentPage.getValue() == 3)
                viewModelCurrentPageValueEqualsIntegerValueOf3 = (viewModelCurrentPageValue == 3);
                // Sets branch bits on the local copy only, never on mDirtyFlags: 0x10 and 0x40 for
                // page 3, otherwise 0x8 and 0x20.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelCurrentPageValueEqualsIntegerValueOf3) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                if (viewModelPages != null) {
                    // read viewModel.pages.get(viewModel.currentPage.getValue())
                    viewModelPagesViewModelCurrentPageValue = androidx.databinding.ViewDataBinding.getFromList(viewModelPages, viewModelCurrentPageValue);
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationContentDescription.get(viewModel.currentPage.getValue()))
                viewModelAnimationContentDescriptionViewModelCurrentPageValueP0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnimationContentDescriptionViewModelCurrentPageValue);

                // read (viewModel.currentPage.getValue() == 3) ? @string/all_done_let_go_button : @string/button_next
                viewModelNextTextButton = this.buttonSharedElement.getResources().getString(viewModelCurrentPageValueEqualsIntegerValueOf3 ? R.string.all_done_let_go_button : R.string.button_next);
                // read (viewModel.currentPage.getValue() == 3) ? View.INVISIBLE : View.VISIBLE
                buttonSkipVisibility = viewModelCurrentPageValueEqualsIntegerValueOf3 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;

                if (viewModelPagesViewModelCurrentPageValue != null) {
                    // read viewModel.pages.get(viewModel.currentPage.getValue()).getDescription()
                    viewModelPagesViewModelCurrentPageValueDescription = viewModelPagesViewModelCurrentPageValue.getDescription();
                    // read viewModel.pages.get(viewModel.currentPage.getValue()).getTitle()
                    viewModelPagesViewModelCurrentPageValueTitle = viewModelPagesViewModelCurrentPageValue.getTitle();
                    // read viewModel.pages.get(viewModel.currentPage.getValue()).getBackground()
                    viewModelPagesViewModelCurrentPageValueBackground = viewModelPagesViewModelCurrentPageValue.getBackground();
                }
                // read getRoot().getContext().getString(viewModel.animationContentDescription.get(viewModel.currentPage.getValue()))
                overviewAnimationContentDescription = getRoot().getContext().getString(viewModelAnimationContentDescriptionViewModelCurrentPageValueP0);
                // read getRoot().getContext().getDrawable(viewModel.pages.get(viewModel.currentPage.getValue()).getBackground())
                stringCastGetContextGetDrawableP0 = getRoot().getContext().getDrawable(viewModelPagesViewModelCurrentPageValueBackground);
        }
        // Only invalidateAll sets 0x4, so the click listeners are attached on a full invalidation,
        // not on every page change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buttonSharedElement.setOnClickListener(mCallback276);
            this.buttonSkip.setOnClickListener(mCallback277);
        }
        // Example: with currentPage holding 3, the button shows all_done_let_go_button and skip
        // becomes INVISIBLE. With 1 it shows button_next and skip is VISIBLE, and the title,
        // description and background come from pages.get(1).
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSharedElement, viewModelNextTextButton);
            this.buttonSkip.setVisibility(buttonSkipVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageViewBackground, stringCastGetContextGetDrawableP0);
            this.textViewOverviewDescription.setText(viewModelPagesViewModelCurrentPageValueDescription);
            this.textViewOverviewTitle.setText(viewModelPagesViewModelCurrentPageValueTitle);
            // The content description is applied only when the build SDK level reported by the
            // library is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.overviewAnimation.setContentDescription(overviewAnimationContentDescription);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;

        // These ids match the constructor: 2 comes from buttonSkip, 1 from buttonSharedElement.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                // A click before any model is set does nothing.
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onSkipClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onContinueClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
