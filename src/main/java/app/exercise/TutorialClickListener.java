/*
 * Reacts to a tutorial dialog button by acting on the screen given at construction, and picks the
 * work by the stored mode. The MainActivity constructor takes the mode, while the start_exercise
 * constructor fixes it at 2, so the cast in onClick matches only when MainActivity is paired with
 * 0 or 1. Mode 1 works with ProgressDbHelper: it empties the progress table, reloads it, and
 * rebuilds the activity's list, adapter and totals. It then ends the tutorial with a
 * TutorialClickListener2 dialog when the tutorialRunning flag set by mode 0 is "1". The other
 * branch hides whichever start_exercise tutorial step is showing and enables its controls again.
 */
package app.exercise;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.soldania.burnedcalories.MainActivity;
import com.soldania.burnedcalories.R;
import com.soldania.burnedcalories.start_exercise;

import java.util.Locale;
import java.util.Objects;

import databinding.ActivityMainBinding;
import databinding.ActivityStartExerciseBinding;
import model.ExerciseItem;

/**
 * Dialog button handler for the tutorial; mode 0 starts the tutorial in MainActivity,
 * mode 1 clears the saved progress, any other mode closes a tutorial step in start_exercise.
 */
public final class TutorialClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode){
            case 0:{
                MainActivity activity = (MainActivity) this.target;
                Animation LoadAnimation = AnimationUtils.loadAnimation(activity, R.anim.glow_effect);
                // Marks the tutorial as running; mode 1 reads this flag to decide whether to show
                // the closing dialog.
                activity.tutorialRunning = "1";

                ActivityMainBinding binding = activity.binding;
                // Settings and ibAdd are disabled while ibAdd2 is shown below with the glow
                // animation.
                binding.spinnerSettings.setEnabled(false);
                binding.ibAdd.setEnabled(false);

                LinearLayout tutorialChat = (LinearLayout) binding.TutorialChat;
                tutorialChat.setVisibility(View.VISIBLE);

                String s = activity.getResources().getString(R.string.tutorial_addexercise);
                Locale locale = Locale.getDefault();
                // The tutorial text is upper-cased with the device's default locale before it is
                // shown.
                String s2 = s.toUpperCase(locale);
                activity.showTutorialText(s2);

                binding = activity.binding;
                Button ibAdd = (Button) binding.ibAdd2;
                ibAdd.setVisibility(View.VISIBLE);

                ((Button) binding.ibAdd2).setAnimation(LoadAnimation);
            }break;

