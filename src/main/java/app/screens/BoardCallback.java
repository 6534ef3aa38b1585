package app.screens;

import app.game.SceneManager;
import tasks.Task;

/**
 * BoardCustomizeScreen's callbacks. Kind 0 runs when select had to make the slot's map first (with
 * the first wheel colour): it shows the map and goes on to play with it, as select does when the
 * map exists. Kind 1 is "get more coins": it opens the shop, which returns here. Any other kind runs
 * when the board maker has applied a wheel colour.
 */
final class BoardCallback implements Task {
   final BoardCustomizeScreen screen;
   public final int kind;

   public BoardCallback(BoardCustomizeScreen screen, int kind) {
      this.kind = kind;
      this.screen = screen;
   }

   @Override
   public final void run() {
      switch(this.kind){
      case 0:
      {
      ItemCallback.showNewImage(this.screen);
      SceneManager.playerProfile.putBoolean("isCustomBoard", true);
      SceneManager.playerProfile.flush();
      BoardCustomizeScreen.screenResult = 0;
      this.screen.finished = true;
      SceneManager.settings.playSound(0, 0.5F);
      break;
   }
   case 1:
   {
      CoinShopScreen.shopOpenCount = 2;
      BoardCustomizeScreen.screenResult = 2;
      this.screen.finished = true;
      SceneManager.settings.playSound(0, 0.5F);
      break;
   }
   default:
   {
      ItemCallback.showNewImage(this.screen);
   }
  }
 }
}
