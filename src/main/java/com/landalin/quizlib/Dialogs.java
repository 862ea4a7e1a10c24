/*
 * Coin dialogs: a tip costs coins, and when the balance is too short the player is offered a
 * rewarded ad that pays coins instead.
 */
package com.landalin.quizlib;

import android.app.AlertDialog;

import com.landalin.quizlib.data.Constants;

public class Dialogs {
    public static void addCoinsDialog(GameEngine gameEngine) {
        GameActivity activity = gameEngine.activity;
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.add_coins, Constants.REWARD_COINS))
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        activity.advert.showRewarded(() -> activity.addCoins(Constants.REWARD_COINS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void tipsDialog(GameEngine gameEngine) {
        GameActivity activity = gameEngine.activity;
        // With TIP_PRICE 20, a balance of 19 opens the add-coins offer while 20 buys the tip and
        // leaves 0.
        if (activity.getCoins() < Constants.TIP_PRICE) {
            addCoinsDialog(gameEngine);
        } else {
            // Coins are charged before the tip shows, and the tip is picked by level through
            // entry, like questions.
            activity.addCoins(-Constants.TIP_PRICE);
            new AlertDialog.Builder(activity).setMessage(gameEngine.entry(R.array.tips)).show();
        }
    }
}
