/*
 * Android activity that holds the game's root layout, a banner ad, an interstitial ad, a progress
 * spinner, in-app purchases and an image picker. onCreate builds the RelativeLayout root, the
 * billing object, the AdManager, analytics and the Handler. Most other entry points start a short
 * Thread whose task posts work back through that handler, so view changes run on the thread that
 * created it. The banner is found by view id 1001 and the spinner by id 1000; layoutBanner and
 * ProgressLayoutTask add or remove them and share the layoutParams field. Image picking stores a
 * callback in pickImage and answers it in onActivityResult under request code 100.
 */
package com.zalvonor.fingerboardHD.free;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import factory.GameState2;
import app.game.SceneManager;
import app.glue.AdInitCallback;
import app.glue.ListForwarder;
import app.screens.MessageDialog;
import config.AppConfig;
import ads.AdManager;
import platform.ImageCallback;
import tasks.Task;
import platform.WebLauncher;
import tasks.ReloadTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint({"DefaultLocale", "ShowToast"})
public class FingerboardHDAndroid extends AndroidApplication implements WebLauncher {

    private FirebaseAnalytics analytics;
    // Used both as the index of the first list element and as the value compared with
    // billingResult.b() in onProductDetails.
    public final static int defaultZero = 0;
    // Shared by layoutBanner and ProgressLayoutTask; each replaces it with fresh parameters before
    // use, so it holds whatever the last caller built.
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout layout;
    ProgressBar progressBar;
    // Built in onCreate; purchaseProduct, launchBillingFlow and onProductDetails dereference it,
    // so none may run before onCreate.
    private b_2 billingClient;

    // Set by pickImage and read in onActivityResult; a second pick before the first answer
    // replaces it.
    ImageCallback callback;
    // Installed on the billing builder in onCreate; purchaseProduct creates a separate
    // ListForwarder for each product query.
    private ListForwarder purchaseListener = new ListForwarder(this);
    // Created in onCreate, so it posts to that thread's looper; background tasks post through it
    // to change views there.
    Handler handler;
    AdView adView;
    AdManager adManager;

    // Set by InterstitialLoadCallback after a successful load and cleared when the ad is shown or
    // a load fails; showInterstitial and requestInterstitial test it for null.
    InterstitialAd interstitialAd;

    // Adds the banner only when add is true, the player is not a payer and createBannerAd has made
    // adView; any other case removes the view with id 1001 if present. gravity goes to addRule as
    // a second rule beside ALIGN_PARENT_BOTTOM. When the banner is already attached only its
    // params are replaced. It also starts an interstitial load if none is held.
    public static void layoutBanner(FingerboardHDAndroid activity, boolean add, int gravity) {

        View v = activity.layout.findViewById(1001);
        if (add && !SceneManager.playerProfile.isPayer() && activity.adView != null) {
            activity.layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.layoutParams.addRule(gravity);
            // A view can have only one parent, so adding the banner again while findViewById still
            // finds it would throw.
            if (v == null) {
                activity.layout.addView(activity.adView, activity.layoutParams);
                activity.layout.requestFocus();
            }
            activity.adView.setLayoutParams(activity.layoutParams);
            if (activity.interstitialAd == null) activity.loadInterstitialAd();
        } else {
            if (v != null) activity.layout.removeView(v);
        }
    }

    // Only the first list element is used, cast to p_2; an empty list throws
    // IndexOutOfBoundsException before billingClient.c is reached.
    public static void launchBillingFlow(FingerboardHDAndroid activity, ArrayList productDetailsList) {
        com.android.billingclient.api.e_2 paramsBuilder = i_2.a();
        paramsBuilder.b((p_2) productDetailsList.get(defaultZero));
        i_2 billingFlowParams = paramsBuilder.a();
        activity.billingClient.c(activity, billingFlowParams);
    }

