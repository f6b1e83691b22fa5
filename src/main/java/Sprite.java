import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
	public Image image = null;

	private Frame[] SpriteFrames = null;

	private SpriteLoader ml = new SpriteLoader();

	private int[][] frameRects = null;

	public byte blockCount = 0;

	private byte layerCount = 0;

	private int[][] layerData = null;

	private Part[] frameParts = null;

	public byte frameIndex = 0;

	public Sprite() {
	}

	public final void load(String name) {
		ml.load(name);
		SpriteFrames = ml.getFrames();

	}

	public final void loadImage(String name) {
		try {
			image = Image.createImage("/images/game/" + name + ".png");
		} catch (IOException ex) {
		}
	}

	/**
	 * Always draws from frame 0: iy picks the part and frameIndex picks its layer. Each cell row
	 * is {offsetX, offsetY, rectIndex} and each rect row is {srcX, srcY, width, height}.
	 */
	public final void drawFrame(int ix, int iy, int x, int y, Graphics g, boolean flip) {

		frameRects = SpriteFrames[0].getRects();
		frameParts = SpriteFrames[0].getParts();
		// Counts are narrowed to byte, so values above 127 wrap.
		blockCount = (byte) (frameParts[iy].getLayers().length);
		layerCount = (byte) (frameParts[iy].getLayers()[frameIndex].getCells().length);
		layerData = frameParts[iy].getLayers()[frameIndex].getCells();

		for (byte i = 0; i < layerCount; i++) {

			// The clip is set to one rect so that only that region of the sheet image shows.
			if (flip) {
				g.setClip(x - layerData[i][0], y - layerData[i][1],
						frameRects[layerData[i][2]][2],
						frameRects[layerData[i][2]][3]);
				g.drawImage(
						image,
						x - layerData[i][0] - frameRects[layerData[i][2]][0],
						y - layerData[i][1] - frameRects[layerData[i][2]][1],
						0);
			} else {
				// Transform 2 is Sprite.TRANS_MIRROR, so the cell is reflected about x. Example:
				// x=100, offsetX=10, width=20 puts the left edge at 90.
				g.setClip(
						x - frameRects[layerData[i][2]][2] + layerData[i][0],
						y - layerData[i][1],
						frameRects[layerData[i][2]][2],
						frameRects[layerData[i][2]][3]);

				
				g.drawRegion(image, frameRects[layerData[i][2]][0],
						frameRects[layerData[i][2]][1],
						frameRects[layerData[i][2]][2],
						frameRects[layerData[i][2]][3], 2, x
								+ layerData[i][0]
								- frameRects[layerData[i][2]][2], y
								- layerData[i][1], 0);
			}

		}

	}
}
