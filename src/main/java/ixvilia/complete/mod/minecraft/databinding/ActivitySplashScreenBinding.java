/*
 * View binding for the splash layout: inflate() builds the layout with no parent, and the
 * constructor looks up the progress bar once so callers reach it as a field.
 */
package ixvilia.complete.mod.minecraft.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import ixvilia.complete.mod.minecraft.R;

public final class ActivitySplashScreenBinding {
  private final LinearLayout rootView;

  public final ProgressBar trackProgress;

  private ActivitySplashScreenBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Holds null if the layout has no view with this id.
    this.trackProgress = rootView.findViewById(R.id.trackProgress);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
    return new ActivitySplashScreenBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_splash_screen, null, false));
  }
}
