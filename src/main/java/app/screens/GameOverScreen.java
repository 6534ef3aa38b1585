/*
 * Game-over screen. The constructor merges this run's combo into the saved top-ten list, adds run
 * XP to the profile up to 128000, flags a board unlock when a doubling milestone is crossed, and
 * awards bonus coins under a 25000 cap. It then saves the profile and starts a RankSaveTask
 * thread. update() slides the labels in from off-screen one at a time, and render() draws the
 * list, labels and three buttons. A touch down marks the button under the finger. The following
 * touch up acts on it, setting the static chosenOption and finished, which isDone() reports.
 */
package app.screens;

import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import app.contracts.GameInputListener;
import app.core.Core;
import app.game.SceneManager;
import skate.GameState;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class GameOverScreen implements InputScreen, GameInputListener
{
    private p0.f_2 batch;
    private o0.n_2 buttonsTexture;
    private o0.n_2 background;
    private p0.d_2 titleFont;
    private p0.d_2 listFont;
    private p0.d_2 xpFont;
    /**
     * The x fields start off-screen (1024, or -224 for the stars) and update() moves each one to
     * its resting x.
     */
    private int scoreX;
    private int xpX;
    private int coinsX;
    private int bonusTextX;
    private int boardX;
    private int starX;
    String scoreText;
    private String xpText;
    private String bonusText;
    private String bonusCoinsText;
    /**
     * The three pressed flags are set in onTouchDown, drawn in render() and acted on and cleared
     * in onTouchUp.
     */
    private boolean buyCoinsPressed;
    private boolean secondPressed;
    private boolean thirdPressed;
    /**
     * Saved entries, each in the form "score|MM/dd/yy". After the constructor runs, this holds the
     * merged list.
     */
    private String[] highscores;
    /**
     * Parallel to scoreLines: index i in both refers to the same entry, and render() uses scores
     * to star the entries equal to this run's combo.
     */
    private ArrayList scores;
    /**
     * Profile XP from before this run. It is forced to 128000 when this run crosses that cap, and
     * render() adds the run's xp to it to decide where the coin line goes.
     */
    int previousXp;
    private int bonusLevel;
    private ArrayList scoreLines;
    private boolean unlockedBoard;
    final NumberFormat formatter;
    boolean finished;
    /**
     * Stays -1 from the static initializer until onTouchUp picks button 0, 1 or 2.
     */
    public static int chosenOption;
    
    public GameOverScreen() {
        this.finished = false;
        this.highscores = null;
        this.scoreX = 1024;
        this.starX = -224;
        this.xpX = 1024;
        this.coinsX = 1024;
        this.boardX = 1024;
        this.bonusTextX = 1024;
        this.bonusLevel = 0;
        this.unlockedBoard = false;
        this.batch = new p0.f_2();
        final h0.f_2 assets = SceneManager.assets;
        final String backgroundPath = SceneManager.dataPath + "gameoverbg.jpg";
        // The background and the list font are queued with A(), and s() is called before g.g() and
        // t() fetch them below. These are also the only two assets dispose() unloads.
        assets.A(o0.n_2.class, backgroundPath);
        assets.A(p0.d_2.class, "data/fonts/impactlabel20b.fnt");
        assets.s();
        this.background = (o0.n_2)androidx.fragment.app.g.g(SceneManager.dataPath, "gameoverbg.jpg", assets, o0.n_2.class);
        this.buttonsTexture = (o0.n_2)androidx.fragment.app.g.g(SceneManager.dataPath, "buttons.png", assets, o0.n_2.class);
        this.titleFont = assets.t(p0.d_2.class, "data/fonts/wickedgrit.fnt");
        this.listFont = assets.t(p0.d_2.class, "data/fonts/impactlabel20b.fnt");
        this.xpFont = assets.t(p0.d_2.class, "data/fonts/wickedgrit26w.fnt");
        Core.input.setListener(this);
        final Matrix4 camera = new Matrix4();
        camera.g(0.0f, 0.0f, 800.0f, 480.0f);
        this.batch.z(camera);
        this.formatter = NumberFormat.getInstance();
        this.scoreLines = new ArrayList();
        this.scores = new ArrayList();
        final Date now = Calendar.getInstance().getTime();
        final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
        // The stored text begins with a comma. substring(1) drops it, and an empty string leaves
        // highscores null.
        final String saved = SceneManager.playerProfile.getString("Highscores", "");
        String savedEntries = null;
        if (saved.length() > 0) {
            savedEntries = saved.substring(1);
        }
        this.highscores = ((savedEntries != null) ? savedEntries.split("\\,") : null);
        // Merge the current score into the stored top-ten list
        int inserted = 0;
        String highscoresText = "";
        if (this.highscores != null) {
            final String[] highscores = this.highscores;
            final int length = highscores.length;
            int j = 0;
            int count = 0;
            while (j < length) {
                final String entry = highscores[j];
                final String[] parts = entry.split("\\|");
                if (inserted == 0) {
                    final int storedScore = Integer.parseInt(parts[0]);
                    final int combo = GameScreen.gameState.combo;
                    if (storedScore < combo) {
                        highscoresText = new StringBuilder().append(highscoresText).append(",").append(combo).append("|").append(dateFormat.format(now)).toString();
                        inserted = 1;
                        count++;
                        // If the insertion itself fills the tenth slot, the loop stops and the
                        // stored entry at this position is dropped.
                        if (count == 10) {
                            break;
                        }
                    }
                }
                highscoresText = androidx.fragment.app.h_2.d(highscoresText, ",", entry);
                count++;
                if (count == 10) {
                    break;
                }
                ++j;
            }
        }
        // When no stored score was lower, the run is appended at the end if there were at most ten
        // entries or none. For example, an empty profile yields ",400|today". The display loop
        // below shows only the first ten.
        if (inserted == 0 && (this.highscores == null || this.highscores.length <= 10)) {
            highscoresText = new StringBuilder().append(highscoresText).append(",").append(GameScreen.gameState.combo).append("|").append(dateFormat.format(now)).toString();
        }
        // The built text also starts with a comma, so it is saved as is and split after
        // substring(1).
        this.highscores = highscoresText.substring(1).split("\\,");
        int k = 0;
        int shown = 0;
        while (k < this.highscores.length) {
            final String[] fields = this.highscores[k].split("\\|");
            this.scores.add(Integer.parseInt(fields[0]));
            final String formattedScore = this.formatter.format(Integer.parseInt(fields[0]));
            // Pads each score with spaces to ten characters so the dates line up; "1,234" gets
            // five spaces. A formatted score longer than ten characters would give a negative
            // array size.
            final char[] padding = new char[10 - formattedScore.length()];
            Arrays.fill(padding, ' ');
            this.scoreLines.add(formattedScore + new String(padding) + fields[1]);
            ++shown;
            if (shown == 10) {
                break;
            }
            ++k;
        }
        GameState gameState = GameScreen.gameState;
        final int earnedXp = gameState.xp;
        // Run XP above 550 gets 550 more added. For example, 600 becomes 1150.
        if (earnedXp > 550) {
            gameState.xp = earnedXp + 550;
        }
        final int storedXp = SceneManager.playerProfile.getInt(0, "XP");
        this.previousXp = storedXp;
        final int totalXp = GameScreen.gameState.xp + storedXp;
        // Below the cap, each doubling milestone from 1000 to 128000 is tested. For example, 900
        // stored plus 200 earned crosses 1000 and sets unlockedBoard, and the sum is saved.
        if (totalXp <= 128000) {
            this.checkXpMilestone(1000);
            this.checkXpMilestone(2000);
            this.checkXpMilestone(4000);
            this.checkXpMilestone(8000);
            this.checkXpMilestone(16000);
            this.checkXpMilestone(32000);
            this.checkXpMilestone(64000);
            this.checkXpMilestone(128000);
            SceneManager.playerProfile.putInt(this.previousXp + GameScreen.gameState.xp, "XP");
        }
        else if (storedXp < 128000 && totalXp >= 128000) {
            this.checkXpMilestone(128000);
            SceneManager.playerProfile.putInt(128000, "XP");
            this.previousXp = 128000;
        }
        final Calendar calendar = new GregorianCalendar();
        // Saves the current time as milliseconds since the epoch, in string form.
        SceneManager.playerProfile.putString("lastPlayed", Long.toString(calendar.getTime().getTime()));
        // Saved with its leading comma, matching the substring(1) applied when the list is read
        // back.
        SceneManager.playerProfile.putString("Highscores", highscoresText);
        SceneManager.playerProfile.flush();
        // The top entry's score decides whether the rank thread starts. It runs alongside this
        // screen.
        final int topScore = Integer.parseInt(this.highscores[0].split("\\|")[0]);
        if (topScore > 0) {
            new Thread(new RankSaveTask(this, topScore)).start();
        }
        this.scoreText = this.formatter.format(GameScreen.gameState.combo);
        ((FingerboardHDAndroid)SceneManager.context).scheduleBannerLayout(RelativeLayout.ALIGN_PARENT_LEFT, true);
        this.xpText = androidx.fragment.app.g.h("+", this.formatter.format(GameScreen.gameState.xp), " XP");
        this.bonusLevel = 0;
        gameState = GameScreen.gameState;
        final int xp = gameState.xp;
        // The tiers use xp after the 550 addition above, so any run over 550 already exceeds 1100.
        // For example, 600 becomes 1150, giving level 2 and 50 coins.
        if (xp > 1500) {
            this.bonusLevel = 3;
        }
        else if (xp > 1000) {
            this.bonusLevel = 2;
        }
        else if (xp > 550) {
            this.bonusLevel = 1;
        }
        gameState.runCoins = this.bonusLevel * 25 + gameState.runCoins;
        final int coins = SceneManager.playerProfile.getCoins();
        gameState = GameScreen.gameState;
        // Coins are capped at 25000. If the award would pass the cap, nothing is added and
        // runCoins becomes 0, which also keeps render() from drawing the coin line, where
        // bonusText stays unset.
        if (gameState.runCoins + coins <= 25000) {
            this.bonusText = androidx.fragment.app.h_2.a("+", this.bonusLevel * 25, "_BONUS_COINS!");
            SceneManager.playerProfile.setCoins(coins + GameScreen.gameState.runCoins);
            this.bonusCoinsText = androidx.fragment.app.d_2.a("+", GameScreen.gameState.runCoins);
        }
        else {
            gameState.runCoins = 0;
        }
        ((FingerboardHDAndroid)SceneManager.context).trackScreen("GameOver");
    }
    
    /**
     * Moves one label per frame, in this order: score, XP, coins, bonus text (only when xp exceeds
     * 250), stars (moving right), then the board notice. Each step is c() plus 18 units, truncated
     * to int and clamped at the target. For example, 1024 minus 18.016 gives 1005, so the score
     * takes about 14 frames to reach 780.
     */
    @Override
    public final void update(final AndroidApplication game) {
        // The labels slide into place one after another
        if (this.scoreX > 780) {
            this.scoreX = (int)(this.scoreX - (game.b().c() + 18.0f));
            if (this.scoreX < 780) {
                this.scoreX = 780;
                return;
            }
        }
        else if (this.xpX > 774) {
            this.xpX = (int)(this.xpX - (game.b().c() + 18.0f));
            if (this.xpX < 774) {
                this.xpX = 774;
                return;
            }
        }
        else if (this.coinsX > 732) {
            this.coinsX = (int)(this.coinsX - (game.b().c() + 18.0f));
            if (this.coinsX < 732) {
                this.coinsX = 732;
                return;
            }
        }
        else {
            if (GameScreen.gameState.xp > 250 && this.bonusTextX > 732) {
                this.bonusTextX = (int)(this.bonusTextX - (game.b().c() + 18.0f));
                if (this.bonusTextX < 732) {
                    this.bonusTextX = 732;
                    return;
                }
            }
            else if (this.starX < 70) {
                this.starX = (int)(game.b().c() + 18.0f + this.starX);
                if (this.starX > 70) {
                    this.starX = 70;
                    return;
                }
            }
            else if (this.boardX > 780) {
                this.boardX = (int)(this.boardX - (game.b().c() + 18.0f));
                if (this.boardX < 780) {
                    this.boardX = 780;
                }
            }
        }
    }
    
    @Override
    public final void render(final AndroidApplication game) {
        final o0.f_2 graphics = game.b().f();
        graphics.f();
        graphics.i();
        this.batch.q();
        this.batch.r(this.background, 0, 0, 800.0f, 480.0f);
        // Rows are 27 units apart from y 446 down, so a tenth row sits at 203.
        for (int i = 0; i < this.scoreLines.size(); ++i) {
            final CharSequence line = (CharSequence)this.scoreLines.get(i);
            final float lineY = 446 - i * 27;
            this.listFont.r(this.batch, line, 180.0f, lineY);
            // Stars appear beside every entry equal to this run's combo, but only once the score
            // label has landed at 780.
            if (((Integer)this.scores.get(i)).intValue() == GameScreen.gameState.combo && this.scoreX == 780) {
                this.listFont.r(this.batch, "*****", (i < 10) ? this.starX : (this.starX + 14), lineY);
            }
        }
        // The label's right edge is pinned to its sliding x by subtracting the measured text
        // width.
        this.titleFont.r(this.batch, this.scoreText, this.scoreX - this.titleFont.u(this.scoreText).a, 400.0f);
        // Reads the profile value the constructor just saved, so a run that reaches 128000 hides
        // the XP line.
        if (SceneManager.playerProfile.getInt(0, "XP") < 128000) {
            this.xpFont.r(this.batch, this.xpText, this.xpX - this.xpFont.u(this.xpText).a, 330.0f);
        }
        // runCoins is above zero only when the award fit under the coin cap, which is also when
        // bonusCoinsText and bonusText were set. The line is raised 40 units into the XP line's
        // space once total XP reaches 128000.
        if (GameScreen.gameState.runCoins > 0) {
            final float coinsTextX = this.coinsX - this.xpFont.u(this.bonusCoinsText).a;
            int coinsRaise;
            if (this.previousXp + GameScreen.gameState.xp >= 128000) {
                coinsRaise = 40;
            }
            else {
                coinsRaise = 0;
            }
            this.xpFont.r(this.batch, this.bonusCoinsText, coinsTextX, (float)(coinsRaise + 286));
            if (SceneManager.smallScreen) {
                int iconRaise;
                if (this.previousXp + GameScreen.gameState.xp >= 128000) {
                    iconRaise = 40;
                }
                else {
                    iconRaise = 0;
                }
                this.batch.t(this.buttonsTexture, (float)this.coinsX, (float)(iconRaise + 250), 48.16f, 51.52f, 0, 234, 21, 23);
            }
            else {
                int iconRaise;
                if (this.previousXp + GameScreen.gameState.xp >= 128000) {
                    iconRaise = 40;
                }
                else {
                    iconRaise = 0;
                }
                this.batch.t(this.buttonsTexture, (float)this.coinsX, (float)(iconRaise + 250), 48.16f, 51.52f, 0, 938, 86, 92);
            }
            // Bonus text needs xp above 550, the same bound that produced a nonzero bonus level in
            // the constructor.
            if (GameScreen.gameState.xp > 550 && this.bonusText != "") {
                final float bonusTextLeft = this.bonusTextX - this.listFont.u(this.bonusText).a + 42.0f;
                int bonusRaise;
                if (this.previousXp + GameScreen.gameState.xp >= 128000) {
                    bonusRaise = 40;
                }
                else {
                    bonusRaise = 0;
                }
                this.listFont.r(this.batch, this.bonusText, bonusTextLeft, bonusRaise + 260);
            }
        }
        if (this.unlockedBoard) {
            final float boardRight = this.boardX;
            // Right-aligns the notice at boardX by measuring characters 0 to 19, which is the
            // whole 19-character string.
            this.listFont.r(this.batch, "New_Board_Unlocked!", boardRight - this.listFont.v("New_Board_Unlocked!", 0, 19).a, 99.0f);
        }
        // Each button has a pressed variant that is taller (58 against 31 units) and drawn 12
        // units lower, so it covers the normal one.
        if (this.buyCoinsPressed) {
            if (SceneManager.smallScreen) {
                this.batch.t(this.buttonsTexture, 653.0f, 143.0f, 141.0f, 58.0f, 283, 111, 89, 36);
            }
            else {
                this.batch.t(this.buttonsTexture, 653.0f, 143.0f, 141.0f, 58.0f, 1134, 444, 358, 145);
            }
        }
        else if (SceneManager.smallScreen) {
            this.batch.t(this.buttonsTexture, 665.0f, 155.0f, 116.0f, 31.0f, 291, 87, 72, 19);
        }
        else {
            this.batch.t(this.buttonsTexture, 665.0f, 155.0f, 116.0f, 31.0f, 1166, 349, 291, 76);
        }
        if (this.secondPressed) {
            if (SceneManager.smallScreen) {
                this.batch.t(this.buttonsTexture, 546.0f, 80.0f, 242.0f, 58.0f, 0, 111, 154, 36);
            }
            else {
                this.batch.t(this.buttonsTexture, 546.0f, 80.0f, 242.0f, 58.0f, 0, 444, 619, 147);
            }
        }
        else if (SceneManager.smallScreen) {
            this.batch.t(this.buttonsTexture, 548.0f, 92.0f, 234.0f, 31.0f, 0, 87, 151, 19);
        }
        else {
            this.batch.t(this.buttonsTexture, 548.0f, 92.0f, 234.0f, 31.0f, 0, 349, 604, 76);
        }
        if (this.thirdPressed) {
            if (SceneManager.smallScreen) {
                this.batch.t(this.buttonsTexture, 592.0f, 20.0f, 203.0f, 58.0f, 156, 111, 127, 36);
            }
            else {
                this.batch.t(this.buttonsTexture, 592.0f, 20.0f, 203.0f, 58.0f, 626, 444, 508, 147);
            }
        }
        else if (SceneManager.smallScreen) {
            this.batch.t(this.buttonsTexture, 592.0f, 32.0f, 203.0f, 31.0f, 156, 87, 127, 19);
        }
        else {
            this.batch.t(this.buttonsTexture, 592.0f, 32.0f, 203.0f, 31.0f, 626, 349, 508, 76);
        }
        this.batch.v();
    }
    
    @Override
    public final void dispose() {
        // Unloads only the background and the list font this screen queued, each only if z()
        // reports it loaded. The batch is nulled afterwards, so render() must not run after
        // dispose().
        final String backgroundPath = androidx.fragment.app.f_2.e(SceneManager.dataPath, "gameoverbg.jpg");
        if (SceneManager.assets.z(backgroundPath)) {
            SceneManager.assets.F(backgroundPath);
        }
        if (SceneManager.assets.z("data/fonts/impactlabel20b.fnt")) {
            SceneManager.assets.F("data/fonts/impactlabel20b.fnt");
        }
        this.batch.a();
        this.batch = null;
    }
    
    @Override
    public final boolean onSwipe(final int x, final int y, final int pointer) {
        return false;
    }
    
    @Override
    public final boolean onTouchUp(final int x, final int y) {
        // The first button finishes with option 0 only for a payer. Anyone else gets a dialog
        // whose callbacks are StateTask and GameOverTask, and the screen stays open. Flags are
        // checked in this order, and all three are cleared on every release.
        if (this.buyCoinsPressed) {
            if (SceneManager.playerProfile.isPayer()) {
                SceneManager.sounds.play(0, 0.5f);
                GameOverScreen.chosenOption = 0;
                this.finished = true;
            }
            else {
                ((FingerboardHDAndroid)SceneManager.context).scheduleBannerLayout(RelativeLayout.CENTER_HORIZONTAL, true);
                MessageDialog.showWithCallbacks("Reminder:", "Any coin purchase will remove these annoying notifications and ads. Would you like to remove ads now?", new StateTask(this, 1), new GameOverTask(this, 1));
            }
        }
        else if (this.secondPressed) {
            SceneManager.sounds.play(0, 0.5f);
            GameOverScreen.chosenOption = 1;
            this.finished = true;
        }
        else if (this.thirdPressed) {
            SceneManager.sounds.play(0, 0.5f);
            GameOverScreen.chosenOption = 2;
            this.finished = true;
        }
        this.buyCoinsPressed = false;
        this.secondPressed = false;
        this.thirdPressed = false;
        return false;
    }
    
    @Override
    public final boolean onTouchDown(final int x, final int y) {
        final float touchX = x;
        final float touchY = y;
        // The y bands 0.58 to 0.69, 0.72 to 0.83 and 0.85 to 0.96 do not overlap, so a single
        // touch marks at most one button. For example, with 800 by 480, a touch at (700, 300)
        // gives 0.875 and 0.625 and marks the first button.
        if (touchX / Core.graphics.i() > 0.82f && touchY / Core.graphics.h() >= 0.58f && touchY / Core.graphics.h() < 0.69f) {
            this.buyCoinsPressed = true;
        }
        if (touchX / Core.graphics.i() > 0.68f && touchY / Core.graphics.h() >= 0.72f && touchY / Core.graphics.h() < 0.83f) {
            this.secondPressed = true;
        }
        if (touchX / Core.graphics.i() > 0.75f && touchY / Core.graphics.h() >= 0.85f && touchY / Core.graphics.h() < 0.96f) {
            this.thirdPressed = true;
        }
        return false;
    }
    
    @Override
    public final void resume() {
    }
    
    @Override
    public final void pause() {
    }
    
    @Override
    public final boolean isDone() {
        return this.finished;
    }
    
    /**
     * Sets unlockedBoard when the XP from before the run is below threshold and the run brings it
     * to or past threshold. It never clears the flag. For example, 1900 plus 150 crosses 2000.
     */
    final void checkXpMilestone(final int threshold) {
        final int previousXp = this.previousXp;
        if (previousXp < threshold && previousXp + GameScreen.gameState.xp >= threshold) {
            this.unlockedBoard = true;
        }
    }
    
    static {
        GameOverScreen.chosenOption = -1;
    }
    
    @Override
    public final void onResume() {
    }
    
    @Override
    public final void onPause() {
    }
    
    @Override
    public final void onBackKey(final int keyCode) {
    }
}