    // Goes ahead only when billingResult.b() returns 0 and purchases is non-null. It then builds
    // params from the first purchase's a() value and passes them to billingClient.a, together with
    // a GameState2 holding that purchase and 3. Any other case shows the apology dialog. A
    // non-null empty list throws at get(0).
    public static void onProductDetails(FingerboardHDAndroid activity, k_2 billingResult, List purchases) {
        if (billingResult.b() == defaultZero && purchases != null) {
            o_2 purchase = (o_2) purchases.get(defaultZero);
            l_2 paramsBuilder = m_2.b();
            paramsBuilder.b(purchase.a());
            m_2 purchaseParams = paramsBuilder.a();
            activity.billingClient.a(purchaseParams, new GameState2(purchase, 3));
        } else
            MessageDialog.show("We're sorry", "Unable to make a purchase at this time.", null);
    }

    // Static entry for callers outside the activity, since loadInterstitialAd is private.
    public static void requestInterstitialAd(FingerboardHDAndroid activity) {
        activity.loadInterstitialAd();
    }

    // The banner gets id 1001 so layoutBanner can find it in the layout. It is registered with
    // adManager before its first request is sent.
    public static void createBannerAd(FingerboardHDAndroid activity) {
        activity.loadInterstitialAd();
        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        activity.adView.setAdSize(AdSize.BANNER);
        activity.adView.setId(1001);
        activity.adManager.register(activity.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adView.loadAd(adRequest);
    }

    // The callback runs here only when the player is a payer or no interstitial is held, and is
    // skipped if null; showing an ad does not run it.
    public static void showInterstitial(FingerboardHDAndroid activity, Task callback) {
        if (!SceneManager.playerProfile.isPayer() && activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else if (callback != null) callback.run();
    }

    // Posting lets callers on any thread toggle the spinner; ProgressLayoutTask does the view
    // work.
    public static void setProgressVisible(FingerboardHDAndroid activity, boolean add) {
        activity.handler.post(new ProgressLayoutTask(activity, add));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        byte[] byteArray = null;
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    try {
                        Bitmap b, scaled;
                        InputStream i = getContentResolver().openInputStream(selectedImage);
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        // The first pass reads only the dimensions, so no pixels are allocated.
                        // The stream is consumed by it, so it is closed and reopened for the real
                        // decode.
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(i, null, bounds);
                        i.close();

                        // grow the sample step until the image fits in 1024 * 1024 pixels
                        int scale = 1;
                        // Example: 4000 x 3000 is 12,000,000 pixels. Scale 2 gives 3,000,000 and
                        // scale 3 gives about 1,333,333, both still too large. Scale 4 gives
                        // 750,000, so the loop stops at 4.
                        while ((bounds.outWidth * bounds.outHeight) * (1 / Math.pow(scale, 2)) >
                                1048576) {
                            scale++;
                        }
                        i = getContentResolver().openInputStream(selectedImage);
                        // scale stays 1 when the image has at most 1048576 pixels; it is then
                        // decoded at full size with no resize or rotation.
                        if (scale == 1) {
                            b = BitmapFactory.decodeStream(i);
                        } else {
                            // downsampled images are scaled to about 1024 * 1024 pixels and turned by 90 degrees
                            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                            // Uses one less than the loop's step, e.g. 3 for 4000 x 3000.
                            // BitmapFactory rounds inSampleSize down to a power of two, so that
                            // decodes at half size, 2000 x 1500.
                            sampleOptions.inSampleSize = scale - 1;
                            b = BitmapFactory.decodeStream(i, null, sampleOptions);

                            int height = b.getHeight(), width = b.getWidth();
                            // Keeps the aspect ratio while aiming at an area of 1048576: y =
                            // sqrt(1048576 / (width / height)) and x = y * width / height. For
                            // 2000 x 1500 the ratio is 1.333, so y is about 886.8 and x about
                            // 1182.4, truncated to 1182 x 886.
                            double y = Math.sqrt(1048576 / (((double) width) / height));
                            double x = (y / height) * width;

                            scaled = Bitmap.createScaledBitmap(b, (int) x, (int) y, true);
                            // Each intermediate bitmap is recycled once the next exists, to free
                            // its pixel memory early.
                            b.recycle();
                            Matrix matrix = new Matrix();
                            // The rotation is about the centre, and createBitmap sizes the result
                            // to the rotated bounds, so width and height swap: 1182 x 886 becomes
                            // 886 x 1182.
                            matrix.setRotate(90, scaled.getWidth() / 2f, scaled.getHeight() / 2f);
                            b = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
                            scaled.recycle();
                        }

                        i.close();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Small screens get JPEG quality 30 and others 60, giving fewer bytes on
                        // small screens.
                        byte quality = SceneManager.smallScreen ? (byte) 30 : 60;
                        b.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                        byteArray = stream.toByteArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                callback.accept(byteArray == null ? null : new ByteArrayInputStream(byteArray));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppConfig cfg = new AppConfig();
        cfg.enabled = true;
        // The view added here is the layout's first child, so the banner and spinner added later
        // draw over it.
        layout.addView(e(new SceneManager(this), cfg));
        setContentView(layout);
        progressBar = new ProgressBar(this);
        // Id 1000 lets ProgressLayoutTask find the spinner; it is created here but attached only
        // when shown.
        progressBar.setId(1000);
        com.android.billingclient.api.a_2 builder = b_2.d(this);
        builder.c(purchaseListener);
        builder.b();
        billingClient = builder.a();
        billingClient.f(new BillingSetupListener(this));
        adManager = new AdManager();
        analytics = FirebaseAnalytics.getInstance(this);
        // Handler() binds to the looper of the thread running onCreate. It is created last, so
        // nothing earlier in onCreate may post to it.
        handler = new Handler();
    }

    // The answer arrives later in onActivityResult under request code 100.
    public final void pickImage(ImageCallback callback) {
        this.callback = callback;
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 100);
    }

    public final void purchaseProduct(String id) {
        // When billingClient.b() is false, a dialog is shown and no query is sent. Otherwise a
        // query for the single id goes out, and a new ListForwarder receives the answer.
        if (!billingClient.b()) {
            MessageDialog.show("We're sorry", "Unable to open app store at this time.", null);
        } else {
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(id);
            b_2 client = this.billingClient;
            q_2 query = new q_2(0);
            query.d(skuList);
            query.e();
            client.e(query.a(), new ListForwarder(this));
        }
    }

    public final void initSdk() {
        // Payers skip ad setup and the device id entirely. The id comes from the stored profile
        // first, then the Android ID, then a random UUID, so a stored value survives across runs.
        // It is written back each time and passed to analytics.b.
        if (!SceneManager.playerProfile.isPayer()) {
            MobileAds.initialize(this, new AdInitCallback());
            new Thread(new HandlerPostTask(this, defaultZero)).start();
            String deviceId = SceneManager.playerProfile.readValue("deviceId");
            if (deviceId == null) deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null) deviceId = UUID.randomUUID().toString();
            SceneManager.playerProfile.putString("deviceId", deviceId);
            analytics.b(deviceId);
        }
    }

    public final void trackScreen(String screen) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("screen_class", "FingerboardHDAndroid");
        analytics.a(bundle);
    }

    public final void openUrl(String url) {
        String link = url.replace("\\", "");
        if (link.contains("market://")) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + link)));
    }

    public final void scheduleBannerLayout(int gravity, boolean add) {
        // The argument order differs from the constructor's, which takes add before gravity. Mode
        // 0 makes the task post a mode-1 copy to the handler.
        new Thread(new BannerLayoutTask(this, add, gravity, 0)).start();
    }

    public final void requestInterstitial(Task callback) {
        // A load is asked for only when no interstitial is held. The callback is forwarded on its
        // own thread and does not wait for that load.
        if (interstitialAd == null) new Thread(new HandlerPostTask(this, 1)).start();
        new Thread(new CallbackTask(this, callback)).start();
    }

    public final void reloadAds(boolean add) {
        // FullScreenCallback calls this after an interstitial is dismissed or fails to show;
        // ReloadTask with mode 1 does the work.
        new Thread(new ReloadTask(this, add, 1)).start();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call sends a new request, and its result reaches InterstitialLoadCallback, which
        // sets or clears interstitialAd. Overlapping loads can therefore each replace the field as
        // they finish.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialLoadCallback(this));
    }
}
