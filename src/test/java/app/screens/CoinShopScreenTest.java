/*
 * Tests the coin shop and holds helpers that other screen tests import statically: tap() taps and
 * runs 300 frames, get() reads private fields, and dialog() gives the open dialog's heading. The
 * billing stub's static b_2.completePurchases decides whether a pack purchase goes through.
 * reset() clears it and MessageDialog.showing so neither leaks into the next test. The tests cover
 * an unpaid pack, a paid pack that is credited and saved, the 25,000 coin cap, and the close icon
 * returning to whichever screen opened the shop.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.PlayerProfile;
import app.game.SceneManager;
import app.game.Start;
import com.android.billingclient.api.b_2;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin shop, the store's unpaid and paid answers, the 25,000 coin cap. */
@RunWith(RobolectricTestRunner.class)
public class CoinShopScreenTest {

    /**
     * The menu's coin button is at (200, 265), and 300 frames let the shop finish opening.
     */
    static void openShop() {
        Start.toMenu();
        Start.tap(200, 265);
        Start.frames(300);
        assertTrue(Start.screen() instanceof CoinShopScreen);
    }

    static void tap(float x, float y) {
        Start.tap(x, y);
        // 300 frames let screen transitions and dialogs settle before the caller asserts.
        Start.frames(300);
    }

    /** A private field's value (a static one when owner is a Class). */
    static Object get(Object owner, String name) throws ReflectiveOperationException {
        // For a static field the owner argument to Field.get is ignored, so passing the Class
        // works.
        Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The dialog's pink heading, or null when no dialog shows. */
    static String dialog() throws ReflectiveOperationException {
        return MessageDialog.showing ? (String) get(MessageDialog.class, "heading") : null;
    }

    @After
    public void reset() {
        b_2.completePurchases = false;
        MessageDialog.showing = false;
    }

    @Test
    public void unpaidPackShowsApologyKeepsCoinsAndBackLeaves() throws Exception {
        openShop();
        // With purchases not completing, this pack shows the apology and the balance stays at 25.
        tap(400, 205);
        assertEquals("We're sorry", dialog());
        assertEquals(25, SceneManager.playerProfile.getCoins());
        assertFalse(SceneManager.playerProfile.isPayer());
        // The first back closes the dialog and the second leaves the shop.
        Start.back();
        Start.frames(100);
        assertEquals(null, dialog());
        Start.back();
        Start.frames(100);
        assertTrue(Start.screen() instanceof MainMenuScreen);
    }

    @Test
    public void paidPackIsConsumedCreditedAndEndsAdsForGood() throws Exception {
        openShop();
        b_2.completePurchases = true;
        // This pack adds 2500 coins: 25 + 2500 = 2525, and the buyer becomes a payer.
        tap(400, 275);
        assertEquals(null, dialog());
        assertEquals(2525, SceneManager.playerProfile.getCoins());
        assertTrue(SceneManager.playerProfile.isPayer());
        PlayerProfile reread = new PlayerProfile();
        assertTrue(reread.isPayer());
        assertEquals(2525, reread.getCoins());
    }

    @Test
    public void packReachingTheCapSellsAndOnePassingItShowsTheLimit() throws Exception {
        openShop();
        // At 24500 coins the pack at y 135 still fits under the cap, so it only gets the unpaid
        // apology, while the pack at y 205 would pass 25,000 and shows the limit dialog.
        SceneManager.playerProfile.setCoins(24500);
        tap(400, 135);
        assertEquals("We're sorry", dialog());
        Start.back();
        tap(400, 205);
        assertEquals("Thank you!", dialog());
        Start.back();
        b_2.completePurchases = true;
        tap(400, 135);
        // That pack brings the balance to exactly 25000, so it is worth 500 coins.
        assertEquals(25000, SceneManager.playerProfile.getCoins());
        // At the cap, any larger pack shows the limit dialog and the balance stays put.
        tap(400, 345);
        assertEquals("Thank you!", dialog());
        assertEquals(25000, SceneManager.playerProfile.getCoins());
    }

    @Test
    public void closeReturnsToTheScreenThatOpenedTheShop() {
        openShop();
        tap(64, 410);
        assertTrue(Start.screen() instanceof MainMenuScreen);
        Start.frames(1000);
        Ride.toBoardPrompt(4000);
        // The coin icon sits at (760, 30) on each board screen, and closing the shop returns to
        // that screen.
        tap(760, 30);
        assertTrue(Start.screen() instanceof CoinShopScreen);
        tap(64, 410);
        assertTrue(Start.screen() instanceof BoardSelectScreen);
        tap(560, 240);
        tap(760, 30);
        assertTrue(Start.screen() instanceof CoinShopScreen);
        Start.back();
        Start.frames(300);
        assertTrue(Start.screen() instanceof BoardSelectScreen2);
        Start.back();
        Start.frames(300);
        tap(210, 240);
        tap(760, 30);
        assertTrue(Start.screen() instanceof CoinShopScreen);
        tap(64, 410);
        assertTrue(Start.screen() instanceof BoardCustomizeScreen);
    }
}
