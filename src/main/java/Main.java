/*
 * Builds the Display and a FrameWork in the constructor and runs FrameWork on its own thread.
 * startApp makes FrameWork the current screen, and destroyApp ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {

	private Display display;

	private FrameWork frameWork;

	private Thread runner;

	public Main() {

		display = Display.getDisplay(this);

		frameWork = new FrameWork(this, display);

		runner = new Thread(frameWork);

		runner.start();

	}


	protected void startApp() {

		display.setCurrent(frameWork);
	}
	protected void destroyApp(boolean conditional) {

		notifyDestroyed();

	}
	protected void pauseApp() {

	}
}
