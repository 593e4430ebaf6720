import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextBox {
	private String text; 	// text
	private int textLength; // text length

	private int width, height; 	// size of box
	private int size;			// pixel of character
	private int fontSize;
	private int lineNum;		// max number of text lines
	private int lineSize;		// characters of one text line
	private int totalLine;		// total number of text lines needed
	private int page; 			// which page 
	private int pageNum;		// number of pages 
	private int ex, ey;			// empty space pixels for better look
	
		/*0-- font size 0 16*16
	 	 *8-- font size 8 12*12
    	 *16-font size 16 20*20 */
	public TextBox(int width, int height, int fontSize) {
		
		// setFontSize runs while width is still 0, so its resetBox skips layout. setBoxSize then
		// computes it.
		setFontSize(fontSize);
		setBoxSize(width, height);
	}
	
	private void resetBox() {
		// check if width & height are appropriate
		if (width > size + 4 && height > size + 2) {
			lineSize = (width - 4) / size;			// square character
			// Each line is size + 2 pixels high. With height 70 and size 16, that gives 3 lines
			// and ey = 8.
			lineNum = (height - 2) / (size + 2);	// 2 spaces line gap
			ex = (width - lineSize * size) >> 1;
			ey = (height - lineNum * (size + 2)) >> 1;
		}
		
		// recalculate lines and pages for the current text
		if (text != null) setString(text);
	}
	
	public void setString(String str) {
		text = str;
		textLength = text.length();
		// Ceiling division. 13 characters at 6 per line need 3 lines.
		totalLine = (textLength + lineSize - 1) / lineSize;		
		pageNum = (totalLine + lineNum - 1) / lineNum;
	}
	
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		switch(fontSize) {
		case Font.SIZE_SMALL: size = 12; break;
		case Font.SIZE_MEDIUM: size = 16; break;
		case Font.SIZE_LARGE: size = 20; break;
		default: size = 16; break;
		}
		
		resetBox();
	}
	
	public void setBoxSize(int width, int height) {
		this.width = width; this.height = height;
		
		resetBox();
	}
	
	/**
	 * Returns the page count, not the current page.
	 */
	public int page() {return pageNum;};
	
	public void paintText(Graphics g, int x, int y, int color, int pageNo) {
		if (text == null) return;
		
		if (pageNo >= pageNum) {
			System.out.println("TextBox page over flow:" +(pageNo+1) + "/" +pageNum);
			return;
		}
		
		g.setClip(x, y, width, height);
		
		// color of text
		g.setColor(color);
		
		// font used
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, fontSize));
		
		// print text lines one by one
		for (int i = pageNo*lineNum; i < Math.min(totalLine, (pageNo+1)*lineNum); i++) {	
			// Lines are split by character count, not pixel width. Line i is drawn in row i %
			// lineNum of its page.
			g.drawString(text.substring(i*lineSize, Math.min((i+1)*lineSize, textLength)), 
					x + ex, y + ey + (i%lineNum)*(size + 2), Graphics.LEFT | Graphics.TOP);
		}	
		
		
	}
}
