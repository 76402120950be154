/*
 * Keeps the timer picker screen in step with a TimePickerViewModel. Setting the view model, a
 * change in its hours or minutes LiveData, or a change in the included header each sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits under the
 * object lock. It updates only the affected views: the continue button's enabled state and end
 * icon, the alpha of the second number picker, and the header's title, tint and click listeners.
 * Continue clicks come back through _internalCallbackOnClick. Header back and close clicks go
 * through two small listener objects that are reused across rebinds.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel;

public class TimerPickerFragmentBindingImpl extends TimerPickerFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the layout's includes across 13 binding slots. The header layout sits inside
        // the view in slot 1, and its binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {4},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        // Maps view ids to slots in the bindings array so mapBindings can place views it finds by
        // id. Slots 0 to 3 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.imageViewTimer, 5);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewDescription, 6);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewDescription_1, 7);
        sViewsWithIds.put(com.pelderix.juno.R.id.timePicker, 8);
        sViewsWithIds.put(com.pelderix.juno.R.id.numberPicker_1, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewHours, 10);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewMin, 11);
        sViewsWithIds.put(com.pelderix.juno.R.id.textViewDescription_2, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    /**
     * These listener wrappers are created lazily in executeBindings and re-pointed at the current
     * view model on each rebind rather than re-created.
     */
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

    public TimerPickerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all 13 slots from the inflated tree before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TimerPickerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 covers the header binding, the hours LiveData and the minutes LiveData,
        // matching local field ids 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.NumberPicker) bindings[9]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // The tags on the mapped views are cleared once they are mapped. setRootTag then links the
        // root view back to this binding.
        this.buttonContinue.setTag(null);
        // Makes this binding the container of the header's binding.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.numberPicker2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // invalidateAll leaves only the 0x10 bit set. With no view model yet, the first pass
        // therefore gives a disabled button, picker alpha 0.5 (hours 0 equals maxTime 0) and null
        // header listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x10. The 0x1e,
                // 0x1a, 0x18 and 0x10 tests all include that bit, so every block reruns.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, because its pending bits are tracked separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or the included header has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false and leaves all state untouched.
        boolean variableSet = true;
        // 78: id of the viewModel variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x8 bit falls inside the 0x1e, 0x1a and 0x18 masks, so every block that depends
            // on the view model reruns.
            mDirtyFlags |= 0x8L;
        }
        // Observers of the bindable field are notified first, and then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so any LiveData it observes follows the same
        // lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id used at registration. Id 0 is the header, id 1 is the
        // hours LiveData and id 2 is the minutes LiveData. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 1 :
                return onChangeViewModelHours((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMinutes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        // Only fieldId 0 counts as a change here; any other id returns false without setting a
        // dirty bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHours(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x2 bit reaches the 0x1e and 0x1a blocks. The button state and picker
                    // alpha are recomputed, but the header listeners are not.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinutes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x4 bit is in 0x1e but not in 0x1a. Only the continue button is
                    // recomputed, and the picker alpha is left alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMaxTime = 0;
        int viewModelHoursValue = 0;
        LiveData<java.lang.Integer> viewModelHours = null;
        LiveData<java.lang.Integer> viewModelMinutes = null;
        boolean viewModelHoursValueInt0 = false;
        boolean viewModelMinutesValueInt0 = false;
        boolean viewModelHoursOrMinutesValueInt0 = false;
        float viewModelHoursValueFloat05Float10 = 0.0f;
        TimePickerViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        Drawable buttonContinueDrawableEnd = null;

        // If none of the bits 0x2, 0x4, 0x8 or 0x10 is set, the button, the header listeners and
        // the alpha are all left unchanged.
        if ((dirtyFlags & 0x1eL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.maxTime
                    viewModelMaxTime = viewModel != null ? viewModel.getMaxTime() : 0;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                    // The wrappers are created on first use and pointed at the current view model.
                    // With a null view model, both locals stay null and the header receives null
                    // listeners.
                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);
                        // read viewModel::onCloseClicked
                        viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);
                    }
            }
                // read viewModel.hours
                viewModelHours = viewModel != null ? viewModel.getHours() : null;

                // Registers the hours LiveData under local field 1 so that later value changes
                // call onChangeViewModelHours. A null LiveData removes that registration.
                updateLiveDataRegistration(1, viewModelHours);

                // read viewModel.hours.getValue()
                viewModelHoursValue = safeUnbox(viewModelHours != null ? viewModelHours.getValue() : null);
                // The alpha is derived only when maxTime or hours may have changed. For example,
                // with maxTime 12 and hours 12 the picker alpha becomes 0.5, and with hours 3 it
                // is 1.0. A null hours value unboxes to 0.
                if ((dirtyFlags & 0x1aL) != 0) {
                    boolean viewModelHoursValueMaxTime = viewModelHoursValue == viewModelMaxTime;
                    if (viewModelHoursValueMaxTime) {
                            dirtyFlags |= 0x100L;
                        }
                    else {
                            dirtyFlags |= 0x80L;
                        }
                        // read (viewModel.hours.getValue() == viewModel.maxTime) ? 0.5f : 1.0f
                        viewModelHoursValueFloat05Float10 = viewModelHoursValueMaxTime ? (0.5f) : (1.0f);
                }

                // read (viewModel.hours.getValue()) > (0)
                viewModelHoursValueInt0 = (viewModelHoursValue) > (0);
                // Hours above 0 sets 0x40 and skips the minutes read. Otherwise 0x20 is set, and
                // the next block reads minutes.
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (viewModelHoursValueInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // Minutes are read only while hours is 0, because hours above 0 already settles that the
        // button is enabled.
        if ((dirtyFlags & 0x20L) != 0) {

                // read viewModel.minutes
                viewModelMinutes = viewModel != null ? viewModel.getMinutes() : null;

                // Registers minutes under local field 2 so its changes reach
                // onChangeViewModelMinutes.
                updateLiveDataRegistration(2, viewModelMinutes);

                // read (viewModel.minutes.getValue()) > (0)
                viewModelMinutesValueInt0 = safeUnbox(viewModelMinutes != null ? viewModelMinutes.getValue() : null) > (0);
        }
        // With hours 0 and minutes 15 this is true, giving an enabled button with the enabled
        // arrow. With hours 0 and minutes 0, or a null view model, it is false, giving a disabled
        // button and the disabled arrow.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read ((viewModel.hours.getValue()) > (0)) ? true : ((viewModel.minutes.getValue()) > (0))
                viewModelHoursOrMinutesValueInt0 = ((viewModelHoursValueInt0) ? (true) : (viewModelMinutesValueInt0));
                if(viewModelHoursOrMinutesValueInt0) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            // The drawable is loaded through the button's context, so it resolves against that
            // context's theme.
            buttonContinueDrawableEnd = AppCompatResources.getDrawable(buttonContinue.getContext(), viewModelHoursOrMinutesValueInt0 ? R.drawable.ic_right_enabled : R.drawable.ic_right_disabled);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.buttonContinue, buttonContinueDrawableEnd);
            this.buttonContinue.setEnabled(viewModelHoursOrMinutesValueInt0);
        }
        // Only invalidateAll sets 0x10. The continue listener, header tint and title are therefore
        // applied once per full invalidation, not on every view model change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonContinue.setOnClickListener(mCallback85);
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.duration_title_1));
        }
        // The header listeners change only with the view model itself or a full invalidation,
        // never with hours or minutes.
        if ((dirtyFlags & 0x18L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if(getBuildSdkInt() >= 11) {
                this.numberPicker2.setAlpha(viewModelHoursValueFloat05Float10);
            }
        }
        // The header's own pending bindings run last, after its title, tint and listeners have
        // been set above.
        executeBindingsOn(header);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback85 is the only callback. A click while no view
        // model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onContinueClicked();
        }
    }
    /**
     * Adapts ButtonListener to the view model's onCloseClicked. setValue returns null for a null
     * view model, so in that case no listener is handed to the header.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }
    /**
     * Does the same for onBackClicked. The null return from setValue means handleClick is only
     * reachable through an instance that holds a view model.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.tracker.ui.viewModel.TimePickerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: header
        0x2L: viewModel.hours
        0x4L: viewModel.minutes
        0x8L: viewModel
        0x10L: null
        0x20L: viewModel.hours.getValue() > 0 is false
        0x40L: viewModel.hours.getValue() > 0 is true
        0x80L: viewModel.hours.getValue() == viewModel.maxTime is false
        0x100L: viewModel.hours.getValue() == viewModel.maxTime is true
        0x200L: continue button disabled
        0x400L: continue button enabled
    */
}
