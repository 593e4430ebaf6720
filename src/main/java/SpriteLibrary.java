/*
 * Loads per-type animation data from .anj resources into parallel arrays indexed by type position,
 * then loads each distinct image and serves frame rates, frame counts, rectangles and drawing to
 * Sprite. Parsing moves a shared cursor, index, over the byte array data with little-endian
 * readers. resolveAnj reads fields in file order: sprite name, image name, four skipped bytes,
 * modules, frames and actions. Callers resolve a type index with searchTypeIndex and an action
 * index with searchActionIndex. Action-local frame numbers are then mapped through FrameIndex to
 * the type's frame table.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** library to hold animation data for sprites */
public final class SpriteLibrary {
	Resource rs;
	/**
	 * One entry per distinct image name; picIndex maps each type index to its entry.
	 */
	private Image[] spriteImage; //表示引用不同的图片
	
	private InputStream res; //表示读取文件流
	private int dataSize;
	private byte[] data; //用来保存dataSize大小的数组，即某个种类的anj文件的内容
	/**
	 * Read cursor into data, reset to 0 for each file.
	 */
	private int index; //用来指向正在读取的位置
	
	private int typeNum;
	private short[] typeName;
	
	private int spriteImageNum;

	private String[] Name;		//sprite name
	
	private String imgName; 
	private String[] spriteImageName;
	private int[] picIndex;		// index of pics
	private int[] ModuleNum;	//每一个种类模块的数量
	private int[][] ModuleX;	//每一个种类模块的坐标与大小数组
	private int[][] ModuleY;
	private int[][] ModuleW;
	private int[][] ModuleH;
	private int[] FrameNum;
	
	private int[][] CoReX;	// x of Collision Rect 碰撞范围
	private int[][] CoReY;
	private int[][] CoReW;
	private int[][] CoReH;
	private short[][] CenterX;	//x of frame center
	private short[][] CenterY;
	private int[][] ModuleUsed;
	/**
	 * ModuleIndex[type][frame][k] is the module drawn as the frame's k-th piece, and
	 * ModuleExcX/ModuleExcY hold its offset from the frame center.
	 */
	private short[][][] ModuleIndex;
	private short[][][] ModuleExcX;
	private short[][][] ModuleExcY;
	private short[][][] Affine;	//模块的变幻状态
	private boolean[][][] ShowEnable;
	private int[] ActionNum;
	private int[][] ActionIndex;
	private int[][] FrameUsed;	// under each action
	/**
	 * FrameIndex[type][action][j] is the frame drawn at step j of an action; FrameUsed holds the
	 * number of steps.
	 */
	private short[][][] FrameIndex;
	/**
	 * Ticks per frame, kept at 1 or more by resolveAnj.
	 */
	private byte[][] ActionRate;
	
	private int[][] AfReX;	//xywh of affair rect
	private int[][] AfReY;
	private int[][] AfReW;
	private int[][] AfReH;
	
	/**
	 * Scratch values used only inside PaintSprite.
	 */
	private int currentFrame;
	private int currentModule;
	private Runtime runtime;
	private long freeMemory;
	private long totalMemory;
	