            case 1:{
                MainActivity activity = (MainActivity) this.target;
                // The rows are loaded first only to test whether any exist; when the table is
                // already empty, the delete and vacuum are skipped.
                ProgressDbHelper db = new ProgressDbHelper(activity, null);
                activity.meals = db.loadProgress(activity);
                if (activity.meals.size() > 0) {
                    String query = "Delete From " + "progresos";
                    SQLiteDatabase db_md = db.getWritableDatabase();
                    // VACUUM runs after the delete to rebuild the file without the removed rows; a
                    // failure in either statement is logged and the connection is still closed.
                    try {
                        db_md.execSQL(query);
                        query = "vacuum";
                        db_md.execSQL(query);
                    }catch (Exception ignored) {
                        Log.e("ContentValues", "Error Deleting");
                    }
                    db_md.close();
                }

                // The totals are zeroed before the reload, so the sum below starts from zero
                // instead of adding to the earlier values.
                activity.totalKcal = 0;
                activity.totalGrasa = 0;

                activity.meals.clear();

                // A fresh helper reads the table again; after a successful delete this returns an
                // empty list and the else branch runs, but rows that failed to delete are listed
                // again.
                db = new ProgressDbHelper(activity, null);
                activity.meals = db.loadProgress(activity);

                activity.items.clear();

                int MealSize = activity.meals.size();
                if (MealSize > 0) {
                    ActivityMainBinding binding = activity.binding;
                    binding.tvNorv.setText("");

                    // Walks progress from 1 to MealSize and reads index progress - 1; with 3 rows
                    // it reads indices 0, 1 and 2 and stops when progress reaches 3.
                    int progress = 1;
                    if (progress <= MealSize) {
                        while (true) {
                            // Each row becomes a three-line label: for example, time 10:00, name
                            // Run, 120 kcal and 5 fat give "10:00\nRun\n120 KCAL - 5G". The stored
                            // image text must hold a decimal integer, because parseInt throws
                            // NumberFormatException otherwise.
                            activity.items.add(new ExerciseItem((activity.meals.get(progress - 1).time + "\n" + activity.meals.get(progress - 1).exerciseName + "\n" + activity.meals.get(progress - 1).calories + " KCAL - " + activity.meals.get(progress - 1).fat + "G"), Integer.parseInt(activity.meals.get(progress - 1).image)));
                            activity.totalKcal += activity.meals.get(progress - 1).calories;
                            activity.totalGrasa += activity.meals.get(progress - 1).fat;

                            if (progress == MealSize) {
                                break;
                            }
                            progress++;
                        }
                    }

                    binding = activity.binding;
                    binding.rv.setAdapter(new ExerciseAdapter(activity, activity.items, activity));

                    binding.tvKcal.setText((activity.totalKcal + "KCAL"));
                    binding.tvG.setText((activity.totalGrasa + "G"));
                } else {
                    ActivityMainBinding binding = activity.binding;
                    binding.rv.setAdapter(new ExerciseAdapter(activity, activity.items, activity));

                    binding.tvNorv.setText((activity.getString(R.string.no_aded)));

                    binding.tvKcal.setText("");

                    binding.tvG.setText("");
                }

                // When mode 0 has set the flag to "1", a closing dialog is shown with upper-cased
                // texts, and its button goes to TutorialClickListener2 with mode 2.
                if (Objects.equals(activity.tutorialRunning, "1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    String text = activity.getString(R.string.alert_title);
                    Locale locale = Locale.getDefault();
                    String upperText = text.toUpperCase(locale);
                    builder.setTitle(upperText);
                    text = activity.getString(R.string.tutorial_thatsit);
                    locale = Locale.getDefault();
                    upperText = text.toUpperCase(locale);
                    builder.setMessage(upperText);
                    text = activity.getString(R.string.tutorial_end);
                    locale = Locale.getDefault();
                    upperText = text.toUpperCase(locale);
                    TutorialClickListener2 endListener = new TutorialClickListener2(activity, 2);
                    builder.setPositiveButton(upperText, endListener);
                    builder.show();
                }
            }break;

            default:{
                start_exercise activity = (start_exercise) this.target;
                // Clears the running flag first; each block below then tells which step is on
                // screen from which buttons are enabled or which layouts are visible.
                activity.tutorialIsRunning = "0";

                Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
                ActivityStartExerciseBinding binding = activity.binding;

                binding.TutorialChat.setAnimation(fadeOut);
                binding.TutorialChat.clearAnimation();

                View tutorialChat = binding.TutorialChat;
                // 8 is View.GONE, so the chat gives up its space in the layout instead of leaving
                // an empty area.
                tutorialChat.setVisibility(8);

                // This block enables btnRight, btnMinus, btnPlus and btnAdd, so the checks that
                // follow on those buttons also pass in the same click. Later steps are then hidden
                // too, and refreshTutorial can run several times.
                if (binding.btnLeft.isEnabled()) {
                    binding.btnRight.setEnabled(true);
                    binding.btnMinus.setEnabled(true);
                    binding.btnPlus.setEnabled(true);
                    binding.btnAdd.setEnabled(true);
                    binding.vSb2.setAnimation(fadeOut);
                    binding.vSb2.clearAnimation();

                    View vSb2 = binding.vSb2;
                    vSb2.setVisibility(8);
                    activity.refreshTutorial();
                }

                binding = activity.binding;
                // Both btnMinus and btnPlus must be enabled before the system tutorial panel is
                // hidden and btnLeft is enabled.
                if (binding.btnMinus.isEnabled()) {
                    if (binding.btnPlus.isEnabled()) {
                        binding.LlSystemTutorial.clearAnimation();

                        View systemTutorial = binding.LlSystemTutorial;
                        systemTutorial.setVisibility(8);

                        binding.btnLeft.setEnabled(true);
                        activity.refreshTutorial();
                    }
                }

                binding = activity.binding;
                if (binding.btnAdd.isEnabled()) {
                    Animation blinkFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
                    binding.blinkEdpeso.setAnimation(blinkFadeOut);

                    View blinkEdpeso = binding.blinkEdpeso;
                    blinkEdpeso.setVisibility(8);

                    binding.btnLeft.setEnabled(true);
                    binding.btnMinus.setEnabled(true);
                    binding.btnPlus.setEnabled(true);
                    activity.refreshTutorial();
                }

                binding = activity.binding;
                if (binding.btnRight.isEnabled()) {
                    Animation addFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
                    binding.ibAdd2.setAnimation(addFadeOut);

                    View ibAdd2 = binding.ibAdd2;
                    ibAdd2.setVisibility(8);

                    binding.btnLeft.setEnabled(true);
                    binding.btnMinus.setEnabled(true);
                    binding.btnPlus.setEnabled(true);
                    binding.btnAdd.setEnabled(true);
                    activity.refreshTutorial();
                }

                binding = activity.binding;
                View chronometer = binding.llChronometer;
                // 0 is View.VISIBLE; while the chronometer is shown, this hides the vPop hint and
                // enables every control, including btnDone.
                if (chronometer.getVisibility() == 0) {
                    Animation popFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
                    binding.vPop.setAnimation(popFadeOut);

                    View vPop = binding.vPop;
                    vPop.setVisibility(8);

                    binding.btnDone.setEnabled(true);
                    binding.btnAdd.setEnabled(true);
                    binding.btnLeft.setEnabled(true);
                    binding.btnMinus.setEnabled(true);
                    binding.btnPlus.setEnabled(true);
                    binding.btnAdd.setEnabled(true);
                    binding.btnRight.setEnabled(true);
                    activity.refreshTutorial();
                }

                binding = activity.binding;
                View endExercise = binding.llBEndexercise;
                // Needs both the end-exercise panel to be visible and btnDone to be enabled, which
                // the chronometer block above can bring about in the same click.
                if (endExercise.getVisibility() == 0) {
                    if (binding.btnDone.isEnabled()) {
                        Animation endFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout);

                        binding.btnDone.setEnabled(true);
                        binding.btnAdd.setEnabled(true);
                        binding.btnLeft.setEnabled(true);
                        binding.btnLeft.setEnabled(true);
                        binding.btnMinus.setEnabled(true);
                        binding.btnPlus.setEnabled(true);
                        binding.btnAdd.setEnabled(true);
                        binding.btnRight.setEnabled(true);

                        binding.ibAdd4.setAnimation(endFadeOut);

                        View ibAdd4 = binding.ibAdd4;
                        ibAdd4.setVisibility(8);
                        activity.refreshTutorial();
                    }
                }
            }break;
        }
    }

    /**
     * Selects the onClick branch: 0 and 1 need a MainActivity target and any other value needs a
     * start_exercise target, or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public TutorialClickListener(MainActivity mainActivity, int i)
    {
        mode = i;
        this.target = mainActivity;
    }

    /**
     * Fixes mode 2, so every click from start_exercise takes the default branch.
     */
    public TutorialClickListener(start_exercise startActivity)
    {
        mode = 2;
        this.target = startActivity;
    }
}
