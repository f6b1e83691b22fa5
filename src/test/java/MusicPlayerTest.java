import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class MusicPlayerTest {

	@BeforeClass
	public static void boot() throws Exception {
		Emu.boot();
	}

	@Test
	public void pauseResetStopAndResumeMoveThePlayer() throws Exception {
		new MusicPlayer().playTrack(1);
		assertEquals(Player.STARTED, Emu.track());
		MusicPlayer.pause();
		assertEquals(Player.PREFETCHED, Emu.track());
		// Muted after pause: resume does nothing until reset.
		MusicPlayer.resume();
		assertEquals(Player.PREFETCHED, Emu.track());
		MusicPlayer.reset();
		assertEquals(Player.STARTED, Emu.track());
		// stop does not mute, so resume starts it again.
		MusicPlayer.stop();
		assertEquals(Player.PREFETCHED, Emu.track());
		MusicPlayer.resume();
		assertEquals(Player.STARTED, Emu.track());
	}

	@Test
	public void aTrackWhosePlayerCouldNotBeMadeStopsTheOldAndStillDisposes() throws Exception {
		new MusicPlayer().playTrack(1);
		// What playTrack hands on when getPlayer returns null; MicroEmulator's createPlayer never fails.
		Method start = MusicPlayer.class.getDeclaredMethod("startPlayer", Player.class, boolean.class,
				boolean.class);
		start.setAccessible(true);
		start.invoke(null, null, true, true);
		assertNull(Emu.get(MusicPlayer.class, "p"));
		MusicPlayer.dispose();
	}
}
