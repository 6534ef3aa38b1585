/*
 * Builds and runs the in-game play screen on top of the shared gameState. The constructor loads
 * fonts, textures and the tiled map, sizes the camera and viewport from screen area and density,
 * and walks the map objects to fill parallel per-kind lists (map point, placeholder position,
 * angle, start and end sensor rects) for ramps, half ramps, rails and fences. spawnCoins refills
 * the coin lists the same way, from one randomly chosen group. Each frame, updatePhysics advances
 * zoom and steering, rebuilds the board hitbox in world space, tests fences, moves the camera,
 * then projects every map point into viewport-local positions. render then draws the 3D scene,
 * direction markers and HUD, or the pause menu.
 */
package game.screen;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Matrix4;

import app.game.SceneManager;
import g2d.BatchRenderer;
import g2d.BitmapFont;
import gfx.BatchFrame;
import gfx.Color;
import gfx.ModelInstance;
import gfx.OrthoCamera;
import gfx.Texture;
import maps.MapLayer;
import maps.MapObject;
import maps.TiledMap;
import maps.TiledMapData;
import math.Polygon;
import math.Rect;
import math.Vector2;
import math.Vector3;
import physics.Collision;

import java.util.Random;

import static app.game.SceneManager.smallScreen;
import static engine.Core.graphics;
import static engine.Core.modelBatch;
import static app.screens.GameScreen.gameState;
import static app.screens.GameScreen.gestureState;
import static app.screens.GameScreen.demoMode;
import static app.screens.GameScreen.inputState;
import static app.screens.GameScreen.paused;
import static app.screens.GameScreen.tutorialMode;

public final class PlayScreen {
  /**
   * Used only by placeRandomly; spawnCoins makes its own Random.
   */
  private final Random random = new Random();
  /**
   * Cache keys for counterText and timeText, so their strings are rebuilt only when the shown
   * value changes.
   */
  private int lastCombo = -1, lastSeconds = -1;
  private Matrix4 tmpMatrix = new Matrix4();
  public final Vector2 iconSize = new Vector2(72, 72), bigSize = new Vector2(360, 360);
  /**
   * Fence overlap result for the current updatePhysics call; while set, the camera does not move.
   */
  private boolean hitFence;
  /**
   * Scratch vectors reused every frame: tmpPos carries points through project and unproject,
   * playerPos holds the camera position in screen space, and distVec holds the marker-to-player
   * offset.
   */
  private final Vector3 tmpPos = new Vector3(), playerPos = new Vector3(), distVec = new Vector3();
  private final Vector3 tmpVec = new Vector3();
  /**
   * The board hitbox in screen space, either copied from board.bounds or replaced by the bounding
   * box of the rotated hullShape.
   */
  Rect shapeBounds = new Rect();
  /**
   * Stays null until the first flip trick in the rotated spin ranges; then rebuilt on each such
   * call.
   */
  private Polygon hullShape = null;
  private int lastCoins = 0;
  /**
   * Cached HUD strings, rebuilt only when their value changes.
   */
  private String coinsText, timeText, counterText;
  // Loaded Resources
  private BatchRenderer batch = new BatchRenderer();
  private BitmapFont fontLarge,
      fontSmall;
  private Texture pauseBackground, buttonsTexture;
  private TiledMap mapTiled;
  private TiledMapData mapData;

  // State
  public float aspect, zoomX, zoomY;
  public OrthoCamera camera;
  public ModelInstance viewport;

