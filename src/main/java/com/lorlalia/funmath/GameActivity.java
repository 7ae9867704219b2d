/*
 * Runs one arithmetic drill screen where the player types the answer to an addition, subtraction,
 * multiplication or long-division problem one digit at a time on a keypad. basla resets the
 * session and builds the first problem for the chosen mode. Each builder draws random operands
 * from a level-dependent range, lays out views in contentLayout and stores the expected digits.
 * numericClick and numericClickTip send each digit to the handler for the current operation. The
 * handler checks the digit, updates score, lives and the per-digit countdown, and after a solved
 * problem posts the next builder on handler, or the win dialog once maxIslemSayisi problems are
 * done. Gold, scores, unlocked levels and settings are kept as strings in SharedPreferences.
 */
package com.lorlalia.funmath;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Locale;
import java.util.Random;

/**
 * The activity is also the rewarded-video listener registered in onCreate. showRewardedVideo only
 * sets gosterReklam and requests a load. onRewardedVideoAdLoaded shows the video when that flag is
 * still set, and onRewarded adds ten gold to the stored balance. The interstitial is handled
 * separately through its own AdListener.
 */
public class GameActivity extends AppCompatActivity implements RewardedVideoAdListener {
    private ImageView buttonPause;
    RelativeLayout contentLayout;
    private InterstitialAd mInterstitialAd;
    public ImageView imageViewHeart;
    private TextView dogruTextView, yanlisTextView, canTextView;
    private TextView timerTextView, operationNumTextView, levelTextView, dogruHamleTextView, skorumPlusMarkTextView;
    private TextView skorumTextView;
    private TextView timeLeftTextView;
    /**
     * Score of the running session. ilkUcSn adds speed bonuses, and the digit handlers add
     * kalanZamanPuan when a digit comes after the bonus window. wrongAnswerRemScore takes 300 per
     * wrong digit without going below zero. The win dialog raises it by half, saveScores persists
     * it, and basla sets it back to zero.
     */
    private long skorum;
    /**
     * Difficulty taken from the "_level" extra, 1 when absent. Every problem builder derives its
     * operand ranges from it, and the next-level button in the win dialog raises it by one before
     * restarting.
     */
    private int level;
    private RelativeLayout relativeLayoutForContent;
    /**
     * Sum and count of the speed bonuses granted by ilkUcSn, shown in both end dialogs. won_gold
     * holds the gold balance last read or written by addGold, rem_Gold and get_Gold.
     */
    private long ilkUcSnGelenPuan, ilkUcSnGelenPuanSayisi, won_gold;
    /**
     * Milliseconds left as of the latest timer tick. The pause toggles and onResume pass it to
     * sureBaslat, so a resumed countdown continues from where it stopped instead of restarting at
     * millisFutureNum.
     */
    private long kalanMillisUntilFinished;
    private double kalanZaman;
    /**
     * Tenths of a second left, written on each tick as millisUntilFinished / 100; for example
     * 21345 ms gives 213. It is both the number on timerTextView and the score a correct digit
     * earns once the speed-bonus window has passed.
     */
    private long kalanZamanPuan;
    /**
     * Preference key for this level's best score in "typescores". It comes from the "_type" extra
     * with default "top1". When the player moves on, it is rebuilt as the mode digit followed by
     * the level, so mode 3 at level 4 gives "34".
     */
    private String type;
    /**
     * Long division: removeNumTotal is the number of quotient digits and removeNum the 1-based
     * step now expected. The problem is complete once removeNum exceeds removeNumTotal, and after
     * that numericDivide ignores further digits.
     */
    private int removeNumTotal;
    private int removeNum;
    /**
     * Only the newest timer is kept here. Callers cancel the running one, through sureBitir or
     * cancel, before sureBaslat replaces it; a timer left running would keep ticking and could
     * still reach onFinish and open the lost dialog.
     */
    private CountDownTimer countDownTimer;
    /**
     * Runs the delayed moves to the next problem and to the end dialogs on the main thread.
     * onDestroy removes all of its pending callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Digit text size in pixels, converted from the sp value stored under "textsize". Builders
     * also use it as the unit for container widths, for example textSize * 9 for addition and
     * multiplication.
     */
    private int textSize;

    /**
     * Per-session counters. dogru is the stored total of solved problems, yanlis counts problems
     * finished with a wrong result, dogruDegisim is the baseline used to count this session's
     * solved problems, and dogruHamle counts correct digits. can is the lives left on the current
     * problem, 3 at each new problem, and maxIslemSayisi is the number of problems that wins the
     * session.
     */
    private int dogru = 0, yanlis = 0, dogruDegisim = 0, dogruHamle = 0, can = 0, maxIslemSayisi = 5;
    /**
     * Problems built so far, including the current one. Each builder increments it and shows it as
     * "n/5". A solved problem while it is below maxIslemSayisi leads to another problem instead of
     * the win dialog.
     */
    private int suankiIslemSayisi = 0;
    /**
     * Both fields count timer ticks of 100 ms. gecenSureTotal covers the whole session and is
     * shown divided by 10 as seconds in the dialogs. gecenSure counts ticks since the last digit
     * or reset; sureBitir zeroes it, and ilkUcSn turns it into a speed bonus.
     */
    private int gecenSureTotal = 0;
    private int gecenSure = 0;
    private int score = 0;

    /**
     * Expected digits of the addition or subtraction answer, most significant first. While entry
     * runs from the right, indisSumRem indexes the next expected digit; it starts at the last
     * index and counts down.
     */
    private String[] scoreArraySumRem = null;
    private int indisSumRem = -1;
    private TextView scoreTextViewSum, scoreTextView;
    /**
     * Long-division cursor. lastindis is how many leading dividend digits have been used,
     * last_downNum is the number to divide in the next step, and gridIdNum is the id of the grid
     * whose second row takes the next product. lastID is the id of the newest minus image, and
     * lastColumnIndis is the column under the latest dividend digit brought down.
     */
    int lastindis = 0;
    int last_downNum;
    int gridIdNum = 0;
    int lastID;
    int lastColumnIndis = -1;
    /**
     * maxindis is the last digit index of the dividend, for example 2 for 152. columnTotalCount is
     * the dividend's digit count, used as the column count of every step grid so digits stay in
     * their columns. totalID is the last view id handed out, so each new minus image takes the
     * next id after 3.
     */
    int maxindis;
    int columnTotalCount = 0;
    int lastSifirSayisi = 0;
    int totalID;
    /**
     * Shows the quotient digits typed so far. number holds the digit being handled; numericClick
     * sets it from the key tag.
     */
    TextView textViewSonuc;
    String number = "";

    /**
     * Operation of the current problem, numbered 1 to 4 in the order of the constants below. A
     * starting value of 5 (karma) is replaced by rasgeleIslem with a random 1 to 4, so the digit
     * handlers route by the operation actually on screen.
     */
    private int mode = -1;
    private int top = 1;
    private int cik = 2;
    private int carp = 3;
    private int bol = 4;
    private int karma = 5;

    /**
     * m_mode keeps the mode from the intent, for preference keys and unlock checks. mix records
     * that the session mixes operations, so each solved problem is followed by rasgeleIslem
     * instead of the same builder.
     */
    private int m_mode = -1;
    private boolean mix = false;
    /**
     * Length of the per-digit countdown: 25 seconds, restarted after each correct digit.
     */
    private long millisFutureNum = 25000;
    private boolean isPause = false;
    /**
     * True while digits are entered from the right. The handlers set it false when the player
     * jumps to the leftmost digit, and set it back to true after the second digit from the left.
     */
    private boolean fromRight = true;
    /**
     * Totals of the 300-point penalties and of wrong digits. Both are shown in the end dialogs and
     * zeroed there.
     */
    private int wrongAnswerTotalRemMark = 0;
    private int wrongAnswerTotalNum = 0;
    /**
     * Pause, in milliseconds, between a finished problem and the next problem or end dialog.
     */
    private long delayOfMillis = 1000;
    private int textColorMine = Color.DKGRAY;
    /**
     * isAutoSolve marks a digit that came from a hint, which makes ilkUcSn grant nothing.
     * autoSolvedNum counts hints since the last retry or win; it decides whether a hint costs gold
     * and whether a win unlocks the next level.
     */
    private boolean isAutoSolve = false;
    private int autoSolvedNum = 0;
    private boolean egitimModu = false;
    /**
     * Multiplication state: suankisayi is the partial product being filled. gridLayout2 holds one
     * row per partial product, and gridLayout3 holds the final product row when there are several
     * partial products.
     */
    String suankisayi;
    GridLayout gridLayout2,gridLayout3;
    /**
     * Columns in gridLayout2 or gridLayout3. ilkindis is the rightmost column of the current row,
     * runnerindis the next column for a digit entered from the right, and runnerindisLeft the next
     * column for a digit entered from the left.
     */
    int ilkindis, runnerindis, runnerindisLeft;
    /**
     * asamaRow is the partial-product row being filled; it equals toplamaSayisi while the final
     * product is typed. ilerleme counts the digits placed in the current row.
     */
    int asamaRow = 0, asamaColumn = 0;
    /**
     * Set by the end dialogs. While it is true, digits, hints and pausing are ignored; basla
     * clears it.
     */
    private boolean bitti = false;
    int ilerleme = 0;
    /**
     * For each partial-product row, indisesOfGrid holds the column indices of its digits, right to
     * left, as one string. toplamaSayisi is the number of partial products, which is the number of
     * multiplier digits. sonuc is the product or the quotient.
     */
    String[] indisesOfGrid; int toplamaSayisi, sonuc;
    /**
     * Dividend, already reduced to an exact multiple, and divisor of the current division.
     */
    int firstNum,secondNum;
    /**
     * Digits typed in the current multiplication row, in the order entered, so right-entered
     * digits appear reversed. A row of 228 typed 8, 2, 2 gives "822".
     */
    String numberMult = "";
    /**
     * scoreArray holds the partial products as strings, starting with the product of the
     * multiplier's last digit. suankiScoreArrayMult holds the digits expected in the current row,
     * and indisMult is the index of the next one counted from the right.
     */
    String[] scoreArray,suankiScoreArrayMult = null;
    int indisMult = -1;
    /**
     * Quotient digits, most significant first; the quotient string typed so far; and the index of
     * the next expected quotient digit. That index counts up because division is entered from the
     * left.
     */
    private String[] sonucArrayDiv;
    private String sonucBolme;
    private int indisDiv = -1;
    /**
     * Set when the player asks for a rewarded video, so the load callback shows it. Cleared once
     * the video is shown or closed.
     */
    private boolean gosterReklam;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Reads mode, level and score key from the launching intent, prepares both ad types, binds the
     * header views and both pause controls, then calls basla to build the first problem.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        gosterReklam = false;

        // getExtras returns null for an intent without extras, so the launching screen must pass a
        // bundle. Keys missing from the bundle fall back to mode 1, level 1 and key "top1".
        Bundle extras = getIntent().getExtras();
        m_mode = extras.getInt("_mode", 1);
        mode = m_mode;

        // mix is fixed here from the intent's mode because mode itself is overwritten by
        // rasgeleIslem later.
        if(mode == karma){
            mix = true;
        }
        else
        {
            mix = false;

        }

        level = extras.getInt("_level", 1);
        type = extras.getString("_type", "top1");


