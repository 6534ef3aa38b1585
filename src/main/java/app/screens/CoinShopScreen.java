/*
 * Shows four coin packs with prices, an on-sale badge on the three larger ones, and a close
 * button, all laid out in an 800 by 480 drawing space. A touch-down only records which pack row or
 * the close button was hit. The touch-up that follows acts on that record, starting a purchase
 * through the platform activity or finishing the screen, and then clears every flag. A purchase is
 * refused with a message dialog when it would take the player's coins above 25000. The owner polls
 * isDone to learn the screen is finished, and render repaints the whole view each frame from the
 * flags.
 */
package app.screens;

import app.contracts.GameInputListener;
import app.game.SceneManager;
import core.Core;
import graphics.Color;
import graphics.GraphicsState;
import graphics.Texture;
import render.BatchRenderer;
import render.BitmapFont;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

public final class CoinShopScreen implements InputScreen, GameInputListener {
   private final BatchRenderer batch = new BatchRenderer();
   private Texture backgroundTexture;
   private Texture buttonsTexture;
   private Texture onSaleTexture;
   /**
    * Set by onTouchDown, then acted on and cleared by onTouchUp. At most one of the four is true
    * after a single touch, because their height bands do not overlap.
    */
   private boolean pack500Pressed;
   private boolean pack1000Pressed;
   private boolean pack2500Pressed;
   private boolean pack5000Pressed;
   /**
    * Also makes render draw the larger pressed image of the close button while the finger is down.
    */
   private boolean closeTapped;
   private final BitmapFont font;
   /**
    * Becomes true only through onBackKey and is never reset, so a finished screen stays finished.
    */
   private boolean finished = false;
   public static int returnTarget;

