/**
 * Holds one layer's cell table, rows of three ints, either allocated empty by a byte count or
 * replaced whole.
 */
public final class Cell {
	private int[][] cells = null;

	public Cell() {
	}

	public final int[][] getCells() {
		return cells;
	}

	public final void setCells(int[][] ncells) {

		this.cells = ncells;
	}

	public final void allocateCells(byte ncells) {

		this.cells = new int[ncells][3];
	}

}
