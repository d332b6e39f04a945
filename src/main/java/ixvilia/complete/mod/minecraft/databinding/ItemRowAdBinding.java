/*
 * View binding for a native ad row: inflate() builds the NativeAdView layout and adds it to the
 * parent when asked, and the constructor looks up the headline, body, media and call-to-action
 * views once.
 */
package ixvilia.complete.mod.minecraft.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import ixvilia.complete.mod.minecraft.R;

public final class ItemRowAdBinding {
  private final NativeAdView rootView;

  public final TextView adBody;

  public final TextView adHeadline;

  public final MediaView adMedia;

  public final Button callToAction;

  public final NativeAdView nativeRoot;

  private ItemRowAdBinding(NativeAdView rootView) {
    this.rootView = rootView;
    this.adBody = rootView.findViewById(R.id.adBody);
    this.adHeadline = rootView.findViewById(R.id.adHeadline);
    this.adMedia = rootView.findViewById(R.id.adMedia);
    this.callToAction = rootView.findViewById(R.id.callToAction);
    // nativeRoot is the same object that getRoot() returns, exposed as a field as well.
    this.nativeRoot = rootView;
  }

  public NativeAdView getRoot() {
    return rootView;
  }

  public static ItemRowAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the NativeAdView itself rather than the parent, so the
    // cast holds.
    NativeAdView root = (NativeAdView) inflater.inflate(R.layout.item_row_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemRowAdBinding(root);
  }
}
