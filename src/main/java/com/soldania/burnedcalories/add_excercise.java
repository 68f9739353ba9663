/*
 * Builds the add-exercise screen from AddExerciseBinding and keeps exerciseType as the state that
 * picks one of three parallel name arrays, MET arrays, image prefixes and RecyclerViews.
 * updateList fills the current type's list with ExerciseItem rows whose adapter reports clicks
 * back to onItemClick. onItemClick resolves the same position to a name, drawable and MET and
 * starts start_exercise. The tutorial flag read from the launching intent locks everything but
 * Sports, is passed on to the workout screen, and turns back presses into the skip dialog.
 */
package com.soldania.burnedcalories;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import app.exercise.ActionClickListener;
import app.exercise.EmptyExerciseCallback;
import app.exercise.EmptyExerciseDialogClickListener;
import app.exercise.ExerciseAdapter;
import app.exercise.ExerciseTypeCheckListener;
import app.exercise.SportsCheckListener;
import app.exercise.TutorialClickListener2;

import databinding.AddExerciseBinding;

import java.util.ArrayList;
import java.util.List;

import model.ExerciseItem;

/**
 * Add-exercise screen: three type boxes (daily, sports, exercises), each showing its list. Picking
 * an exercise opens the workout screen for it.
 */
public final class add_excercise extends AppCompatActivity implements ExerciseAdapter.OnMealClickListener {
    public static final int DEFAULT_POSITION = 0;
    // Indexed by exerciseType - 1: the names, the MET values and the image name prefix of each type.
    private static final int[] NAMES = {R.array.daily_activities_array, R.array.sports_array, R.array.exercises_array};
    private static final int[] METS = {R.array.daily_activities_met, R.array.sports_met, R.array.exercises_met};
    private static final String[] IMAGES = {"daily", "sports", "exercise"};

    public AddExerciseBinding binding;
    /** 1 daily, 2 sports, 3 exercises. */
    public int exerciseType = 1;
    public String tutorialRunning = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new AddExerciseBinding(getLayoutInflater().inflate(R.layout.add_exercise, null, false));
        setContentView(binding.rootView);
        MobileAds.initialize(this, EmptyExerciseCallback.INSTANCE);
        // String.valueOf turns a missing extra into "null", which is not "1", so a launch without
        // the extra runs outside the tutorial.
        tutorialRunning = String.valueOf(getIntent().getStringExtra("tutorial_isrunning"));

        binding.cbDaily.setOnCheckedChangeListener(new ExerciseTypeCheckListener(this, 0));
        binding.cbSports.setOnCheckedChangeListener(new SportsCheckListener(this));
        binding.cbExercises.setOnCheckedChangeListener(new ExerciseTypeCheckListener(this, 1));
        binding.ibDelete.setOnClickListener(new ActionClickListener(this));
        // Each list gets its own LinearLayoutManager up front, because updateList only sets an
        // adapter.
        for (RecyclerView list : lists()) {
            list.setLayoutManager(new LinearLayoutManager(this));
        }

        // The tutorial leads to Sports: the other boxes and add come back when it ends.
        if (tutorialRunning.equals("1")) {
            binding.cbDaily.setEnabled(false);
            binding.cbExercises.setEnabled(false);
            binding.btnAdd.setEnabled(false);
            binding.TutorialChat.setVisibility(View.VISIBLE);
            binding.LlClickcableRb.setVisibility(View.VISIBLE);
            binding.LlClickcableRb2.setVisibility(View.VISIBLE);
            binding.LlClickcableRb3.setVisibility(View.VISIBLE);
            binding.ibTutorialBtn.setVisibility(View.VISIBLE);
            binding.ibTutorialBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.glow_effect));
        } else {
            // Outside the tutorial the banner requests an ad at once; during it no request is made
            // here.
            binding.adView.loadAd(MainActivity.newAdRequest());
        }
    }

    private RecyclerView[] lists() {
        return new RecyclerView[]{binding.dailyLayout, binding.sportsLayout, binding.exercisesLayout};
    }

    /**
     * Drawable names are 1-based while positions are 0-based: sports (type 2) at position 1
     * resolves "sports2". getIdentifier gives 0 when no drawable has that name.
     */
    private int drawable(int position) {
        return getResources().getIdentifier(IMAGES[exerciseType - 1] + (position + 1), "drawable", getPackageName());
    }

    /** Hides the three lists before one is shown. */
    public final void resetViews() {
        for (RecyclerView list : lists()) {
            list.setVisibility(View.INVISIBLE);
        }
    }

    /** Lists the exercises of exerciseType in its list. */
    public final void updateList() {
        // Only the names array sets the row count; onItemClick reads the MET array by the same
        // index, so both arrays of a type must match in length and order.
        String[] names = getResources().getStringArray(NAMES[exerciseType - 1]);
        List<ExerciseItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new ExerciseItem(names[i], drawable(i)));
        }
        // Each call replaces the list's adapter with a new one, with this activity as the click
        // listener.
        lists()[exerciseType - 1].setAdapter(new ExerciseAdapter(this, items, this));
    }

    @Override
    public void onItemClick(int position, String name) {
        // The MET is parsed from the string entry at the clicked position, e.g. 7.5 for the second
        // sports row; a non-numeric entry makes parseDouble throw NumberFormatException.
        Intent intent = new Intent(this, start_exercise.class)
                .putExtra("exercise_name", name)
                .putExtra("exercise_image", drawable(position))
                .putExtra("exercise_met", Double.parseDouble(getResources().getStringArray(METS[exerciseType - 1])[position]))
                .putExtra("tutorial_isrunning", tutorialRunning);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (tutorialRunning.equals("1")) {
            MainActivity.showSkipDialog(this, new TutorialClickListener2(this), EmptyExerciseDialogClickListener.INSTANCE);
        } else {
            super.onBackPressed();
        }
    }
}
