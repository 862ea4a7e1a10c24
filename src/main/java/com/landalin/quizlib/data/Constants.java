/*
 * Shared fonts and game numbers: the top blur radius, coins paid per rewarded ad, and the cost of
 * one tip.
 */
package com.landalin.quizlib.data;

public class Constants {
    public static final String TOP_MENU_FONT = "top_menu.ttf";
    public static final String QUESTION_FONT = "question.ttf";
    public static final int MAX_BLUR_VALUE = 25;
    public static final int REWARD_COINS = 50;
    public static final int TIP_PRICE = 20;
}
