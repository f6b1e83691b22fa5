/*
 * Builds TextPanels on a 240 by 320 area. It checks that wrapping keeps each line within the text
 * width and loses no character, and that scrolling stops at both ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextPanelTest {

	@BeforeClass
	public static void boot() throws Exception {
		Emu.boot();
	}

	@Test
	public void wrapsToItsWidthLosingNothing() throws Exception {
		String text = "双方每关各有3条生命，对手生命耗尽即进入下一关。Both fighters have three lives a level.";
		TextPanel t = new TextPanel(text, 0, 0, 240, 320);
		String[] lines = (String[]) Emu.get(t, "lines");
		// The width a line may use is the panel's 240 less three CJK character widths.
		int room = 240 - 3 * (Integer) Emu.get(t, "cjkCharWidth");
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], ((Font) Emu.get(t, "font")).stringWidth(lines[i]) <= room);
			all.append(lines[i]);
		}
		assertTrue(lines.length > 1);
		assertEquals(text, all.toString());
	}

	@Test
	public void scrollingStopsAtTheFirstAndTheLastLine() throws Exception {
		TextPanel t = new TextPanel("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16\n17\n18\n19\n20\n21\n22\n23\n24\n25", 0, 0, 240, 320);
		// last is the highest first line that still fills the view. One extra press in each
		// direction shows the clamp holds.
		int last = (Integer) Emu.get(t, "linetotal") - (Integer) Emu.get(t, "lineSee");
		assertTrue(last > 0);
		for (int i = 0; i <= last; i++)
			t.handleKey(-2);
		assertEquals(last, Emu.get(t, "linebegin"));
		for (int i = 0; i <= last; i++)
			t.handleKey(50);
		assertEquals(0, Emu.get(t, "linebegin"));
	}
}
