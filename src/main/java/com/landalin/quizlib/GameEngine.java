/*
 * Runs one quiz level at a time for GameActivity: it restores the level, coin total and blur
 * radius from the "game" preferences, shows the level's question and a blurred photo, and checks
 * typed answers. A correct answer clears the input and hands control to the activity's
 * startNextLevel. Questions, answers and tips are parallel string arrays indexed by level through
 * entry, and each answer also names the drawable that holds the photo. nextLevel bumps the level,
 * shows an interstitial, resets the blur bar to 100 and redraws through showLevel.
 */
package com.landalin.quizlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.landalin.quizlib.data.Constants;
import com.landalin.quizlib.utils.Utils;

public class GameEngine {
    public GameActivity activity;
    public SharedPreferences gamePrefs;
    public int level;
    public int blurRadius;
    /**
     * Holds the unblurred photo of the current level, while bmpPhoto holds the blurred copy shown
     * on screen.
     */
    public Bitmap[] bmp = new Bitmap[1];
    public Bitmap bmpPhoto;

    public GameEngine(GameActivity activity) {
        this.activity = activity;
        gamePrefs = activity.getSharedPreferences("game", Context.MODE_PRIVATE);
        level = gamePrefs.getInt("level", 1);
        activity.setCoins(gamePrefs.getInt("total_coins", 0));
        blurRadius = gamePrefs.getInt("blur_radius", Constants.MAX_BLUR_VALUE);
        activity.<TextView>findViewById(R.id.answerInput).setOnEditorActionListener((v, actionId, event) -> {
            // The check trims and ignores case, so " Sun " matches an answer of "sun"; returning
            // true consumes the action whether or not it matched.
            if (v.getText().toString().trim().equalsIgnoreCase(entry(R.array.answers))) {
                v.setText("");
                activity.startNextLevel();
            } else {
                v.setError(activity.getString(R.string.wrong_answer));
            }
            return true;
        });
        showLevel();
    }

    public String entry(int arrayId) {
        String[] entries = activity.getResources().getStringArray(arrayId);
        // Levels wrap: with 3 entries, level 1 picks index 0, level 3 index 2 and level 4 index 0
        // again; level must stay at least 1 or the index turns negative.
        return entries[(level - 1) % entries.length];
    }

    private void showLevel() {
        activity.setLevel(level);
        activity.questionView.setText(entry(R.array.questions));
        // Posted, so that onCreate sets the bar while there is no photo to charge for.
        activity.photo.post(() -> {
            bmp[0] = BitmapFactory.decodeResource(activity.getResources(), activity.getResources()
                    .getIdentifier(entry(R.array.answers), "drawable", activity.getPackageName()));
            bmpPhoto = Utils.blur(activity, bmp[0], blurRadius);
            activity.photo.setImageBitmap(bmpPhoto);
            activity.avi.hide();
        });
    }

    public void saveGame() {
        // Stores the next level, not the current one, so a restart resumes after the level just
        // solved; the level field itself is left unchanged.
        gamePrefs.edit().putInt("level", level + 1).apply();
    }

    public void nextLevel() {
        level++;
        // Does nothing unless initAdmobInterstital has created the interstitial.
        activity.advert.showInterstitial();
        activity.oldProgress = 100;
        activity.blurSeekBar.setProgress(100);
        showLevel();
    }
}
