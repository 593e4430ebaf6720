/*
 * Plays each chapter through Host.play and pushes it to the next event by writing Game fields
 * directly. These include powermove, bosslifemove, the kill counters nummove1 and nummove2, life,
 * and lasermove with lasertime to aim a laser. Several tests set pertinacity to 1 before stepping.
 * Bounded loops use the postfix frames++ < limit, and the frameState or gameState assertions after
 * them catch a run that reached its limit. The sound tests compare states of fw.sound.player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;

/** J9-J15 of shared/JOBS.md: the three chapters, lives, the game menu, music and interruption. */
public class PlayJobsTest {

	/** Steps until the ship dies or frames run out; returns the frames stepped. */
	private static int stepUntilDeath(FrameWork fw, Game g, int frames) throws Exception {
		// n++ < frames makes n equal frames + 1 when no death came, the number of steps taken when
		// one did, and 0 if death was already set.
		int n = 0;
		while (g.death == 0 && n++ < frames)
			Host.step(fw, 1);
		return n;
	}

	/** Full power, then # opens breakout; a nearly full boss bar ends the chapter. */
	private static void breakOutAndWin(FrameWork fw, Game g) throws Exception {
		g.powermove = 62;
		// The # press alone, with no step, sets breakoutopen when powermove is 62.
		Host.press(fw, Constant.KEY_JIN);
		Host.release(fw, Constant.KEY_JIN);
		assertEquals(1, g.breakoutopen);
		// Once powermove leaves 62 it is 61 and bosslifemove is 1. Setting 155 then ends the
		// chapter within 300 frames, with frameState 10 for the next text.
		while (g.powermove == 62)
			Host.step(fw, 1);
		assertEquals(61, g.powermove);
		assertEquals(1, g.bosslifemove);
		g.bosslifemove = 155;
		int frames = 0;
		while (Host.state(fw) == 4 && frames++ < 300)
			Host.step(fw, 1);
		assertEquals(10, Host.state(fw));
	}

