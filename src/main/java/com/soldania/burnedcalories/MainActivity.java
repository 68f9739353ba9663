/*
 * Shows the stored exercise entries with calorie and fat totals, and runs a staged daily flow of
 * tutorial offer, link dialog, rating prompts and banner ads. onCreate builds the binding, starts
 * the ads SDK and the consent lookup, and fills the list from ProgressDbHelper. It then reads the
 * "prefs" counters to pick the day's stage. The consent callback either shows the privacy form or
 * calls configureAds, which sets the static adExtras that newAdRequest puts into every banner
 * request. A non-personalized choice that arrives after the banner has already asked for an ad
 * makes configureAds reload the banner through the adRequest field.
 */
package com.soldania.burnedcalories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import databinding.ActivityMainBinding;

import app.exercise.ActionClickListener;
import app.exercise.ActionClickListener2;
import app.exercise.ConsentFormCallback;
import app.exercise.ConsentUpdateListener;
import app.exercise.EmptyAdCallback;
import app.exercise.EmptyDialogClickListener;
import app.exercise.ExerciseAdapter;
import app.exercise.LinkDialogFragment;
import app.exercise.ProgressDbHelper;
import app.exercise.ProgressRecord;
import app.exercise.TutorialClickListener;
import app.exercise.TutorialClickListener2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import model.ExerciseItem;

public final class MainActivity extends AppCompatActivity implements ExerciseAdapter.OnMealClickListener {
    public static final int DEFAULT_POSITION = 0;
    /** The AdMob extras of the consent choice, which every ad request carries: "npa" for non-personalized ads. */
    public static Bundle adExtras = new Bundle();
    /**
     * Holds every view that onCreate looks up, so listeners, dialogs and configureAds can use it
     * only after onCreate has set it.
     */
    public ActivityMainBinding binding;
    public ConsentForm consentForm;
    public List<ExerciseItem> items = new ArrayList<>();
    public ArrayList<ProgressRecord> meals = new ArrayList<>();
    /**
     * Set to "1" when the launching intent asks for the tutorial; onCreate and onBackPressed both
     * test for that value.
     */
    public String tutorialRunning = "0";
    /**
     * Day of the month, read once when the activity is created; a new day is detected only by a
     * different number, so the 5th of one month and the 5th of the next count as the same day.
     */
    public final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * Sums over all loaded records, shown as text such as "350KCAL" and "12G".
     */
    public int totalKcal;
    public int totalGrasa;
    /**
     * Stage from "numerodias", 1 on first launch; each new day moves it up by one until it reaches
     * 5, where it stays.
     */
    public int daycount;
    /**
     * Day on which the stage last advanced, from "day_dif"; it defaults to 0, which is never a day
     * of the month, so the first launch always counts as a new day.
     */
    public int storedday;
    /** The banner's ad request of this launch; null while none was made. */
    public AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root is the ConstraintLayout that setContentView
        // receives below.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Each lookup throws at once if the layout lacks the id, so a layout mismatch fails here
        // and not on a later access.
        LinearLayout tutorialChat = (LinearLayout) requireView(root, R.id.Tutorial_chat);
        AdView adView = (AdView) requireView(root, R.id.adView);
        Button bDeleteall = (Button) requireView(root, R.id.b_deleteall);
        Button ibAdd = (Button) requireView(root, R.id.ib_add);
        Button ibAdd2 = (Button) requireView(root, R.id.ib_add2);
        LinearLayout llBg = (LinearLayout) requireView(root, R.id.ll_bg);
        RecyclerView rv = (RecyclerView) requireView(root, R.id.rv);
        Spinner spinnerSettings = (Spinner) requireView(root, R.id.spinner_settings);
        TextView tvChatbox = (TextView) requireView(root, R.id.tv_chatbox);
        TextView tvG = (TextView) requireView(root, R.id.tv_g);
        TextView tvKcal = (TextView) requireView(root, R.id.tv_kcal);
        TextView tvNorv = (TextView) requireView(root, R.id.tv_norv);
        TextView tvTitulo = (TextView) requireView(root, R.id.tv_titulo);
        TextView tvTotal = (TextView) requireView(root, R.id.tv_total);
        View vTutorialDelete = requireView(root, R.id.v_tutorial_delete);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new ActivityMainBinding(rootLayout, tutorialChat, adView, bDeleteall, ibAdd, ibAdd2, llBg, rv,
                spinnerSettings, tvChatbox, tvG, tvKcal, tvNorv, tvTitulo, tvTotal, vTutorialDelete);
        setContentView(rootLayout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The ads SDK is started before the consent lookup, because the consent callback may
        // reload the banner.
        MobileAds.initialize(this, EmptyAdCallback.INSTANCE);
        requestConsentInfo();

        // One animation instance is shared by all of these views, so they fade in together.
        Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.fadein);
        binding.spinnerSettings.setAnimation(slide_up);
        binding.adView.setAnimation(slide_up);
        binding.tvTitulo.setAnimation(slide_up);
        binding.llBg.setAnimation(slide_up);
        binding.ibAdd.setAnimation(slide_up);
        binding.tvNorv.setAnimation(slide_up);
        binding.rv.setAnimation(slide_up);
        binding.bDeleteall.setAnimation(slide_up);
        binding.tvTotal.setAnimation(slide_up);
        binding.tvKcal.setAnimation(slide_up);

