/*
 * Binds whats_new_fragment and drives its included header from the view model. The static setup
 * records the header include at slot 2 under the root at slot 0 and the view pager at slot 3, and
 * the tab dots take slot 1. Dirty bits are 0x1 for a header change, 0x2 for a new view model and
 * 0x4 for a full invalidate. executeBindings clears them; on 0x4 it sets the fixed header tint,
 * the hidden left button, the title and the tab accessibility, and on 0x2 or 0x4 it gives the
 * header a close listener wrapping the view model before running the header's own bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the header, so both bind
 * together.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel;
import com.pelderix.juno.util.components.ButtonListener;
import com.google.android.material.tabs.TabLayout;

public class WhatsNewFragmentBindingImpl extends WhatsNewFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots in all; setIncludes(0, ...) says the root in slot 0 holds the
    // header_transparent_layout_v3 include, stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"header_transparent_layout_v3"},
        new int[] {2},
        new int[] {R.layout.header_transparent_layout_v3});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager_how_it_works, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Cached across rebinds, so only one listener object is ever created and later view models just
   * repoint it.
   */
  private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

  private long mDirtyFlags = -1L;

  public WhatsNewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WhatsNewFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, id 0, which onFieldChange treats as the header binding.
    super(bindingComponent, root, 1
        , (HeaderTransparentLayoutV3Binding) bindings[2]
        , (TabLayout) bindings[1]
        , (ViewPager) bindings[3]
        );
    // Makes the header part of this binding, so its rebinds run through this one.
    setContainedBinding(this.header);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tabDots.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone covers both masks used in executeBindings, and header.invalidateAll marks
        // the header fully dirty as well.
        mDirtyFlags = 0x4L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending header work counts as pending here too.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (78 == variableId) {
      setViewModel((WhatsNewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WhatsNewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x6 mask, so a new view model recomputes the close listener but
      // skips the fixed header values.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same lifecycle owner as this binding.
    this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((HeaderTransparentLayoutV3Binding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeader(HeaderTransparentLayoutV3Binding HeaderBinding, int fieldId) {
    // Field id 0 stands for a change of the whole header object; any other id is ignored.
    // Returning true tells the caller a rebind is needed.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays null when the view model is null, so the header then receives a null listener and
    // loses its close action.
    ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
    com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel viewModel = mViewModel;

    // 0x6 is bit 0x2 or 0x4; for example after only setViewModel, dirtyFlags is 0x2, 0x2 & 0x6 is
    // 0x2, so this block runs and the 0x4 block below does not.
    if ((dirtyFlags & 0x6L) != 0) {



        // The cached ButtonListenerImpl is created on first use, then pointed at the current view
        // model by setValue.
        if (viewModel != null) {
          // read viewModel.onCloseClicked
          viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
        }
    }
    // These constant header values are applied only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {

            // read header.setHeaderIconsTint(@color/adtGrey_900)
            header.setHeaderIconsTint(ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            // read header.setLeftButtonVisibility(View.INVISIBLE)
            header.setLeftButtonVisibility(android.view.View.INVISIBLE);
            // read header.setTextTitle(@string/empty)
            header.setTextTitle(getRoot().getResources().getString(R.string.empty));

        // The accessibility call and its constant need API 16, so older builds skip it.
        if(getBuildSdkInt() >= 16) {
            // api target 16

            this.tabDots.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

            // read header.setRightClickListener(viewModel.onCloseClicked)
            header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
    }
    // Runs the header's pending bindings in the same pass, after the values above have been set on
    // it.
    executeBindingsOn(header);
  }
  // Listener Stub Implementations
  public static class ButtonListenerImpl implements ButtonListener {
      private com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel value;
      public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.WhatsNewViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }
      @Override
      public void handleClick() {
          // Calls onCloseClicked on whichever view model setValue stored last.
          this.value.onCloseClicked();
      }
  }

}
