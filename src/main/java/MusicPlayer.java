/*
 * Plays looping MIDI tracks through one current Player kept in static fields. playTrack builds a
 * player from a bundled resource and hands it to startPlayer, which stops and closes the previous
 * player before adopting the new one. pause sets a muted flag and stops playback. While muted, new
 * tracks become current without starting, and reset clears the flag and restarts the last track
 * built.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class MusicPlayer {


	/**
	 * The last player built by playTrack, which reset restarts after unmuting.
	 */
	private static Player pattern = null; 
	
	private static boolean muted = false;

	private static Player p = null;
	
	/**
	 * Set once a player has been started; resume does nothing before that.
	 */
	private static boolean musicPlayed = false;

	private String[] trackNames = { "start", "1", "2", "3", "xjoy" };

    /**
     * Returns null when the resource cannot be turned into a MIDI player; the exception is only
     * printed.
     */
    private Player getPlayer(String filename) {

        InputStream is = getClass().getResourceAsStream(filename);

        try {

            return Manager.createPlayer(is, "audio/midi");
        } catch (MediaException localMediaException) {

            System.out.println("MediaException:" + localMediaException);

        } catch (IOException localIOException) {

            System.out.println("IOException:" + localIOException);
        }
        return null;

    }

	/**
	 * id indexes trackNames, so 0 to 4.
	 */
	public final void playTrack(int id) {

		pattern = getPlayer("/music/" + trackNames[id] + ".mid");

		startPlayer(pattern, true, true);

	}

	private static void startPlayer(Player player, boolean lsp, boolean lnsm)

	{

		try {
			// When reset passes back the player that is already current, it is kept rather than
			// closed.
			if (p != null) {
				if (p != player) {
					p.stop();
					p.deallocate();
					p.close();

					p = null;

					p = player;
				}
			} else {
				p = player;
			}

			// While muted, the new player becomes current but is not started. reset starts it
			// later. A player that could not be made leaves nothing to start.
			if (muted || p == null)
				return;

			p.realize();

			musicPlayed = true;

			// A loop count of -1 repeats the track until it is stopped.
			p.setLoopCount(-1);

			p.prefetch();

			p.realize();

			p.start();

		} catch (MediaException e) {
		}
	}

	public static void reset() {
		System.out.println("SOUND IS NOT LOADED!!!");
		if (muted) {
			muted = false;

			if (pattern == null)
				return;

			startPlayer(pattern, true, true);

			resume();
		}
	}

	public static void resume() {


		try {

			if (muted)
				return;

			if (p == null)
				return;

			p.realize();

			if (!musicPlayed)
				return;

			p.start();

		} catch (MediaException localMediaException)

		{

		}
	}

	public static void stop()

	{

		try {
			if (p != null)

				p.stop();
			else

				return;
		} catch (MediaException e)

		{
			System.out.println("stopSound1:" + e);
		}

	}

	public static void pause() {



		muted = true;

		try {

			if (p != null)
				p.stop();
			else
				return;
			muted = true;
		} catch (MediaException localMediaException)

		{

		}
	}

	public static void dispose() {
		stop();
		// p is null until a track is played, and after a track's player could not be made.
		if (p != null)
			p.deallocate();
		pattern = null;
	}

}