	/**
	 * Loads one .anj per entry in typeKeys, in order, so type index i always means typeKeys[i].
	 * Then each distinct image is loaded once. Memory use is logged by comparing freeMemory after gc
	 * calls.
	 */
	public SpriteLibrary(int num, short[] typeKeys) {
		this.typeNum = num;
		typeName = new short[this.typeNum];
		for (int i = 0; i < this.typeNum; i++)
			typeName[i] = typeKeys[i];

		spriteImageNum = 0;
		// The outer arrays must exist before resolveAnj fills row i for each type.
		ConsArray(num);
		 
		runtime = Runtime.getRuntime();
        System.gc();
        // Baseline free memory; the amount used is this value minus the free memory after loading.
        totalMemory = runtime.freeMemory();
        System.out.println("//===========================================//");
        System.out.println("//             ANJ Memory State              //");
        System.out.println("//===========================================//");
        
        String fileName;
		// Read anj files from resource
		for (int i = 0; i < num; i++) {
			fileName = getTypeName(typeKeys[i]); //fileName为所需要读取文件的名字
			try {
				res = getClass().getResourceAsStream(fileName + ".anj");
				dataSize = 0;
				while (res.read() != -1) dataSize++;
				res.close();
				
				res = getClass().getResourceAsStream(fileName + ".anj");
				data = new byte[dataSize]; //大小为anj文件的大小
				new DataInputStream(res).readFully(data, 0, dataSize); //把文件里的内容读取到data数组里
				res.close();
			} catch (IOException e) {
				System.out.println(fileName + ".anj not exist!");
			}
			
			index = 0; //index为data数组中需要读到的某个字节
            System.gc();
            freeMemory = runtime.freeMemory();
            // Memory used by one file is the free memory before parsing minus the free memory
            // after it.
            resolveAnj(i); //处理某一种类精灵的anj文件
            System.gc();
            freeMemory -= runtime.freeMemory();
			System.out.println(fileName + ".anj used " + freeMemory + "B ("+ 
	        (freeMemory >> 10) + "KB)");
			data = null;
		}
		
		System.out.println("---------------------------------------------");
		System.gc();
        totalMemory -= runtime.freeMemory();
        System.out.println("All anj files used "+totalMemory + "B ("+ (totalMemory >> 10) + "KB)");
        totalMemory = runtime.freeMemory();
        
        System.out.println();
        System.out.println("//===========================================//");
        System.out.println("//            RSP Memory State               //");
        System.out.println("//===========================================//");
        rs = new Resource();
        // Sized by the number of distinct images found while parsing, which can be less than num.
        spriteImage = new Image[spriteImageNum];
        for (int i = 0; i < spriteImageNum; i++){
        	System.gc();
        	freeMemory = runtime.freeMemory();
        	spriteImage[i] = rs.getImage(spriteImageName[i]);
        	System.gc();
        	freeMemory -= runtime.freeMemory();
        	System.out.println(spriteImageName[i] + " used "+ freeMemory + "B ("+
        	(freeMemory >> 10) + "KB)"); 
        }
		rs = null;
		
		System.out.println("---------------------------------------------");
		System.gc();
        totalMemory -= runtime.freeMemory();
        System.out.println("All rsp files used "+totalMemory + "B ("+ (totalMemory >> 10) + "KB)");
		
        // Names are needed only to match images during parsing and loading, so they are dropped
        // here.
        spriteImageName = null;
	}

	/**
	 * Every getter and PaintSprite read these arrays, so call this only when no Sprite will use
	 * the library again.
	 */
	public void Close() {
		spriteImage = null;
		typeName = null;		
		
		Name = null;
		spriteImageName = null;
		picIndex = null;
		
		ModuleNum = null;
		ModuleX = null;
		ModuleY = null;
		ModuleW = null;
		ModuleH = null;
		
		FrameNum = null;
		CoReX = null;
		CoReY = null;
		CoReW = null;
		CoReH = null;
		
		AfReX = null;
		AfReY = null;
		AfReW = null;
		AfReH = null;
		
		CenterX = null;
		CenterY = null;
		
		ModuleUsed = null;
		ModuleIndex = null;
		ModuleExcX = null;
		ModuleExcY = null;
		ShowEnable = null;
		Affine = null;
		
		ActionNum = null;
		ActionIndex = null;
		FrameUsed = null;
		FrameIndex = null;
		ActionRate = null;
	}
	
	private byte readByte() {
		return data[index++];
	}
	
	private short readShort() {
		// Low byte first; adding 256 and masking with 0xFF makes each byte unsigned: 0x34, 0x12
		// gives 0x1234, and 0xFF, 0xFF gives -1 after the cast.
		return (short)(((data[index++] + 256) & 0x00FF) + 
				(((data[index++] + 256) & 0x00FF) << 8));
	}
	
	private int readInt() {
		// Four bytes, low byte first: 01 00 00 00 reads as 1.
		return (((data[index++] + 256) & 0x000000FF) + 
				(((data[index++] + 256) & 0x000000FF) << 8) + 
				(((data[index++] + 256) & 0x000000FF) << 16) + 
				(((data[index++] + 256) & 0x000000FF) << 24));
	}
	
