/*
 * Binds the dialog_download_progress layout, a LinearLayout root holding a ProgressBar and a
 * TextView. A caller inflates the layout through inflate, or passes an existing root to bind,
 * which returns the binding only when both ids are present.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/** ViewBinding para @layout/dialog_download_progress. */
public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores this reference. It never sets the bar's range or value, so those come
   * from the layout or from later calls.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView progressText;

  private DialogDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent set to true the root is added by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // download_progress is looked up before progress_text, so when both are missing the message
    // names download_progress.
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new DialogDownloadProgressBinding((LinearLayout) rootView, downloadProgress,
          progressText);
    }
    // The id kept from the failed lookup becomes its resource name, so the NullPointerException
    // message identifies the layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