   /**
    * Registers for input straight away, so the previous listener stops getting touches. The
    * background, buttons and font are borrowed from assets, while the projection covers an 800 by
    * 480 area whatever the real screen size.
    */
   public CoinShopScreen() {
      Matrix4 matrix = new Matrix4();
      Core.input.setInputListener(this);
      this.backgroundTexture = SceneManager.assets.get(Texture.class, SceneManager.dataPath + "boardpromptbg.jpg");
      this.backgroundTexture.setFilter(2, 2);
      this.buttonsTexture = SceneManager.assets.get(Texture.class, SceneManager.dataPath + "buttons.png");
      this.buttonsTexture.setFilter(2, 2);
      // This texture is created here rather than taken from assets, so this screen owns it
      // and frees it in dispose. The other two textures stay with the asset service.
      this.onSaleTexture = new Texture(Core.files.internal("data/onsale.png"), 0, false);
      this.font = SceneManager.assets.get(BitmapFont.class, "data/fonts/wickedgrit24w.fnt");
      matrix.g(0.0F, 0.0F, 800.0F, 480.0F);
      this.batch.setProjection(matrix);
      ((FingerboardHDAndroid)SceneManager.context).scheduleBannerLayout(0, false);
      ((FingerboardHDAndroid)SceneManager.context).trackScreen("BuyCoins");
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void render(AndroidApplication application) {
      // Clears the surface and sets the viewport to its full size, then draws everything inside
      // one begin/end pair. renderer and batch are the same object.
      GraphicsState graphicsState = application.b().f();
      graphicsState.setClearColor();
      graphicsState.clear();
      graphicsState.setViewport(Core.graphics.getWidth(), Core.graphics.getHeight());
      BatchRenderer renderer = this.batch;
      this.batch.begin();
      this.batch.draw(this.backgroundTexture, 0.0F, 0.0F, 800.0F, 480.0F);
      // getBounds measures characters 0 to 35, which is the whole 35-character heading, so x = 400
      // − width / 2 centres it on the 800-unit width.
      this.font.draw(renderer, "Limited Time Offer - Coins 50% OFF!", 400.0F - this.font.getBounds("Limited Time Offer - Coins 50% OFF!", 0, 35).width / 2.0F, 420.0F);
      // smallScreen only switches which source rectangles of buttons.png are used. The destination
      // rectangles are identical in both branches, so the layout never changes.
      if(SceneManager.smallScreen) {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 320.0F, 318.0F, 46.0F, 0, 177, 199, 28);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 334.0F, 110.0F, 32.0F, 1, 178, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 311.0F, 60.2F, 64.4F, 0, 234, 21, 23);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 320.0F, 318.0F, 46.0F, 0, 709, 796, 114);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 334.0F, 110.0F, 32.0F, 0, 710, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 311.0F, 60.2F, 64.4F, 0, 938, 86, 92);
      }

      // In each row the count sits 32 units above the bar's bottom and the price 38. Rows step
      // down by 70 units (bars at y 320, 250, 180, 110), and the bands in onTouchDown follow the
      // same steps.
      this.font.draw(renderer, "500", 318.0F, 352.0F);
      this.font.draw(renderer, "$0.99", 440.0F, 358.0F);
      if(SceneManager.smallScreen) {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 250.0F, 318.0F, 46.0F, 0, 177, 199, 28);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 264.0F, 110.0F, 32.0F, 1, 178, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 241.0F, 60.2F, 64.4F, 0, 234, 21, 23);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 250.0F, 318.0F, 46.0F, 0, 709, 796, 114);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 264.0F, 110.0F, 32.0F, 0, 710, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 241.0F, 60.2F, 64.4F, 0, 938, 86, 92);
      }

      this.font.draw(renderer, "1,000", 318.0F, 282.0F);
      // The badge is drawn before the price, so the highlighted price lands on top of it.
      this.batch.draw(this.onSaleTexture, 436.0F, 262.0F, 150.0F, 34.0F);
      // The font is shared through assets, so its colour goes back to PLAIN after each
      // highlighted price. Otherwise later text here and in other screens would stay highlighted.
      this.font.setColor(Color.HIGHLIGHT);
      this.font.draw(renderer, "$0.99", 510.0F, 288.0F);
      this.font.setColor(Color.PLAIN);
      if(SceneManager.smallScreen) {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 180.0F, 318.0F, 46.0F, 0, 177, 199, 28);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 194.0F, 110.0F, 32.0F, 1, 178, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 171.0F, 60.2F, 64.4F, 0, 234, 21, 23);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 180.0F, 318.0F, 46.0F, 0, 709, 796, 114);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 194.0F, 110.0F, 32.0F, 0, 710, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 171.0F, 60.2F, 64.4F, 0, 938, 86, 92);
      }

      this.font.draw(renderer, "2,500", 318.0F, 212.0F);
      this.batch.draw(this.onSaleTexture, 436.0F, 192.0F, 150.0F, 34.0F);
      this.font.setColor(Color.HIGHLIGHT);
      this.font.draw(renderer, "$1.49", 517.0F, 218.0F);
      this.font.setColor(Color.PLAIN);
      if(SceneManager.smallScreen) {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 110.0F, 318.0F, 46.0F, 0, 177, 199, 28);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 124.0F, 110.0F, 32.0F, 1, 178, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 101.0F, 60.2F, 64.4F, 0, 234, 21, 23);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 240.0F, 110.0F, 318.0F, 46.0F, 0, 709, 796, 114);
         this.batch.drawRegion(this.buttonsTexture, 430.0F, 124.0F, 110.0F, 32.0F, 0, 710, 1, 1);
         this.batch.drawRegion(this.buttonsTexture, 252.0F, 101.0F, 60.2F, 64.4F, 0, 938, 86, 92);
      }

      this.font.draw(renderer, "5,000", 318.0F, 142.0F);
      this.batch.draw(this.onSaleTexture, 436.0F, 122.0F, 150.0F, 34.0F);
      this.font.setColor(Color.HIGHLIGHT);
      this.font.draw(renderer, "$2.49", 512.0F, 148.0F);
      this.font.setColor(Color.PLAIN);
      this.font.draw(renderer, "Coin purchase removes ads permanently", 110.0F, 30.0F);
      // While held, the close button is drawn 54 units square at (38.5, 40) instead of 44 at (42,
      // 44). Its centre moves only from (64, 66) to (65.5, 67).
      if(this.closeTapped) {
         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 38.5F, 40.0F, 54.0F, 54.0F, 470, 205, 33, 33);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 38.5F, 40.0F, 54.0F, 54.0F, 1880, 821, 135, 135);
         }
      } else if(SceneManager.smallScreen) {
         this.batch.drawRegion(this.buttonsTexture, 42.0F, 44.0F, 44.0F, 44.0F, 472, 170, 28, 28);
      } else {
         this.batch.drawRegion(this.buttonsTexture, 42.0F, 44.0F, 44.0F, 44.0F, 1890, 680, 112, 112);
      }

      renderer.end();
   }

   @Override
   public final boolean onTouchDown(int x, int y) {
      // Touch position as a fraction of the screen size
      float relativeX = (float)x / Core.graphics.getWidth();
      // Touch y counts from the top, while drawing counts from the bottom. Example: the 500 bar
      // spans y 320–366 in drawing units, which is 114–160 from the top of 480, or 0.2375–0.333.
      // That lies inside the 0.22–0.34 band.
      float relativeY = (float)y / Core.graphics.getHeight();
      // 0.28–0.72 of the width is x 224–576, which covers the bars at 240–558. The close test is
      // only reached for touches outside this column.
      if(relativeX > 0.28F && relativeX < 0.72F) {
         if((double)relativeY > 0.22D && (double)relativeY < 0.34D) {
            this.pack500Pressed = true;
         }

         if((double)relativeY > 0.37D && (double)relativeY < 0.49D) {
            this.pack1000Pressed = true;
         }

         if((double)relativeY > 0.51D && (double)relativeY < 0.63D) {
            this.pack2500Pressed = true;
         }

         if((double)relativeY > 0.66D && (double)relativeY < 0.78D) {
            this.pack5000Pressed = true;
         }
      } else if(relativeY >= 0.8F && relativeY <= 0.91F && relativeX <= 0.11F && relativeX >= 0.05F) {
         this.closeTapped = true;
      }

      return false;
   }

   @Override
   public final boolean onTouchUp(int x, int y) {
      // The release position is not tested. Whatever onTouchDown recorded decides the action.
      if(this.closeTapped) {
         // The back key makes onBackKey finish the screen. The method carries on, but no pack flag
         // can be set by the same touch, because the close band lies outside the pack column.
         this.onBackKey(Input.Keys.BACK);
      }

      // Only the first set flag in the chain 500, 1000, 2500, 5000 is handled.
      int coins = SceneManager.playerProfile.getCoins();
      int total;
      // A pack is only sold while the resulting total stays within 25000 coins
      boolean limitReached = false;
      // Example: with 24600 coins the 500 pack gives 25100, which is over 25000, so no purchase
      // starts and the dialog appears. With 24500 coins the total is exactly 25000 and the
      // purchase goes ahead.
      if(this.pack500Pressed) {
         total = coins + 500;
         if(total <= 25000) {
            ((FingerboardHDAndroid)SceneManager.context).purchaseProduct("com.zalvonor.fingerboardhd.coins.500");
            // Plays as soon as the request is made. The result of the purchase is not awaited
            // here.
            SceneManager.sounds.playSound(1, 1.0F);
         } else {
            limitReached = true;
         }
      } else if(this.pack1000Pressed) {
         total = coins + 1000;
         if(total <= 25000) {
            ((FingerboardHDAndroid)SceneManager.context).purchaseProduct("com.zalvonor.fingerboardhd.coins.1000");
            SceneManager.sounds.playSound(1, 1.0F);
         } else {
            limitReached = true;
         }
      } else if(this.pack2500Pressed) {
         total = coins + 2500;
         if(total <= 25000) {
            ((FingerboardHDAndroid)SceneManager.context).purchaseProduct("com.zalvonor.fingerboardhd.coins.2500");
            SceneManager.sounds.playSound(1, 1.0F);
         } else {
            limitReached = true;
         }
      } else if(this.pack5000Pressed) {
         total = coins + 5000;
         if(total <= 25000) {
            ((FingerboardHDAndroid)SceneManager.context).purchaseProduct("com.zalvonor.fingerboardhd.coins.5000");
            SceneManager.sounds.playSound(1, 1.0F);
         } else {
            limitReached = true;
         }
      }

      if(limitReached) {
         // This call only stores the text and sets showing; a MessageDialog's update then takes
         // over input. No callback is passed, so OK just closes the dialog.
         MessageDialog.show("Thank you!", "You have reached the maximum amount of coins you can carry at one time", null);
      }

      // Every release clears all flags. The next action needs a new touch-down, and the close
      // button goes back to its unpressed image.
      this.closeTapped = false;
      this.pack500Pressed = false;
      this.pack1000Pressed = false;
      this.pack2500Pressed = false;
      this.pack5000Pressed = false;
      return false;
   }

   @Override
   public final boolean onSwipe(int x, int y, int pointer) {
      return false;
   }

   @Override
   public final void dispose() {
      // Frees only the batch and the texture this screen created. The background, buttons and font
      // belong to assets and stay loaded.
      this.batch.dispose();
      if(this.onSaleTexture != null) {
         this.onSaleTexture.dispose();
      }
   }

   @Override
   public final void onBackKey(int keyCode) {
      // Only the back key counts. The finished flag is reported through isDone.
      if(keyCode == Input.Keys.BACK) {
         this.finished = true;
         // This is the same sound 0 at volume 0.5 that DirectionsScreen and MessageDialog play
         // when they close.
         SceneManager.sounds.playSound(0, 0.5F);
      }

   }

   @Override
   public final void onPause() {
   }

   @Override
   public final void update(AndroidApplication application) {
   }

   @Override
   public final boolean isDone() {
      return this.finished;
   }
}
