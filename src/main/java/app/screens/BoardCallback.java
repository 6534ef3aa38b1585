package app.screens;

import app.game.SceneManager;
import tasks.Task;

/**
 * BoardCustomizeScreen's callbacks. Kind 1 is "get more coins": it opens the shop, which returns
 * here. Any other kind runs when the board maker has made the slot's map with a wheel colour.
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
      case 1:
      {
      CoinShopScreen.returnTarget = 2;
      BoardCustomizeScreen.screenResult = 2;
      this.screen.finished = true;
      SceneManager.sounds.playSound(0, 0.5F);
      break;
   }
   default:
   {
      ItemCallback.showNewImage(this.screen);
   }
  }
 }
}
