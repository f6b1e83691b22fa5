import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one screen. state: 10 asks for music at launch, 0 the menu, 4 help, 2 play.
 */
public final class GameCanvas extends Canvas implements Runnable {

	public int state = 10;

	public int state2 = 0;

	public int fadeStep = 0;

	public int score = 0;

	public boolean closing = false;

	public boolean isPaused = false;

	public boolean deadA = false;

	public boolean deadB = false;

	private static final String[] MENU = { "开始游戏", "帮助", "退出" };

	private static final String HELP = "操作\n菜单中上下键或2、8键选择，确认键、5键或左软键确定。\n"
			+ "左右键或4、6键：移动\n确认键或5键：出拳\n右软键或0键：暂停与继续\n"
			+ "帮助中上下键或2、8键滚动，右软键返回菜单。\n\n规则\n你是蓝色斗士，对手是红色斗士。\n"
			+ "每关开始时显示READY，此时按键无效。\n"
			+ "对手会走近你并出拳，每关更快。\n出拳时对方在拳头范围内即击中，对方失去一条生命。\n"
			+ "每击中对手一次得100分。\n双方每关各有3条生命。\n对手生命耗尽即进入下一关，共三关。\n"
			+ "赢下第三关即获胜。\n你的生命耗尽则游戏结束。\n结束画面显示得分，按任意键返回菜单。\n游戏被打断后画面逐步遮住，遮住后按任意键继续。";

	private start midlet;

	private MusicPlayer music = new MusicPlayer();

	private TextPanel help = null;

	private int sel;

	public GameCanvas(start midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		new Thread(this).start();
	}

	public final void run() {
		while (!closing) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
		MusicPlayer.dispose();
		midlet.notifyDestroyed();
	}

	private void menu() {
		state = 0;
		music.playTrack(0);
	}

	protected final void keyPressed(int key) {
		switch (state) {
		case 10:
			if (key == -7) {
				GameFlags.musicMuted = true;
				MusicPlayer.pause();
			}
			if (key == -6 || key == -7)
				menu();
			break;
		case 0:
			if (key == -1 || key == 50)
				sel = (sel + 2) % 3;
			else if (key == -2 || key == 56)
				sel = (sel + 1) % 3;
			else if (key == -5 || key == 53 || key == -6) {
				if (sel == 0)
					state = 2;
				else if (sel == 1) {
					help = new TextPanel(HELP, 0, 0, 240, 320);
					state = 4;
				} else
					closing = true;
			}
			break;
		case 4:
			if (key == -7)
				menu();
			else
				help.handleKey(key);
			break;
		}
	}

	private void say(Graphics g, String s, int y) {
		g.drawString(s, getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
	}

	protected final void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		if (state == 4) {
			help.paint(g);
			return;
		}
		g.setColor(0xffffff);
		if (state == 10) {
			say(g, "开启音乐?", h / 2);
			g.drawString("是", 3, h, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("否", w - 6, h, Graphics.BOTTOM | Graphics.RIGHT);
		} else if (state == 0) {
			for (int i = 0; i < 3; i++) {
				g.setColor(i == sel ? 0xffff00 : 0xffffff);
				say(g, MENU[i], 120 + i * 30);
			}
		}
	}
}
