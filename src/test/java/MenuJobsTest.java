/*
 * Drives the started MIDlet from its first frame through the title, the main menu and each screen
 * the menu opens. Host steps one frame per call and sends keys and commands on the host's event
 * thread. The tests read the canvas's public fields directly and its frameState through
 * Host.state. They expect 2 on the title, 3 in the main menu and 4 once a chapter runs. Each key
 * or command is followed by a step before frameState is read again.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** J1-J8 of shared/JOBS.md: the start and the screens around the game. */
public class MenuJobsTest {

	/**
	 * Paints one frame with iClock forced to clock into a blank 176x182 image, on the event thread
	 * so no host paint overlaps it. It then counts the pixels that are exactly red in the 13x27
	 * block whose corner is at (82,154); the mask drops the alpha byte before comparing.
	 */
	private static int redPixels(final FrameWork fw, int clock) throws Exception {
		final Image img = Image.createImage(176, 182);
		FrameWork.iClock = clock;
		Host.onHost(new Runnable() {
			public void run() {
				fw.paint(img.getGraphics());
			}
		});
		int[] rgb = new int[13 * 27];
		img.getRGB(rgb, 0, 13, 82, 154, 13, 27);
		int red = 0;
		for (int i = 0; i < rgb.length; i++)
			if ((rgb[i] & 0xFFFFFF) == 0xFF0000)
				red++;
		return red;
	}

	/** J1 */
	@Test
	public void startShowsLogoThenLoadsAndOpensTitle() throws Exception {
		// Dropping the Game store makes this a first start, so record 1 below is written fresh.
		FrameWork fw = Host.start(false);
		int frames = 0;
		// frames counts the logo frames before frameState becomes 1; the bound accepts 21 to 30 of
		// them.
		while (Host.state(fw) != 1) {
			Host.step(fw, 1);
			frames++;
		}
		assertTrue("logo frames " + frames, frames > 20 && frames <= 30);
		assertEquals(60, fw.imgLogo.getWidth());
		// One more frame does the loading: iLoading reaches 148, the UI images and text are
		// loaded, sound is on and record 1 holds {1, 0}.
		Host.step(fw, 1);
		assertEquals(148, fw.iLoading);
		assertNotNull(fw.imgUI);
		assertNotNull(fw.word);
		assertNotNull(fw.caidan);
		assertNotNull(fw.caidantiao);
		assertTrue(fw.bSound);
		assertArrayEquals(new byte[] {1, 0}, FrameWork.gameRecord.loadRecord(1));
		// The next frame opens the title, and imgLogo then holds an image 208 pixels high.
		Host.step(fw, 1);
		assertEquals(2, Host.state(fw));
		assertEquals(208, fw.imgLogo.getHeight());
	}

