/*
 * Handles a star change in the rating dialog. It saves the value under "rating", which
 * MainActivity's stage 4 reads to decide whether to ask again, and closes the dialog. For exactly
 * five stars it opens the app's store page.
 */
package com.soldania.burnedcalories;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.MaterialDialog;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SharedPreferences.Editor editor;
    public final MaterialDialog dialog;
    public final MainActivity activity;

    public RatingChangeListener(SharedPreferences.Editor editor, MaterialDialog dialog, MainActivity activity) {
        this.editor = editor;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Any value is stored, including 0; a stored 0 makes stage 4 show the dialog again.
        editor.putFloat("rating", rating);
        editor.apply();

        dialog.dismiss();

        // A five-star rating opens the store page
        if (rating == 5f) {
            // setPackage limits the intent to the Play Store app; if that app is absent,
            // startActivity throws ActivityNotFoundException and the web store page opens in its
            // place.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.soldania.burnedcalories"));
                intent.setPackage("com.android.vending");
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soldania.burnedcalories")));
            }
        }
        dialog.dismiss();
    }
}