  /**
   * Reads every font, texture and the map from SceneManager.assets, so they must be loadable there
   * before the screen is built.
   */
  public PlayScreen() {
    // Font
    this.fontLarge = SceneManager.assets.get(BitmapFont.class, "data/fonts/wickedgrit40w.fnt");
    this.fontSmall = SceneManager.assets.get(BitmapFont.class, "data/fonts/wickedgrit26w.fnt");
    // Textures
    this.pauseBackground = SceneManager.assets.get(Texture.class, "data/pause_overlay.png");
    this.buttonsTexture = SceneManager.assets.get(Texture.class, SceneManager.dataPath + "buttons.png");
    buttonsTexture.setFilter(1, 1);
    // Tiledmap
    this.mapTiled = SceneManager.assets.get(TiledMap.class, SceneManager.dataPath + "tiledmap/map.tmx");
    this.mapData = mapTiled.getData();
    // Camera
    int width = graphics.getWidth();
    int height = graphics.getHeight();
    // At 800 by 480, aspect is 1.667 and the camera width 100 * aspect is about 166.7.
    aspect = width / (float) height;
    // Two formulas for the base zoom: on larger screens alpha rises toward 1 as the pixel area
    // grows, on small screens alpha is the area divided by 384000. Both branches then build the
    // camera and viewport the same way.
    if (!SceneManager.smallScreen) {
      // At 1280 by 720 (921600 px), alpha = 1 - 0.4167 = 0.583, so x = 79.2 and y = 0.2375.
      float alpha = 1f - (384000f / ((float) width * (float) height));
      float x = 50 + alpha * (50f);
      float y = 0.15f + alpha * (0.15f);
      zoomX = x;
      // Computed in double precision
      zoomX = (float) (zoomX - ((1.0 - (0.6 / graphics.getDensity())) * x));
      zoomY = y;
      // Reduces to 1.5 * y / d: at density 2 and y = 0.2375, zoomY is about 0.178.
      zoomY = zoomY - ((1f - (1.5f / graphics.getDensity())) * y);
      camera = new OrthoCamera(100f * aspect);
      camera.rotate(camera.up, -45f);
      viewport = new ModelInstance(zoomX, 100f * aspect);
      // Direction becomes target minus position, normalized: (0, -44, 0.01) gives about (0, -1,
      // 0.0002), so the viewport looks almost straight down from height 44.
      viewport.position.set(0f, 44f, 0f);
      viewport.direction.set(0f, 0f, 0.01f);
      viewport.direction.sub(viewport.position).nor();
      viewport.calculateTransforms();
    }
    else {
      // At 480 by 320 (153600 px), alpha is 0.4, giving x = 56 and y = 0.168 before the density
      // scaling.
      float alpha = (width * height) / 384000f;
      float x = 40 + alpha * 40;
      float y = 0.12f + alpha * 0.12f;
      zoomX = x;
      zoomX = zoomX - ((1f - (0.6f / graphics.getDensity())) * x);
      zoomY = y;
      zoomY = zoomY - ((1f - (1.5f / graphics.getDensity())) * y);
      camera = new OrthoCamera(100f * aspect);
      camera.rotate(camera.up, -45f);
      viewport = new ModelInstance(zoomX, 100f * aspect);
      viewport.position.set(0f, 44f, 0f);
      viewport.direction.set(0f, 0f, 0.01f);
      viewport.direction.sub(viewport.position).nor();
      viewport.calculateTransforms();
    }
    // Matrix
    tmpMatrix.g(0, 0, 800, 480);
    batch.setProjection(tmpMatrix);
    // Spawn Objects or Sensors
    Rect tmpBounds = new Rect();
    for (MapLayer layer : mapData.layers) {
      for (MapObject object : layer.objects) {
        // Map object coordinates are divided by 512 and 36, then scaled by the map size: x = 9216
        // on a map of width 100 gives 9216/512 = 18, then 0.5, then 50.
        tmpBounds.x = (object.x / 512f) / 36f * mapTiled.getWidth();
        tmpBounds.y = (object.y / 512f) / 36f *mapTiled.getHeight();
        // Type names match exactly and case-sensitively; objects of any other type, Coin included,
        // are skipped here.
        if (object.type.equals("Ramp")) {
          // Each ramp appends exactly one entry to mapPoints, positions, results, angles,
          // startPoints and endPoints, so the lists stay aligned by index for the loops in render
          // and updatePhysics.
          gameState.ramps.mapPoints.add(new Vector2(tmpBounds.x, tmpBounds.y));
          gameState.ramps.positions.add(new Vector3(0, 0, 0));
          gameState.ramps.results.add(new Vector2(0, 0));
          // A present angle must parse as an integer, or Integer.parseInt throws
          // NumberFormatException and the constructor fails. With an angle, the sensor takes the
          // model's z extent as width and x extent as height; without one it uses width and depth.
          // Both are scaled by 0.85.
          if (object.properties.containsKey("angle")) {
            gameState.ramps.angles.add(Integer.parseInt(object.properties.get("angle")));
            tmpBounds.width = gameState.ramps.modelBounds.getDimensions().z * 0.85f;
            tmpBounds.height = gameState.ramps.modelBounds.getDimensions().x * 0.85f;
          }
          else {
            gameState.ramps.angles.add(0);
            tmpBounds.width = gameState.ramps.width * 0.85f;
            tmpBounds.height = gameState.ramps.depth * 0.85f;
          }
          // Centers the sensor on the map point: a point at x = 50 with width 8 gives a rect from
          // 46 to 54.
          tmpBounds.x -= tmpBounds.width / 2f;
          tmpBounds.y -= tmpBounds.height / 2f;
          // Spawn sensors
          gameState.ramps.startPoints.add(new Rect(tmpBounds));
          // Reverse points
          // The end rect covers the same area as the start rect but is stored from its right edge
          // with a negative width: x = 10 and width = 4 gives x = 14 and width = -4.
          gameState.ramps.endPoints.add(new Rect(tmpBounds.x + tmpBounds.width, tmpBounds.y, -tmpBounds.width, tmpBounds.height));
        }
        else if (object.type.equals("HalfRamp")) {
          // Half ramps keep Vector3 map points and an offsets list instead of results. Their scale
          // factors differ by case: 0.8 width and 0.6 height with an angle, 0.6 width and 0.8
          // height without.
          gameState.halfRamps.mapPoints.add(new Vector3(tmpBounds.x, tmpBounds.y, 0));
          gameState.halfRamps.positions.add(new Vector3(0, 0, 0));
          gameState.halfRamps.offsets.add(new Vector2(0, 0));
          if (object.properties.containsKey("angle")) {
            gameState.halfRamps.angles.add(Integer.parseInt(object.properties.get("angle")));
            tmpBounds.width =  gameState.halfRamps.modelBounds.getDimensions().z * 0.8f;
            tmpBounds.height = gameState.halfRamps.modelBounds.getDimensions().x * 0.6f;
          }
          else {
            gameState.halfRamps.angles.add(0);
            tmpBounds.width = gameState.halfRamps.width * 0.6f;
            tmpBounds.height = gameState.halfRamps.depth * 0.8f;
          }
          tmpBounds.x -= tmpBounds.width / 2f;
          tmpBounds.y -= tmpBounds.height / 2f;
          // Spawn sensors
          gameState.halfRamps.startPoints.add(new Rect(tmpBounds));
          // Reverse points
          gameState.halfRamps.endPoints.add(new Rect(tmpBounds.x + tmpBounds.width, tmpBounds.y, -tmpBounds.width, tmpBounds.height));
        }
        else if (object.type.equals("Rail")) {
          // Rail sensors are not centered. With an angle they shift left by width/2.3 and down by
          // height/1.5. Without one they shift left by the full width, so a point at x = 50 with
          // width 10 spans 40 to 50.
          gameState.railings.mapPoints.add(new Vector3(tmpBounds.x, tmpBounds.y, 0));
          gameState.railings.positions.add(new Vector3(0, 0, 0));
          gameState.railings.shadowPoints.add(new Vector2(0, 0));
          if (object.properties.containsKey("angle")) {
            gameState.railings.angles.add(Integer.parseInt(object.properties.get("angle")));
            tmpBounds.width =  gameState.railings.modelBounds.getDimensions().z * 0.90f;
            tmpBounds.height = gameState.railings.modelBounds.getDimensions().x;
            tmpBounds.x -= tmpBounds.width / 2.3f;
            tmpBounds.y -= tmpBounds.height / 1.5f;
          }
          else {
            gameState.railings.angles.add(0);
            tmpBounds.width = gameState.railings.width;
            tmpBounds.height = gameState.railings.depth * 0.9f;
            tmpBounds.x -= tmpBounds.width;
            tmpBounds.y -= tmpBounds.height / 1.68f;
          }
          // Spawn sensors
          gameState.railings.startPoints.add(new Rect(tmpBounds));
          // Reverse points
          gameState.railings.endPoints.add(new Rect(tmpBounds.x + tmpBounds.width, tmpBounds.y, -tmpBounds.width, tmpBounds.height));
          // Every Rail object adds the same railings container to rails, so rails holds one
          // reference to it per rail on the map.
          gameState.rails.add(gameState.railings);
        }
        else if (object.type.equals("Fence")) {
          // Fences store the map point directly in positions and get no sensor rects here;
          // updatePhysics projects positions into the parallel screenPoints list.
          gameState.fences.positions.add(new Vector3(tmpBounds.x, tmpBounds.y, 0));
          gameState.fences.screenPoints.add(new Vector3(0, 0, 0));
          if (object.properties.containsKey("angle")) {
            gameState.fences.angles.add(Integer.parseInt(object.properties.get("angle")));
          }
          else {
            gameState.fences.angles.add(0);
          }
        }
      }
    }
  }

