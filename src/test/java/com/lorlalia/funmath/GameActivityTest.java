/*
 * Robolectric tests of a freshly started GameActivity: the header it shows and the problem's text
 * size. They also check that solving the first problem of each mode through Game.solve raises the
 * right-answer count and moves the counter from 1/5 to 2/5.
 */
package com.lorlalia.funmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startShowsTheFirstAdditionProblem() {
        Game game = Game.start(1, 1);

        assertEquals("LVL1", game.shown(R.id.textViewLevel));
        assertEquals("1/5", game.shown(R.id.textViewOperationNum));
        assertEquals("3", game.shown(R.id.textViewCan));
        assertTrue(game.sum() >= 2);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void problemTextIsEighteenSpOnADenseScreen() {
        Game game = Game.start(1, 1);

        // At xhdpi a dp is two pixels, so 18sp reads back as 36 px from getTextSize.
        assertEquals(36f, ((TextView) game.problem().findViewById(1)).getTextSize(), 0f);
    }

    /** Solves the first problem of the mode and checks that it counted and the next one followed. */
    private void solvesOneProblem(int mode, int level) {
        Game game = Game.start(mode, level);
        // The count is read first because it need not start at zero: a count saved by an earlier
        // pause is shown again at start.
        int right = Integer.parseInt(game.shown(R.id.textViewDogru));

        game.solve(mode);
        Game.idle(1000);

        assertEquals(String.valueOf(right + 1), game.shown(R.id.textViewDogru));
        assertEquals("2/5", game.shown(R.id.textViewOperationNum));
    }

    @Test
    public void additionCountsTheRightSum() {
        solvesOneProblem(1, 3);
    }

    @Test
    public void subtractionCountsTheRightDifference() {
        solvesOneProblem(2, 3);
    }

    @Test
    public void longMultiplicationCountsEachRowThenTheSum() {
        solvesOneProblem(3, 15);
    }

    @Test
    public void longDivisionCountsTheQuotientInEitherFormat() {
        // Each format is saved before its own start, because the second solvesOneProblem call
        // starts a new activity that reads it.
        Game.save("game_settings", "div_format", "1");
        solvesOneProblem(4, 14);
        Game.save("game_settings", "div_format", "2");
        solvesOneProblem(4, 14);
    }

    @Test
    public void mixedModeSolvesThePickedProblemAndGoesOn() throws ReflectiveOperationException {
        Game game = Game.start(5, 1);

        // Mixed mode keeps its operation in GameActivity's private mode field, read by reflection
        // so that solve takes the matching branch.
        game.solve(game.mode());
        Game.idle(1000);

        assertEquals("2/5", game.shown(R.id.textViewOperationNum));
        // The next problem's pick must again be one of the four operations that solve handles.
        assertTrue(game.mode() >= 1 && game.mode() <= 4);
    }
}
