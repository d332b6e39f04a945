/*
 * View binding for a catalogue row: inflate() builds the layout and adds it to the parent when
 * asked, and the constructor looks up the download button, image and two text views once so
 * callers need no lookups.
 */
package ixvilia.complete.mod.minecraft.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import ixvilia.complete.mod.minecraft.R;

public final class ItemRowBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnDownload;

  public final ImageView imageView;

  public final TextView txtDescription;

  public final TextView txtTitle;

  private ItemRowBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.btnDownload = rootView.findViewById(R.id.btnDownload);
    this.imageView = rootView.findViewById(R.id.imageView);
    this.txtDescription = rootView.findViewById(R.id.txtDescription);
    this.txtTitle = rootView.findViewById(R.id.txtTitle);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, since inflate with
    // attach true would return the parent and break the cast.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemRowBinding(root);
  }
}
