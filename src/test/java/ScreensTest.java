/*
 * Walks the screens outside play on one canvas, in name order: the music question, the menu, help
 * and exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest {

	static GameCanvas c;

	@BeforeClass
	public static void boot() throws Exception {
		c = Emu.boot();
	}

	@Test
	public void a_yesReachesTheMenuWithItsTrack() throws Exception {
		assertEquals(10, c.state);
		Emu.press(c, -6);
		assertEquals(0, c.state);
		assertEquals(Player.STARTED, Emu.track());
	}

	@Test
	public void b_noReachesTheMenuMuted() throws Exception {
		// Puts state back to 10 by hand, because nothing in GameCanvas returns to it.
		c.state = 10;
		Emu.press(c, -7);
		assertEquals(0, c.state);
		assertTrue(GameFlags.musicMuted);
		assertTrue(Emu.track() < Player.STARTED);
	}

	@Test
	public void c_helpScrollsAndGoesBack() throws Exception {
		Emu.press(c, -2, -5);
		assertEquals(4, c.state);
		Object help = Emu.get(c, "help");
		Emu.press(c, 56);
		assertEquals(1, Emu.get(help, "linebegin"));
		Emu.press(c, -1, 50);
		assertEquals(0, Emu.get(help, "linebegin"));
		Emu.press(c, -7);
		assertEquals(0, c.state);
	}

	@Test
	public void d_exitEndsTheGameAndDisposesTheMusic() throws Exception {
		// The help test left sel at 1, so -2 selects 退出 and -5 sets closing.
		Emu.press(c, -2, -5);
		assertTrue(c.closing);
		Emu.waitFor(() -> Emu.track() == Player.REALIZED);
	}
}
