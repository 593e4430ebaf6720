/*
 * Checks TextBox paging by painting single pages into blank images and counting the pixels drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** J16 of shared/JOBS.md: nothing in the game calls TextBox, so it is called directly. */
public class TextBoxTest {

	/**
	 * Counts the pixels that are not white after the page is painted in red at (0,0) into a fresh
	 * 100x70 image.
	 */
	private static int painted(TextBox box, int page) {
		Image img = Image.createImage(100, 70);
		box.paintText(img.getGraphics(), 0, 0, 0xFF0000, page);
		int[] rgb = new int[100 * 70];
		img.getRGB(rgb, 0, 100, 0, 0, 100, 70);
		int red = 0;
		for (int i = 0; i < rgb.length; i++)
			if ((rgb[i] & 0xFFFFFF) != 0xFFFFFF)
				red++;
		return red;
	}

	@Test
	public void textBoxSplitsLinesAndPagesAndPaintsOnePage() throws Exception {
		Host.start(false);
		TextBox box = new TextBox(100, 70, Font.SIZE_MEDIUM);
		// Twenty letters in the medium font fill two pages, the second drawing less than the
		// first. Page 2 paints nothing, and the small font fits the letters on one page.
		box.setString("abcdefghijklmnopqrst");
		assertEquals(2, box.page());
		int first = painted(box, 0), second = painted(box, 1);
		assertTrue(second > 0);
		assertTrue(first > second);
		assertEquals(0, painted(box, 2));
		box.setFontSize(Font.SIZE_SMALL);
		assertEquals(1, box.page());
	}
}
