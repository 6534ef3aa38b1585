package factory;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.o_2;

import app.game.PlayerProfile;
import app.game.SceneManager;

import java.util.List;

/**
 * Hears the store consume a coin purchase (kind 3). On success each bought pack's coins, the number
 * that ends its product id ("...coins.500" gives 500), are credited and saved, and the player is
 * marked as a payer, which ends the ads for good.
 */
public final class GameState2 implements g_2 {
    public final o_2 purchase;

    public GameState2(o_2 purchase, int kind) {
        this.purchase = purchase;
    }

    @Override
    public final void a(k_2 result, String purchaseToken) {
        if (result.b() != 0) {
            return;
        }
        PlayerProfile profile = SceneManager.playerProfile;
        List<String> products = this.purchase.b();
        for (int i = 0; i < products.size(); i++) {
            String id = products.get(i);
            profile.setCoins(profile.getCoins() + Integer.parseInt(id.substring(id.lastIndexOf('.') + 1)));
        }
        profile.markAsPayer();
    }
}
