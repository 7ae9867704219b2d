/*
 * Robolectric tests of the gold economy around videos and pausing. Each test starts GameActivity
 * through Game and clicks the pause button, the snackbar's action or the lost dialog's earn-gold
 * view. It then reads the gold count back from the "typegolds" preferences file.
 */
package com.lorlalia.funmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void pauseWithoutGoldOffersAVideoThatEarnsTenGold() {
        Game game = Game.start(1, 1);

        game.click(R.id.buttonPauseGame);
        // The 100 ms idle lets the main looper run before the snackbar's action is looked up and
        // clicked.
        Game.idle(100);
        game.activity.findViewById(android.support.design.R.id.snackbar_action).performClick();

        // No gold was saved beforehand, so "10" is the whole reward.
        assertEquals("10", Game.saved("typegolds", "golds"));
        assertEquals(game.activity.getString(R.string.video_win_golds), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseWithGoldStopsTheTimerUntilResumed() {
        Game.save("typegolds", "golds", "5");
        Game game = Game.start(1, 1);
        Game.idle(2000);

        game.click(R.id.buttonPauseGame);
        assertEquals(">", game.shown(R.id.buttonPauseGame));
        // Pausing with gold costs two: 5 becomes 3.
        assertEquals("3", Game.saved("typegolds", "golds"));
        int stoppedAt = Integer.parseInt(game.shown(R.id.textViewTimer));
        Game.idle(5000);
        assertEquals(String.valueOf(stoppedAt), game.shown(R.id.textViewTimer));

        game.click(R.id.buttonPauseGame);
        Game.idle(1000);
        assertEquals("||", game.shown(R.id.buttonPauseGame));
        int now = Integer.parseInt(game.shown(R.id.textViewTimer));
        // After resuming, one idle second must lower the timer, by at most 11: from 20, any value
        // from 9 to 19 passes.
        assertTrue(now + " after " + stoppedAt, now < stoppedAt && now >= stoppedAt - 11);
    }

    @Test
    public void earnGoldInTheLostDialogRunsTheVideo() {
        Game game = Game.start(1, 1);
        // Twenty-seven idle seconds let the timer of mode 1, level 1 run out, which brings up the
        // lost dialog clicked below.
        Game.idle(27000);

        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDialogEarnGoldsK).performClick();

        assertEquals("10", Game.saved("typegolds", "golds"));
    }
}
