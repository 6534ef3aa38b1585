/*
 * Runs the board selection screen: the constructor builds a fixed list of BoardInfo entries,
 * appends a hidden one when hiddenBoardUnlocked is set, restores the saved board index from the
 * player profile and passes unlocked board image paths to SceneManager.assets. Each frame, update
 * spins the board and polls SceneManager.assets.G(), and render draws the 2D panel and then the 3D
 * board model. Touch handling is split in two: onTouchDown only sets pressed flags, and onTouchUp
 * acts on them and clears them. Switching boards saves the index and image name to the profile at
 * once. Every exit writes exitResult and then finished, which isDone reports and which stops
 * render from drawing.
 */
package app.screens;

import android.widget.RelativeLayout;

import app.boards.BoardInfo;
import app.contracts.GameInputListener;
import app.game.SceneManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * exitResult is 0 when a board is selected, 1 on back and 2 for the coin shop. It is set before finished
 * becomes true.
 */
public final class BoardSelectScreen2 implements Screen, GameInputListener {

	/**
	 * Read only in the constructor, so a change affects only screens built afterwards; when true a
	 * tenth board is appended, making boardCount 10 instead of 9.
	 */
	public static boolean hiddenBoardUnlocked = false;

	public static int exitResult;
	/**
	 * Once true, render draws nothing and isDone returns true; nothing in this class sets it back
	 * to false.
	 */
	boolean finished = false;

	private p0.f_2 batch;
	private p0.d_2 smallFont;
	private p0.d_2 titleFont;
	private p0.d_2 boldFont;
	private p0.d_2 wideFont;
	private int xp;
	private o0.n_2 backgroundTexture;
	private o0.n_2 buttonsTexture;
	/**
	 * onTouchDown sets the pressed flags and onTouchUp consumes them; render uses them to choose
	 * between pressed and unpressed sprites.
	 */
	private boolean prevPressed;
	private boolean nextPressed;
	private boolean selectPressed;
	private boolean purchasePressed;
	private boolean shopPressed;
	private boolean backPressed;
	/**
	 * Arrow buttons are neither drawn nor hit-tested until this latches true, so the player cannot
	 * switch boards before SceneManager.assets.G() has returned true.
	 */
	private boolean loaded;
	private float boardAngle;
	/**
	 * Degrees added per spin step; its sign is set by the last swipe and kept afterwards, so the
	 * idle spin continues in the swiped direction.
	 */
	private float spinSpeed = 1.5f;
	private boolean dragging;
	/**
	 * Vertical fraction of the screen from the last accepted swipe step; 0 means no earlier
	 * position, which keeps the first qualifying swipe from setting dragging.
	 */
	private float lastTouchY;
	private final ArrayList boards;
	private int boardIndex;
	private o0.g boardModel;
	private o0.i_2 boardView;
	private String progressText;
	/**
	 * Fixed to boards.size() at construction and used for the wrap-around in onTouchUp.
	 */
	private final int boardCount;
	BoardInfo selectedBoard;
	/**
	 * Read once in the constructor; render draws this string as it is.
	 */
	String coinsText;
	private final NumberFormat priceFormat;
	/**
	 * pause clears this and resume sets it; while it is false, update and render return at once,
	 * which freezes the spin.
	 */
	private boolean active = true;