        Intent intent = getIntent();
        // String.valueOf turns a missing extra into "null", so tutorialRunning is never null and
        // the equals checks cannot throw.
        tutorialRunning = String.valueOf(intent.getStringExtra("tutorial_isrunning"));
        // In tutorial mode the settings spinner and the first add button are disabled, and the
        // chat bubble and the glowing delete hint are shown.
        if (tutorialRunning.equals("1")) {
            binding.spinnerSettings.setEnabled(false);
            binding.ibAdd.setEnabled(false);
            Animation glow = AnimationUtils.loadAnimation(this, R.anim.glow_effect);
            binding.TutorialChat.setVisibility(View.VISIBLE);
            String tutorial_text = getResources().getString(R.string.tutorial_eliminate).toUpperCase(Locale.getDefault());
            showTutorialText(tutorial_text);
            binding.vTutorialDelete.setVisibility(View.VISIBLE);
            binding.vTutorialDelete.setAnimation(glow);
        }

        this.totalKcal = 0;
        this.totalGrasa = 0;
        // Loads all stored records; their list order becomes the display order.
        ProgressDbHelper dbHandler = new ProgressDbHelper(this, null);
        meals = dbHandler.loadProgress(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        items.clear();
        // For example, a record with time "08:30", name "Run", 300 calories and 10 fat becomes
        // "08:30\nRun\n300 KCAL - 10G". Its image string must parse as an int resource id, or
        // parseInt throws and onCreate fails.
        if (meals.size() > 0) {
            binding.tvNorv.setText("");
            int count = meals.size();
            for (int i = 1; i <= count; i++) {
                ProgressRecord meal = meals.get(i - 1);
                items.add(new ExerciseItem(meal.time + "\n" + meal.exerciseName + "\n" + meal.calories + " KCAL" + " - " + meal.fat + "G",
                        Integer.parseInt(meal.image)));
                this.totalKcal += meal.calories;
                this.totalGrasa += meal.fat;
            }
            // The adapter is set only when records exist; with none, the list keeps no adapter and
            // the empty-state text is shown.
            binding.rv.setAdapter(new ExerciseAdapter(this, items, this));
            binding.tvKcal.setText(totalKcal + "KCAL");
            binding.tvG.setText(totalGrasa + "G");
        } else {
            binding.tvNorv.setText(getString(R.string.no_aded));
            binding.tvKcal.setText("");
            binding.tvG.setText("");
        }

        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        daycount = prefs.getInt("numerodias", 1);
        storedday = prefs.getInt("day_dif", 0);
        // A rating of 0 means none is stored yet; RatingChangeListener writes this key when the
        // stars change.
        float rating = prefs.getFloat("rating", 0f);

        // Each new day advances the stage: tutorial offer, link dialog, rating requests, then ads only
        if (storedday != today) {
            switch (daycount) {
                // Stage 1 offers the tutorial and loads no ad. show does not block, so the stage
                // advances and the day is stored even if the dialog is never answered.
                case 1: {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(getString(R.string.alert_title).toUpperCase(Locale.getDefault()));
                    String tutorial_text = getString(R.string.tutorial_start).toUpperCase(Locale.getDefault());
                    alertDialog.setMessage(tutorial_text);
                    alertDialog.setCancelable(false);
                    String yes_text1 = getString(R.string.yes).toUpperCase(Locale.getDefault());
                    alertDialog.setPositiveButton(yes_text1, new TutorialClickListener(this, 0));
                    String no_text1 = getString(R.string.no).toUpperCase(Locale.getDefault());
                    alertDialog.setNegativeButton(no_text1, new TutorialClickListener2(this, 1));

                    alertDialog.show();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("numerodias", 2);
                    editor.putInt("day_dif", today);
                    editor.apply();
                    break;
                }
                // Stage 2 shows the link dialog and starts loading the banner.
                case 2: {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("numerodias", 3);
                    editor.putInt("day_dif", today);
                    editor.apply();

                    LinkDialogFragment dialogFragment = new LinkDialogFragment();
                    // Shows the dialog fragment under the "MyCustomFragment" tag
                    dialogFragment.show(getSupportFragmentManager(), "MyCustomFragment");

                    adRequest = newAdRequest();
                    binding.adView.loadAd(adRequest);
                    break;
                }
                // Stage 3 always asks for a rating.
                case 3: {
                    showRatingDialog();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("numerodias", 4);
                    editor.putInt("day_dif", today);
                    editor.apply();
                    adRequest = newAdRequest();
                    binding.adView.loadAd(adRequest);
                    break;
                }
                // Stage 4 asks again only if no rating was saved the day before.
                case 4: {
                    if (rating == 0f) {
                        showRatingDialog();
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("numerodias", 5);
                    editor.putInt("day_dif", today);
                    editor.apply();

                    adRequest = newAdRequest();
                    binding.adView.loadAd(adRequest);
                    break;
                }
                // Stage 5 writes nothing back, so daycount stays 5 and day_dif keeps the day stage
                // 4 stored; each later launch loads the banner either here or in the same-day
                // branch below.
                case 5: {
                    adRequest = newAdRequest();
                    binding.adView.loadAd(adRequest);
                    break;
                }
                default:
                    break;
            }
        } else {
            // On a relaunch within the same day, the banner loads from stage 2 on. Because stage 1
            // has already saved 2, even a second launch on the first day gets an ad.
            if (storedday == today && daycount > 1) {
                adRequest = newAdRequest();
                binding.adView.loadAd(adRequest);
            }
        }

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this,
                R.array.spinner_eu,
                R.layout.spinner_transparent_item
        );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinnerSettings.setAdapter(adapter);
        binding.spinnerSettings.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                // Position 0 is the resting entry and does nothing; 1 repeats the consent lookup
                // through ConsentUpdateListener, 2 opens the privacy policy, and 3 opens the
                // terms.
                if (pos == 1) {
                    ConsentInformation consentInformation = ConsentInformation.d(MainActivity.this);
                    String[] publisherIds = new String[]{"pub-0000000000000000"};
                    consentInformation.i(publisherIds, new ConsentUpdateListener(MainActivity.this));
                }
                if (pos == 2) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://app.example/privacy-policy"));
                    startActivity(intent);
                }
                if (pos == 3) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://app.example/terms"));
                    startActivity(intent);
                }

                // Resetting to 0 lets the same entry be picked again later; the extra
                // onItemSelected call with position 0 matches none of the branches above.
                binding.spinnerSettings.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Both add buttons share the same kind of listener; the delete button uses a different
        // one.
        binding.ibAdd.setOnClickListener(new ActionClickListener(this));
        binding.ibAdd2.setOnClickListener(new ActionClickListener(this));
        binding.bDeleteall.setOnClickListener(new ActionClickListener2(this));
    }

    // Looks up a required child of the inflated layout
    public static View requireView(View root, int id) {
        // If the id is missing, the message carries the full resource name to identify the view.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Tapping a list entry has no effect on this screen.
     */
    @Override
    public void onItemClick(int pos, String value) {
    }

    @Override
    public void onBackPressed() {
        if (tutorialRunning.equals("1")) {
            showSkipDialog(this, new TutorialClickListener2(this, 0), EmptyDialogClickListener.INSTANCE);
        }
    }

    // Asks whether to leave the tutorial; each screen passes what yes and no do there.
    public static void showSkipDialog(Activity activity, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        // The dialog stays cancelable, so tapping outside it dismisses it without running either
        // listener.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(activity.getString(R.string.tutorial_skip).toUpperCase(Locale.getDefault()));
        String tutorial_text = activity.getString(R.string.tutorial_exit).toUpperCase(Locale.getDefault());
        alertDialog.setMessage(tutorial_text);
        String yes_text1 = activity.getString(R.string.yes).toUpperCase(Locale.getDefault());
        alertDialog.setPositiveButton(yes_text1, yes);
        String no_text1 = activity.getString(R.string.no).toUpperCase(Locale.getDefault());
        alertDialog.setNegativeButton(no_text1, no);

        alertDialog.show();
    }

    /**
     * Puts the text in the chat bubble, bounces the bubble and plays the notification sound.
     */
    public final void showTutorialText(String P) {
        Animation tutorial_bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        binding.tvChatbox.setText(P);
        binding.TutorialChat.startAnimation(tutorial_bounce);
        try {
            // MediaPlayer.create returns null when it cannot build a player, so start then throws
            // a NullPointerException; that is a RuntimeException and is caught, leaving the text
            // and animation in place.
            MediaPlayer player = MediaPlayer.create(this, R.raw.tutorial_noti);
            // The player releases itself once the sound ends, so no reference is kept.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (RuntimeException e) {
            // playing the notification sound is optional
        }

    }

    /**
     * Asks for the stored consent status; the answer arrives later in the listener, usually after
     * onCreate has issued any banner request.
     */
    public final void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.d(this);
        String[] publisherIds = new String[]{"pub-0000000000000000"};
        consentInformation.i(
                publisherIds,
                new ConsentInfoUpdateListener() {
                    // On error nothing changes, so ads keep the current extras, which are empty
                    // unless a choice was set earlier in the process.
                    @Override
                    public void a(String errorDescription) {
                    }

                    @Override
                    public void b(ConsentStatus status) {
                        // Acts only when f() on the consent information returns true; otherwise
                        // any status is ignored and adExtras stays as it is.
                        if (ConsentInformation.d(MainActivity.this).f()) {
                            if (status == null) {
                                return;
                            }
                            // UNKNOWN shows the form; the two known choices go straight to
                            // configureAds with the matching flag.
                            switch (status) {
                                case UNKNOWN:
                                    showPrivacyForm(MainActivity.this);
                                    break;
                                case PERSONALIZED:
                                    configureAds(MainActivity.this, true);
                                    break;
                                case NON_PERSONALIZED:
                                    configureAds(MainActivity.this, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Builds the consent form against the policy URL, keeps it in consentForm so the activity
     * holds a reference to it, and then calls g() on it. The URL is a constant, so the catch path
     * leaves privacyUrl null only if that string is malformed.
     */
    public static final void showPrivacyForm(MainActivity activity) {
        URL privacyUrl;
        try {
            privacyUrl = new URL("https://app.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            privacyUrl = null;
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl);
        builder.h(new ConsentFormCallback(activity));
        builder.j();
        builder.i();
        builder.g();
        ConsentForm form = new ConsentForm(builder, null);
        activity.consentForm = form;
        form.g();
    }

    /** A new ad request that carries the extras of the consent choice. */
    public static AdRequest newAdRequest() {
        // The Bundle is passed in by reference. configureAds replaces adExtras instead of changing
        // it, so a request built earlier keeps the extras it had, which is why the banner must be
        // reloaded there.
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build();
    }

    // Keeps the extras of the consent choice for the ad requests; a banner that asked for an ad
    // before a non-personalized choice was known asks again with them
    public static final void configureAds(MainActivity activity, boolean isAdPersonalized) {
        HashSet<String> testDevices = new HashSet<>();
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // Starting from an empty bundle means a personalized choice drops any earlier "npa" extra.
        adExtras = new Bundle();
        if (!isAdPersonalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adExtras = extras;
            Bundle networkExtras = new Bundle();
            networkExtras.putBundle(AdMobAdapter.class.getName(), extras);
            if (extras.getBoolean("_emulatorLiveAds")) {
                testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            Collections.unmodifiableSet(testDevices);
            // The banner is reloaded only if onCreate had already asked for an ad; when adRequest
            // is still null, the next request built in onCreate picks up the new extras. A
            // personalized choice never triggers a reload here.
            if (activity.adRequest != null) {
                activity.adRequest = newAdRequest();
                activity.binding.adView.loadAd(activity.adRequest);
            }
        }
    }

    /**
     * Opens the rating dialog. The editor goes to RatingChangeListener, which saves the stars and
     * closes the dialog.
     */
    public final void showRatingDialog() {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        MaterialDialog mDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        // The custom view must be attached before findViewById, or ratingBar2 cannot be found in
        // the dialog.
        DialogCustomViewExtKt.customView(mDialog, R.layout.fragment_custom_layout, null, false, false, false, false);

        RatingBar mRatingBar = (RatingBar) mDialog.findViewById(R.id.ratingBar2);
        mRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(editor, mDialog, this));

        mDialog.show();
    }

}
