/*
 * Reads the shipped role data with SpriteLoader and checks some of its numbers. Then it draws the
 * attack part both ways round into a blank image to see which side the arm lands on.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest {

	@BeforeClass
	public static void boot() throws Exception {
		Emu.boot();
	}

	@Test
	public void loaderReadsTheShippedRole() {
		SpriteLoader l = new SpriteLoader();
		l.load("role");
		Frame[] f = l.getFrames();
		assertEquals(1, f.length);
		assertArrayEquals(new int[] { 0, 0, 16, 6 }, f[0].getRects()[2]);
		Part[] parts = f[0].getParts();
		assertEquals(3, parts.length);
		assertEquals(2, parts[1].getLayers().length);
		assertArrayEquals(new int[] { -6, 12, 1 }, parts[1].getLayers()[0].getCells()[2]);
		assertArrayEquals(new int[] { 28, 36, 2 }, parts[2].getLayers()[1].getCells()[3]);
	}

	@Test
	public void drawFrameFacesEitherWay() {
		Sprite s = new Sprite();
		s.load("role");
		s.loadImage("roleA");
		// frameIndex picks the layer, and layer 1 of the attack part holds the arm cell.
		s.frameIndex = 1;
		// The attack's arm cell is {28, 36, rect 16x6}: drawn as it is, it spans x-28 to x-12;
		// mirrored, x+12 to x+28.
		assertArmAt(s, true, 30);
		assertArmAt(s, false, 70);
	}

	private static void assertArmAt(Sprite s, boolean flip, int armX) {
		Image img = Image.createImage(100, 60);
		s.drawFrame(0, 2, 50, 50, img.getGraphics(), flip);
		int[] px = new int[2];
		// Reads one pixel at the arm's x and one at its mirror, 100-armX, on row 16. A mutable
		// image starts white, so the mirror side must stay untouched.
		img.getRGB(px, 0, 1, armX, 16, 1, 1);
		img.getRGB(px, 1, 1, 100 - armX, 16, 1, 1);
		assertEquals(0x3070ff, px[0] & 0xffffff);
		assertEquals(0xffffff, px[1] & 0xffffff);
	}
}
