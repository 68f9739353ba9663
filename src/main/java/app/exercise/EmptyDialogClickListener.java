/*
 * Supplies one shared dialog click listener, built once in the static initializer. Its onClick
 * ignores both the dialog and the pressed button and changes no state.
 */
package app.exercise;

import android.content.DialogInterface;

import com.soldania.burnedcalories.MainActivity;

/**
 * Dialog onClick Listener do nothing
 *
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  public static final EmptyDialogClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int i = MainActivity.DEFAULT_POSITION;
  }

  static {
    EmptyDialogClickListener listener = new EmptyDialogClickListener();
    INSTANCE = listener;
  }
}