	/**
	 * Names take a fixed 32-byte field, and index always moves 32: for "abc", the zero byte at i =
	 * 3 skips 32 - 3 - 1 = 28 more bytes.
	 */
	private String readName() {
		int lenSize=0;
		byte[] bname= new byte[32];
		for(int i =0;i<32;i++){
			bname[i] = readByte(); //bname保存32个字节，而绝大部分为0，若最新读到的字节不为0，则把它放到bname的对应格子上
			if(bname[i]!=0) lenSize++;
			else {
				index+=32-i-1;	
				break;
			}
		}	
		return new String(bname,0,lenSize);
	}
	
	private String getTypeName(short k) {
		int count = 0;
		// Linear search of Constant.SPRITE_TYPE_KEY; returns the name in the parallel table, or
		// null when the key is absent.
		while (k != Constant.SPRITE_TYPE_KEY[count]){
			count++;
			if(count == Constant.SPRITE_TYPE_KEY.length){
				System.out.println("Type Key Error:" + k +" doesn't exit!");
				return null;
			}
		}
		return Constant.SPRITE_TYPE_NAME[count];
	}
	
	private int getActionIndex(String str){
		int count = 0;
		// Returns the name's position in Constant.SPRITE_ACTION_NAME, or 0 on a miss.
		while(!str.equals(Constant.SPRITE_ACTION_NAME[count])){
			count++;
			if(count == Constant.SPRITE_ACTION_NAME.length){
				System.out.println("Action Name Error:" + str + " not found in action table!");
				return 0;
			}
		}
		return count;
	}
	
	private void ConsArray(int num){
		Name = new String[num];
		picIndex = new int[num];
		spriteImageName = new String[num];
		
		ModuleNum = new int[num];
		ModuleX = new int[num][];
		ModuleY = new int[num][];
		ModuleW = new int[num][];
		ModuleH = new int[num][];
		
		FrameNum = new int[num];
		
		CoReX = new int[num][];
		CoReY = new int[num][];
		CoReW = new int[num][];
		CoReH = new int[num][];
		
		AfReX = new int[num][];
		AfReY = new int[num][];
		AfReW = new int[num][];
		AfReH = new int[num][];
		
		CenterX = new short[num][];
		CenterY = new short[num][];
		
		ModuleUsed = new int[num][];
		ModuleIndex = new short[num][][];
		ModuleExcX = new short[num][][];
		ModuleExcY = new short[num][][];
		
		Affine = new short[num][][];
		ShowEnable = new boolean[num][][];
		ActionNum = new int[num];
		ActionIndex = new int[num][];
		FrameUsed = new int[num][];
		
		FrameIndex = new short[num][][];
		ActionRate = new byte[num][];
	}
	
