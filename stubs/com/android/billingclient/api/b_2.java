// Stand-in for the Play Billing library's client. No store is reached: the connection comes up at
// once and every billing flow ends cancelled by the user, so nothing is ever paid. A test may set
// completePurchases; then a flow buys the product and its purchase can be consumed once.
// Answers reach the listeners on the main thread, after the call, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class b_2 {
    // Test hook, off by default: billing flows complete their purchase instead of being cancelled.
    public static boolean completePurchases = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final r_2 purchasesListener;
    // Tokens of purchases made and not yet consumed.
    private final Set<String> unconsumed = new HashSet<>();
    private volatile boolean ready;

    b_2(r_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static a_2 d(Context context) {
        return new a_2();
    }

    public void f(d_2 listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.a(new k_2(k_2.OK));
        });
    }

    public boolean b() {
        return ready;
    }

    public void e(j_2 params, n_2 listener) {
        ArrayList<p_2> details = new ArrayList<>();
        for (String productId : params.productIds) {
            details.add(new p_2(productId));
        }
        mainHandler.post(() -> listener.b(new k_2(k_2.OK), details));
    }

    public k_2 c(Activity activity, i_2 params) {
        if (completePurchases) {
            o_2 purchase = new o_2(UUID.randomUUID().toString(), params.productDetails.a());
            synchronized (unconsumed) {
                unconsumed.add(purchase.a());
            }
            ArrayList<o_2> purchases = new ArrayList<>();
            purchases.add(purchase);
            mainHandler.post(() -> purchasesListener.a(new k_2(k_2.OK), purchases));
        } else {
            mainHandler.post(() -> purchasesListener.a(new k_2(k_2.USER_CANCELED), null));
        }
        return new k_2(k_2.OK);
    }

    public void a(m_2 params, g_2 listener) {
        boolean owned;
        synchronized (unconsumed) {
            owned = unconsumed.remove(params.purchaseToken);
        }
        k_2 result = new k_2(owned ? k_2.OK : k_2.ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.a(result, params.purchaseToken));
    }
}
