/*
 * Runs the main menu. The constructor loads textures and a font from SceneManager.assets, builds
 * the rank and coin labels, and grants 25 coins when a day has passed since the stored reward
 * time. Each update slides the finger board texture right until slideOffset reaches 472, and
 * render reveals the tutorial and play buttons as it passes 154 and 338. onTouchDown, accepted
 * only after the slide ends, marks at most one button per call from the touch position; onTouchUp
 * acts on that mark and clears every mark. Choosing the shop, directions, tutorial, play or exit
 * sets pendingAction and finished, which isDone reports.
 */
package app.screens;

import android.widget.RelativeLayout;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import a2.a_2;
import app.contracts.GameInputListener;
import app.factory.ExitCallback;
import app.game.SceneManager;
import o0.n_2;
import p0.d_2;
import p0.f_2;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class MainMenuScreen implements InputScreen, GameInputListener {

	/**
	 * Set to 1 for the tutorial or play (told apart by GameScreen.tutorialMode), 2 for the
	 * directions, 3 for the coin shop and 4 for exit, always before finished becomes true.
	 */
	public static int pendingAction = 0;

	private final n_2 backgroundTexture;
	private final n_2 logoTexture;
	private final n_2 fingerBoardTexture;
	private final n_2 buttonsTexture;
	private final d_2 font;
	private final f_2 batch;

	private final String rankText;
	private final String coinsText;

	/**
	 * Selection flags set by onTouchDown and read, then all cleared, by onTouchUp; render draws a
	 * selected button in its taller form.
	 */
	private boolean shopSelected;
	private boolean directionsSelected;
	private boolean tutorialSelected;
	private boolean playSelected;
	private boolean soundSelected;
	private boolean facebookSelected;

	/**
	 * Only read inside the constructor, where it decides whether the daily coins are granted.
	 */
	private boolean rewardPending;

	/**
	 * Package-private so the static exitGame can set it; once true, render draws nothing and
	 * isDone returns true.
	 */
	boolean finished = false;
	/**
	 * x position of the finger board in render, grown by update from 0 up to 472; onTouchDown
	 * ignores touches while it is below 472.
	 */
	private int slideOffset = 0;
	/**
	 * Set by the constructor and resume, cleared by pause; update and render return at once while
	 * it is false.
	 */
	private boolean active;

	/**
	 * render draws the rank line only when this is above 0.
	 */
	private int worldRank = 0;

	public MainMenuScreen() {
		active = true;
		batch = new f_2();
		backgroundTexture = SceneManager.assets.t(
				n_2.class, SceneManager.dataPath + "menubg.jpg");

		logoTexture = SceneManager.assets.t(n_2.class,
				"data/logo.png");
		fingerBoardTexture = SceneManager.assets.t(n_2.class,
				SceneManager.dataPath + "finger_board.png");
		buttonsTexture = SceneManager.assets.t(n_2.class,
				SceneManager.dataPath + "buttons.png");
		font = SceneManager.assets.t(d_2.class,
				"data/fonts/wickedgrit24w.fnt");

		a_2.g.g(this);

		Matrix4 m = new Matrix4();
		m.g(0, 0, 800, 480);
		batch.z(m);

		NumberFormat nf = NumberFormat.getInstance();
		worldRank = SceneManager.playerProfile.getInt(0, "rank");
		// Ranks of 99999 or more show the capped text; smaller ones use default-locale grouping,
		// e.g. 1234 may read "World Rank: 1,234".
		rankText = "World Rank: "
				+ (worldRank >= 99999 ? ">99,999" : nf.format(worldRank));

		((FingerboardHDAndroid) SceneManager.context).scheduleBannerLayout(
				RelativeLayout.CENTER_HORIZONTAL, true);

		Calendar cal = new GregorianCalendar();
		long lastReward = SceneManager.playerProfile.getLong();

		// A stored time of 0 counts as never rewarded. Minutes are found by integer division, so
		// 1440 minutes and 59 seconds gives 1440, which is not above 1440 and grants nothing; 1441
		// full minutes does.
		if (lastReward == 0) {
			rewardPending = true;
		} else {
			// reward again once a day (1440 minutes) has passed
			if (((cal.getTime().getTime() - lastReward) / 60000) > (60 * 24)) {
				rewardPending = true;
			}
		}

		if (rewardPending) {
			// The current time is stored before coins are added, so a launch within the next day
			// finds a recent time and grants nothing.
			SceneManager.playerProfile.putLong(cal.getTime().getTime());
			SceneManager.playerProfile.setCoins(SceneManager.playerProfile
					.getCoins() + 25);
			MessageDialog.show("Promo", "You've been rewarded 25 coins!", null);
		}
		// Read after the reward step so the label already includes the 25 coins.
		coinsText = SceneManager.playerProfile.getCoinsText();

		// Flushed on every launch, whether or not the reward branch wrote anything.
		SceneManager.playerProfile.flush();

		((FingerboardHDAndroid) SceneManager.context).trackScreen("MainMenu");
	}

	/**
	 * Same effect as the direct-exit branch of onBackKey; static, so the screen is passed in to
	 * set its package-private flag.
	 */
	public static void exitGame(MainMenuScreen screen) {
		pendingAction = 4;
		screen.finished = true;
	}

	/**
	 * With slideOffset at 460, 460 + 20 exceeds 472, so it is clamped to 472. Below that point it
	 * grows by 20 plus 20 times gameContext.b().c(), and the += onto an int truncates the
	 * fractional part.
	 */
	public void update(AndroidApplication gameContext) {
		if (!active) return;

		final float MAX = 472;
		final float SPEED = 20;

		if (slideOffset < MAX) {
			if (slideOffset + SPEED > MAX) {
				slideOffset = (int) MAX;
			} else {
				slideOffset += SPEED
						+ (gameContext.b().c() * SPEED);

			}
		}
	}

	/**
	 * Key 131 is handled the same as BACK. When playerProfile.isEnabled() is false, a dialog is
	 * shown with an ExitCallback for this screen and no flag is set here; otherwise the screen
	 * exits at once.
	 */
	@Override
	public void onBackKey(int keyCode) {
		// back keys
		if (keyCode == Input.Keys.BACK || keyCode == 131)
			if (SceneManager.playerProfile.isEnabled() == false)
				MessageDialog.show(
						"Thank you for playing!",
						"We hope you enjoyed the game! Please remember to show your support and rate Fingerboard HD 5 Stars!",
						new ExitCallback(this));
			else {
				pendingAction = 4;
				finished = true;
			}
	}

	public void render(AndroidApplication gameContext) {
		if (!active || finished)
			return;

		// Same 800 by 480 as the matrix set up in the constructor.
		int width = 2 * 400;
		int height = 2 * 240;

		o0.f_2 gl = gameContext.b().f();
		gl.f();
		gl.i();

		batch.q();

		// background
		batch.r(backgroundTexture, 0, 0, width, height);

		// logo
		batch.t(logoTexture, 9 * 2, 170 * 2, 138 * 2, 69 * 2, 0, 0,
				1024, 512);

		if (worldRank > 0) {
			float rankX = 18;
			float rankY = 354;
			font.r(batch, rankText, rankX, rankY);
		}

		font.r(batch, coinsText, 32 * 2, 114 * 2);
		font.r(batch, "50% OFF", 103 * 2, 114 * 2);

		// panel buttons
		if (SceneManager.smallScreen) {
			batch.t(buttonsTexture, 70 * 2,
					93 * 2, 64.4f,
					64.4f, 22, 234, 23, 23);

			batch.t(buttonsTexture, 5,
					93 * 2, 60.2f, 64.4f,
					0, 234, 21, 23);
		} else {
			batch.t(buttonsTexture, 70 * 2,
					93 * 2, 64.4f,
					64.4f, 194, 938, 92, 92);

			batch.t(buttonsTexture, 5,
					93 * 2, 60.2f, 64.4f,
					0, 938, 86, 92);
		}

		// Selected and unselected forms share a top edge: 101 + 71 and 136 + 36 both give 172.
		if (directionsSelected) {
			if (SceneManager.smallScreen) {
				batch.t(buttonsTexture, 20, 101, 178,
						71, 0, 39, 111, 46);
			} else {
				batch.t(buttonsTexture, 20, 101, 178,
						71, 0, 159, 446, 185);
			}
		} else {
			if (SceneManager.smallScreen) {
				batch.t(buttonsTexture, 20, 136,
						178, 36, 0, 0, 111, 23);
			} else {
				batch.t(buttonsTexture, 20, 136,
						178, 36, 0, 0, 446, 92);
			}
		}

		// The tutorial button appears only once the slide has passed 154.
		if (slideOffset >= 154) {
			if (tutorialSelected) {
				if (SceneManager.smallScreen) {
					batch.t(buttonsTexture, 229, 101,
							148, 71, 134, 39, 92, 46);
				} else {
					batch.t(buttonsTexture, 229, 101,
							148, 71, 536, 159, 371, 185);
				}
			} else {
				if (SceneManager.smallScreen) {
					batch.t(buttonsTexture, 229,
							136, 148, 36, 134, 0, 92, 23);
				} else {
					batch.t(buttonsTexture, 229,
							136, 148, 36, 536, 0, 371, 92);
				}
			}
		}

		// The play button appears only once the slide has passed 338.
		if (slideOffset >= 338) {
			if (playSelected) {
				if (SceneManager.smallScreen) {
					batch.t(buttonsTexture, 408, 101,
							147, 71, 248, 39, 92, 46);
				} else {
					batch.t(buttonsTexture, 408, 101,
							147, 71, 995, 159, 368, 185);
				}
			} else {
				if (SceneManager.smallScreen) {
					batch.t(buttonsTexture, 408,
							136, 147, 36, 248, 0, 92, 23);
				} else {
					batch.t(buttonsTexture, 408,
							136, 147, 36, 995, 0, 368, 92);
				}

			}
		}

		// sound button
		if (soundSelected) {
			if (SceneManager.smallScreen) {
				batch.t(buttonsTexture, 735, -13.2f, 72, 63, 340,
						39, 45, 40);
			} else {
				batch.t(buttonsTexture, 735, -13.2f,
						72, 63, 1363, 159, 183, 160);
			}
		} else {
			// The unselected icon follows SceneManager.sounds.soundEnabled, so a toggle in
			// onTouchUp shows on the next frame.
			if (SceneManager.sounds.soundEnabled) {
				if (SceneManager.smallScreen) {
					batch.t(buttonsTexture, 735, 7, 73, 43,
							340, 0, 45, 27);
				} else {
					batch.t(buttonsTexture, 735, 7, 73, 43,
							1363, 0, 183, 108);
				}
			} else {
				if (SceneManager.smallScreen) {
					batch.t(buttonsTexture, 767.8f, 7.2f, 26.4f,
							43, 392, 0, 16, 27);
				} else {
					batch.t(buttonsTexture, 767.8f, 7.2f,
							26.4f, 43, 1570, 0, 66, 108);
				}
			}
		}

		if (facebookSelected) {
			if (SceneManager.smallScreen) {
				batch.t(buttonsTexture, 343 * 2, 10, 25 * 2, 25 * 2,
						245, 213, 31, 31);
			} else {
				batch.t(buttonsTexture, 343 * 2, 10, 25 * 2, 25 * 2,
						980, 855, 126, 126);
			}
		} else {
			if (SceneManager.smallScreen) {
				batch.t(buttonsTexture, 343 * 2, 10, 25 * 2, 25 * 2,
						245, 176, 31, 31);
			} else {
				batch.t(buttonsTexture, 343 * 2, 10, 25 * 2, 25 * 2,
						980, 705, 126, 126);
			}
		}

		// finger board
		batch.r(fingerBoardTexture, slideOffset, 52, width, height);
		batch.v();
	}

	@Override
	public boolean onSwipe(int x, int y, int pointer) {
		return false;
	}

	/**
	 * The else-if order sets priority if several flags were set by repeated touch-downs, e.g. shop
	 * wins over play. All flags are cleared even when none was set, and the method always returns
	 * false.
	 */
	@Override
	public boolean onTouchUp(int x, int y) {
		if (shopSelected) {
			pendingAction = 3;
			finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (directionsSelected) {
			pendingAction = 2;
			finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (tutorialSelected) {
			GameScreen.demoMode = false;
			GameScreen.tutorialMode = true;
			pendingAction = 1;
			finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (playSelected) {
			pendingAction = 1;
			GameScreen.demoMode = false;
			GameScreen.tutorialMode = false;
			finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (soundSelected) {
			// The stored flag is toggled with a default of true, flushed, and then copied into
			// sounds so that playSound below sees the new value.
			SceneManager.playerProfile.putBoolean("isSoundEnabled",
					!SceneManager.playerProfile.getBoolean("isSoundEnabled",
							true));
			SceneManager.playerProfile.flush();
			SceneManager.sounds.soundEnabled = SceneManager.playerProfile
					.getBoolean("isSoundEnabled", true);
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (facebookSelected) {
			((FingerboardHDAndroid) SceneManager.context).openUrl("facebook.com/examplestudio");
		}
		directionsSelected = false;
		tutorialSelected = false;
		playSelected = false;
		soundSelected = false;
		facebookSelected = false;
		shopSelected = false;
		return false;
	}

	/**
	 * Hit zones are tested on x and y divided by a_2.e.i() and a_2.e.h(). Ratios x 0.6 and y 0.7
	 * fall in the middle row and select play; x 0.95 and y 0.9 select sound. In the bottom row, x
	 * between 0.77 and 0.84 selects nothing. Earlier flags are not cleared here.
	 */
	@Override
	public boolean onTouchDown(int x, int y) {
		if (slideOffset < 472) return false;

		float xRatio = (float) x / a_2.e.i();
		float yRatio = (float) y / a_2.e.h();
		if (yRatio > 0.48 && yRatio < 0.61F && xRatio > 0.15F && xRatio < 0.42F)
			shopSelected = true;
		else if (yRatio > 0.62F && yRatio <= 0.76F) {
			if (xRatio > 0.01F && xRatio <= 0.25F)
				directionsSelected = true;
			else if (xRatio > 0.27F && xRatio <= 0.47F)
				tutorialSelected = true;
			else if (xRatio > 0.50F && xRatio <= 0.70F)
				playSelected = true;
		} else if (yRatio > 0.89F && !(xRatio > 0.77F && xRatio < 0.84F)) {
			if (xRatio > 0.86F && xRatio < 0.92F) {
				facebookSelected = true;
			} else if (xRatio > 0.93F) {
				soundSelected = true;
			}
		}
		return false;
	}

	@Override
	public void dispose() {
		// Only the batch is released here; textures and the font came from assets.
		batch.a();
	}

	@Override
	public void resume() {
		active = true;
	}

	@Override
	public void pause() {
		active = false;
	}

	@Override
	public boolean isDone() {
		return finished;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
