/*
 * Activity base whose public fields carry the game engine, ad helper and ads-removed flag.
 */
package com.landalin.quizlib;

import android.app.Activity;

import com.landalin.quizlib.utils.Advert;

public class BaseActivity extends Activity {
    public GameEngine gameEngine;
    public Advert advert;
    public boolean isAdsRemoved;
}
