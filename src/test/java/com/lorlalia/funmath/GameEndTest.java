/*
 * Robolectric tests of how a level ends: winning with or without hints, losing by three wrong
 * digits, and the lost dialog's retry and menu buttons. They also cover switching the division
 * layout from the popup menu and what pausing writes to preferences. Wins come from solving mode-1
 * problems through Game with a second's idle after each; losses come from pressing a digit absent
 * from the answer. Results are read from the latest dialog and from SharedPreferences files.
 */
package com.lorlalia.funmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest {

    /** Solves the level's last problems and returns the win dialog. */
    private static Dialog winLevel(Game game, int problems) {
        // Each problem is solved and then idled for a second so the next one is shown; after the
        // last, the win dialog must already be showing.
        for (int problem = 1; problem <= problems; problem++) {
            game.solve(1);
            Game.idle(1000);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void winWithoutHintsUnlocksTheNextLevelAndAddsFiveGold() {
        Game game = Game.start(1, 1);
        Dialog dialog = winLevel(game, 5);

        assertEquals("5", Game.shown(dialog, R.id.textDialogDogruSayisi));
        assertEquals("5", Game.shown(dialog, R.id.textDialogWinGold));
        // The unlocked key "12" is the _type that Game.start builds for mode 1, level 2, one past
        // the level played.
        assertEquals("1", Game.saved("typeislocked", "12"));
        assertEquals("5", Game.saved("typegolds", "golds"));

        dialog.findViewById(R.id.buttonDialogNextLevel).performClick();
        assertEquals("LVL2", game.shown(R.id.textViewLevel));
        assertEquals("1/5", game.shown(R.id.textViewOperationNum));
    }

    @Test
    public void winWithAHintAddsTwoGoldAndUnlocksNothing() {
        Game game = Game.start(1, 1);
        // One hint per digit of the first sum fills in that answer; a sum of 14, for example,
        // takes two hints. After the idle, four problems remain for winLevel.
        for (int digit = String.valueOf(game.sum()).length(); digit > 0; digit--) {
            game.hint();
        }
        Game.idle(1000);
        Dialog dialog = winLevel(game, 4);

        assertEquals("2", Game.shown(dialog, R.id.textDialogWinGold));
        assertEquals("2", Game.saved("typegolds", "golds"));
        // A level won with a hint writes no unlock, so the key stays absent and reads as null.
        assertEquals(null, Game.saved("typeislocked", "12"));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.buttonDialogNextLevel).getVisibility());
    }

    /** Three wrong digits: the lost dialog. */
    private static Dialog loseLevel(Game game) {
        // The digit appears nowhere in the sum, so it is wrong whichever digit the problem waits
        // for. Three such presses use up all three of textViewCan.
        String wrong = Game.wrongDigit(game.sum());
        game.press(wrong + wrong + wrong);
        Game.idle(1000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lostDialogShowsTheFiguresAndRetries() {
        Game game = Game.start(1, 4);
        Dialog dialog = loseLevel(game);

        assertEquals(game.activity.getString(R.string.health_finished), Game.shown(dialog, R.id.textYouLost));
        assertEquals("3", Game.shown(dialog, R.id.textDialogWrongAnswerNumK));
        // Three wrong digits at 300 points each give -900.
        assertEquals("-900", Game.shown(dialog, R.id.textDialogWrongAnswerMarkK));
        assertEquals("0", Game.shown(dialog, R.id.textDialogScoreK));

        dialog.findViewById(R.id.buttonDialogRetryK).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1/5", game.shown(R.id.textViewOperationNum));
        assertEquals("3", game.shown(R.id.textViewCan));
    }

    @Test
    public void lostDialogMenuFinishesCanceled() {
        Game game = Game.start(1, 4);
        loseLevel(game).findViewById(R.id.buttonDialogMenuK).performClick();

        assertTrue(game.activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(game.activity).getResultCode());
    }

    @Test
    public void divisionFormatOneIsSavedAndLaidOut() {
        Game.save("game_settings", "div_format", "2");
        Game game = Game.start(4, 1);

        game.click(R.id.buttonPause);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.action_divisionKind).isVisible());
        // The popup is not tapped: its click listener is called directly with the item, and then
        // the format dialog's first image is clicked.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_divisionKind));
        ShadowDialog.getLatestDialog().findViewById(R.id.imageViewDivFormatOne).performClick();

        assertEquals("1", Game.saved("game_settings", "div_format"));
        RelativeLayout.LayoutParams divisor = (RelativeLayout.LayoutParams) game.problem().findViewById(2).getLayoutParams();
        // Format one puts the divisor, TextView 2, at the top of the problem layout. Solving
        // afterwards checks that quotient still reads that layout.
        assertEquals(RelativeLayout.TRUE, divisor.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        game.solve(4);
        Game.idle(1000);
        assertEquals("2/5", game.shown(R.id.textViewOperationNum));
    }

    @Test
    public void pausingSavesTheBestScoreAndTheRightAnswers() {
        Game game = Game.start(1, 1);
        game.solve(1);
        String score = game.shown(R.id.textViewSkorum);
        // Pausing through the controller writes the score. Because it is the only score, the same
        // value is expected under "11" (the _type of mode 1, level 1), "1total" and "scoretotal".
        game.controller.pause();

        assertEquals(score, Game.saved("typescores", "11"));
        assertEquals(score, Game.saved("typescores", "1total"));
        assertEquals(score, Game.saved("typescores", "scoretotal"));
        assertEquals("1", Game.saved("dogru", "dogru"));
        // A new start of the same level shows the saved right-answer count.
        assertEquals("1", Game.start(1, 1).shown(R.id.textViewDogru));
    }
}
