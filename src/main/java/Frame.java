/**
 * Holds one sprite frame's source rectangles, rows of four ints, and its parts. The allocate
 * methods make empty arrays sized by a byte count, and the set methods replace them.
 */
public final class Frame {

	public Frame() {
	}

	private int[][] rects = null;

	private Part[] parts = null;

	public final Part[] getParts() {

		return parts;
	}

	public final int[][] getRects() {

		return rects;
	}

	public final void setParts(Part[] nparts) {

		this.parts = nparts;
	}

	public final void setRects(int[][] nrects) {

		this.rects = nrects;
	}

	public final void allocateRects(byte nrects) {

		this.rects = new int[nrects][4];
	}

	public final void allocateParts(byte nparts) {

		this.parts = new Part[nparts];
	}

}
