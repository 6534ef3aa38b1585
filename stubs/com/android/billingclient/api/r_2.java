// Stand-in for the Play Billing library's purchases-updated listener: the answer to a billing
// flow, with the purchases it made (null when none).
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void a(k_2 billingResult, List purchases);
}
