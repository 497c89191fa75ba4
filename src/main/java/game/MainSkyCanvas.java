/*
 * Runs a full-screen shooter on a MIDP canvas: a grid of enemies loaded from level files moves
 * down toward the player, the player fires bullets upward, and objects dropped by enemies add or
 * take away lives. paint() both draws each frame and advances play, drawing first and then running
 * the bullet, falling-object and enemy collision checks. A pending end of round is kept as state 2
 * plus a nextAction code; paint then shows a full-screen ad, and advertisementsCallBack applies
 * the action and returns state to 0. A Timer runs a BlasterTimer every 500 ms from construction,
 * and taps are turned into key codes that go through keyPressed.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainSkyCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {

	private Image backImage;
	private Image backgroundImage;
	private Image tryAgainImage;
	private Image nextLevelImage;
	private Player player;
	private Enemy[] enemies;
	/**
	 * Sizes both the bullets pool and the animations pool.
	 */
	private int bulletCount = 10;
	private int fallingObjectCount = 10;
	private Bullet[] bullets;
	private FallingObject[] fallingObjects;
	private int flyingInfoCount = 10;
	private ShowFlyingInfo[] flyingInfos = new ShowFlyingInfo[flyingInfoCount];

	/**
	 * Static copies of the canvas size, filled in by the constructor before anything is laid out.
	 */
	public static int screenheight;
	public static int screenwidth;

	/**
	 * Level grids are read as arr[row][column], so 9 columns by 6 rows gives 54 enemy slots.
	 */
	private int columns = 9;
	private int rows = 6;
	private int enemyCount;
	private int enemyWidth = 27;
	private int enemyHeight = 25;
	/**
	 * Layout cursors for createEnemies; paint also reuses enemyY as the y of the status line below
	 * the top ad.
	 */
	private int gridX = 0;
	private int enemyX = 0;
	private int enemyY = 0;
	private Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private Timer timer;
	private BlasterTimer blasterTimer;
	/**
	 * Chosen in genrateFallingObject and used later by getFObjct, so the two calls share it.
	 */
	private int fallingType;

	private boolean gameOver = false;

	private int score;
	private int levelIndex = 0;
	private int lives = 3;

	/**
	 * 0 during play; 2 means a round-ending action is pending and the full-screen ad overlay is
	 * drawn.
	 */
	private int state = 0;
	private int nextAction = 0;// 1=GameOver 2=BackToMain 3=NextLevel

	public static boolean isTimerRunning = false;

	private Advertisements ads;

	public static MainSkyCanvas mainSkyCanvas;
	private Animation[] animations;
	/**
	 * Position of the enemy that was just destroyed, handed to generateanimation through these
	 * fields.
	 */
	private int hitX;
	private int hitY;

	/**
	 * Seven files for indices 0 to 6; from index 6 on, the last file is loaded again.
	 */
	private String[] levelFiles = { "/Level/level_1.txt",
			"/Level/level_2.txt", "/Level/level_3.txt", "/Level/level_4.txt",
			"/Level/level_5.txt", "/Level/level_6.txt", "/Level/level_7.txt" };
	private LevelManager levelManager;
	/**
	 * Rows by columns of flags; a 1 places an enemy in that slot.
	 */
	public int arr[][];

	private Command backCommand;
	/**
	 * 1 while any enemy remains and 0 once checkLevelDone finds the grid empty.
	 */
	private int levelDone = 1;

	/**
	 * Index picked by genrateFallingObject and read by getFObjct to find the enemy that drops the
	 * object.
	 */
	private int randomEnemyIndex;

	/**
	 * The order matters: the screen size is needed for the ads and enemy sizing, the ads for the
	 * Player's bottom margin, and the enemy size for createEnemies.
	 */
	public MainSkyCanvas() {

		mainSkyCanvas = this;
		setFullScreenMode(true);

		bullets = new Bullet[bulletCount];
		animations = new Animation[bulletCount];
		MainSkyCanvas.screenwidth = getWidth();
		MainSkyCanvas.screenheight = getHeight();
		ads = Advertisements.getInstanse(ApplicationMidlet.midlet, MainSkyCanvas.screenwidth, MainSkyCanvas.screenheight, this,
				this, ApplicationMidlet.isRFWP);
		// Checked top to bottom, with the first match winning: a 240x400 screen gets 25 wide by 30
		// tall, 176x208 gets 20x20, and a size that matches no branch keeps the default 27x25.
		if ((MainSkyCanvas.screenheight < 208 && MainSkyCanvas.screenwidth < 176)) {
			enemyHeight = 15;
			enemyWidth = 15;
		} else if ((MainSkyCanvas.screenheight < 320 && MainSkyCanvas.screenwidth < 240)) {
			enemyHeight = 20;
			enemyWidth = 20;
		} else if ((MainSkyCanvas.screenheight == 320 && MainSkyCanvas.screenwidth == 240)) {
			enemyHeight = 25;
			enemyWidth = 25;
		} else if ((MainSkyCanvas.screenheight == 400 && MainSkyCanvas.screenwidth == 240)) {
			enemyHeight = 30;
			enemyWidth = 25;
		} else if ((MainSkyCanvas.screenheight > 320 && MainSkyCanvas.screenwidth > 240)) {
			enemyHeight = 40;
			enemyWidth = 40;
		}

		enemyCount = columns * rows;
		enemies = new Enemy[enemyCount];
		fallingObjects = new FallingObject[fallingObjectCount];

		player = new Player(this, ads.getBottomAddHeight());
		timer = new Timer();
		blasterTimer = new BlasterTimer(this);
		// The first run is immediate, with a 500 ms period, before the images below are loaded.
		timer.schedule(blasterTimer, 0, 500);

		// A load failure is only printed, and any images after the failing one stay unset.
		try {

			// Create and load images
			backImage = Image.createImage("/templateRes/back.png");

			// Narrow screens of 128 pixels or less get a smaller back button, at 12% by 5% of the
			// screen instead of 20% by 10%.
			if (screenwidth <= 128) {
				backImage = CommanFunctions.scale(backImage, CommanFunctions
						.getPercentage(screenwidth, 12), CommanFunctions
						.getPercentage(screenheight, 5));
			} else {
				backImage = CommanFunctions.scale(backImage, CommanFunctions
						.getPercentage(screenwidth, 20), CommanFunctions
						.getPercentage(screenheight, 10));
			}

			backgroundImage = Image.createImage("/templateRes/Background.png");
			backgroundImage = CommanFunctions.scale(backgroundImage,
					screenwidth, screenheight);

			tryAgainImage = Image.createImage("/templateRes/Try-again.png");
			tryAgainImage = CommanFunctions.scale(tryAgainImage, CommanFunctions
					.getPercentage(screenwidth, 20), CommanFunctions
					.getPercentage(screenheight, 10));
			nextLevelImage = Image.createImage("/templateRes/Next-Levels.png");
			nextLevelImage = CommanFunctions.scale(nextLevelImage, CommanFunctions
					.getPercentage(screenwidth, 20), CommanFunctions
					.getPercentage(screenheight, 10));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		levelManager = new LevelManager();
		arr = levelManager.loadLevel(levelFiles[levelIndex], columns, rows);
		// Creates grid of enemies
		createEnemies();
		// On this device a BACK command stands in for the drawn back image.
		if (ApplicationMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
	}

	/**
	 * Centres the grid: on a 240-wide screen with 25-wide enemies, gridX = (240 - 225) / 2 = 7.
	 * Slot index is row * columns + column, so count advances over empty cells as well. Cells with
	 * 0 are not written, so callers clear the enemies before calling this again.
	 */
	private void createEnemies() {
		gridX = (screenwidth - (enemyWidth * columns)) / 2;
		enemyX = gridX;
		enemyY = ads.getTopAddHeight();
		int count = 0;
		for (int j = 0; j < rows; j++) {
			for (int i = 0; i < columns; i++) {
				if (arr[j][i] == 1) {
					enemies[count] = new Enemy(this, enemyX, enemyY, 0);
				}
				enemyX += enemyWidth;
				count++;
			}
			enemyY += enemyHeight;
			enemyX = gridX;
		}
	}

	private void checkFallingObjectCollisions() {
		for (int j = 0; j < fallingObjectCount; j++) {
			if (fallingObjects[j] != null) {
				// Pixel-level collision test, so transparent sprite areas do not count.
				if (player.getSprite().collidesWith(
						fallingObjects[j].getSprite(), true)) {
					fallingObjects[j].deletSprite();
					// Type 1 adds a life and every other type takes one away, so with types 0 to 3
					// one drop in four helps.
					if (fallingObjects[j].getType() == 1) {
						lives++;
						genrateFInfo(player.getXcord(), player.getYcord(),
								"Life up", 0x990099);
					} else {
						lives--;
						genrateFInfo(player.getXcord(), player.getYcord(),
								"Life down", 0xFF0033);
					}
					fallingObjects[j] = null;
				}
			}

		}
	}

	/**
	 * Any enemy touching the player, or lives reaching 0, queues a game over through the ad
	 * overlay.
	 */
	private void checkEnemyCollisions() {
		for (int j = 0; j < enemyCount; j++) {
			if (enemies[j] != null) {
				if (player.getSprite()
						.collidesWith(enemies[j].getSprite(), true)) {

					state = 2;
					nextAction = 1;
				}
			}

			if (lives == 0) {
				state = 2;
				nextAction = 1;
			}

		}
	}

	/**
	 * levelDone ends up 0 only when every enemy slot is null, which paint() treats as level
	 * cleared.
	 */
	public void checkLevelDone() {
		levelDone = 0;
		for (int i = 0; i < enemyCount; i++) {
			if (enemies[i] != null) {
				levelDone = 1;
			}
		}

	}

	/**
	 * The outer loop acts only when j equals levelIndex + 1, so each call moves every enemy down
	 * by (levelIndex + 1) * 2 pixels: 2 on level 1 and 6 on level 3. Once an enemy's y reaches the
	 * screen height minus its own height and the player's height, a game over is queued.
	 */
	public void moveEnemy() {

		for (int j = 1; j <= levelIndex + 1; j++) {
			if ((levelIndex + 1) == j) {
				for (int i = 0; i < enemyCount; i++) {
					if (enemies[i] != null) {
						if (enemies[i].getYCord() < (screenheight
								- enemies[i].getSprite().getHeight() - player
								.getPlayerHeight())) {
							enemies[i].setyCord(enemies[i].getYCord() + j * 2);
						} else {
							state = 2;
							nextAction = 1;
						}
					}
				}
			}
		}
	}

	/**
	 * The break means each bullet removes at most one enemy per check; every hit scores 10 and
	 * starts an animation at the enemy's last position.
	 */
	private void checkBulletCollisions() {
		for (int j = 0; j < bulletCount; j++) {
			if (bullets[j] != null) {
				for (int i = 0; i < enemyCount; i++) {
					if (enemies[i] != null) {
						if (bullets[j].getSprite().collidesWith(
								enemies[i].getSprite(), true)) {
							hitX = enemies[i].getXCord();
							hitY = enemies[i].getYCord();
							enemies[i].deleteSprite();
							enemies[i] = null;
							generateanimation();
							bullets[j] = null;
							score += 10;
							break;
						}
					}
				}
			}

		}
	}

	/**
	 * Takes the first free slot, so a hit made while all slots are busy gets no animation.
	 */
	public void generateanimation() {
		for (int i = 0; i < bulletCount; i++) {
			if (animations[i] == null) {
				animations[i] = new Animation(hitX, hitY);
				break;
			}
		}
	}

	public void drawAnimation(Graphics g) {
		for (int i = 0; i < bulletCount; i++) {
			if (animations[i] != null) {
				animations[i].paint(g);
				// An animation is dropped once its y passes the bottom of the screen.
				if (animations[i].getY() > screenheight) {
					animations[i] = null;
				}
			}
		}
	}

	protected void paint(Graphics g) {
		// Flag 2 marks this canvas as the active one; advertisementsCallBack forwards to the main
		// canvas when the flag is 1.
		ApplicationMidlet.midlet.flag = 2;
		g.setFont(smallFont);
		isTimerRunning = true;
		enemyY = ads.getTopAddHeight();
		// Paint background
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0x000000);
		g.drawString("level" + (levelIndex + 1), 0, enemyY, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("life" + lives, screenwidth / 2, enemyY, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("Score" + score, screenwidth, enemyY, Graphics.TOP
				| Graphics.RIGHT);

		// Paint Player
		player.setYCord(screenheight - player.getPlayerHeight()
				- ads.getBottomAddHeight());
		paintBullets(g);

		player.doPaint(g);

		paintEnemies(g);
		drawFInfo(g);
		drawAnimation(g);
		drawFallingObjct(g);

		// The checks run after drawing, so their results show on the next repaint.
		checkBulletCollisions();
		checkFallingObjectCollisions();
		checkEnemyCollisions();

		// While an action is pending the ad covers the game; if no ad can be drawn, the skip code
		// is passed straight to the callback, which applies nextAction.
		if (state == 2) {
			g.drawImage(backgroundImage, 0, 0, Graphics.LEFT
					| Graphics.TOP);
			boolean isAdsDraw = ads.drawFullScreenAdd(g);
			ads.setShowFullScreenAdd(true);
			if (!isAdsDraw) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}

		} else {
			ads.drawAdds(g, 0, 0);
			ads.setShowFullScreenAdd(false);
		}

		if (state != 2) {
			if (!ApplicationMidlet.isNokiaAsha501()) {
				g.drawImage(backImage, screenwidth, screenheight,
						Graphics.BOTTOM | Graphics.RIGHT);
			} else {
				g.setColor(0);
				if (!ApplicationMidlet.isNokiaAsha501()) {
					g.drawString("Back", screenwidth, screenheight,
							Graphics.BOTTOM | Graphics.RIGHT);
				}
			}

			if (gameOver) {
				 g.drawImage(backgroundImage, 0, 0, Graphics.LEFT |
				 Graphics.TOP);
				isTimerRunning = false;
				clearEnemies();

				g.drawImage(backgroundImage, screenwidth, screenheight,
						Graphics.TOP | Graphics.LEFT);
				g.setColor(0x000000);

				g.setFont(smallFont);
				g.drawString("Game Over", screenwidth / 2, screenheight / 2,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Your Score is : " + score, screenwidth / 2,
						(screenheight / 2) + boldFont.getHeight(),
						Graphics.HCENTER | Graphics.TOP);

				if (MainCanvas.isTouchEnable && state != 2) {
					// The bottom-left corner, where a tap acts as the left soft key.
					g.drawImage(tryAgainImage, 0, screenheight, Graphics.BOTTOM | Graphics.LEFT);

					if (!ApplicationMidlet.isNokiaAsha501()) {
						g.drawImage(backImage, screenwidth, screenheight,
								Graphics.BOTTOM | Graphics.RIGHT);
					}

				} else {

					g.setColor(0x000000);
					g.setFont(smallFont);
					g.drawString("Try Again", 0, screenheight, Graphics.BOTTOM | Graphics.LEFT);
				}
			}

			else if (this.levelDone == 0) {
				isTimerRunning = false;

				g.setColor(0x000000);
				if (state != 2) {
					g.drawImage(nextLevelImage, 0, screenheight, Graphics.BOTTOM | Graphics.LEFT);
				} else {
					g.drawString("Next level", 0, screenheight, Graphics.BOTTOM | Graphics.LEFT);
				}
				levelDone = 1;
			}

			checkLevelDone();
		}
	}

	private void paintEnemies(Graphics g) {
		for (int j = 0; j < enemyCount; j++) {
			if (enemies[j] != null) {
				enemies[j].doPaint(g);
			}
		}
	}

	public void drawFInfo(Graphics g) {
		for (int i = 0; i < flyingInfoCount; i++) {
			if (flyingInfos[i] != null) {
				flyingInfos[i].paint(g);
				// A message is dropped once it has risen above the top edge.
				if (flyingInfos[i].yCord < 0) {
					flyingInfos[i] = null;
				}
			}
		}
	}

	/**
	 * Returns a value from lower up to upper - 1, so randam(0, 54) gives an enemy slot from 0 to
	 * 53 and randam(1, 4) gives 1 to 3. upper must be greater than lower, because their difference
	 * is the modulus.
	 */
	public static int randam(int lower, int upper) {
		Random generator = new Random();
		return lower + Math.abs(generator.nextInt()) % (upper - lower);
	}

	/**
	 * Nothing happens if the chosen slot is empty; otherwise the enemy is set animating, and
	 * getFObjct later releases the drop.
	 */
	public void genrateFallingObject() {
		randomEnemyIndex = randam(0, enemyCount);
		if (enemies[randomEnemyIndex] != null) {
			fallingType = randam(0, 4);
			enemies[randomEnemyIndex].setIsanimate(true);

		}
	}

	/**
	 * Uses the first free slot, and only if the chosen enemy still exists. The object starts at
	 * the enemy's x and half its height down, with a random 1 to 3 as its last argument.
	 */
	public void getFObjct() {

		for (int i = 0; i < fallingObjectCount; i++) {
			if (fallingObjects[i] == null && enemies[randomEnemyIndex] != null) {
				enemies[randomEnemyIndex].setIsanimate(false);
				enemies[randomEnemyIndex].setSpriteIndex(0);
				fallingObjects[i] = new FallingObject(this,
						enemies[randomEnemyIndex].getXCord(),
						(enemies[randomEnemyIndex].getYCord() + (enemies[randomEnemyIndex]
								.getEnemyHeight() / 2)), fallingType,
						randam(1, 4));
				break;
			}
		}
	}

	public void drawFallingObjct(Graphics g) {
		for (int i = 0; i < fallingObjectCount; i++) {
			if (fallingObjects[i] != null) {
				fallingObjects[i].doPaint(g);
				if (fallingObjects[i].getCordY() > screenheight) {
					fallingObjects[i] = null;
				}
			}
		}
	}

	private void paintBullets(Graphics g) {
		for (int j = 0; j < bulletCount; j++) {
			if (bullets[j] != null) {
				bullets[j].doPaint(g);
				// A bullet is freed once its bottom edge is above the top of the screen.
				if (bullets[j].getYcor() + bullets[j].getHeight() < 0) {
					bullets[j] = null;
				}
			}

		}
	}

	/**
	 * Fires from the player's centre x; if all 10 bullet slots are in use, the shot is dropped.
	 */
	public void genrateBulet() {
		for (int j = 0; j < bulletCount; j++) {
			if (bullets[j] == null) {
				bullets[j] = new Bullet(this, player.getXcord()
						+ (player.getPlayerWidth() / 2), player.getYcord() , 5,
						screenwidth, screenheight);
				break;
			}

		}
	}

	public void genrateFInfo(int x, int y, String info, int color) {

		for (int j = 0; j < flyingInfoCount; j++) {
			if (flyingInfos[j] == null) {
				flyingInfos[j] = new ShowFlyingInfo(x, y, info, color);
				break;
			}

		}

	}

	/**
	 * The player gets every key first, then the ad navigation.
	 */
	public void keyPressed(int keyCode) {
		player.keyPressed(keyCode);

		// Direction keys also move the ad selection.
		if (keyCode == Constants.LEFT_KEY) {

			ads.selectAdds(false, false);
		} else if (keyCode == Constants.RIGHT_KEY) {

			ads.selectAdds(false, false);
		} else if (keyCode == Constants.UP_KEY) {
			ads.selectAdds(true, false);
		} else if (keyCode == Constants.DOWN_KEY) {
			ads.selectAdds(false, true);
		} else if (keyCode == Constants.LEFT_SOFT_KEY) {

			// After a game over, this restarts the current level with score and lives reset.
			// Otherwise, a cleared level queues nextAction 3 behind the ad.
			if (gameOver) {
				isTimerRunning = true;
				reset();
				// Indices past 6 reuse the last level file.
				if (levelIndex < 6) {
					arr = levelManager.loadLevel(levelFiles[levelIndex],
							columns, rows);
				} else {
					arr = levelManager.loadLevel(levelFiles[6], columns, rows);
				}
				createEnemies();
			} else {
				if (levelDone == 0) {
					state = 2;
					nextAction = 3;
				}
			}
		}

		else if (keyCode == Constants.RIGHT_SOFT_KEY) {
			// After a game over, this resets to level 0 and returns to the main canvas; during
			// play it queues a return to the main canvas behind the ad.
			if (gameOver) {
				reset();
					levelIndex=0;
					arr = levelManager.loadLevel(levelFiles[levelIndex], columns, rows);
					createEnemies();
				ApplicationMidlet.midlet.callMainCanvas();

			} else {
				state = 2;
				nextAction = 2;
			}
		}
		// The ads see every key after the game has handled it.
		ads.keyPressed(keyCode);
		repaint();
	}

	/**
	 * The back-image area at bottom right maps to the right soft key, except on Asha 501, and the
	 * area at bottom left the size of the next-level image maps to the left soft key; both return
	 * at once. Other taps in the lower half fall through: the left third sends LEFT, the whole
	 * width sends OK, and the right quarter sends RIGHT. On a 240x320 screen, a tap at (200, 250)
	 * outside those two areas sends OK and then RIGHT.
	 */
	public void pointerPressed(int iX, int iY) {

		if (iX > (screenwidth - backImage.getWidth()) && iX < screenwidth) {
			if (iY > screenheight - backImage.getHeight()
					&& iY < screenheight && !ApplicationMidlet.isNokiaAsha501()) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}

		} else if (iX > 0 && iX < nextLevelImage.getWidth()
				&& iY > screenheight - nextLevelImage.getHeight()
				&& iY < screenheight) {
			keyPressed(Constants.LEFT_SOFT_KEY);
			return;
		}

		if (iX > 0 && iX < (screenwidth / 3) && iY > screenheight / 2
				&& iY < screenheight) {
			keyPressed(Constants.LEFT_KEY);
		}
		// Any tap in the lower half also sends OK, so a left or right tap fires as well.
		if (iX > 0 && iX < screenwidth && iY > screenheight / 2
				&& iY < screenheight) {
			keyPressed(Constants.OK_KEY);
		}
		if (iX > ((screenwidth / 2) + (screenwidth / 4)) && iX < screenwidth
				&& iY > (screenheight / 2) && iY < screenheight) {
			keyPressed(Constants.RIGHT_KEY);
		}

		 ads.pointerPressed(iX, iY);
		repaint();
	}

	/**
	 * Releases on the left half stop LEFT and on the right half stop RIGHT; a release at exactly
	 * half the width stops neither.
	 */
	protected void pointerReleased(int x, int y) {
		if (x < (screenwidth / 2) && y < screenheight) {
			keyReleased(Constants.LEFT_KEY);
		}
		if (x > (screenwidth / 2) && x < screenwidth
				&& y < screenheight) {
			keyReleased(Constants.RIGHT_KEY);
		}
	}

	// Clear all remaining bullets from screen
	public void clearBullet() {
		for (int i = 0; i < bulletCount; i++) {
			if (bullets[i] != null) {
				bullets[i] = null;
			}
		}
	}

	public void clearAni() {
		for (int i = 0; i < bulletCount; i++) {
			if (animations[i] != null) {
				animations[i] = null;
			}
		}
	}

	/**
	 * Used between levels: it clears the board and re-centres the player but keeps the score and
	 * lives, unlike reset().
	 */
	public void resetGame() {
		levelDone = 1;
		clearEnemies();
		clearFallingObjects();
		nullFInfo();
		clearBullet();
		clearAni();
		player.setXCord(screenwidth / 2 - player.getPlayerWidth() / 2);
		player.setYCord(screenheight - player.getPlayerHeight()
				- ads.getBottomAddHeight());
	}

	public void nullFInfo() {
		for (int i = 0; i < flyingInfoCount; i++) {
			if (flyingInfos[i] != null) {
				flyingInfos[i] = null;
			}
		}
	}

	// Resets game to original state
	public void reset() {

		// This does not change levelIndex or load a level; callers load arr and call createEnemies
		// themselves.
		score = 0;
		lives = 3;
		levelDone = 1;
		gameOver = false;
		clearEnemies();
		clearFallingObjects();
		nullFInfo();
		clearAni();
		clearBullet();
		player.setXCord(screenwidth / 2 - player.getPlayerWidth() / 2);
		player.setYCord(screenheight - player.getPlayerHeight()
				- ads.getBottomAddHeight());
	}

	// Clears all enemies for New game or level
	private void clearEnemies() {
		for (int i = 0; i < enemyCount; i++) {
			if (enemies[i] != null) {
				enemies[i] = null;
			}
		}
	}

	// Clears all falling objects for New game or level
	private void clearFallingObjects() {
		for (int i = 0; i < fallingObjectCount; i++) {
			if (fallingObjects[i] != null) {
				fallingObjects[i] = null;
			}
		}
	}

	/**
	 * Called when a key is released; passes left and right releases on to
	 * the player.
	 * 
	 * @param keyCode
	 *            Code of the released key.
	 */
	protected void keyReleased(int keyCode) {

		if (keyCode == Constants.LEFT_KEY) {

			player.keyReleased(keyCode);
		}

		if (keyCode == Constants.RIGHT_KEY) {
			player.keyReleased(keyCode);
		}

	}

	/**
	 * With flag 1 the main canvas is active, so the response is forwarded there. Otherwise
	 * nextAction is applied: 1 ends the game and shows lives as 3 again, 2 returns to the main
	 * canvas, 3 loads the next level, and any other value only resets state.
	 */
	public void advertisementsCallBack(int responseCode) {
		if (ApplicationMidlet.midlet.flag == 1) {
			ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(responseCode);
			return;
		}
		ads.setShowFullScreenAdd(false);
		if (nextAction == 1) {
			gameOver = true;
			lives = 3;
		} else if (nextAction == 2) {
			ApplicationMidlet.midlet.callMainCanvas();
			isTimerRunning = false;
		} else if (nextAction == 3) {
			isTimerRunning = true;
			resetGame();
			// levelIndex keeps growing, but the file index stops at 6.
			levelIndex++;
			if (levelIndex < 6) {
				arr = levelManager.loadLevel(levelFiles[levelIndex], columns,
						rows);
			} else {
				arr = levelManager.loadLevel(levelFiles[6], columns, rows);
			}
			createEnemies();
		}

		nextAction = 0;
		state = 0;
		this.repaint();

	}

	/**
	 * Public way to request a repaint of this canvas.
	 */
	public void doRepaint() {
		this.repaint();
	}

	public void commandAction(Command c, Displayable d) {
		// The BACK command acts like the right soft key.
		if (c == backCommand) {
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}
}
