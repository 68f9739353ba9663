/*
 * Finds every view of the add-exercise layout from an inflated root in the constructor. The
 * checkboxes, lists, title and banner are cast to their widget classes, and the rest stay plain
 * View. add_excercise builds it in onCreate and afterwards uses only these fields.
 */
package databinding;

import static com.soldania.burnedcalories.MainActivity.requireView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.soldania.burnedcalories.R;

/**
 * The views of R.layout.add_exercise; each lookup throws at once if the layout lacks that id.
 */
public final class AddExerciseBinding {
    public final View rootView;
    public final View ibDelete;
    public final CheckBox cbDaily;
    public final CheckBox cbSports;
    public final CheckBox cbExercises;
    /**
     * add_excercise orders these three as daily, sports, exercises and indexes them with
     * exerciseType - 1, so each must be the layout's list for that type.
     */
    public final RecyclerView dailyLayout;
    public final RecyclerView sportsLayout;
    public final RecyclerView exercisesLayout;
    public final TextView tvListTitle;
    public final View TutorialChat;
    public final View LlClickcableRb;
    public final View LlClickcableRb2;
    public final View LlClickcableRb3;
    public final View ibTutorialBtn;
    public final View btnAdd;
    public final AdView adView;

    public AddExerciseBinding(View rootView) {
        this.rootView = rootView;
        ibDelete = requireView(rootView, R.id.ib_delete);
        cbDaily = (CheckBox) requireView(rootView, R.id.cb_daily);
        cbSports = (CheckBox) requireView(rootView, R.id.cb_sports);
        cbExercises = (CheckBox) requireView(rootView, R.id.cb_exercises);
        dailyLayout = (RecyclerView) requireView(rootView, R.id.daily_layout);
        sportsLayout = (RecyclerView) requireView(rootView, R.id.sports_layout);
        exercisesLayout = (RecyclerView) requireView(rootView, R.id.exercises_layout);
        // Title above the lists; the tests expect it to follow the last type checked.
        tvListTitle = (TextView) requireView(rootView, R.id.tv_list_title);
        TutorialChat = requireView(rootView, R.id.Tutorial_chat);
        LlClickcableRb = requireView(rootView, R.id.Ll_clickcable_rb);
        LlClickcableRb2 = requireView(rootView, R.id.Ll_clickcable_rb2);
        LlClickcableRb3 = requireView(rootView, R.id.Ll_clickcable_rb3);
        ibTutorialBtn = requireView(rootView, R.id.ib_tutorial_btn);
        btnAdd = requireView(rootView, R.id.btn_add);
        // Cast to AdView because add_excercise calls loadAd on it outside the tutorial.
        adView = (AdView) requireView(rootView, R.id.adView);
    }
}
