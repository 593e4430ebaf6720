/*
 * Holds one sprite's position and animation state, and gets all frame data and drawing from a
 * shared SpriteLibrary. setLib must be called before changeAction, the rect getters, paintSprite
 * or Update, because they use the library and the type and action indices it resolves. Each Update
 * call counts a tick, derives the shown frame from the tick count and the frame rate, then loops,
 * stops or changes action, depending on the type and on the speed and show flags.
 */
import javax.microedition.lcdui.Graphics;

public class Sprite {
	SpriteLibrary sl;
	private int typeIndex;
	private int actionIndex;	
		
	public int x, y;		//position
	public int direct;		//direction
	public byte layer;		//layer
	public byte state;		//sprite state 0 - exist, negative - non-exist
	public byte speed;		//move speed
	public int show;		//control sprite show once
	public int count;		//reserved
	
	public byte frames;
	public short frameRate;				private int[] rect;
	public int frameNumber;
	public byte currentFrame;
	public int actionName;
	public short typeName;
	
	public boolean bDisplay; //check if in screen	
	
	public Sprite(short type) {
		this.typeName = type;
		frames = 0;
		currentFrame = 0;		
		state = 0;
		layer = 0;		
		speed = 0;
		direct = 0;
		show =0;
		count = 0;	
		rect = new int[4];
	}
	
	public void Close() {
		sl=null;		
		rect = null;
	}
	
	public void setLib(SpriteLibrary sl) {
		this.sl = sl;
		// actionName must be set before this call, because it is looked up here; on a miss the
		// library returns action 0.
		typeIndex = sl.searchTypeIndex(typeName);
		actionIndex = sl.searchActionIndex(typeIndex, actionName);
		frameRate = sl.getFrameRate(typeIndex, actionIndex);
		frameNumber = sl.getFrameNumber(typeIndex, actionIndex);
	}
	
	public void changeAction(int name) {
		actionName = name;
		// frames and currentFrame are left as they are, so the next Update wraps them if they
		// already exceed the new action's frame count.
		actionIndex = sl.searchActionIndex(typeIndex, actionName);
		frameRate = sl.getFrameRate(typeIndex, actionIndex);
		frameNumber = sl.getFrameNumber(typeIndex, actionIndex);
	}	
	
	/**
	 * Returns the shared rect, so the next call to either rect getter overwrites it. Returns
	 * null when the width or height is zero.
	 */
	public int[] getAffairRect() {
		rect[0] = x + sl.getAffairX(typeIndex, actionIndex, currentFrame);
		rect[1] = y + sl.getAffairY(typeIndex, actionIndex, currentFrame);
		rect[2] = sl.getAffairW(typeIndex, actionIndex, currentFrame);
		rect[3] = sl.getAffairH(typeIndex, actionIndex, currentFrame);
		if(rect[2] !=0 && rect[3] != 0) return rect;
		else return null;
	}
	
	/**
	 * Fills the same array as getAffairRect, offsetting the frame's rect by the sprite position,
	 * and returns null when the width or height is zero.
	 */
	public int[] getCollisionRect() {
		rect[0] = x + sl.getCollisionX(typeIndex, actionIndex, currentFrame);
		rect[1] = y + sl.getCollisionY(typeIndex, actionIndex, currentFrame);
		rect[2] = sl.getCollisionW(typeIndex, actionIndex, currentFrame);
		rect[3] = sl.getCollisionH(typeIndex, actionIndex, currentFrame);
		if(rect[2] !=0 && rect[3] != 0) return rect;
		else return null;
	}
	
	public void paintSprite(Graphics g, int x, int y) {
		if (state < 0) return;
		// x and y act as a view offset: a sprite at 100 drawn with x = 40 lands at 60.
		sl.PaintSprite(g, this.x - x, this.y - y, typeIndex, actionIndex, currentFrame);
	}
	
	public void Update() {
		if (state < 0) return;
		
		frames++;
		// frameRate is the number of ticks per frame, and the library keeps it at 1 or more: with
		// frameRate 3, frames 7 gives frame 2.
		currentFrame = (byte) (frames / frameRate);
		
		if ( (typeName == 7 && speed == 1) ||  
				(typeName == 23 && speed == 1) ||
				(typeName == 24 && speed == 1)){
			// These types play once while speed is 1; speed then drops to 0 and the next Update
			// takes the default branch, which wraps to frame 0.
			if (currentFrame >= frameNumber) 
				speed = 0;
		} else if ( (typeName == 26) || (typeName == 27) ||
				(typeName == 28) ) {
			// These types loop, and speed is set back to 1 at the end of each pass.
			if (currentFrame >= frameNumber) {
				frames = 0;
				currentFrame = 0;
				speed = 1;				
			}
		} else if(typeName == 29 && show == 1 || 
				typeName == 30 && show == 1 ||
				typeName == 31 && show == 1){
			// Plays the action once, then clears show and switches to the SPRITE_STATE_NONE
			// action.
			if(currentFrame >= frameNumber){
				frames = 0;
				currentFrame = 0;
				show = 0;
				changeAction(Constant.SPRITE_STATE_NONE);	
			}
		} else if(typeName == 34 && show == 1){
			if(currentFrame >= frameNumber){
				frames = 0;
				currentFrame = 0;
				show = 0;
			}
		} else{
			// Every other sprite loops its current action.
			if (currentFrame >= frameNumber) {
				frames = 0;
				currentFrame = 0;
			}
		} 
	}
}
