/*
 * Handles a check change for one of two category boxes on an add_excercise screen, chosen by kind:
 * 0 drives the daily list and any other value drives the exercises list. A checked box resets the
 * screen, shows that category's layout, sets the list title and exerciseType, and refreshes the
 * list. An unchecked box only hides that layout. SportsCheckListener does the same for sports with
 * type 2.
 */
package app.exercise;

import android.widget.CompoundButton;

import com.soldania.burnedcalories.R;
import com.soldania.burnedcalories.add_excercise;

import databinding.AddExerciseBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exercise type onCheckedChangeListener
 */
public final class ExerciseTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * 0 selects the cbDaily branch; every other value, not only 1, selects the cbExercises branch.
   */
  public final int kind;
  public final add_excercise activity;

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
    // The boolean argument is not read; each branch asks its own box, cbDaily or cbExercises, for
    // its state.
    switch (kind) {
      case 0: {
        add_excercise activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AddExerciseBinding addExerciseBinding = activity.binding;
        if (addExerciseBinding != null) {
          if (addExerciseBinding.cbDaily.isChecked()) {
            // resetViews runs before the layout is made visible, so the visibility and title set
            // next are applied after whatever it changes.
            activity.resetViews();
            AddExerciseBinding addExerciseBinding2 = activity.binding;
            if (addExerciseBinding2 != null) {
              addExerciseBinding2.dailyLayout.setVisibility(0);
              AddExerciseBinding addExerciseBinding3 = activity.binding;
              if (addExerciseBinding3 != null) {
                addExerciseBinding3.tvListTitle.setText(R.string.List_daily);
                // Daily maps to type 1 (sports uses 2, exercises 3). The field is set before
                // updateList is called, so that call already sees the new type.
                activity.exerciseType = 1;
                activity.updateList();
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            AddExerciseBinding addExerciseBinding4 = activity.binding;
            if (addExerciseBinding4 != null) {
              // 4 is View.INVISIBLE: the layout keeps its space, and neither the list nor
              // exerciseType changes on uncheck.
              addExerciseBinding4.dailyLayout.setVisibility(4);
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
      default: {
        add_excercise activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        AddExerciseBinding addExerciseBinding5 = activity2.binding;
        if (addExerciseBinding5 != null) {
          if (addExerciseBinding5.cbExercises.isChecked()) {
            activity2.resetViews();
            AddExerciseBinding addExerciseBinding6 = activity2.binding;
            if (addExerciseBinding6 != null) {
              addExerciseBinding6.exercisesLayout.setVisibility(0);
              AddExerciseBinding addExerciseBinding7 = activity2.binding;
              if (addExerciseBinding7 != null) {
                addExerciseBinding7.tvListTitle.setText(R.string.List_exercises);
                // Exercises use type 3, assigned before updateList just as in the daily branch.
                activity2.exerciseType = 3;
                activity2.updateList();
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            AddExerciseBinding addExerciseBinding8 = activity2.binding;
            if (addExerciseBinding8 != null) {
              addExerciseBinding8.exercisesLayout.setVisibility(4);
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
    }
  }

  /**
   * floor becomes kind: pass 0 for the daily branch and any other value for the exercises branch.
   */
  public ExerciseTypeCheckListener(add_excercise act, int floor) {
    this.kind = floor;
    this.activity = act;
  }
}
