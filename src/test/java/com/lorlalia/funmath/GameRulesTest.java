/*
 * Robolectric tests of the rules during one problem: points and hearts per digit, the time bonus
 * and timeout, and holding the timer while the activity is stopped. They also cover the hint's
 * free uses and gold cost, and the pause popup's retry, text-size and back items. Each test starts
 * a level through Game and reads the screen, dialogs and preferences. lostMessage tells a time
 * loss from a health loss by the lost dialog's text.
 */
package com.lorlalia.funmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    static String lostMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return Game.shown(dialog, R.id.textYouLost);
    }

    @Test
    public void wrongDigitCostsAHeartAndThreeHundredPointsAndTheThirdLoses() {
        Game game = Game.start(1, 4);
        int sum = game.sum();
        // The units digit pressed with no idle earns 2000.
        game.press(String.valueOf(sum % 10));
        assertEquals("2000", game.shown(R.id.textViewSkorum));

        game.press(Game.wrongDigit(sum));
        assertEquals("2", game.shown(R.id.textViewCan));
        // A wrong digit takes one from textViewCan and 300 points: 2000 becomes 1700.
        assertEquals("1700", game.shown(R.id.textViewSkorum));

        game.press(Game.wrongDigit(sum) + Game.wrongDigit(sum));
        assertEquals("0", game.shown(R.id.textViewCan));
        // The idle lets the lost dialog come up before it is read.
        Game.idle(1000);
        assertEquals(game.activity.getString(R.string.health_finished), lostMessage());
    }

    @Test
    public void quickDigitsEarnTheBonusShownAndTheTimeCanRunOut() {
        Game game = Game.start(1, 4);
        int sum = game.sum();

        Game.idle(500);
        game.press(String.valueOf(sum % 10));
        // Half a second in, the same digit earns 1500 instead of the 2000 it earns with no wait.
        assertEquals("1sn +1500", game.shown(R.id.textViewSkorumPlusMark));
        assertEquals("1500", game.shown(R.id.textViewSkorum));

        Game.idle(5000);
        // The timer is read before the press because the second digit adds the seconds left: with
        // 22 left, the score becomes 1522.
        int timeLeft = Integer.parseInt(game.shown(R.id.textViewTimer));
        game.press(String.valueOf(sum / 10));
        assertEquals(String.valueOf(1500 + timeLeft), game.shown(R.id.textViewSkorum));

        Game.idle(28000);
        assertEquals(game.activity.getString(R.string.time_finished), lostMessage());
    }

    @Test
    public void leavingTheScreenHoldsTheTimerUntilItComesBack() {
        Game game = Game.start(1, 1);
        Game.idle(2000);
        int stoppedAt = Integer.parseInt(game.shown(R.id.textViewTimer));

        game.controller.pause().stop();
        Game.idle(30000);
        assertEquals(String.valueOf(stoppedAt), game.shown(R.id.textViewTimer));
        // No dialog has been shown at all, so the timer did not run out while the activity was
        // stopped.
        assertEquals(null, ShadowDialog.getLatestDialog());

        game.controller.start().resume();
        Game.idle(1000);
        int now = Integer.parseInt(game.shown(R.id.textViewTimer));
        assertTrue(now + " after " + stoppedAt, now < stoppedAt && now >= stoppedAt - 11);
    }

    @Test
    public void hintEntersTheNextDigitAndPastLevelThreeTheSixthCostsAGoldOrOffersAVideo() {
        Game.save("typegolds", "golds", "1");
        Game game = Game.start(1, 4);
        int sum = game.sum();

        game.hint();
        // The first hint fills TextView 4 with the sum's units digit.
        assertEquals(String.valueOf(sum % 10), ((TextView) game.problem().findViewById(4)).getText().toString());
        for (int hint = 2; hint <= 5; hint++) {
            Game.idle(1000);
            game.hint();
        }
        // At level 4, five hints leave the one saved gold untouched; the sixth costs it.
        assertEquals("1", Game.saved("typegolds", "golds"));

        Game.idle(1000);
        game.hint();
        assertEquals("0", Game.saved("typegolds", "golds"));

        Game.idle(1000);
        String entered = ((TextView) game.problem().findViewById(4)).getText().toString();
        game.hint();
        Game.idle(100);
        // With no gold left, the seventh hint enters nothing and offers the video through the
        // snackbar instead.
        assertEquals(entered, ((TextView) game.problem().findViewById(4)).getText().toString());
        assertTrue(game.activity.findViewById(android.support.design.R.id.snackbar_action).isShown());
    }

    private static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not tapped; its listener is called with the chosen item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void popupMenuRetriesSetsTheTextSizeAndGoesBack() {
        Game game = Game.start(1, 1);
        game.solve(1);
        Game.idle(1000);
        assertEquals("2/5", game.shown(R.id.textViewOperationNum));

        game.click(R.id.buttonPause);
        pick(R.id.action_retry);
        assertEquals("1/5", game.shown(R.id.textViewOperationNum));

        game.solve(1);
        Game.idle(1000);
        game.click(R.id.buttonPause);
        pick(R.id.action_textSize);
        // Index 4, the fifth text-size choice, saves "21", and the level restarts at 1/5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("21", Game.saved("game_settings", "textsize"));
        assertEquals("1/5", game.shown(R.id.textViewOperationNum));

        game.click(R.id.buttonPause);
        pick(R.id.action_previus);
        assertTrue(game.activity.isFinishing());
    }
}
