/*
 * Plays one canvas through a duel. The tests share c and run in name order, so each starts where
 * the last one stopped: the level-1 READY banner, then a won level, then a lost one and the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	static GameCanvas c;

	@BeforeClass
	public static void boot() throws Exception {
		c = Emu.duel();
	}

	@Test
	public void a_keysAreIgnoredWhileReadyShows() throws Exception {
		assertEquals(26, c.state2);
		assertTrue(GameFlags.keyLocked);
		Emu.press(c, -5);
		assertEquals(0, ((int[]) Emu.get(c, "atk"))[0]);
	}

	@Test
	public void b_levelWonStartsTheNextWithItsTrack() throws Exception {
		Emu.waitFor(() -> c.state2 != 26);
		Object track1 = Emu.get(MusicPlayer.class, "p");
		Emu.waitFor(() -> {
			Emu.press(c, -5);
			return c.deadB;
		});
		// Three hits on B, at 100 points each, use up its three lives.
		assertEquals(300, c.score);
		// A new player object that has started shows the HALT ticks ran out and level(2) played
		// its track.
		Emu.waitFor(() -> Emu.get(MusicPlayer.class, "p") != track1 && Emu.track() == Player.STARTED);
		assertEquals(26, c.state2);
		assertEquals(2, Emu.get(c, "level"));
	}

	@Test
	public void c_gameLostShowsGameOverThenTheMenu() throws Exception {
		// No keys are pressed now, so A never strikes and B's blows take A's lives.
		Emu.waitFor(() -> c.deadA);
		assertEquals(2, c.state);
		Emu.waitFor(() -> c.state == 3);
		Object track2 = Emu.get(MusicPlayer.class, "p");
		Emu.press(c, -5);
		assertEquals(0, c.state);
		assertNotSame(track2, Emu.get(MusicPlayer.class, "p"));
	}
}
