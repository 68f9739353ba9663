/*
 * Handles a check change on the sports box of an add_excercise screen. A checked cbSports resets
 * the views, shows sportsLayout, sets the sports title and exerciseType 2, and refreshes the list,
 * then adds the fade-in while tutorialRunning is "1". An unchecked box only hides sportsLayout.
 * Every access to binding throws if binding was never assigned.
 */
package app.exercise;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.soldania.burnedcalories.R;
import com.soldania.burnedcalories.add_excercise;

import databinding.AddExerciseBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sports onCheckedChangeListener
 */
public final class SportsCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final add_excercise activity;

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
    add_excercise activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    AddExerciseBinding addExerciseBinding = activity.binding;
    if (addExerciseBinding != null) {
      // The state comes from cbSports itself, not from the boolean argument.
      if (addExerciseBinding.cbSports.isChecked()) {
        activity.resetViews();
        AddExerciseBinding addExerciseBinding2 = activity.binding;
        if (addExerciseBinding2 != null) {
          addExerciseBinding2.sportsLayout.setVisibility(0);
          AddExerciseBinding addExerciseBinding3 = activity.binding;
          if (addExerciseBinding3 != null) {
            addExerciseBinding3.tvListTitle.setText(R.string.List_sports);
            // Sports is type 2, set before updateList so that call already sees it.
            activity.exerciseType = 2;
            activity.updateList();
            // Fade the sports list in while the tutorial runs
            if (Intrinsics.areEqual(activity.tutorialRunning, "1")) {
              Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadein);
              AddExerciseBinding addExerciseBinding4 = activity.binding;
              if (addExerciseBinding4 != null) {
                addExerciseBinding4.sportsLayout.setAnimation(animation);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      } else {
        AddExerciseBinding addExerciseBinding5 = activity.binding;
        if (addExerciseBinding5 != null) {
          // 4 is View.INVISIBLE; exerciseType and the list keep their previous values.
          addExerciseBinding5.sportsLayout.setVisibility(4);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      }
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public SportsCheckListener(add_excercise act) {
    super();
    this.activity = act;
  }
}
