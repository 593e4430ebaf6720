/*
 * Checks the pieces under the jobs by calling them directly with fixed inputs: Record's id rules,
 * Resource image decoding, SpriteLibrary lookups and painting, and Game's collision, kill counter
 * and key guards. Each test first starts the MIDlet through Host, so the emulator's display and
 * memory record store exist. The Game tests also step into a chapter so the fields they set belong
 * to a loaded game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest {

	@Test
	public void recordSavesByIdAppendingPastTheEndAndLoadsById() throws Exception {
		Host.start(false);
		// A store of its own, deleted at the end, keeps these ids apart from the game's.
		Record record = new Record("Rules");
		// An empty store gives null for id 1.
		assertNull(record.loadRecord(1));
		assertTrue(record.saveRecord(1, new byte[] {1}));
		// Saving to id 5 past the end appends as id 2, and saving to 1 overwrites. Saving to 0
		// reports true yet leaves ids 1 to 3 as they were.
		assertTrue(record.saveRecord(5, new byte[] {2}));
		assertTrue(record.saveRecord(1, new byte[] {3}));
		assertTrue(record.saveRecord(0, new byte[] {4}));
		assertArrayEquals(new byte[] {3}, record.loadRecord(1));
		assertArrayEquals(new byte[] {2}, record.loadRecord(2));
		assertNull(record.loadRecord(3));
		RecordStore.deleteRecordStore("Rules");
	}

	@Test
	public void resourceDecodesShippedImagesAndRefusesOthers() throws Exception {
		Host.start(false);
		Resource resource = new Resource();
		// The shipped logo decodes to an image 60 wide whose pixel at (30,30) is 0x204080 once
		// alpha is masked off. The names missing and badtag both give null.
		Image logo = resource.getImage("tom60.png");
		assertEquals(60, logo.getWidth());
		int[] rgb = new int[1];
		logo.getRGB(rgb, 0, 1, 30, 30, 1, 1);
		assertEquals(0x204080, rgb[0] & 0xFFFFFF);
		assertNull(resource.getImage("missing"));
		assertNull(resource.getImage("badtag"));
	}

	@Test
	public void spriteLibraryReadsShippedAnimationsAndFallsBack() throws Exception {
		Host.start(false);
		SpriteLibrary lib = new SpriteLibrary(Constant.SPRITE_TYPE_KEY.length, Constant.SPRITE_TYPE_KEY);
		// Type key 7 maps to index 7, and a key not in the table, 99, falls back to index 0.
		assertEquals(7, lib.searchTypeIndex((short) 7));
		assertEquals(0, lib.searchTypeIndex((short) 99));
		assertEquals(2, lib.searchActionIndex(0, Constant.SPRITE_STATE_RIGHT));
		assertEquals(1, lib.searchActionIndex(8, Constant.SPRITE_STATE_NONE));
		assertEquals(0, lib.searchActionIndex(25, Constant.SPRITE_STATE_NONE));
		// Frame counts, frame rates and collision values are checked for a few fixed type, action
		// and frame indices.
		assertEquals(8, lib.getFrameNumber(7, 0));
		assertEquals(2, lib.getFrameRate(7, 0));
		assertEquals(1, lib.getFrameRate(26, 0));
		assertEquals(24, lib.getCollisionW(0, 0, 0));
		assertEquals(-10, lib.getCollisionY(0, 0, 0));
		assertEquals(-40, lib.getCollisionY(7, 0, 7));

		Image img = Image.createImage(176, 182);
		// Painting into a blank image at (88,91) colours that pixel 0x606060.
		lib.PaintSprite(img.getGraphics(), 88, 91, 0, 0, 5);
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, 88, 91, 1, 1);
		assertEquals(0x606060, rgb[0] & 0xFFFFFF);
	}

	@Test
	public void collisionRules() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 1);
		// The arrays starting at 0 and at 12, and a null first array, leave death 0. The arrays
		// starting at 0 and at (9,9) set death 1 and show sprite 34.
		g.AnjCollisionTest(new int[] {0, 0, 10, 10}, new int[] {12, 0, 10, 10});
		g.AnjCollisionTest(null, new int[] {0, 0, 10, 10});
		assertEquals(0, g.death);
		g.AnjCollisionTest(new int[] {0, 0, 10, 10}, new int[] {9, 9, 10, 10});
		assertEquals(1, g.death);
		assertEquals(1, g.sprite[34].show);

		// With the other arguments fixed, a fifth argument of 0 to 9 gives 0, 0, 0, 1, 1, 2, 2, 3,
		// 0, 0. For a fifth argument of 3, a third argument of 5 or 12, or a second of 95 or 160,
		// gives 0. The four-argument form gives 1 for a third argument of 4 or 12 and 0 for 13.
		int[] bands = {0, 0, 0, 1, 1, 2, 2, 3, 0, 0};
		for (int band = 0; band < 10; band++)
			assertEquals(bands[band], g.ImageCollision(80, 130, 8, 24, band));
		assertEquals(0, g.ImageCollision(80, 130, 5, 24, 3));
		assertEquals(0, g.ImageCollision(80, 130, 12, 24, 3));
		assertEquals(0, g.ImageCollision(80, 95, 8, 24, 3));
		assertEquals(0, g.ImageCollision(80, 160, 8, 24, 3));
		assertEquals(1, g.ImageCollision(80, 100, 4, 30));
		assertEquals(1, g.ImageCollision(80, 100, 12, 30));
		assertEquals(0, g.ImageCollision(80, 100, 13, 30));

		int[][] misses = {{70, 182}, {106, 182}, {88, 146}};
		// None of the three points sets death. (71,147) with breakoutopen 1 sets death and clears
		// breakoutopen.
		g.death = 0;
		for (int i = 0; i < misses.length; i++)
			g.mainartdead(misses[i][0], misses[i][1]);
		assertEquals(0, g.death);
		g.breakoutopen = 1;
		g.mainartdead(71, 147);
		assertEquals(1, g.death);
		assertEquals(0, g.breakoutopen);
	}

	@Test
	public void killCounterCarriesIntoTensAndEndsAtThirty() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 1);
		// sum adds a kill: 9 carries into nummove2 and leaves gameStateNew 41, while 29 carrying
		// to 30 sets gameStateNew 43 and stoppressed 1.
		g.nummove1 = 9;
		g.sum();
		assertEquals(0, g.nummove1);
		assertEquals(1, g.nummove2);
		assertEquals(41, g.gameStateNew);
		g.nummove1 = 9;
		g.nummove2 = 2;
		g.sum();
		assertEquals(43, g.gameStateNew);
		assertEquals(1, g.stoppressed);
	}

	@Test
	public void gameMenuKeysAndGuards() throws Exception {
		FrameWork fw = Host.menu();
		Game g = Host.play(fw, 0);
		int left = fw.getKeyCode(Canvas.LEFT);
		// At the start of chapter one, # leaves breakoutopen 0.
		Host.press(fw, Constant.KEY_JIN);
		Host.release(fw, Constant.KEY_JIN);
		assertEquals(0, g.breakoutopen);

		// The MENU command sets menustate at once, with gameStateNew still 41. While the menu is
		// open, LEFT leaves excursion 0, three DOWN presses reach select 3 and five UP presses end
		// at 0.
		g.select = 2;
		Host.command(fw, fw.command_MENU);
		assertEquals(1, g.menustate);
		assertEquals(41, g.gameStateNew);
		Host.press(fw, left);
		Host.release(fw, left);
		assertEquals(0, g.excursion);
		for (int i = 0; i < 3; i++)
			Host.key(fw, Canvas.DOWN);
		assertEquals(3, g.select);
		for (int i = 0; i < 5; i++)
			Host.key(fw, Canvas.UP);
		assertEquals(0, g.select);
		Host.command(fw, fw.command_RETURN);
		assertEquals(0, g.menustate);

		// With stoppressed 1, LEFT leaves excursion 0 and # leaves breakoutopen 0 even with
		// powermove 62.
		g.stoppressed = 1;
		Host.press(fw, left);
		Host.release(fw, left);
		assertEquals(0, g.excursion);
		g.powermove = 62;
		Host.press(fw, Constant.KEY_JIN);
		assertEquals(0, g.breakoutopen);
	}
}