	/** J2 */
	@Test
	public void titleOpensMenuOnMenuCommandOrFire() throws Exception {
		FrameWork fw = Host.title();
		Host.command(fw, fw.command_MENU);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));
		Host.command(fw, fw.command_RETURN);
		Host.step(fw, 1);
		assertEquals(2, Host.state(fw));
		Host.key(fw, Canvas.FIRE);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));
	}

	/** J3 */
	@Test
	public void menuWrapsAndOpensEachRow() throws Exception {
		FrameWork fw = Host.menu();
		// From row 0, UP wraps to row 4 and DOWN wraps back to 0, so the menu has rows 0 to 4.
		Host.key(fw, Canvas.UP);
		assertEquals(4, fw.bySelectMenu);
		Host.key(fw, Canvas.DOWN);
		assertEquals(0, fw.bySelectMenu);
		// Rows 0 to 3 open frameState 10, 6, 5 and 12, and RETURN brings each back to 3.
		// bySelectMenu stays on the last row, so open only moves down one row each time.
		int[] opened = {10, 6, 5, 12};
		for (int row = 0; row < 4; row++) {
			Host.open(fw, row);
			assertEquals(opened[row], Host.state(fw));
			Host.command(fw, fw.command_RETURN);
			Host.step(fw, 1);
			assertEquals(3, Host.state(fw));
		}
		// After the loop the selection is row 3; one DOWN reaches row 4, whose FIRE gives
		// frameState 8.
		Host.key(fw, Canvas.DOWN);
		Host.key(fw, Canvas.FIRE);
		Host.step(fw, 1);
		assertEquals(8, Host.state(fw));
	}

	/** J4 */
	@Test
	public void soundChoiceIsSavedUndoneByBackAndReadAtNextStart() throws Exception {
		FrameWork fw = Host.menu();
		Host.open(fw, 1);
		assertEquals(6, Host.state(fw));
		// UP then OK turns sound off, returns to the menu and writes 0 as the first byte of record
		// 1.
		Host.key(fw, Canvas.UP);
		Host.command(fw, fw.command_OK);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));
		assertFalse(fw.bSound);
		assertEquals(0, FrameWork.gameRecord.loadRecord(1)[0]);
		Host.open(fw, 1);
		// Moving the choice sets soundreturntemp to 2; RETURN puts it back to 1 and leaves bSound
		// as it was.
		Host.key(fw, Canvas.DOWN);
		assertEquals(2, fw.soundreturntemp);
		Host.command(fw, fw.command_RETURN);
		Host.step(fw, 1);
		assertEquals(1, fw.soundreturntemp);
		assertFalse(fw.bSound);

		// start(true) keeps the Game store, so the next start reads sound off and soundreturntemp
		// 1 from it.
		fw = Host.start(true);
		while (Host.state(fw) != 2)
			Host.step(fw, 1);
		assertFalse(fw.bSound);
		assertEquals(1, fw.soundreturntemp);
	}

	/** J5 */
	@Test
	public void helpPagesWithBlinkingArrowsAndReturns() throws Exception {
		FrameWork fw = Host.menu();
		Host.open(fw, 2);
		assertEquals(5, Host.state(fw));
		// Five DOWN presses leave helpnext at 3, and one UP brings it to 2.
		for (int i = 0; i < 5; i++)
			Host.key(fw, Canvas.DOWN);
		assertEquals(3, fw.helpnext);
		Host.key(fw, Canvas.UP);
		assertEquals(2, fw.helpnext);
		// The counted block holds more red at iClock 4 than at iClock 0.
		assertTrue(redPixels(fw, 4) > redPixels(fw, 0));
		Host.command(fw, fw.command_OK);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));
	}

	/** J6 */
	@Test
	public void aboutScrollsUpAndWraps() throws Exception {
		FrameWork fw = Host.menu();
		Host.open(fw, 3);
		assertEquals(12, Host.state(fw));
		// After open's step aboutspeed[0] is 171. It drops by one a frame, so 187 more frames give
		// 171 - 187 = -16, and the next frame wraps it to 350.
		assertEquals(171, fw.aboutspeed[0]);
		Host.step(fw, 187);
		assertEquals(-16, fw.aboutspeed[0]);
		Host.step(fw, 1);
		assertEquals(350, fw.aboutspeed[0]);
		Host.key(fw, Canvas.FIRE);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));
	}

	/** J7 */
	@Test
	public void exitSaysGoodbyeForTwentyFramesThenDestroysTheMidlet() throws Exception {
		FrameWork fw = Host.menu();
		Host.open(fw, 4);
		assertEquals(8, Host.state(fw));
		// Open's own step plus these 18 make 19 frames with the MIDlet still current.
		Host.step(fw, 18);
		assertSame(Host.main, MIDletBridge.getCurrentMIDlet());
		// The twentieth frame, run directly on the test thread, leaves a different current MIDlet.
		fw.Init();
		fw.Running();
		assertNotSame(Host.main, MIDletBridge.getCurrentMIDlet());
	}

	/** J8 */
	@Test
	public void forewordTypesOutThenLoadsTheChapter() throws Exception {
		FrameWork fw = Host.menu();
		Host.open(fw, 0);
		assertEquals(10, Host.state(fw));
		// Open's step and four more make five frames, with cursormove[0] at 5.
		Host.step(fw, 4);
		assertEquals(5, fw.cursormove[0]);
		Host.command(fw, fw.command_RETURN);
		Host.step(fw, 1);
		assertEquals(3, Host.state(fw));

		Host.open(fw, 0);
		// Steps until cursorrow reaches orderlong. Over the next 11 frames cursorblink must be
		// seen both in 5 to 9 and below 5.
		while (fw.cursorrow < fw.orderlong)
			Host.step(fw, 1);
		boolean shown = false, hidden = false;
		for (int i = 0; i < 11; i++) {
			Host.step(fw, 1);
			shown |= fw.cursorblink >= 5 && fw.cursorblink < 10;
			hidden |= fw.cursorblink < 5;
		}
		assertTrue(shown && hidden);
		// OK starts the chapter with frameState 4, gameState 40 and loadend 1.
		Host.command(fw, fw.command_OK);
		Host.step(fw, 1);
		assertEquals(4, Host.state(fw));
		Game game = fw.game;
		assertEquals(40, Host.get(game, "gameState"));
		assertEquals(1, game.loadend);
		// One frame later loadend is 2, the sprite library and sprite 34 are built, and gameState
		// must reach 41 within 20 more frames.
		Host.step(fw, 1);
		assertEquals(2, game.loadend);
		assertNotNull(game.spriteLib);
		assertNotNull(game.sprite[34]);
		int frames = 0;
		while (Host.get(game, "gameState") != 41 && frames++ < 20)
			Host.step(fw, 1);
		assertEquals(41, Host.get(game, "gameState"));
	}
}
