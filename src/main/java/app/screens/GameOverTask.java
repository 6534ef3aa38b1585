package app.screens;

import app.contracts.GameInputListener;
import app.game.PlayerProfile;
import app.game.SceneManager;
import tasks.Task;

/**
 * For kind 0 the target must be a PlayScreen. For any other kind it must be a GameState2, or the
 * cast fails.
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
      PlayScreen screen = (PlayScreen)this.target;
      profile.addToInventory(screen.item.id);
      profile = SceneManager.playerProfile;
      profile.setCoins(profile.getCoins() - screen.item.price);
      // Refreshed after setCoins so the label shows the balance after the price is taken off.
      screen.coinsLabel = SceneManager.playerProfile.getCoinsText();
      SceneManager.settings.fadeOut(9, 1.0F);
      break;
   }
   default:
   {
      GameState2.chosenOption = 0;
      ((GameState2)this.target).ready = true;
   }
  }
 }
}
