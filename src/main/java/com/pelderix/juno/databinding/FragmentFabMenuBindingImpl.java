/*
 * Binds the FAB menu layout to a FabMenuViewModel. It fills three included fab_with_tag_layout
 * bindings (fab1, fab2, fab3) with a label, an icon, a content description and a click listener,
 * and gives the main FAB a click callback that calls onCloseClicked. Setting the view model or
 * invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, applies only the groups whose bits are set, and runs the
 * pending bindings of the three includes. The three ButtonListener classes hold the current view
 * model and forward a click to onSendSOSClicked, onChatClicked or onStartVideoCallClicked.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentFabMenuBindingImpl extends FragmentFabMenuBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    /**
     * Describes the root slot (0) as including fab_with_tag_layout three times. The includes land
     * at binding slots 2, 3 and 4, out of the six slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the stroke view's id to slot 5, so mapBindings puts it at bindings[5], which the
     * constructor passes on as the ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"fab_with_tag_layout", "fab_with_tag_layout", "fab_with_tag_layout"},
            new int[] {2, 3, 4},
            new int[] {com.pelderix.juno.R.layout.fab_with_tag_layout,
                /* include */ com.pelderix.juno.R.layout.fab_with_tag_layout,
                /* include */ com.pelderix.juno.R.layout.fab_with_tag_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stroke, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    /**
     * Listener objects are created lazily in executeBindings and reused on later passes; each pass
     * stores the current view model into them through setValue.
     */
    private ButtonListenerImpl1 mViewModelOnChatClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl mViewModelOnSendSOSClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl2 mViewModelOnStartVideoCallClickedComAdtJunoUtilComponentsButtonListener;

    public FragmentFabMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into six slots: 0 is the root ConstraintLayout, 1 the
        // main FAB, 2 to 4 the includes and 5 the stroke image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFabMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves one local field slot per include; onFieldChange receives these as
        // localFieldId 0 to 2.
        super(bindingComponent, root, 3
            , (com.pelderix.juno.databinding.FabWithTagLayoutBinding) bindings[4]
            , (com.pelderix.juno.databinding.FabWithTagLayoutBinding) bindings[3]
            , (com.pelderix.juno.databinding.FabWithTagLayoutBinding) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Links each include to this binding as its container, so rebind requests made by an
        // include go through this binding.
        setContainedBinding(this.fab1);
        setContainedBinding(this.fab2);
        setContainedBinding(this.fab3);
        // The tags that marked these views for lookup are no longer needed once the views are
        // found, so they are cleared.
        this.mainFab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback113 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings applies resources and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones value with 0x10
                // alone. Because 0x10 also lies inside the 0x18 mask, both blocks in
                // executeBindings run afterwards.
                mDirtyFlags = 0x10L;
        }
        // The includes are invalidated too, so their own bound values are reapplied.
        fab1.invalidateAll();
        fab2.invalidateAll();
        fab3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending if this binding has dirty bits or any of the three
            // includes reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fab1.hasPendingBindings()) {
            return true;
        }
        if (fab2.hasPendingBindings()) {
            return true;
        }
        if (fab3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the viewModel variable id. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks only the view-model group. For example, 0x8 & 0x18 is nonzero, so the
            // listeners are rebuilt, while 0x8 & 0x10 is zero, so strings and drawables are not
            // reloaded.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the viewModel property (id 78) changed.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Includes get the same owner so any LiveData they observe follows the same lifecycle.
        fab1.setLifecycleOwner(lifecycleOwner);
        fab2.setLifecycleOwner(lifecycleOwner);
        fab3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is fab3, 1 is fab1 and 2 is fab2; each sets its own bit (0x1, 0x2, 0x4).
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFab3((com.pelderix.juno.databinding.FabWithTagLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFab1((com.pelderix.juno.databinding.FabWithTagLayoutBinding) object, fieldId);
            case 2 :
                return onChangeFab2((com.pelderix.juno.databinding.FabWithTagLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFab1(com.pelderix.juno.databinding.FabWithTagLayoutBinding Fab1, int fieldId) {
        // Only fieldId 0 (a change to the include as a whole) marks this binding dirty; any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFab2(com.pelderix.juno.databinding.FabWithTagLayoutBinding Fab2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFab3(com.pelderix.juno.databinding.FabWithTagLayoutBinding Fab3, int fieldId) {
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
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and causes another pass, rather than being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fab3FabLabelText = null;
        java.lang.String fab3FabContentDescription = null;
        ButtonListenerImpl fab1OnFabClickedAndroidViewViewViewModelOnSendSOSClicked = null;
        android.graphics.drawable.Drawable fab2FabIconAndroidAppDrawableDrawableIcMessage = null;
        ButtonListenerImpl2 fab3OnFabClickedAndroidViewViewViewModelOnStartVideoCallClicked = null;
        java.lang.String fab1FabContentDescription = null;
        android.graphics.drawable.Drawable fab3FabIconAndroidAppDrawableDrawableVideoLarge = null;
        java.lang.String fab2FabLabelText = null;
        java.lang.String fab1FabLabelText = null;
        android.graphics.drawable.Drawable fab1FabIconAndroidAppDrawableDrawableIcPinShine = null;
        ButtonListenerImpl1 fab2OnFabClickedAndroidViewViewViewModelOnChatClicked = null;
        java.lang.String fab2FabContentDescription = null;
        // The view model is read once, so the whole pass works with one instance even if
        // setViewModel runs meanwhile.
        com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x18L) != 0) {



                // With a null view model, the three listener locals stay null, and
                // setFabClickListener later receives null for each include.
                if (viewModel != null) {
                    // read viewModel::onSendSOSClicked
                    fab1OnFabClickedAndroidViewViewViewModelOnSendSOSClicked = (((mViewModelOnSendSOSClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnSendSOSClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnSendSOSClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onChatClicked
                    fab2OnFabClickedAndroidViewViewViewModelOnChatClicked = (((mViewModelOnChatClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnChatClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnChatClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onStartVideoCallClicked
                    fab3OnFabClickedAndroidViewViewViewModelOnStartVideoCallClicked = (((mViewModelOnStartVideoCallClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnStartVideoCallClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl2()) : mViewModelOnStartVideoCallClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Only invalidateAll sets 0x10, so the strings and drawables are loaded on the first bind
        // and after each invalidateAll, not on view-model changes.
        if ((dirtyFlags & 0x10L) != 0) {

                // read @string/video_monitor
                fab3FabLabelText = getRoot().getResources().getString(R.string.video_monitor);
                // read @string/send_sos
                fab1FabContentDescription = getRoot().getResources().getString(R.string.send_sos);
                // read @string/chat_with_agent
                fab2FabContentDescription = getRoot().getResources().getString(R.string.chat_with_agent);

                // read AppCompatResources.getDrawable(context, @drawable/video_large)
                fab3FabIconAndroidAppDrawableDrawableVideoLarge = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.video_large);

                // read @string/video_monitor
                fab3FabContentDescription = fab3FabLabelText;

                // read AppCompatResources.getDrawable(context, @drawable/ic_message)
                fab2FabIconAndroidAppDrawableDrawableIcMessage = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_message);

                // read @string/chat_with_agent
                fab2FabLabelText = getRoot().getResources().getString(R.string.chat_with_agent);
                // read @string/send_sos
                fab1FabLabelText = getRoot().getResources().getString(R.string.send_sos);

                // read AppCompatResources.getDrawable(context, @drawable/ic_pin_shine)
                fab1FabIconAndroidAppDrawableDrawableIcPinShine = AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_pin_shine);

                // read @string/chat_with_agent
                fab2FabContentDescription = fab2FabLabelText;
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // These run whenever 0x8 or 0x10 is set, so a view-model swap replaces all three click
            // listeners at once.
            this.fab1.setFabClickListener(fab1OnFabClickedAndroidViewViewViewModelOnSendSOSClicked);
            this.fab2.setFabClickListener(fab2OnFabClickedAndroidViewViewViewModelOnChatClicked);
            this.fab3.setFabClickListener(fab3OnFabClickedAndroidViewViewViewModelOnStartVideoCallClicked);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.fab1.setFabContentDescription(fab1FabContentDescription);
            this.fab1.setFabIcon(fab1FabIconAndroidAppDrawableDrawableIcPinShine);
            this.fab1.setFabLabelText(fab1FabLabelText);
            this.fab2.setFabContentDescription(fab2FabContentDescription);
            this.fab2.setFabIcon(fab2FabIconAndroidAppDrawableDrawableIcMessage);
            this.fab2.setFabLabelText(fab2FabLabelText);
            this.fab3.setFabContentDescription(fab3FabContentDescription);
            this.fab3.setFabIcon(fab3FabIconAndroidAppDrawableDrawableVideoLarge);
            this.fab3.setFabLabelText(fab3FabLabelText);

            // The same callback object is set only on full passes, because it does not depend on
            // which view model is current.
            this.mainFab.setOnClickListener(mCallback113);
        }
        // Applies each include's pending values right away, after their variables were set above,
        // rather than waiting for a later frame.
        ViewDataBinding.executeBindingsOn(fab3);
        ViewDataBinding.executeBindingsOn(fab2);
        ViewDataBinding.executeBindingsOn(fab1);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // A main FAB click before any view model is set, or after it was set to null, does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCloseClicked();
        }
    }
    /**
     * setValue returns null for a null view model, so callers receive no listener instead of one
     * that would call into null. handleClick calls onSendSOSClicked on the stored model.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onSendSOSClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl, but handleClick forwards to onChatClicked.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onChatClicked();
        }
    }
    /**
     * Same pattern as ButtonListenerImpl, but handleClick forwards to onStartVideoCallClicked.
     */
    public static class ButtonListenerImpl2 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel value;
        public ButtonListenerImpl2 setValue(com.pelderix.juno.features.dashBoard.ui.viewModel.FabMenuViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onStartVideoCallClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
