/*
 * Shows a screen for picking one of three custom fingerboard decks, unlocking them by XP, buying
 * them with coins, and giving the owned deck a photo or a wheel colour. The constructor takes
 * textures, fonts and the model from the shared asset manager and builds the board list from saved
 * profile paths. render draws the 2D interface and then the spinning 3D board. Touch handling has
 * two steps: onTouchDown only sets pressed flags from the normalised touch position, and onTouchUp
 * acts on the first flag set and then clears them all. Selection, map paths and ownership are kept
 * in SceneManager.playerProfile, while finished and the static screenResult tell the caller which
 * screen comes next.
 */
package app.screens;

import assets.AssetManager;
import board.BoardInfo;
import app.contracts.GameInputListener;
import core.Core;
import app.game.SceneManager;
import graphics.BatchFrame;
import graphics.Model;
import graphics.ModelInstance;
import graphics.Texture;
import graphics.WheelColor;
import math.Vector3;
import net.BoardPool;
import render.BatchRenderer;
import render.BitmapFont;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.c_2;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class BoardCustomizeScreen implements Screen, GameInputListener
{
	/**
	 * Holds three BoardInfo entries, indexed by selectedIndex; it is a raw list, so every read
	 * casts to BoardInfo.
	 */
	final ArrayList boards;
	BoardInfo selectedBoard;
	/**
	 * Y of the last swipe event that turned the board; used to find the drag direction and to
	 * ignore moves of 2 pixels or less.
	 */
	private int lastTouchY;
	private Texture backgroundTexture;
	private Texture buttonsTexture;
	private final BitmapFont titleFont;
	private final BitmapFont bodyFont;
	private final BitmapFont labelFont;
	/**
	 * The pressed flags are set by onTouchDown, read by render to draw pressed button images, and
	 * used and cleared by onTouchUp.
	 */
	private boolean backPressed;
	private boolean purchasePressed;
	private boolean shopPressed;
	private final BatchRenderer spriteBatch;
	/**
	 * Angle in degrees, advanced by spinSpeed each step and reset to 0 once it reaches 360.
	 */
	private float boardAngle;
	private Model fingerboardModel;
	/**
	 * Swatch colour picked on touch-down, passed to paintWheels on touch-up.
	 */
	private WheelColor pendingColor;
	private boolean choosePhotoPressed;
	private boolean colorPressed;
	private boolean leftPressed;
	private boolean rightPressed;
	private boolean selectBoardPressed;
	String coinsText;
	/**
	 * Built once as "Progress: <xp>/"; render appends the selected board's required XP.
	 */
	private String progressText;
	boolean finished;
	/**
	 * True while a finger is on the board area, which stops the automatic spin in update; cleared
	 * on every touch-up.
	 */
	private boolean dragged;
	/**
	 * Static result read after the screen finishes: 1 after back, 0 after selecting a board, 2
	 * after opening the shop.
	 */
	public static int screenResult;
	/**
	 * Set before each asynchronous BoardPool request; while true, touch-downs are ignored and
	 * "Loading..." replaces the board name.
	 */
	boolean loading;
	/**
	 * Becomes true once SceneManager.assets.update() reports completion; until then the arrow
	 * buttons are neither drawn nor pressable.
	 */
	private boolean assetsLoaded;
	

	private BoardPool boardPool;
	/**
	 * Degrees per spin step; a swipe sets its sign to +1.5 or -1.5.
	 */
	private float spinSpeed;
	/**
	 * Cleared by pause and set by resume; while false, update advances neither the spin nor asset
	 * loading.
	 */
	private boolean spinning;
	private final NumberFormat numberFormat;
	/**
	 * XP is read once here, so the lock state shown does not change while the screen is open.
	 */
	private int xp;
	private Texture customAssetsTexture;
	/**
	 * Index 0 to 2 into boards, saved under "customBoardIndex".
	 */
	int selectedIndex;
	private ModelInstance boardView;

	public BoardCustomizeScreen()
	{
		this.boardPool = new BoardPool();
		this.finished = false;

		this.spinSpeed = 1.5f;
		this.spinning = true;

		spriteBatch = new BatchRenderer();
		Core.input.addListener(this);

		this.numberFormat = NumberFormat.getInstance();
		Matrix4 projection = new Matrix4();

		xp = SceneManager.playerProfile.getInt(0, "XP");

		AssetManager assets = SceneManager.assets;
		
		backgroundTexture = assets.get(Texture.class, SceneManager.dataPath
				+ "selectboardbg.jpg");
		backgroundTexture.setWrap(2, 2);
		new BitmapFont(Core.files.d("data/fonts/wickedgrit26p.fnt"), Core.files.d("data/fonts/wickedgrit26p.png")).dispose();
		
		titleFont = new BitmapFont(Core.files.d("data/fonts/wickedgrit26b.fnt"), Core.files.d("data/fonts/wickedgrit26b.png"));
		
		bodyFont = SceneManager.assets.get(
				BitmapFont.class, "data/fonts/wickedgrit24w.fnt");
		labelFont = SceneManager.assets.get(
				BitmapFont.class, "data/fonts/wickedgrit32p.fnt");

		projection.g(0, 0, 800, 480);
		spriteBatch.setProjection(projection);
		buttonsTexture = assets.get(Texture.class, SceneManager.dataPath
				+ "buttons.png");
		buttonsTexture.setWrap(2, 2);
		customAssetsTexture = SceneManager.assets.get(Texture.class,
				"data/customboardassets.png");
		fingerboardModel = SceneManager.assets.get(
				Model.class, "data/fingerboard.obj");

		
		// Each board reads its map path from profile key "customBoard<i>", falling back to the
		// template image when nothing is saved.
		this.boards = new ArrayList();
		this.boards.add(new BoardInfo("Custom Board 1",  SceneManager.playerProfile.getString("customBoard0",
				"data/skateboard_map_template.jpg"), "Get 4,000 XP to unlock.",
				4000, 500));
		this.boards.add(new BoardInfo("Custom Board 2",  SceneManager.playerProfile.getString("customBoard1",
				"data/skateboard_map_template.jpg"), "Get 16,000 XP to unlock.",
				16000, 1000));
		this.boards.add(new BoardInfo("Custom Board 3", SceneManager.playerProfile.getString("customBoard2",
				"data/skateboard_map_template.jpg"), "Get 64,000 XP to unlock.",
				64000, 2000));

		// -1 means no index was stored: board 0 is chosen, and both its index and its path under
		// "customBoard" are saved and flushed.
		selectedIndex = SceneManager.playerProfile.getInt(-1, "customBoardIndex");
		if (selectedIndex == -1) 
		{
			selectedIndex = 0;
			 SceneManager.playerProfile.putInt(0, "customBoardIndex");
			 SceneManager.playerProfile.putString("customBoard",
					((BoardInfo) boards.get(selectedIndex)).mapPath);
			 SceneManager.playerProfile.flush();
		}
		// A stored index past the list, such as 5 with three boards, falls back to 0 without
		// rewriting the profile.
		if(selectedIndex>=boards.size())
		{
			selectedIndex = 0;
		}
		
		selectedBoard = (BoardInfo) boards.get(selectedIndex);

		boardView = new ModelInstance(32, 100 * ((float) Core.graphics.getWidth() / (float) Core.graphics
				.getHeight()));

		boardView.transform.set(0, 40, 0);
		Vector3 position = boardView.position;
		position.set(0, 0, 0.01f);
		position.mul(boardView.transform);
		position.normalize();

		// With xp 1234 in an English locale this gives "Progress: 1,234/", and render appends
		// "4,000" for the first board.
		this.progressText = "Progress: " + this.numberFormat.format(this.xp) + "/";

		this.coinsText =  SceneManager.playerProfile.getCoinsText();

		((FingerboardHDAndroid) SceneManager.context).scheduleBannerLayout(0, false);
		((FingerboardHDAndroid) SceneManager.context).trackScreen("BoardCustomize");
	}
	
	@Override
	public final void dispose()
	{
		// Board textures are made lazily by loadBoardImage and owned here, so each is disposed and
		// nulled; titleFont and spriteBatch were built by this screen, while the other fonts and
		// textures came from the asset manager.
		for (int i = 0; i < this.boards.size(); i++)
		{
			BoardInfo board = (BoardInfo) this.boards.get(i);
			if (board.texture != null)
			{
				board.texture.dispose();
				board.texture = null;
			}
		}
		titleFont.dispose();
		spriteBatch.dispose();
	}
	
	@Override
	public final boolean onSwipe(int x, int y, int pointer)
	{
		// Normalising to 0..1 keeps the hit areas independent of screen resolution.
		float xt = (float) x / (float) Core.graphics.getWidth();
		float yt = (float) y / (float) Core.graphics.getHeight();

		// Dragging vertically over the board spins it in the drag direction
		if ((xt >= 0.52F) && (xt < 0.95F) && (yt >= 0.1F) && (yt < 0.8F) && (Math.abs(y - this.lastTouchY) > 2))
		{
			// Moving up (smaller y) gives +1.5 and moving down gives -1.5. Each event adds three
			// steps, e.g. 357 becomes 358.5, then 360 which resets to 0, then 1.5. Only the upper
			// bound wraps, so spinning downward lets the angle go negative.
			this.spinSpeed = (y < this.lastTouchY ? 1.5F : -1.5F);

			for (int i = 0; i < 3; i++)
			{
				this.boardAngle += this.spinSpeed;
				if (this.boardAngle >= 360.0F) {
					this.boardAngle = 0.0F;
				}
			}
			this.lastTouchY = y;
			this.dragged = true;
		}
		return false;
	}

	@Override
	public final void update(AndroidApplication activity)
	{
		if (!this.spinning) return;

		if (!this.dragged)
		{
			// The step count is activity.b().c() truncated plus one, so a value from 0 up to 1
			// still gives one step.
			int steps = (int) activity.b().c() + 1;

			for (int i = 0; i < steps; i++)
			{
				this.boardAngle += this.spinSpeed;
				if (this.boardAngle >= 360.0F) {
					this.boardAngle = 0.0F;
				}
			}
		}
		
		// Loading moves forward one update() call per frame until it reports that it is done.
		if (!this.assetsLoaded)
			this.assetsLoaded = SceneManager.assets.update();
	}
	
	@Override
	public final void onBackKey(int keyCode)
	{
		// Any key but back is ignored.
		if (keyCode == Input.Keys.BACK)
		{
			// Sets result 1 and finished, so isDone reports true on the next check.
			screenResult = 1;
			finished = true;
			SceneManager.sounds.playSound(0, 0.5F);
		}
	}

	@Override
	public final void render(AndroidApplication activity)
	{
		// The frame is cleared and its viewport set to the full screen before any sprite is drawn.
		BatchFrame frame = activity.b().f();
		frame.clear();
		frame.setup();
		frame.setViewport(Core.graphics.getWidth(), Core.graphics.getHeight());

		this.spriteBatch.begin();
		// The background covers 0..800 by 0..480, the space all the UI positions below assume.
		this.spriteBatch.drawTexture(this.backgroundTexture, 0, 0, 800, 480);
		
		// The progress line shows only for XP from 1 up to below the requirement, centred on x=600
		// by subtracting half its measured width. With xp 0 neither this line nor the buy or
		// select button is drawn.
		if (this. xp > 0 && this.xp < this.selectedBoard.xpRequired)
		{
			this.bodyFont.draw(this.spriteBatch, this.progressText
					+ this.numberFormat.format(this.selectedBoard.xpRequired),
					600.0F - this.bodyFont.measure(this.progressText
							+ this.numberFormat.format(this.selectedBoard.xpRequired)).width
							/ 2.0F, 60.0F);
		} 
		else if (this.xp != 0)
		{
			// An unlocked board with a price that is not yet owned shows a coin icon and its
			// price; otherwise the select button shows, with a taller image while pressed.
			if ((this.selectedBoard.cost != 0)
					&& !SceneManager.playerProfile.inventory.contains(this.selectedBoard.name))
			{
				this.spriteBatch.drawRegion(this.buttonsTexture,
						490.0F, 19.0F, 60.2F, 64.4F, 0, 938, 86, 92);
				this.bodyFont.draw(this.spriteBatch,
						this.numberFormat.format(this.selectedBoard.cost) + " Coins", 550.0F, 60.0F);
			}
			else if (this.selectBoardPressed)
				this.spriteBatch.drawRegion(this.buttonsTexture,
						524.0F, 31.0F, 134.0F, 52.0F, 1509, 721, 336, 130);
			else
				this.spriteBatch.drawRegion(this.buttonsTexture,
						524.0F, 42.0F, 134.0F, 32.0F, 1509, 612, 336, 80);
		}

		if (this.backPressed)
			this.spriteBatch.drawRegion(this.buttonsTexture, 38.5F, 40.0F, 54.0F, 54.0F, 1880, 821, 135, 135);
		else
			this.spriteBatch.drawRegion(this.buttonsTexture,
					42.0F, 44.0F, 44.0F, 44.0F, 1890, 680, 112, 112);

		// The coin icon sits top-right and the balance text is right-aligned to x=750.
		this.spriteBatch.drawRegion(this.buttonsTexture, 740.0F, 420.0F, 60.2F, 64.4F, 186, 938, 86, 92);

		this.bodyFont.draw(this.spriteBatch, this.coinsText,
				750.0F - this.bodyFont.measure(this.coinsText).width, 461.0F);

		// The arrows appear only once assets have loaded, matching the checks in onTouchDown.
		if (this.assetsLoaded)
		{
			if (this.leftPressed)
				this.spriteBatch.drawRegion(this.buttonsTexture, 370.0F, 220.0F, 44.0F, 56.0F, 1542, 459, 110, 142);
			else 
				this.spriteBatch.drawRegion(this.buttonsTexture, 370.0F, 225.0F, 44.0F, 48.0F, 1542, 336, 110, 122);

			if (this.rightPressed)
				this.spriteBatch.drawRegion(this.buttonsTexture, 756.0F, 220.0F, 44.0F, 56.0F, 1714, 459, 110, 142);
			else
				this.spriteBatch.drawRegion(this.buttonsTexture, 756.0F, 225.0F, 44.0F, 48.0F, 1714, 336, 110, 122);

		}

		BitmapFont headerFont;
		
		// Owning the board is not enough: a board in the inventory but above the player's XP still
		// shows the locked text below.
		if ( SceneManager.playerProfile.inventory.contains(this.selectedBoard.name)
				&& this.xp >= this.selectedBoard.xpRequired)
		{
			headerFont = this.titleFont;
			headerFont.draw(this.spriteBatch, "Choose Photo...", 43.0F, 338.0F);
			this.titleFont.drawWrapped(this.spriteBatch, "Wheel Color:", 240.0F, 300.0F);
		} else
		{
			headerFont =  this.labelFont;
			
			if (this.xp >= this.selectedBoard.xpRequired)
			{
				headerFont.draw(this.spriteBatch, "Custom Board", 43.0F, 338.0F);
				this.titleFont.draw(this.spriteBatch, "(UNLOCKED)", 43.0F, 300.0F);
				headerFont.draw(this.spriteBatch, "Description:", 43.0F, 234.0F);
				this.titleFont.drawWrapped(this.spriteBatch, "Customize your deck and upgrade your wheels.", 200.0F, 302.0F);
			} 
			else
			{
				headerFont.draw(this.spriteBatch, "???", 43.0F, 338.0F);
				this.titleFont.draw(this.spriteBatch, "(LOCKED)", 43.0F, 300.0F);
				headerFont.draw(this.spriteBatch, "How To Unlock:", 43.0F, 234.0F);
				this.titleFont.drawWrapped(this.spriteBatch, this.selectedBoard.description, 200.0F, 302.0F);
			}
		}
		
		// The name is centred on x=600 by measuring the whole string (10 or 14 characters); an
		// index outside 0 to 2 draws no name.
		if(this.xp >= this.selectedBoard.xpRequired)
		{
			if(loading)
			{
				this.bodyFont.draw(this.spriteBatch,
						"Loading...", 600.0F - this.bodyFont.measureRange("Loading...", 0, 10).width / 2.0F, 400.0F);
			}
			else
			{
				switch(selectedIndex)
				{
					case 0:
						this.bodyFont.draw(this.spriteBatch,
								"Custom Board 1", 600.0F - this.bodyFont.measureRange("Custom Board 1", 0, 14).width / 2.0F, 400.0F);
						break;
					case 1:
						this.bodyFont.draw(this.spriteBatch,
								"Custom Board 2", 600.0F - this.bodyFont.measureRange("Custom Board 2", 0, 14).width / 2.0F, 400.0F);
						break;
					case 2:
						this.bodyFont.draw(this.spriteBatch,
								"Custom Board 3", 600.0F - this.bodyFont.measureRange("Custom Board 3", 0, 14).width / 2.0F, 400.0F);
						break;
				}
			}
		}

		if ((this.xp >= this.selectedBoard.xpRequired)
				&& ( SceneManager.playerProfile.inventory
						.contains(this.selectedBoard.name)))
		{
			this.spriteBatch.drawRegion(this.customAssetsTexture,
					43.0F, 253.0F, 250.0F, 50.0F, 0, 143, 624, 143);
			this.spriteBatch.drawRegion(this.customAssetsTexture,
					43.0F, 150.0F, 309.0F, 50.0F, 0, 0, 624, 143);
		}
		// The sprite batch ends before the GL state changes for the 3D model below.
		this.spriteBatch.end();

		this.boardView.update();
		this.boardView.render(Core.modelBatch);

		// The model is drawn textured, depth-tested and opaque; each of these settings is reversed
		// after the draw, and the colour is reset to white so later drawing is not tinted.
		frame.glEnable(GL10.GL_CULL_FACE);
		frame.glEnable(GL10.GL_DEPTH_TEST);
		frame.glDisable(GL10.GL_BLEND);
		frame.glEnable(GL10.GL_TEXTURE_2D);

		if (this.xp >= this.selectedBoard.xpRequired)
		{
			// The deck texture is loaded the first time an unlocked board is shown, or after
			// dispose or a fallback left it null.
			if (this.selectedBoard.texture == null) {
				loadBoardImage();
			}
			this.selectedBoard.texture.bind();
		} else {
			// Locked boards bind no deck image and are drawn with the colour set to all zeros
			// instead.
			frame.glColor4f(0.0F, 0.0F, 0.0F, 0.0F);
		}
		// Translating to (8, 2.25), rotating by boardAngle and translating back spins the model
		// about the X-parallel axis through that point rather than about the origin; the three
		// calls must stay in this order.
		frame.glPushMatrix();
		// These three calls set the board's fixed placement; only the inner three calls change
		// each frame.
		frame.glTranslatef(-10.0F, 0.0F, -1.0F);
		frame.glRotatef(135.0F, 1.0F, 0.0F, 0.0F);
		frame.glRotatef(-25.0F, 0.0F, 1.0F, 1.0F);
		frame.glTranslatef(8.0F, 2.25F, 0.0F);
		frame.glRotatef(this.boardAngle, 1.0F, 0.0F, 0.0F);
		frame.glTranslatef(-8.0F, -2.25F, 0.0F);
		this.fingerboardModel.render();

		frame.glPopMatrix();
		frame.glDisable(GL10.GL_TEXTURE_2D);
		frame.glDisable(GL10.GL_CULL_FACE);
		frame.glDisable(GL10.GL_DEPTH_TEST);
		frame.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public final boolean onTouchUp(int x, int y)
	{
		// Only the first true flag in this chain acts, in the order right, left, select, purchase,
		// shop, back, photo, colour; the action runs wherever the finger is lifted.
		if (this.rightPressed)
		{
			// The index wraps from 2 to 0 here and from 0 to 2 below, matching the three boards;
			// each change is saved and flushed at once.
			if (this.selectedIndex < 2) {
				this.selectedIndex += 1;
			} else {
				this.selectedIndex = 0;
			}
			this.selectedBoard = ((BoardInfo) this.boards.get(this.selectedIndex));
			 SceneManager.playerProfile.putInt(this.selectedIndex,
					"customBoardIndex");
			 SceneManager.playerProfile.flush();
			 SceneManager.sounds.playSound(1, 1.0F);
		} else if (this.leftPressed)
		{
			if (this.selectedIndex > 0) {
				this.selectedIndex -= 1;
			} else {
				this.selectedIndex = 2;
			}
			this.selectedBoard = ((BoardInfo) this.boards.get(this.selectedIndex));
			 SceneManager.playerProfile.putInt(this.selectedIndex,
					"customBoardIndex");
			 SceneManager.playerProfile.flush();
			 SceneManager.sounds.playSound(1, 1.0F);
		} else if (this.selectBoardPressed)
		{
			// When the check on this slot's .cim file passes, the board is marked as custom and
			// the screen finishes with result 0; otherwise loading starts and paintWheels runs
			// with WheelColor.FIRST and BoardCallback mode 0.
			if(Core.files.b("download/skateboard_map_custom" + this.selectedIndex + ".cim").c())
			{
				 SceneManager.playerProfile.putBoolean("isCustomBoard", true);
				 SceneManager.playerProfile.flush();
				screenResult = 0;
				this.finished = true;
				SceneManager.sounds.playSound(0, 0.5F);
			}else
			{
				this.loading = true;
				this.boardPool.paintWheels(new BoardCallback(this, 0), WheelColor.FIRST, this.selectedIndex);
			}
		}
		else if (this.purchasePressed)
		{
			// With enough coins a confirmation dialog uses ItemCallback mode 0; with 300 coins and
			// a cost of 500 the second dialog offers more coins through BoardCallback mode 1.
			this.selectedBoard = ((BoardInfo) this.boards.get(this.selectedIndex));
			 SceneManager.sounds.playSound(1, 1.0F);
			if ( SceneManager.playerProfile.getCoins() >= this.selectedBoard.cost) {
				MessageDialog.show(
						"Purchase Board?",
						"Purchase "
								+ this.selectedBoard.name
								+ " for "
								+ this.numberFormat.format(this.selectedBoard.cost)
								+ " coins?", new ItemCallback(this, 0));
			} else {
				MessageDialog.show(
						"Get more coins?",
						"You need "
								+ this.numberFormat.format(this.selectedBoard.cost)
								+ " coins to purchase this board. Would you like to get more coins?",
						new BoardCallback(this, 1));
			}
		} else if (this.shopPressed)
		{
			// Sets CoinShopScreen.returnTarget to 2 and finishes with result 2.
			CoinShopScreen.returnTarget = 2;
			screenResult = 2;
			this.finished = true;
			 SceneManager.sounds.playSound(0, 0.5F);
		} else if (this.backPressed) {
			// Back reuses the hardware back-key path, so both give the same result and sound.
			onBackKey(Input.Keys.BACK);
		} else if (this.choosePhotoPressed)
		{
			// The photo picker and the wheel painter both set loading first, which blocks
			// touch-downs until it is cleared again.
			this.loading = true;
			this.boardPool.pickPhoto(
					new ItemCallback(this, 1), this.selectedIndex);
		} else if (this.colorPressed)
		{
			this.loading = true;
			this.boardPool.paintWheels(new BoardCallback(this, 2), this.pendingColor, this.selectedIndex);
		}

		// Every flag is cleared on each touch-up, even when none acted, so a later release cannot
		// fire a stale press.
		this.choosePhotoPressed = false;
		this.colorPressed = false;
		this.backPressed = false;
		this.selectBoardPressed = false;
		this.purchasePressed = false;
		this.shopPressed = false;
		this.leftPressed = false;
		this.rightPressed = false;
		this.dragged = false;
		return false;
	}
	
	@Override
	public final boolean onTouchDown(int x, int y)
	{
		// While a request is running, no press is recorded at all.
		if (this.loading) {
			return false;
		}
		float xt = (float) x / (float) Core.graphics.getWidth();
		float yt = (float) y / (float) Core.graphics.getHeight();

		// Buttons that belong to the board are only live for unlocked boards.
		if (this.xp >= this.selectedBoard.xpRequired)
		{
			// Row of wheel colour swatches, left to right
			if (SceneManager.playerProfile.inventory.contains(this.selectedBoard.name)
					&& (yt >= 0.58F) && (yt <= 0.69F)) {
				// Eight swatch bands run along x from 0.05 to 0.44, each about 0.05 wide, with an
				// exclusive lower bound and an inclusive upper bound: xt 0.1 picks FIRST and 0.101
				// picks SECOND.
				if ((xt > 0.05F) && (xt <= 0.1F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.FIRST;
				} else if ((xt > 0.1F) && (xt <= 0.15F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.SECOND;
				} else if ((xt > 0.15F) && (xt <= 0.2F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.THIRD;
				} else if ((xt > 0.2F) && (xt <= 0.248F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.FOURTH;
				} else if ((xt > 0.248F) && (xt <= 0.295F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.FIFTH;
				} else if ((xt > 0.295F) && (xt <= 0.342F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.SIXTH;
				} else if ((xt > 0.342F) && (xt <= 0.39F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.SEVENTH;
				} else if ((xt > 0.39F) && (xt <= 0.44F))
				{
					this.colorPressed = true;
					this.pendingColor = WheelColor.EIGHTH;
				}
			}
			else if (( SceneManager.playerProfile.inventory
					.contains(this.selectedBoard.name))
					&& ((yt >= 0.365F) && (yt <= 0.475F)) && (xt > 0.05F)
					&& (xt <= 0.37F)) {
				this.choosePhotoPressed = true;
			} else if ((this.xp >= this.selectedBoard.xpRequired) && (xt >= 0.63F)
					&& (xt < 0.84F) && (yt >= 0.82F) && (yt < 0.93F)) {
				if ( SceneManager.playerProfile.inventory.contains(this.selectedBoard.name)) {
					this.selectBoardPressed = true;
				} else {
					this.purchasePressed = true;
				}
			}
		}

		// Shop, arrows, drag area and back are checked for every board, locked or not.
		if ((yt < 0.12F) && (xt >= 0.9F))
		{
			this.shopPressed = true;
		} else if ((yt >= 0.4F) && (yt < 0.55F)) {
			// In the y band from 0.4 to 0.55, left is x 0.45 to 0.52 and right is x of at least
			// 0.93, both only after loading; between 0.53 and 0.92 the touch only stops the
			// automatic spin.
			if ((xt >= 0.45F) && (xt < 0.52F) && (this.assetsLoaded))
				this.leftPressed = true;
			else if ((xt >= 0.93F) && (this.assetsLoaded)) {
				this.rightPressed = true;
			} else if ((xt > 0.53F) && (xt < 0.92F)) {
				this.dragged = true;
			}
		} else if ((yt >= 0.8F) && (yt <= 0.91F)) {
			if ((xt <= 0.11F) && (xt >= 0.05F)) {
				this.backPressed = true;
			}
		}
		return false;
	}
	
	/**
	 * Replaces the selected board's texture with one loaded from its mapPath, choosing
	 * Core.files.d for paths containing "data/" and Core.files.b for others. On any exception it
	 * loads the template image instead and saves the template as this slot's path, both in the
	 * profile and in memory, so the same failure does not happen on the next load.
	 */
	final void loadBoardImage()
	{
		try
		{
			if (this.selectedBoard.texture != null) {
				this.selectedBoard.texture.dispose();
			}
			c_2 texFile;
			if(this.selectedBoard.mapPath.contains("data/"))
			{
				texFile = Core.files.d(this.selectedBoard.mapPath);
			}else
			{
				texFile = Core.files.b(this.selectedBoard.mapPath);
			}
			this.selectedBoard.texture = new Texture(texFile, 0, false);
		}
		catch (Exception e)
		{
			if (this.selectedBoard.texture != null) {
				this.selectedBoard.texture.dispose();
			}
			this.selectedBoard.texture = new Texture(Core.files.d("data/skateboard_map_template.jpg"), 0, false);
			 SceneManager.playerProfile.putString("customBoard"
					+ this.selectedIndex, "data/skateboard_map_template.jpg");
			 SceneManager.playerProfile.flush();
			((BoardInfo) this.boards.get(this.selectedIndex)).mapPath = "data/skateboard_map_template.jpg";
		}
	}
	
	/**
	 * Points this slot's saved path and its in-memory mapPath at the slot's .cim file, e.g. index
	 * 1 gives "download/skateboard_map_custom1.cim", the same file the select action checks. It
	 * does not reload the texture.
	 */
	final void saveCustomBoardPath()
	{
		 SceneManager.playerProfile.putString("customBoard"
				+ this.selectedIndex, "download/skateboard_map_custom"
				+ this.selectedIndex + ".cim");
		 SceneManager.playerProfile.flush();

		((BoardInfo) this.boards.get(this.selectedIndex)).mapPath = ("download/skateboard_map_custom"
				+ this.selectedIndex + ".cim");
	}

	@Override
	public final void resume()
	{
		// Restarts both the automatic spin and incremental asset loading in update.
		this.spinning = true;
	}

	@Override
	public final void pause()
	{
		this.spinning = false;
	}

	@Override
	public final void onPause()
	{
	}

	/**
	 * Becomes true after back, select, or the shop button.
	 */
	@Override
	public final boolean isDone()
	{
		return this.finished;
	}

	@Override
	public final void onResume()
	{
	}
}
