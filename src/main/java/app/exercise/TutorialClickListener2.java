/*
 * Closes or follows up a tutorial step when a dialog button is pressed, with the action chosen by
 * kind. Kinds 0 and 2 end the tutorial on a MainActivity: they clear tutorialRunning, re-enable
 * the settings spinner and add button, hide the tutorial chat and one highlighted view, then load
 * a banner ad. Kind 1 only loads the ad. Kind 3 ends the tutorial on add_excercise and restores
 * its controls according to whether cbSports is checked.
 */
package app.exercise;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.soldania.burnedcalories.MainActivity;
import com.soldania.burnedcalories.R;
import com.soldania.burnedcalories.add_excercise;

import databinding.ActivityMainBinding;
import databinding.AddExerciseBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tutorial onClick Listener
 */
public final class TutorialClickListener2 implements DialogInterface.OnClickListener {
  /**
   * Chooses the branch: 0, 1 and 2 expect a MainActivity target, and every other value goes to the
   * add_excercise branch.
   */
  public final int kind;
  /**
   * onClick casts this according to kind; a MainActivity paired with a kind above 2 fails that
   * cast in the default branch.
   */
  public final Object target;

  /**
   * Each branch re-reads activity.binding before every use. A null binding stops the branch with
   * an exception, and the steps already done stay applied. Every branch ends by passing a newly
   * built adRequest to adView.loadAd.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // dialog and which are not read, so every button wired to one instance triggers the same
    // branch.
    switch (kind) {
      case 0: {
        // Kinds 0, 1 and 2 all cast target to MainActivity, matching the two-argument constructor.
        MainActivity activity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is cleared before any binding access, so it is reset even if a missing binding
        // stops the rest of this branch.
        activity.tutorialRunning = "0";
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Both controls are enabled before any view is hidden, so a failure later in the branch
        // still leaves them usable.
        activityMainBinding.spinnerSettings.setEnabled(true);
        ActivityMainBinding activityMainBinding2 = activity.binding;
        if (activityMainBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding2.ibAdd.setEnabled(true);
        // One fadeout animation instance is shared by TutorialChat and ibAdd2.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        ActivityMainBinding activityMainBinding3 = activity.binding;
        if (activityMainBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding3.TutorialChat.setAnimation(animation);
        ActivityMainBinding activityMainBinding4 = activity.binding;
        if (activityMainBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding4.TutorialChat.clearAnimation();
        ActivityMainBinding activityMainBinding5 = activity.binding;
        if (activityMainBinding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        LinearLayout linearLayout = activityMainBinding5.TutorialChat;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.TutorialChat");
        // 8 is View.GONE, so unlike INVISIBLE the chat gives up its layout space.
        linearLayout.setVisibility(8);
        ActivityMainBinding activityMainBinding6 = activity.binding;
        if (activityMainBinding6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // ibAdd2 gets the same fadeout and is then set GONE, like the chat.
        activityMainBinding6.ibAdd2.setAnimation(animation);
        ActivityMainBinding activityMainBinding7 = activity.binding;
        if (activityMainBinding7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Button button = activityMainBinding7.ibAdd2;
        Intrinsics.checkNotNullExpressionValue(button, "binding.ibAdd2");
        button.setVisibility(8);
        // The ad request is built only after the tutorial views are hidden, so a null binding
        // earlier in the branch means no ad is loaded.
        AdRequest adRequest = MainActivity.newAdRequest();
        ActivityMainBinding activityMainBinding8 = activity.binding;
        if (activityMainBinding8 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding8.adView.loadAd(adRequest);
        return;
      }
      // Kind 1 leaves tutorialRunning and every control as they are and only loads a banner ad
      // into adView.
      case 1: {
        MainActivity activity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AdRequest adRequest = MainActivity.newAdRequest();
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding.adView.loadAd(adRequest);
        return;
      }
      // Works like case 0, but hides vTutorialDelete instead of ibAdd2.
      case 2: {
        MainActivity activity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Here the fadeout is loaded first, and tutorialRunning is cleared only after both views
        // are hidden.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding.spinnerSettings.setEnabled(true);
        ActivityMainBinding activityMainBinding2 = activity.binding;
        if (activityMainBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding2.ibAdd.setEnabled(true);
        ActivityMainBinding activityMainBinding3 = activity.binding;
        if (activityMainBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding3.TutorialChat.setAnimation(animation);
        ActivityMainBinding activityMainBinding4 = activity.binding;
        if (activityMainBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding4.TutorialChat.clearAnimation();
        ActivityMainBinding activityMainBinding5 = activity.binding;
        if (activityMainBinding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        LinearLayout linearLayout = activityMainBinding5.TutorialChat;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.TutorialChat");
        linearLayout.setVisibility(8);
        ActivityMainBinding activityMainBinding6 = activity.binding;
        if (activityMainBinding6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // vTutorialDelete shares the fadeout with TutorialChat and is then set GONE, while ibAdd2
        // is left untouched.
        activityMainBinding6.vTutorialDelete.setAnimation(animation);
        ActivityMainBinding activityMainBinding7 = activity.binding;
        if (activityMainBinding7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        View view = activityMainBinding7.vTutorialDelete;
        Intrinsics.checkNotNullExpressionValue(view, "binding.vTutorialDelete");
        view.setVisibility(8);
        // Set late: if binding is null at any earlier step, tutorialRunning keeps its old value,
        // unlike kind 0, which clears it first.
        activity.tutorialRunning = "0";
        AdRequest adRequest = MainActivity.newAdRequest();
        ActivityMainBinding activityMainBinding8 = activity.binding;
        if (activityMainBinding8 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        activityMainBinding8.adView.loadAd(adRequest);
        return;
      }
      // Reached by kind 3 from the add_excercise constructor and by any other kind above 2.
      default: {
        // target must be an add_excercise here; the cast throws for any other type.
        add_excercise activity = (add_excercise) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Cleared first, so SportsCheckListener stops adding its fade-in even if a missing binding
        // cuts this branch short.
        activity.tutorialRunning = "0";
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
        AddExerciseBinding addExerciseBinding = activity.binding;
        if (addExerciseBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        addExerciseBinding.TutorialChat.setAnimation(animation);
        AddExerciseBinding addExerciseBinding2 = activity.binding;
        if (addExerciseBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        addExerciseBinding2.TutorialChat.clearAnimation();
        AddExerciseBinding addExerciseBinding3 = activity.binding;
        if (addExerciseBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The chat is set GONE before the branch splits, so both cbSports paths hide it.
        View tutorialChat = addExerciseBinding3.TutorialChat;
        Intrinsics.checkNotNullExpressionValue(tutorialChat, "binding.TutorialChat");
        tutorialChat.setVisibility(8);
        AddExerciseBinding addExerciseBinding4 = activity.binding;
        if (addExerciseBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The cleanup depends on cbSports. When it is unchecked, all three category layouts are
        // hidden and btnAdd is enabled. When it is checked, sportsLayout stays as it is and the
        // three category boxes are unlocked instead.
        if (!addExerciseBinding4.cbSports.isChecked()) {
          AddExerciseBinding addExerciseBinding5 = activity.binding;
          if (addExerciseBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          View rbLayout = addExerciseBinding5.LlClickcableRb;
          Intrinsics.checkNotNullExpressionValue(rbLayout, "binding.LlClickcableRb");
          // All three LlClickcableRb layouts are set GONE on both paths.
          rbLayout.setVisibility(8);
          AddExerciseBinding addExerciseBinding6 = activity.binding;
          if (addExerciseBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          View rbLayout2 = addExerciseBinding6.LlClickcableRb2;
          Intrinsics.checkNotNullExpressionValue(rbLayout2, "binding.LlClickcableRb2");
          rbLayout2.setVisibility(8);
          AddExerciseBinding addExerciseBinding7 = activity.binding;
          if (addExerciseBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          View rbLayout3 = addExerciseBinding7.LlClickcableRb3;
          Intrinsics.checkNotNullExpressionValue(rbLayout3, "binding.LlClickcableRb3");
          rbLayout3.setVisibility(8);
          AddExerciseBinding addExerciseBinding8 = activity.binding;
          if (addExerciseBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // clearAnimation removes any fade-in that SportsCheckListener attached while
          // tutorialRunning was "1".
          addExerciseBinding8.sportsLayout.clearAnimation();
          AddExerciseBinding addExerciseBinding9 = activity.binding;
          if (addExerciseBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // With sports unchecked, all three category layouts become INVISIBLE, so no list area
          // stays shown.
          addExerciseBinding9.exercisesLayout.setVisibility(4);
          AddExerciseBinding addExerciseBinding10 = activity.binding;
          if (addExerciseBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          addExerciseBinding10.sportsLayout.setVisibility(4);
          AddExerciseBinding addExerciseBinding11 = activity.binding;
          if (addExerciseBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          addExerciseBinding11.dailyLayout.setVisibility(4);
          AddExerciseBinding addExerciseBinding12 = activity.binding;
          if (addExerciseBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // btnAdd is enabled only on this path; the checked path leaves it as it is.
          addExerciseBinding12.btnAdd.setEnabled(true);
        } else {
          AddExerciseBinding addExerciseBinding13 = activity.binding;
          if (addExerciseBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // The same three layouts are hidden as on the unchecked path; only the steps after them
          // differ.
          View rbLayout = addExerciseBinding13.LlClickcableRb;
          Intrinsics.checkNotNullExpressionValue(rbLayout, "binding.LlClickcableRb");
          rbLayout.setVisibility(8);
          AddExerciseBinding addExerciseBinding14 = activity.binding;
          if (addExerciseBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          View rbLayout2 = addExerciseBinding14.LlClickcableRb2;
          Intrinsics.checkNotNullExpressionValue(rbLayout2, "binding.LlClickcableRb2");
          rbLayout2.setVisibility(8);
          AddExerciseBinding addExerciseBinding15 = activity.binding;
          if (addExerciseBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          View rbLayout3 = addExerciseBinding15.LlClickcableRb3;
          Intrinsics.checkNotNullExpressionValue(rbLayout3, "binding.LlClickcableRb3");
          rbLayout3.setVisibility(8);
          AddExerciseBinding addExerciseBinding16 = activity.binding;
          if (addExerciseBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // sportsLayout keeps its visibility here, because cbSports is the selected category.
          addExerciseBinding16.sportsLayout.clearAnimation();
          AddExerciseBinding addExerciseBinding17 = activity.binding;
          if (addExerciseBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // Only this path fades out ibTutorialBtn, using the animation loaded at the start of the
          // branch.
          addExerciseBinding17.ibTutorialBtn.setAnimation(animation);
          AddExerciseBinding addExerciseBinding18 = activity.binding;
          if (addExerciseBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // cbExercises, cbDaily and cbSports are enabled only on the checked path; the unchecked
          // path leaves their enabled state unchanged.
          addExerciseBinding18.cbExercises.setEnabled(true);
          AddExerciseBinding addExerciseBinding19 = activity.binding;
          if (addExerciseBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          addExerciseBinding19.cbDaily.setEnabled(true);
          AddExerciseBinding addExerciseBinding20 = activity.binding;
          if (addExerciseBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          addExerciseBinding20.cbSports.setEnabled(true);
        }
        // The add_excercise screen also builds its request through MainActivity.newAdRequest, then
        // loads it into its own adView.
        AdRequest adRequest = MainActivity.newAdRequest();
        AddExerciseBinding addExerciseBinding21 = activity.binding;
        if (addExerciseBinding21 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        addExerciseBinding21.adView.loadAd(adRequest);
        return;
      }
    }
  }

  /**
   * floor becomes kind and must be 0, 1 or 2. Any other value sends a MainActivity into the
   * default branch, whose cast to add_excercise throws ClassCastException.
   */
  public TutorialClickListener2(MainActivity act, int floor) {
    this.kind = floor;
    this.target = act;
  }

  /**
   * Fixes kind at 3, which lands in the default branch, the only one that casts target to
   * add_excercise.
   */
  public TutorialClickListener2(add_excercise act) {
    this.kind = 3;
    this.target = act;
  }
}
