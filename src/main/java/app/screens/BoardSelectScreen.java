/*
 * Runs a board-choice menu drawn in an 800 by 480 layout, where touches pick a custom-board,
 * achieved-board, shop, back or bottom-right action. The constructor registers the screen as the
 * input listener and reads XP and the coin text once. onTouchDown records which zone was pressed.
 * render draws the pressed art from those flags. onTouchUp, or onBackKey, turns the flag into the
 * static result code and sets finished, which isDone reports. Custom boards are offered only when
 * XP is at least 4000 and the screen is not small.
 */
package app.screens;

import android.widget.RelativeLayout;

import app.contracts.GameInputListener;
import app.game.SceneManager;
import core.Core;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;
import graphics.GraphicsState;
import graphics.Texture;
import render.BatchRenderer;
import render.BitmapFont;

public final class BoardSelectScreen implements InputScreen, GameInputListener {
   private final BitmapFont font;
   private final BatchRenderer batch;
   private boolean backTouched;
   private boolean customBoardTouched;
   private boolean achievedBoardTouched;
   private boolean shopTouched;
   private boolean bottomRightTouched;
   String coinsText;
   private Texture buttonsTexture;
   private Texture customBoardAssets;
   private Texture boardPromptBg;
   /**
    * Exit code read by other code after isDone turns true: 0 custom boards, 1 achieved boards, 2
    * back, 3 shop, 4 bottom-right zone.
    */
   public static int result = 0;
   /**
    * Read once in the constructor, so XP earned while this screen is open does not unlock the
    * custom tile until a new instance is built.
    */
   private int xp;
   private boolean finished = false;

   public BoardSelectScreen() {
      Matrix4 camMatrix = new Matrix4();
      this.batch = new BatchRenderer();
      // Registered before any texture loads, so every touch from here on reaches this instance's
      // onTouchDown and onTouchUp.
      Core.input.setListener(this);
      this.boardPromptBg = (Texture)androidx.fragment.app.g.g(SceneManager.dataPath, "boardpromptbg.jpg", SceneManager.assets, Texture.class);
      this.boardPromptBg.A(2, 2);
      this.buttonsTexture = (Texture)androidx.fragment.app.g.g(SceneManager.dataPath, "buttons.png", SceneManager.assets, Texture.class);
      this.buttonsTexture.A(2, 2);
      this.customBoardAssets = (Texture)androidx.fragment.app.g.g(SceneManager.dataPath, "customboardassets.png", SceneManager.assets, Texture.class);
      this.customBoardAssets.A(2, 2);
      this.font = SceneManager.assets.t(BitmapFont.class, "data/fonts/wickedgrit24w.fnt");
      camMatrix.g(0.0F, 0.0F, 800.0F, 480.0F);
      this.batch.setProjectionMatrix(camMatrix);
      this.xp = SceneManager.playerProfile.getInt(0, "XP");
      ((FingerboardHDAndroid)SceneManager.context).scheduleBannerLayout(RelativeLayout.ALIGN_PARENT_RIGHT, true);
      // Cached once here; render draws this string every frame without asking the profile again.
      this.coinsText = SceneManager.playerProfile.getCoinsText();
      ((FingerboardHDAndroid)SceneManager.context).trackScreen("BoardPrompt");
   }

   @Override
   public final void update(AndroidApplication app) {
   }

   @Override
   public final boolean isDone() {
      // Turns true only after onTouchUp takes one of its exit branches or onBackKey gets the back
      // key, and each of these sets result first.
      return this.finished;
   }

