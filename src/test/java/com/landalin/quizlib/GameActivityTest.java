/*
 * Robolectric tests drive GameActivity through its real layout and resources, checking the blurred
 * start photo, answers, tips, rewarded coins and the menu button. start builds a fresh activity
 * each time, and several tests call it again to show that coins, level or bar state are read back
 * from saved preferences.
 */
package com.landalin.quizlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    GameActivity activity;

    void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    @Test
    public void startShowsBlurredPhotoThatCoinsSharpen() {
        start();
        var bar = activity.blurSeekBar;
        var photo = activity.gameEngine.bmpPhoto;
        assertTrue(activity.findViewById(R.id.adView).isShown());
        // Equal pixels here would mean no blur was applied to the loaded photo.
        assertFalse(photo.sameAs(activity.gameEngine.bmp[0]));
        activity.addCoins(30);
        bar.setProgress(80);
        bar.setProgress(90);
        bar.setProgress(60);
        // Of the three moves made after adding 30 coins, the bar is expected to end at 80.
        assertEquals(80, bar.getProgress());
        assertFalse(photo.sameAs(activity.gameEngine.bmpPhoto));
        activity.addCoins(70);
        bar.setProgress(1);
        start();
        activity.blurSeekBar.setProgress(50);
        // The restarted activity must show 0 coins and a bar at 0 even after the move to 50.
        assertEquals("0 0", activity.coinsVal.getText() + " " + activity.blurSeekBar.getProgress());
    }

    @Test
    public void answer() {
        start();
        TextView answer = activity.findViewById(R.id.answerInput);
        answer.onEditorAction(answer.getImeOptions());
        assertEquals("Wrong answer", "" + answer.getError());
        // The answer check trims spaces, so this counts as correct.
        answer.setText(" Sun ");
        answer.onEditorAction(answer.getImeOptions());
        assertEquals("Which shape has four sides?", "" + activity.questionView.getText());
        start();
        // The level saved on a correct answer survives a restart.
        assertEquals("2", "" + activity.levelVal.getText());
    }

    @Test
    public void tipsAndVideoWithAdsRemoved() {
        var controller = Robolectric.buildActivity(GameActivity.class);
        // Set before setup so the flag is already in place while the activity is created and
        // decides on the banner.
        controller.get().isAdsRemoved = true;
        activity = controller.setup().get();
        assertFalse(activity.findViewById(R.id.adView).isShown());
        activity.addCoins(30);
        // 30 coins cover one 20-coin tip, leaving 10.
        activity.tipsButton.performClick();
        assertEquals("It is hot.", "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // 10 is below the price, so this opens the add-coins dialog; OK plays the rewarded ad, and
        // its 50 coins make 60.
        activity.tipsButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted work before the next start reads the saved total.
        ShadowLooper.idleMainLooper();
        start();
        assertEquals(60, activity.getCoins());
    }

    @Test
    public void menuButtonClosesScreen() {
        // Even paused and stopped, the screen must still close when the menu button is clicked.
        activity = Robolectric.buildActivity(GameActivity.class).setup().pause().stop().get();
        assertFalse(activity.isFinishing());
        activity.menuButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
