/*
 * Runs one of four screen actions chosen by kind. Kind 0 sends BoardSelectScreen2 toward the coin
 * shop, kind 1 finishes GameOverScreen with option 3, kind 2 advances the tutorial stage, and any
 * other kind asks a LoadingScreen to load.
 */
package app.screens;

import app.game.SceneManager;
import tasks.Task;

/**
 * The kind picks the cast: 0 BoardSelectScreen2, 1 GameOverScreen, 2 no target use, any other
 * value LoadingScreen.
 */
final class StateTask implements Task {
   final InputScreen target;
   public final int kind;

   public StateTask(InputScreen screen, int kind) {
	  this.kind = kind;
      this.target = screen;
   }

   @Override
   public final void run() {
	  switch(this.kind){
      case 0:
      {
      CoinShopScreen.returnTarget = 1;
      BoardSelectScreen2.exitResult = 2;
      ((BoardSelectScreen2)this.target).finished = true;
      SceneManager.sounds.playSound(0, 0.5F);
      break;
   }
   case 1:{
	   GameOverScreen.chosenOption = 3;
	   ((GameOverScreen)this.target).finished = true;
	   break;   
   }
   case 2:
   {
      // The target is not used in this case.
      GameScreen.tutorial.stage++; 
	   break;   
   }
   default:
   {
      ((LoadingScreen)this.target).loadRequested = true;

  }
 }
}
}
