package app.screens;

import app.game.SceneManager;
import tasks.Task;

/**
 * The kind picks the cast: 0 PlayScreen, 1 GameState2, 2 no target use, any other value
 * MenuScreen.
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
      GameState.mode = 1;
      PlayScreen.exitCode = 2;
      ((PlayScreen)this.target).done = true;
      SceneManager.settings.fadeOut(0, 0.5F);
      break;
   }
   case 1:{
	   GameState2.chosenOption = 3;
	   ((GameState2)this.target).ready = true;
	   break;   
   }
   case 2:
   {
      // This case never reads target.
      Game.counter.value++; 
	   break;   
   }
   default:
   {
      ((MenuScreen)this.target).loadRequested = true;

  }
 }
}
}
