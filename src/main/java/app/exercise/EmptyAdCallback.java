package app.exercise;

import com.soldania.burnedcalories.MainActivity;

/**
 * AdCallback do nothing
 *
 */
public final class EmptyAdCallback implements m2.c_2 {
  /**
   * Holds no state. status is ignored, and one shared INSTANCE is enough.
   */
  public static final EmptyAdCallback INSTANCE;

  @Override
  public final void a(m2.b_2 status) {
    int i = MainActivity.DEFAULT_POSITION;
  }

  static {
    EmptyAdCallback callback = new EmptyAdCallback();
    INSTANCE = callback;
  }
}
