/*
 * Runs the quiz game screen. It loads the layout, starts ads, applies asset fonts, wires the coin,
 * tips and menu controls, and creates the GameEngine whose preferences, bitmaps and blurRadius the
 * methods here read and write. The coin total lives in totalCoins and is shown in coinsVal. The
 * blur bar maps its 0–100 progress to the engine's blurRadius, charges coins for each step it is
 * lowered while a photo is loaded, and re-blurs the engine's source bitmap into the photo view.
 */
package com.landalin.quizlib;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalin.quizlib.data.Constants;
import com.landalin.quizlib.utils.Advert;
import com.landalin.quizlib.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

public class GameActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    TextView coinsVal;
    TextView levelVal;
    TextView questionView;
    ImageView photo;
    ImageView addCoinsButton;
    ImageButton menuButton;
    AnimatedImgButton tipsButton;
    AVLoadingIndicatorView avi;
    SeekBar blurSeekBar;

    private Typeface topMenuFont;
    private Typeface questionFont;
    private Typeface dialogMenuFont;

    private int totalCoins;
    /**
     * Last accepted bar position, starting at the maximum. onProgressChanged uses it both to
     * refuse upward moves and to price each downward move.
     */
    public int oldProgress = 100;

    public int getCoins() {
        return totalCoins;
    }

    /**
     * A negative val spends coins. The label is updated and the new total is written to
     * preferences under "total_coins" with apply. No lower bound is checked here, so
     * onProgressChanged checks the balance before calling.
     */
    public void addCoins(int val) {
        totalCoins += val;
        coinsVal.setText(Integer.toString(totalCoins));
        gameEngine.gamePrefs.edit().putInt("total_coins", totalCoins).apply();
    }

    View.OnClickListener addCoinsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Dialogs.addCoinsDialog(gameEngine);
        }
    };

    /**
     * Calls saveGame on the engine before asking it for the next level.
     */
    public void startNextLevel() {
        gameEngine.saveGame();
        gameEngine.nextLevel();
    }

    /**
     * Unlike addCoins, this only sets the field and the label and writes nothing to preferences.
     */
    public void setCoins(int _coins) {
        totalCoins = _coins;
        coinsVal.setText(Integer.toString(totalCoins));
    }

    /**
     * Rewarded ads are always initialised. Banner and interstitial ads are set up only when
     * isAdsRemoved is false.
     */
    private void initAds() {
        advert = new Advert(this);
        advert.initAdmob();
        if (!isAdsRemoved) {
            advert.initAdmobBanner();
            advert.initAdmobInterstital();
        }
        advert.initAdmobRewarded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.activity_game);
        initAds();

        topMenuFont = Typeface.createFromAsset(getAssets(), Constants.TOP_MENU_FONT);
        questionFont = Typeface.createFromAsset(getAssets(), Constants.QUESTION_FONT);

        addCoinsButton = findViewById(R.id.coinsIcon);
        addCoinsButton.setOnClickListener(addCoinsListener);
        tipsButton = findViewById(R.id.tipsButton);
        tipsButton.setOnClickListener(this);
        tipsButton.show();
        tipsButton.jumping();
        menuButton = findViewById(R.id.menuButton);
        menuButton.setOnClickListener(this);

        final TextView levelLabel = findViewById(R.id.levelLabel);
        levelLabel.setTypeface(topMenuFont);

        final TextView coinsLabel = findViewById(R.id.coinsLabel);
        coinsLabel.setTypeface(topMenuFont);
        coinsLabel.setOnClickListener(addCoinsListener);

        levelVal = findViewById(R.id.levelVal);
        levelVal.setTypeface(topMenuFont);

        questionView = findViewById(R.id.questionView);
        questionView.setTypeface(questionFont);

        coinsVal = findViewById(R.id.coinsVal);
        coinsVal.setTypeface(topMenuFont);
        coinsVal.setOnClickListener(addCoinsListener);

        photo = findViewById(R.id.photoViiew);

        avi = findViewById(R.id.avi);
        avi.show();

        // The engine is created before the seek bar is configured, because the listener and the
        // initial progress below both read its fields.
        gameEngine = new GameEngine(this);

        blurSeekBar = findViewById(R.id.blurSeekBar);
        blurSeekBar.setOnSeekBarChangeListener(this);
        // Turns the stored radius into a percentage with integer division. For example, radius 15
        // with a maximum of 25 gives 15*100/25 = 60. The listener is already attached, so this
        // call can reach onProgressChanged.
        blurSeekBar.setProgress(gameEngine.blurRadius * 100 / Constants.MAX_BLUR_VALUE);
        blurSeekBar.setMax(100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the engine reference after the default back handling.
        gameEngine = null;
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("live_cycle", "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("live_cycle", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("live_cycle", "onResume");
    }

    public void setLevel(int level) {
        levelVal.setText(Integer.toString(level));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tipsButton) {
            tipsButton.click();
            Dialogs.tipsDialog(gameEngine);
        } else if (id == R.id.menuButton) {
            finish();
        } else {
            // Only the tips and menu buttons use this activity as their click listener, so any
            // other view id fails fast.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A value of 1 snaps to 0; setProgress calls this listener again with 0, which is charged below.
        if (progress == 1) {
            seekBar.setProgress(0);
            return;
        }

        // Blur can only be lowered; moving the bar back up is reverted
        if (seekBar.getProgress() > oldProgress) {
            Log.e("oldProgress", Integer.toString(oldProgress));
            seekBar.setProgress(oldProgress);
            return;
        }

        // Scales the percentage back to a radius, truncating. For example, progress 40 with a
        // maximum of 25 gives (int)(25*40*0.01) = 10.
        gameEngine.blurRadius = (int) (Constants.MAX_BLUR_VALUE * progress * .01);
        Log.e("progress", Integer.toString(progress));
        Log.e("blurRadius", Integer.toString(gameEngine.blurRadius));

        gameEngine.gamePrefs.edit().putInt("blur_radius", gameEngine.blurRadius).apply();

        // Coins are charged only while a photo bitmap is loaded. Otherwise the new radius is just
        // stored.
        if (gameEngine.bmpPhoto != null) {
            // Upward moves were reverted above, so delta is zero or negative. For example, 100 to
            // 70 gives -30, which costs 30 coins.
            int delta = progress - oldProgress;

            if (totalCoins >= -delta) {
                addCoins(delta);
                // Each change re-blurs bmp[0] rather than the blurred photo, so the result depends
                // only on the current radius.
                gameEngine.bmpPhoto = Utils.blur(this, gameEngine.bmp[0], gameEngine.blurRadius);
                photo.setImageBitmap(gameEngine.bmpPhoto);
            } else {
                // Without enough coins the bar returns to its previous position and the photo keeps
                // its blur.
                seekBar.setProgress(oldProgress);
                return;
            }
        }
        // Records the accepted position so the next call can compare against it and price the next
        // move.
        oldProgress = seekBar.getProgress();
    }

    /**
     * Nothing is done when a drag starts; all handling happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