	public BoardSelectScreen2() {
		Matrix4 matrix = new Matrix4();
		this.batch = new p0.f_2();
		a2.a_2.g.g(this);

		this.priceFormat = NumberFormat.getInstance();
		// XP is read once, and every unlock test in this class compares against this value.
		this.xp = SceneManager.playerProfile.getInt(0, "XP");

		this.backgroundTexture = SceneManager.assets.t(o0.n_2.class, SceneManager.dataPath + "selectboardbg.jpg");
		this.backgroundTexture.A(2, 2);
		this.smallFont = new p0.d_2(a2.a_2.h.d("data/fonts/wickedgrit26p.fnt"), a2.a_2.h.d("data/fonts/wickedgrit26p.png"));
		this.titleFont = SceneManager.assets.t(p0.d_2.class, "data/fonts/wickedgrit32p.fnt");
		this.boldFont = new p0.d_2(a2.a_2.h.d("data/fonts/wickedgrit26b.fnt"), a2.a_2.h.d("data/fonts/wickedgrit26b.png"));
		this.wideFont = SceneManager.assets.t(p0.d_2.class, "data/fonts/wickedgrit24w.fnt");
		// Coordinates in render, including the full 800 by 480 background, are given in this
		// space.
		matrix.g(0.0f, 0.0f, 800.0f, 480.0f);
		this.batch.z(matrix);

		this.buttonsTexture = SceneManager.assets.t(o0.n_2.class, SceneManager.dataPath + "buttons.png");
		this.buttonsTexture.A(2, 2);

		// Order matters: the saved boardIndex points into this list, and render and onTouchDown
		// treat index 2 as the promo board.
		this.boards = new ArrayList();
		this.boards.add(new BoardInfo("Fingerboard HD", "skateboard_style1.jpg", "Download Fingerboard HD.", 0, 0));
		this.boards.add(new BoardInfo("Classic", "skateboard_style2.jpg", "Get 1,000 XP to unlock.", 1000, 75));
		// Created here if it is absent, so render and onTouchDown can call size() on it without a
		// null check.
		if (SceneManager.cache == null) {
			SceneManager.cache = new HashMap<String, String>();
		}
		this.boards.add(new BoardInfo("Promo Board", "skateboard_map_zalvonor.jpg", "Get 2,000 XP to unlock.", 2000, 150));

		this.boards.add(new BoardInfo("Light", "skateboard_style6.jpg", "Get 4,000 XP to unlock.", 4000, 250));
		this.boards.add(new BoardInfo("Tree", "skateboard_style5.jpg", "Get 8,000 XP to unlock.", 8000, 500));
		this.boards.add(new BoardInfo("Truth", "skateboard_style4.jpg", "Get 16,000 XP to unlock.", 16000, 1000));
		this.boards.add(new BoardInfo("Blood", "skateboard_style3.jpg", "Get 32,000 XP to unlock.", 32000, 2500));
		// The optional sixth argument becomes attribute: render labels 1 as an XP modifier and 2
		// as a score modifier, and select stores it as boardAttribute.
		this.boards.add(new BoardInfo("Wisdom", "skateboard_style7.jpg", "Get 64,000 XP to unlock.", 64000, 5000, 1));
		this.boards.add(new BoardInfo("Shield", "skateboard_style8.jpg", "Get 128,000 XP to unlock.", 128000, 10000, 2));

		if (BoardSelectScreen2.hiddenBoardUnlocked) {
			this.boards.add(new BoardInfo("Renegade", "skateboard_map_zalvonor.jpg", "Hidden board.", 0, 0, 2));
		}

		// The default of -1 means no index has been saved; a saved index past the end falls back
		// to 0. For example, 9 saved while the hidden board was present becomes 0 once the list is
		// back to 9 boards (last index 8).
		this.boardIndex = SceneManager.playerProfile.getInt(-1, "boardIndex");
		if (this.boardIndex == -1 || this.boardIndex > this.boards.size() - 1) {
			this.boardIndex = 0;
		}

		// Writing back at once leaves the profile with a valid index and a matching image name
		// even if the player exits without switching boards.
		SceneManager.playerProfile.putInt(this.boardIndex, "boardIndex");
		SceneManager.playerProfile.putString("board", ((BoardInfo) this.boards.get(this.boardIndex)).imageFile);
		SceneManager.playerProfile.flush();

		if (this.boardIndex >= this.boards.size()) {
			this.boardIndex = 0;
		}
		this.selectedBoard = (BoardInfo) this.boards.get(this.boardIndex);
		SceneManager.assets.A(o0.n_2.class, SceneManager.dataPath + this.selectedBoard.imageFile);

		SceneManager.assets.s();

		// The other unlocked boards keep loading in the background
		for (int i = 0; i < this.boards.size(); i++) {
			// Only boards that the current XP unlocks are passed, which matches the unlock test
			// that render uses before fetching a board image.
			if (i != this.boardIndex && this.xp >= ((BoardInfo) this.boards.get(i)).requiredXp) {
				SceneManager.assets.A(o0.n_2.class, SceneManager.dataPath + ((BoardInfo) this.boards.get(i)).imageFile);
			}
		}

		this.boardModel = SceneManager.assets.t(o0.g.class, "data/fingerboard.obj");

		this.boardView = new o0.i_2(32.0f, (float) a2.a_2.e.i() / a2.a_2.e.h() * 100.0f);

		this.boardView.a.j(0.0f, 40.0f, 0.0f);
		this.boardView.b.j(0.0f, 0.0f, 0.01f);
		this.boardView.b.m(this.boardView.a);
		this.boardView.b.h();

		// Holds the XP and a slash; render appends the required XP. With 1500 XP on the promo
		// board it reads "Progress: 1,500/2,000", using the default locale's grouping.
		this.progressText = "Progress: " + this.priceFormat.format(this.xp) + "/";
		this.boardCount = this.boards.size();
		this.coinsText = SceneManager.playerProfile.getCoinsText();
		((FingerboardHDAndroid) SceneManager.context).scheduleBannerLayout(RelativeLayout.ALIGN_PARENT_RIGHT, true);
		((FingerboardHDAndroid) SceneManager.context).trackScreen("BoardSelect");
	}

