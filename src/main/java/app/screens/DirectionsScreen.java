/*
 * Pages through full-screen direction images using previous and next arrows, and closes with a
 * button or the back key. The constructor shows the first image at once and queues three more for
 * loading. update collects each one as it finishes and marks the set loaded when four are present.
 * Touch-down records which control was hit, touch-up acts on it and clears the flags, and render
 * draws the current page and the controls from those flags. pause and resume switch an active flag
 * that stops both update and render.
 */
package app.screens;

import app.contracts.GameInputListener;
import app.game.SceneManager;
import core.Core;
import graphics.GraphicsState;
import graphics.Texture;
import render.BatchRenderer;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import java.util.ArrayList;

public final class DirectionsScreen implements InputScreen, GameInputListener {
   private boolean prevPressed;
   private boolean nextPressed;
   private boolean closePressed;
   private Texture buttonsTexture;
   private BatchRenderer batch = new BatchRenderer();
   /**
    * Holds raw Texture objects. Index 0 is the image already in assets, and the other three follow
    * in the order update finds them loaded, so the order of the later pages can vary.
    */
   private final ArrayList directionImages = new ArrayList();
   /**
    * Stays 0 until loading is done, because the arrows are ignored before then. That way render's
    * get(pageIndex) always finds an element.
    */
   private int pageIndex;
   private boolean active = true;
   /**
    * Set once the list holds four images. From then on update stops polling, and the arrows are
    * drawn and respond.
    */
   private boolean loaded = false;
   private boolean finished = false;
   /**
    * Each has-flag guards its image so that the texture is added only once, even though isLoaded
    * stays true on later frames.
    */
   private boolean hasOllie;
   private boolean hasShuvit;
   private boolean hasFlip;

   /**
    * Queues three images instead of waiting for them, so the screen opens with only the first
    * page. directions_ride.jpg and buttons.png are fetched with get right away instead of being
    * queued.
    */
   public DirectionsScreen() {
      Matrix4 matrix = new Matrix4();
      SceneManager.assets.load(Texture.class, SceneManager.dataPath + "directions_ollie.jpg");
      SceneManager.assets.load(Texture.class, SceneManager.dataPath + "directions_flip.jpg");
      SceneManager.assets.load(Texture.class, SceneManager.dataPath + "directions_shuvit.jpg");
      Core.input.setInputListener(this);
      this.directionImages.add(SceneManager.assets.get(Texture.class, SceneManager.dataPath + "directions_ride.jpg"));
      this.buttonsTexture = SceneManager.assets.get(Texture.class, SceneManager.dataPath + "buttons.png");
      matrix.g(0.0F, 0.0F, 800.0F, 480.0F);
      this.batch.setProjection(matrix);
      ((FingerboardHDAndroid)SceneManager.context).scheduleBannerLayout(0, false);
      ((FingerboardHDAndroid)SceneManager.context).trackScreen("Directions");
   }

   @Override
   public final boolean onTouchUp(int x, int y) {
      // Previous and next wrap around. With four pages, previous from 0 goes to 3 and next from 3
      // goes to 0.
      if(this.prevPressed) {
         if(this.pageIndex > 0) {
            --this.pageIndex;
         } else {
            this.pageIndex = this.directionImages.size() - 1;
         }

         SceneManager.sounds.playSound(1, 1.0F);
      } else if(this.nextPressed) {
         if(this.pageIndex < this.directionImages.size() - 1) {
            ++this.pageIndex;
         } else {
            this.pageIndex = 0;
         }

         SceneManager.sounds.playSound(1, 1.0F);
      } else if(this.closePressed) {
         // Only closing sets finished. It is never reset, and render stops drawing once it is set.
         this.finished = true;
         SceneManager.sounds.playSound(0, 0.5F);
      }

      this.prevPressed = false;
      this.nextPressed = false;
      this.closePressed = false;
      return false;
   }

   @Override
   public final boolean onTouchDown(int x, int y) {
      float relativeX = (float)x / Core.graphics.getWidth();
      float relativeY = (float)y / Core.graphics.getHeight();
      // The page arrows only react once all direction images are loaded
      if(this.loaded && relativeY >= 0.31F && relativeY < 0.46F) {
         // The band 0.31–0.46 from the top is 259.2–331.2 units from the bottom, around the arrows
         // at y 260–316. x below 0.09 is under 72 units (left arrow at 28–72), and x from 0.9 is
         // 720 units on (right arrow at 730–774).
         if(relativeX < 0.09F) {
            this.prevPressed = true;
         } else if(relativeX >= 0.9F) {
            this.nextPressed = true;
         }
      } else if(relativeY >= 0.8F && relativeY <= 0.91F && relativeX <= 0.11F && relativeX >= 0.05F) {
         this.closePressed = true;
      }

      return false;
   }

