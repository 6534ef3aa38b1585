/*
 * Tests the game over screen: one full ridden run until its clock ends, then the scoring rules on
 * their own. The merge() and end() helpers set the profile and GameScreen.gameState and construct
 * a GameOverScreen directly, because its constructor applies the run's score, XP and coins.
 * Ride.toGame must run first so that gameState exists. High scores are stored as comma-led
 * "score|date" entries in descending order. unlocked() reads the private unlockedBoard flag.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.PlayerProfile;
import app.game.SceneManager;
import app.game.Start;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import skate.GameState;

@RunWith(RobolectricTestRunner.class)
public class GameOverScreenTest {

    private static boolean unlocked(GameOverScreen screen) throws ReflectiveOperationException {
        Field f = GameOverScreen.class.getDeclaredField("unlockedBoard");
        f.setAccessible(true);
        return f.getBoolean(screen);
    }

    @Test
    public void runEndsWhenItsClockRunsOutAndScores() throws Exception {
        Ride.toGame(false);
        PlayerProfile p = SceneManager.playerProfile;
        // 990 XP puts this run's XP past a board unlock, and a stored 100000 score keeps the run
        // from being first.
        p.putInt(990, "XP");
        p.putString("Highscores", ",100000|01/01/20");
        p.flush();
        int coins = p.getCoins();
        Ride.twoFingers();
        Start.frames(3000);
        Ride.up(1);
        Ride.up(0);
        // After 86000 frames the run is still in progress, and the next 3000 frames end it.
        Start.frames(86000);
        assertTrue(Start.screen() instanceof GameScreen);
        Start.frames(3000);
        GameOverScreen over = (GameOverScreen) Start.screen();
        GameState s = GameScreen.gameState;
        assertTrue(s.combo > 0);
        // The new combo is added after the higher stored entry, with today's date.
        assertTrue(p.getString("Highscores", "").startsWith(",100000|01/01/20," + s.combo + "|"));
        assertEquals(990 + s.xp, p.getInt(0, "XP"));
        assertTrue(unlocked(over));
        assertEquals(coins + s.runCoins, p.getCoins());
        // a player with ads is reminded; the dialog's X plays again
        Start.tap(700, 310);
        Start.frames(300);
        assertTrue(MessageDialog.showing);
        // The X at (656, 90) starts another run.
        Start.tap(656, 90);
        Ride.waitFor(GameScreen.class);
        assertTrue(Start.screen() instanceof GameScreen);
        Start.frames(92000);
        // After the second run ends, this button leads to the board prompt.
        Start.tap(700, 370);
        Start.frames(1000);
        assertTrue(Start.screen() instanceof BoardSelectScreen);
    }

    private static String merge(String stored, int combo) {
        SceneManager.playerProfile.putString("Highscores", stored);
        SceneManager.playerProfile.flush();
        GameScreen.gameState.combo = combo;
        new GameOverScreen();
        return SceneManager.playerProfile.getString("Highscores", "");
    }

    @Test
    public void scoreJoinsTheSavedTopTen() {
        Ride.toGame(false);
        String today = "|" + new SimpleDateFormat("MM/dd/yy").format(Calendar.getInstance().getTime());
        String ten = "";
        // Ten entries from 1000 down to 100, each dated "d".
        for (int i = 10; i > 0; i--) ten += "," + i * 100 + "|d";
        assertEquals(",50" + today, merge("", 50));
        // A new score goes in its descending position among the stored ones.
        assertEquals(",500|d,400" + today + ",300|d,100|d", merge(",500|d,300|d,100|d", 400));
        // On a tie the new entry goes after the equal one.
        assertEquals(",400|d,400" + today, merge(",400|d", 400));
        // 550 goes between 600 and 500, and the lowest entry, 100, is removed.
        assertEquals(ten.replace(",500|d", ",550" + today + ",500|d").replace(",100|d", ""), merge(ten, 550));
        // A score below all ten stored entries is added at the end.
        assertEquals(ten + ",50" + today, merge(ten, 50));
        assertEquals(ten, merge(ten + ",50|d", 40));
    }

    /**
     * Sets the stored XP, this run's XP and picked coins, then applies them by building the
     * screen, and returns whether a board was unlocked.
     */
    private static boolean end(int storedXp, int earnedXp, int picked) throws ReflectiveOperationException {
        SceneManager.playerProfile.putInt(storedXp, "XP");
        SceneManager.playerProfile.flush();
        GameScreen.gameState.xp = earnedXp;
        GameScreen.gameState.runCoins = picked;
        return unlocked(new GameOverScreen());
    }

    @Test
    public void xpUnlocksAtMilestonesUpToTheCapWithBonusCoins() throws Exception {
        Ride.toGame(false);
        PlayerProfile p = SceneManager.playerProfile;
        p.setCoins(100);
        // 900 + 200 = 1100 XP with an unlock, and the 3 picked coins give 103.
        assertTrue(end(900, 200, 3));
        assertEquals(1100, p.getInt(0, "XP"));
        assertEquals(103, p.getCoins());
        assertFalse(end(1200, 200, 0));
        assertEquals(1400, p.getInt(0, "XP"));
        // 127950 + 100 stops at the 128000 cap and still unlocks; a run at the cap unlocks
        // nothing.
        assertTrue(end(127950, 100, 0));
        assertEquals(128000, p.getInt(0, "XP"));
        assertFalse(end(128000, 100, 0));
        assertEquals(128000, p.getInt(0, "XP"));
        // a run above 550 XP gets 550 more and bonus coins by level
        assertTrue(end(0, 600, 0));
        // 0 + 600 + 550 = 1150 XP, with 50 bonus coins: 103 + 50.
        assertEquals(1150, p.getInt(0, "XP"));
        assertEquals(103 + 50, p.getCoins());
        p.setCoins(24990);
        // At 24990 coins, 20 more would pass 25000, so none are added.
        end(0, 10, 20);
        assertEquals(24990, p.getCoins());
    }
}
