/*
 * Plays the game from the menu in one emulator run, reading and setting MainSkyCanvas fields by
 * reflection to check the board, score, lives and game-over state. The game and player taken once
 * at the start are shared, and each test continues from the state the one before left. Enemies,
 * falling objects, animations and flying infos are arrays whose null slots are empty.
 */
package game;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import MelnoVio.Constants;
import MelnoVio.LoadingCanvas;
import MelnoVio.MainCanvas;

/**
 * The game, opened from the menu on a 240x320 screen, while its own timer runs. The tests run in
 * name order, each going on from where the one before left the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	private static MainSkyCanvas game;
	private static Player player;

	@BeforeClass
	public static void startGame() throws Exception
	{
		start("No", "http://127.0.0.1:9/", SCREEN);
		waitFor(LoadingCanvas.class);
		// Waits for the splash prompt; the first OK opens the menu and the second starts the game
		// from its first item.
		Thread.sleep(3500);
		key(Constants.OK_KEY);
		waitFor(MainCanvas.class);
		key(Constants.OK_KEY);
		game = (MainSkyCanvas) waitFor(MainSkyCanvas.class);
		player = (Player) get(game, "player");
	}

	@Test
	public void test1StartShowsLevelOneFromItsFileAndTheHudThenMovesByItself() throws Exception
	{
		assertLevel(1);
		Enemy enemy = firstEnemy();
		int y = enemy.getYCord();
		// 1.5 s covers three runs of the 500 ms timer, each of which moves the enemies.
		Thread.sleep(1500);
		assertTrue("enemies descend with no key pressed", enemy.getYCord() > y);
		Image screen = paint();
		// Each 80 px third of the top 12 rows must hold a black pixel, so the HUD has text in all
		// three.
		for (int x = 0; x < 240; x += 80)
		{
			boolean text = false;
			for (int i = x; i < x + 80; i++)
			{
				for (int row = 0; row < 12; row++)
				{
					text |= pixel(screen, i, row) == 0;
				}
			}
			assertTrue("HUD text at x " + x, text);
		}
	}

	@Test
	public void test2PlayerMovesStaysOnScreenAndItsBulletKillsAnEnemy() throws Exception
	{
		display().keyPressed(Constants.LEFT_KEY);
		// With left held, each paint moves the ship 5% of 240 = 12 px, and 25 paints cover 300 px,
		// more than any start position, so the clamp at 0 is reached.
		for (int i = 0; i < 25; i++)
		{
			frame();
		}
		assertEquals(0, player.getXcord());
		display().keyReleased(Constants.LEFT_KEY);
		settle();
		display().keyPressed(Constants.RIGHT_KEY);
		frame();
		display().keyReleased(Constants.RIGHT_KEY);
		settle();
		int x = player.getXcord();
		assertTrue(x > 0);
		frame();
		// The one paint with right held moved 12 px, and after the release a paint moves nothing.
		assertEquals("a release stops the move", x, player.getXcord());
		// A press held on the right side of the screen drives the ship to the right edge, as the
		// right key does.
		display().pointerPressed(230, 200);
		for (int i = 0; i < 25; i++)
		{
			frame();
		}
		display().pointerReleased(230, 200);
		assertEquals(240 - player.getPlayerWidth(), player.getXcord());

		// Centres the ship before firing; up to 30 paints are allowed for a hit worth 10 points.
		player.setXCord(120 - player.getPlayerWidth() / 2);
		int enemies = count((Object[]) get(game, "enemies"));
		key(Constants.OK_KEY);
		for (int i = 0; i < 30 && !Integer.valueOf(10).equals(get(game, "score")); i++)
		{
			frame();
		}
		assertEquals(10, get(game, "score"));
		assertEquals(enemies - 1, count((Object[]) get(game, "enemies")));
		assertEquals("explosion", 1, count((Object[]) get(game, "animations")));
	}

	@Test
	public void test3FallingObjectsChangeLivesAndEnemiesOrNoLivesEndTheGame() throws Exception
	{
		int lives = ((Integer) get(game, "lives")).intValue();
		// Called first so the count below sees only the two infos the drops add.
		game.nullFInfo();
		drop(1);
		assertEquals(lives + 1, get(game, "lives"));
		// Type 1 adds a life and any other type takes one, leaving the count where it began.
		drop(0);
		assertEquals(lives, get(game, "lives"));
		assertEquals("Life up and Life down", 2, count((Object[]) get(game, "flyingInfos")));

		set(game, "lives", Integer.valueOf(0));
		// Two paints follow each change before gameOver is checked.
		frame();
		frame();
		assertEquals("no lives left", Boolean.TRUE, get(game, "gameOver"));
		key(Constants.LEFT_SOFT_KEY);
		assertEquals(Boolean.FALSE, get(game, "gameOver"));

		// An enemy placed on the ship ends the game, as losing every life does.
		firstEnemy().getSprite().setPosition(player.getXcord(), player.getYcord());
		frame();
		frame();
		assertEquals("an enemy touching the player", Boolean.TRUE, get(game, "gameOver"));
		key(Constants.LEFT_SOFT_KEY);

		// Moves the enemies by hand up to 200 times until one comes down to the ship.
		for (int i = 0; i < 200 && Boolean.FALSE.equals(get(game, "gameOver")); i++)
		{
			game.moveEnemy();
			frame();
		}
		assertEquals("an enemy reaching the player", Boolean.TRUE, get(game, "gameOver"));
	}

	@Test
	public void test4ClearingALevelLoadsTheNextUpToTheLast() throws Exception
	{
		key(Constants.LEFT_SOFT_KEY);
		clearLevel();
		// A cleared board shows the next-level image at the bottom left, and a tap on it or
		// LEFT_SOFT_KEY loads the next level.
		assertEquals("next-level image", 0x2e8b57, pixel(paint(), 2, 318));
		tap(2, 318);
		assertLevel(2);
		set(game, "levelIndex", Integer.valueOf(5));
		// With levelIndex forced to 5, the next clear loads level 7; clearing level 7 then keeps
		// it, with levelIndex at 7.
		clearLevel();
		key(Constants.LEFT_SOFT_KEY);
		assertLevel(7);
		clearLevel();
		key(Constants.LEFT_SOFT_KEY);
		assertEquals(7, get(game, "levelIndex"));
		assertLevel(7);
	}

	@Test
	public void test5GameOverShowsTheScoreThenTryAgainOrTheMenu() throws Exception
	{
		set(game, "levelIndex", Integer.valueOf(1));
		set(game, "score", Integer.valueOf(30));
		set(game, "lives", Integer.valueOf(0));
		frame();
		frame();
		assertEquals(Boolean.TRUE, get(game, "gameOver"));
		assertEquals("the board is cleared", 0, count((Object[]) get(game, "enemies")));
		// Try again resets score and lives but keeps the level, so levelIndex 1 reloads level 2.
		key(Constants.LEFT_SOFT_KEY);
		assertEquals(0, get(game, "score"));
		assertEquals(3, get(game, "lives"));
		assertLevel(2);

		set(game, "lives", Integer.valueOf(0));
		frame();
		frame();
		// RIGHT_SOFT_KEY after a game over goes to the menu, and a new game started from there
		// begins at level 1.
		key(Constants.RIGHT_SOFT_KEY);
		waitFor(MainCanvas.class);
		key(Constants.OK_KEY);
		waitFor(MainSkyCanvas.class);
		assertLevel(1);
	}

	@Test
	public void test6BackMidGameGoesToTheMenuAndStartOrAPauseResumes() throws Exception
	{
		set(game, "score", Integer.valueOf(40));
		// Tapping the back image mid-game opens the menu, and OK resumes with the score kept and
		// the enemies still moving.
		tap(235, 315);
		waitFor(MainCanvas.class);
		key(Constants.OK_KEY);
		waitFor(MainSkyCanvas.class);
		assertEquals(40, get(game, "score"));
		Enemy enemy = firstEnemy();
		int y = enemy.getYCord();
		Thread.sleep(1500);
		assertTrue("the game goes on", enemy.getYCord() > y);

		// A pause and resume of the MIDlet leaves the same canvas current, with its score.
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		settle();
		assertSame("a resume keeps the game", game, current());
		assertEquals(40, get(game, "score"));
	}

	/** Drops an object of the given type onto the player. */
	private static void drop(int type) throws Exception
	{
		((Object[]) get(game, "fallingObjects"))[0] = new FallingObject(game, player.getXcord(),
				player.getYcord() - 5, type, 1);
		// The object starts 5 px above the ship and moves 1% of 320 = 3 px a paint, so this one
		// paint brings it onto the ship.
		frame();
	}

	private static void clearLevel() throws Exception
	{
		Object[] enemies = (Object[]) get(game, "enemies");
		for (int i = 0; i < enemies.length; i++)
		{
			enemies[i] = null;
		}
		frame();
		frame();
	}

	private static Enemy firstEnemy() throws Exception
	{
		Object[] enemies = (Object[]) get(game, "enemies");
		for (int i = 0; i < enemies.length; i++)
		{
			if (enemies[i] != null)
			{
				return (Enemy) enemies[i];
			}
		}
		return null;
	}

	/** The enemies stand where level n's file has a 1. */
	private static void assertLevel(int n) throws Exception
	{
		BufferedReader file = new BufferedReader(new InputStreamReader(GameTest.class.getResourceAsStream("/Level/level_" + n + ".txt")));
		Object[] enemies = (Object[]) get(game, "enemies");
		for (int row = 0; row < 6; row++)
		{
			String line = file.readLine();
			for (int column = 0; column < 9; column++)
			{
				// Level files must have six lines of at least nine characters, each matched to
				// slot row * 9 + column.
				assertEquals("row " + row + " column " + column, line.charAt(column) == '1', enemies[row * 9 + column] != null);
			}
		}
	}

	private static int count(Object[] slots)
	{
		int count = 0;
		for (int i = 0; i < slots.length; i++)
		{
			count += slots[i] == null ? 0 : 1;
		}
		return count;
	}
}
