package app.exercise;

import com.soldania.burnedcalories.add_excercise;

/**
 * Exercise ad callback that does nothing
 */
public final class EmptyExerciseCallback implements m2.c_2 {
  /**
   * Holds no state. status is ignored, so one shared INSTANCE is created at class initialization.
   */
  public static final EmptyExerciseCallback INSTANCE;

  @Override
  public final void a(m2.b_2 status) {
    int i = add_excercise.DEFAULT_POSITION;
  }

  static {
    EmptyExerciseCallback emptyExerciseCallback = new EmptyExerciseCallback();
    INSTANCE = emptyExerciseCallback;
  }
}
