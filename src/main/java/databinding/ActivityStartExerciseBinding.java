/*
 * Looks up every view of the workout layout from one inflated root in the constructor, so a
 * binding either has all its fields filled or fails during construction. start_exercise builds it
 * in onCreate before setContentView and reaches every control through these fields. Views that
 * only need View methods stay typed View; the others are cast to their widget class.
 */
package databinding;

import static com.soldania.burnedcalories.MainActivity.requireView;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldania.burnedcalories.R;

/**
 * The views of R.layout.activity_start_exercise; each lookup throws at once if the layout lacks
 * that id.
 */
public final class ActivityStartExerciseBinding {
    /**
     * The inflated root itself, which start_exercise passes to setContentView.
     */
    public final View root;
    public final LinearLayout TutorialChat;
    public final TextView tvChatbox;
    public final TextView tvExercise;
    public final View LlSystemTutorial;
    public final Button btnKilos;
    public final Button btnPounds;
    public final TextView unitLabel;
    public final LinearLayout llAddpeso;
    public final EditText edPeso;
    public final View blinkEdpeso;
    public final View llIntesity;
    public final View llChronometer;
    public final TextView timerText;
    public final TextView tvKcal;
    public final TextView tvFat;
    public final View llMain;
    public final View llSecondary;
    public final CompoundButton modeSwitch;
    public final Button startButton;
    public final View vPop;
    public final View ibAdd2;
    public final View llBEndexercise;
    public final Button finishButton;
    public final View ibAdd4;
    public final Button stopButton;
    public final View llEspaciadora1;
    public final View llEspaciadora2;
    public final View llEspaciadora3;
    public final View llEspaciadora4;
    public final View llEspaciadora5;
    public final View llEspaciadora6;
    public final View llEspaciadora7;
    public final View llEspaciadora8;
    public final View llEspaciadora12;
    public final View llEspaciadora13;
    public final View llEspaciadora14;
    public final View btnLeft;
    public final View btnRight;
    public final View btnMinus;
    public final View btnPlus;
    public final View btnAdd;
    public final View btnDone;
    public final View vSb2;

    /**
     * The root must already be inflated from R.layout.activity_start_exercise; nothing is inflated
     * here.
     */
    public ActivityStartExerciseBinding(View root) {
        this.root = root;
        // Lookups run in field order, so the first missing id in this sequence stops construction.
        // Each cast throws ClassCastException when the layout's view is not of that class.
        TutorialChat = (LinearLayout) requireView(root, R.id.Tutorial_chat);
        tvChatbox = (TextView) requireView(root, R.id.tv_chatbox);
        tvExercise = (TextView) requireView(root, R.id.tv_exercise);
        LlSystemTutorial = requireView(root, R.id.Ll_system_tutorial);
        btnKilos = (Button) requireView(root, R.id.btn_kilos);
        btnPounds = (Button) requireView(root, R.id.btn_pounds);
        unitLabel = (TextView) requireView(root, R.id.unit_label);
        llAddpeso = (LinearLayout) requireView(root, R.id.ll_addpeso);
        // The weight field whose text updateValues parses.
        edPeso = (EditText) requireView(root, R.id.ed_peso);
        blinkEdpeso = requireView(root, R.id.blink_edpeso);
        llIntesity = requireView(root, R.id.ll_intesity);
        llChronometer = requireView(root, R.id.ll_chronometer);
        // Receives the time string from each timer broadcast.
        timerText = (TextView) requireView(root, R.id.timer_text);
        tvKcal = (TextView) requireView(root, R.id.tv_kcal);
        tvFat = (TextView) requireView(root, R.id.tv_fat);
        llMain = requireView(root, R.id.ll_main);
        llSecondary = requireView(root, R.id.ll_secondary);
        // Typed CompoundButton, so the layout may use any checkable widget; start_exercise reads
        // isChecked and calls performClick on it.
        modeSwitch = (CompoundButton) requireView(root, R.id.mode_switch);
        startButton = (Button) requireView(root, R.id.start_button);
        vPop = requireView(root, R.id.v_pop);
        ibAdd2 = requireView(root, R.id.ib_add2);
        llBEndexercise = requireView(root, R.id.ll_b_endexercise);
        finishButton = (Button) requireView(root, R.id.finish_button);
        ibAdd4 = requireView(root, R.id.ib_add4);
        stopButton = (Button) requireView(root, R.id.stop_button);
        // Kept as plain View, but each id must still exist in the layout; one missing spacer fails
        // the whole binding.
        llEspaciadora1 = requireView(root, R.id.ll_espaciadora1);
        llEspaciadora2 = requireView(root, R.id.ll_espaciadora2);
        llEspaciadora3 = requireView(root, R.id.ll_espaciadora3);
        llEspaciadora4 = requireView(root, R.id.ll_espaciadora4);
        llEspaciadora5 = requireView(root, R.id.ll_espaciadora5);
        llEspaciadora6 = requireView(root, R.id.ll_espaciadora6);
        llEspaciadora7 = requireView(root, R.id.ll_espaciadora7);
        llEspaciadora8 = requireView(root, R.id.ll_espaciadora8);
        llEspaciadora12 = requireView(root, R.id.ll_espaciadora12);
        llEspaciadora13 = requireView(root, R.id.ll_espaciadora13);
        llEspaciadora14 = requireView(root, R.id.ll_espaciadora14);
        btnLeft = requireView(root, R.id.btn_left);
        btnRight = requireView(root, R.id.btn_right);
        btnMinus = requireView(root, R.id.btn_minus);
        btnPlus = requireView(root, R.id.btn_plus);
        btnAdd = requireView(root, R.id.btn_add);
        btnDone = requireView(root, R.id.btn_done);
        vSb2 = requireView(root, R.id.v_sb2);
    }
}
