/*
 * Binds the identity screen layout to its view model. The view tree is mapped into fields once,
 * and the view model's LiveData values are observed and pushed into the radio buttons' alpha, the
 * save button's text, icon and enabled state, and the choice of which included header is shown.
 * Changes arrive through onFieldChange or setViewModel, which set bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots and clears those bits and touches only the views whose
 * bits are set. Clicks and checked changes go back to the view model through small listener
 * classes, and the save button's click goes through _internalCallbackOnClick. The two included
 * header bindings share this binding's lifecycle owner, invalidation and pending checks, and their
 * own bindings run after this binding's updates.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pelderix.juno.R;

/**
 * Implements the callback Listener interface so that mCallback200 can hand the save button's click
 * back to _internalCallbackOnClick. The view fields the constructor fills are declared in
 * FragmentIdentityScreenBinding.
 */
public class FragmentIdentityScreenBindingImpl extends FragmentIdentityScreenBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the include tags of the layout: which slot of the binding array holds each
     * included header binding, and which layout each one is inflated from.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id instead of by a binding tag. Slots 20
     * to 26 are filled this way and passed to the superclass as the title TextViews and the three
     * plain Views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 27 must match the slot count that the public constructor passes to mapBindings,
        // because both describe the same array with indices 0 to 26.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The includes sit inside the view at slot 1, the ConstraintLayout kept in mboundView1.
        // header_layout_skip fills slot 18 and header_layout fills slot 19, and the private
        // constructor casts those slots to HeaderLayoutSkipBinding and HeaderLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"header_layout_skip", "header_layout"},
            new int[] {18, 19},
            new int[] { com.pelderix.juno.R.layout.header_layout_skip,
                com.pelderix.juno.R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewIdentityDescription, 20);
        sViewsWithIds.put(R.id.view4, 21);
        sViewsWithIds.put(R.id.view2, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.textViewGenderTitle, 24);
        sViewsWithIds.put(R.id.textViewSkinToneTitle, 25);
        sViewsWithIds.put(R.id.textViewHairColorTitle, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The slot 1 view parents both included headers. Like mboundView0 from slot 0, it has no field
     * in the superclass, so it is held here and its tag is cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private OnCheckedChangeListenerImpl1 mViewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    /**
     * Each field caches one listener object per view model method. executeBindings creates each
     * object the first time and afterwards only calls setValue on it, so binding a new view model
     * reuses the same listeners instead of allocating new ones.
     */
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl2 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    private OnClickListenerImpl1 mViewModelOnGenderClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnHairColorClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnSkinToneClickedAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl2 mViewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    private OnCheckedChangeListenerImpl mViewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    private ButtonListenerImpl1 mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback200;

    /**
     * mapBindings walks root and returns a 27-slot array holding the views and the included
     * bindings, which the private constructor then unpacks into fields.
     */
    public FragmentIdentityScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters here: the slots go to the superclass first, then tags are cleared, the headers
     * are attached as contained bindings, and the root tag is set. invalidateAll comes last, so
     * the first rebind it schedules finds every field already assigned.
     */
    private FragmentIdentityScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of local field ids this binding observes, 0 to 14, matching the
        // cases handled in onFieldChange. The slot casts follow the superclass constructor's
        // parameter order, so reordering them would put views into the wrong fields.
        super(bindingComponent, root, 15
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.Button) bindings[17]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[19]
            , (com.pelderix.juno.databinding.HeaderLayoutSkipBinding) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            );
        // These views were found through the tags they carried in the layout. Once each view is
        // held in a field, its tag is reset to null.
        this.GenderFemale.setTag(null);
        this.GenderGroup.setTag(null);
        this.GenderMale.setTag(null);
        this.GenderNonBinary.setTag(null);
        this.HairColorBlack.setTag(null);
        this.HairColorBlond.setTag(null);
        this.HairColorBrown.setTag(null);
        this.HairColorGroup.setTag(null);
        this.HairColorGroup2.setTag(null);
        this.HairColorOther.setTag(null);
        this.HairColorRed.setTag(null);
        this.SkinToneDarkBrown.setTag(null);
        this.SkinToneGroup.setTag(null);
        this.SkinToneLightBrown.setTag(null);
        this.SkinToneWhite.setTag(null);
        this.buttonSave.setTag(null);
        // Marks the two header bindings as contained by this one. A rebind requested by either
        // header is then forwarded here, and this binding runs theirs through executeBindingsOn at
        // the end of executeBindings.
        setContainedBinding(this.header);
        setContainedBinding(this.headerSkip);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root view with this binding so that the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback200 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // The rebind requested here reads the views, both headers and mCallback200, which is why
        // this call comes after all of them are assigned.
        invalidateAll();
    }

    /**
     * Assigns bit 16 (0x10000) alone, overwriting the all-ones starting value of mDirtyFlags.
     * Every block mask in executeBindings, such as 0x18001, contains 0x10000, and the constant
     * setup near its end tests that bit alone, so the next pass redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The headers are invalidated too, so a full rebind also reapplies their icons, titles,
        // visibility and listeners.
        headerSkip.invalidateAll();
        header.invalidateAll();
        // Only schedules the pass. executeBindings runs later because of this request, not inside
        // this call.
        requestRebind();
    }

    /**
     * Returns true if this binding or either header still has changes not yet applied. Its own
     * flags are read under the same lock the writers use, and then the headers are asked in turn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSkip.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 78, the id setViewModel passes to notifyPropertyChanged, is accepted
        // here. Any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the view model, even to null or to the same object, sets bit 15 (0x8000). Every
     * view-model block in executeBindings tests a mask containing that bit, so the next pass
     * re-reads all LiveData, re-registers every observer and re-points every listener at the new
     * object.
     */
    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before the rebind is requested, so the pass that reads
            // and clears mDirtyFlags is sure to see it.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both headers, so their LiveData observers follow the same lifecycle
     * as this binding's own.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerSkip.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change. localFieldId is the slot given to
     * updateLiveDataRegistration (0 to 14), and each case casts the object back to that slot's
     * type. A true result makes the base class request a rebind; an id outside 0 to 14 falls
     * through to false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherGAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelWhiteSAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelOtherHAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeViewModelMaleGAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstTime((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHasSomethingBeenSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelBlondHAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 8 :
                return onChangeViewModelFemaleGAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 9 :
                return onChangeViewModelLightSBrownAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 10 :
                return onChangeViewModelBlackHAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 11 :
                return onChangeHeaderSkip((com.pelderix.juno.databinding.HeaderLayoutSkipBinding) object, fieldId);
            case 12 :
                return onChangeViewModelDarkSBrownAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 13 :
                return onChangeViewModelBrownHAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 14 :
                return onChangeViewModelRedHAlpha((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets the single dirty bit 1 << localFieldId, so slot 0 sets 0x1 and
     * slot 12 sets 0x1000. It does so only when fieldId is 0, which marks a change of the whole
     * value; any other fieldId returns false and causes no rebind.
     */
    private boolean onChangeViewModelOtherGAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelOtherGAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWhiteSAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelWhiteSAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherHAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelOtherHAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaleGAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelMaleGAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstTime(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSomethingBeenSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSomethingBeenSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlondHAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBlondHAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) lies outside the 0x1f77f mask that guards the view-model reads, so a header
     * change does not re-read the view model. The rebind it triggers still ends with
     * executeBindingsOn(header).
     */
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses slot 8 because slot 7 is taken by header, which is why the femaleGAlpha bit is 0x100
     * rather than 0x80.
     */
    private boolean onChangeViewModelFemaleGAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelFemaleGAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLightSBrownAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelLightSBrownAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlackHAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBlackHAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) acts like bit 7, but for headerSkip: it leads to a rebind without re-reading
     * the view model.
     */
    private boolean onChangeHeaderSkip(com.pelderix.juno.databinding.HeaderLayoutSkipBinding HeaderSkip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses slot 12 because slot 11 belongs to headerSkip, so darkSBrownAlpha's bit is 0x1000.
     */
    private boolean onChangeViewModelDarkSBrownAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelDarkSBrownAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBrownHAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelBrownHAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRedHAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelRedHAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a change that arrives during the
     * pass sets fresh bits for the next pass instead of being lost. The pass then reads only the
     * values whose masks match the copy and writes only the views whose masks match.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model into a local once, so every block in this pass uses the same object
        // even if setViewModel runs at the same time.
        com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel viewModel = mViewModel;
        // These defaults apply when a block is skipped. A skipped block's default is never
        // written, because each write below is guarded by the same mask as its read.
        float viewModelOtherGAlphaValue = 0.0f;
        float viewModelWhiteSAlphaValue = 0.0f;
        float viewModelOtherHAlphaValue = 0.0f;
        float viewModelMaleGAlphaValue = 0.0f;
        float viewModelBlondHAlphaValue = 0.0f;
        float viewModelFemaleGAlphaValue = 0.0f;
        float viewModelLightSBrownAlphaValue = 0.0f;
        float viewModelBlackHAlphaValue = 0.0f;
        float viewModelDarkSBrownAlphaValue = 0.0f;
        float viewModelBrownHAlphaValue = 0.0f;
        float viewModelRedHAlphaValue = 0.0f;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelOtherGAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelWhiteSAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelOtherHAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelMaleGAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFirstTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasSomethingBeenSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelBlondHAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelFemaleGAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelLightSBrownAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelBlackHAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelDarkSBrownAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelBrownHAlpha = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelRedHAlpha = null;
        boolean viewModelFirstTimeValue = false;
        boolean viewModelHasSomethingBeenSelectedValue = false;
        java.lang.String viewModelFirstTimeBooleanBtnContinueBtnSave = null;
        int viewModelFirstTimeViewGoneViewVisible = 0;
        int viewModelFirstTimeViewVisibleViewGone = 0;
        android.graphics.drawable.Drawable viewModelHasSomethingBeenSelectedBooleanTru = null;
        OnCheckedChangeListenerImpl viewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 viewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl2 viewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 viewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl2 viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        OnClickListenerImpl viewModelOnHairColorClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnGenderClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnSkinToneClickedAndroidViewViewOnClickListener = null;

        // 0x1f77f is bits 0 to 6, 8 to 10 and 12 to 16. It leaves out the header bits 7 and 11, so
        // a pass caused only by a header skips every view-model read.
        if ((dirtyFlags & 0x1f77fL) != 0) {


            // Each value block runs when its own bit, the view-model bit 0x8000 or the full-rebind
            // bit 0x10000 is set. For example, a change to otherGAlpha sets 0x1, and 0x1 & 0x18001
            // is non-zero, so this block runs; 0x1 & 0x18002 is zero, so whiteSAlpha is not
            // re-read.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherGAlpha
                        viewModelOtherGAlpha = viewModel.getOtherGAlpha();
                    }
                    // Runs even when viewModel is null. Registering null for slot 0 drops the
                    // observer on the previous LiveData, so an old view model stops causing
                    // rebinds. safeUnbox then turns a null LiveData or a null value into 0.0f,
                    // which is fully transparent.
                    updateLiveDataRegistration(0, viewModelOtherGAlpha);


                    // read viewModel.otherGAlpha.getValue()
                    viewModelOtherGAlphaValue = safeUnbox(viewModelOtherGAlpha != null ? viewModelOtherGAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.whiteSAlpha
                        viewModelWhiteSAlpha = viewModel.getWhiteSAlpha();
                    }
                    updateLiveDataRegistration(1, viewModelWhiteSAlpha);


                    // read viewModel.whiteSAlpha.getValue()
                    viewModelWhiteSAlphaValue = safeUnbox(viewModelWhiteSAlpha != null ? viewModelWhiteSAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherHAlpha
                        viewModelOtherHAlpha = viewModel.getOtherHAlpha();
                    }
                    updateLiveDataRegistration(2, viewModelOtherHAlpha);


                    // read viewModel.otherHAlpha.getValue()
                    viewModelOtherHAlphaValue = safeUnbox(viewModelOtherHAlpha != null ? viewModelOtherHAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maleGAlpha
                        viewModelMaleGAlpha = viewModel.getMaleGAlpha();
                    }
                    updateLiveDataRegistration(3, viewModelMaleGAlpha);


                    // read viewModel.maleGAlpha.getValue()
                    viewModelMaleGAlphaValue = safeUnbox(viewModelMaleGAlpha != null ? viewModelMaleGAlpha.getValue() : null);
            }
            // Listeners depend only on the view model object, so LiveData changes never rebuild
            // them; this block runs only on 0x8000 or 0x10000. When viewModel is null, every
            // listener local stays null, and the writes below install null listeners, which
            // removes the old ones.
            if ((dirtyFlags & 0x18000L) != 0) {



                // The ternary creates the listener object on first use and stores it in its field.
                // Later passes reuse it, and setValue points it at the current view model and
                // returns the object itself, since viewModel is non-null here.
                if (viewModel != null) {
                    // read viewModel::onSkinToneChanged
                    viewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onHairColorChanged
                    viewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl2()) : mViewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onGenderChanged
                    viewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mViewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mViewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mViewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onHairColorClicked
                    viewModelOnHairColorClickedAndroidViewViewOnClickListener = (((mViewModelOnHairColorClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnHairColorClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnHairColorClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onGenderClicked
                    viewModelOnGenderClickedAndroidViewViewOnClickListener = (((mViewModelOnGenderClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnGenderClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnGenderClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onSkipClicked
                    viewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl2()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onSkinToneClicked
                    viewModelOnSkinToneClickedAndroidViewViewOnClickListener = (((mViewModelOnSkinToneClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnSkinToneClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnSkinToneClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // A missing LiveData or a null value reads as false. true gives the save button the
            // text button_continue, hides header (GONE) and shows headerSkip. false gives
            // button_save, shows header and hides headerSkip, so after each pass exactly one of
            // the two headers is visible.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstTime
                        viewModelFirstTime = viewModel.getFirstTime();
                    }
                    updateLiveDataRegistration(4, viewModelFirstTime);


                    // read viewModel.firstTime.getValue()
                    viewModelFirstTimeValue = safeUnbox(viewModelFirstTime != null ? viewModelFirstTime.getValue() : null);
                if((dirtyFlags & 0x18010L) != 0) {
                    if(viewModelFirstTimeValue){
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                // read viewModel.firstTime.getValue() ? @string/button_continue : @string/button_save
                viewModelFirstTimeBooleanBtnContinueBtnSave = (viewModelFirstTimeValue ? buttonSave.getResources().getString(R.string.button_continue) : buttonSave.getResources().getString(R.string.button_save));
                // read viewModel.firstTime.getValue() ? View.GONE : View.VISIBLE
                viewModelFirstTimeViewGoneViewVisible = (viewModelFirstTimeValue ? View.GONE : View.VISIBLE);
                // read viewModel.firstTime.getValue() ? View.VISIBLE : View.GONE
                viewModelFirstTimeViewVisibleViewGone = (viewModelFirstTimeValue ? View.VISIBLE : View.GONE);
            }
            // A null hasSomethingBeenSelected reads as false, which disables the save button and
            // picks ic_right_disabled as its end drawable. true enables the button with
            // ic_right_enabled. Both drawables are loaded through AppCompatResources with the
            // button's context.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasSomethingBeenSelected
                        viewModelHasSomethingBeenSelected = viewModel.getHasSomethingBeenSelected();
                    }
                    updateLiveDataRegistration(5, viewModelHasSomethingBeenSelected);


                    // read viewModel.hasSomethingBeenSelected.getValue()
                    viewModelHasSomethingBeenSelectedValue = safeUnbox(viewModelHasSomethingBeenSelected != null ? viewModelHasSomethingBeenSelected.getValue() : null);
                    if ((dirtyFlags & 0x18020L) != 0) {
                        if (viewModelHasSomethingBeenSelectedValue) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read viewModel.hasSomethingBeenSelected.getValue() ? @drawable/ic_right_enabled : @drawable/ic_right_disabled
                    viewModelHasSomethingBeenSelectedBooleanTru = (viewModelHasSomethingBeenSelectedValue ? AppCompatResources.getDrawable(buttonSave.getContext(), R.drawable.ic_right_enabled) : AppCompatResources.getDrawable(buttonSave.getContext(), R.drawable.ic_right_disabled));
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blondHAlpha
                        viewModelBlondHAlpha = viewModel.getBlondHAlpha();
                    }
                    updateLiveDataRegistration(6, viewModelBlondHAlpha);


                    // read viewModel.blondHAlpha.getValue()
                    viewModelBlondHAlphaValue = safeUnbox(viewModelBlondHAlpha != null ? viewModelBlondHAlpha.getValue() : null);
            }
            // 0x18100 is the femaleGAlpha bit 0x100 plus the two shared bits 0x8000 and 0x10000;
            // the other alpha masks follow the same pattern.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.femaleGAlpha
                        viewModelFemaleGAlpha = viewModel.getFemaleGAlpha();
                    }
                    updateLiveDataRegistration(8, viewModelFemaleGAlpha);


                    // read viewModel.femaleGAlpha.getValue()
                    viewModelFemaleGAlphaValue = safeUnbox(viewModelFemaleGAlpha != null ? viewModelFemaleGAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lightSBrownAlpha
                        viewModelLightSBrownAlpha = viewModel.getLightSBrownAlpha();
                    }
                    updateLiveDataRegistration(9, viewModelLightSBrownAlpha);


                    // read viewModel.lightSBrownAlpha.getValue()
                    viewModelLightSBrownAlphaValue = safeUnbox(viewModelLightSBrownAlpha != null ? viewModelLightSBrownAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blackHAlpha
                        viewModelBlackHAlpha = viewModel.getBlackHAlpha();
                    }
                    updateLiveDataRegistration(10, viewModelBlackHAlpha);


                    // read viewModel.blackHAlpha.getValue()
                    viewModelBlackHAlphaValue = safeUnbox(viewModelBlackHAlpha != null ? viewModelBlackHAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.darkSBrownAlpha
                        viewModelDarkSBrownAlpha = viewModel.getDarkSBrownAlpha();
                    }
                    updateLiveDataRegistration(12, viewModelDarkSBrownAlpha);


                    // read viewModel.darkSBrownAlpha.getValue()
                    viewModelDarkSBrownAlphaValue = safeUnbox(viewModelDarkSBrownAlpha != null ? viewModelDarkSBrownAlpha.getValue() : null);
            }
            // The masks here and below add the same shared bits: 0x1a000 is 0x2000 | 0x18000 for
            // brownHAlpha, and 0x1c000 is 0x4000 | 0x18000 for redHAlpha.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brownHAlpha
                        viewModelBrownHAlpha = viewModel.getBrownHAlpha();
                    }
                    updateLiveDataRegistration(13, viewModelBrownHAlpha);


                    // read viewModel.brownHAlpha.getValue()
                    viewModelBrownHAlphaValue = safeUnbox(viewModelBrownHAlpha != null ? viewModelBrownHAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redHAlpha
                        viewModelRedHAlpha = viewModel.getRedHAlpha();
                    }
                    updateLiveDataRegistration(14, viewModelRedHAlpha);


                    // read viewModel.redHAlpha.getValue()
                    viewModelRedHAlphaValue = safeUnbox(viewModelRedHAlpha != null ? viewModelRedHAlpha.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18100L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.GenderFemale.setAlpha(viewModelFemaleGAlphaValue);
        }
        // Every listener is written under the same 0x18000 mask used to build it, so the views
        // always get either the listeners for the current view model or null.
        if ((dirtyFlags & 0x18000L) != 0) {
            // api target 1

            this.GenderFemale.setOnClickListener(viewModelOnGenderClickedAndroidViewViewOnClickListener);
            // The checked-change listener goes on the RadioGroup and the click listener on each
            // RadioButton, so one tap can reach the view model twice: onGenderClicked with the
            // button and onGenderChanged with the group and checked id. The null
            // InverseBindingListener means no value is written back from the group.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.GenderGroup, (android.widget.RadioGroup.OnCheckedChangeListener)viewModelOnGenderChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            this.GenderMale.setOnClickListener(viewModelOnGenderClickedAndroidViewViewOnClickListener);
            this.GenderNonBinary.setOnClickListener(viewModelOnGenderClickedAndroidViewViewOnClickListener);
            this.HairColorBlack.setOnClickListener(viewModelOnHairColorClickedAndroidViewViewOnClickListener);
            this.HairColorBlond.setOnClickListener(viewModelOnHairColorClickedAndroidViewViewOnClickListener);
            this.HairColorBrown.setOnClickListener(viewModelOnHairColorClickedAndroidViewViewOnClickListener);
            // Both hair color groups share one listener object, so in onHairColorChanged only the
            // group argument tells them apart.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.HairColorGroup, (android.widget.RadioGroup.OnCheckedChangeListener)viewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.HairColorGroup2, (android.widget.RadioGroup.OnCheckedChangeListener)viewModelOnHairColorChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            this.HairColorOther.setOnClickListener(viewModelOnHairColorClickedAndroidViewViewOnClickListener);
            this.HairColorRed.setOnClickListener(viewModelOnHairColorClickedAndroidViewViewOnClickListener);
            this.SkinToneDarkBrown.setOnClickListener(viewModelOnSkinToneClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.SkinToneGroup, (android.widget.RadioGroup.OnCheckedChangeListener)viewModelOnSkinToneChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            this.SkinToneLightBrown.setOnClickListener(viewModelOnSkinToneClickedAndroidViewViewOnClickListener);
            this.SkinToneWhite.setOnClickListener(viewModelOnSkinToneClickedAndroidViewViewOnClickListener);
            // Back goes to header's left button and close to its right, while skip goes to
            // headerSkip's right. These are variables of the included bindings, and their views
            // pick them up when executeBindingsOn runs at the end.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
            this.headerSkip.setRightClickListener(viewModelOnSkipClickedComAdtJunoUtilComponentsButtonListener);
        }
        // View.setAlpha exists from API level 11, hence the version check. On older levels the
        // alpha writes are skipped and the buttons' alpha is left unchanged.
        if ((dirtyFlags & 0x18008L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.GenderMale.setAlpha(viewModelMaleGAlphaValue);
        }
        if ((dirtyFlags & 0x18001L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.GenderNonBinary.setAlpha(viewModelOtherGAlphaValue);
        }
        if ((dirtyFlags & 0x18400L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.HairColorBlack.setAlpha(viewModelBlackHAlphaValue);
        }
        if ((dirtyFlags & 0x18040L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.HairColorBlond.setAlpha(viewModelBlondHAlphaValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.HairColorBrown.setAlpha(viewModelBrownHAlphaValue);
        }
        if ((dirtyFlags & 0x18004L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.HairColorOther.setAlpha(viewModelOtherHAlphaValue);
        }
        if ((dirtyFlags & 0x1c000L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.HairColorRed.setAlpha(viewModelRedHAlphaValue);
        }
        if ((dirtyFlags & 0x19000L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.SkinToneDarkBrown.setAlpha(viewModelDarkSBrownAlphaValue);
        }
        if ((dirtyFlags & 0x18200L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.SkinToneLightBrown.setAlpha(viewModelLightSBrownAlphaValue);
        }
        if ((dirtyFlags & 0x18002L) != 0 && getBuildSdkInt() >= 11) {
            // api target 11

            this.SkinToneWhite.setAlpha(viewModelWhiteSAlphaValue);
        }
        // The enabled state and the end drawable come from the same boolean, so the arrow icon
        // always matches whether the button can be pressed.
        if ((dirtyFlags & 0x18020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.buttonSave, viewModelHasSomethingBeenSelectedBooleanTru);
            this.buttonSave.setEnabled(viewModelHasSomethingBeenSelectedValue);
        }
        // Constant setup, needed only after invalidateAll: the save click callback, both headers'
        // icon and title, and headerSkip's left button set to INVISIBLE, which keeps its space in
        // the layout but hides it.
        if ((dirtyFlags & 0x10000L) != 0) {
            // api target 1

            this.buttonSave.setOnClickListener(mCallback200);
            this.header.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.avatar_neutral_white));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.title_identity));
            this.headerSkip.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.avatar_neutral_white));
            this.headerSkip.setLeftButtonVisibility(android.view.View.INVISIBLE);
            this.headerSkip.setTextTitle(getRoot().getResources().getString(R.string.title_identity));
        }
        // Both header roots are switched from the one firstTime value, so their visibility always
        // comes from the same read.
        if ((dirtyFlags & 0x18010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSave, viewModelFirstTimeBooleanBtnContinueBtnSave);
            this.header.getRoot().setVisibility(viewModelFirstTimeViewGoneViewVisible);
            this.headerSkip.getRoot().setVisibility(viewModelFirstTimeViewVisibleViewGone);
        }
        // Runs the headers' pending bindings after their variables were set above, so their
        // listeners, icons and titles take effect in this same pass.
        executeBindingsOn(headerSkip);
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl1 implements android.widget.RadioGroup.OnCheckedChangeListener{
        /**
         * Holds the view model this listener forwards to. It is replaced on each setValue and read
         * when the event fires, so events go to the view model from the last pass that rebuilt
         * listeners.
         */
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        /**
         * Returns null for a null view model, which would leave no listener to install.
         * executeBindings calls it only inside a viewModel != null check.
         */
        public OnCheckedChangeListenerImpl1 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // Passes the group and the checked id through unchanged. This listener is installed on
            // GenderGroup only.
            this.value.onGenderChanged(arg0, arg1);
        }
    }
    /**
     * Forwards to onCloseClicked; it is installed as header's right click listener.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Forwards to onBackClicked; it is installed as header's left click listener.
     */
    public static class ButtonListenerImpl2 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public ButtonListenerImpl2 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    /**
     * Forwards to onHairColorChanged and is shared by HairColorGroup and HairColorGroup2.
     */
    public static class OnCheckedChangeListenerImpl2 implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public OnCheckedChangeListenerImpl2 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            this.value.onHairColorChanged(arg0, arg1);
        }
    }
    /**
     * Forwards to onSkinToneChanged; it is installed on SkinToneGroup only.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            this.value.onSkinToneChanged(arg0, arg1);
        }
    }
    /**
     * Forwards to onGenderClicked with the tapped view. It is installed on the three gender
     * buttons.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public OnClickListenerImpl1 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGenderClicked(arg0);
        }
    }
    /**
     * Forwards to onSkinToneClicked with the tapped view. It is installed on the three skin tone
     * buttons.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public OnClickListenerImpl2 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSkinToneClicked(arg0);
        }
    }
    /**
     * Forwards to onSkipClicked; it is installed as headerSkip's right click listener.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onSkipClicked();
        }
    }
    /**
     * Forwards to onHairColorClicked with the tapped view. It is installed on all five hair color
     * buttons across both groups.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value;
        public OnClickListenerImpl setValue(com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHairColorClicked(arg0);
        }
    }
    // Callback Functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.profile.ui.viewModel.FragmentIdentityScreenViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel at click time, unlike the listener objects, which change only during
        // executeBindings. A save click while no view model is set therefore does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The save button always calls onNextButtonClicked, whether firstTime showed
            // button_continue or button_save as its text.
            viewModel.onNextButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.otherGAlpha
        flag 1 (0x2L): viewModel.whiteSAlpha
        flag 2 (0x4L): viewModel.otherHAlpha
        flag 3 (0x8L): viewModel.maleGAlpha
        flag 4 (0x10L): viewModel.firstTime
        flag 5 (0x20L): viewModel.hasSomethingBeenSelected
        flag 6 (0x40L): viewModel.blondHAlpha
        flag 7 (0x80L): header
        flag 8 (0x100L): viewModel.femaleGAlpha
        flag 9 (0x200L): viewModel.lightSBrownAlpha
        flag 10 (0x400L): viewModel.blackHAlpha
        flag 11 (0x800L): headerSkip
        flag 12 (0x1000L): viewModel.darkSBrownAlpha
        flag 13 (0x2000L): viewModel.brownHAlpha
        flag 14 (0x4000L): viewModel.redHAlpha
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
        flag 17 (0x20000L): viewModel.firstTime false
        flag 18 (0x40000L): viewModel.firstTime true
        flag 19 (0x80000L): viewModel.firstTime false
        flag 20 (0x100000L): viewModel.firstTime true
        flag 21 (0x200000L): viewModel.firstTime false
        flag 22 (0x400000L): viewModel.firstTime true
        flag 23 (0x800000L): viewModel.hasSomethingBeenSelected false
        flag 24 (0x1000000L): viewModel.hasSomethingBeenSelected true
    flag mapping end*/
}
