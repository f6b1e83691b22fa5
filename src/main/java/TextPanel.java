/*
 * Shows a block of text in a scrollable full-screen panel with optional soft-key labels. The
 * constructor wraps the text to the panel width, counts how many lines fit and sets the first
 * visible line. handleKey then moves that first line within range. paint draws the background, the
 * visible lines and the labels, plus up or down arrows when more text lies outside the window.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextPanel{

	// 文字列表
	private String[] lines = null;

	// 文字高度
	private int lineHeight;

	// 中文字体宽度
	private int cjkCharWidth;

	private Font font;

	private int linetotal;

	private int lineSee;

	private int linebegin;

	// 按钮文字
	private static String[] p_bar = { "确认", "返回", "取消", "是", "否" };

	private int width = 0;

	private int height = 0;

	// 左按钮的含义
	private int l_op;

	// 右按钮的含义
	private int r_op;


	// 构造器
	public TextPanel(String text, int x, int y, int w, int h) {
		// 初始化参数
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		// The extra pixel puts one pixel of spacing between rows.
		this.lineHeight = font.getHeight() + 1; // 调整行高

		// The width of one CJK glyph; three of them are kept as margin when wrapping.
		this.cjkCharWidth = font.charWidth('靠');

		this.linetotal = 0;
		this.lineSee = 0;
		this.linebegin = 0;

		// 尺寸未定
		this.width = 240;
		this.height = 320;

		this.l_op = -1;
		// These index p_bar, where -1 means no label, so at first only the right key shows a
		// label, p_bar[1].
		this.r_op = 1;

		// 自动换行
		lines = wrapText(text, this.font, this.width - this.cjkCharWidth * 3);

		this.linetotal = lines.length; // 更新行数

		// Two line heights are reserved for the label row; with lineHeight 16, (320 - 32) / 16
		// gives 18 visible lines.
		this.lineSee = ((this.height - (this.lineHeight << 1)) / this.lineHeight); // 可视行数

		// lineSee的修正
		if (this.lineSee >= this.linetotal) {
			// Capping at linetotal keeps paint from indexing past the last line when the text is
			// short.
			this.lineSee = this.linetotal;
		}

		this.linebegin = 0;
	}

	/**
	 * 按键处理 响应move动作
	 */
	public final void handleKey(int key) {

		switch (key) {
		// The post-increment moves linebegin down by one, then the result is clamped to linetotal
		// - lineSee; with 20 lines and 14 visible, a press at 6 stays at 6. The up case does the
		// same with a floor of 0.
		case -2:
		case Canvas.KEY_NUM8:
			// 下移
			this.linebegin = (this.linebegin++ >= (this.linetotal - this.lineSee)) ? (this.linetotal - this.lineSee)
					: this.linebegin;
			break;
		case -1:
		case Canvas.KEY_NUM2:
			// 上移
			this.linebegin = (this.linebegin-- <= 0) ? 0 : this.linebegin;
			break;
		default: {
			break;
		}
		}

	}

	private void drawArrow(Graphics g, int of, boolean downArrow) {
		// Draws a triangle whose rows shrink by two pixels from 9 to 1; with width 240 the widest
		// row spans x 111 to 119.
		int xmin = (this.width - 18) / 2;
		int on = this.height - of;

		g.setColor(0xFF00);
		for (int i = 0; i < 5; i++) {
			// ~i equals -i-1, so an up arrow stacks its rows upward from height - of - 1 with the
			// widest row at the bottom, while a down arrow starts at height - of with the widest
			// row on top.
			int mi = downArrow ? i : ~i;
			int ax = xmin + i;
			int bx = xmin + 8 - i;
			g.drawLine(ax, on + mi, bx, on + mi);
		}
	}

	/**
	 * 绘制文字层
	 */
	public final void paint(Graphics g) {
		// 绘制背景
		g.setColor(0); // rgb , black
		g.fillRect(0, 0, this.width, this.height); // 整个屏幕的背景

		int bl = this.l_op;
		int br = this.r_op;

		g.setColor(0xffffff);
		// 绘制文字内容
		if (lines != null) {

			// Rows start one lineHeight down, which leaves the top row empty.
			for (int i = this.linebegin; i < (this.lineSee + this.linebegin); i++) {
				g.drawString(lines[i],
						5,
						this.lineHeight
								+ (i - this.linebegin) * this.lineHeight, 0);
			}

		}

		// 绘制按钮
		g.setColor(0xffffff);
		// An out-of-range index on either side hides both labels.
		if (bl >= p_bar.length || br >= p_bar.length) {
			bl = -1;
			br = -1;
		}
		// 左按钮
		if (bl != -1)
			g.drawString(p_bar[bl], 3, this.height,
					Graphics.BOTTOM | Graphics.LEFT);
		// 右按钮
		if (br != -1)
			g.drawString(p_bar[br], this.width - 6, this.height,
					Graphics.BOTTOM | Graphics.RIGHT);

		if (this.lineSee < this.linetotal) {
			// 需要时绘制上滚/下滚标记
			if (this.linebegin != (this.linetotal - this.lineSee)) {
				drawArrow(g, 6, true);
			}
			if (this.linebegin != 0) {
				drawArrow(g, 10, false);
			}
		}
	}

	/**
	 * 自动换行 java.lang.String[]中每一个元素都是可以直接显示的一行
	 */

	private String[] wrapText(String text, Font fnt, int length) {
		// Null text or a null font gives a single line holding the text after a marker, without
		// wrapping.
		if (text == null || fnt == null) {
			return new String[] { "BUG split: " + text };
		}

		StringBuffer stringBuffer = new StringBuffer(text);
		char[] chars = text.toCharArray();
		int lineWidth = 0, nl, countline;
		nl = countline = 0;
		for (int i = 0, len = chars.length; i < len; i++) {
			if (chars[i] == '\n') {
				++countline;
				lineWidth = 0;
				continue;
			}

			// Each character counts as its width plus one pixel of spacing.
			lineWidth += fnt.charWidth(chars[i]) + 1;

			if (lineWidth > length) {
				// nl counts the newlines already inserted, so i + nl maps the char index to its
				// place in the buffer; the overflowing character starts the new line.
				stringBuffer.insert(i + nl++, '\n');
				countline++;
				lineWidth = fnt.charWidth(chars[i]) + 1;
			}
		}

		countline++;

		// The trailing newline lets splitLines cut the last line the same way as the others.
		stringBuffer.append('\n');
		return splitLines(stringBuffer.toString(), '\n', countline);
	}

	private static String[] splitLines(String text, char sepChar, int maxLines) {

		if (maxLines <= 0) {
			// count new lines first
			maxLines = 1;
			char ch = (char) 0xFFFF;

			while ((ch = (char) text.indexOf('\n', ch + 1)) >= 0)
				maxLines++;

			if (maxLines < 0) {
				return new String[] { text };
			}
		}

		String[] lines = new String[maxLines];

		// Each pass takes the text before the first newline and drops it together with that
		// newline; once no newline remains, the rest fills the slot.
		for (int index = 0; index < maxLines; index++) {
			int i = text.indexOf('\n');
			if (i == -1) {
				lines[index] = text;
			} else {
				lines[index] = text.substring(0, i);
				text = text.substring(i + 1);
			}
		}
		return lines;

	}
}