	private void resolveAnj(int idx) {
		// ----- animation (anj) sprite name -----
		Name[idx] = readName(); //Name[idx]为与data数组里匹配的种类精灵名字
		
		// ----- image name -----
		imgName = readName();
		picIndex[idx] = 0;
		// Searches the image names seen so far; if the name is not found, picIndex stops at
		// spriteImageNum and the name is added there. For types using images A, B, A, picIndex
		// becomes 0, 1, 0 and spriteImageNum becomes 2.
		if(spriteImageNum != 0)  {
			while (!imgName.equals(spriteImageName[picIndex[idx]])) {
				picIndex[idx]++;
				if(picIndex[idx] == spriteImageNum) break;
			}
			if(picIndex[idx] == spriteImageNum){
				spriteImageName[picIndex[idx]] = imgName;
				spriteImageNum ++;
			} 
		} else {
			spriteImageName[0] = imgName;
			spriteImageNum ++;
		}
		
		index += 4; // skip 4 unused bytes
		
		// ----- sprite rect/module rect -----
		ModuleNum[idx] = readInt();
		ModuleX[idx] = new int[ModuleNum[idx]];
		ModuleY[idx] = new int[ModuleNum[idx]];
		ModuleW[idx] = new int[ModuleNum[idx]];
		ModuleH[idx] = new int[ModuleNum[idx]];
		for (int i = 0; i < ModuleNum[idx]; i++) {
			ModuleX[idx][i] = readInt();
			ModuleY[idx][i] = readInt();
			// The file stores the right and bottom edges, so width = right - x: x 10 with right 26
			// gives 16.
			ModuleW[idx][i] = readInt()-ModuleX[idx][i];
			ModuleH[idx][i] = readInt()-ModuleY[idx][i];
		}
		
		// ----- sprite frame/action frame -----
		FrameNum[idx] = readInt();
		CenterX[idx] = new short[FrameNum[idx]];
		CenterY[idx] = new short[FrameNum[idx]];
		CoReX[idx] = new int[FrameNum[idx]];
		CoReY[idx] = new int[FrameNum[idx]];
		CoReW[idx] = new int[FrameNum[idx]];
		CoReH[idx] = new int[FrameNum[idx]];
		AfReX[idx] = new int[FrameNum[idx]];
		AfReY[idx] = new int[FrameNum[idx]];
		AfReW[idx] = new int[FrameNum[idx]];
		AfReH[idx] = new int[FrameNum[idx]];
		ModuleUsed[idx] = new int[FrameNum[idx]];
		ModuleIndex[idx] = new short[FrameNum[idx]][];
		ModuleExcX[idx] = new short[FrameNum[idx]][];
		ModuleExcY[idx] = new short[FrameNum[idx]][];
		Affine[idx] = new short[FrameNum[idx]][];
		ShowEnable[idx] = new boolean[FrameNum[idx]][];
		
		for (int i = 0; i < FrameNum[idx]; i++) {
			// Each frame record starts with 32 skipped bytes.
			index += 32;	// 后面32个字节都是保留的
			CenterX[idx][i] = readShort();
			CenterY[idx][i] = readShort();
			CoReX[idx][i] = readInt();
			CoReY[idx][i] = readInt();
			// Collision and affair rects use the same edge-to-size conversion as modules.
			CoReW[idx][i] = readInt()-CoReX[idx][i];
			CoReH[idx][i] = readInt()-CoReY[idx][i];
			AfReX[idx][i] = readInt();
			AfReY[idx][i] = readInt();
			AfReW[idx][i] = readInt()-AfReX[idx][i];
			AfReH[idx][i] = readInt()-AfReY[idx][i];
			ModuleUsed[idx][i] = readInt(); //使用多数模块
			
			ModuleIndex[idx][i] = new short[ModuleUsed[idx][i]];
			ModuleExcX[idx][i] = new short[ModuleUsed[idx][i]];
			ModuleExcY[idx][i] = new short[ModuleUsed[idx][i]];
			Affine[idx][i] = new short[ModuleUsed[idx][i]];
			ShowEnable[idx][i] = new boolean[ModuleUsed[idx][i]];
			for (int j = 0; j < ModuleUsed[idx][i]; j++) {
				ModuleIndex[idx][i][j] = readShort();
				ModuleExcX[idx][i][j] = readShort();
				ModuleExcY[idx][i][j] = readShort();
				Affine[idx][i][j] = readShort();
				// ShowEnable is true only when the stored affine value is negative.
				if(Affine[idx][i][j]<0){
					ShowEnable[idx][i][j] = true;	
				}else ShowEnable[idx][i][j] = false;
			}
		}
		
		// ----- matching start  -----
		ActionNum[idx] = readInt();
		ActionIndex[idx] = new int[ActionNum[idx]];
		FrameUsed[idx] = new int[ActionNum[idx]];
		FrameIndex[idx] = new short[ActionNum[idx]][];
		ActionRate[idx] = new byte[ActionNum[idx]];
		for (int i = 0; i < ActionNum[idx]; i++) {
			ActionIndex[idx][i] = getActionIndex(readName()); //查找匹配动作名
			int rate = readShort();
			// Halves the stored rate with integer division, with a floor of 1: 5 gives 2, and 1
			// gives 0, raised to 1. This keeps the division in Sprite.Update from being by zero.
			ActionRate[idx][i] = (byte) Math.max(1, (rate * 50) / 100);
			FrameUsed[idx][i] = readInt();
			FrameIndex[idx][i] = new short[FrameUsed[idx][i]];
			for (int j = 0; j < FrameUsed[idx][i]; j++) {
				FrameIndex[idx][i][j] = readShort();
			}
		}
	}
	
