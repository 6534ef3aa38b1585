/*
 * Shows a message while waiting for SceneManager.assets.G() to return true. The constructor calls
 * reloadAds(true), update copies G() into assetsLoaded each frame, and isDone reports that flag.
 */
package app.screens;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import app.game.SceneManager;
import p0.d_2;
import p0.f_2;

/**
 * Waits while assets.G() is false and shows the message until it turns true.
 */
public final class ResumeScreen implements InputScreen {

	private String message;
	private String statusText = "";
	private boolean assetsLoaded = false;
	private final d_2 font;
	private final f_2 batch;

	public ResumeScreen(String message) {
		batch = new f_2();
		font = SceneManager.assets.t(
				d_2.class, "data/fonts/wickedgrit24w.fnt");
		Matrix4 m = new Matrix4();
		m.g(0, 0, 800, 480);

		batch.z(m);
		this.message = message;

		((FingerboardHDAndroid) SceneManager.context).reloadAds(true);
		((FingerboardHDAndroid) SceneManager.context).trackScreen("Resuming");
	}

	/**
	 * reloadAds(false) runs on every call that finds assetsLoaded true, not only the first.
	 */
	@Override
	public boolean isDone() {
		if (assetsLoaded)
			((FingerboardHDAndroid) SceneManager.context).reloadAds(false);

		return assetsLoaded;
	}

	@Override
	public void dispose() {
		batch.a();
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void update(AndroidApplication app) {
		// Refreshed every frame, so isDone sees the latest result from G().
		assetsLoaded = SceneManager.assets.G();
	}

	@Override
	public void render(AndroidApplication app) {
		app.b().f().f();
		app.b().f().i();

		batch.q();
		// Both strings use the x anchor 415 minus half of font.u(text).a. statusText is drawn at y
		// 256 and the message at y 128.
		font.r(batch, statusText, 415
				- (font.u(statusText)).a / 2, 256);
		font.r(batch, message, 415
				- (font.u(message)).a / 2, 128);
		batch.v();
	}

}
