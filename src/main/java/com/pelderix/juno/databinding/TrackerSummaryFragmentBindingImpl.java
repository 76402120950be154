/*
 * Keeps a tracker summary screen's views in step with a TrackerSummaryViewModel. The constructor
 * picks each view out of the inflated layout by slot index. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, reads the view
 * model, works out visibility and text values, and pushes them to the views and the included
 * header. Every read and write of mDirtyFlags is guarded by synchronized(this). A click on
 * buttonSoundsGood goes through a numbered callback into _internalCallbackOnClick. Header left and
 * right taps go through two listener holders that wrap the view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel;
import com.pelderix.juno.model.TrackerParameters;
import com.pelderix.sdk.sos.model.Contact;

import java.util.List;

public class TrackerSummaryFragmentBindingImpl extends TrackerSummaryFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has room for the 33 binding slots. Slot 1, the inner ConstraintLayout,
        // contains the header_transparent_layout_v3 include, whose binding lands in slot 20. The
        // constructor casts slot 20 to HeaderTransparentLayoutV3Binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {20},
            new int[] {R.layout.header_transparent_layout_v3});
        // These views have ids but no bound expressions; they are mapped to slots 21 to 32 so the
        // base constructor can still receive them. For example, R.id.container goes to slot 25,
        // which is passed as the first ConstraintLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewDescription_1, 21);
        sViewsWithIds.put(R.id.view1, 22);
        sViewsWithIds.put(R.id.line1, 23);
        sViewsWithIds.put(R.id.textViewDescription_8, 24);
        sViewsWithIds.put(R.id.container, 25);
        sViewsWithIds.put(R.id.imageViewTimer, 26);
        sViewsWithIds.put(R.id.textViewSubtitle_1, 27);
        sViewsWithIds.put(R.id.line5, 28);
        sViewsWithIds.put(R.id.imageViewNotification, 29);
        sViewsWithIds.put(R.id.view2, 30);
        sViewsWithIds.put(R.id.container_3, 31);
        sViewsWithIds.put(R.id.textViewDescription_4, 32);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final View.OnClickListener mCallback278;
    /**
     * Listener holders are created on the first bind and reused afterwards; each rebind only swaps
     * the view model they hold through setValue.
     */
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl1 mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    public TrackerSummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 33-element array, using the tag
        // indices and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TrackerSummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header is the only observed field, as field 0, which
        // matches case 0 in onFieldChange. The casts must follow the parameter order of the
        // superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that mapBindings used to find each bound view, so no leftover tag stays
        // on the views.
        this.buttonSoundsGood.setTag(null);
        // Registers the header as a contained binding, so it is tied to this binding.
        setContainedBinding(this.header);
        this.imageViewContactPicture.setTag(null);
        this.imageViewElbow.setTag(null);
        this.imageViewElbowLarger.setTag(null);
        this.imageViewSupport.setTag(null);
        this.line2.setTag(null);
        this.line3.setTag(null);
        this.line6.setTag(null);
        this.lineInvisible.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerViewGuardianContacts.setTag(null);
        this.textViewContactName.setTag(null);
        this.textViewDescription5.setTag(null);
        this.textViewDescription6.setTag(null);
        this.textViewDescription7.setTag(null);
        this.textViewSubtitle2.setTag(null);
        this.textViewSubtitle3.setTag(null);
        this.view3.setTag(null);
        this.view4.setTag(null);
        // Links this binding to the root view, so a later lookup on the root finds it.
        setRootTag(root);
        // listeners
        mCallback278 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so only the initial-binding bit 0x4 is set. Because
                // 0x4 & 0x6 = 0x4, which is not zero, executeBindings then runs both the constant
                // block and every view-model block.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so its own values are also bound again on the next
        // pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if either this binding's flags or the header's are still set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 78 (viewModel) is accepted; any other id returns false, telling the caller this
        // layout has no such variable. A value of the wrong type for id 78 throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        // 78: viewModel
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel ViewModel) {
        // Bit 0x2 makes the next executeBindings read again every value that depends on the view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the bindable viewModel property, id 78.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the header follows the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is watched; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        // 0: any property of the included header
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
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, so the whole pass works with a single view model.
        TrackerSummaryViewModel viewModel = mViewModel;
        ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        ButtonListenerImpl1 viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        // The defaults below decide the result when the view model is null: isFromTracker is
        // false, notifyADT is false, the list is null and the size is 0, so only buttonSoundsGood
        // and imageViewElbowLarger show as VISIBLE.
        boolean viewModelIsFromTracker = false;
        int viewModelIsFromTrackerViewGONEViewVISIBLE = 0;
        List<Contact> viewModelGetContactsToDisplay = null;
        int viewModelGetContactsToDisplaySize = 0;
        boolean viewModelGetContactsToDisplayIsEmpty = false;
        TrackerParameters viewModelGetTrackerParameters = null;
        boolean viewModelGetTrackerParametersNotifyADT = false;
        boolean viewModelGetContactsToDisplaySizeEqualsOne = false;
        boolean viewModelGetContactsToDisplaySizeGreaterThanOne = false;
        int notifyADTViewVISIBLEViewGONE = 0;
        int notifyADTViewGONEViewVISIBLE = 0;
        int notifyADTViewVISIBLEViewINVISIBLE = 0;
        String textViewDescription7Text = null;
        String textViewDescription7ContentDescription = null;
        int sizeEqualsOneViewVISIBLEViewGONE = 0;
        int sizeGreaterThanOneViewVISIBLEViewGONE = 0;
        boolean notifyADTAndSizeGreaterThanOne = false;
        int notifyADTAndSizeGreaterThanOneViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelGetContactsToDisplaySizeEqualsZero = false;
        Contact viewModelGetContactsToDisplayGet0 = null;
        String viewModelGetContactsToDisplayGet0Name = null;
        boolean notNotifyADT = false;
        boolean viewModelGetContactsToDisplaySizeGreaterThanZero = false;
        boolean notifyADTAndSizeGreaterThanZero = false;
        boolean notifyADTAndSizeEqualsZero = false;
        boolean notNotifyADTAndSizeGreaterThanOne = false;
        String contactName = null;
        int notifyADTAndSizeGreaterThanZeroViewVISIBLEViewINVISIBLE = 0;
        int notifyADTAndSizeEqualsZeroViewVISIBLEViewINVISIBLE = 0;
        int notNotifyADTAndSizeGreaterThanOneViewVISIBLEViewGONE = 0;

        // 0x6 covers both the viewModel bit (0x2) and the initial bit (0x4). Either one makes this
        // block compute every value derived from the view model.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel::onCloseClicked
                viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                // read viewModel.isFromTracker
                viewModelIsFromTracker = viewModel.isFromTracker();
                // read viewModel::onBackClicked
                viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                // read viewModel.getContactsToDisplay()
                viewModelGetContactsToDisplay = viewModel.getContactsToDisplay();
                // read viewModel.getTrackerParameters()
                viewModelGetTrackerParameters = viewModel.getTrackerParameters();
            }
            // The extra high bits record which branch each condition took. Later steps test only
            // four of them (0x4000, 0x100000000, 0x400000000 and 0x800000000), each to decide
            // whether a dependent value needs computing.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsFromTracker) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // read viewModel.isFromTracker ? View.GONE : View.VISIBLE
            viewModelIsFromTrackerViewGONEViewVISIBLE = ((viewModelIsFromTracker) ? (View.GONE) : (View.VISIBLE));

            // With a null list, size stays 0 and isEmpty stays false. So bit 0x800000000 is still
            // set below, but the null check before get(0) gives a null name.
            if (viewModelGetContactsToDisplay != null) {
                // read viewModel.getContactsToDisplay().size()
                viewModelGetContactsToDisplaySize = viewModelGetContactsToDisplay.size();
                // read viewModel.getContactsToDisplay().isEmpty()
                viewModelGetContactsToDisplayIsEmpty = viewModelGetContactsToDisplay.isEmpty();
            }
            // Bit 0x800000000 is set only when the list is not empty, so get(0) is never called on
            // an empty list.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetContactsToDisplayIsEmpty) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }

            // Null tracker parameters leave notifyADT false.
            if (viewModelGetTrackerParameters != null) {
                // read viewModel.getTrackerParameters().getNotifyADT()
                viewModelGetTrackerParametersNotifyADT = viewModelGetTrackerParameters.getNotifyADT();
            }
            // When notifyADT is true, bits 0x4000 and 0x100000000 enable the size > 0 and size ==
            // 0 checks further down. When it is false, those values stay false, which gives the
            // same result after the AND.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetTrackerParametersNotifyADT) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }

            // read viewModel.getContactsToDisplay().size() == 1
            viewModelGetContactsToDisplaySizeEqualsOne = (viewModelGetContactsToDisplaySize) == (1);
            // read viewModel.getContactsToDisplay().size() > 1
            viewModelGetContactsToDisplaySizeGreaterThanOne = (viewModelGetContactsToDisplaySize) > (1);
            // read notifyADT ? View.VISIBLE : View.GONE
            notifyADTViewVISIBLEViewGONE = ((viewModelGetTrackerParametersNotifyADT) ? (View.VISIBLE) : (View.GONE));
            // read notifyADT ? @string/summary_description_9 : @string/summary_description_7
            textViewDescription7Text = textViewDescription7.getResources().getString((viewModelGetTrackerParametersNotifyADT) ? (R.string.summary_description_9) : (R.string.summary_description_7));
            // read notifyADT ? View.GONE : View.VISIBLE
            notifyADTViewGONEViewVISIBLE = ((viewModelGetTrackerParametersNotifyADT) ? (View.GONE) : (View.VISIBLE));
            // read notifyADT ? View.VISIBLE : View.INVISIBLE
            notifyADTViewVISIBLEViewINVISIBLE = ((viewModelGetTrackerParametersNotifyADT) ? (View.VISIBLE) : (View.INVISIBLE));
            // read notifyADT ? @string/summary_description_9_content_description : @string/summary_description_7_content_description
            textViewDescription7ContentDescription = ((viewModelGetTrackerParametersNotifyADT) ? (textViewDescription7.getResources().getString(R.string.summary_description_9_content_description)) : (textViewDescription7.getResources().getString(R.string.summary_description_7_content_description)));
            // Only the size > 1 branch below leads to a tested bit; the size == 1 bits are
            // recorded and never read again.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetContactsToDisplaySizeEqualsOne) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // Bit 0x400000000 when size > 1 enables the !notifyADT read, because only
            // notNotifyADTAndSizeGreaterThanOne uses it.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetContactsToDisplaySizeGreaterThanOne) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            // read viewModel.getContactsToDisplay().size() == 1 ? View.VISIBLE : View.GONE
            sizeEqualsOneViewVISIBLEViewGONE = ((viewModelGetContactsToDisplaySizeEqualsOne) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.getContactsToDisplay().size() > 1 ? View.VISIBLE : View.GONE
            sizeGreaterThanOneViewVISIBLEViewGONE = ((viewModelGetContactsToDisplaySizeGreaterThanOne) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // read notifyADT && viewModel.getContactsToDisplay().size() > 1
            notifyADTAndSizeGreaterThanOne = ((viewModelGetTrackerParametersNotifyADT) ? (viewModelGetContactsToDisplaySizeGreaterThanOne) : (false));
            // The ternary above acts as a short-circuit AND: notifyADT is checked first, then size
            // > 1.
            if((dirtyFlags & 0x6L) != 0) {
                if(notifyADTAndSizeGreaterThanOne) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // read (notifyADT && size > 1) ? View.VISIBLE : View.INVISIBLE
            notifyADTAndSizeGreaterThanOneViewVISIBLEViewINVISIBLE = ((notifyADTAndSizeGreaterThanOne) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // size == 0 is only needed together with notifyADT, so it is computed only when notifyADT
        // is true.
        if ((dirtyFlags & 0x100000000L) != 0) {
            // read viewModel.getContactsToDisplay().size() == 0
            viewModelGetContactsToDisplaySizeEqualsZero = (viewModelGetContactsToDisplaySize) == (0);
        }
        // Reads the first contact's name only when the list is non-empty. Each step is
        // null-checked, so a null list or a null first element gives a null name.
        if ((dirtyFlags & 0x800000000L) != 0) {
            // read viewModel.getContactsToDisplay() != null ? viewModel.getContactsToDisplay().get(0) : null
            viewModelGetContactsToDisplayGet0 = ((viewModelGetContactsToDisplay) != (null)) ? (viewModelGetContactsToDisplay.get(0)) : (null);
            // read viewModel.getContactsToDisplay().get(0).getName()
            viewModelGetContactsToDisplayGet0Name = ((viewModelGetContactsToDisplayGet0) != (null)) ? (viewModelGetContactsToDisplayGet0.getName()) : (null);
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            // read !notifyADT
            notNotifyADT = !viewModelGetTrackerParametersNotifyADT;
        }
        // size > 0 is computed only when notifyADT is true, matching its single use in
        // notifyADTAndSizeGreaterThanZero.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read viewModel.getContactsToDisplay().size() > 0
            viewModelGetContactsToDisplaySizeGreaterThanZero = (viewModelGetContactsToDisplaySize) > (0);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // read notifyADT && viewModel.getContactsToDisplay().size() > 0
            notifyADTAndSizeGreaterThanZero = ((viewModelGetTrackerParametersNotifyADT) ? (viewModelGetContactsToDisplaySizeGreaterThanZero) : (false));
            // read notifyADT && viewModel.getContactsToDisplay().size() == 0
            notifyADTAndSizeEqualsZero = ((viewModelGetTrackerParametersNotifyADT) ? (viewModelGetContactsToDisplaySizeEqualsZero) : (false));
            // read viewModel.getContactsToDisplay().size() > 1 && !notifyADT
            notNotifyADTAndSizeGreaterThanOne = ((viewModelGetContactsToDisplaySizeGreaterThanOne) ? (notNotifyADT) : (false));
            // read viewModel.getContactsToDisplay().isEmpty() ? null : viewModel.getContactsToDisplay().get(0).getName()
            contactName = ((viewModelGetContactsToDisplayIsEmpty) ? (null) : (viewModelGetContactsToDisplayGet0Name));
            // Example: with notifyADT true and 1 contact, line2 is VISIBLE, line3 is INVISIBLE and
            // the recycler is GONE. With notifyADT false and 2 contacts, the recycler is VISIBLE
            // and line2 and line3 are INVISIBLE.
            if((dirtyFlags & 0x6L) != 0) {
                if(notifyADTAndSizeGreaterThanZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(notifyADTAndSizeEqualsZero) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(notNotifyADTAndSizeGreaterThanOne) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // line2 and line3 use INVISIBLE rather than GONE, so they keep their space in the
            // layout when hidden.
            notifyADTAndSizeGreaterThanZeroViewVISIBLEViewINVISIBLE = ((notifyADTAndSizeGreaterThanZero) ? (View.VISIBLE) : (View.INVISIBLE));
            notifyADTAndSizeEqualsZeroViewVISIBLEViewINVISIBLE = ((notifyADTAndSizeEqualsZero) ? (View.VISIBLE) : (View.INVISIBLE));
            // The guardian contacts list shows only for more than one contact when notifyADT is
            // off.
            notNotifyADTAndSizeGreaterThanOneViewVISIBLEViewGONE = ((notNotifyADTAndSizeGreaterThanOne) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.buttonSoundsGood.setOnClickListener(mCallback278);
            // The constant block runs only on the initial bind or after invalidateAll. It sets the
            // click listener, the header tint and title, and the subtitle text, none of which
            // depend on the view model.
            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), com.pelderix.juno.R.color.adtGrey_900));
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.summary_title));
            // summary_description_2 is formatted with the integer 2 as its format argument.
            TextViewBindingAdapter.setText(this.textViewSubtitle2, this.textViewSubtitle2.getResources().getString(com.pelderix.juno.R.string.summary_description_2, 2));
        }
        // Runs on the initial bind too, because 0x6 includes 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.buttonSoundsGood.setVisibility(viewModelIsFromTrackerViewGONEViewVISIBLE);
            // With a null view model both listener locals stay null, so the header receives null
            // click listeners.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
            this.imageViewContactPicture.setVisibility(sizeEqualsOneViewVISIBLEViewGONE);
            this.imageViewElbow.setVisibility(notifyADTViewVISIBLEViewGONE);
            this.imageViewElbowLarger.setVisibility(notifyADTViewGONEViewVISIBLE);
            this.imageViewSupport.setVisibility(notifyADTViewVISIBLEViewGONE);
            this.line2.setVisibility(notifyADTAndSizeGreaterThanZeroViewVISIBLEViewINVISIBLE);
            this.line3.setVisibility(notifyADTAndSizeEqualsZeroViewVISIBLEViewINVISIBLE);
            this.line6.setVisibility(notifyADTViewVISIBLEViewGONE);
            this.lineInvisible.setVisibility(notifyADTViewVISIBLEViewGONE);
            this.recyclerViewGuardianContacts.setVisibility(notNotifyADTAndSizeGreaterThanOneViewVISIBLEViewGONE);
            // contactName is null for an empty list and for a null list, so the text view is then
            // bound to null.
            TextViewBindingAdapter.setText(this.textViewContactName, contactName);
            this.textViewContactName.setVisibility(sizeEqualsOneViewVISIBLEViewGONE);
            this.textViewDescription5.setVisibility(notifyADTViewVISIBLEViewGONE);
            this.textViewDescription6.setVisibility(sizeEqualsOneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textViewDescription7, textViewDescription7Text);
            // textViewDescription7 shows only for more than one contact; its text and content
            // description both switch on notifyADT.
            this.textViewDescription7.setVisibility(sizeGreaterThanOneViewVISIBLEViewGONE);
            this.textViewSubtitle3.setVisibility(notifyADTViewVISIBLEViewGONE);
            this.view3.setVisibility(notifyADTViewVISIBLEViewINVISIBLE);
            this.view4.setVisibility(notifyADTAndSizeGreaterThanOneViewVISIBLEViewINVISIBLE);
            // The content description is applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.textViewDescription7.setContentDescription(textViewDescription7ContentDescription);
            }
        }
        // Runs on every pass, including one started only by header bit 0x1, so the header binds
        // its own pending changes after this binding's.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel viewModel = mViewModel;



        // The check is against the local copy, so a concurrent setViewModel(null) cannot clear it
        // between the check and the call; a tap with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSoundsGoodClicked();
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * Holds the view model for the header's right-hand button; handleClick forwards to its
         * onCloseClicked.
         */
        private com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel value) {
            this.value = value;
            // Returns null for a null view model, so a null view model leaves the header with no
            // listener.
            return this.value == null ? null : this;
        }
        @Override
        public void handleClick(){
            this.value.onCloseClicked();
        }
    }
    /**
     * Same as ButtonListenerImpl, but for the left-hand button; handleClick forwards to
     * onBackClicked.
     */
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel value) {
            this.value = value;
            // As above, a null view model yields a null listener.
            return this.value == null ? null : this;
        }
        @Override
        public void handleClick(){
            this.value.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
  */
}