	/**
	 * Returns the position of type in the constructor's typeKeys, or 0 after logging when it is
	 * absent.
	 */
	public int searchTypeIndex(short type) {
		int count = 0;
		while (type != typeName[count]){
			count++;
			if(count == typeNum){
				System.out.println("Type Error:" + type +" not found!");
				return 0;
			}
		}
		return count;
	}
	
	/**
	 * name is a position in Constant.SPRITE_ACTION_NAME; the result is the action's position
	 * within this type, or 0 on a miss.
	 */
	public int searchActionIndex(int index, int name) {
		int count = 0;
		while(name != ActionIndex[index][count]){
			count++;
			if(count==ActionNum[index]){
				System.out.println(Constant.SPRITE_ACTION_NAME[name]+" not found in " +getTypeName(typeName[index]));
				return 0;
			}
		}
		return count;			
	}
	
	public short getFrameRate(int type, int index) {
		return ActionRate[type][index];
	}
	public int getFrameNumber(int type, int index) {
		return FrameUsed[type][index];
	}	
	public int getAffairX(int type, int index, int frame) {
		// The rect getters map an action-local frame through FrameIndex and do not clamp it,
		// unlike PaintSprite.
		return AfReX[type][FrameIndex[type][index][frame]];
	}	
	public int getAffairY(int type, int index, int frame) {
		return AfReY[type][FrameIndex[type][index][frame]];
	}	
	public int getAffairW(int type, int index, int frame) {
		return AfReW[type][FrameIndex[type][index][frame]];
	}	
	public int getAffairH(int type, int index, int frame) {
		return AfReH[type][FrameIndex[type][index][frame]];
	}	
	public int getCollisionX(int type, int index, int frame) {
		return CoReX[type][FrameIndex[type][index][frame]];
	}	
	public int getCollisionY(int type, int index, int frame) {
		return CoReY[type][FrameIndex[type][index][frame]];
	}	
	public int getCollisionW(int type, int index, int frame) {
		return CoReW[type][FrameIndex[type][index][frame]];
	}	
	public int getCollisionH(int type, int index, int frame) {
		return CoReH[type][FrameIndex[type][index][frame]];
	}	
	
 	public void PaintSprite(Graphics g, int x, int y, int type, int action, int frame) {
 		// An out-of-range frame is logged and drawn as frame 0.
 		if (frame >= FrameUsed[type][action]) {
			System.out.println("Action Frame Overflow:");
			System.out.println("type: " + getTypeName(typeName[type]));
			System.out.println("action: " + Constant.SPRITE_ACTION_NAME[ActionIndex[type][action]]);
			System.out.println("frame state: " + (frame + 1) +"/" + FrameUsed[type][action]);
			frame = 0;
		}
		currentFrame = FrameIndex[type][action][frame];
		// Each module is drawn by clipping to its size at x + center + offset, then drawing the
		// whole image shifted back by the module's source position. A 16x16 module at (32, 0)
		// drawn at (100, 50) clips (100, 50, 16, 16) and places the image at (68, 50). The last
		// clip stays set on g after the loop.
		for (int k = 0; k < ModuleUsed[type][currentFrame]; k++) {
			currentModule = ModuleIndex[type][currentFrame][k];
			g.setClip(x + CenterX[type][currentFrame] + ModuleExcX[type][currentFrame][k], 
					y + CenterY[type][currentFrame] + ModuleExcY[type][currentFrame][k], 
					ModuleW[type][currentModule],
					ModuleH[type][currentModule]);
			g.drawImage(spriteImage[picIndex[type]], 
					x + CenterX[type][currentFrame] + ModuleExcX[type][currentFrame][k] - ModuleX[type][currentModule],
					y + CenterY[type][currentFrame] + ModuleExcY[type][currentFrame][k] - ModuleY[type][currentModule],
					 Graphics.TOP | Graphics.LEFT); 
		}
	} 
 	
}
