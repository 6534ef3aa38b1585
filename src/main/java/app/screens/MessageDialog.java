/*
 * Shows a message with a heading, wrapped body text, an X and an OK label over a dimmed screen.
 * Callers use the static show or showWithCallbacks, which only store the text and callbacks in
 * static fields and set showing. An instance's update then takes the input listener from whoever
 * holds it, fetches buttons.png once it is loaded and moves the opening animation on. Touch-down
 * records whether X or OK was hit, and touch-up runs the matching callback before dismiss hands
 * input back and resets the static state. Because that state is static, a second show before
 * dismissal replaces the first message.
 */
package app.screens;

import app.contracts.GameInputListener;
import app.game.SceneManager;
import core.Core;
import tasks.Task;
import graphics.Color;
import graphics.Texture;
import render.BatchRenderer;
import render.BitmapFont;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;

public final class MessageDialog implements InputScreen, GameInputListener {
   /**
    * Set by show and cleared by dismiss. update takes over input only while it is true.
    */
   public static boolean showing;
   private static String body;
   private static String heading;
   /**
    * Run when OK is released. A non-null positive callback also stops the close sound on that
    * path.
    */
   private static Task positiveCallback;
   private static Task negativeCallback;
   private final BatchRenderer batch;
   private final Matrix4 transform;
   private Texture buttonsTexture;
   private boolean closePressed;
   private boolean okPressed;
   /**
    * The batch colour at construction. render reuses its red, green and blue with alpha 0.5 for
    * the dimming layer and alpha 1 afterwards.
    */
   private Color tint;
   private final BitmapFont font;
   /**
    * The listener that held input when update took over. dismiss restores it.
    */
   private GameInputListener previousScreen;
   /**
    * Static, so it lasts from one instance to the next. It is 0 at start and after each dismiss.
    */
   private static float animProgress;
   private static float animTimer;

