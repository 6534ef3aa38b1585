/*
 * Draws a fixed 800 by 480 screen with a title, three coin offer rows and a back icon, and takes
 * input through Core.input. A touch down inside the back region sets backSelected. render() then
 * draws the pressed icon, and the next touch up turns that selection into a back-key press that
 * sets finished, which isDone() reports. pause() and resume() toggle active, and render() draws
 * nothing while it is false. dispose() releases only the batch.
 */
package app.screens;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import app.contracts.GameInputListener;
import app.core.Core;
import app.game.SceneManager;

/**
 * Screen showing three coin offers and a back icon in the lower left. It takes over input as soon
 * as it is constructed and reports itself done on the back key or the back icon.
 */
public final class EarnCoinsScreen implements InputScreen, GameInputListener
{
    /**
     * Sprite batch created with the object. Its projection is set once in the constructor, and
     * dispose() calls a() on it.
     */
    private final p0.f_2 batch = new p0.f_2();
    private o0.n_2 buttonsTexture;
    private o0.n_2 background;
    /**
     * Set by a touch down in the back region and cleared by every touch up. While it is set,
     * render() draws the larger pressed back icon.
     */
    private boolean backSelected;
    private final p0.d_2 font;
    /**
     * Starts true, so the screen draws right away. pause() clears it and resume() sets it again.
     */
    private boolean active = true;
    /**
     * Set only in onBackKey, which onTouchUp also calls for a selected back icon.
     */
    private boolean finished;
    public EarnCoinsScreen() {


        Matrix4 camera = new Matrix4();
        // Registering in the constructor routes input here as soon as the screen exists, before
        // its first frame is drawn.
        Core.input.setListener(this);
        h0.f_2 assets = SceneManager.assets;
        this.background = (o0.n_2)androidx.fragment.app.g.g(SceneManager.dataPath, "boardpromptbg.jpg", assets, o0.n_2.class);
        this.background.A(2, 2);
        this.buttonsTexture = (o0.n_2)androidx.fragment.app.g.g(SceneManager.dataPath, "buttons.png", assets, o0.n_2.class);
        this.buttonsTexture.A(2, 2);
        this.font = assets.t(p0.d_2.class, "data/fonts/wickedgrit24w.fnt");
        // The 0, 0, 800, 480 values match the area render() fills with the background and the x of
        // 400 it centers the title on.
        camera.g(0.0f, 0.0f, 800.0f, 480.0f);
        this.batch.z(camera);
        ((FingerboardHDAndroid)SceneManager.context).scheduleBannerLayout(RelativeLayout.CENTER_HORIZONTAL, true);
        ((FingerboardHDAndroid)SceneManager.context).trackScreen("EarnCoins");
    }

    @Override
    public final void onBackKey(final int keyCode) {
        // Any key but back is ignored.
        if (keyCode == Input.Keys.BACK) {
            SceneManager.sounds.play(0, 0.5f);
            this.finished = true;
        }
    }

    @Override
    public final void update(final AndroidApplication game) {
    }

