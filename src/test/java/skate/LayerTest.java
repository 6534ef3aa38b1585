package skate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.screens.GameScreen;
import app.screens.Ride;
import math.Rect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {

    @Test
    public void coinsAreTakenAndRampsLiftARollingBoardOnce() {
        Ride.toGame(false);
        GameState s = GameScreen.gameState;
        Skateboard b = s.board = new Skateboard();
        b.screenBounds.set(-1000, -1000, 1, 1);
        // a coin under the board is taken from every list
        Rect coin = s.sensors.startPoints.get(0);
        int coins = s.sensors.scores.size();
        b.boardBounds.set(coin.x + coin.width / 2, coin.y + coin.height / 2, 0.1f, 0.1f);
        s.lastScore = 0;
        s.objectLayer.update();
        assertEquals(1, s.lastScore);
        assertEquals(coins - 1, s.sensors.scores.size());
        assertEquals(coins - 1, s.sensors.positions.size());
        assertEquals(coins - 1, s.sensors.endPoints.size());
        // a board at rest on a half ramp stays; a rolling one is lifted by a ramp once while on it
        Rect half = s.hud.startPoints.get(0);
        b.boardBounds.set(half.x + 1, half.y + 1, 1, 1);
        s.objectLayer.update();
        assertFalse(b.jumping);
        Rect ramp = s.camera.startPoints.get(0);
        b.boardBounds.set(ramp.x + 1, ramp.y + 1, 1, 1);
        b.isMoving = true;
        b.charge = 8;
        s.objectLayer.update();
        assertTrue(b.jumping);
        assertEquals(10, b.score);
        b.jumping = false;
        s.objectLayer.update();
        assertEquals(10, b.score);
        // a half ramp lifts it and sends it back the way it came
        b.boardBounds.set(half.x + 1, half.y + 1, 1, 1);
        s.objectLayer.update();
        assertTrue(b.jumping);
        assertEquals(10 + 15, b.score);
        assertEquals(1, b.stance);
    }
}
