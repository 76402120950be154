/*
 * Keeps the verification code views in step with eleven bindable values through a bitmask of dirty
 * flags. Each setter stores its value, sets its own bit, notifies listeners under its variable id
 * and requests a rebind. executeBindings later takes the mask and clears it under the lock, then
 * pushes only the changed values into the caption and the six boxes. Typed edits flow the other
 * way, through an InverseBindingListener per box that calls the matching digit setter. Bit 0x800
 * means a full rebind: invalidateAll sets it, every mask in executeBindings includes it, and it
 * alone attaches the text watchers.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VerificationCodeBindingImpl extends VerificationCodeBinding {

  /**
   * Passed to mapBindings as null: there are no included layouts and no id-only lookups, so views
   * are found through their binding tags.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private InverseBindingListener verificationCode1androidTextAttrChanged = new InverseBindingListener() {
    // The text watcher calls this after box 1 is edited. It reads the current text and writes it
    // back through setFirstDigit, which sets bit 0x400 and schedules a rebind.
    @Override
    public void onChange() {
      // Inverse of mFirstDigit
      String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationCode1);
      setFirstDigit(callbackArg_0);
    }
  };
  private InverseBindingListener verificationCode2androidTextAttrChanged = new InverseBindingListener() {
    // Follows the same path as box 1, writing through setSecondDigit (bit 0x20). Boxes 3 to 6
    // repeat the pattern with their own setters and bits.
    @Override
    public void onChange() {
      // Inverse of mSecondDigit
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationCode2);
      setSecondDigit(callbackArg_0);
    }
  };
  private InverseBindingListener verificationCode3androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mThirdDigit
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationCode3);
      setThirdDigit(callbackArg_0);
    }
  };
  private InverseBindingListener verificationCode4androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mFourthDigit
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationCode4);
      setFourthDigit(callbackArg_0);
    }
  };
  private InverseBindingListener verificationCode5androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mFifthDigit
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationCode5);
      setFifthDigit(callbackArg_0);
    }
  };
  private InverseBindingListener verificationCode6androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mSixthDigit
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(verificationCode6);
      setSixthDigit(callbackArg_0);
    }
  };

  /**
   * mapBindings fills an array of 8 views. Index 0 is the ConstraintLayout root, 1 to 6 are the
   * boxes in order and 7 is the caption, matching the casts in the private constructor.
   */
  public VerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private VerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        );
    // Binding tags are cleared once each view has been resolved into its field.
    this.caption.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.verificationCode1.setTag(null);
    this.verificationCode2.setTag(null);
    this.verificationCode3.setTag(null);
    this.verificationCode4.setTag(null);
    this.verificationCode5.setTag(null);
    this.verificationCode6.setTag(null);
    // Records this binding on root so a later lookup of the root's binding finds it.
    setRootTag(root);
    // Sets bit 0x800 so the first executeBindings pushes every value and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x800 alone already matches every mask in executeBindings, so
        // any bits set earlier would add nothing.
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one from a setter whose requested rebind has not
      // run yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (77 == variableId) {
      setVerificationState((com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State) variable);
    }
    else if (45 == variableId) {
      setLabelForViewId((java.lang.Integer) variable);
    }
    else if (27 == variableId) {
      setFifthDigit((java.lang.String) variable);
    }
    else if (32 == variableId) {
      setFourthDigit((java.lang.String) variable);
    }
    else if (12 == variableId) {
      setCaptionText((java.lang.String) variable);
    }
    else if (61 == variableId) {
      setSecondDigit((java.lang.String) variable);
    }
    else if (65 == variableId) {
      setSixthDigit((java.lang.String) variable);
    }
    else if (11 == variableId) {
      setCaptionColor((java.lang.Integer) variable);
    }
    else if (14 == variableId) {
      setCaptionVisibility((java.lang.Integer) variable);
    }
    else if (73 == variableId) {
      setThirdDigit((java.lang.String) variable);
    }
    else if (29 == variableId) {
      setFirstDigit((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Unlike the digit setters, this has no equality check. Setting the same state again still sets
   * bit 0x1, so the next rebind reformats all six boxes.
   */
  public void setVerificationState(@Nullable com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State VerificationState) {
    this.mVerificationState = VerificationState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }
  /**
   * Sets bit 0x2, which only the labelFor block in executeBindings reads.
   */
  public void setLabelForViewId(@Nullable java.lang.Integer LabelForViewId) {
    this.mLabelForViewId = LabelForViewId;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  public void setFifthDigit(@Nullable java.lang.String FifthDigit) {
    if (java.util.Objects.equals(this.mFifthDigit, FifthDigit)) return; // an unchanged value is not echoed back to the parent
    this.mFifthDigit = FifthDigit;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  public void setFourthDigit(@Nullable java.lang.String FourthDigit) {
    if (java.util.Objects.equals(this.mFourthDigit, FourthDigit)) return; // an unchanged value is not echoed back to the parent
    this.mFourthDigit = FourthDigit;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  /**
   * Bit 0x10 drives only the caption's text.
   */
  public void setCaptionText(@Nullable java.lang.String CaptionText) {
    this.mCaptionText = CaptionText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public void setSecondDigit(@Nullable java.lang.String SecondDigit) {
    if (java.util.Objects.equals(this.mSecondDigit, SecondDigit)) return; // an unchanged value is not echoed back to the parent
    this.mSecondDigit = SecondDigit;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  public void setSixthDigit(@Nullable java.lang.String SixthDigit) {
    if (java.util.Objects.equals(this.mSixthDigit, SixthDigit)) return; // an unchanged value is not echoed back to the parent
    this.mSixthDigit = SixthDigit;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  /**
   * Sets bit 0x80. executeBindings unboxes the value with safeUnbox, so null becomes color 0.
   */
  public void setCaptionColor(@Nullable java.lang.Integer CaptionColor) {
    this.mCaptionColor = CaptionColor;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  /**
   * Sets bit 0x100. A null value unboxes to 0, which is View.VISIBLE.
   */
  public void setCaptionVisibility(@Nullable java.lang.Integer CaptionVisibility) {
    this.mCaptionVisibility = CaptionVisibility;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  public void setThirdDigit(@Nullable java.lang.String ThirdDigit) {
    if (java.util.Objects.equals(this.mThirdDigit, ThirdDigit)) return; // an unchanged value is not echoed back to the parent
    this.mThirdDigit = ThirdDigit;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  /**
   * Bit 0x400 combines with 0x800 into mask 0xc00 for box 1's text, and adds 0x1 to make 0xc01 for
   * box 1's formatting.
   */
  public void setFirstDigit(@Nullable java.lang.String FirstDigit) {
    if (java.util.Objects.equals(this.mFirstDigit, FirstDigit)) return; // an unchanged value is not echoed back to the parent
    this.mFirstDigit = FirstDigit;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the same lock the setters use. A setter running during
    // this pass therefore sets bits for the next pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Each field is read once here, and every later step in this pass uses these locals.
    com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel.State verificationState = mVerificationState;
    java.lang.Integer labelForViewId = mLabelForViewId;
    java.lang.String fifthDigit = mFifthDigit;
    java.lang.String fourthDigit = mFourthDigit;
    java.lang.String captionText = mCaptionText;
    java.lang.String secondDigit = mSecondDigit;
    java.lang.String sixthDigit = mSixthDigit;
    java.lang.Integer captionColor = mCaptionColor;
    java.lang.Integer captionVisibility = mCaptionVisibility;
    java.lang.String thirdDigit = mThirdDigit;
    java.lang.String firstDigit = mFirstDigit;

    // These defaults stay only when the matching mask misses, and then the view call that would
    // use them is skipped as well.
    int captionColorInt = 0;
    int captionVisibilityInt = 0;
    int androidxDatabindingViewDataBindingSafeUnboxLabelForViewId = 0;

    // Mask 0x880 is captionColor's bit 0x80 plus full-rebind 0x800. After setCaptionColor alone
    // the mask holds 0x80, so this block and setTextColor run while the visibility, text and
    // labelFor blocks are skipped.
    if ((dirtyFlags & 0x880L) != 0) {
        // read captionColor
        captionColorInt = androidx.databinding.ViewDataBinding.safeUnbox(captionColor);
    }
    if ((dirtyFlags & 0x900L) != 0) {
        // read captionVisibility
        captionVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(captionVisibility);
    }
    if ((dirtyFlags & 0x802L) != 0) {
        // read androidx.databinding.ViewDataBinding.safeUnbox(labelForViewId)
        androidxDatabindingViewDataBindingSafeUnboxLabelForViewId = androidx.databinding.ViewDataBinding.safeUnbox(labelForViewId);
    }

    if ((dirtyFlags & 0x880L) != 0) {
        this.caption.setTextColor(captionColorInt);
    }
    if ((dirtyFlags & 0x900L) != 0) {
        this.caption.setVisibility(captionVisibilityInt);
    }
    if ((dirtyFlags & 0x810L) != 0) {
        TextViewBindingAdapter.setText(this.caption, captionText);
    }
    // setLabelFor is only applied on API 17 and above
    if ((dirtyFlags & 0x802L) != 0 && getBuildSdkInt() >= 17) {
        // All six boxes get the same target id.
        this.verificationCode1.setLabelFor(androidxDatabindingViewDataBindingSafeUnboxLabelForViewId);
        this.verificationCode2.setLabelFor(androidxDatabindingViewDataBindingSafeUnboxLabelForViewId);
        this.verificationCode3.setLabelFor(androidxDatabindingViewDataBindingSafeUnboxLabelForViewId);
        this.verificationCode4.setLabelFor(androidxDatabindingViewDataBindingSafeUnboxLabelForViewId);
        this.verificationCode5.setLabelFor(androidxDatabindingViewDataBindingSafeUnboxLabelForViewId);
        this.verificationCode6.setLabelFor(androidxDatabindingViewDataBindingSafeUnboxLabelForViewId);
    }
    // Each box has a text mask (its own bit plus 0x800) and a formatting mask that also adds 0x1.
    // A state change therefore restyles every box without resetting its text.
    if ((dirtyFlags & 0xc00L) != 0) {
        TextViewBindingAdapter.setText(this.verificationCode1, firstDigit);
    }
    // formatEditTextForVerification receives both the state and this box's digit, so it runs again
    // when either one changes.
    if ((dirtyFlags & 0xc01L) != 0) {
        com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.verificationCode1, verificationState, firstDigit);
    }
    // Watchers are attached only on a full rebind, and per-value rebinds leave them in place.
    // Their listeners carry typed text back into the digit setters.
    if ((dirtyFlags & 0x800L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.verificationCode1, null, null, null, verificationCode1androidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.verificationCode2, null, null, null, verificationCode2androidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.verificationCode3, null, null, null, verificationCode3androidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.verificationCode4, null, null, null, verificationCode4androidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.verificationCode5, null, null, null, verificationCode5androidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.verificationCode6, null, null, null, verificationCode6androidTextAttrChanged);
    }
    if ((dirtyFlags & 0x820L) != 0) {
        TextViewBindingAdapter.setText(this.verificationCode2, secondDigit);
    }
    if ((dirtyFlags & 0x821L) != 0) {
        com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.verificationCode2, verificationState, secondDigit);
    }
    if ((dirtyFlags & 0xa00L) != 0) {
        TextViewBindingAdapter.setText(this.verificationCode3, thirdDigit);
    }
    if ((dirtyFlags & 0xa01L) != 0) {
        com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.verificationCode3, verificationState, thirdDigit);
    }
    if ((dirtyFlags & 0x808L) != 0) {
        TextViewBindingAdapter.setText(this.verificationCode4, fourthDigit);
    }
    if ((dirtyFlags & 0x809L) != 0) {
        com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.verificationCode4, verificationState, fourthDigit);
    }
    // Example: changing the fifth digit from "3" to "4" leaves only 0x4 set. Masks 0x804 and 0x805
    // both match, so box 5 gets the new text and is reformatted, while the other boxes are
    // untouched.
    if ((dirtyFlags & 0x804L) != 0) {
        TextViewBindingAdapter.setText(this.verificationCode5, fifthDigit);
    }
    if ((dirtyFlags & 0x805L) != 0) {
        com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.verificationCode5, verificationState, fifthDigit);
    }
    if ((dirtyFlags & 0x840L) != 0) {
        TextViewBindingAdapter.setText(this.verificationCode6, sixthDigit);
    }
    if ((dirtyFlags & 0x841L) != 0) {
        com.pelderix.juno.util.BindingAdaptersKt.formatEditTextForVerification(this.verificationCode6, verificationState, sixthDigit);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): verificationState
    flag 1 (0x2L): labelForViewId
    flag 2 (0x4L): fifthDigit
    flag 3 (0x8L): fourthDigit
    flag 4 (0x10L): captionText
    flag 5 (0x20L): secondDigit
    flag 6 (0x40L): sixthDigit
    flag 7 (0x80L): captionColor
    flag 8 (0x100L): captionVisibility
    flag 9 (0x200L): thirdDigit
    flag 10 (0x400L): firstDigit
    flag 11 (0x800L): null
  flag mapping end*/
}
