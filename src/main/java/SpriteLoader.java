import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SpriteLoader {

	private InputStream stream;

	private Frame[] frames = null;

	public SpriteLoader() {

	}

	/**
	 * Big-endian layout. It starts with a byte frame count. Per frame: a byte name length and the
	 * name bytes, then a byte rect count with 4 shorts each, then a byte part count. Per part: a
	 * byte layer count. Per layer: one ignored byte, a byte cell count, and per cell two shorts
	 * and a byte.
	 */
	public final void load(String filename) {

		try {

			stream = getClass().getResourceAsStream("/bin/" + filename + ".bin");

		} catch (Exception e)

		{

		}

		try {

			DataInputStream dataInput = new DataInputStream(stream);

			// Counts are signed bytes. A count above 127 reads as negative, so the allocation
			// throws and the error is only logged.
			byte frameNum = (byte) dataInput.readByte();

			frames = new Frame[frameNum];

			for (byte j = 0; j < frameNum; ++j) {

				byte strLen = (byte) dataInput.readByte();

				byte[] temp0 = new byte[strLen];

				// The name bytes are consumed so that the following fields line up.
				dataInput.readFully(temp0);
				@SuppressWarnings("unused")
				String temp1 = new String(temp0, 0, strLen);

				frames[j] = new Frame();

				byte rectNum = (byte) dataInput.readByte();

				frames[j].allocateRects(rectNum);

				int[][] tmprt = new int[rectNum][4];

				for (int i = 0; i < rectNum; i++) {

					for (int k = 0; k < 4; k++) {

						tmprt[i][k] = dataInput.readShort();

					}

				}

				frames[j].setRects(tmprt);

				byte partNum = (byte) dataInput.readByte();

				frames[j].allocateParts(partNum);

				Part[] tmppt = new Part[partNum];

				for (int i = 0; i < partNum; ++i) {

					tmppt[i] = new Part();

					byte layerNum = (byte) dataInput.readByte();

					tmppt[i].allocateLayers(layerNum);

					Cell[] tmplr = new Cell[layerNum];

					for (int k = 0; k < layerNum; k++) {

						tmplr[k] = new Cell();

						// This per-layer byte is read and discarded.
						dataInput.readByte();

						byte cellNum = (byte) dataInput.readByte();

						tmplr[k].allocateCells(cellNum);

						int[][] tmpcl = new int[cellNum][3];

						for (byte m = 0; m < cellNum; m++) {

							for (byte h = 0; h < 3; h++) {

								if (h == 0 || h == 1)

									tmpcl[m][h] = dataInput.readShort();

								else if (h == 2)

									tmpcl[m][h] = dataInput.readByte();

							}

						}

						tmplr[k].setCells(tmpcl);

					}

					tmppt[i].setLayers(tmplr);

				}

				frames[j].setParts(tmppt);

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
