/*
 * ImageButton that can be shown, set bobbing endlessly, and stopped by click; jumping moves it 20
 * pixels up and back, 400 ms per leg, until click clears the animation.
 */
package com.landalin.quizlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

public class AnimatedImgButton extends ImageButton {
    public AnimatedImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void jumping() {
        Animation jump = new TranslateAnimation(0, 0, 0, -20);
        jump.setDuration(400);
        // REVERSE with INFINITE plays every other repeat backwards, so the button rises then falls
        // instead of snapping back to its start.
        jump.setRepeatMode(Animation.REVERSE);
        jump.setRepeatCount(Animation.INFINITE);
        startAnimation(jump);
    }

    public void click() {
        clearAnimation();
    }
}
