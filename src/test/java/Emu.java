import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.media.Player;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet on MicroEmulator's headless device, once per test JVM, presses keys on its
 * canvas and reads the private state that the tests check.
 */
final class Emu {

	static GameCanvas boot() throws Exception {
		Thread t = new Thread(() -> Headless.main(new String[] { "--rms", "memory", "--appclassloader",
				"system", "--resizableDevice", "240", "320", "start" }));
		t.setDaemon(true);
		t.start();
		// Display.getDisplay before the MIDlet is fully built would hold a display of its own.
		waitFor(() -> start.instance != null && get(start.instance, "gameScreen") != null);
		return (GameCanvas) get(start.instance, "gameScreen");
	}

	/** Boots, answers 是 and opens 开始游戏. */
	static GameCanvas duel() throws Exception {
		GameCanvas c = boot();
		press(c, -6, -5);
		return c;
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(10))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
	}

	static void press(GameCanvas c, int... keys) {
		for (int k : keys)
			c.keyPressed(k);
	}

	static Object get(Object o, String name) throws Exception {
		Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The state of MusicPlayer's current player. */
	static int track() throws Exception {
		return ((Player) get(MusicPlayer.class, "p")).getState();
	}
}
