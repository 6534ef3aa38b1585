package app.screens;

import app.contracts.GameInputListener;
import app.game.PlayerProfile;
import app.game.SceneManager;
import tasks.Task;

/**
 * For kind 0 the target must be a BoardSelectScreen2. For any other kind it must be a
 * GameOverScreen, or the cast fails.
 */
final class GameOverTask implements Task {
   final Object target;
   public final int kind;

   public GameOverTask(GameInputListener listener, int kind) {
      this.kind = kind;
      this.target = listener;
   }

   @Override
   public final void run() {
      switch(this.kind){
      case 0:
      {
      // Buy the selected item
      PlayerProfile profile = SceneManager.playerProfile;
      BoardSelectScreen2 screen = (BoardSelectScreen2)this.target;
      profile.addToInventory(screen.selectedBoard.name);
      profile = SceneManager.playerProfile;
      profile.setCoins(profile.getCoins() - screen.selectedBoard.price);
      // Refreshed after setCoins so the label shows the balance after the price is taken off.
      screen.coinsText = SceneManager.playerProfile.getCoinsText();
      SceneManager.sounds.playSound(9, 1.0F);
      break;
   }
   default:
   {
      GameOverScreen.chosenOption = 0;
      ((GameOverScreen)this.target).finished = true;
   }
  }
 }
}
