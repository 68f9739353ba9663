/*
 * Routes a click to one of three actions chosen by kind, which each constructor sets together with
 * the matching target type. Kind 0 starts add_excercise from a MainActivity and passes its
 * tutorialRunning value as the "tutorial_isrunning" extra. Kind 1 opens a fixed web address
 * through ACTION_VIEW from a LinkDialogFragment. Kind 2 hides the delete button of an
 * add_excercise screen.
 */
package app.exercise;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldania.burnedcalories.MainActivity;
import com.soldania.burnedcalories.add_excercise;

import databinding.AddExerciseBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * An 'Action' onClick Listener
 */
public final class ActionClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; any value other than 0 or 1 falls to the add_excercise branch.
   */
  public final int kind;
  /**
   * onClick casts this to the type that the constructor paired with kind, so kind and target must
   * stay consistent.
   */
  public final Object target;

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        MainActivity activity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, add_excercise.class);
        Intent intent2 = intent.putExtra("tutorial_isrunning", activity.tutorialRunning);
        activity.startActivity(intent2);
        return;
      }
      case 1: {
        LinkDialogFragment dialogFragment = (LinkDialogFragment) this.target;
        int i2 = LinkDialogFragment.initialIndex;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        Intent intent3 = new Intent("android.intent.action.VIEW");
        Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=com.soldania.fitapp");
        intent3.setData(parse);
        // Requires an attached fragment: a detached one throws IllegalStateException instead of
        // passing the intent on.
        dialogFragment.startActivity(intent3);
        return;
      }
      default: {
        add_excercise activity2 = (add_excercise) this.target;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        AddExerciseBinding addExerciseBinding = activity2.binding;
        if (addExerciseBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // 4 is View.INVISIBLE, so ibDelete stays in the layout and keeps its space.
        addExerciseBinding.ibDelete.setVisibility(4);
        return;
      }
    }
  }

  public ActionClickListener(LinkDialogFragment act) {
    kind = 1;
    this.target = act;
  }

  public ActionClickListener(MainActivity act) {
    kind = 0;
    this.target = act;
  }

  public ActionClickListener(add_excercise act) {
    this.kind = 2;
    this.target = act;
  }
}
