import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one screen. state: 10 asks for music at launch, 0 the menu, 4 help, 2 play, 7 the
 * cover after an interruption, 3 the end screen. In play, state2 26 is the READY banner.
 * Fighter 0 is A, the player's, and fighter 1 is B, the game's.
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

	// Ticks of the READY banner and of the halt after a death, of an attack, and of the cover.
	private static final int READY = 25, HALT = 25, ATTACK = 6, FADE = 10;

	// Closest two centres may come, and the reach of a blow. FLOOR is the fighters' feet.
	private static final int NEAR = 24, REACH = 40, FLOOR = 240;

	private start midlet;

	private MusicPlayer music = new MusicPlayer();

	private TextPanel help = null;

	private Sprite[] spr = new Sprite[2];

	// Per fighter: centre x, lives, current part (0 stand, 1 walk, 2 attack), attack ticks left.
	private int[] x = new int[2], lives = new int[2], part = new int[2], atk = new int[2];

	private int level, timer, wait, sel, held;

	public GameCanvas(start midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		for (int i = 0; i < 2; i++) {
			spr[i] = new Sprite();
			spr[i].load("role");
			spr[i].loadImage(i == 0 ? "roleA" : "roleB");
		}
		new Thread(this).start();
	}

	public final void run() {
		while (!closing) {
			update();
			repaint();
			// Each tick is painted before the next, so layerCount matches the part drawn.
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

	private void level(int n) {
		level = n;
		state = 2;
		state2 = 26;
		timer = READY;
		GameFlags.keyLocked = true;
		deadA = deadB = false;
		x[0] = 60;
		x[1] = getWidth() - 60;
		lives[0] = lives[1] = 3;
		atk[0] = atk[1] = 0;
		wait = 24 - 6 * level;
		music.playTrack(n);
	}

	private void update() {
		if (state == 7 && fadeStep < FADE)
			fadeStep++;
		if (state != 2 || isPaused)
			return;
		if (timer > 0 && --timer == 0) {
			if (state2 == 26) {
				state2 = 0;
				GameFlags.keyLocked = false;
			} else if (deadB && level < 3)
				level(level + 1);
			else {
				state = 3;
				if (deadB)
					music.playTrack(4);
			}
		}
		if (state2 == 26 || deadA || deadB)
			return;
		// B walks to A and attacks in reach, a little quicker each level.
		int dist = Math.abs(x[1] - x[0]);
		if (atk[1] == 0 && dist <= REACH - 8 && --wait <= 0) {
			atk[1] = ATTACK;
			wait = 24 - 6 * level;
		}
		step(0, held == -3 || held == KEY_NUM4 ? -4 : held == -4 || held == KEY_NUM6 ? 4 : 0);
		step(1, dist <= REACH - 8 ? 0 : x[0] < x[1] ? -1 - level : 1 + level);
	}

	private void step(int i, int dx) {
		if (atk[i] > 0) {
			dx = 0;
			// The blow lands halfway through the attack.
			if (--atk[i] == ATTACK / 2 && Math.abs(x[1] - x[0]) <= REACH)
				hit(1 - i);
		}
		int nx = x[i] + dx;
		if (nx < 12 || nx > getWidth() - 12 || Math.abs(x[1 - i] - nx) < NEAR)
			dx = 0;
		x[i] += dx;
		int p = atk[i] > 0 ? 2 : dx != 0 ? 1 : 0;
		if (part[i] != p) {
			spr[i].frameIndex = 0;
			part[i] = p;
		} else if (++spr[i].frameIndex >= spr[i].layerCount)
			spr[i].frameIndex = 0;
	}

	private void hit(int i) {
		if (deadA || deadB)
			return;
		if (i == 1)
			score += 100;
		if (--lives[i] == 0) {
			deadA = i == 0;
			deadB = i == 1;
			timer = HALT;
		}
	}

	protected final void keyPressed(int key) {
		if (GameFlags.keyLocked)
			return;
		held = key;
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
			if (key == -1 || key == KEY_NUM2)
				sel = (sel + 2) % 3;
			else if (key == -2 || key == KEY_NUM8)
				sel = (sel + 1) % 3;
			else if (key == -5 || key == KEY_NUM5 || key == -6) {
				if (sel == 0) {
					score = 0;
					level(1);
				} else if (sel == 1) {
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
		case 2:
			if (key == -7 || key == KEY_NUM0) {
				isPaused = !isPaused;
				if (isPaused)
					MusicPlayer.pause();
				else if (!GameFlags.musicMuted)
					MusicPlayer.reset();
			} else if ((key == -5 || key == KEY_NUM5) && !isPaused && atk[0] == 0)
				atk[0] = ATTACK;
			break;
		case 7:
			if (fadeStep >= FADE)
				state = 2;
			break;
		case 3:
			menu();
		}
	}

	protected final void keyReleased(int key) {
		if (key == held)
			held = 0;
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
		if (state == 2 || state == 7) {
			g.setColor(0x306030);
			g.fillRect(0, FLOOR, w, h - FLOOR);
			for (int i = 0; i < 2; i++) {
				spr[i].drawFrame(0, part[i], x[i], FLOOR, g, x[1 - i] < x[i]);
				// drawFrame leaves its clip set.
				g.setClip(0, 0, w, h);
			}
			g.setColor(0xffffff);
			g.drawString("我方 " + lives[0], 3, 3, Graphics.TOP | Graphics.LEFT);
			g.drawString("对手 " + lives[1], w - 3, 3, Graphics.TOP | Graphics.RIGHT);
			say(g, "得分 " + score, 3);
			if (state2 == 26)
				say(g, "READY", h / 2);
			if (isPaused)
				say(g, "暂停", h / 2);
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
		} else if (state == 3) {
			say(g, deadA ? "游戏结束" : "胜利", 120);
			say(g, "得分 " + score, 150);
		} else if (state == 7) {
			g.setColor(0);
			g.fillRect(0, 0, w, h * fadeStep / FADE);
			g.setColor(0xffffff);
			if (fadeStep >= FADE)
				say(g, "按任意键继续", h / 2);
		}
	}
}