   @Override
   public final boolean onSwipe(int x, int y, int pointer) {
      return false;
   }

   @Override
   public final void dispose() {
      // Unloads only the three images this screen queued. directions_ride.jpg and buttons.png stay
      // with assets.
      SceneManager.assets.unload(SceneManager.dataPath + "directions_ollie.jpg");
      SceneManager.assets.unload(SceneManager.dataPath + "directions_flip.jpg");
      SceneManager.assets.unload(SceneManager.dataPath + "directions_shuvit.jpg");
      this.directionImages.clear();
      this.batch.dispose();
      this.batch = null;
   }

   @Override
   public final void update(AndroidApplication application) {
      // Polls only while active and not yet loaded, calling assets.update on each such frame to
      // move the queued loads along. The three images are checked in a fixed order, and that order
      // sets their pages when several finish in the same frame.
      if(this.active) {
         if(!this.loaded) {
            if(!this.hasOllie && SceneManager.assets.isLoaded(SceneManager.dataPath + "directions_ollie.jpg")) {
               this.directionImages.add(SceneManager.assets.get(Texture.class, SceneManager.dataPath + "directions_ollie.jpg"));
               this.hasOllie = true;
            }

            if(!this.hasFlip && SceneManager.assets.isLoaded(SceneManager.dataPath + "directions_flip.jpg")) {
               this.directionImages.add(SceneManager.assets.get(Texture.class, SceneManager.dataPath + "directions_flip.jpg"));
               this.hasFlip = true;
            }

            if(!this.hasShuvit && SceneManager.assets.isLoaded(SceneManager.dataPath + "directions_shuvit.jpg")) {
               this.directionImages.add(SceneManager.assets.get(Texture.class, SceneManager.dataPath + "directions_shuvit.jpg"));
               this.hasShuvit = true;
            }

            // Four means directions_ride plus all three queued images.
            if(this.directionImages.size() == 4) {
               this.loaded = true;
            }

            SceneManager.assets.update();
         }

      }
   }

   @Override
   public final void render(AndroidApplication application) {
      // Skips drawing while paused or once finished.
      if(this.active && !this.finished) {
         GraphicsState graphicsState = application.b().f();
         graphicsState.setClearColor();
         graphicsState.clear();
         this.batch.begin();
         this.batch.draw((Texture)this.directionImages.get(this.pageIndex), 0.0F, 0.0F, 800.0F, 480.0F);
         // Arrows are drawn only after loading, matching onTouchDown. A pressed arrow is drawn 56
         // units tall from y 260 instead of 48 units from y 265.
         if(this.loaded) {
            if(this.prevPressed) {
               if(SceneManager.smallScreen) {
                  this.batch.drawRegion(this.buttonsTexture, 28.0F, 260.0F, 44.0F, 56.0F, 385, 114, 27, 35);
               } else {
                  this.batch.drawRegion(this.buttonsTexture, 28.0F, 260.0F, 44.0F, 56.0F, 1542, 459, 110, 142);
               }
            } else if(SceneManager.smallScreen) {
               this.batch.drawRegion(this.buttonsTexture, 28.0F, 265.0F, 44.0F, 48.0F, 385, 84, 27, 30);
            } else {
               this.batch.drawRegion(this.buttonsTexture, 28.0F, 265.0F, 44.0F, 48.0F, 1542, 336, 110, 122);
            }

            if(this.nextPressed) {
               if(SceneManager.smallScreen) {
                  this.batch.drawRegion(this.buttonsTexture, 730.0F, 260.0F, 44.0F, 56.0F, 428, 114, 27, 35);
               } else {
                  this.batch.drawRegion(this.buttonsTexture, 730.0F, 260.0F, 44.0F, 56.0F, 1714, 459, 110, 142);
               }
            } else if(SceneManager.smallScreen) {
               this.batch.drawRegion(this.buttonsTexture, 730.0F, 265.0F, 44.0F, 48.0F, 428, 84, 27, 30);
            } else {
               this.batch.drawRegion(this.buttonsTexture, 730.0F, 265.0F, 44.0F, 48.0F, 1714, 336, 110, 122);
            }
         }

         // The close button uses the same pressed and unpressed sizes as in the coin shop.
         if(this.closePressed) {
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

         this.batch.end();
      }
   }

   @Override
   public final void pause() {
      // Stops update from polling the loader and render from drawing until resume is called.
      this.active = false;
   }

   @Override
   public final void resume() {
      this.active = true;
   }

   @Override
   public final void onResume() {
   }

   @Override
   public final void onBackKey(int keyCode) {
      if(keyCode == Input.Keys.BACK) {
         this.finished = true;
         SceneManager.sounds.playSound(0, 0.5F);
      }

   }

   @Override
   public final void onPause() {
   }

   @Override
   public final boolean isDone() {
      return this.finished;
   }
}
