/*
 * Shows a sized dialog with rounded corners whose button opens a fixed web page. onCreateView
 * styles the dialog window and inflates fragmentdialog, and onStart resizes the window relative to
 * the screen. onViewCreated hooks btn_link to an ActionClickListener of kind 1, which starts the
 * view intent through this fragment.
 */
package app.exercise;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.soldania.burnedcalories.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinkDialogFragment extends DialogFragment {
  public static final int initialIndex;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Dialog dialog = getDialog();
    // The fragment must be shown as a dialog; if getDialog returns null, this check throws before
    // any view is inflated.
    Intrinsics.checkNotNull(dialog);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(R.drawable.white_roundcorner_rectangle);
    }
    View inflate = inflater.inflate(R.layout.fragmentdialog, container, false);
    return inflate;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Dialog takes 85% of the screen width and 25% of its height
    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85d);
    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.25d);
    Dialog dialog2 = getDialog();
    Intrinsics.checkNotNull(dialog2);
    Window window = dialog2.getWindow();
    if (window != null) {
      window.setLayout(width, height);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // btn_link must exist in fragmentdialog; otherwise findViewById returns null and setting the
    // listener throws.
    View findViewById = view.findViewById(R.id.btn_link);
    ActionClickListener actionClickListener = new ActionClickListener(this);
    findViewById.setOnClickListener(actionClickListener);
  }

  static {
    initialIndex = 0;
  }
}