        // The rewarded video is not loaded here. It is requested only when the player asks for
        // gold, through showRewardedVideo.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersitial_id));
        // The interstitial is loaded up front so it can appear at once on a paid pause or when an
        // end dialog opens.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After each close a new interstitial is requested, unless one is already loading
                // or ready, so the next show has one available.
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });



        // Header views are looked up once. The builders and handlers then write problem count,
        // lives, timer, correct-digit count and score into them.
        contentLayout = (RelativeLayout) findViewById(R.id.content_game);
        imageViewHeart = (ImageView) findViewById(R.id.imageViewHeart);
        dogruTextView = (TextView) findViewById(R.id.textViewDogru);
        yanlisTextView = (TextView) findViewById(R.id.textViewYanlis);
        canTextView = (TextView) findViewById(R.id.textViewCan);
        timerTextView = (TextView) findViewById(R.id.textViewTimer);
        operationNumTextView = (TextView) findViewById(R.id.textViewOperationNum);
        levelTextView = (TextView) findViewById(R.id.textViewLevel);
        dogruHamleTextView = (TextView) findViewById(R.id.textViewdogruHamle);
        timeLeftTextView = (TextView) findViewById(R.id.textViewTimeLeft);
        skorumTextView = (TextView) findViewById(R.id.textViewSkorum);
        skorumPlusMarkTextView = (TextView) findViewById(R.id.textViewSkorumPlusMark);

        buttonPause = (ImageView) findViewById(R.id.buttonPause);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        // The in-layout pause button toggles. Pausing costs two gold, cancels the timer and may
        // show the interstitial. Pressing again restarts the timer from kalanMillisUntilFinished.
        // Nothing happens after the game has ended.
        final Button buttonPauseGame = (Button) findViewById(R.id.buttonPauseGame);
        buttonPauseGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!bitti) {
                        if (!isPause) {

                            // Pausing needs at least two gold. With less, a snackbar offers a
                            // rewarded video that adds ten gold when watched, and the game keeps
                            // running.
                            if (get_Gold() >= 2) {
                                isPause = true;
                                buttonPauseGame.setText(">");
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                                // rem_Gold returns the balance after clamping at zero, so this
                                // toast appears on every paid pause.
                                if (rem_Gold(2) >= 0) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.rem_2_gold), Toast.LENGTH_SHORT).show();
                                }

                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }


                            } else {
                                Snackbar.make(v, getResources().getString(R.string.sponsored_video_for_gold), Snackbar.LENGTH_SHORT)
                                        .setActionTextColor(getResources().getColor(R.color.colorGold))
                                        .setAction(getResources().getString(R.string.click), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showRewardedVideo();
                                            }
                                        }).show();
                            }
                        } else {
                            // isPause is cleared before the restart so numericClick accepts digits
                            // again, and the label switches back to the pause symbol.
                            isPause = false;
                            buttonPauseGame.setText("||");
                            sureBaslat(kalanMillisUntilFinished);
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The first problem is built only after every view above is bound, because the builders
        // write into those views and start the timer that updates them.
        basla();

    }
    /**
     * Starts a session. It zeroes the counters, rereads the text size, builds the first problem
     * through the mode switch, and then loads the stored solved-problem total. retryGame, the
     * text-size choice and the division-layout choice all come back here, so the session always
     * restarts from its first problem.
     */
    private void basla() {

        dogru = 0;
        yanlis = 0;
        dogruDegisim = 0;
        dogruHamle = 0;
        can = 0;
        maxIslemSayisi = 5;
        suankiIslemSayisi = 0;
        gecenSureTotal = 0;
        ilkUcSnGelenPuan = 0;
        ilkUcSnGelenPuanSayisi = 0;
        gecenSure = 0;
        score = 0;
        scoreArraySumRem = null;
        indisSumRem = -1;
        number = "";

        millisFutureNum = 25000;

        // readDataFromPreferencesFile returns "18" when no size is stored, so in that case the
        // second assignment gives the same value as the first. A stored size such as "24" is
        // converted with spToPx at the display's scaled density.
        textSize = spToPx(18);
        textSize = spToPx(strToInt(readDataFromPreferencesFile(getApplicationContext(), "game_settings", "textsize")));

        isPause = false;
        bitti = false;

        ilkUcSnGelenPuan = 0;
        ilkUcSnGelenPuanSayisi = 0;
        wrongAnswerTotalRemMark = 0;
        wrongAnswerTotalNum = 0;
        delayOfMillis = 1000;

        textColorMine = Color.DKGRAY;
        isAutoSolve = false;

        asamaRow = 0;
        asamaColumn = 0;
        ilerleme = 0;


        numberMult = "";
        suankiScoreArrayMult = null;
        indisMult = -1;

        indisDiv = -1;
        lastindis = 0;
        gridIdNum = 0;
        lastColumnIndis = -1;
        columnTotalCount = 0;
        lastSifirSayisi = 0;

        // mode is 5 only on the first call of a mixed session; rasgeleIslem overwrites it with the
        // drawn operation. A later retry therefore starts with a problem of that operation, while
        // mix keeps every following problem random. Values outside 1 to 5 build nothing.
        switch (mode) {
            case 1:
                newSum();
                break;
            case 2:
                newRemove();
                break;
            case 3:
                carpmaIslemi();
                break;
            case 4:
                bolmeIslemi();
                break;
            case 5:
                rasgeleIslem();
                break;
            default:
                break;
        }

        // The solved-problem total is read from preferences, "0" when absent, and copied into
        // dogruDegisim. The end dialogs then show dogru minus this baseline as the number solved
        // in this session.
        String storedDogruStr = readDataFromPreferencesFile(getApplicationContext(), "dogru", "dogru");
        dogruTextView.setText(storedDogruStr);
        dogru = strToInt(storedDogruStr);

        dogruDegisim = dogru;

        gecenSureTotal = 0;
        ilkUcSnGelenPuan = 0;
        ilkUcSnGelenPuanSayisi = 0;
        gecenSure = 0;
        skorum = 0;
        isPause = false;
        levelTextView.setText("LVL" + intToStr(level));
        timerTextView.setText("15");
        skorumTextView.setText(intToStr(0));
    }
    /**
     * Draws an operation for mixed mode. nextInt(4) + 1 yields 1 to 4 with equal odds, and storing
     * the result in mode makes numericClick and numericClickTip route the next digits to that
     * operation's handler.
     */
    private void rasgeleIslem() {
        Random r = new Random();
        mode = r.nextInt(4 - 1 + 1) + 1;
        switch (mode) {
            case 1:
                newSum();
                break;
            case 2:
                newRemove();
                break;
            case 3:
                carpmaIslemi();
                break;
            case 4:
                bolmeIslemi();
                break;

            default:
                break;
        }
    }
    /**
     * Builds a long-multiplication problem: two operands from level ranges, the partial product of
     * the larger operand with each digit of the smaller, and grids where the player types each
     * partial product and then, for a multi-digit multiplier, their sum. It also primes the row
     * cursor fields that numericMultiple and numericMultipleLeft advance digit by digit.
     */
    private void carpmaIslemi() {

        fromRight = true;
        gecenSure = 0;

        suankiIslemSayisi++;
        operationNumTextView.setText(intToStr(suankiIslemSayisi) + "/" + intToStr(maxIslemSayisi));

        // Old problem views are removed before new ones are added, which also frees the fixed ids
        // 101 to 105 for reuse in this problem.
        contentLayout.removeAllViews();
        if (countDownTimer != null)
            countDownTimer.cancel();
        isPause = false;
        // Starts a fresh 25-second countdown for the first digit. can is refilled to 3 lives, with
        // the matching heart image, for every new problem.
        sureBaslat(millisFutureNum);
        can = 3;
        imageViewHeart.setImageResource(R.drawable.heart3);

        canTextView.setText(String.valueOf(can));

        suankiScoreArrayMult = null;
        indisMult = -1;

        relativeLayoutForContent = null;
        relativeLayoutForContent = new RelativeLayout(getApplicationContext());
        // The container is textSize * 9 pixels wide and centred; the grids inside align to its
        // right edge, so units digits share a column.
        RelativeLayout.LayoutParams paramsRlSumRem = new RelativeLayout.LayoutParams(textSize * 9, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramsRlSumRem.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentLayout.addView(relativeLayoutForContent, paramsRlSumRem);

        numberMult = "";
        asamaRow = 0;
        asamaColumn = 0;
        ilerleme = 0;

        Random r = new Random();
        int ilk = 0, son = 0, a = 1000, x = 0, y = 0;

        // Level ladder: x grows by 25 up to 100, then by 100 up to 1000. Level 2 gives x = 25,
        // level 5 gives 100, level 6 gives 200 and level 14 gives 1000. The level after x reaches
        // 1000 adds 25 to y and restarts x from y; until then y stays 0.
        for (int j = 2; j <= level; j++) {
            if (x < a) {
                if (x < 100)
                    x += 25;
                else
                    x += 100;
            } else {
                y += 25;
                x = y;
            }
        }

        // A zero bound means the loop never set it. Setting it to 10 gives single-digit operands,
        // because the lower bound below becomes 1 and the draw covers 1 to 9.
        if (x == 0)
            x = 10;
        if (y == 0)
            y = 10;

        // Lower bound ilk is x - 100 above 100 and x - 25 otherwise; a negative result is lifted
        // to 1 and zero to 10. For example, x = 200 gives 100..199, x = 25 gives 10..24 and x = 10
        // gives 1..9.
        if (x > 100)
            ilk = x - 100;
        else
            ilk = x - 25;


        if (ilk < 0)
            ilk = 1;
        else if (ilk == 0)
            ilk = 10;

        son = x - ilk;

        // nextInt(son) + ilk draws from ilk up to x - 1. son must be positive, or nextInt throws
        // IllegalArgumentException.
        int rNum1 = r.nextInt(son) + ilk;

        // The second operand uses y the same way: y = 10 gives 1..9, and y = 25 gives 10..24.
        ilk = y - 25;
        if (ilk < 0)
            ilk = 1;
        else if (ilk == 0)
            ilk = 10;

        son = y - ilk;
        int rNum2 = r.nextInt(son) + ilk;


        int kova;
        // Swapping keeps the larger operand on top, so the multiplier has the fewer digits and
        // there are fewer partial-product rows to type.
        if (rNum1 < rNum2) {
            kova = rNum1;
            rNum1 = rNum2;
            rNum2 = kova;
        }

        String[] firstNumArray = intToStrArray(rNum1);
        String[] secondNumArray = intToStrArray(rNum2);

        // One partial product per multiplier digit; the extra slot in scoreArray stays null.
        toplamaSayisi = secondNumArray.length;
        scoreArray = new String[toplamaSayisi + 1];

        int arayonden = toplamaSayisi + 1;
        int k = secondNumArray.length;
        // partial products, starting from the last digit of the second number
        for (int i = 0; i < arayonden; i++) {
            // k walks the multiplier digits from the last, so scoreArray[0] is the product with
            // the units digit. For 47 × 23, scoreArray[0] = 3 × 47 = "141" and scoreArray[1] = 2 ×
            // 47 = "94", and k reaching -1 ends the loop.
            k = k - 1;

            if(k==-1) break;

            // A zero digit yields a row of zeros as long as the multiplicand, so the row still
            // fills columns. For 47 × 20 the units row is "00".
            if(secondNumArray[k].equals("0")){
                String m = "";
                for (int j = 0; j < firstNumArray.length; j++) {
                    m = m + "0";
                }
                scoreArray[i] = m;
            }
            else {
                scoreArray[i] = intToStr(strToInt(secondNumArray[k]) * rNum1);
            }
        }

        // The product is rebuilt from the rows, where row i is worth its value times 10^i. Rows 1
        // to toplamaSayisi - 1 go through the loop and row 0 is added afterwards. For 47 × 23: 94
        // × 10 + 141 = 1081. With one row the loop is empty, and sonuc equals scoreArray[0].
        double sonucdouble =0;
        for (int i = 1; i < arayonden-1; i++) {
            sonucdouble += strToInt(scoreArray[i]) *Math.pow(10, i);
        }
        sonucdouble += strToInt(scoreArray[0]);
        sonuc = (int) sonucdouble;

        // Rightmost column index of the partial-product grid: the length of the last row plus its
        // shift of one column per row, minus one. For 47 × 23 that is 2 + 1 - 1 = 2, so
        // gridLayout2 gets three columns.
        int column2 = scoreArray[toplamaSayisi - 1].length() + (toplamaSayisi - 1) - 1;


        // Operand grid with fixed id 101. The multiplication sign, and through it gridLayout2, are
        // placed relative to this id.
        GridLayout gridLayout = new GridLayout(getApplicationContext());
        gridLayout.setId(101);
        gridLayout.setColumnCount(firstNumArray.length);
        gridLayout.setRowCount(2);

        RelativeLayout.LayoutParams paramsGrid = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramsGrid.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsGrid.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        relativeLayoutForContent.addView(gridLayout, paramsGrid);
        // Both operands end in the same rightmost column, so their units digits line up. For 147 ×
        // 23 the top row fills columns 2, 1, 0 and the bottom row columns 2, 1.
        int column = firstNumArray.length - 1;
        String[] txt = null;

        for (int m = 0; m < 2; m++) {
            String[] plustan = null;
            if (m == 0) {
                plustan = firstNumArray;
                txt = intToStrArray(rNum1);
            } else if (m == 1) {
                plustan = secondNumArray;
                txt = intToStrArray(rNum2);
            }
            int indis = plustan.length - 1;
            int sutun = column;
            // Digits are placed from the last index leftwards, one column per digit, and the loop
            // stops after the first digit.
            while (indis >= 0) {
                TextView titleTextA1 = new TextView(getApplicationContext());
                titleTextA1.setText(txt[indis]);
                titleTextA1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                titleTextA1.setTextColor(textColorMine);

                titleTextA1.setGravity( Gravity.RIGHT | Gravity.END);

                GridLayout.LayoutParams gridLayoutParamA1 = new GridLayout.LayoutParams(GridLayout.spec(m,
                        GridLayout.RIGHT), GridLayout.spec(
                        sutun,
                        GridLayout.RIGHT));

                gridLayoutParamA1.setGravity( Gravity.RIGHT | Gravity.END);
                gridLayout.addView(titleTextA1, gridLayoutParamA1);

                indis -= 1;
                if (indis < 0)
                    break;
                sutun -= 1;
            }
        }

        // Sign image with id 102 below the operands; gridLayout2 is placed below this id.
        ImageView mImageViewMultiple = new ImageView(getApplicationContext());
        mImageViewMultiple.setImageResource(R.drawable.multiple);
        mImageViewMultiple.setId(102);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params3.addRule(RelativeLayout.BELOW, 101);
        relativeLayoutForContent.addView(mImageViewMultiple, params3);

        // gridLayout2, with id 103, receives the player's partial-product digits. It is created
        // empty and filled by the digit handlers.
        gridLayout2 = new GridLayout(getApplicationContext());
        gridLayout2.setId(103);
        gridLayout2.setColumnCount(column2 + 1);
        gridLayout2.setRowCount(toplamaSayisi);

        RelativeLayout.LayoutParams paramsGrid2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramsGrid2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsGrid2.addRule(RelativeLayout.BELOW, 102);

        relativeLayoutForContent.addView(gridLayout2, paramsGrid2);

        indisesOfGrid = new String[toplamaSayisi ];

        // column indices (right to left) of each partial product row
        for (int i = 0; i < toplamaSayisi; i++) {
            String hane2;
            int n = 1;

            // Each row starts one column further left than the row before it (a = column2 - i),
            // and its column numbers are appended as characters. For 47 × 23, "141" gives "210"
            // and "94" gives "10". The first character is the row's rightmost column and the last
            // character its leftmost.
            hane2 = scoreArray[i];
            int indis = hane2.length() - n;
            String indises = "";
            a = column2 - i;
            while (indis >= 0) {

                indises += String.valueOf(a);
                n++;
                indis = hane2.length() - n;
                if (indis < 0)
                    break;
                a -= 1;
            }

            indisesOfGrid[i] = indises;
        }

        // Primes the cursors for row 0: runnerindis at its rightmost column, runnerindisLeft at
        // its leftmost, and the expected digits with indisMult on the units digit.
        String indisler = indisesOfGrid[asamaRow];
        ilkindis = strToInt(indisler.substring(0, 1));
        runnerindis = ilkindis;
        runnerindisLeft = strToInt(indisler.substring(indisler.length() - 1));
        suankisayi = scoreArray[asamaRow];
        suankiScoreArrayMult = strToStrArray(suankisayi);
        indisMult = suankiScoreArrayMult.length - 1;


    }
    /**
     * Long-division layout: 1 puts the quotient under the divisor at the right, 2 puts the
     * quotient above the dividend. numericDivide reads it to place minus images and step grids.
     */
    private int divFormat = 0;
    /**
     * Picks the division layout from the "div_format" setting, then builds the problem with
     * bolmeIslemi1 or bolmeIslemi2.
     */
    private void bolmeIslemi() {


        // With no stored choice, readDataFromPreferencesFile returns "0", which falls through to
        // the locale branch. That choice is kept only in divFormat, not stored, so it is made
        // again for every problem.
        divFormat = strToInt(readDataFromPreferencesFile(getApplicationContext(), "game_settings", "div_format"));
        if (divFormat == 1) {
            bolmeIslemi1();
        } else if (divFormat == 2) {
            bolmeIslemi2();
        } else {
            try {
                Locale current = getApplicationContext().getResources().getConfiguration().locale;
                // A Turkish-Turkey locale selects layout 1, and any other locale selects layout 2.
                // If reading the locale throws, layout 1 is built while divFormat keeps the value
                // read from the setting.
                if (current.equals(new Locale("tr", "TR"))) {
                    divFormat = 1;
                    bolmeIslemi1();
                } else {
                    divFormat = 2;
                    bolmeIslemi2();
                }
            } catch (Exception ex) {
                bolmeIslemi1();
            }
        }


    }
    /**
     * Builds a long-division problem in layout 1: dividend digits in grid 101 at the top left, the
     * divisor in a bordered box at the top right, and the quotient field below the divisor. It
     * resets the step cursor that numericDivide advances and stores the quotient digits, which are
     * expected from the left.
     */
    private void bolmeIslemi1() {

        gecenSure = 0;

        suankiIslemSayisi++;
        operationNumTextView.setText(intToStr(suankiIslemSayisi) + "/" + intToStr(maxIslemSayisi));

        contentLayout.removeAllViews();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isPause = false;
        // Starts a fresh countdown for the first quotient digit, and lives are refilled to 3.
        sureBaslat(millisFutureNum);

        sonucBolme = "";
        lastindis = 0;
        gridIdNum = 0;
        lastColumnIndis = -1;
        columnTotalCount = 0;
        lastSifirSayisi = 0;
        can = 3;
        imageViewHeart.setImageResource(R.drawable.heart3);

        canTextView.setText(String.valueOf(can));

        sonucArrayDiv = null;
        indisDiv = -1;

        Random r = new Random();
        int ilk = 0, son = 0, a = 1000, x = 0, y = 0;

        sonuc = 1;

        // Range ladder: x grows by 25 to 100, then by a / 10 (100) to 1000. After that, each level
        // adds 25 to y, sets x to y * 5 and doubles a. Level 6 gives x = 200, so the dividend
        // comes from 100..199; level 15 gives y = 25, x = 125 and a = 2000.
        for (int j = 2; j <= level; j++) {
            if (x < a) {
                if (x < 100)
                    x += 25;
                else
                    x += a / 10;
            } else {
                y += 25;
                x = y * 5;
                a *= 2;
            }
        }

        if (x == 0)
            x = 10;
        if (y == 0)
            y = 10;

        // Lower bound is x - a / 10 above 100 and x - 25 otherwise; negative is lifted to 1 and
        // zero to 10. At level 15 that is 125 - 200 = -75, lifted to 1, so the dividend comes from
        // 1..124 and the divisor, with y = 25, from 10..24.
        if (x > 100)
            ilk = x - a / 10;
        else
            ilk = x - 25;


        if (ilk < 0)
            ilk = 1;
        else if (ilk == 0)
            ilk = 10;

        son = x - ilk;

        int rNum1 = r.nextInt(son) + ilk;

        ilk = y - 25;
        if (ilk < 0)
            ilk = 1;
        else if (ilk == 0)
            ilk = 10;

        son = y - ilk;
        int rNum2 = r.nextInt(son) + ilk;


        int kova;
        if (rNum1 < rNum2) {
            kova = rNum1;
            rNum1 = rNum2;
            rNum2 = kova;
        }

        // The remainder is subtracted so the division comes out exact. For 157 and 8: 157 % 8 = 5,
        // so the dividend becomes 152 and sonuc is 19. Because the larger operand is the dividend,
        // the reduced dividend is still at least the divisor, and sonuc is at least 1.
        int kalanBul = rNum1 % rNum2;
        rNum1 -= kalanBul;
        sonuc = rNum1 / rNum2;

        firstNum = rNum1;
        secondNum = rNum2;
        // Width factor from the digit counts: 152 and 8 give (3 + 1) × 1.85 = 7.4, cast to 7, so
        // the container is 7 text sizes plus bosluk wide.
        int katsayi = (int) widthOfLayout(firstNum, secondNum);



        relativeLayoutForContent = null;
        relativeLayoutForContent = new RelativeLayout(getApplicationContext());

        RelativeLayout.LayoutParams paramsRlSumRem;
        // Extra width of one text size, or two text sizes below level 3.
        int bosluk = textSize;
        if (level < 3)
            bosluk = textSize *2;
        paramsRlSumRem = new RelativeLayout.LayoutParams(textSize * katsayi +bosluk, RelativeLayout.LayoutParams.WRAP_CONTENT);


        paramsRlSumRem.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentLayout.addView(relativeLayoutForContent, paramsRlSumRem);


        String[] firstNumArray = intToStrArray(rNum1);

        GridLayout gridLayout = new GridLayout(getApplicationContext());
        gridLayout.setId(101);
        // Every grid that numericDivide adds uses this same column count, so each step's digits
        // share columns with the dividend.
        columnTotalCount = intToStr(rNum1).length() ;
        gridLayout.setColumnCount(columnTotalCount);
        gridLayout.setRowCount(2);
        RelativeLayout.LayoutParams paramsGrid = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsGrid.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        paramsGrid.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        paramsGrid.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
        relativeLayoutForContent.addView(gridLayout, paramsGrid);

        GridLayout gridLayout1Bolenler = new GridLayout(getApplicationContext());

        gridLayout1Bolenler.setColumnCount(1);
        gridLayout1Bolenler.setRowCount(2);
        gridLayout1Bolenler.setPadding(79,0,0,0);

        RelativeLayout.LayoutParams paramsGrid1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsGrid1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsGrid1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        paramsGrid1.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
        paramsGrid1.addRule(RelativeLayout.RIGHT_OF, 101);

        relativeLayoutForContent.addView(gridLayout1Bolenler, paramsGrid1);

        int indis = firstNumArray.length - 1;
        String[] txt = intToStrArray(rNum1);

        // Dividend digit i goes to column i, walking from the last digit back to the first.
        int a1 =  firstNumArray.length - 1;

        while (indis >= 0) {

            TextView titleTextA = new TextView(getApplicationContext());

            titleTextA.setText(txt[indis]);
            titleTextA.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTextA.setTextColor(textColorMine);
            titleTextA.setGravity( Gravity.RIGHT | Gravity.END);
            GridLayout.LayoutParams gridLayoutParamA = new GridLayout.LayoutParams(GridLayout.spec(
                    0),GridLayout.spec(
                    a1));

            gridLayoutParamA.setGravity( Gravity.RIGHT | Gravity.END);

            gridLayout.addView(titleTextA, gridLayoutParamA);

            indis -= 1;
            if (indis < 0)
                break;
            a1-=1;
        }

        // maxindis is the last dividend index; numericDivide compares lastindis with it to know
        // when no dividend digits remain to bring down.
        lastID = 1;
        maxindis =  String.valueOf(rNum1).length() -1;

        TextView textViewSecondNum = new TextView(getApplicationContext());
        // Fixed id 2, which the quotient view below refers to.
        textViewSecondNum.setId(2);
        textViewSecondNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textViewSecondNum.setTextColor(textColorMine);
        textViewSecondNum.setPadding(15, 0, 0, 0);
        textViewSecondNum.setBackgroundResource(R.drawable.textboxborder);
        RelativeLayout.LayoutParams paramsSecondNum = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsSecondNum.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsSecondNum.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        textViewSecondNum.setGravity( Gravity.RIGHT | Gravity.END);

        textViewSonuc = new TextView(getApplicationContext());
        // Quotient view with id 3. totalID starts at 3 so the first minus image numericDivide adds
        // gets id 4.
        textViewSonuc.setId(3);
        totalID = 3;
        textViewSonuc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textViewSonuc.setTextColor(textColorMine);
        textViewSonuc.setPadding(15, 0, 0, 0);
        RelativeLayout.LayoutParams paramsSonuc = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsSonuc.addRule(RelativeLayout.BELOW, 2);
        paramsSonuc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        textViewSonuc.setGravity( Gravity.LEFT | Gravity.START);
        textViewSecondNum.setText(String.valueOf(secondNum));
        relativeLayoutForContent.addView(textViewSecondNum, paramsSecondNum);
        relativeLayoutForContent.addView(textViewSonuc, paramsSonuc);

        // One step per quotient digit, so 19 needs two steps. removeNum starts at 1 for the first.
        removeNumTotal = String.valueOf(sonuc).length() ;

        removeNum = 1;
        maxindis =  String.valueOf(rNum1).length() -1;

        // Quotient digits from the most significant, with indisDiv at 0, because division answers
        // are typed from the left.
        sonucArrayDiv = intToStrArray(sonuc);
        indisDiv = 0;

    }
    /**
     * Builds the same kind of problem in layout 2: the quotient field at the top right, the
     * dividend grid below it with bordered digits, and the divisor to the dividend's left. Operand
     * drawing, the step cursor and the expected digits are set exactly as in bolmeIslemi1.
     */
    private void bolmeIslemi2() {

        gecenSure = 0;

        suankiIslemSayisi++;
        operationNumTextView.setText(intToStr(suankiIslemSayisi) + "/" + intToStr(maxIslemSayisi));

        contentLayout.removeAllViews();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isPause = false;
        sureBaslat(millisFutureNum);

        sonucBolme = "";
        lastindis = 0;
        gridIdNum = 0;
        lastColumnIndis = -1;
        columnTotalCount = 0;
        lastSifirSayisi = 0;
        can = 3;
        imageViewHeart.setImageResource(R.drawable.heart3);

        canTextView.setText(String.valueOf(can));

        sonucArrayDiv = null;
        indisDiv = -1;

        Random r = new Random();
        int ilk = 0, son = 0, a = 1000, x = 0, y = 0;

        sonuc = 1;

        for (int j = 2; j <= level; j++) {
            if (x < a) {
                if (x < 100)
                    x += 25;
                else
                    x += a / 10;
            } else {
                y += 25;
                x = y * 5;
                a *= 2;
            }
        }

        if (x == 0)
            x = 10;
        if (y == 0)
            y = 10;

        if (x > 100)
            ilk = x - a / 10;
        else
            ilk = x - 25;


        if (ilk < 0)
            ilk = 1;
        else if (ilk == 0)
            ilk = 10;

        son = x - ilk;

        int rNum1 = r.nextInt(son) + ilk;

        ilk = y - 25;
        if (ilk < 0)
            ilk = 1;
        else if (ilk == 0)
            ilk = 10;

        son = y - ilk;
        int rNum2 = r.nextInt(son) + ilk;


        int kova;
        if (rNum1 < rNum2) {
            kova = rNum1;
            rNum1 = rNum2;
            rNum2 = kova;
        }

        int kalanBul = rNum1 % rNum2;
        rNum1 -= kalanBul;
        sonuc = rNum1 / rNum2;

        firstNum = rNum1;
        secondNum = rNum2;
        int katsayi = (int) widthOfLayout(firstNum, secondNum);


        relativeLayoutForContent = null;
        relativeLayoutForContent = new RelativeLayout(getApplicationContext());

        RelativeLayout.LayoutParams paramsRlSumRem;
        int bosluk = textSize;
        if (level < 3)
            bosluk = textSize *2;
        paramsRlSumRem = new RelativeLayout.LayoutParams(textSize * katsayi +bosluk, RelativeLayout.LayoutParams.WRAP_CONTENT);


        paramsRlSumRem.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentLayout.addView(relativeLayoutForContent, paramsRlSumRem);


        String[] firstNumArray = intToStrArray(rNum1);

        // The quotient view is added first, with id 3, because the dividend grid and the divisor
        // are placed below id 3.
        textViewSonuc = new TextView(getApplicationContext());
        textViewSonuc.setId(3);
        textViewSonuc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textViewSonuc.setTextColor(textColorMine);

        RelativeLayout.LayoutParams paramsSonuc;


        paramsSonuc = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsSonuc.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        paramsSonuc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        textViewSonuc.setGravity( Gravity.LEFT | Gravity.START);


        relativeLayoutForContent.addView(textViewSonuc, paramsSonuc);

        GridLayout gridLayout = new GridLayout(getApplicationContext());
        gridLayout.setId(101);
        columnTotalCount = intToStr(rNum1).length() ;
        gridLayout.setColumnCount(columnTotalCount);
        gridLayout.setRowCount(2);
        RelativeLayout.LayoutParams paramsGrid;
        paramsGrid = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        paramsGrid.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsGrid.addRule(RelativeLayout.BELOW, 3);
        paramsGrid.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
        relativeLayoutForContent.addView(gridLayout, paramsGrid);


        int indis = firstNumArray.length - 1;
        String[] txt = intToStrArray(rNum1);

        int a1 =  firstNumArray.length - 1;

        while (indis >= 0) {

            TextView titleTextA = new TextView(getApplicationContext());

            titleTextA.setText(txt[indis]);
            titleTextA.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTextA.setTextColor(textColorMine);
            titleTextA.setGravity( Gravity.RIGHT | Gravity.END);
            titleTextA.setBackgroundResource(R.drawable.textboxborder3);
            GridLayout.LayoutParams gridLayoutParamA = new GridLayout.LayoutParams(GridLayout.spec(
                    0),GridLayout.spec(
                    a1));

            gridLayoutParamA.setGravity( Gravity.RIGHT | Gravity.END);

            gridLayout.addView(titleTextA, gridLayoutParamA);

            indis -= 1;
            if (indis < 0)
                break;
            a1-=1;
        }

        lastID = 1;
        maxindis =  String.valueOf(rNum1).length() -1;

        TextView textViewSecondNum = new TextView(getApplicationContext());
        textViewSecondNum.setId(2);
        textViewSecondNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textViewSecondNum.setTextColor(textColorMine);
        textViewSecondNum.setPadding(0, 0, 15, 0);
        textViewSecondNum.setBackgroundResource(R.drawable.textboxborder2);
        RelativeLayout.LayoutParams paramsSecondNum = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The divisor sits left of the dividend grid (id 101) and below the quotient.
        paramsSecondNum.addRule(RelativeLayout.LEFT_OF, 101);
        paramsSecondNum.addRule(RelativeLayout.BELOW, 3);

        textViewSecondNum.setGravity( Gravity.RIGHT | Gravity.END);
        totalID = 3;
        textViewSecondNum.setText(String.valueOf(secondNum));
        relativeLayoutForContent.addView(textViewSecondNum, paramsSecondNum);


        removeNumTotal = String.valueOf(sonuc).length() ;

        removeNum = 1;
        maxindis =  String.valueOf(rNum1).length() -1;

        sonucArrayDiv = intToStrArray(sonuc);
        indisDiv = 0;

    }
    /**
     * Builds an addition problem: two level-dependent operands shown stacked and right-aligned, a
     * plus image and an empty result field. The answer is stored in score and split into digits
     * for numericSum and numericSumLeft.
     */
    private void newSum() {
        fromRight = true;
        gecenSure = 0;
        suankiIslemSayisi++;
        operationNumTextView.setText(intToStr(suankiIslemSayisi) + "/" + intToStr(maxIslemSayisi));
        // Clearing contentLayout discards the previous problem's views, and isPause is cleared so
        // the new problem accepts digits.
        contentLayout.removeAllViews();
        isPause = false;
        if (countDownTimer != null)
            countDownTimer.cancel();
        sureBaslat(millisFutureNum);
        can = 3;
        imageViewHeart.setImageResource(R.drawable.heart3);

        canTextView.setText(String.valueOf(can));

        scoreArraySumRem = null;
        indisSumRem = -1;
        // score is zeroed because the operand loop below adds into it.
        score = 0;
        relativeLayoutForContent = null;
        relativeLayoutForContent = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams paramsRlSumRem = new RelativeLayout.LayoutParams(textSize * 9, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramsRlSumRem.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentLayout.addView(relativeLayoutForContent, paramsRlSumRem);


        int ilk = 0, a = 100, x = 0, y = 0;

        // Range ladder with a = 100: x rises by 25 up to 100, then y rises by 25 and x restarts at
        // y. When y reaches a, a grows tenfold, x becomes a / 4 and y becomes 0. Level 2 gives x =
        // 25, level 5 x = 100, level 6 x = y = 25, level 10 x = y = 50, and level 16 a = 1000 with
        // x = 250.
        for (int j = 2; j <= level; j++) {
            if (y < a) {
                if (x < a) {
                    x += a / 4;
                } else {
                    y += a / 4;
                    x = y;
                }
            } else {
                a = a * 10;
                x = a / 4;
                y = 0;
            }
        }

        if (x == 0)
            x = 10;
        // A zero y becomes a / 4 minus 15% of a: 10 when a = 100 and 100 when a = 1000.
        if (y == 0)
            y = a / 4 - a * 15 / 100;

        Random r = new Random();
        int toplamaSayisi = 2;
        int sayi = 0, son_Sayi = 0;

        // Lower bound is 1 below a / 4, a / 4 minus 15% of a exactly at a / 4, and x - a / 4 above
        // it. With a = 100, x = 25 gives 10..24 and x = 75 gives 50..74; with a = 1000, x = 250
        // gives 100..249.
        if (x < a / 4) {
            ilk = 1;
        } else {
            if (x == a / 4) {
                ilk = a / 4 - a * 15 / 100;
            } else {
                ilk = x - a / 4;
            }
        }

        int rNum1 = r.nextInt(x - ilk) + ilk;

        if (y < a / 4) {
            ilk = 1;
        } else {
            if (y == a / 4) {
                ilk = a / 4 - a * 15 / 100;
            } else {
                ilk = y - a / 4;
            }
        }

        // The second operand follows the same rule on y. At level 10 both operands come from
        // 25..49; at level 16, y = 100 gives 1..99.
        int rNum2 = r.nextInt(y - ilk) + ilk;


        int kova;
        if (rNum2 > rNum1) {
            kova = rNum1;
            rNum1 = rNum2;
            rNum2 = kova;
        }

        int i;
        // Operand views get ids 1, 2 and so on, each placed below the previous id. With
        // toplamaSayisi at 2 the loop ends with i = 3, which becomes the plus image's id, and the
        // result field takes id 4.
        for (i = 1; i <= toplamaSayisi; i++) {
            if (i == 1) {
                TextView mTextView1 = new TextView(getApplicationContext());
                mTextView1.setId(i);
                mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTextView1.setTextColor(textColorMine);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                mTextView1.setGravity(Gravity.RIGHT | Gravity.END);
                sayi = rNum1;
                son_Sayi = sayi;


                mTextView1.setText(intToStr(sayi));
                // score accumulates the operands, so 125 and 48 give 173.
                score += sayi;
                relativeLayoutForContent.addView(mTextView1, params);
            } else if (i == 2) {
                TextView mTextView2 = new TextView(getApplicationContext());
                mTextView2.setId(i);
                mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTextView2.setTextColor(textColorMine);
                mTextView2.setGravity(Gravity.RIGHT | Gravity.END);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                params2.addRule(RelativeLayout.BELOW, i - 1);

                sayi = rNum2;
                son_Sayi = sayi;

                mTextView2.setText(intToStr(sayi));
                score += sayi;

                relativeLayoutForContent.addView(mTextView2, params2);
            } else if (i == 3) {
                TextView mTextView2 = new TextView(getApplicationContext());
                mTextView2.setId(i);
                mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTextView2.setTextColor(textColorMine);
                mTextView2.setGravity(Gravity.RIGHT | Gravity.END);

                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                params2.addRule(RelativeLayout.BELOW, i - 1);

                // Level-specific ranges for a third operand. This branch runs only when
                // toplamaSayisi is 3 or more.
                if (level == 8)
                    sayi = r.nextInt(9 - 1 + 1) + 1;
                if (level == 9)
                    sayi = r.nextInt(son_Sayi - 9) + 9 + (toplamaSayisi - i + 1);
                if (level == 10)
                    sayi = r.nextInt(son_Sayi - 99) + 99 + (toplamaSayisi - i + 1);
                if (level == 11)
                    sayi = r.nextInt(89) + 10;
                if (level == 12)
                    sayi = r.nextInt(son_Sayi - 99) + 99 + (toplamaSayisi - i + 1);
                if (level == 13)
                    sayi = r.nextInt(son_Sayi - 99) + 99 + (toplamaSayisi - i + 1);
                if (level == 14)
                    sayi = r.nextInt(899) + 100;
                if (level == 15)
                    sayi = r.nextInt(son_Sayi - 999) + 999 + (toplamaSayisi - i + 1);

                son_Sayi = sayi;

                mTextView2.setText(intToStr(sayi));
                score += sayi;

                relativeLayoutForContent.addView(mTextView2, params2);
            }
        }

        // Expected digits of the sum: 173 gives "1", "7", "3", with indisSumRem at 2 so entry
        // begins at the units digit.
        scoreArraySumRem = intToStrArray(score);
        indisSumRem = scoreArraySumRem.length - 1;

        ImageView mImageViewPlus = new ImageView(getApplicationContext());
        mImageViewPlus.setImageResource(R.drawable.plus);
        mImageViewPlus.setId(i);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params3.addRule(RelativeLayout.BELOW, i - 1);
        relativeLayoutForContent.addView(mImageViewPlus, params3);


        // The result field starts empty. numericSum compares the length of its text with the digit
        // count of score to know whether more digits are expected.
        scoreTextViewSum = new TextView(getApplicationContext());
        scoreTextViewSum.setId(i + 1);
        scoreTextViewSum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        scoreTextViewSum.setTextColor(textColorMine);


        scoreTextViewSum.setGravity(Gravity.RIGHT | Gravity.END);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        params4.addRule(RelativeLayout.BELOW, i);

        relativeLayoutForContent.addView(scoreTextViewSum, params4);

    }
    /**
     * Builds a subtraction problem with the same level ranges as newSum: the larger operand on
     * top, the smaller below, a minus image, and an empty result field that numericRem and
     * numericRemLeft fill in.
     */
    private void newRemove() {
        fromRight = true;
        gecenSure = 0;
        suankiIslemSayisi++;
        operationNumTextView.setText(intToStr(suankiIslemSayisi) + "/" + intToStr(maxIslemSayisi));
        contentLayout.removeAllViews();
        isPause = false;
        if (countDownTimer != null)
            countDownTimer.cancel();
        sureBaslat(millisFutureNum);
        can = 3;
        imageViewHeart.setImageResource(R.drawable.heart3);

        canTextView.setText(String.valueOf(can));

        scoreArraySumRem = null;
        indisSumRem = -1;

        relativeLayoutForContent = null;
        relativeLayoutForContent = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams paramsRlSumRem;

        // The container is 9 text sizes wide below level 5 and 11 text sizes from level 5.
        int katsayi = 11;
        if (level < 5)
            katsayi = 9;

        paramsRlSumRem = new RelativeLayout.LayoutParams(textSize * katsayi, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramsRlSumRem.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentLayout.addView(relativeLayoutForContent, paramsRlSumRem);


        score = 0;
        int ilk = 0, a = 100, x = 0, y = 0;

        Random r = new Random();

        // Same ladder as newSum, so a level draws the same operand ranges for addition and
        // subtraction.
        for (int j = 2; j <= level; j++) {
            if (y < a) {
                if (x < a) {
                    x += a / 4;
                } else {
                    y += a / 4;
                    x = y;
                }
            } else {
                a = a * 10;
                x = a / 4;
                y = 0;
            }
        }

        if (x == 0)
            x = 10;
        if (y == 0)
            y = a / 4 - a * 15 / 100;

        if (x < a / 4) {
            ilk = 1;
        } else {
            if (x == a / 4) {
                ilk = a / 4 - a * 15 / 100;
            } else {
                ilk = x - a / 4;
            }
        }

        int rNum1 = r.nextInt(x - ilk) + ilk;

        if (y < a / 4) {
            ilk = 1;
        } else {
            if (y == a / 4) {
                ilk = a / 4 - a * 15 / 100;
            } else {
                ilk = y - a / 4;
            }
        }
        int rNum2 = r.nextInt(y - ilk) + ilk;


        TextView mTextView1 = new TextView(getApplicationContext());
        mTextView1.setId(1);
        mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextView1.setTextColor(textColorMine);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        mTextView1.setGravity(Gravity.RIGHT | Gravity.END);

        TextView mTextView2 = new TextView(getApplicationContext());
        mTextView2.setId(2);
        mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextView2.setTextColor(textColorMine);
        mTextView2.setGravity(Gravity.RIGHT | Gravity.END);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params2.addRule(RelativeLayout.BELOW, 1);

        // Order and difference are set together so the difference is never negative. Equal
        // operands give 0, a one-digit answer.
        if (rNum1 > rNum2) {
            mTextView1.setText(String.valueOf(rNum1));
            mTextView2.setText(String.valueOf(rNum2));
            score = rNum1 - rNum2;
        } else {
            mTextView1.setText(String.valueOf(rNum2));
            mTextView2.setText(String.valueOf(rNum1));
            score = rNum2 - rNum1;
        }

        relativeLayoutForContent.addView(mTextView1, params);
        relativeLayoutForContent.addView(mTextView2, params2);


        // Digits of the difference: 173 - 48 = 125 gives "1", "2", "5", and entry starts at index
        // 2.
        scoreArraySumRem = intToStrArray(score);
        indisSumRem = scoreArraySumRem.length - 1;

        ImageView mImageViewRemove = new ImageView(getApplicationContext());
        mImageViewRemove.setImageResource(R.drawable.remove);
        mImageViewRemove.setId(3);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params3.addRule(RelativeLayout.BELOW, 2);
        relativeLayoutForContent.addView(mImageViewRemove, params3);


        // Result field with id 4, below the minus image (id 3). It starts empty, and numericRem
        // compares its length with the answer.
        scoreTextView = new TextView(getApplicationContext());
        scoreTextView.setId(4);
        scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        scoreTextView.setTextColor(textColorMine);


        scoreTextView.setGravity(Gravity.RIGHT | Gravity.END);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        params4.addRule(RelativeLayout.BELOW, 3);

        relativeLayoutForContent.addView(scoreTextView, params4);

    }


    /**
     * Handles the hint key. While the game runs, it fills in the next expected digit through the
     * operation's handler with hint flag "1", which substitutes the expected digit before the
     * check. From level 4, each hint beyond the first five costs one gold.
     */
    public void numericClickTip(View view) {

        if (!isPause && !bitti) {
            if (level > 3) {

                // With no gold and the five free hints used, only the rewarded-video offer appears
                // and no digit is filled.
                if (get_Gold() <= 0 && autoSolvedNum >= 5) {
                    Snackbar.make(view, getResources().getString(R.string.sponsored_video_for_gold), Snackbar.LENGTH_SHORT)
                            .setActionTextColor(getResources().getColor(R.color.colorGold))
                            .setAction(getResources().getString(R.string.click), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showRewardedVideo();
                                }
                            }).show();
                } else {
                    // Free hints show how many remain: autoSolvedNum 0 shows 4 and 4 shows 0, so
                    // five are free. From the sixth, each hint takes one gold and shows the new
                    // balance. A paid hint needs a balance above zero, since the check above stops
                    // it otherwise.
                    if (autoSolvedNum > 4) {
                        rem_Gold(1);
                        skorArtisAlpha10(String.valueOf(get_Gold()) + " " + getResources().getString(R.string.gold));
                    } else {
                        int otoKalan = 4 - autoSolvedNum;
                        skorArtisAlpha10(String.valueOf(otoKalan));
                    }
                    autoSolvedNum++;
                    // isAutoSolve makes ilkUcSn grant no speed bonus and return 0, so the hinted
                    // digit earns no time score either. It still counts as a correct digit and
                    // restarts the countdown.
                    isAutoSolve = true;
                    if (mode == top) {
                        numericSum("1","1");
                    } else if (mode == cik) {
                        numericRem("1","1");
                    } else if (mode == carp) {
                        numericMultiple("1","1");
                    } else if (mode == bol) {
                        numericDivide("1","1");
                    } else if (mode == karma) {


                    }
                }

            } else {

                // Levels 1 to 3 allow unlimited free hints. Each is still counted, and any hint
                // keeps the following win from unlocking the next level.
                autoSolvedNum++;
                isAutoSolve = true;
                if (mode == top) {
                    numericSum("1","1");
                } else if (mode == cik) {
                    numericRem("1","1");
                } else if (mode == carp) {
                    numericMultiple("1","1");
                } else if (mode == bol) {
                    numericDivide("1","1");
                } else if (mode == karma) {


                }
            }

        } else {
            if (isPause)
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.paused), Toast.LENGTH_SHORT).show();
            else if (bitti)
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.game_over), Toast.LENGTH_SHORT).show();

        }


    }
    /**
     * Handles a digit key. The key's tag must hold its digit as text, and the digit goes to the
     * current operation's handler with hint flag "0". While paused or after the end, the key only
     * shows a toast.
     */
    public void numericClick(View view) {
        if (!isPause && !bitti) {

            // Clears the hint mark so this digit can earn the speed bonus and time score.
            isAutoSolve = false;

            number = view.getTag().toString();
            if (mode == top) {
                numericSum(number,"0");
            } else if (mode == cik) {
                numericRem(number,"0");
            } else if (mode == carp) {
                numericMultiple(number,"0");
            } else if (mode == bol) {
                numericDivide(number,"0");
            } else if (mode == karma) {


            }
        } else {
            if (isPause)
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.paused), Toast.LENGTH_SHORT).show();
            else if (bitti)
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.game_over), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Checks one quotient digit. When it is right, the method draws that long-division step: the
     * product of digit and divisor, a minus image, and a new grid with the remainder and the next
     * dividend digit. After the last quotient digit it finishes the problem.
     */
    private void numericDivide(String digit, String hintFlag) {
        try {
            number = digit;

            // A hint takes the expected quotient digit, but only while steps remain.
            if (removeNum <= removeNumTotal && hintFlag.equals("1")) {
                number = sonucArrayDiv[indisDiv];
            }
            // carpim is the product to subtract under the current partial dividend; its digit
            // count is checked against the dividend's.
            int carpim = strToInt(number) * secondNum;
            int kacbasamakli = intToStr(carpim).length();
            int ilksayibasamaksayisi = maxindis + 1;

            // After the last step removeNum exceeds removeNumTotal, so further digits are ignored
            // without costing a life.
            if (removeNum <= removeNumTotal && can > 0) {
                // A digit passes only if it is the expected quotient digit and its product is no
                // longer than the dividend. For 152 ÷ 8 the digit 1 gives 8, one digit against
                // three.
                if (number.equals(sonucArrayDiv[indisDiv]) && ilksayibasamaksayisi >= kacbasamakli) { // sonuç String 'e
                    // çevrilip
                    // kontrol
                    // edilecek
                    indisDiv++;
                    // The typed quotient grows left to right in textViewSonuc.
                    sonucBolme += number;
                    textViewSonuc.setText(sonucBolme);

                    dogruHamle++;
                    dogruHamleTextView.setText(getResources().getString(R.string.total_true_try) + intToStr(dogruHamle));
                    // ilkUcSn has already added any speed bonus. A result above 3 means the digit
                    // came after the bonus window, so the remaining tenths of a second are added
                    // to the score instead.
                    if (ilkUcSn(1) > 3) {
                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    // The countdown restarts for each digit, and sureBitir zeroes gecenSure so the
                    // next bonus window starts now.
                    sureBitir();
                    sureBaslat(millisFutureNum);
                    skorumTextView.setText(String.valueOf(skorum));
                    int dencikarilacak = 0, ilksayidan = 0, sayi = 0;
                    int b = 0, sifirsayisi = 0;

                    // First step: find the shortest leading part of the dividend that is at least
                    // the divisor. For 152 ÷ 8, "1" is too small and "15" fits at l = 1, so 15 is
                    // divided and lastindis becomes 2. Since the dividend is at least the divisor,
                    // the whole number fits at the latest.
                    if (removeNum == 1) {
                        int l;
                        for (l = 0; l <= maxindis; l++) {
                            if (l == maxindis) {
                                sayi = strToInt(intToStr(firstNum));
                            } else {
                                sayi = strToInt(intToStr(firstNum).substring(0, l + 1));
                            }

                            if (sayi >= secondNum) {
                                ilksayidan = sayi;
                                break;
                            }

                        }
                        dencikarilacak = ilksayidan;
                        lastindis = l + 1;
                    } else {
                        // Later steps divide the number left by the previous step, for example 72.
                        dencikarilacak = last_downNum;
                    }

                    // Remainder of this step: 15 - 8 = 7 in the example.
                    int kalan = dencikarilacak - carpim;
                    sifirsayisi = intToStr(dencikarilacak).length() + lastSifirSayisi
                            - intToStr(kalan).length();
                    lastSifirSayisi = sifirsayisi;

                    int m_id = 0, plusnum = 0;

                    String[] carpimNumArray = intToStrArray(carpim);
                    int indis = carpimNumArray.length - 1;
                    String[] txt = intToStrArray(carpim);
                    // Step n writes its product into row 1 of grid 100 + n. Step 1 uses the
                    // dividend grid 101, and each step creates grid 101 + n for the next one, so
                    // the ids always match.
                    gridIdNum = removeNum + 100;
                    GridLayout gridLayout = (GridLayout) findViewById(gridIdNum);
                    // The product ends under the last dividend digit brought down: lastindis 2
                    // gives column 1. Once all digits are down, it stays at the last column.
                    if (lastindis <= maxindis) {
                        lastColumnIndis = lastindis - 1;
                    } else {
                        lastColumnIndis = maxindis;
                    }
                    if (lastColumnIndis > -1) {
                        b = lastColumnIndis;
                    } else {
                        b = carpimNumArray.length - 1;
                    }

                    int a = b;
                    // Product digits go right to left into row 1, ending in column b. For 152 ÷ 8,
                    // the 8 lands in column 1 under the 5.
                    while (indis >= 0) {

                        TextView titleTextA = new TextView(getApplicationContext());

                        titleTextA.setText(txt[indis]);
                        titleTextA.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        titleTextA.setTextColor(textColorMine);
                        GridLayout.LayoutParams gridLayoutParamA = new GridLayout.LayoutParams(
                                GridLayout.spec(1),
                                GridLayout.spec(a));

                        gridLayoutParamA.setGravity( Gravity.RIGHT | Gravity.END);

                        gridLayout.addView(titleTextA, gridLayoutParamA);

                        indis -= 1;
                        if (indis < 0)
                            break;

                        a -= 1;

                    }

                    // Minus images take ids 4, 5 and so on from totalID. The next step grid is
                    // placed below the newest image through lastID.
                    totalID += 1;
                    m_id = totalID;
                    ImageView mImageViewRemove;
                    RelativeLayout.LayoutParams paramsRemove = null;

                    mImageViewRemove = new ImageView(getApplicationContext());

                    GridLayout gridLayout1 = (GridLayout) findViewById(101);

                    // Layout 2 gives the minus image the width of the dividend grid, aligned
                    // right. Layout 1 lets it span the container.
                    if (divFormat == 2) {
                        mImageViewRemove.setImageResource(R.drawable.remove1);
                        mImageViewRemove.setId(m_id);
                        paramsRemove = new RelativeLayout.LayoutParams(
                                gridLayout1.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsRemove.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        paramsRemove.addRule(RelativeLayout.BELOW,  gridIdNum);
                    } else if (divFormat == 1) {
                        mImageViewRemove.setImageResource(R.drawable.remove);
                        mImageViewRemove.setId(m_id);
                        paramsRemove = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsRemove.addRule(RelativeLayout.BELOW,  gridIdNum);
                    }

                    relativeLayoutForContent.addView(mImageViewRemove, paramsRemove);

                    lastID = m_id;

                    if (divFormat == 2) {
                        textViewSonuc.setWidth(gridLayout1.getWidth());
                    }

                    // Next number to divide: the remainder with the next dividend digit appended,
                    // so 7 and "2" give "72". When no digit remains, it is the remainder alone,
                    // for example "0".
                    String downText = intToStr(kalan);
                    if (lastindis <= maxindis) {
                        if (lastindis == maxindis) {
                            downText = intToStr(kalan) + intToStr(firstNum).substring(lastindis);

                        } else
                            downText = intToStr(kalan) + intToStr(firstNum).substring(lastindis, lastindis + 1);

                    }

                    // One more dividend digit is now used. last_downNum keeps the number for the
                    // next step.
                    lastindis++;
                    last_downNum =  strToInt(downText);

                    // New grid for this remainder. It gets id gridIdNum + 1, which the next step
                    // finds as 100 + removeNum.
                    GridLayout gridLayout2 = new GridLayout(getApplicationContext());
                    gridIdNum += 1;
                    gridLayout2.setId(gridIdNum);
                    gridLayout2.setColumnCount(columnTotalCount);
                    gridLayout2.setRowCount(2);
                    RelativeLayout.LayoutParams paramsGrid1 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Aligned to the same side as the dividend grid of the chosen layout, so the
                    // columns line up.
                    if (divFormat == 2) {
                        paramsGrid1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    } else if (divFormat == 1) {
                        paramsGrid1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    }
                    paramsGrid1.addRule(RelativeLayout.BELOW, lastID);

                    relativeLayoutForContent.addView(gridLayout2, paramsGrid1);
                    // Recomputed with the advanced lastindis; for 152 ÷ 8 after step 1 it is 2,
                    // the last column.
                    if (lastindis <= maxindis) {
                        lastColumnIndis = lastindis - 1;
                    } else {
                        lastColumnIndis = maxindis;
                    }

                    String[] secondNumArray2 = strToStrArray(downText);
                    txt = strToStrArray(downText);
                    indis = txt.length - 1;
                    a = lastColumnIndis;
                    plusnum = 0;
                    // The digits of downText fill row 0 right to left, ending at lastColumnIndis.
                    // After the last digit, columns to its left get "0". For 152 ÷ 8, "72" fills
                    // columns 2 and 1 and a 0 goes to column 0, showing "072". The final remainder
                    // "0" shows as "000".
                    while (plusnum < secondNumArray2.length) {

                        TextView titleTextA = new TextView(getApplicationContext());
                        titleTextA.setText(txt[indis]);
                        titleTextA.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        titleTextA.setTextColor(textColorMine);
                        GridLayout.LayoutParams gridLayoutParamA = new GridLayout.LayoutParams(GridLayout.spec(
                                0),
                                GridLayout.spec(a));

                        gridLayoutParamA.setGravity( Gravity.RIGHT | Gravity.END);

                        gridLayout2.addView(titleTextA, gridLayoutParamA);

                        plusnum++;
                        indis--;

                        if (plusnum >= secondNumArray2.length) {

                            // pad the remaining columns on the left with zeros
                            if (a != 0) {
                                a -= 1;
                                for (int k1 = a; k1 >= 0; k1--) {

                                    TextView titleTextAsifir1 = new TextView(
                                            getApplicationContext());
                                    titleTextAsifir1.setText("0");
                                    titleTextAsifir1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                    titleTextAsifir1.setTextColor(textColorMine);
                                    GridLayout.LayoutParams gridLayoutParamAsifir1 = new GridLayout.LayoutParams(GridLayout.spec(
                                            0),
                                            GridLayout.spec(k1));

                                    gridLayoutParamAsifir1.setGravity( Gravity.RIGHT | Gravity.END);
                                    gridLayout2.addView(titleTextAsifir1, gridLayoutParamAsifir1);
                                }
                            }
                            // empty cells for the columns on the right
                            if (lastColumnIndis < columnTotalCount - 1) {
                                // Blank cells one text size wide fill the columns right of the
                                // remainder, so the row keeps the dividend grid's column widths.
                                for (int l1 = columnTotalCount - 1; l1 > lastColumnIndis; l1--) {
                                    TextView titleTextAsifir2 = new TextView(getApplicationContext());
                                    titleTextAsifir2.setWidth(textSize);
                                    GridLayout.LayoutParams gridLayoutParamAsifir2 = new GridLayout.LayoutParams(
                                            GridLayout.spec(0),
                                            GridLayout.spec(l1));

                                    gridLayoutParamAsifir2.setGravity( Gravity.RIGHT | Gravity.END);
                                    gridLayout2.addView(titleTextAsifir2, gridLayoutParamAsifir2);
                                }
                            }
                        }

                        a -= 1;
                    }

                    // Counts the step. Past the last quotient digit, the typed quotient is
                    // compared with sonuc.
                    removeNum++;
                    if (removeNum > removeNumTotal) {

                        if (String.valueOf(sonuc).equals(sonucBolme)) {
                            dogru++;
                            dogruTextView.setText(String.valueOf(dogru));
                            if (suankiIslemSayisi < maxIslemSayisi) {
                                // After delayOfMillis, a solved problem is followed by another
                                // division, or by a random operation in a mixed session. After
                                // maxIslemSayisi problems, the win dialog follows instead.
                                // sureBitir runs first so the countdown cannot end the game during
                                // the delay.
                                if (mode == bol && mix == false) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bolmeIslemi();
                                        }
                                    }, delayOfMillis);
                                } else if (mix) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            rasgeleIslem();
                                        }
                                    }, delayOfMillis);

                                }
                            } else {
                                sureBitir();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogYouWin(getResources().getString(R.string.you_win));
                                    }
                                }, delayOfMillis);

                            }
                        } else {
                            // A full quotient that differs from sonuc counts as a wrong problem
                            // with a toast, but costs no life.
                            Toast.makeText(getApplicationContext(), "YANLIŞ",
                                    Toast.LENGTH_SHORT).show();
                            yanlis++;
                            yanlisTextView.setText(String.valueOf(yanlis));
                        }
                    }
                } else {
                    // A wrong digit costs a life and 300 points. The heart image and a shake show
                    // the loss.
                    can--;
                    changeHeart(can);
                    shakeError(imageViewHeart);

                    wrongAnswerRemScore();


                    // At zero lives the countdown is stopped and the lost dialog follows after
                    // delayOfMillis.
                    if (can == 0) {
                        Toast.makeText(getApplicationContext(), "Bitti", Toast.LENGTH_SHORT)
                                .show();
                        canTextView.setText(String.valueOf(can));

                        sureBitir();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDialogYouLost(
                                        getResources().getString(R.string.health_finished));
                            }
                        }, delayOfMillis);
                    } else {
                        canTextView.setText(String.valueOf(can));
                    }
                }

            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage().toString(), Toast.LENGTH_SHORT)
                    .show();
        }

    }
    /**
     * Handles one multiplication digit while entry runs from the right. Partial-product rows are
     * filled into gridLayout2 from the units column leftward, then the product into gridLayout3.
     * When fromRight is false, it passes the digit to numericMultipleLeft instead.
     */
    private void numericMultiple(String digit, String hintFlag) {
        String numberyeni = digit;
        if (fromRight) {
            // Phase one: rows 0 to toplamaSayisi - 1, the partial products.
            if (asamaRow < toplamaSayisi && can > 0) {

                if (hintFlag.equals("1")) {
                    // A hint takes the digit at indisMult, the next one from the right.
                    numberyeni = suankiScoreArrayMult[indisMult];
                }

                if (numberyeni.equals(suankiScoreArrayMult[indisMult])) {
                    indisMult--;
                    dogruHamle++;
                    dogruHamleTextView.setText(getResources().getString(R.string.total_true_try) + intToStr(dogruHamle));
                    if (ilkUcSn(1) > 3) {
                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    sureBitir();
                    sureBaslat(millisFutureNum);

                    skorumTextView.setText(String.valueOf(skorum));

                    if (ilerleme < suankisayi.length()) {

                        // numberMult records digits in entry order. numOneSum keeps a copy because
                        // numberMult is cleared when the row completes.
                        numberMult += numberyeni;
                        String numOneSum = numberMult;
                        TextView titleTextB = new TextView(getApplicationContext());
                        titleTextB.setText(numberyeni);
                        titleTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        titleTextB.setTextColor(textColorMine);
                        titleTextB.setGravity( Gravity.RIGHT | Gravity.END);
                        // Placed in row asamaRow at runnerindis, which then moves one column left.
                        GridLayout.LayoutParams gridLayoutParamB = new GridLayout.LayoutParams(GridLayout.spec(asamaRow,
                                GridLayout.RIGHT), GridLayout.spec(
                                runnerindis,
                                GridLayout.RIGHT));

                        gridLayoutParamB.setGravity( Gravity.RIGHT | Gravity.END);
                        gridLayout2.addView(titleTextB, gridLayoutParamB);

                        ilerleme++;
                        runnerindis--;


                        // Row complete: move to the next row or, after the last row, switch the
                        // expected digits to those of the product.
                        if (ilerleme == suankisayi.length()) {
                            numberMult = "";
                            ilerleme = 0;
                            asamaRow++;
                            // Next row: its rightmost and leftmost columns come from the first and
                            // last characters of its indisesOfGrid entry.
                            if (asamaRow < toplamaSayisi) {
                                suankisayi = scoreArray[asamaRow];

                                ilkindis = strToInt(indisesOfGrid[asamaRow].substring(0, 1));
                                runnerindis = ilkindis;
                                runnerindisLeft = strToInt(indisesOfGrid[asamaRow].substring(indisesOfGrid[asamaRow].length() - 1));

                                suankiScoreArrayMult = strToStrArray(suankisayi);
                                indisMult = suankiScoreArrayMult.length - 1;
                            } else if (asamaRow >= toplamaSayisi) {
                                suankiScoreArrayMult = intToStrArray(sonuc);
                                indisMult = suankiScoreArrayMult.length - 1;

                                // Several rows need a final addition: a plus image (id 104) below
                                // gridLayout2, and gridLayout3 (id 105) with one column per
                                // product digit. runnerindis starts at its last column, which is 3
                                // for 1081.
                                if (toplamaSayisi != 1) {

                                    ImageView mImageViewPlus = new ImageView(getApplicationContext());
                                    mImageViewPlus.setImageResource(R.drawable.plus);
                                    mImageViewPlus.setId(104);
                                    RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );

                                    params5.addRule(RelativeLayout.BELOW, 103);
                                    relativeLayoutForContent.addView(mImageViewPlus, params5);


                                    runnerindis = intToStr(sonuc).length() - 1;
                                    gridLayout3 = new GridLayout(getApplicationContext());
                                    gridLayout3.setId(105);
                                    gridLayout3.setColumnCount(intToStr(sonuc).length());
                                    gridLayout3.setRowCount(1);
                                    RelativeLayout.LayoutParams paramsGrid3 = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    paramsGrid3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                    paramsGrid3.addRule(RelativeLayout.BELOW, 104);
                                    relativeLayoutForContent.addView(gridLayout3, paramsGrid3);
                                } else {
                                    // With a one-digit multiplier the single row is the product
                                    // itself, so finishing the row finishes the problem. The
                                    // right-to-left entry is reversed for the check: 38 × 6 typed
                                    // 8, 2, 2 gives "822", reversed to "228".
                                    StringBuilder input1 = new StringBuilder();
                                    input1.append(numOneSum);
                                    String sonucskor = String.valueOf(input1.reverse());

                                    if (intToStr(sonuc).equals(sonucskor)) {
                                        // asamaRow moves past toplamaSayisi, so neither phase
                                        // accepts further digits for this problem.
                                        asamaRow++;
                                        dogru++;
                                        dogruTextView.setText(String.valueOf(dogru));
                                        if (suankiIslemSayisi < maxIslemSayisi) {
                                            if (mode == carp && mix == false) {
                                                sureBitir();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        carpmaIslemi();
                                                    }
                                                }, delayOfMillis);
                                            } else if (mix) {
                                                sureBitir();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        rasgeleIslem();
                                                    }
                                                }, delayOfMillis);

                                            }
                                        } else {
                                            sureBitir();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showDialogYouWin(getResources().getString(R.string.finished_all_questions));
                                                }
                                            }, delayOfMillis);

                                        }
                                    } else {
                                        // A mismatch counts as a wrong problem with a toast but
                                        // costs no life.
                                        Toast.makeText(getBaseContext(), "yanl\u00c4\u00b1\u00c5\u0178 cevap", Toast.LENGTH_SHORT).show();
                                        asamaRow++;
                                        yanlis++;
                                        yanlisTextView.setText(String.valueOf(yanlis));
                                    }
                                }
                            } else {

                                suankisayi = scoreArray[asamaRow];
                                ilkindis = strToInt(indisesOfGrid[asamaRow].substring(0, 1));
                                runnerindis = ilkindis;
                                suankiScoreArrayMult = strToStrArray(suankisayi);
                                indisMult = suankiScoreArrayMult.length - 1;

                                numberMult += numberyeni;
                                TextView titleTextB1 = new TextView(getApplicationContext());
                                titleTextB1.setText(numberyeni);
                                titleTextB1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                titleTextB1.setTextColor(textColorMine);
                                titleTextB1.setGravity( Gravity.RIGHT | Gravity.END);
                                GridLayout.LayoutParams gridLayoutParamB1 = new GridLayout.LayoutParams(GridLayout.spec(asamaRow
                                ), GridLayout.spec(
                                        runnerindis
                                ));

                                gridLayoutParamB1.setGravity( Gravity.RIGHT | Gravity.END);
                                gridLayout2.addView(titleTextB1, gridLayoutParamB1);

                                ilerleme++;
                                runnerindis--;

                            }

                        }
                    }
                } else {
                    // A wrong digit may be a jump to the leftmost digit. This is allowed when at
                    // most two digits remain in the row (indisMult below 2) and the digit in
                    // number, set by numericClick, equals the leftmost expected digit. For row
                    // "141" after typing 1, tapping 1 instead of 4 switches to left entry.
                    if (indisMult < 2 && number.equals(suankiScoreArrayMult[0])) {
                        fromRight = false;
                        numericMultipleLeft(number, 0);
                    } else {
                        // Otherwise the digit costs a life and 300 points, and at zero lives the
                        // lost dialog follows once the countdown is stopped.
                        can--;
                        changeHeart(can);
                        shakeError(imageViewHeart);

                        wrongAnswerRemScore();

                        if (can == 0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.game_over),
                                    Toast.LENGTH_SHORT).show();
                            canTextView.setText(String.valueOf(can));

                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogYouLost(getResources()
                                            .getString(R.string.health_finished));
                                }
                            }, delayOfMillis);
                        } else {
                            canTextView.setText(String.valueOf(can));
                        }
                    }
                }
            } else if (asamaRow == toplamaSayisi && can > 0) {

                if (hintFlag.equals("1")) {
                    numberyeni = suankiScoreArrayMult[indisMult];
                }
                if (numberyeni.equals(suankiScoreArrayMult[indisMult])) {
                    indisMult--;
                    numberMult += numberyeni;
                    dogruHamle++;
                    dogruHamleTextView.setText(getResources().getString(R.string.total_true_try) + intToStr(dogruHamle));
                    if (ilkUcSn(1) > 3) {
                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    sureBitir();
                    sureBaslat(millisFutureNum);

                    skorumTextView.setText(String.valueOf(skorum));

                    TextView titleTextB = new TextView(getApplicationContext());
                    titleTextB.setText(numberyeni);
                    titleTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    titleTextB.setTextColor(textColorMine);
                    titleTextB.setGravity( Gravity.RIGHT | Gravity.END);
                    GridLayout.LayoutParams gridLayoutParamB = new GridLayout.LayoutParams(GridLayout.spec(0
                    ), GridLayout.spec(
                            runnerindis
                    ));

                    gridLayoutParamB.setGravity( Gravity.RIGHT | Gravity.END);
                    gridLayout3.addView(titleTextB, gridLayoutParamB);
                    runnerindis--;

                    // All product digits are placed. numberMult holds them in entry order, so its
                    // reverse must equal the product: typing 1, 8, 0, 1 gives "1801", reversed to
                    // "1081".
                    if (runnerindis < 0) {
                        StringBuilder input1 = new StringBuilder();
                        input1.append(numberMult);
                        String sonucskor = String.valueOf(input1.reverse());

                        if (intToStr(sonuc).equals(sonucskor)) {
                            asamaRow++;
                            dogru++;
                            dogruTextView.setText(String.valueOf(dogru));
                            if (suankiIslemSayisi < maxIslemSayisi) {
                                if (mode == carp && mix == false) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            carpmaIslemi();
                                        }
                                    }, delayOfMillis);
                                } else if (mix) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            rasgeleIslem();
                                        }
                                    }, delayOfMillis);

                                }
                            } else {
                                sureBitir();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogYouWin(getResources().getString(R.string.finished_all_questions));
                                    }
                                }, delayOfMillis);

                            }
                        } else {
                            Toast.makeText(getBaseContext(), "yanl\u00c4\u00b1\u00c5\u0178 cevap", Toast.LENGTH_SHORT).show();
                            asamaRow++;
                            yanlis++;
                            yanlisTextView.setText(String.valueOf(yanlis));
                        }
                    }
                } else {
                    if (indisMult < 2 && number.equals(suankiScoreArrayMult[0])) {
                        fromRight = false;
                        numericMultipleLeft(number, 0);
                    } else {
                        can--;
                        changeHeart(can);
                        shakeError(imageViewHeart);

                        wrongAnswerRemScore();

                        if (can == 0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.game_over),
                                    Toast.LENGTH_SHORT).show();
                            canTextView.setText(String.valueOf(can));

                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogYouLost(getResources()
                                            .getString(R.string.health_finished));
                                }
                            }, delayOfMillis);
                        } else {
                            canTextView.setText(String.valueOf(can));
                        }
                    }
                }
            }
        } else {
            // After a jump to the left, the next digit must be the second from the left, so a hint
            // takes index 1.
            if (hintFlag.equals("1"))
                numberyeni = suankiScoreArrayMult[1];
            numericMultipleLeft(numberyeni, 1);
        }
    }
    /**
     * Shared by the three left-entry handlers. exceptTwoNumStr holds what was entered from the
     * right before the jump, and twoNumStr holds the digits entered from the left.
     */
    String exceptTwoNumStr, twoNumStr;
    /**
     * Handles the two digits entered from the left in a multiplication row or in the product.
     * indis 0 is the leftmost digit and starts left entry; indis 1 is the second digit and returns
     * to right entry. Digits are placed at runnerindisLeft, which moves right.
     */
    private void numericMultipleLeft(String digit, int indis) {
        try {
            String numberyeni = digit;
            if (asamaRow < toplamaSayisi && can > 0) {
                if (numberyeni.equals(suankiScoreArrayMult[indis])) {

                    // On the jump, the right-entered digits are saved and twoNumStr starts empty.
                    // numberMult then becomes the left digits followed by the saved right digits.
                    if (indis == 0) {
                        exceptTwoNumStr = numberMult;
                        twoNumStr = "";
                    } else if (indis == 1) {
                        fromRight = true;
                    }

                    twoNumStr += numberyeni;
                    numberMult = twoNumStr + exceptTwoNumStr;
                    indisMult--;
                    dogruHamle++;
                    dogruHamleTextView.setText(intToStr(dogruHamle));
                    if (ilkUcSn(1) > 3) {

                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    sureBitir();
                    sureBaslat(millisFutureNum);

                    skorumTextView.setText(String.valueOf(skorum));

                    if (ilerleme < suankisayi.length()) {

                        TextView titleTextB = new TextView(getApplicationContext());
                        titleTextB.setText(numberyeni);
                        titleTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        titleTextB.setTextColor(textColorMine);
                        titleTextB.setGravity( Gravity.RIGHT | Gravity.END);
                        GridLayout.LayoutParams gridLayoutParamB = new GridLayout.LayoutParams(GridLayout.spec(asamaRow,
                                GridLayout.RIGHT), GridLayout.spec(
                                runnerindisLeft,
                                GridLayout.RIGHT));

                        gridLayoutParamB.setGravity( Gravity.RIGHT | Gravity.END);
                        gridLayout2.addView(titleTextB, gridLayoutParamB);

                        ilerleme++;
                        // runnerindis is decremented too, so in the product row it still reaches
                        // -1 after the last digit, whichever side that digit came from.
                        runnerindis--;
                        runnerindisLeft++;

                        if (ilerleme == suankisayi.length()) {
                            numberMult = "";
                            ilerleme = 0;
                            asamaRow++;
                            if (asamaRow < toplamaSayisi) {
                                suankisayi = scoreArray[asamaRow];

                                ilkindis = strToInt(indisesOfGrid[asamaRow].substring(0, 1));
                                runnerindis = ilkindis;
                                runnerindisLeft = strToInt(
                                        indisesOfGrid[asamaRow].substring(indisesOfGrid[asamaRow].length() - 1));

                                suankiScoreArrayMult = strToStrArray(suankisayi);
                                indisMult = suankiScoreArrayMult.length - 1;
                            } else if (asamaRow >= toplamaSayisi) {
                                suankiScoreArrayMult = intToStrArray(sonuc);
                                indisMult = suankiScoreArrayMult.length - 1;

                                // Same setup as in numericMultiple, with runnerindisLeft also set
                                // to column 0 of gridLayout3.
                                if (toplamaSayisi != 1) {

                                    ImageView mImageViewPlus = new ImageView(getApplicationContext());
                                    mImageViewPlus.setImageResource(R.drawable.plus);
                                    mImageViewPlus.setId(104);
                                    RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT
                                    );

                                    params5.addRule(RelativeLayout.BELOW, 103);
                                    relativeLayoutForContent.addView(mImageViewPlus, params5);
                                    runnerindis = intToStr(sonuc).length() - 1;
                                    runnerindisLeft = 0;
                                    gridLayout3 = new GridLayout(getApplicationContext());
                                    gridLayout3.setId(105);
                                    gridLayout3.setColumnCount(intToStr(sonuc).length());
                                    gridLayout3.setRowCount(1);
                                    RelativeLayout.LayoutParams paramsGrid3 = new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    paramsGrid3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                    paramsGrid3.addRule(RelativeLayout.BELOW, 104);
                                    relativeLayoutForContent.addView(gridLayout3, paramsGrid3);
                                } else {
                                    // Single row: the left digits in order, then the right digits
                                    // reversed. For 47 × 3 = 141, typing 1 from the right and then
                                    // 1, 4 from the left gives "14" + "1" = "141".
                                    StringBuilder input1 = new StringBuilder();
                                    input1.append(exceptTwoNumStr);
                                    String sonucskor = String.valueOf(input1.reverse());
                                    sonucskor = twoNumStr + sonucskor;
                                    if (intToStr(sonuc).equals(sonucskor)) {
                                        asamaRow++;
                                        dogru++;
                                        dogruTextView.setText(String.valueOf(dogru));
                                        if (suankiIslemSayisi < maxIslemSayisi) {
                                            if (mode == carp && mix == false) {
                                                sureBitir();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        carpmaIslemi();
                                                    }
                                                }, delayOfMillis);
                                            } else if (mix) {
                                                sureBitir();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        rasgeleIslem();
                                                    }
                                                }, delayOfMillis);

                                            }
                                        } else {
                                            sureBitir();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showDialogYouWin(getResources().getString(R.string.finished_all_questions));
                                                }
                                            }, delayOfMillis);

                                        }
                                    } else {
                                        Toast.makeText(getBaseContext(), "yanl\u00c4\u00b1\u00c5\u0178 cevap", Toast.LENGTH_SHORT).show();
                                        asamaRow++;
                                        yanlis++;
                                        yanlisTextView.setText(String.valueOf(yanlis));
                                    }

                                }
                            } else {

                                suankisayi = scoreArray[asamaRow];
                                String indisler = indisesOfGrid[asamaRow];
                                ilkindis = strToInt(indisler.substring(0, 1));
                                runnerindis = ilkindis;
                                runnerindisLeft = strToInt(indisler.substring(indisler.length() - 1));
                                suankiScoreArrayMult = strToStrArray(suankisayi);
                                indisMult = suankiScoreArrayMult.length - 1;

                                numberMult += numberyeni;
                                TextView titleTextB1 = new TextView(getApplicationContext());
                                titleTextB1.setText(numberyeni);
                                titleTextB1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                titleTextB1.setTextColor(textColorMine);
                                titleTextB1.setGravity( Gravity.RIGHT | Gravity.END);
                                GridLayout.LayoutParams gridLayoutParamB1 = new GridLayout.LayoutParams(GridLayout.spec(asamaRow
                                ), GridLayout.spec(
                                        runnerindisLeft
                                ));

                                gridLayoutParamB1.setGravity( Gravity.RIGHT | Gravity.END);
                                gridLayout2.addView(titleTextB1, gridLayoutParamB1);

                                ilerleme++;
                                runnerindis--;
                                runnerindisLeft++;

                            }

                        }
                    }
                } else {
                    can--;
                    changeHeart(can);
                    shakeError(imageViewHeart);

                    wrongAnswerRemScore();

                    if (can == 0) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.game_over), Toast.LENGTH_SHORT)
                                .show();
                        canTextView.setText(String.valueOf(can));

                        sureBitir();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDialogYouLost(
                                        getResources().getString(R.string.health_finished));
                            }
                        }, delayOfMillis);
                    } else {
                        canTextView.setText(String.valueOf(can));
                    }
                }
            } else if (asamaRow == toplamaSayisi && can > 0) {

                // Phase two from the left, written into gridLayout3.
                if (numberyeni.equals(suankiScoreArrayMult[indis])) {
                    if (indis == 0) {
                        exceptTwoNumStr = numberMult;
                        twoNumStr = "";
                    } else if (indis == 1) {
                        fromRight = true;
                    }
                    twoNumStr += numberyeni;

                    numberMult = twoNumStr + exceptTwoNumStr;
                    indisMult--;
                    dogruHamle++;
                    dogruHamleTextView.setText(intToStr(dogruHamle));
                    if (ilkUcSn(1) > 3) {
                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    sureBitir();
                    sureBaslat(millisFutureNum);

                    skorumTextView.setText(String.valueOf(skorum));

                    TextView titleTextB = new TextView(getApplicationContext());
                    titleTextB.setText(numberyeni);
                    titleTextB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    titleTextB.setTextColor(textColorMine);

                    titleTextB.setGravity( Gravity.RIGHT | Gravity.END);
                    GridLayout.LayoutParams gridLayoutParamB = new GridLayout.LayoutParams(GridLayout.spec(0
                    ), GridLayout.spec(
                            runnerindisLeft
                    ));

                    gridLayoutParamB.setGravity( Gravity.RIGHT | Gravity.END);
                    gridLayout3.addView(titleTextB, gridLayoutParamB);
                    runnerindis--;
                    runnerindisLeft++;

                    // Product check: for 1081 typed 1, 8 from the right and 1, 0 from the left,
                    // the string is "10" + reverse of "18", which gives "1081".
                    if (runnerindis < 0) {
                        StringBuilder input1 = new StringBuilder();
                        input1.append(exceptTwoNumStr);
                        String sonucskor = String.valueOf(input1.reverse());
                        sonucskor = twoNumStr + sonucskor;
                        if (intToStr(sonuc).equals(sonucskor)) {
                            asamaRow++;
                            dogru++;
                            dogruTextView.setText(String.valueOf(dogru));
                            if (suankiIslemSayisi < maxIslemSayisi) {
                                if (mode == carp && mix == false) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            carpmaIslemi();
                                        }
                                    }, delayOfMillis);
                                } else if (mix) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            rasgeleIslem();
                                        }
                                    }, delayOfMillis);

                                }
                            } else {
                                sureBitir();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogYouWin(getResources().getString(R.string.finished_all_questions));
                                    }
                                }, delayOfMillis);

                            }
                        } else {
                            Toast.makeText(getBaseContext(), "yanl\u00c4\u00b1\u00c5\u0178 cevap", Toast.LENGTH_SHORT).show();
                            asamaRow++;
                            yanlis++;
                            yanlisTextView.setText(String.valueOf(yanlis));
                        }
                    }
                } else
                {
                    can--;
                    changeHeart(can);
                    shakeError(imageViewHeart);

                    wrongAnswerRemScore();

                    if (can == 0) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.game_over),Toast.LENGTH_SHORT).show();
                        canTextView.setText(String.valueOf(can));

                        sureBitir();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDialogYouLost(getResources().getString(R.string.health_finished));
                            }
                        }, delayOfMillis);
                    } else {
                        canTextView.setText(String.valueOf(can));
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Handles one subtraction digit entered from the right. Each correct digit is prepended to
     * scoreTextView, so the field reads in normal order, and a full-length correct answer finishes
     * the problem. When fromRight is false, the digit goes to numericRemLeft.
     */
    private void numericRem(String digit, String hintFlag) {

        number = digit;
        if (fromRight) {
            // Digits are accepted only while the field is shorter than the answer.
            if (scoreTextView.getText().length() < String.valueOf(score).length() && can > 0) {

                if (hintFlag.equals("1")) {
                    number = scoreArraySumRem[indisSumRem];
                }
                if (number.equals(scoreArraySumRem[indisSumRem])) {
                    indisSumRem--;
                    // Prepending: for 125 the field shows "5", then "25", then "125".
                    number = number + scoreTextView.getText().toString();
                    scoreTextView.setText(number);

                    dogruHamle++;
                    dogruHamleTextView.setText(getResources().getString(R.string.total_true_try) + intToStr(dogruHamle));
                    if (ilkUcSn(1) > 3) {
                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    sureBitir();
                    sureBaslat(millisFutureNum);
                    skorumTextView.setText(String.valueOf(skorum));

                    // Full length reached: the whole string is compared with score before the next
                    // problem or the win dialog.
                    if (number.length() == String.valueOf(score).length()) {
                        if (number.equals(String.valueOf(score))) {
                            dogru++;
                            dogruTextView.setText(String.valueOf(dogru));
                            if (suankiIslemSayisi < maxIslemSayisi) {
                                if (mode == cik && mix == false) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            newRemove();
                                        }
                                    }, delayOfMillis);
                                } else if (mix) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            rasgeleIslem();
                                        }
                                    }, delayOfMillis);

                                }
                            } else {
                                sureBitir();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogYouWin(getResources()
                                                .getString(R.string.finished_all_questions));
                                    }
                                }, delayOfMillis);

                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "YANLI\u00c5\u009e CEVAP",
                                    Toast.LENGTH_SHORT).show();
                            yanlis++;
                            yanlisTextView.setText(String.valueOf(yanlis));
                        }
                    }
                } else {

                    // Jump to the leftmost digit when at most two digits remain and the digit
                    // equals the first answer digit. For 125 after "5", tapping 1 instead of 2
                    // starts left entry.
                    if (indisSumRem < 2 && number.equals(scoreArraySumRem[0])) {
                        fromRight = false;
                        numericRemLeft(number, 0);
                    } else {
                        can--;
                        changeHeart(can);
                        shakeError(imageViewHeart);
                        wrongAnswerRemScore();
                        if (can == 0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.game_over),
                                    Toast.LENGTH_SHORT).show();
                            canTextView.setText(String.valueOf(can));

                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogYouLost(getResources()
                                            .getString(R.string.health_finished));
                                }
                            }, delayOfMillis);
                        } else {
                            canTextView.setText(String.valueOf(can));
                        }
                    }
                }
            }
        } else {
            if (hintFlag.equals("1"))
                number = scoreArraySumRem[1];
            numericRemLeft(number, 1);
        }
    }
    /**
     * Same flow as numericRem, but on the addition result field scoreTextViewSum, and it continues
     * with newSum or rasgeleIslem after a solved problem.
     */
    private void numericSum(String digit, String hintFlag) {
        number = digit;
        if (fromRight) {
            if (scoreTextViewSum.getText().toString().length() < String.valueOf(score).length()
                    && can > 0) {
                if (hintFlag.equals("1")) {
                    number = scoreArraySumRem[indisSumRem];
                }
                if (number.equals(scoreArraySumRem[indisSumRem])) {
                    indisSumRem--;
                    number = number + scoreTextViewSum.getText().toString();
                    scoreTextViewSum.setText(number);

                    dogruHamle++;
                    dogruHamleTextView.setText(intToStr(dogruHamle));
                    if (ilkUcSn(1) > 3) {

                        skorum = skorum + kalanZamanPuan;
                        skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
                    }
                    sureBitir();
                    sureBaslat(millisFutureNum);
                    skorumTextView.setText(String.valueOf(skorum));

                    if (number.length() == String.valueOf(score).length()) {
                        if (number.equals(String.valueOf(score))) {
                            dogru++;
                            dogruTextView.setText(String.valueOf(dogru));
                            if (suankiIslemSayisi < maxIslemSayisi) {
                                if (mode == top && mix == false) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            newSum();
                                        }
                                    }, delayOfMillis);
                                } else if (mix) {
                                    sureBitir();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            rasgeleIslem();
                                        }
                                    }, delayOfMillis);

                                }
                            } else {
                                sureBitir();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogYouWin(getResources()
                                                .getString(R.string.finished_all_questions));
                                    }
                                }, delayOfMillis);

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "YANLI\u00c5\u009e CEVAP",
                                    Toast.LENGTH_SHORT).show();
                            yanlis++;
                            yanlisTextView.setText(String.valueOf(yanlis));
                        }
                    }
                } else {
                    // For 173 after typing 3, tapping 1 instead of 7 starts left entry: the field
                    // becomes "13", and the next correct digit, 7, completes "173".
                    if (indisSumRem < 2 && number.equals(scoreArraySumRem[0])) {
                        fromRight = false;
                        numericSumLeft(number, 0);
                    } else {
                        can--;
                        changeHeart(can);
                        shakeError(imageViewHeart);

                        wrongAnswerRemScore();

                        if (can == 0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.game_over),
                                    Toast.LENGTH_SHORT).show();
                            canTextView.setText(String.valueOf(can));

                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogYouLost(getResources()
                                            .getString(R.string.health_finished));
                                }
                            }, delayOfMillis);
                        } else {
                            canTextView.setText(String.valueOf(can));
                        }
                    }
                }
            }
        } else {
            if (hintFlag.equals("1"))
                number = scoreArraySumRem[1];
            numericSumLeft(number, 1);
        }

    }
    /**
     * Left-entry handler for addition. indis 0 saves the field text and starts twoNumStr; indis 1
     * appends the second left digit and returns to right entry. After each correct digit the field
     * shows the left digits followed by the saved right digits.
     */
    private void numericSumLeft(String digit, int indis) {

        number = digit;
        if (number.equals(scoreArraySumRem[indis])) {
            if (indis == 0) {
                exceptTwoNumStr = scoreTextViewSum.getText().toString();
                twoNumStr = "";
            } else if (indis == 1) {
                fromRight = true;
            }

            twoNumStr += number;

            // Unlike multiplication, the saved text is already in normal order, so the joined
            // string is the answer once complete: "17" + "3" gives "173".
            number = twoNumStr + exceptTwoNumStr;
            scoreTextViewSum.setText(number);

            dogruHamle++;
            dogruHamleTextView.setText(intToStr(dogruHamle));
            if (ilkUcSn(1) > 3) {

                skorum = skorum + kalanZamanPuan;
                skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
            }
            sureBitir();
            sureBaslat(millisFutureNum);
            skorumTextView.setText(String.valueOf(skorum));

            if (number.length() == String.valueOf(score).length()) {
                if (number.equals(String.valueOf(score))) {
                    dogru++;
                    dogruTextView.setText(String.valueOf(dogru));
                    if (suankiIslemSayisi < maxIslemSayisi) {
                        if (mode == top && mix == false) {
                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    newSum();
                                }
                            }, delayOfMillis);
                        } else if (mix) {
                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    rasgeleIslem();
                                }
                            }, delayOfMillis);

                        }
                    } else {
                        sureBitir();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDialogYouWin(
                                        getResources().getString(R.string.finished_all_questions));
                            }
                        }, delayOfMillis);

                    }
                } else {
                    // A wrong final answer here only counts in yanlis; no toast is shown and no
                    // life is lost.
                    yanlis++;
                    yanlisTextView.setText(String.valueOf(yanlis));
                }
            }
        } else {
            can--;
            changeHeart(can);
            shakeError(imageViewHeart);

            wrongAnswerRemScore();

            if (can == 0) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.game_over), Toast.LENGTH_SHORT).show();
                canTextView.setText(String.valueOf(can));

                sureBitir();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDialogYouLost(
                                getResources().getString(R.string.health_finished));
                    }
                }, delayOfMillis);
            } else {
                canTextView.setText(String.valueOf(can));
            }
        }

    }


    /**
     * Left-entry handler for subtraction. It follows numericSumLeft step for step, but works on
     * scoreTextView and continues with newRemove.
     */
    private void numericRemLeft(String digit, int indis) {

        number = digit;
        if (number.equals(scoreArraySumRem[indis])) {
            if (indis == 0) {
                exceptTwoNumStr = scoreTextView.getText().toString();
                twoNumStr = "";
            } else if (indis == 1) {
                fromRight = true;
            }

            twoNumStr += number;

            number = twoNumStr + exceptTwoNumStr;
            scoreTextView.setText(number);

            dogruHamle++;
            dogruHamleTextView.setText(getResources().getString(R.string.total_true_try) + intToStr(dogruHamle));
            if (ilkUcSn(1) > 3) {
                skorum = skorum + kalanZamanPuan;
                skorArtisAlpha10("+" + String.valueOf(kalanZamanPuan));
            }
            sureBitir();
            sureBaslat(millisFutureNum);
            skorumTextView.setText(String.valueOf(skorum));

            if (number.length() == String.valueOf(score).length()) {
                if (number.equals(String.valueOf(score))) {
                    dogru++;
                    dogruTextView.setText(String.valueOf(dogru));
                    if (suankiIslemSayisi < maxIslemSayisi) {
                        if (mode == cik && mix == false) {
                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    newRemove();
                                }
                            }, delayOfMillis);
                        } else if (mix) {
                            sureBitir();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    rasgeleIslem();
                                }
                            }, delayOfMillis);

                        }
                    } else {
                        sureBitir();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDialogYouWin(
                                        getResources().getString(R.string.finished_all_questions));
                            }
                        }, delayOfMillis);

                    }
                } else {
                    yanlis++;
                    yanlisTextView.setText(String.valueOf(yanlis));
                }
            }
        } else {
            can--;
            changeHeart(can);
            shakeError(imageViewHeart);

            wrongAnswerRemScore();

            if (can == 0) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.game_over), Toast.LENGTH_SHORT).show();
                canTextView.setText(String.valueOf(can));

                sureBitir();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDialogYouLost(
                                getResources().getString(R.string.health_finished));
                    }
                }, delayOfMillis);
            } else {
                canTextView.setText(String.valueOf(can));
            }
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    /**
     * The settings item is consumed with no action; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses with Integer.parseInt, so text that is not a plain integer, including an empty
     * string, throws NumberFormatException. Preference reads rely on the "0" and "18" defaults for
     * absent keys.
     */
    private Integer strToInt(String deg) {
        return Integer.parseInt(deg);
    }
    private String intToStr(Integer deg) {
        return String.valueOf(deg);
    }
    /**
     * Splits the decimal form into one-character strings, most significant first: 1081 gives "1",
     * "0", "8", "1".
     */
    private String[] intToStrArray(int sayi) {
        String str, a = "";
        String[] strdizi;
        str = intToStr(sayi);
        strdizi = new String[str.length()];

        for (int i = 0; i < str.length(); i++) {
            if (i == str.length() - 1) {
                a = str.substring(i);
                try {
                    strdizi[i] = a;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                a = str.substring(i, i + 1);
                try {
                    strdizi[i] = a;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strdizi;
    }
    /**
     * Same split applied to a string, such as a partial product "141".
     */
    private String[] strToStrArray(String sayi) {
        String str, a = "";
        String[] strdizi;
        str = sayi;
        strdizi = new String[str.length()];

        for (int i = 0; i < str.length(); i++) {
            if (i == str.length() - 1) {
                a = str.substring(i);
                try {
                    strdizi[i] = a;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                a = str.substring(i, i + 1);
                try {
                    strdizi[i] = a;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strdizi;
    }
    /**
     * data alternates keys and values; an odd count makes data[i + 1] throw on the last key.
     * apply() updates the in-memory values at once and writes them to disk asynchronously.
     */
    public void saveDataToPreferencesFile(Context ctx, String filename, String... data) {
        SharedPreferences prefs = ctx.getSharedPreferences(filename, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        for (int i = 0; i < data.length; i += 2) {
            edit.putString(data[i], data[i + 1]);// anahtar kelime, veri
        }
        edit.apply();
    }

    /**
     * Values are stored as strings. An absent key yields "0", or "18" for "textsize", so parsing a
     * missing entry gives 0 or 18.
     */
    public String readDataFromPreferencesFile(Context ctx, String filename, String key) {
        String defaultValueOfStr = "0";
        if (key.equals("textsize"))
            defaultValueOfStr = "18";

        SharedPreferences prefs = ctx.getSharedPreferences(filename, MODE_PRIVATE);
        return prefs.getString(key, defaultValueOfStr);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starts a countdown of millis with a tick every 100 ms. Each tick records the time left for
     * resuming and scoring and counts the tick. Running out stops everything and opens the lost
     * dialog after delayOfMillis.
     */
    private void sureBaslat(long  millis) {
        try {
            countDownTimer = new CountDownTimer(millis, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    kalanMillisUntilFinished = millisUntilFinished;
                    // Integer division happens before the value is widened, so 21345 ms gives
                    // 21.0.
                    kalanZaman = millisUntilFinished / 1000;
                    kalanZamanPuan = millisUntilFinished / 100;
                    timerTextView.setText(String.valueOf(kalanZamanPuan));
                    // Each tick adds one to both counters, ten per second.
                    gecenSureTotal++;
                    timeLeftTextView.setText(intToStr(gecenSure) + " " + intToStr(gecenSureTotal));
                    gecenSure++;
                }
                @Override
                public void onFinish() {
                    timerTextView.setText(getResources().getString(R.string.time_finished));
                    // Running out of time ends the game even with lives left, and bitti is set by
                    // the dialog.
                    sureBitir();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDialogYouLost(getResources().getString(R.string.time_finished));
                        }
                    }, delayOfMillis);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ends a won session. It blocks input and shows a full-screen summary. It adds gold, unlocking
     * the next level when no hint was used, applies the 50% score bonus, and offers next level,
     * retry, menu and exit.
     */
    private void showDialogYouWin( String message) {

        // Solved this session: the stored total at session start is the baseline, so 15 - 10 gives
        // 5.
        dogruDegisim = dogru - dogruDegisim;
        sureBitir();
        bitti = true;
        final Dialog winDialog = new Dialog(this, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);

        winDialog.setTitle(message);
        winDialog.setContentView(R.layout.you_win_layout);
        TextView dogruTextView = (TextView) winDialog.findViewById(R.id.textDialogDogruSayisi);
        dogruTextView.setText(intToStr(dogruDegisim));
        TextView sureTextView = (TextView) winDialog.findViewById(R.id.textDialogSure);
        // Ticks are tenths of a second, so 473 ticks show as "47 sn".
        sureTextView.setText(intToStr(gecenSureTotal / 10) + " sn");
        timeLeftTextView.setText(intToStr(gecenSure) + " sn");
        gecenSureTotal = 0;
        gecenSure = 0;

        TextView winGoldTextView = (TextView) winDialog.findViewById(R.id.textDialogWinGold);

        boolean kontrol = true;
        final int nextLevel = level + 1;

        // Unlocking works up to level 50 and needs a session without hints. The key is the mode
        // followed by the level, so mode 3 with next level 5 gives "35". An absent key reads as
        // "0"; it is replaced by "1" and pays five gold once.
        if (level < 50) {
            if (autoSolvedNum <= 0) {
                String islem = readDataFromPreferencesFile(getApplicationContext(), "typeislocked", String.valueOf(m_mode) + String.valueOf(nextLevel));
                if (islem.equals("0")) {
                    saveDataToPreferencesFile(getApplicationContext(), "typeislocked", String.valueOf(m_mode) + String.valueOf(nextLevel), String.valueOf(1));
                    addGold(5);
                    winGoldTextView.setText(String.valueOf(5));
                    kontrol = false;
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlock_level_won_5_gold), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.yourself_tounlock), Toast.LENGTH_LONG).show();
            }
        }
        // Hint count is reset so hints from this session do not affect the next one.
        autoSolvedNum = 0;

        // A win that unlocked nothing pays two gold instead.
        if (kontrol) {
            addGold(2);
            winGoldTextView.setText(String.valueOf(2));
        }

        TextView puanTextView3sn = (TextView) winDialog.findViewById(R.id.textDialogThreeSecondMark);
        puanTextView3sn.setText("+" + String.valueOf(ilkUcSnGelenPuan));
        TextView sayiTextView3sn = (TextView) winDialog.findViewById(R.id.textDialogThreeSecondNum);
        sayiTextView3sn.setText(String.valueOf(ilkUcSnGelenPuanSayisi));

        TextView skorTextView50 = (TextView) winDialog.findViewById(R.id.textDialogScore50);
        // Half the score is shown as a bonus and added: 4001 gives +2000 and a total of 6001.
        skorTextView50.setText("+" + String.valueOf(skorum / 2));
        TextView skorWinNowTextView = (TextView) winDialog.findViewById(R.id.textDialogScoreWinNow);
        skorWinNowTextView.setText(String.valueOf(skorum));
        TextView scoreTextView = (TextView) winDialog.findViewById(R.id.textDialogScore);
        skorum = skorum + (skorum / 2);
        scoreTextView.setText(String.valueOf(skorum));

        TextView wrongAnswerMarkTextView = (TextView) winDialog.findViewById(R.id.textDialogWrongAnswerMark);
        wrongAnswerMarkTextView.setText("-" + String.valueOf(wrongAnswerTotalRemMark));
        wrongAnswerTotalRemMark = 0;
        TextView wrongAnswerNumTextView = (TextView) winDialog.findViewById(R.id.textDialogWrongAnswerNum);
        wrongAnswerNumTextView.setText(String.valueOf(wrongAnswerTotalNum));
        wrongAnswerTotalNum = 0;
        TextView earnGoldsDialogTextView = (TextView) winDialog.findViewById(R.id.textViewDialogEarnGolds);
        earnGoldsDialogTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedVideo();
            }
        });
        TextView dogruHamleTextView = (TextView) winDialog.findViewById(R.id.textDialogDogruHamle);
        dogruHamleTextView.setText(String.valueOf(dogruHamle));

        Button nextLevelButton = (Button) winDialog.findViewById(R.id.buttonDialogNextLevel);
        // The next-level button appears only when the next level's key holds "1", whether it was
        // unlocked just now or earlier.
        String islemKillit = readDataFromPreferencesFile(getApplicationContext(), "typeislocked", String.valueOf(m_mode) + String.valueOf(nextLevel));
        if (islemKillit.equals("1")) {
            nextLevelButton.setVisibility(View.VISIBLE);
            nextLevelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scores are saved under the current type before level and type change;
                    // retryGame then starts the next level from its first problem.
                    saveScores();
                    level = nextLevel;
                    type = String.valueOf(m_mode) + String.valueOf(level);
                    retryGame();
                    winDialog.dismiss();
                }
            });
        } else {
            nextLevelButton.setVisibility(View.INVISIBLE);
        }
        Button retryButton = (Button) winDialog.findViewById(R.id.buttonDialogRetry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryGame();
                winDialog.dismiss();
            }
        });
        Button menuButton = (Button) winDialog.findViewById(R.id.buttonDialogMenu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // Returns RESULT_CANCELED to the launching screen before finishing.
                setResult(RESULT_CANCELED, returnIntent);
                winDialog.dismiss();
                GameActivity.this.finish();

            }
        });
        Button exitButton = (Button) winDialog.findViewById(R.id.buttonDialogExit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity of this task. ActivityCompat covers API levels before 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    ActivityCompat.finishAffinity(GameActivity.this);
                }
            }
        });
        Button settingsButton = (Button) winDialog.findViewById(R.id.buttonDialogSettings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        winDialog.show();


        // The interstitial, if one is loaded, appears over the dialog.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
    /**
     * Ends a lost session, from zero lives or time out. It blocks input and shows the summary with
     * retry, menu and exit; unlike a win, it grants no gold and no score bonus.
     */
    private void showDialogYouLost( String message) {
        try {
            dogruDegisim = dogru - dogruDegisim;
            sureBitir();
            bitti = true;
            final Dialog lostDialog = new Dialog(this,
                    android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
            lostDialog.setTitle(message);
            // custom dialog
            lostDialog.setContentView(R.layout.you_lost_layout);

            TextView lostTextView = (TextView) lostDialog.findViewById(R.id.textYouLost);
            lostTextView.setText(message);
            TextView puanTextView = (TextView) lostDialog.findViewById(R.id.textDialogPuanK);
            puanTextView.setText(intToStr(dogruDegisim));
            TextView sureTextView = (TextView) lostDialog.findViewById(R.id.textDialogSureK);
            int sure_YouLost = gecenSureTotal / 10;
            if (sure_YouLost == 14)
                sure_YouLost = 15;
            sureTextView.setText(intToStr(sure_YouLost) + " sn");
            timeLeftTextView.setText(intToStr(gecenSure) + " sn");
            gecenSureTotal = 0;
            gecenSure = 0;
            TextView scoreTextView = (TextView) lostDialog.findViewById(R.id.textDialogScoreK);
            scoreTextView.setText(String.valueOf(skorum));

            TextView puanTextView3snK = (TextView) lostDialog.findViewById(R.id.textDialogThreeSecondMarkK);
            puanTextView3snK.setText("+" + String.valueOf(ilkUcSnGelenPuan));
            TextView sayiTextView3snK = (TextView) lostDialog.findViewById(R.id.textDialogThreeSecondNumK);
            sayiTextView3snK.setText(String.valueOf(ilkUcSnGelenPuanSayisi));

            TextView wrongAnswerMarkTextView = (TextView) lostDialog.findViewById(R.id.textDialogWrongAnswerMarkK);
            wrongAnswerMarkTextView.setText("-" + String.valueOf(wrongAnswerTotalRemMark));
            wrongAnswerTotalRemMark = 0;
            TextView wrongAnswerNumTextView = (TextView) lostDialog.findViewById(R.id.textDialogWrongAnswerNumK);
            wrongAnswerNumTextView.setText(String.valueOf(wrongAnswerTotalNum));
            wrongAnswerTotalNum = 0;
            TextView earnGoldsTextView = (TextView) lostDialog.findViewById(R.id.textViewDialogEarnGoldsK);
            earnGoldsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardedVideo();
                }
            });
            TextView dogruHamleTextView = (TextView) lostDialog.findViewById(R.id.textDialogDogruHamleK);
            dogruHamleTextView.setText(String.valueOf(dogruHamle));


            Button retryButton = (Button) lostDialog.findViewById(R.id.buttonDialogRetryK);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryGame();
                    lostDialog.dismiss();
                }
            });

            Button menuButton = (Button) lostDialog.findViewById(R.id.buttonDialogMenuK);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent returnIntent = new Intent();
                    setResult(RESULT_CANCELED, returnIntent);
                    lostDialog.dismiss();
                    GameActivity.this.finish();

                }
            });

            Button settingsButton = (Button) lostDialog.findViewById(R.id.buttonDialogSettingsK);
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            Button exitButton = (Button) lostDialog.findViewById(R.id.buttonDialogExitK);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    } else {
                        ActivityCompat.finishAffinity(GameActivity.this);
                    }
                }
            });

            lostDialog.show();

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Lets the player pick a division layout. The choice is stored under "div_format", and
     * retryGame restarts the session so bolmeIslemi picks it up.
     */
    private void showDialogDivFormat(String message) {
        try {


            final Dialog divFormatDialog = new Dialog(this, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
            divFormatDialog.setTitle(message);
            // custom dialog
            divFormatDialog.setContentView(R.layout.division_format_layout);

            ImageView imageViewDivFormatOne = (ImageView) divFormatDialog.findViewById(R.id.imageViewDivFormatOne);
            imageViewDivFormatOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDataToPreferencesFile(getApplicationContext(), "game_settings", "div_format", String.valueOf(1));
                    retryGame();
                    divFormatDialog.dismiss();
                }
            });

            ImageView imageViewDivFormatTwo = (ImageView) divFormatDialog.findViewById(R.id.imageViewDivFormatTwo);
            imageViewDivFormatTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDataToPreferencesFile(getApplicationContext(), "game_settings", "div_format", String.valueOf(2));
                    retryGame();
                    divFormatDialog.dismiss();
                }
            });
            divFormatDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The body is empty and does not call the superclass, so nothing is saved for recreation; a
     * recreated activity begins a fresh session in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
    /**
     * Stops the current countdown and zeroes gecenSure, so the next speed-bonus window starts with
     * the following tick.
     */
    private void sureBitir() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        gecenSure = 0;

    }
    /**
     * Read-modify-write of the stored gold balance. Returns the new balance, or 0 if it is
     * negative.
     */
    private long addGold(int gold) {
        won_gold = Long.parseLong(readDataFromPreferencesFile(getApplicationContext(), "typegolds", "golds"));
        won_gold += gold;
        saveDataToPreferencesFile(getApplicationContext(), "typegolds", "golds", String.valueOf(won_gold));
        return (won_gold >= 0) ? won_gold : 0;
    }
    /**
     * Takes gold from the stored balance without storing less than zero: a balance of 1 minus 2 is
     * stored as 0.
     */
    private long rem_Gold(int gold) {
        won_gold = Long.parseLong(readDataFromPreferencesFile(getApplicationContext(), "typegolds", "golds"));
        won_gold -= gold;
        if (won_gold < 0)
            won_gold = 0;
        saveDataToPreferencesFile(getApplicationContext(), "typegolds", "golds", String.valueOf(won_gold));
        return (won_gold >= 0) ? won_gold : 0;
    }
    /**
     * Returns the stored balance, parsed with Integer.parseInt, or 0 if it is negative.
     */
    private long get_Gold() {
        won_gold = Integer.parseInt(readDataFromPreferencesFile(getApplicationContext(), "typegolds", "golds"));
        return (won_gold >= 0) ? won_gold : 0;
    }
    /**
     * Saves scores whenever the activity pauses and stops a running countdown.
     * kalanMillisUntilFinished keeps the time left for onResume.
     */
    @Override
    protected void onPause() {

        super.onPause();
        saveScores();
        mRewardedVideoAd.pause(this);
        // Only a live countdown is stopped: not paused by the player, game not over, and at least
        // one tick since the last reset.
        if (countDownTimer != null && !isPause && !bitti && gecenSure > 0)
            countDownTimer.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mRewardedVideoAd.resume(this);
        // The same condition restarts the countdown with the time left. Cancelling first stops any
        // timer that is still running.
        if (countDownTimer != null && !isPause && !bitti && gecenSure > 0) {
            countDownTimer.cancel();
            sureBaslat(kalanMillisUntilFinished);
        }
    }
    private void loadRewardedVideoAd() {
        try {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded_vid_id),
                    new AdRequest.Builder().build());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Requests a rewarded video and marks it to be shown as soon as it loads.
     */
    private void showRewardedVideo() {
        gosterReklam = true;
        loadRewardedVideoAd();
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        gosterReklam = false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    /**
     * Only a requested video is shown, and only once per request.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (gosterReklam) {
            mRewardedVideoAd.show();
            gosterReklam = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Each completed video adds ten gold.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this, getResources().getString(R.string.video_win_golds), Toast.LENGTH_SHORT).show();
        addGolds(10);
    }
    /**
     * Like addGold, but it uses a local won_gold, so the field keeps its previous value, and the
     * clamp applies only to the returned value after saving.
     */
    private long addGolds(int gold) {
        long won_gold = Long.parseLong(readDataFromPreferencesFile(getApplicationContext(), "typegolds", "golds"));
        won_gold += gold;
        saveDataToPreferencesFile(getApplicationContext(), "typegolds", "golds", String.valueOf(won_gold));
        if (won_gold < 0)
            won_gold = 0;
        return won_gold;
    }
    /**
     * Stores the solved total. If skorum beats the best stored for type, it stores the new best
     * and moves the mode total and the overall total by the difference. Example: best 3000, new
     * 5000 and mode total 12000 give 14000. A positive score is also stored as the last score
     * under type plus "last".
     */
    private void saveScores() {
        try {
            saveDataToPreferencesFile(getApplicationContext(), "dogru", "dogru", String.valueOf(dogru));
            long eskiSkor = Long.parseLong(readDataFromPreferencesFile(getApplicationContext(), "typescores", type));
            long totalSkorum = Long.parseLong(readDataFromPreferencesFile(getApplicationContext(), "typescores", String.valueOf(m_mode) + "total"));
            long totalSkorTop = Long.parseLong(readDataFromPreferencesFile(getApplicationContext(), "typescores", "scoretotal"));

            if (skorum > eskiSkor) {
                saveDataToPreferencesFile(getApplicationContext(), "typescores", type, String.valueOf(skorum));

                long top_skor = skorum + totalSkorum - eskiSkor;

                saveDataToPreferencesFile(getApplicationContext(), "typescores", String.valueOf(m_mode) + "total", String.valueOf(top_skor));

                top_skor = skorum + totalSkorTop - eskiSkor;


                saveDataToPreferencesFile(getApplicationContext(), "typescores", "scoretotal", String.valueOf(top_skor));

                // The new-record toast appears only when a previous best existed.
                if (eskiSkor > 0)
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.new_record), Toast.LENGTH_SHORT).show();

            }

            if (skorum > 0) {
                String key = type + "last";
                saveDataToPreferencesFile(getApplicationContext(), "typescoreslast", key, String.valueOf(skorum));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void shakeError(View v) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        v.startAnimation(shake);
    }
    /**
     * Maps 0 to 2 lives to heart images. heart3 is set by the builders, and any other value leaves
     * the image unchanged.
     */
    private void changeHeart(int canNum) {
        switch (canNum) {
            case 0:
                imageViewHeart.setImageResource(R.drawable.heart0);
                break;
            case 1:
                imageViewHeart.setImageResource(R.drawable.heart1);
                break;
            case 2:
                imageViewHeart.setImageResource(R.drawable.heart2);
                break;

            default:
                break;
        }
    }
    /**
     * Penalty of 300 points, clamped at zero. The "-300" animation shows only when the score
     * stayed at zero or above, but the totals grow either way: a score of 200 becomes 0 with no
     * animation, and 300 is still added to wrongAnswerTotalRemMark.
     */
    private void wrongAnswerRemScore() {
        skorum = skorum - 300;
        if (skorum < 0) {
            skorum = 0;
        } else {
            skorArtisAlpha10("-" + String.valueOf(300));
        }
        wrongAnswerTotalRemMark += 300;
        wrongAnswerTotalNum += 1;
        skorumTextView.setText(String.valueOf(skorum));
    }

    /**
     * Alpha is reset to fully visible before the fade, so each call starts again from full
     * opacity.
     */
    private void skorArtisAlpha10(String str) {
        skorumPlusMarkTextView.setAlpha(1f);
        skorumPlusMarkTextView.setText(str);
        Animation alpha10 = AnimationUtils.loadAnimation(this, R.anim.alpha1_0);
        skorumPlusMarkTextView.startAnimation(alpha10);
    }
    /**
     * Awards the speed bonus for a typed digit from gecenSure, the ticks since the last reset.
     * (gecenSure + 8) / 10 gives 0 for up to 1 tick (+2000), 1 for 2 to 11 ticks (+1500), 2 for 12
     * to 21 (+1000) and 3 for 22 to 31 (+500). The bucket is returned so callers add time score
     * only above 3. Hinted digits return 0 and get nothing.
     */
    private int ilkUcSn(int biriki) {
        int i = 0;
        if (!isAutoSolve) {
            int carpan = 500;
            if (biriki == 2)
                carpan = 500;
            i = (gecenSure + 8) / 10;
            if (i <= 3) {

                ilkUcSnGelenPuanSayisi += 1;
                switch (i) {
                    case 0:
                        ilkUcSnGelenPuan += 2000;
                        skorum += 2000;
                        skorArtisAlpha10("0sn +" + String.valueOf(2000));
                        break;
                    case 1:
                        ilkUcSnGelenPuan += 1500;
                        skorum += 1500;
                        skorArtisAlpha10("1sn +" + String.valueOf(1500));
                        break;
                    case 2:
                        ilkUcSnGelenPuan += 1000;
                        skorum += 1000;
                        skorArtisAlpha10("2sn +" + String.valueOf(1000));
                        break;
                    case 3:
                        ilkUcSnGelenPuan += carpan;
                        skorum += carpan;
                        skorArtisAlpha10("3sn +" + String.valueOf(carpan));
                        break;

                    default:
                        break;
                }
            }
        }
        return i;
    }
    /**
     * Resets the hint count, which basla leaves alone, and starts a new session.
     */
    private void retryGame() {
        autoSolvedNum = 0;
        basla();
    }
    /**
     * Sleeps the calling thread; on the main thread the screen stops responding for that time.
     */
    private void bekle(long msnaniye) {
        try {
            Thread.sleep(msnaniye);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the countdown and removes pending delayed runnables, so no transition or dialog runs
     * on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Game menu from the pause icon: back, pause or resume, retry, text size, division layout and
     * exit. The division-layout item is shown only for division. The pause item follows the same
     * two-gold rule as the pause button.
     */
    private void showPopup() {
        PopupMenu popup = new PopupMenu(GameActivity.this, findViewById(R.id.buttonPause));
        popup.getMenuInflater().inflate(R.menu.game_menu, popup.getMenu());

        if (isPause) {
            popup.getMenu().findItem(R.id.action_pause).setTitle(getResources().getString(R.string.resume));
        }
        if (mode == bol)
            popup.getMenu().findItem(R.id.action_divisionKind).setVisible(true);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_previus:
                        try {
                            GameActivity.this.finish();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.action_pause:
                        try {
                            if (!bitti) {
                                if (!isPause) {

                                    if (get_Gold() >= 2) {
                                        isPause = true;
                                        if (countDownTimer != null)
                                            countDownTimer.cancel();
                                        if (rem_Gold(2) >= 0) {
                                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.rem_2_gold), Toast.LENGTH_SHORT).show();
                                        }

                                        if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                        }
                                    } else {
                                        Snackbar.make(GameActivity.this.getWindow().getDecorView().getRootView(), getResources().getString(R.string.sponsored_video_for_gold), Snackbar.LENGTH_SHORT)
                                                .setActionTextColor(getResources().getColor(R.color.colorGold))
                                                .setAction(getResources().getString(R.string.click), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        showRewardedVideo();
                                                    }
                                                }).show();
                                    }
                                } else {
                                    isPause = false;
                                    sureBaslat(kalanMillisUntilFinished);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_retry:
                        try {
                            retryGame();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // The size list is in sp. The choice is stored as text under "textsize" and
                    // applied by retryGame, which restarts the session.
                    case R.id.action_textSize:
                        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(GameActivity.this);

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(GameActivity.this, android.R.layout.select_dialog_singlechoice);

                        arrayAdapter.add("11");
                        arrayAdapter.add("13");
                        arrayAdapter.add("15");
                        arrayAdapter.add("18");
                        arrayAdapter.add("21");
                        arrayAdapter.add("24");
                        arrayAdapter.add("27");
                        arrayAdapter.add("30");
                        arrayAdapter.add("33");
                        arrayAdapter.add("36");
                        arrayAdapter.add("39");
                        arrayAdapter.add("42");
                        arrayAdapter.add("45");
                        arrayAdapter.add("50");
                        arrayAdapter.add("55");
                        arrayAdapter.add("60");
                        arrayAdapter.add("70");

                        builderSingle.setNegativeButton(
                                R.string.exit_button,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builderSingle.setAdapter(
                                arrayAdapter,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        saveDataToPreferencesFile(getApplicationContext(), "game_settings", "textsize", arrayAdapter.getItem(which));
                                        try {
                                            retryGame();
                                        } catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                });

                        builderSingle.show();

                        break;
                    case R.id.action_divisionKind:
                        try {
                            showDialogDivFormat("div format");
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_exit:
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                            } else {
                                ActivityCompat.finishAffinity(GameActivity.this);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }
    /**
     * Variant menu with a resume item in place of the gold-checked pause. This toggle takes two
     * gold without checking the balance first, and rem_Gold clamps the stored value at zero.
     */
    private void showPopupResume() {
        PopupMenu popup = new PopupMenu(GameActivity.this, findViewById(R.id.buttonPause));
        popup.getMenuInflater().inflate(R.menu.game_menuresume, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_previus:
                        try {
                            GameActivity.this.finish();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_retry:
                        try {
                            retryGame();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_textSize:
                        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(GameActivity.this);

                        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(GameActivity.this, android.R.layout.select_dialog_singlechoice);

                        arrayAdapter.add("11");
                        arrayAdapter.add("13");
                        arrayAdapter.add("15");
                        arrayAdapter.add("18");
                        arrayAdapter.add("21");
                        arrayAdapter.add("24");
                        arrayAdapter.add("27");
                        arrayAdapter.add("30");
                        arrayAdapter.add("33");
                        arrayAdapter.add("36");
                        arrayAdapter.add("39");
                        arrayAdapter.add("42");
                        arrayAdapter.add("45");
                        arrayAdapter.add("50");
                        arrayAdapter.add("55");
                        arrayAdapter.add("60");
                        arrayAdapter.add("70");

                        builderSingle.setNegativeButton(
                                R.string.exit_button,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builderSingle.setAdapter(
                                arrayAdapter,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        saveDataToPreferencesFile(getApplicationContext(), "game_settings", "textsize", arrayAdapter.getItem(which));
                                        try {
                                            retryGame();
                                        } catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                });

                        builderSingle.show();

                        break;

                    case R.id.action_exit:
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                            } else {
                                ActivityCompat.finishAffinity(GameActivity.this);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.action_resume:
                        try {

                            if (!bitti) {
                                if (!isPause) {
                                    isPause = true;
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                    if (rem_Gold(2) >= 0) {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.rem_2_gold), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    isPause = false;
                                    sureBaslat(kalanMillisUntilFinished);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        popup.show();
    }
    /**
     * Converts sp to whole pixels using the display's scaled density, truncating: 18 sp at scale
     * 2.0 gives 36.
     */
    public int spToPx(int number) {
        float scaledPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, number, getResources().getDisplayMetrics());
        return (int) scaledPixels;
    }

    /**
     * Width factor in text sizes: the total digits of both numbers times 1.85, so 3 + 2 digits
     * give 9.25.
     */
    public double widthOfLayout(int firstNum,int secondNum) {


        int totalLength = intToStr(firstNum).length() + intToStr(secondNum).length();
        return totalLength * 1.85;
    }

}