   /**
    * Unlike the screens, the constructor does not register for input. That waits until update sees
    * showing set.
    */
   public MessageDialog() {
      this.batch = new BatchRenderer();
      this.transform = new Matrix4();
      this.font = SceneManager.assets.get(BitmapFont.class, "data/fonts/wickedgrit24w.fnt");
      this.transform.g(0.0F, 0.0F, 800.0F, 480.0F);
      this.batch.setProjection(this.transform);
      this.tint = this.batch.getColor();
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void onBackKey(int keyCode) {
      // Both key codes dismiss the dialog with sound but run neither callback.
      if(keyCode == Input.Keys.BACK || keyCode == 131) {
         this.dismiss(true);
      }

   }

   @Override
   public final void onPause() {
   }

   @Override
   public final boolean isDone() {
      // Always false. Whether the dialog is visible depends on showing, not on a finished state.
      return false;
   }

   /**
    * Resets every static field, so the next show starts with no leftover callback and with the
    * animation at 0.
    */
   private void dismiss(boolean withSound) {
      Core.input.setInputListener(this.previousScreen);
      showing = false;
      body = heading = "";
      positiveCallback = negativeCallback = null;
      animTimer = animProgress = 0.0F;
      if(withSound) {
         SceneManager.sounds.playSound(0, 0.5F);
      }

   }

   /**
    * negativeCallback is left as it is here, and only dismiss sets it back to null.
    */
   public static void show(String headingText, String bodyText, Task positive) {
      heading = headingText;
      body = bodyText;
      showing = true;
      positiveCallback = positive;
   }

   public static void showWithCallbacks(String headingText, String bodyText, Task positive, Task negative) {
      heading = headingText;
      body = bodyText;
      showing = true;
      positiveCallback = positive;
      negativeCallback = negative;
   }

   @Override
   public final void update(AndroidApplication application) {
      // Take over input while a message is pending, remembering who had it before
      if(showing && !(Core.input.getInputListener() instanceof MessageDialog)) {
         this.previousScreen = Core.input.getInputListener();
         Core.input.setInputListener(this);
      }

      // Checked on every update until buttons.png is loaded. render draws nothing until then.
      if(this.buttonsTexture == null && SceneManager.assets.isLoaded(SceneManager.dataPath + "buttons.png")) {
         this.buttonsTexture = SceneManager.assets.get(Texture.class, SceneManager.dataPath + "buttons.png");
      }

      // Grow the dialog by 0.1 each time more than 12 ms have passed
      if(animProgress < 1.0F) {
         animTimer += application.b().c() * 1000.0F;
         if(animTimer > 12.0F) {
            animProgress = (float)((double)animProgress + 0.1D);
            animTimer = 0.0F;
         }
      }

   }

   @Override
   public final void render(AndroidApplication application) {
      // The first pass stretches one texel of buttons.png over the whole 800 by 480 area at alpha
      // 0.5 to dim what is behind. Alpha goes back to 1 before the pass ends, so the panel pass
      // draws opaque.
      if(this.buttonsTexture != null) {
         this.batch.begin();
         this.transform.g(0.0F, 0.0F, 800.0F, 480.0F);
         this.transform.c(1.0F, 1.0F, 1.0F);
         this.batch.setProjection(this.transform);
         this.batch.setColor(this.tint.red, this.tint.green, this.tint.blue, 0.5F);
         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 0.0F, 0.0F, 800.0F, 480.0F, 0, 177, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 0.0F, 0.0F, 800.0F, 480.0F, 0, 710, 1, 1);
         }

         this.batch.setColor(this.tint.red, this.tint.green, this.tint.blue, 1.0F);
         this.batch.end();
         // The batch is restarted so the dimming layer is finished before the transform changes
         // for the panel pass.
         this.batch.begin();
         // Scale the dialog about the screen centre as it opens
         this.transform.g(-400.0F + animProgress * 400.0F, -240.0F + animProgress * 240.0F, 800.0F, 480.0F);
         this.transform.c(animProgress, animProgress, animProgress);
         this.batch.setProjection(this.transform);
         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 510.0F, 285.0F, 1, 178, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 510.0F, 285.0F, 0, 710, 1, 1);
         }

         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 510.0F, 285.0F, 1, 178, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 510.0F, 285.0F, 0, 710, 1, 1);
         }

         if(SceneManager.smallScreen) {
            // Four 4-unit strips border the 510 by 285 panel, at x 142 and 648 (142 + 510 − 4) and
            // at y 100 and 381 (100 + 285 − 4).
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 510.0F, 4.0F, 2, 172, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 510.0F, 4.0F, 4, 690, 1, 1);
         }

         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 381.0F, 510.0F, 4.0F, 2, 172, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 381.0F, 510.0F, 4.0F, 4, 690, 1, 1);
         }

         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 4.0F, 285.0F, 2, 172, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 142.0F, 100.0F, 4.0F, 285.0F, 4, 690, 1, 1);
         }

         if(SceneManager.smallScreen) {
            this.batch.drawRegion(this.buttonsTexture, 648.0F, 100.0F, 4.0F, 285.0F, 2, 172, 1, 1);
         } else {
            this.batch.drawRegion(this.buttonsTexture, 648.0F, 100.0F, 4.0F, 285.0F, 4, 690, 1, 1);
         }

         // X and OK are drawn as text only. The touch bands in onTouchDown are placed around these
         // positions.
         this.font.draw(this.batch, "X", 645.0F, 393.0F);
         this.font.setColorRgba(0.92F, 0.0F, 0.54F, 1.0F);
         // The heading uses a fixed RGBA colour, then the shared font returns to PLAIN for the
         // body and OK.
         this.font.draw(this.batch, heading, 162.0F, 362.0F);
         this.font.setColor(Color.PLAIN);
         // The body wraps at 480 units from x 162, so its lines end by x 642, inside the right
         // border at 648.
         this.font.drawWrapped(this.batch, body, 162.0F, 330.0F, 480.0F, 1);
         this.font.draw(this.batch, "OK", 385.0F, 140.0F);
         this.batch.end();
      }
   }

   @Override
   public final boolean onTouchDown(int x, int y) {
      float relativeX = (float)x / Core.graphics.getWidth();
      float relativeY = (float)y / Core.graphics.getHeight();
      // Touch y is from the top. This band (x 624–688, y 360–413 from the bottom) holds the X
      // drawn at (645, 393) and sets closePressed. The next band (x 352–448, y 106–168) holds the OK
      // label and sets okPressed.
      if(relativeX >= 0.78F && relativeX < 0.86F && relativeY >= 0.14F && relativeY < 0.25F) {
         this.closePressed = true;
      } else if(relativeX >= 0.44F && relativeX < 0.56F && relativeY >= 0.65F && relativeY < 0.78F) {
         this.okPressed = true;
      }

      return false;
   }

   @Override
   public final boolean onTouchUp(int x, int y) {
      boolean playSound = true;
      // The callback runs before dismiss, so it still sees showing true and the stored text.
      // dismiss then clears all of that, callbacks included.
      if(this.closePressed) {
         if(negativeCallback != null) {
            negativeCallback.run();
         }

         this.dismiss(true);
      } else if(this.okPressed) {
         if(positiveCallback != null) {
            positiveCallback.run();
         }

         // When OK has a positive callback, no close sound plays. With no callback, dismiss plays
         // sound 0.
         if(positiveCallback != null) {
            playSound = false;
         }

         this.dismiss(playSound);
      }

      // Both flags are cleared on every release, so a touch that hit neither button does nothing.
      this.closePressed = false;
      this.okPressed = false;
      return false;
   }

   @Override
   public final boolean onSwipe(int x, int y, int pointer) {
      return false;
   }
}
