/*
 * Supplies one shared ad initialization listener, built once in the static initializer. Its
 * callback ignores the status it receives and changes no state.
 */
package app.exercise;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.soldania.burnedcalories.MainActivity;

/**
 * AdCallback do nothing
 *
 */
public final class EmptyAdCallback implements OnInitializationCompleteListener {
  public static final EmptyAdCallback INSTANCE;

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    int i = MainActivity.DEFAULT_POSITION;
  }

  static {
    EmptyAdCallback callback = new EmptyAdCallback();
    INSTANCE = callback;
  }
}
