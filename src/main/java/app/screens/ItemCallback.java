package app.screens;

import app.game.PlayerProfile;
import app.game.SceneManager;
import board.BoardInfo;
import tasks.Task;

/**
 * BoardCustomizeScreen's callbacks. Kind 0 buys the selected custom board (the purchase dialog's
 * OK); any other kind runs when the board maker has applied the chosen photo.
 */
final class ItemCallback implements Task {
   final BoardCustomizeScreen screen;
   public final int kind;

   public ItemCallback(BoardCustomizeScreen screen, int kind) {
      this.kind = kind;
      this.screen = screen;
   }

   @Override
   public final void run() {
      switch(this.kind){
      case 0:
      {
      PlayerProfile profile = SceneManager.playerProfile;
      profile.addToInventory(this.screen.selectedBoard.name);
      profile.setCoins(profile.getCoins() - this.screen.selectedBoard.cost);
      // The coin balance beside the coin icon, after the price is taken off.
      this.screen.coinsText = SceneManager.playerProfile.getCoinsText();
      SceneManager.sounds.playSound(9, 1.0F);
      break;
   }
   default:
   {
      showNewImage(this.screen);
   }
  }
 }

   /**
    * Points the slot at its new map, drops the old texture so render loads the new one, and
    * accepts presses again.
    */
   static void showNewImage(BoardCustomizeScreen screen) {
      screen.saveCustomBoardPath();
      BoardInfo board = (BoardInfo) screen.boards.get(screen.selectedIndex);
      if (board.texture != null) {
         board.texture.dispose();
         board.texture = null;
      }
      screen.loading = false;
   }
}
