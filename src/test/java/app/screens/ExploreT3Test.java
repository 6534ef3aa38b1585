package app.screens;

import android.view.MotionEvent;
import app.game.SceneManager;
import app.game.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreT3Test {
    static void p(String t) {
        Object s = Start.screen();
        System.out.println("## " + t + " screen=" + (s == null ? "-" : s.getClass().getSimpleName())
            + " dialog=" + MessageDialog.showing);
        if (s instanceof GameScreen) {
            skate.Skateboard b = GameScreen.gameState.board;
            System.out.println("   bounds=" + b.bounds.x + "," + b.bounds.y + " " + b.bounds.width + "x" + b.bounds.height
                + " charge=" + b.charge + " dir=" + b.direction + " st=" + b.stance + " jump=" + b.jumping + " h=" + b.height + " grind=" + b.grinding + " crash=" + b.crashed + " spin=" + b.spinAngle + " score=" + b.score
                + " combo=" + GameScreen.gameState.combo + " xp=" + GameScreen.gameState.bonus + " lives=" + GameScreen.gameState.lives
                + " pos=" + GameScreen.playScreen.camera.position.x + "," + GameScreen.playScreen.camera.position.y
                + " angle=" + GameScreen.gameState.startAngle + " paused=" + GameScreen.paused + " coins=" + GameScreen.gameState.lastScore);
        }
    }

    static void d() { System.out.println("   stage=" + (GameScreen.tutorial == null ? -1 : GameScreen.tutorial.stage) + " title=" + (MessageDialog.showing ? app.game.Start.class.getName() : "")); }
    @Test
    public void explore() throws Exception {
        Ride.toGame(true);
        java.lang.reflect.Field tf = MessageDialog.class.getDeclaredField("title"); tf.setAccessible(true);
        java.lang.reflect.Field mf = MessageDialog.class.getDeclaredField("message"); mf.setAccessible(true);
        Runnable q = () -> { try { System.out.println("   stage=" + (GameScreen.tutorial == null ? -1 : GameScreen.tutorial.stage) + " dlg=" + MessageDialog.showing + " " + tf.get(null) + " / " + mf.get(null) + " done=" + app.game.SceneManager.playerProfile.getBoolean("tutorialCompleted", false)); } catch (Exception e) {} };
        p("tut"); q.run();
        Start.tap(400, 340); Start.frames(200); p("ok"); q.run();
        Ride.down(0, 350, 240); Ride.down(1, 450, 240);
        for (int i = 0; i < 8; i++) { Start.frames(1000); p("ride"); q.run(); }
        Ride.up(1); Ride.up(0); Start.frames(200);
        Start.tap(400, 340); Start.frames(200); p("ok2"); q.run();
        Ride.down(0, 640, 240); Ride.move(0, 640, 260); Ride.move(0, 640, 300);Ride.move(0, 640, 330);
        for (int i = 0; i < 5; i++) { Start.frames(1000); p("turn"); q.run(); }
        Ride.up(0); Start.frames(200);
        Start.tap(400, 340); Start.frames(200); p("ok3"); q.run();
        Ride.down(0, 350, 240); Ride.down(1, 450, 240); Start.frames(1000);
        Ride.up(1); Start.frames(300); Ride.up(0);
        for (int i = 0; i < 4; i++) { Start.frames(1000); p("ollie"); q.run(); }
        Start.tap(400, 340); Start.frames(200); p("ok4"); q.run();
    }
}
