/*
 * Draws sprite pieces cut from one PNG sheet, using frame data that load reads through a
 * SpriteLoader. Both load and loadImage must run before drawFrame. drawFrame looks up the chosen
 * part and layer in frame 0 and draws each of that layer's cells as a clipped rectangle of the
 * sheet, either straight or mirrored.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
	public Image image = null;

	private Frame[] SpriteFrames = null;

	private SpriteLoader loader = new SpriteLoader();

	private int[][] frameRects = null;

	public byte layerCount = 0;

	private byte cellCount = 0;

	private int[][] layerData = null;

	private Part[] frameParts = null;

	public byte frameIndex = 0;

	public Sprite() {
	}

	public final void load(String name) {
		loader.load(name);
		SpriteFrames = loader.getFrames();

	}

	public final void loadImage(String name) {
		try {
			// On IOException the image is left unchanged, which is null if nothing was loaded
			// before.
			image = Image.createImage("/images/game/" + name + ".png");
		} catch (IOException ex) {
		}
	}

	/**
	 * Always draws from frame 0: part picks a part and frameIndex picks its layer. Each cell row
	 * is {offsetX, offsetY, rectIndex} and each rect row is {srcX, srcY, width, height}.
	 */
	public final void drawFrame(int ix, int part, int x, int y, Graphics g, boolean flip) {

		// These fields are rewritten on every call; layerCount is public, so callers can read how
		// many layers the last drawn part has.
		frameRects = SpriteFrames[0].getRects();
		frameParts = SpriteFrames[0].getParts();
		layerCount = (byte) (frameParts[part].getLayers().length);
		cellCount = (byte) (frameParts[part].getLayers()[frameIndex].getCells().length);
		layerData = frameParts[part].getLayers()[frameIndex].getCells();

		for (byte i = 0; i < cellCount; i++) {

			// Worked example with cell {4,10,0}, rect {32,0,16,20}, x 100 and y 50. The flip
			// branch clips to 96,40 at 16x20 and draws the whole sheet at 64,40. The other branch
			// clips to 88,40 and draws the mirrored region at 88,40. The clip stays at the last
			// cell's rectangle after the method returns.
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
				g.setClip(
						x - frameRects[layerData[i][2]][2] + layerData[i][0],
						y - layerData[i][1],
						frameRects[layerData[i][2]][2],
						frameRects[layerData[i][2]][3]);

				
				g.drawRegion(image, frameRects[layerData[i][2]][0],
						frameRects[layerData[i][2]][1],
						frameRects[layerData[i][2]][2],
						frameRects[layerData[i][2]][3],
						javax.microedition.lcdui.game.Sprite.TRANS_MIRROR, x
								+ layerData[i][0]
								- frameRects[layerData[i][2]][2], y
								- layerData[i][1], 0);
			}

		}

	}
}