  /**
   * Takes the first step of a zoom move; updatePhysics keeps adding the step until zoom lands on
   * 1, 1.375 or 1.75. From 1.375 with zoomDirection 1, this call gives 1.4375, and five later
   * updates reach 1.75.
   */
  public static void startZoom() {
    gameState.zoomStep = 0.0625f * (float) gameState.zoomDirection;
    gameState.zoom += gameState.zoomStep;
    gameState.board.updateLayout();
    // The zoom steps by exactly 1/16, which floats hold without rounding, so adding ±0.0625 can
    // land exactly on 1 and 1.75 and these equality tests can match; from 1 it takes 12 steps to
    // reach 1.75.
    if (gameState.zoom == 1f) {
      gameState.zoomDirection = 1;
    }
    else if (gameState.zoom == 1.75f) {
      gameState.zoomDirection = -1;
    }
  }

  /**
   * render uses batch, so it must not be called after dispose.
   */
  public final void dispose() {
    batch.dispose();
    batch = null;
  }

  /**
   * Order per frame: clear and open the frame, set its viewport, point the map at the camera,
   * render the 3D viewport, draw the scene objects and board, then draw the HUD or the pause menu
   * in batch between begin and end.
   */
  public final void render(AndroidApplication app) {
    // Rendering
    BatchFrame batchFrame = app.b().f();
    // Clear batch
    batchFrame.clear();
    // Open batch
    batchFrame.begin();
    // Set viewport
    batchFrame.setViewport(graphics.getWidth(), graphics.getHeight());
    // Render mapTiled
    mapTiled.setView(camera);
    // Render viewport
    viewport.calculateTransforms();
    viewport.render(modelBatch);
    // Rendering
    if(!inputState.advanced) {
      gameState.railings.render(batchFrame);
      gameState.fences.render(batchFrame);
      gameState.ramps.render(batchFrame);
      gameState.halfRamps.render(batchFrame);
      gameState.coins.render(batchFrame);
      // Render Player Model
      gameState.board.draw(batchFrame);
    }
    else {
      inputState.advanced = false;
    }

    // Open
    batch.begin();
    // Screen
    if(!paused) {
      // Project player position to screen space
      playerPos.set(camera.position);
      camera.project(playerPos);
      // Draw direction markers, clamped to the screen, for nearby objects
      for (int i = 0; i < gameState.ramps.mapPoints.size(); i++) {
        tmpVec.set(camera.position.x, camera.position.y, camera.position.z);
        tmpVec.add(gameState.ramps.mapPoints.get(i).x, gameState.ramps.mapPoints.get(i).y, 0);
        tmpVec.scl(2f);
        tmpPos.set(tmpVec);
        camera.project(tmpPos);
        if (distVec.set(playerPos.x, playerPos.y, playerPos.z).sub(tmpPos).len() < 480f + (480f * graphics.getDensity())) {
          if(smallScreen) {
            batch.drawRotated(buttonsTexture,
                (tmpPos.x > 700f ? 700f : (tmpPos.x < 100f ? 100f : tmpPos.x)),
                (tmpPos.y > 380f ? 380f : (tmpPos.y < 100f ? 100f : tmpPos.y)),
                (float) Math.toDegrees(Math.atan2(playerPos.y - tmpPos.y, playerPos.x - tmpPos.x) + 90.0), 473, 82, 23, 30);
          } else {
            batch.drawRotated(buttonsTexture,
                (tmpPos.x > 700f ? 700f : (tmpPos.x < 100f ? 100f : tmpPos.x)),
                (tmpPos.y > 380f ? 380f : (tmpPos.y < 100f ? 100f : tmpPos.y)),
                (float) Math.toDegrees(Math.atan2(playerPos.y - tmpPos.y, playerPos.x - tmpPos.x) + 90.0), 1893, 329, 93, 122);
          }
        }
      }
      // Same marker logic as ramps, with the shorter range 320 * (1 + density).
      for (int i = 0; i < gameState.halfRamps.mapPoints.size(); i++) {
        tmpVec.set(camera.position.x, camera.position.y, camera.position.z);
        tmpVec.add(gameState.halfRamps.mapPoints.get(i).x, gameState.halfRamps.mapPoints.get(i).y, 0);
        tmpVec.scl(2f);
        tmpPos.set(tmpVec);
        camera.project(tmpPos);
        if (distVec.set(playerPos.x, playerPos.y, playerPos.z).sub(tmpPos).len() < 320f + (320f * graphics.getDensity())) {
          if(smallScreen) {
            batch.drawRotated(buttonsTexture,
                (tmpPos.x > 700f ? 700f : (tmpPos.x < 100f ? 100f : tmpPos.x)),
                (tmpPos.y > 380f ? 380f : (tmpPos.y < 100f ? 100f : tmpPos.y)),
                (float) Math.toDegrees(Math.atan2(playerPos.y - tmpPos.y, playerPos.x - tmpPos.x) + 90.0), 473, 82, 23, 30);
          } else {
            batch.drawRotated(buttonsTexture,
                (tmpPos.x > 700f ? 700f : (tmpPos.x < 100f ? 100f : tmpPos.x)),
                (tmpPos.y > 380f ? 380f : (tmpPos.y < 100f ? 100f : tmpPos.y)),
                (float) Math.toDegrees(Math.atan2(playerPos.y - tmpPos.y, playerPos.x - tmpPos.x) + 90.0), 1893, 329, 93, 122);
          }
        }
      }
      // Same as half ramps, but with a different source region, so rails get their own marker
      // image.
      for (int i = 0; i < gameState.railings.mapPoints.size(); i++) {
        tmpVec.set(camera.position.x, camera.position.y, camera.position.z);
        tmpVec.add(gameState.railings.mapPoints.get(i).x, gameState.railings.mapPoints.get(i).y, 0);
        tmpVec.scl(2f);
        tmpPos.set(tmpVec);
        camera.project(tmpPos);
        if (distVec.set(playerPos.x, playerPos.y, playerPos.z).sub(tmpPos).len() < 320f + (320f * graphics.getDensity())) {
          if(smallScreen) {
            batch.drawRotated(buttonsTexture,
                (tmpPos.x > 700f ? 700f : (tmpPos.x < 100f ? 100f : tmpPos.x)),
                (tmpPos.y > 380f ? 380f : (tmpPos.y < 100f ? 100f : tmpPos.y)),
                (float) Math.toDegrees(Math.atan2(playerPos.y - tmpPos.y, playerPos.x - tmpPos.x) + 90.0), 473, 122, 23, 30);
          } else {
            batch.drawRotated(buttonsTexture,
                (tmpPos.x > 700f ? 700f : (tmpPos.x < 100f ? 100f : tmpPos.x)),
                (tmpPos.y > 380f ? 380f : (tmpPos.y < 100f ? 100f : tmpPos.y)),
                (float) Math.toDegrees(Math.atan2(playerPos.y - tmpPos.y, playerPos.x - tmpPos.x) + 90.0), 1893, 489, 93, 122);
          }
        }
      }
      // Zoom button: while a zoom is requested or a gesture is held, it moves from y -10 to -5 and
      // switches to its pressed source row; zoomDirection picks between two source columns. Only
      // the source region numbers differ between the smallScreen branches.
      if(smallScreen) {
        batch.drawRegion(buttonsTexture, 730f, inputState.zoomRequested || gestureState.held ? -5f : -10f,
          65f, 62f, gameState.zoomDirection != 1 ? 464 : 420, inputState.zoomRequested || gestureState.held ? 37 : 0, 41, 38);
      } else {
        batch.drawRegion(buttonsTexture, 730f, inputState.zoomRequested || gestureState.held ? -5f : -10f,
            65f, 62f, gameState.zoomDirection != 1 ? 1856 : 1680, inputState.zoomRequested || gestureState.held ? 151 : 0, 164, 155);
      }
      // The menu button shows its pressed image while a menu request or a drag is active.
      if(inputState.menuRequested || gestureState.dragging) {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 11f, 11f, 48f, 49f, 205, 213, 32, 33);
        } else {
          batch.drawRegion(buttonsTexture, 11f, 11f, 48f, 49f, 820, 852, 128, 132);
        }
      }
      else {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 12f, 13f, 45f, 46f, 205, 176, 30, 30);
        } else {
          batch.drawRegion(buttonsTexture, 12f, 13f, 45f, 46f, 820, 705, 122, 122);
        }
      }
      // The coin icon and count appear only once the run has at least one coin.
      if (gameState.runCoins > 0) {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 400f, 442f, 41.4f, 41.4f, 22, 234, 33, 33);
        } else {
          batch.drawRegion(buttonsTexture, 400f, 442f, 41.4f, 41.4f, 90, 938, 92, 92);
        }
        // The coins string is rebuilt only when the value changes. lastCoins starts at 0 and this
        // block runs only for positive counts, so coinsText is always set before its first draw.
        if (lastCoins != gameState.runCoins) {
          coinsText = "" + gameState.runCoins;
          lastCoins = gameState.runCoins;
        }
        fontSmall.draw(batch, coinsText, 440, 474);
      }
      // Demo mode hides the combo and timer panels.
      if (!demoMode) {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 0, 434f, 318, 46, 0, 177, 199, 28);
        } else {
          batch.drawRegion(buttonsTexture, 0, 434f, 318, 46, 0, 709, 796, 114);
        }
        int combo = gameState.combo;
        // lastCombo and lastSeconds start at -1, so the first frame always builds its text.
        if (combo != lastCombo) {
          counterText = "" + combo;
          lastCombo = gameState.combo;
        }
        // Right-aligns the count so its right edge sits at x = 160: a text 40 wide starts at 120.
        // The offset always uses counterText's width, even when "--" is drawn.
        fontLarge.draw(batch, tutorialMode ? "--" : counterText, 160 - fontLarge.getBounds(counterText).width, 472);
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 574, 434f, 226, 46, 0, 206, 141, 28);
        } else {
          batch.drawRegion(buttonsTexture, 574, 434f, 226, 46, 0, 824, 566, 115);
        }
        if (tutorialMode) {
          fontLarge.draw(batch, "--", 696, 472);
        }
        else {
          // Draws the minutes prefix at x 696, then the seconds within the minute to its right.
          fontLarge.draw(batch, (gameState.secondsLeft >= 60 ? "1:" : "0:"), 696, 472);
          // Seconds within the minute below 10 take the padded path: 65 gives case 5 and "05" at x
          // 726, and 7 gives "07" at 736. Other values use timeText: 83 shows "23" at 726 and 42
          // shows "42" at 738.
          if ((gameState.secondsLeft >= 60 && gameState.secondsLeft < 70) || gameState.secondsLeft < 10) {
            switch (gameState.secondsLeft >= 60 ? gameState.secondsLeft - 60 : gameState.secondsLeft) {
              case 0:
                fontLarge.draw(batch, "00", gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 1:
                fontLarge.draw(batch, "01",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 2:
                fontLarge.draw(batch, "02",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 3:
                fontLarge.draw(batch, "03",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 4:
                fontLarge.draw(batch, "04",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 5:
                fontLarge.draw(batch, "05",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 6:
                fontLarge.draw(batch, "06",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 7:
                fontLarge.draw(batch, "07",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 8:
                fontLarge.draw(batch, "08",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
              case 9:
                fontLarge.draw(batch, "09",  gameState.secondsLeft < 60 ? 736 : 726, 472);
                break;
            }
          }
          else {
            if (lastSeconds != gameState.secondsLeft) {
              timeText = Integer.toString(gameState.secondsLeft >= 60 ? gameState.secondsLeft - 60 : gameState.secondsLeft);
              lastSeconds = gameState.secondsLeft;
            }
            fontLarge.draw(batch, timeText, gameState.secondsLeft < 60 ? 738 : 726, 472);
          }
        }
      }
      // Tricks
      if (!tutorialMode && gameState.board.score > 0) {
        fontSmall.draw(batch, "+", 355, 340);
        fontSmall.draw(batch, Integer.toString(gameState.board.score), 375, 340);
      }
    }
    // PAUSE
    else {
      batch.draw(pauseBackground, 0, 0, 800, 480);
      // The color is reset after the title, so later fontLarge draws are not tinted.
      fontLarge.setColor(Color.HIGHLIGHT);
      fontLarge.draw(batch, "-PAUSED-", 20, 460);
      fontLarge.setColor(Color.DEFAULT);
      // Each pause button swaps to its larger pressed image while its press flag is set.
      if(inputState.restartPressed) {
        // The pressed image is larger but shifted so its center stays near the idle one: about
        // (690, 161) against (689, 159.5).
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 590f, 133f, 200f, 56f, 285, 214, 125, 35);
        } else {
          batch.drawRegion(buttonsTexture, 590f, 133f, 200f, 56f, 1140, 858, 500, 140);
        }
      }
      else {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 600f, 140f, 178f, 39f, 0, 152, 111, 24);
        } else {
          batch.drawRegion(buttonsTexture, 600f, 140f, 178f, 39f, 0, 610, 445, 98);
        }
      }
      if(inputState.exitPressed) {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 592f, 75f, 193f, 54f, 159, 113, 120, 34);
        } else {
          batch.drawRegion(buttonsTexture, 592f, 75f, 193f, 54f, 636, 455, 483, 136);
        }
      }
      else {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 600f, 80f, 193f, 39f, 164, 152, 120, 24);
        } else {
          batch.drawRegion(buttonsTexture, 600f, 80f, 193f, 39f, 658, 610, 483, 98);
        }
      }
      if(inputState.resumePressed) {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 640f, 11f, 178f, 60f, 285, 178, 109, 37);
        }
        else {
          batch.drawRegion(buttonsTexture, 640f, 11f, 178f, 60f, 1140, 715, 438, 150);
        }
      }
      else {
        if(smallScreen) {
          batch.drawRegion(buttonsTexture, 640f, 22f, 178f, 39f, 285, 152, 110, 24);
        } else {
          batch.drawRegion(buttonsTexture, 640f, 22f, 178f, 39f, 1140, 610, 440, 98);
        }
      }
    }
    // Close
    batch.end();
  }

  /**
   * Replaces the camera with a fresh one, turned -45 degrees like in the constructor, and puts it
   * at one of three start points. nextInt(3) returns 0 to 2, so every outcome has a case.
   * camera.zoom is not set here; the next updatePhysics call sets it.
   */
  public final void placeRandomly() {
    camera = new OrthoCamera(100f * aspect);
    camera.rotate(camera.up, -45f);
    switch (this.random.nextInt(3)) {
      case 0:
        camera.position.set(180f, 180f, 0f);
        break;
      case 1:
        camera.position.set(240f, 260f, 0f);
        break;
      case 2:
        camera.position.set(200f, 120f, 0f);
        break;
    }
  }

  /**
   * Picks group 1, 2 or 3 at random and spawns every Coin object in that group, plus every Coin
   * object with no group property. A group value that is not an integer throws
   * NumberFormatException.
   */
  public final void spawnCoins() {
    SceneManager.context.getClass();
    Rect tmpBounds = new Rect();
    int group = new java.util.Random().nextInt(3) + 1;
    // The coin lists are cleared first so repeated calls do not stack coins. mapPoints, positions,
    // startPoints and endPoints stay aligned by index.
    gameState.coins.positions.clear();
    gameState.coins.mapPoints.clear();
    gameState.coins.startPoints.clear();
    gameState.coins.endPoints.clear();
    for (MapLayer layer : mapData.layers) {
      for (MapObject object : layer.objects) {
        if(object.type.equals("Coin")) {
          if (object.properties.get("group") == null || (Integer.parseInt(object.properties.get("group")) == group)) {
            // Same map scaling as the constructor, 9216 becoming 50 on a map 100 wide.
            tmpBounds.x = (object.x / 512f) / 36f * mapTiled.getWidth();
            tmpBounds.y = (object.y / 512f) / 36f * mapTiled.getHeight();
            // Create coins and spawn sensors
            gameState.coins.mapPoints.add(new Vector3(tmpBounds.x, tmpBounds.y, 0));
            gameState.coins.positions.add(new Vector3(0, 0, 0));
            tmpBounds.width = gameState.coins.width;
            tmpBounds.height = gameState.coins.depth;
            // Like rails without an angle, the coin sensor extends left of the map point by its
            // full width and is centered vertically.
            tmpBounds.x -= tmpBounds.width;
            tmpBounds.y -= tmpBounds.height / 2f;
            // Spawn sensors
            gameState.coins.startPoints.add(new Rect(tmpBounds));
            // Reverse points
            gameState.coins.endPoints.add(new Rect(tmpBounds.x + tmpBounds.width, tmpBounds.y, -tmpBounds.width, tmpBounds.height));
          }
        }
      }
    }
  }

  /**
   * Per-frame order: settle or advance zoom, apply steering, set camera height and zoom, build the
   * hitbox, test fences, move the camera, update it, then project every object into viewport-local
   * positions.
   */
  public final void updatePhysics(float deltaTime) {
    // The zoom rests on 1, 1.375 and 1.75: reaching one zeroes the step, so it stays there
    // until startZoom sets a new step. From 1 at +0.0625 per call, it stops at 1.375 after
    // 6 calls.
    if (gameState.zoom == 1f || gameState.zoom == 1.375f || gameState.zoom == 1.75f) {
      gameState.zoomStep = 0;
      // Update animation
      if (gameState.zoom == 1f) {
        gameState.zoomDirection = 1;
      }
      else if (gameState.zoom == 1.75f) {
        gameState.zoomDirection = -1;
      }
    }
    else {
      gameState.zoom += gameState.zoomStep;
      gameState.board.updateLayout();
    }
    // Apply steering
    if(gameState.steer != 0) {
      camera.rotate(camera.up, gameState.steer);
      gameState.heading += gameState.steer;
      gameState.steer = 0;
      // An angle at or past 360 wraps down by 360, and one below 0 wraps up by 360: -10 becomes
      // 350.
      if (gameState.heading >= 360) {
        gameState.heading -= 360;
      }
      else if (gameState.heading < 0) {
        gameState.heading += 360;
      }
    }
    // Camera height and zoom both scale with zoom + lift; at 1.75 with no lift, the
    // viewport sits at y = 77.
    viewport.position.set(0, 44f * (gameState.zoom + gameState.lift), 0);
    // At zoomY 0.178, zoom 1 and no lift, camera.zoom is 0.178; at zoom 1.75 it is about 0.31.
    camera.zoom = zoomY * (gameState.zoom + gameState.lift);
    // Board hitbox, rotated during flip tricks
    shapeBounds.x = gameState.board.bounds.x;
    shapeBounds.y = gameState.board.bounds.y;
    shapeBounds.width = gameState.board.bounds.width;
    shapeBounds.height = gameState.board.bounds.height;
    // During a flip trick, unless time is up, a spin strictly inside 90..135 or 225..270 degrees
    // swaps the hitbox for the bounding box of the board shape rotated by spinAngle. An ollie
    // halves the shape's width. A spin of exactly 90, 135, 225 or 270 keeps the plain rect.
    if(!gameState.board.timeUp && gameState.board.isFlipTrick) {
      if ((gameState.board.spinAngle > 90 && gameState.board.spinAngle < 135)
          || (gameState.board.spinAngle > 225 && gameState.board.spinAngle < 270)) {
        hullShape = new Polygon(new float[]{
            0, 0,
            (gameState.board.isOllie ? gameState.board.bounds.width / 2f : gameState.board.bounds.width), 0,
            (gameState.board.isOllie ? gameState.board.bounds.width / 2f : gameState.board.bounds.width), gameState.board.bounds.height,
            0, gameState.board.bounds.height});
        hullShape.setRotation(gameState.board.spinAngle);
        shapeBounds.x = hullShape.getBoundingRectangle().x;
        shapeBounds.y = hullShape.getBoundingRectangle().y;
        shapeBounds.width = hullShape.getBoundingRectangle().width;
        shapeBounds.height = hullShape.getBoundingRectangle().height;
      }
    }
    // Set new hitbox position
    tmpPos.set(shapeBounds.x, shapeBounds.y, 0);
    camera.unproject(tmpPos);
    gameState.board.boardBounds.x = tmpPos.x;
    gameState.board.boardBounds.y = tmpPos.y;
    // Set new hitbox size
    tmpPos.set(shapeBounds.x + shapeBounds.width, shapeBounds.y + shapeBounds.height, 0);
    camera.unproject(tmpPos);
    gameState.board.boardBounds.width = tmpPos.x - gameState.board.boardBounds.x;
    gameState.board.boardBounds.height = tmpPos.y - gameState.board.boardBounds.y;
    // Check collision
    hitFence = gameState.board.isMoving ? Collision.overlaps(gameState.board.boardBounds) : false;
    // Second hitbox from the opposite corners
    tmpPos.set(shapeBounds.x, shapeBounds.y + shapeBounds.height, 0);
    camera.unproject(tmpPos);
    gameState.board.screenBounds.x = tmpPos.x;
    gameState.board.screenBounds.y = tmpPos.y;
    tmpPos.set(shapeBounds.x + shapeBounds.width, shapeBounds.y, 0);
    camera.unproject(tmpPos);
    gameState.board.screenBounds.width = tmpPos.x - gameState.board.screenBounds.x;
    gameState.board.screenBounds.height = tmpPos.y - gameState.board.screenBounds.y;
    gameState.board.resolveRail(gameState.board.boardBounds, gameState.board.screenBounds);
    if (!hitFence) {
      if (gameState.board.isMoving) {
        hitFence = Collision.overlaps(gameState.board.screenBounds);
      }
    }
    // The camera advances only while the board moves, no fence was hit and the board is not
    // paused.
    if (gameState.board.isMoving) {
      if (!hitFence && ! gameState.board.isPaused) {
        // Move camera
        Vector3 step = gameState.board.heading.cpy();
        // The factor is (deltaTime + 0.06) * charge: at deltaTime 0.016 and charge 10 the heading
        // is scaled by 0.76.
        step.scale((deltaTime + 0.06f) * gameState.board.charge);
        camera.position.add(step.x, step.y, step.z);
      }
    }
    // isPaused is cleared on every call, so a pause stops movement for one update only.
    gameState.board.isPaused = false;
    // Update the camera
    camera.update();
    // Get screen coordinates
    for (int i = 0; i < gameState.ramps.mapPoints.size(); i++) {
      tmpPos.set(gameState.ramps.mapPoints.get(i).x, gameState.ramps.mapPoints.get(i).y, 0);
      camera.project(tmpPos);
      viewport.toLocal(tmpPos);
      if (viewport.bounds.contains(tmpPos)) {
        gameState.ramps.positions.get(i).set(tmpPos.x, tmpPos.y, tmpPos.z);
      }
      else {
        gameState.ramps.positions.get(i).set(0, 0, 0);
      }
    }
    for (int i = 0; i < gameState.halfRamps.mapPoints.size(); i++) {
      tmpPos.set(gameState.halfRamps.mapPoints.get(i).x, gameState.halfRamps.mapPoints.get(i).y, 0);
      camera.project(tmpPos);
      viewport.toLocal(tmpPos);
      if (viewport.bounds.contains(tmpPos)) {
        gameState.halfRamps.positions.get(i).set(tmpPos.x, tmpPos.y, tmpPos.z);
      }
      else {
        gameState.halfRamps.positions.get(i).set(0, 0, 0);
      }
    }
    // Fences loop over positions, which hold their map points, and write to the parallel
    // screenPoints list.
    for (int i = 0; i < gameState.fences.positions.size(); i++) {
      tmpPos.set(gameState.fences.positions.get(i).x, gameState.fences.positions.get(i).y, 0);
      camera.project(tmpPos);
      viewport.toLocal(tmpPos);
      if (viewport.bounds.contains(tmpPos)) {
        gameState.fences.screenPoints.get(i).set(tmpPos.x, tmpPos.y, tmpPos.z);
      }
      else {
        gameState.fences.screenPoints.get(i).set(0, 0, 0);
      }
    }
    for (int i = 0; i < gameState.railings.mapPoints.size(); i++) {
      tmpPos.set(gameState.railings.mapPoints.get(i).x, gameState.railings.mapPoints.get(i).y, 0);
      camera.project(tmpPos);
      viewport.toLocal(tmpPos);
      if (viewport.bounds.contains(tmpPos)) {
        gameState.railings.positions.get(i).set(tmpPos.x, tmpPos.y, tmpPos.z);
      }
      else {
        gameState.railings.positions.get(i).set(0, 0, 0);
      }
    }
    // Coin lists are sized by spawnCoins; before its first call they are empty and this loop does
    // nothing.
    for (int i = 0; i < gameState.coins.mapPoints.size(); i++) {
      tmpPos.set(gameState.coins.mapPoints.get(i).x, gameState.coins.mapPoints.get(i).y, 0);
      camera.project(tmpPos);
      viewport.toLocal(tmpPos);
      if (viewport.bounds.contains(tmpPos)) {
        gameState.coins.positions.get(i).set(tmpPos.x, tmpPos.y, tmpPos.z);
      }
      else {
        gameState.coins.positions.get(i).set(0, 0, 0);
      }
    }
  }
}
