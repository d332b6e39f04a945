/*
 * View binding for the ad row container, a FrameLayout with no looked-up children; inflate()
 * builds it and adds it to the parent when asked.
 */
package ixvilia.complete.mod.minecraft.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import ixvilia.complete.mod.minecraft.R;

public final class ItemAdRowContainerBinding {
  private final FrameLayout rootView;

  private ItemAdRowContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemAdRowContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the new FrameLayout rather than the parent, which the
    // cast needs.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.item_ad_row_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemAdRowContainerBinding(root);
  }
}
