/*
 * Drives the custom-board screen in Robolectric by tapping screen points, reaching it through
 * open(), which builds a profile with the given owned boards and coins, then goes from the main
 * menu via the board prompt at the given XP. map() reads back the inflated pixel file a slot
 * saves. The first test covers browsing slots, the stored index, the dialogs for an unaffordable
 * slot and a purchase, and the coin deduction. The second feeds a picked photo back through the
 * activity result, checks the slot's map before and after a wheel colour tap, then selects the
 * board and waits for the game. The profile and MessageDialog.showing are shared static state, so
 * reset() clears the dialog flag after each test.
 */
package app.screens;

import static app.screens.CoinShopScreenTest.dialog;
import static app.screens.CoinShopScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import app.game.SceneManager;
import app.game.Start;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.InflaterInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom boards: slots by XP, buying, the photo, the wheel colour, select. */
@RunWith(RobolectricTestRunner.class)
public class BoardCustomizeScreenTest {

    static BoardCustomizeScreen open(int xp, int coins, String... owned) {
        Start.toMenu();
        // Owned boards are added before the coins are set, so the screen opens already showing
        // them as owned.
        for (String board : owned) SceneManager.playerProfile.addToInventory(board);
        SceneManager.playerProfile.setCoins(coins);
        Ride.toBoardPrompt(xp);
        // At 4000 XP or more this point on the prompt opens BoardCustomizeScreen, as
        // BoardSelectScreenTest shows.
        tap(210, 240);
        return (BoardCustomizeScreen) Start.screen();
    }

    /** The slot's saved map: its ARGB pixels row by row from the top. */
    static int[] map(int slot) throws Exception {
        File f = new File(Start.activity.getFilesDir(), "download/skateboard_map_custom" + slot + ".cim");
        // The file is a deflate stream of big-endian ints: two size ints, one more int that is
        // skipped, then one int per pixel.
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(new FileInputStream(f)))) {
            // Java evaluates the operands left to right, so the first two ints are multiplied into
            // the pixel count.
            int[] px = new int[in.readInt() * in.readInt()];
            in.readInt();
            for (int i = 0; i < px.length; i++) {
                int rgba = in.readInt();
                // Rotates RGBA into ARGB: for opaque blue, 0x0000FFFF gives 0x000000FF |
                // 0xFF000000 = 0xFF0000FF.
                px[i] = rgba >>> 8 | rgba << 24;
            }
            return px;
        }
    }

    @After
    public void reset() {
        MessageDialog.showing = false;
    }

    @Test
    public void slotsUnlockByXpAndAreBoughtWithCoins() throws Exception {
        // At 4000 XP and 25 coins, the left arrow from the opening slot lands on index 2, and two
        // right taps then land on 1, which is what gets saved.
        BoardCustomizeScreen screen = open(4000, 25);
        Start.frames(300);
        tap(390, 230);
        assertEquals(2, screen.selectedIndex);
        tap(780, 230);
        tap(780, 230);
        assertEquals(1, SceneManager.playerProfile.getInt(-1, "customBoardIndex"));
        // Selecting slot 1 here shows no dialog at all.
        tap(590, 420);
        assertEquals(null, dialog());
        tap(390, 230);
        tap(590, 420);
        assertEquals("Get more coins?", dialog());
        tap(650, 90);
        // The purchase leaves 600 - 100 = 100 coins, so this slot costs 500, and the coin label
        // updates to match.
        SceneManager.playerProfile.setCoins(600);
        tap(590, 420);
        assertEquals("Purchase Board?", dialog());
        tap(400, 341);
        assertEquals(100, SceneManager.playerProfile.getCoins());
        assertTrue(SceneManager.playerProfile.inventory.contains("Custom Board 1"));
        assertEquals("100", screen.coinsText);
    }

    @Test
    public void photoAndWheelColourMakeTheSlotsMapAndSelectPlaysIt() throws Exception {
        open(4000, 25, "Custom Board 1");
        tap(150, 200);
        Intent pick = shadowOf(Start.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A solid blue 64x48 PNG is served for the content URI, so the result handler has a real
        // image to decode.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/photo/1");
        shadowOf(Start.activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(Start.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("download/skateboard_map_custom0.cim",
                SceneManager.playerProfile.getString("customBoard0", null));
        int[] map = map(0);
        // The mask drops the low four bits of each channel, so small colour shifts from scaling
        // still match opaque blue.
        assertEquals(0xFF0000F0, map[0] & 0xFFF0F0F0);
        // The last pixel holds the wheel colour, which is kept so the test can show that the wheel
        // tap changes it.
        int wheels = map[map.length - 1];
        tap(140, 300);
        map = map(0);
        assertEquals(0xFF0000F0, map[0] & 0xFFF0F0F0);
        assertEquals(0xFFD8262B, map[map.length - 1]);
        assertTrue(wheels != map[map.length - 1]);
        // Start.tap with only 50 frames catches the LoadingScreen before loading ends.
        Start.tap(590, 420);
        Start.frames(50);
        assertTrue(Start.screen() instanceof LoadingScreen);
        assertTrue(SceneManager.playerProfile.getBoolean("isCustomBoard", false));
        Ride.waitFor(GameScreen.class);
        // The ridden board's texture is the slot map, 256 pixels wide.
        assertEquals(256, GameScreen.gameState.board.map.getWidth());
    }
}
