import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts Main as the host does: MicroEmulator's headless device with a memory record store creates
 * and starts the MIDlet. The game thread is then stopped, so that a test steps the frame loop
 * itself, one host paint a frame.
 */
final class Host {
	static Main main;
	static FrameWork last;

	/** A new MIDlet; with keepRecords false the store "Game" is dropped first, as at a first start. */
	static FrameWork start(boolean keepRecords) throws Exception {
		if (last != null)
			last.sound.SoundStop();
		if (MIDletBridge.getMicroEmulator() == null)
			Headless.main(new String[] {"--appclassloader", "system", "Main"});
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		main = (Main) MIDletBridge.getCurrentMIDlet();
		while (!(Display.getDisplay(main).getCurrent() instanceof FrameWork))
			Thread.yield();
		last = (FrameWork) Display.getDisplay(main).getCurrent();
		last.Stop();
		((Thread) field(Main.class, "runner").get(main)).join();
		if (!keepRecords && RecordStore.listRecordStores() != null)
			RecordStore.deleteRecordStore("Game");
		FrameWork.rnd.setSeed(7);
		return last;
	}

	/** A first start, stepped on to the title screen. */
	static FrameWork title() throws Exception {
		FrameWork fw = start(false);
		while (state(fw) != 2)
			step(fw, 1);
		return fw;
	}

	static FrameWork menu() throws Exception {
		FrameWork fw = title();
		key(fw, Canvas.FIRE);
		step(fw, 1);
		return fw;
	}

	/** Opens main menu row from the menu. */
	static void open(FrameWork fw, int row) throws Exception {
		while (fw.bySelectMenu != row)
			key(fw, Canvas.DOWN);
		command(fw, fw.command_OK);
		step(fw, 1);
	}

	/** Opens a new game from the menu, starts chapter level after its foreword and loads it. */
	static Game play(FrameWork fw, int level) throws Exception {
		while (fw.bySelectMenu != 0)
			key(fw, Canvas.UP);
		key(fw, Canvas.FIRE);
		fw.level = level;
		step(fw, 1);
		command(fw, fw.command_OK);
		step(fw, 1);
		while (get(fw.game, "gameState") != 41)
			step(fw, 1);
		return fw.game;
	}

	/** One frame on the host's event thread, as its keys and paints come, then that frame's paint. */
	static void step(final FrameWork fw, int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			onHost(new Runnable() {
				public void run() {
					fw.Init();
					fw.Running();
				}
			});
			fw.serviceRepaints();
		}
	}

	static void key(FrameWork fw, int gameAction) throws Exception {
		press(fw, fw.getKeyCode(gameAction));
		release(fw, fw.getKeyCode(gameAction));
	}

	static void press(final FrameWork fw, final int keyCode) throws Exception {
		onHost(new Runnable() {
			public void run() {
				fw.keyPressed(keyCode);
			}
		});
	}

	static void release(final FrameWork fw, final int keyCode) throws Exception {
		onHost(new Runnable() {
			public void run() {
				fw.keyReleased(keyCode);
			}
		});
	}

	static void command(final FrameWork fw, final Command c) throws Exception {
		onHost(new Runnable() {
			public void run() {
				fw.commandAction(c, fw);
			}
		});
	}

	/** Runs r on the host's event thread and waits for it, so that no paint overlaps it. */
	static void onHost(final Runnable r) throws Exception {
		final Object[] result = new Object[2];	// done, and what r threw
		Display.getDisplay(main).callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					result[1] = t;
				}
				synchronized (result) {
					result[0] = Boolean.TRUE;
					result.notify();
				}
			}
		});
		synchronized (result) {
			while (result[0] == null)
				result.wait();
		}
		if (result[1] != null)
			throw new Exception((Throwable) result[1]);
	}

	static int state(FrameWork fw) throws Exception {
		return get(fw, "frameState");
	}

	static int get(Object o, String name) throws Exception {
		return field(o.getClass(), name).getInt(o);
	}

	private static Field field(Class c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
