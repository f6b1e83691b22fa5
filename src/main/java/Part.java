/**
 * Each layer is a Cell. Sprite.drawFrame picks one by frameIndex.
 */
public final class Part {

	private Cell[] layers = null;

	public Part() {
	}

	public final Cell[] getLayers() {

		return layers;
	}

	public final void setLayers(Cell[] nlayers) {

		this.layers = nlayers;
	}

	public final void allocateLayers(byte nlayers) {

		this.layers = new Cell[nlayers];
	}

}