	/**
	 * On small screens, each unlocked board image other than the current one is passed to
	 * SceneManager.assets.F when z reports it, mirroring the constructor loop; the current board's
	 * image is left alone.
	 */
	@Override
	public void dispose() {
		if (SceneManager.smallScreen) {
			for (int i = 0; i < this.boards.size(); i++) {
				if (!(i == this.boardIndex || this.xp < ((BoardInfo) this.boards.get(i)).requiredXp) && SceneManager.assets.z(SceneManager.dataPath + ((BoardInfo) this.boards.get(i)).imageFile)) {
					SceneManager.assets.F(SceneManager.dataPath + ((BoardInfo) this.boards.get(i)).imageFile);
				}
			}
		}

		this.batch.a();
		this.smallFont.a();
		this.boldFont.a();
		this.batch = null;
	}

	@Override
	public boolean onSwipe(int screenX, int screenY, int pointer) {
		// Same screen fractions as onTouchDown, with y measured from the top.
		float perX = (float) screenX / a2.a_2.e.i();
		float perY = (float) screenY / a2.a_2.e.h();

		// Ignore touches outside the board selection area
		if (perX < 0.52f || perX >= 0.95f || perY < 0.1f || perY >= 0.7f) {
			return false;
		}

		// Moved far enough, or already dragging
		if (Math.abs(perY - this.lastTouchY) > 0.1f || dragging) {
			// A previous touch position exists, so this is a drag
			if (this.lastTouchY != 0.0f) {
				dragging = true;
				this.selectPressed = false;
				this.purchasePressed = false;
			}
			// A finger moving up (a smaller y fraction) spins positive, and moving down spins
			// negative.
			if (perY < lastTouchY) {
				this.spinSpeed = 1.5f;
			} else {
				this.spinSpeed = -1.5f;
			}
			for (int i = 0; i < 3; i++) { // To make the swipe speed faster than the regular spin (do it multiple times)
				this.boardAngle += this.spinSpeed;
				if (this.boardAngle >= 360.0f) this.boardAngle = 0.0f;
			}
			// Saved only after a step counts, so small moves are measured against the last
			// accepted position until together they pass 0.1.
			this.lastTouchY = perY;
		}
		return false;
	}

