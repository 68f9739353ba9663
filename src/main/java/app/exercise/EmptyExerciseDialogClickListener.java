/*
 * Gives a single shared dialog click listener, created in the static initializer, whose onClick
 * ignores the dialog and which arguments and changes no state. It differs from
 * EmptyDialogClickListener only in reading add_excercise.DEFAULT_POSITION.
 */
package app.exercise;

import android.content.DialogInterface;

import com.soldania.burnedcalories.add_excercise;

/**
 * Exercise dialog onClick Listener that does nothing
 *
 */
public final class EmptyExerciseDialogClickListener implements DialogInterface.OnClickListener {
  public static final EmptyExerciseDialogClickListener INSTANCE;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int i = add_excercise.DEFAULT_POSITION;
  }

  static {
    EmptyExerciseDialogClickListener listener = new EmptyExerciseDialogClickListener();
    INSTANCE = listener;
  }
}
