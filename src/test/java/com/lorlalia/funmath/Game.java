package com.lorlalia.funmath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** GameActivity as the host starts it, with a player's hands: the keypad, and eyes on the screen. */
class Game {
    final ActivityController<GameActivity> controller;
    final GameActivity activity;

    private Game(ActivityController<GameActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * _type is mode and level written together, so mode 1, level 2 gives "12", the key under which
     * scores and unlocks are saved.
     */
    static Game start(int mode, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("_mode", mode)
                .putExtra("_level", level)
                .putExtra("_type", String.valueOf(mode) + level);
        return new Game(Robolectric.buildActivity(GameActivity.class, intent).setup());
    }

    static void save(String file, String key, String value) {
        // commit() writes synchronously, so an activity started afterwards already reads the
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    static String saved(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .getString(key, null);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running every task due within it, so timers
        // move without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Presses the keypad's digits in the order given. */
    void press(String digits) {
        for (char digit : digits.toCharArray()) {
            // Keypad keys are found by a tag equal to their digit; if no key has that tag, the
            // click throws.
            activity.getWindow().getDecorView().findViewWithTag(String.valueOf(digit)).performClick();
        }
    }

    /** Presses the hint button, the keypad's "?". */
    void hint() {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "?", View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view showing "?"; with none, get(0) throws.
        found.get(0).performClick();
    }

    /** A digit that is nowhere in the answer, so that it is never taken as the answer's first digit. */
    static String wrongDigit(int answer) {
        // Counts up from '0' to the first digit absent from the answer: for 109 it returns "2".
        for (char digit = '0'; ; digit++) {
            if (String.valueOf(answer).indexOf(digit) < 0)
                return String.valueOf(digit);
        }
    }

    /** The problem laid out in content_game. */
    RelativeLayout problem() {
        // The problem is the first child of content_game.
        return (RelativeLayout) ((RelativeLayout) activity.findViewById(R.id.content_game)).getChildAt(0);
    }

    private int number(int id) {
        return Integer.parseInt(((TextView) problem().findViewById(id)).getText().toString());
    }

    /** The number that a grid's children from..to-1 show: the code adds its digits from the right. */
    private static int number(GridLayout grid, int from, int to) {
        StringBuilder digits = new StringBuilder();
        for (int i = from; i < to; i++) {
            // Inserting at the front reverses the order: children "3", "2", "1" give 123.
            digits.insert(0, ((TextView) grid.getChildAt(i)).getText());
        }
        return Integer.parseInt(digits.toString());
    }

    int sum() {
        return number(1) + number(2);
    }

    int difference() {
        return number(1) - number(2);
    }

    /** The two factors of a long multiplication: grid 101 holds both, grid 103 has a row a digit of the second. */
    int[] factors() {
        GridLayout grid = problem().findViewById(101);
        // Grid 101's children less one row per digit of the second factor give the first factor's
        // length: with 5 children and 2 rows, 123 × 45 splits after 3.
        int firstLength = grid.getChildCount() - ((GridLayout) problem().findViewById(103)).getRowCount();
        return new int[]{number(grid, 0, firstLength), number(grid, firstLength, grid.getChildCount())};
    }

    /** The dividend is grid 101's first row, the divisor TextView 2. */
    int quotient() {
        GridLayout grid = problem().findViewById(101);
        // Integer division, so any remainder is dropped.
        return number(grid, 0, grid.getChildCount()) / number(2);
    }

    static String fromRight(int number) {
        // Answers are typed from the rightmost digit, as in column arithmetic: 47 is typed as
        // "74".
        return new StringBuilder(String.valueOf(number)).reverse().toString();
    }

    /** Enters each partial product row, then the sum row where there are several, all from the right. */
    void multiply(int first, int second) {
        String digits = String.valueOf(second);
        // Rows are entered from the second factor's last digit to its first.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            // A zero digit gives a row of zeros as long as the first factor, so 305 × 0 is typed
            // as "000", not "0".
            press(digit == 0 ? String.valueOf(first).replaceAll(".", "0") : fromRight(digit * first));
        }
        // A one-digit second factor has only one row, which is already the product, so there is no
        // sum row.
        if (digits.length() > 1) {
            press(fromRight(first * second));
        }
    }

    /** Solves the problem on the screen as the player of the given mode would. */
    void solve(int mode) {
        switch (mode) {
            case 1:
                press(fromRight(sum()));
                break;
            case 2:
                press(fromRight(difference()));
                break;
            case 3:
                int[] factors = factors();
                multiply(factors[0], factors[1]);
                break;
            default:
                // Division types the quotient from its first digit, not from the right.
                press(String.valueOf(quotient()));
                break;
        }
    }

    /** The operation that mixed mode picked for the problem on the screen. */
    int mode() throws ReflectiveOperationException {
        // Reads a private field by name; if the field is renamed, this throws
        // NoSuchFieldException.
        Field mode = GameActivity.class.getDeclaredField("mode");
        mode.setAccessible(true);
        return mode.getInt(activity);
    }
}