   @Override
   public final void dispose() {
      // Only the batch is released here; the textures and font were obtained through
      // SceneManager.assets and are not disposed by this screen.
      this.batch.dispose();
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void render(AndroidApplication app) {
      GraphicsState state = app.b().f();
      state.resetState();
      state.clearScreen();
      // The viewport covers the full physical screen while drawing uses the 800 by 480 layout,
      // which is why onTouchDown works with fractions of the screen size rather than pixels.
      state.setViewport(Core.graphics.getWidth(), Core.graphics.getHeight());
      BatchRenderer renderer = this.batch;
      renderer.begin();
      // Drawn first so every button, tile and text below lands on top of it.
      renderer.drawTexture(this.boardPromptBg, 0.0F, 0.0F, 800.0F, 480.0F);
      // The pressed back button is drawn at 54 units instead of 44, with its corner moved down and
      // left by 3.5 and 4, so it grows out from about the same spot.
      if (this.backTouched) {
         // Small screens take source rectangles about a quarter the size from the same texture,
         // for example 28 by 28 instead of 112 by 112.
         if (SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 38.5F, 40.0F, 54.0F, 54.0F, 470, 205, 33, 33);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 38.5F, 40.0F, 54.0F, 54.0F, 1880, 821, 135, 135);
         }
      } else if (SceneManager.smallScreen) {
         this.batch.drawRegion(this.buttonsTexture, 42.0F, 44.0F, 44.0F, 44.0F, 472, 170, 28, 28);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 42.0F, 44.0F, 44.0F, 44.0F, 1890, 680, 112, 112);
      }

      if (SceneManager.smallScreen) {
         // This top-right icon has no pressed variant; it is drawn the same whatever the touch
         // flags hold.
         this.batch.drawRegion(this.buttonsTexture, 740.0F, 420.0F, 60.2F, 64.4F, 46, 234, 21, 23);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 740.0F, 420.0F, 60.2F, 64.4F, 186, 938, 86, 92);
      }

      String coinsText = this.coinsText;
      BitmapFont font = this.font;
      font.r(renderer, coinsText, 750.0F - font.u(coinsText).a, 461.0F);
      font.r(renderer, "Custom Boards", 111.5F, 380.0F);
      // customBoardTouched is only ever set when xp is at least 4000 and the screen is not small,
      // so this branch needs the same conditions.
      if (this.customBoardTouched && !SceneManager.smallScreen) {
         this.batch.drawRegion(this.customBoardAssets, 155.0F, 177.0F, 126.8F, 129.2F, 665, 324, 317, 324);
      } else if (this.xp >= 4000 && !SceneManager.smallScreen) {
         this.batch.drawRegion(this.customBoardAssets, 155.0F, 180.0F, 126.8F, 129.2F, 665, 0, 317, 324);
      } else {
         // Draws the locked tile at a quarter opacity.
         renderer.setColor(1.0F, 1.0F, 1.0F, 0.25F);
         if (SceneManager.smallScreen) {
            this.batch.drawRegion(this.customBoardAssets, 155.0F, 180.0F, 126.8F, 129.2F, 332, 0, 158, 162);
         } else {
            this.batch.drawRegion(this.customBoardAssets, 155.0F, 180.0F, 126.8F, 129.2F, 665, 0, 317, 324);
         }

         // Restores full opacity so the lock message and the achieved-board tile are not drawn
         // faded.
         renderer.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         if (SceneManager.smallScreen) {
            this.font.t(this.batch, "Device Not Supported", 112.0F, 260.0F, 220.0F, 2);
         } else {
            this.font.t(this.batch, "Earn 4,000 XP To Unlock", 112.0F, 260.0F, 220.0F, 2);
         }
      }

      font.r(renderer, "Achieved Boards", 452.0F, 380.0F);
      // The achieved tile has no lock; when pressed it is drawn 2 units right and 1 unit up.
      if (this.achievedBoardTouched) {
         if (SceneManager.smallScreen) {
            this.batch.drawRegion(this.customBoardAssets, 511.0F, 181.0F, 126.8F, 129.2F, 160, 143, 158, 162);
         } else {
            this.batch.drawRegion(this.customBoardAssets, 511.0F, 181.0F, 126.8F, 129.2F, 321, 287, 317, 324);
         }
      } else if (SceneManager.smallScreen) {
         this.batch.drawRegion(this.customBoardAssets, 509.0F, 180.0F, 126.8F, 129.2F, 0, 143, 158, 162);
      } else {
         this.batch.drawRegion(this.customBoardAssets, 509.0F, 180.0F, 126.8F, 129.2F, 0, 287, 317, 324);
      }

      renderer.end();
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final boolean onTouchDown(int screenX, int screenY) {
      // Touch position as a fraction of the screen size
      float touchX = (float)screenX / Core.graphics.getWidth();
      float touchY = (float)screenY / Core.graphics.getHeight();
      // The first matching zone wins, so a single touch sets at most one flag. For example, on a
      // 1280 by 720 screen a touch at (100, 620) gives touchX 0.078 and touchY 0.861, which
      // selects back.
      if (touchY >= 0.8F && touchY <= 0.91F && touchX <= 0.11F && touchX >= 0.05F) {
         this.backTouched = true;
      } else if (touchX > 0.16F && touchX < 0.37F && touchY > 0.34F && touchY < 0.65F && this.xp >= 4000 && !SceneManager.smallScreen) {
         this.customBoardTouched = true;
      } else if (touchX > 0.62F && touchX < 0.8F && touchY > 0.34F && touchY < 0.65F) {
         this.achievedBoardTouched = true;
      } else if (touchY < 0.12F && touchX >= 0.9F) {
         this.shopTouched = true;
      } else if (touchY > 0.88F && touchX >= 0.9F) {
         this.bottomRightTouched = true;
      }

      // Returns false whichever zone was hit.
      return false;
   }

   @Override
   public final boolean onTouchUp(int screenX, int screenY) {
      // Achieved is checked first. Both board flags can only be set when a second touch goes down
      // before the release, and that pair also sets BoardSelectScreen2.hiddenBoardUnlocked.
      if (this.achievedBoardTouched) {
         if (this.customBoardTouched) {
            BoardSelectScreen2.hiddenBoardUnlocked = true;
         }

         SceneManager.sounds.playSound(0, 0.5F);
         // The result is 1 whether or not the hidden board was unlocked just above.
         result = 1;
         this.finished = true;
      } else if (this.customBoardTouched) {
         SceneManager.sounds.playSound(0, 0.5F);
         result = 0;
         this.finished = true;
      } else if (this.shopTouched) {
         CoinShopScreen.returnTarget = 3;
         result = 3;
         this.finished = true;
         SceneManager.sounds.playSound(0, 0.5F);
      } else if (this.bottomRightTouched) {
         result = 4;
         this.finished = true;
         SceneManager.sounds.playSound(0, 0.5F);
      } else if (this.backTouched) {
         this.onBackKey(Input.Keys.BACK);
      }

      // Clearing the flags after each release makes the next press start from the unpressed art.
      this.backTouched = false;
      this.achievedBoardTouched = false;
      this.customBoardTouched = false;
      this.shopTouched = false;
      return false;
   }

   @Override
   public final boolean onSwipe(int x, int y, int pointer) {
      return false;
   }

   @Override
   public final void onBackKey(int key) {
      // Only the back key ends the screen. The back button passes it so it takes this same path.
      if (key == Input.Keys.BACK) {
         // Result 2 is set before finished, so code that reads result after isDone sees the back
         // code.
         result = 2;
         this.finished = true;
         SceneManager.sounds.playSound(0, 0.5F);
      }
   }
}
