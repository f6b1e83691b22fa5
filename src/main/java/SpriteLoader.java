/*
 * Reads a big-endian binary sprite description from the bundled resource /bin/<name>.bin into
 * Frame, Part and Cell objects in one pass. Counts are single signed bytes and coordinates are
 * shorts. The reads must follow the file's nesting order exactly. Any exception is printed, and
 * frames keeps whatever had been built when it was thrown.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SpriteLoader {

	private InputStream stream;

	private Frame[] frames = null;

	public SpriteLoader() {

	}

	public final void load(String filename) {

		try {

			stream = getClass().getResourceAsStream("/bin/" + filename + ".bin");

		} catch (Exception e)

		{

		}

		try {

			DataInputStream dataInput = new DataInputStream(stream);

			// Layout: a frame count; then, for each frame, a length-prefixed name that is skipped,
			// a rect count with four shorts per rect, and then a part count.
			byte frameNum = dataInput.readByte();

			// A count above 127 reads as negative, so creating the array throws and control passes
			// to the outer catch.
			frames = new Frame[frameNum];

			for (byte j = 0; j < frameNum; ++j) {

				byte strLen = dataInput.readByte();

				byte[] name = new byte[strLen];

				dataInput.readFully(name);

				frames[j] = new Frame();

				byte rectNum = dataInput.readByte();

				// allocateRects makes an empty array, which setRects replaces right after with the
				// filled one.
				frames[j].allocateRects(rectNum);

				int[][] rects = new int[rectNum][4];

				for (int i = 0; i < rectNum; i++) {

					for (int k = 0; k < 4; k++) {

						rects[i][k] = dataInput.readShort();

					}

				}

				frames[j].setRects(rects);

				byte partNum = dataInput.readByte();

				frames[j].allocateParts(partNum);

				Part[] parts = new Part[partNum];

				for (int i = 0; i < partNum; ++i) {

					parts[i] = new Part();

					// For each part: a layer count; for each layer, one unused byte and a cell
					// count; for each cell, two shorts for the offset and one byte for the rect
					// index.
					byte layerNum = dataInput.readByte();

					parts[i].allocateLayers(layerNum);

					Cell[] layers = new Cell[layerNum];

					for (int k = 0; k < layerNum; k++) {

						layers[k] = new Cell();

						dataInput.readByte();

						byte cellNum = dataInput.readByte();

						layers[k].allocateCells(cellNum);

						int[][] cells = new int[cellNum][3];

						for (byte m = 0; m < cellNum; m++) {

							for (byte h = 0; h < 3; h++) {

								if (h == 0 || h == 1)

									cells[m][h] = dataInput.readShort();

								else if (h == 2)

									cells[m][h] = dataInput.readByte();

							}

						}

						layers[k].setCells(cells);

					}

					parts[i].setLayers(layers);

				}

				frames[j].setParts(parts);

			}

			try {

				stream.close();

				stream = null;

			} catch (IOException e)

			{

				System.out.println("error in close " + e);

			}

		} catch (Exception ex) {

			System.out.println(ex + "Error in create map");

		}

	}

	public final Frame[] getFrames() {

		return frames;
	}

}
