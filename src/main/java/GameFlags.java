/**
 * Holds three static boolean switches, all false at start, shared by the whole program.
 */
public final class GameFlags {
	public GameFlags() {
	}

	/**
	 * soundDis
	 */
	public static boolean soundMuted = false;

	/**
	 * musicDis
	 */
	public static boolean musicMuted = false;

	/**
	 * keylock
	 */
	public static boolean keyLocked = false;


}