	/** J9 */
	@Test
	public void chapterOneMinesBossBreakoutAndWin() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 0);
		g.pertinacity = 1;
		int frames = 0;
		// Within 100 frames powermove rises, and at least one of sprites 29 to 31 shows.
		while (g.powermove == 0 && frames++ < 100)
			Host.step(fw, 1);
		assertTrue(g.powermove > 0);
		assertTrue(g.sprite[29].show + g.sprite[30].show + g.sprite[31].show > 0);

		// Holding LEFT for three frames leaves excursion 4 and move[0] 56.
		int left = fw.getKeyCode(Canvas.LEFT);
		Host.press(fw, left);
		Host.step(fw, 3);
		Host.release(fw, left);
		assertEquals(4, g.excursion);
		assertEquals(56, g.move[0]);

		// When sprite 32 has come down to y 10, bosslifemove is still 0, and the next frame sets
		// lasertime to 1.
		while (g.sprite[32].y < 10)
			Host.step(fw, 1);
		assertEquals(0, g.bosslifemove);
		Host.step(fw, 1);
		assertEquals(1, g.lasertime);
		breakOutAndWin(fw, g);
		assertEquals(1, fw.level);
	}

	/** J10 */
	@Test
	public void chapterTwoMissilesKillsAndWin() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 1);
		// After direction(1, 13) sprite 7 gets a speed. Holding LEFT while that speed is 1 leaves
		// death at 0, and RIGHT then brings excursion back to 0.
		g.direction(1, 13);
		while (g.sprite[7].speed == 0)
			Host.step(fw, 1);
		int left = fw.getKeyCode(Canvas.LEFT), right = fw.getKeyCode(Canvas.RIGHT);
		Host.press(fw, left);
		while (g.sprite[7].speed == 1)
			Host.step(fw, 1);
		Host.release(fw, left);
		assertEquals(0, g.death);
		Host.press(fw, right);
		while (g.excursion > 0)
			Host.step(fw, 1);
		Host.release(fw, right);

		// The same call with no key held ends in a death within 30 frames, with sprite 7 still at
		// speed 1.
		g.direction(1, 13);
		stepUntilDeath(fw, g, 30);
		assertEquals(1, g.death);
		assertEquals(1, g.sprite[7].speed);

		while (g.death == 1)
			Host.step(fw, 1);
		// nummove2 2 and nummove1 8 stand for 28 kills, since sum carries units into tens.
		// nummove1 reaches 9 within 1000 frames. The thirtieth kill then ends the chapter within
		// 2000 frames in all, because frames keeps counting.
		g.pertinacity = 1;
		g.nummove2 = 2;
		g.nummove1 = 8;
		int frames = 0;
		while (g.nummove1 == 8 && frames++ < 1000)
			Host.step(fw, 1);
		assertEquals(9, g.nummove1);
		while (Host.state(fw) == 4 && frames++ < 2000)
			Host.step(fw, 1);
		assertEquals(10, Host.state(fw));
		assertEquals(2, fw.level);
	}

	/** J11 */
	@Test
	public void chapterThreeEndsWithTheEndingText() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 2);
		g.pertinacity = 1;
		// As in chapter one, lasertime is 1 one frame after sprite 32 reaches y 10.
		while (g.sprite[32].y < 10)
			Host.step(fw, 1);
		Host.step(fw, 1);
		assertEquals(1, g.lasertime);
		int frames = 0;
		// powermove then rises within 200 frames to a multiple of 4, with nummove1 still 0.
		while (g.powermove == 0 && frames++ < 200)
			Host.step(fw, 1);
		assertEquals(0, g.powermove % 4);
		assertEquals(0, g.nummove1);
		// Winning chapter three sets level 3 and loads FOREWORD3, whose OK returns to the main
		// menu.
		breakOutAndWin(fw, g);
		assertEquals(3, fw.level);
		assertEquals(Constant.FOREWORD3.length - 1, fw.orderlong);
		Host.command(fw, fw.command_OK);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));
	}

	/** J12 */
	@Test
	public void deathsSinkAndRespawnTheShipAndTheThirdEndsTheGame() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 0);
		// With pertinacity left unset, the ship dies within 1000 frames after sprite 32 arrives.
		while (g.sprite[32].y < 10)
			Host.step(fw, 1);
		stepUntilDeath(fw, g, 1000);
		assertEquals(1, g.death);
		// deepest ignores maindeaddown values of 86 and above and comes out 33. The death leaves
		// life 1 and flashtime 19.
		int deepest = 0;
		while (g.death == 1) {
			Host.step(fw, 1);
			if (g.maindeaddown < 86)
				deepest = Math.max(deepest, g.maindeaddown);
		}
		assertEquals(33, deepest);
		assertEquals(1, g.life);
		assertEquals(19, g.flashtime);

		// Each frame aims a laser at the ship from move[15]. While flashtime stays above 0, death
		// stays 0 and flash sums to 9. The frame that brings flashtime to 0 leaves death 1.
		int flashes = 0;
		do {
			g.lasermove = 88 - g.move[15];
			g.lasertime = 28;
			Host.step(fw, 1);
			flashes += g.flash;
			if (g.flashtime > 0)
				assertEquals(0, g.death);
		} while (g.flashtime > 0);
		assertEquals(9, flashes);
		assertEquals(1, g.death);

		// With life set to 2 this death is the third: life becomes 3 and frameState returns to 3
		// within 300 frames.
		g.life = 2;
		int frames = 0;
		while (Host.state(fw) == 4 && frames++ < 300)
			Host.step(fw, 1);
		assertEquals(3, g.life);
		assertEquals(3, Host.state(fw));
	}

	/** J13 */
	@Test
	public void gameMenuFreezesPlayAndLeadsToSoundHelpAndQuit() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 0);
		g.pertinacity = 1;
		Player player = fw.sound.player;
		int mine = g.landmine[0];
		// FIRE during play leaves menustate 0 and landmine[0] keeps changing.
		Host.key(fw, Canvas.FIRE);
		Host.step(fw, 3);
		assertEquals(0, g.menustate);
		assertTrue(mine != g.landmine[0]);
		// The MENU command sets menustate 1 at once; landmine[0] then stays put for three frames
		// and the player is PREFETCHED.
		Host.command(fw, fw.command_MENU);
		assertEquals(1, g.menustate);
		mine = g.landmine[0];
		Host.step(fw, 3);
		assertEquals(mine, g.landmine[0]);
		assertEquals(Player.PREFETCHED, player.getState());

		// Game menu rows 1 and 2 open frameState 6 and 5. RETURN goes back to frameState 4 with
		// menustate still 1.
		int[] opened = {6, 5};
		for (int row = 1; row <= 2; row++) {
			Host.key(fw, Canvas.DOWN);
			Host.key(fw, Canvas.FIRE);
			Host.step(fw, 2);
			assertEquals(opened[row - 1], Host.state(fw));
			Host.command(fw, fw.command_RETURN);
			Host.step(fw, 1);
			assertEquals(4, Host.state(fw));
			assertEquals(1, g.menustate);
		}
		// Row 3 sets gameState 46, and RETURN takes it back to 41 within two frames with the menu
		// still open.
		Host.key(fw, Canvas.DOWN);
		Host.key(fw, Canvas.FIRE);
		Host.step(fw, 1);
		assertEquals(46, Host.get(g, "gameState"));
		Host.command(fw, fw.command_RETURN);
		Host.step(fw, 2);
		assertEquals(41, Host.get(g, "gameState"));
		assertEquals(1, g.menustate);

		// FIRE on row 3 again, then UP and OK, leave for the main menu, close the player and
		// replace it with a new one.
		Host.key(fw, Canvas.FIRE);
		Host.step(fw, 1);
		assertEquals(46, Host.get(g, "gameState"));
		Host.key(fw, Canvas.UP);
		Host.command(fw, fw.command_OK);
		Host.step(fw, 2);
		assertEquals(3, Host.state(fw));
		assertEquals(Player.CLOSED, player.getState());
		assertNotSame(player, fw.sound.player);
	}

	/** J14 */
	@Test
	public void musicLoopsInPlayPausesInTheMenuAndStaysOffWhenSoundIsOff() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 0);
		g.pertinacity = 1;
		Player player = fw.sound.player;
		// Music runs in play; even after SoundPause, an END_OF_MEDIA event passed to playerUpdate
		// leaves the player STARTED.
		assertEquals(Player.STARTED, player.getState());
		fw.sound.SoundPause();
		fw.sound.playerUpdate(player, PlayerListener.END_OF_MEDIA, null);
		assertEquals(Player.STARTED, player.getState());
		// The game menu pauses the player in PREFETCHED, and RETURN starts it again.
		Host.command(fw, fw.command_MENU);
		Host.step(fw, 1);
		assertEquals(Player.PREFETCHED, player.getState());
		Host.command(fw, fw.command_RETURN);
		Host.step(fw, 1);
		assertEquals(Player.STARTED, player.getState());

		// A fresh start with sound turned off in the sound screen keeps the player out of STARTED
		// through five frames of chapter one.
		fw = Host.menu();
		Host.open(fw, 1);
		Host.key(fw, Canvas.UP);
		Host.command(fw, fw.command_OK);
		Host.step(fw, 1);
		Host.play(fw, 0);
		Host.step(fw, 5);
		assertFalse(fw.bSound);
		assertTrue(fw.sound.player.getState() != Player.STARTED);
	}

	/** J15 */
	@Test
	public void hideNotifyPausesAndShowNotifyReturnsToTheGameMenu() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 0);
		Host.step(fw, 1);
		// hideNotify sets bPause. showNotify clears it, opens the game menu and leaves the player
		// PREFETCHED, which one more frame does not change.
		fw.hideNotify();
		assertTrue(fw.bPause);
		fw.showNotify();
		assertFalse(fw.bPause);
		assertEquals(1, g.menustate);
		assertEquals(Player.PREFETCHED, fw.sound.player.getState());
		Host.step(fw, 1);
		assertEquals(Player.PREFETCHED, fw.sound.player.getState());
	}
}
