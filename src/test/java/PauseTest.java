/*
 * Drives pauseApp, startApp and the player's own pause key against one canvas, with the tests
 * running in name order. The tests expect pauseApp to cover a running fight, which is state 7.
 * They expect it to leave READY, a player's pause, a dead fighter and help as they are.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest {

	static GameCanvas c;

	@BeforeClass
	public static void boot() throws Exception {
		c = Emu.duel();
	}

	@Test
	public void a_pauseAppCoversPlayAndAKeyGoesOnOnceCovered() throws Exception {
		start.instance.pauseApp();
		assertEquals(2, c.state);
		start.instance.startApp();
		Emu.waitFor(() -> c.state2 != 26);
		Emu.waitFor(() -> {
			Emu.press(c, -5);
			return c.score > 0;
		});
		start.instance.pauseApp();
		assertEquals(7, c.state);
		assertEquals(0, c.fadeStep);
		assertEquals(0, c.score);
		// The tests expect the music to sit at PREFETCHED while play is covered, and startApp to
		// start it again before the cover is lifted.
		assertEquals(Player.PREFETCHED, Emu.track());
		start.instance.startApp();
		assertEquals(Player.STARTED, Emu.track());
		// fadeStep is still below FADE, so case 7 ignores this key.
		Emu.press(c, -5);
		assertEquals(7, c.state);
		Emu.waitFor(() -> c.fadeStep == 10);
		Emu.press(c, -5);
		assertEquals(2, c.state);
	}

	@Test
	public void b_playersPauseStopsAndRestartsTheTrack() throws Exception {
		Emu.press(c, -7);
		assertTrue(c.isPaused);
		assertEquals(Player.PREFETCHED, Emu.track());
		// Left is held, but nothing moves while paused.
		int[] x = (int[]) Emu.get(c, "x");
		int ax = x[0];
		// update returns before moving anyone while isPaused, so holding -3 changes nothing.
		Emu.press(c, -3);
		Thread.sleep(200);
		assertEquals(ax, x[0]);
		start.instance.pauseApp();
		assertEquals(2, c.state);
		// 48 is KEY_NUM0. It unpauses, and since music is not muted, MusicPlayer.reset starts the
		// track.
		Emu.press(c, 48);
		assertFalse(c.isPaused);
		assertEquals(Player.STARTED, Emu.track());
	}

	@Test
	public void c_pauseAppLeavesADeadFighterAndHelpAlone() throws Exception {
		Emu.waitFor(() -> c.deadA);
		start.instance.pauseApp();
		assertEquals(2, c.state);
		Emu.waitFor(() -> c.state == 3);
		// The menu, then 帮助.
		Emu.press(c, -5, -2, -5);
		assertEquals(4, c.state);
		start.instance.pauseApp();
		start.instance.startApp();
		assertEquals(Player.PREFETCHED, Emu.track());
	}

	@Test
	public void d_goingOnStaysSilentWhenMusicWasRefused() throws Exception {
		GameFlags.musicMuted = true;
		// Back to the menu, then 开始游戏.
		Emu.press(c, -7, -1, -5);
		Emu.waitFor(() -> c.state2 != 26);
		// The first -7 pauses. The second unpauses but skips reset because musicMuted is set.
		Emu.press(c, -7, -7);
		assertEquals(Player.PREFETCHED, Emu.track());
	}
}
