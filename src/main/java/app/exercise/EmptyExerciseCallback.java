/*
 * Works like EmptyAdCallback but reads add_excercise.DEFAULT_POSITION. It supplies one shared
 * initialization listener, made in the static initializer, whose callback ignores its status and
 * leaves all state as it was.
 */
package app.exercise;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.soldania.burnedcalories.add_excercise;

/**
 * Exercise ad callback that does nothing
 */
public final class EmptyExerciseCallback implements OnInitializationCompleteListener {
  public static final EmptyExerciseCallback INSTANCE;

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    int i = add_excercise.DEFAULT_POSITION;
  }

  static {
    EmptyExerciseCallback emptyExerciseCallback = new EmptyExerciseCallback();
    INSTANCE = emptyExerciseCallback;
  }
}
