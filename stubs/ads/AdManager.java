// Stand-in for the ads helper the activity hands its banner view to; it keeps the banners it is
// given.
package ads;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public final class AdManager {
    private final List<AdView> banners = new ArrayList<>();

    public void register(AdView adView) {
        banners.add(adView);
    }

    // Test hook: the banners registered so far.
    public List<AdView> getBanners() {
        return banners;
    }
}