	@Override
	public void update(AndroidApplication app) {
		if (!active) return;

		// While dragging, swipes drive the angle, so the automatic spin waits until onTouchUp
		// clears dragging.
		if (!dragging) {
			int deltaFrames = (int) app.b().c() + 1;
			for (int i = 0; i < deltaFrames; i++) {
				this.boardAngle += this.spinSpeed;
				if (this.boardAngle >= 360.0f) {
					this.boardAngle = 0.0f;
				}
			}
		}

		// Once G() returns true, it is no longer called.
		if (!this.loaded) this.loaded = SceneManager.assets.G();
	}

	@Override
	public void onBackKey(int keyCode) {
		// Only BACK exits; the on-screen back button in onTouchUp goes through this same path.
		if (keyCode == com.badlogic.gdx.Input.Keys.BACK) {
			exitResult = 1;
			this.finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		}
	}

	@Override
	public void render(AndroidApplication app) {
		if (!active) return;

		// After any exit nothing is drawn, not even the 3D board.
		if (this.finished) {
			return;
		}
		o0.c_2 gl = app.b().f();
		gl.f();
		gl.i();
		gl.b(a2.a_2.e.i(), a2.a_2.e.h());

		this.batch.q();
		this.batch.r(this.backgroundTexture, 0.0f, 0.0f, 800.0f, 480.0f);

		// XP required text

		if (this.xp > 0 && this.xp < this.selectedBoard.requiredXp) {
			// Shown only while the board is locked and the player has some XP, centred on x 590 by
			// subtracting half the measured width; at 0 XP only the unlock text appears.
			float width = this.wideFont.u(this.progressText + this.priceFormat.format(this.selectedBoard.requiredXp)).a;
			this.wideFont.r(this.batch, "" + this.progressText + this.priceFormat.format(this.selectedBoard.requiredXp), 590.0f - width / 2.0f, 100.0f);
		}

		// Buttons
		if (this.backPressed) {
			// The pressed back sprite grows from 44 to 54 and shifts down-left, so it stays
			// roughly in place; each sprite has a small-screen source rectangle about a quarter
			// the size of the large one, for example 28 against 112.
			if (SceneManager.smallScreen) {
				this.batch.t(this.buttonsTexture, 38.5f, 40.0f, 54.0f, 54.0f, 470, 205, 33, 33);
			} else {
				this.batch.t(this.buttonsTexture, 38.5f, 40.0f, 54.0f, 54.0f, 1880, 821, 135, 135);
			}
		} else {
			if (SceneManager.smallScreen) {
				this.batch.t(this.buttonsTexture, 42.0f, 44.0f, 44.0f, 44.0f, 472, 170, 28, 28);
			} else {
				this.batch.t(this.buttonsTexture, 42.0f, 44.0f, 44.0f, 44.0f, 1890, 680, 112, 112);
			}
		}
		if (SceneManager.smallScreen) {
			this.batch.t(this.buttonsTexture, 740.0f, 420.0f, 60.2f, 64.4f, 21, 234, 21, 23);
		} else {
			this.batch.t(this.buttonsTexture, 740.0f, 420.0f, 60.2f, 64.4f, 186, 938, 86, 92);
		}
		// Right-aligned so the coin count ends at x 750, beside the coin icon at x 740.
		this.wideFont.r(this.batch, this.coinsText, 750.0f + -this.wideFont.u(this.coinsText).a, 461.0f);

		if (this.xp >= this.selectedBoard.requiredXp && this.selectedBoard.requiredXp != -1) {
			// A free or owned board shows the select button, which is taller when pressed;
			// otherwise a coin icon and the price stand in its place, and onTouchDown makes the
			// same choice.
			if (this.selectedBoard.price == 0 || SceneManager.playerProfile.inventory.contains(this.selectedBoard.name)) {
				if (this.selectPressed) {
					if (SceneManager.smallScreen) {
						this.batch.t(this.buttonsTexture, 524.0f, 89.0f, 134.0f, 52.0f, 377, 180, 84, 32);
					} else {
						this.batch.t(this.buttonsTexture, 524.0f, 89.0f, 134.0f, 52.0f, 1509, 721, 336, 130);
					}
				} else {
					if (SceneManager.smallScreen) {
						this.batch.t(this.buttonsTexture, 524.0f, 100.0f, 134.0f, 32.0f, 377, 153, 84, 20);
					} else {
						this.batch.t(this.buttonsTexture, 524.0f, 100.0f, 134.0f, 32.0f, 1509, 612, 336, 80);
					}
				}
			} else {
				if (SceneManager.smallScreen) {
					this.batch.t(this.buttonsTexture, 490.0f, 59.0f, 60.2f, 64.4f, 0, 234, 21, 23);
				} else {
					this.batch.t(this.buttonsTexture, 490.0f, 59.0f, 60.2f, 64.4f, 0, 938, 86, 92);
				}
				this.wideFont.r(this.batch, this.priceFormat.format((long) this.selectedBoard.price) + " Coins", 550.0f, 100.0f);
			}
		}

		// arrow buttons
		if (this.loaded) {
			if (this.prevPressed) {
				if (SceneManager.smallScreen) {
					this.batch.t(this.buttonsTexture, 370.0f, 220.0f, 44.0f, 56.0f, 385, 114, 27, 35);
				} else {
					this.batch.t(this.buttonsTexture, 370.0f, 220.0f, 44.0f, 56.0f, 1542, 459, 110, 142);
				}
			} else {
				if (SceneManager.smallScreen) {
					this.batch.t(this.buttonsTexture, 370.0f, 225.0f, 44.0f, 48.0f, 385, 84, 27, 30);
				} else {
					this.batch.t(this.buttonsTexture, 370.0f, 225.0f, 44.0f, 48.0f, 1542, 336, 110, 122);
				}
			}

			if (this.nextPressed) {
				if (SceneManager.smallScreen) {
					this.batch.t(this.buttonsTexture, 756.0f, 220.0f, 44.0f, 56.0f, 428, 114, 27, 35);
				} else {
					this.batch.t(this.buttonsTexture, 756.0f, 220.0f, 44.0f, 56.0f, 1714, 459, 110, 142);
				}
			} else {
				if (SceneManager.smallScreen) {
					this.batch.t(this.buttonsTexture, 756.0f, 225.0f, 44.0f, 48.0f, 428, 84, 27, 30);
				} else {
					this.batch.t(this.buttonsTexture, 756.0f, 225.0f, 44.0f, 48.0f, 1714, 336, 110, 122);
				}
			}
		}

		// Promo board link
		if (SceneManager.cache.size() > 0) {
			// Drawn only when the cache has entries, the promo board at index 2 is unlocked, and
			// "Active" parses as true; parseBoolean gives false for a missing value, so a missing
			// key hides the link.
			if (this.boardIndex == 2 && this.xp >= this.selectedBoard.requiredXp) {
				if (Boolean.parseBoolean((String) SceneManager.cache.get("Active"))) {
					this.wideFont.r(this.batch, (CharSequence) SceneManager.cache.get("DisplayURL"), 600.0f - this.wideFont.u((CharSequence) SceneManager.cache.get("DisplayURL")).a / 2.0f, 400.0f);
				}
			}
		}

		// Attribute type guide text
		if (this.xp >= this.selectedBoard.requiredXp) {
			// The end indices 14 and 17 equal the lengths of the two strings, so each whole text
			// is measured for centring on x 600; editing the text means updating them.
			if (this.selectedBoard.attribute > 0) {
				switch (this.selectedBoard.attribute) {
				case 1:
					this.wideFont.r(this.batch, "+1 XP Modifier", 600.0f - this.wideFont.v("+1 XP Modifier", 0, 14).a / 2.0f, 400.0f);
					break;
				case 2:
					this.wideFont.r(this.batch, "+1 Score Modifier", 600.0f - this.wideFont.v("+1 Score Modifier", 0, 17).a / 2.0f, 400.0f);
					break;
				}
			}
		}

		// Board name
		if (this.xp >= this.selectedBoard.requiredXp && this.selectedBoard.requiredXp != -1) {
			this.titleFont.r(this.batch, this.selectedBoard.name, 43.0f, 338.0f);
			this.boldFont.r(this.batch, "(UNLOCKED)", 43.0f, 300.0f);
		} else {
			this.titleFont.r(this.batch, "???", 43.0f, 338.0f);
			this.boldFont.r(this.batch, "(LOCKED)", 43.0f, 300.0f);
		}

		// How to unlock text
		if (this.xp >= this.selectedBoard.requiredXp && this.selectedBoard.requiredXp != -1) {
			this.smallFont.r(this.batch, "Achieved:", 43.0f, 232.0f);
		} else {
			this.titleFont.r(this.batch, "How To Unlock:", 43.0f, 234.0f);
		}
		// Drawn in both states, so an unlocked board still shows its requirement under
		// "Achieved:".
		this.boldFont.s(this.batch, this.selectedBoard.unlockText, 200.0f, 302.0f);

		this.batch.v();

		this.boardView.e();

		this.boardView.a(a2.a_2.j);

		// The 3D pass needs depth and culling on and blending off.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.c();

		// A requiredXp of -1 counts as locked here even when the XP comparison passes; for locked
		// boards no image is fetched.
		if (this.xp >= this.selectedBoard.requiredXp && this.selectedBoard.requiredXp != -1) {
			SceneManager.assets.t(o0.n_2.class, SceneManager.dataPath + this.selectedBoard.imageFile).A(2, 2);
			SceneManager.assets.t(o0.n_2.class, SceneManager.dataPath + this.selectedBoard.imageFile).c();
		}
		gl.glPushMatrix();

		// Rotation about X commutes with the X shifts, so the inner translate-rotate-translate
		// turns the model by boardAngle about the line y = 2.25, z = 0 and moves it -2 along X;
		// the push and pop keep these transforms from reaching later drawing.
		gl.glTranslatef(-10.0f, 0.0f, -1.0f);
		gl.glRotatef(135.0f, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(-25.0f, 0.0f, 1.0f, 1.0f);
		gl.glTranslatef(8.0f, 2.25f, 0.0f);
		gl.glRotatef(this.boardAngle, 1.0f, 0.0f, 0.0f);
		gl.glTranslatef(-10.0f, -2.25f, 0.0f);

		this.boardModel.w();
		gl.glPopMatrix();

		// Turns off the states enabled for the 3D pass before render returns.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_DEPTH_TEST);
	}

	/**
	 * Acts on the first set flag in this order, then clears the flags; every exit path sets
	 * exitResult before finished.
	 */
	@Override
	public boolean onTouchUp(int x, int y) {
		if (this.nextPressed) {
			// Navigation wraps: with 9 boards, next from index 8 goes to 0 and previous from 0
			// goes to 8.
			if (this.boardIndex < this.boardCount - 1) {
				this.boardIndex += 1;
			} else {
				this.boardIndex = 0;
			}
			this.selectedBoard = (BoardInfo) this.boards.get(this.boardIndex);
			// Saved at once, so the next constructor restores this board.
			SceneManager.playerProfile.putInt(this.boardIndex, "boardIndex");
			SceneManager.playerProfile.putString("board", this.selectedBoard.imageFile);
			SceneManager.playerProfile.flush();
			SceneManager.sounds.playSound(1, 1.0f);
		} else if (this.prevPressed) {
			if (this.boardIndex > 0) {
				this.boardIndex -= 1;
			} else {
				this.boardIndex = this.boardCount - 1;
			}
			this.selectedBoard = (BoardInfo) this.boards.get(this.boardIndex);
			SceneManager.playerProfile.putInt(this.boardIndex, "boardIndex");
			SceneManager.playerProfile.putString("board", this.selectedBoard.imageFile);
			SceneManager.playerProfile.flush();
			SceneManager.sounds.playSound(1, 1.0f);
		} else if (this.selectPressed) {

			// The board itself was saved while navigating; selecting only clears isCustomBoard and
			// stores the board's attribute.
			SceneManager.playerProfile.putBoolean("isCustomBoard", false);

			SceneManager.playerProfile.putInt(this.selectedBoard.attribute, "boardAttribute");
			SceneManager.playerProfile.flush();
			exitResult = 0;
			this.finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (this.purchasePressed) {

			this.selectedBoard = (BoardInfo) this.boards.get(this.boardIndex);
			SceneManager.sounds.playSound(1, 1.0f);
			// No coins change here: an affordable board opens a confirm dialog with a
			// GameOverTask, and otherwise a dialog offering more coins gets a StateTask.
			if (SceneManager.playerProfile.getCoins() >= this.selectedBoard.price) {
				MessageDialog.show("Purchase Board?", "Purchase " + this.selectedBoard.name + " board for " + this.priceFormat.format((long) this.selectedBoard.price) + " coins?", new GameOverTask(this, 0));
			} else {
				MessageDialog.show("Get more coins?", "You need " + this.priceFormat.format((long) this.selectedBoard.price) + " coins to purchase this board. Would you like to get more coins?", new StateTask(this, 0));
			}
		} else if (this.shopPressed) {
			CoinShopScreen.returnTarget = 1;
			exitResult = 2;
			this.finished = true;
			SceneManager.sounds.playSound(0, 0.5f);
		} else if (this.backPressed) {
			// Reuses the BACK key path, so the exit result and sound match the hardware back key.
			onBackKey(com.badlogic.gdx.Input.Keys.BACK);
		}

		this.prevPressed = false;
		this.nextPressed = false;
		this.selectPressed = false;
		this.purchasePressed = false;
		this.shopPressed = false;
		// Clearing dragging lets update resume the automatic spin.
		dragging = false;
		return false;
	}

	@Override
	public boolean onTouchDown(int x, int y) {
		float perX = (float) x / a2.a_2.e.i();
		float perY = (float) y / a2.a_2.e.h();

		// Hit tests use fractions of the real screen with y measured from the top, while drawing
		// uses 800x480 with y from the bottom. For example, the select button drawn at y 100–132
		// sits at 0.725–0.79 from the top, inside 0.7–0.87.
		if (this.xp >= this.selectedBoard.requiredXp && (perX >= 0.63f && perX < 0.84f) && (perY >= 0.7f && perY < 0.87f)) {
			// Owned or free picks select, and otherwise purchase, matching the button that render
			// drew.
			if (SceneManager.playerProfile.inventory.contains(this.selectedBoard.name) || this.selectedBoard.price == 0) {
				this.selectPressed = true;
			} else {
				this.purchasePressed = true;
			}
		} else if (perY < 0.12f && perX >= 0.9f) {
			// The top-right corner, where the coin display is drawn.
			this.shopPressed = true;
		} else if (this.boardIndex == 2 && (perY >= 0.14f && perY < 0.25f) && (perX >= 0.54f && perX < 0.97f)) {
			// Opens the cached "URL" only under the same cache and "Active" test that render uses
			// to show the link.
			if (SceneManager.cache.size() > 0 && Boolean.parseBoolean((String) SceneManager.cache.get("Active"))) {
				((FingerboardHDAndroid) SceneManager.context).openUrl((String) SceneManager.cache.get("URL"));
			}
		} else if (perY >= 0.4f && perY < 0.55f) {
			// The arrows respond only after loading, matching render, which draws them only then.
			if ((perX >= 0.45f && perX < 0.52f) && this.loaded) {
				this.prevPressed = true;
			} else if (perX >= 0.93f && this.loaded) {
				this.nextPressed = true;
			}
		} else if (perY >= 0.8f && perY <= 0.91f) {
			// The back region, between 5% and 11% across and 80% to 91% down.
			if (perX <= 0.11f && perX >= 0.05f) {
				this.backPressed = true;
			}
		}
		return false;
	}

	@Override
	public boolean isDone() {
		return this.finished;
	}

	@Override
	public void resume() {
		this.active = true;
	}

	@Override
	public void pause() {
		this.active = false;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void show(){
	};

	@Override
	public void hide(){
		
	};
}
