/*
 * MIDlet entry point that stores itself in the static instance and shows a GameCanvas. It ties
 * platform pause and resume to the music player and to the game's state fields.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class start extends MIDlet {
	
	private Display display;
	private GameCanvas gameScreen;
	private boolean paused;
	
	
	public start() {
	    instance=this;	
	    display = Display.getDisplay(this);
	    gameScreen = new GameCanvas(this);
	    display.setCurrent(gameScreen);
	}

	public void startApp() {
	    // Resumes only after pauseApp has run, so the first launch plays nothing from here.
	    if(paused && (gameScreen.state!=10)&&(gameScreen.state!=4)) {
	        MusicPlayer.resume();

	    }

	}

	public void pauseApp() {
	    // Stop the music on pause
	    MusicPlayer.stop();
	    if (!gameScreen.closing) {
	    	// A game in state 2 that is not already paused or lost is moved to state 7, with
	    	// fadeStep and score reset.
	    	if (gameScreen.state2 != 26 && !gameScreen.isPaused && !gameScreen.deadA
					&& !gameScreen.deadB && gameScreen.state == 2) {
			    gameScreen.state = 7;
			    gameScreen.fadeStep = 0;
				gameScreen.score = 0;
			}

		}
	    paused = true;

	}

	public void destroyApp(boolean unconditional) {
	}

	public static start instance = null;

}