    @Override
    public final void render(final AndroidApplication game) {
        if (!this.active) {
            return;
        }
        final o0.f_2 graphics = game.b().f();
        graphics.f();
        graphics.i();
        graphics.b(Core.graphics.i(), Core.graphics.h());
        p0.f_2 batch = this.batch;
        batch.q();
        batch.r(this.background, 0, 0, 800.0f, 480.0f);
        final p0.d_2 font = this.font;
        final float centerX = 400.0f;
        final String title = "Earn Coins";
        // Centers the title on x 400 by subtracting half the width that v() measures over
        // characters 0 to 10. That range spans all ten characters of "Earn Coins".
        font.r(batch, title, centerX - font.v(title, 0, 10).a / 2.0f, 420.0f);

        // Each offer row uses three regions of the buttons texture: a bar, a one-pixel strip
        // stretched behind the label, and an icon. The small-screen source rectangles are about
        // half the size of the large ones (for example 398x57 against 796x114), while the
        // on-screen sizes stay the same.
        if (SceneManager.smallScreen) {
            batch.t(this.buttonsTexture, 240.0f, 320.0f, 318.0f, 46.0f, 0, 354, 398, 57);
            batch.t(this.buttonsTexture, 430.0f, 331.0f, 330.0f, 35.0f, 0, 355, 1, 1);
            batch.t(this.buttonsTexture, 252.0f, 311.0f, 60.2f, 64.4f, 0, 469, 43, 46);
        } else {
            batch.t(this.buttonsTexture, 240.0f, 320.0f, 318.0f, 46.0f, 0, 709, 796, 114);
            batch.t(this.buttonsTexture, 430.0f, 331.0f, 330.0f, 35.0f, 0, 710, 1, 1);
            batch.t(this.buttonsTexture, 252.0f, 311.0f, 60.2f, 64.4f, 0, 938, 86, 92);
        }

        // The price goes at x 318 and the label at x 440. Each row's text sits 32 and 38 units
        // above the bar's y of 320.
        font.r(batch, "30", 318.0f, 352.0f);
        font.r(batch, "Like us on Facebook", 440.0f, 358.0f);
        if (SceneManager.smallScreen) {
            // The second row repeats the first layout 70 units lower: bar at 250, text at 282 and
            // 288.
            batch.t(this.buttonsTexture, 240.0f, 250.0f, 318.0f, 46.0f, 0, 354, 398, 57);
            batch.t(this.buttonsTexture, 430.0f, 261.0f, 330.0f, 35.0f, 0, 355, 1, 1);
            batch.t(this.buttonsTexture, 252.0f, 241.0f, 60.2f, 64.4f, 0, 469, 43, 46);
        } else {
            batch.t(this.buttonsTexture, 240.0f, 250.0f, 318.0f, 46.0f, 0, 709, 796, 114);
            batch.t(this.buttonsTexture, 430.0f, 261.0f, 330.0f, 35.0f, 0, 710, 1, 1);
            batch.t(this.buttonsTexture, 252.0f, 241.0f, 60.2f, 64.4f, 0, 938, 86, 92);
        }

        font.r(batch, "45", 318.0f, 282.0f);
        font.r(batch, "Rate Fingerboard HD", 440.0f, 288.0f);
        // The third row is another 70 units lower, with its bar at 180.
        if (SceneManager.smallScreen) {
            batch.t(this.buttonsTexture, 240.0f, 180.0f, 318.0f, 46.0f, 0, 354, 398, 57);
            batch.t(this.buttonsTexture, 430.0f, 191.0f, 330.0f, 35.0f, 0, 355, 1, 1);
            batch.t(this.buttonsTexture, 252.0f, 171.0f, 60.2f, 64.4f, 0, 469, 43, 46);
        } else {
            batch.t(this.buttonsTexture, 240.0f, 180.0f, 318.0f, 46.0f, 0, 709, 796, 114);
            batch.t(this.buttonsTexture, 430.0f, 191.0f, 330.0f, 35.0f, 0, 710, 1, 1);
            batch.t(this.buttonsTexture, 252.0f, 171.0f, 60.2f, 64.4f, 0, 938, 86, 92);
        }

        font.r(batch, "75", 318.0f, 212.0f);
        font.r(batch, "Watch Promo Video", 440.0f, 218.0f);
        // The pressed back icon is drawn 54 units square, from an origin 3.5 left of and 4 below
        // the normal 44-unit icon's origin.
        if (backSelected) {
            if (SceneManager.smallScreen) {
                batch.t(this.buttonsTexture, 38.5f, 40.0f, 54.0f, 54.0f, 940, 410, 67, 67);
            } else {
                batch.t(this.buttonsTexture, 38.5f, 40.0f, 54.0f, 54.0f, 1880, 821, 135, 135);
            }
        } else if (SceneManager.smallScreen) {
            batch.t(this.buttonsTexture, 42.0f, 44.0f, 44.0f, 44.0f, 945, 340, 56, 56);
        } else {
            batch.t(this.buttonsTexture, 42.0f, 44.0f, 44.0f, 44.0f, 1890, 680, 112, 112);
        }

        batch.v();
    }

    @Override
    public final void dispose() {
        this.batch.a();
    }

    @Override
    public final void resume() {
        this.active = true;
    }

    @Override
    public final void pause() {
        this.active = false;
    }

    /**
     * The release position is never checked. A press that began on the back icon counts as back
     * even if the finger moves away before lifting.
     */
    @Override
    public final boolean onTouchUp(final int x, final int y) {
        if (this.backSelected) {
            this.onBackKey(Input.Keys.BACK);
        }
        this.backSelected = false;
        return false;
    }

    @Override
    public final boolean onTouchDown(final int x, final int y) {
        // The touch is divided by Core.graphics.i() and h(), so the hit box is given as fractions.
        // For example, with those at 1280 and 720, a touch at (100, 600) gives 0.078 and 0.833 and
        // selects back.
        final float relX = (float) x / Core.graphics.i();
        final float relY = (float) y / Core.graphics.h();
        // Back button in the lower left corner
        if (relY >= 0.8f && relY <= 0.91f && relX <= 0.11f && relX >= 0.05f) {
            this.backSelected = true;
        }
        return false;
    }

    @Override
    public final boolean onSwipe(final int x, final int y, final int pointer) {
        return false;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final boolean isDone() {
        return this.finished;
    }

    @Override
    public final void onPause() {
    }
}
