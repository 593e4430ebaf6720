/*
 * Runs a MIDP Canvas as one frame-state machine. Each pass of run calls Init, which does the
 * one-time setup when frameStateNew differs from frameState. It then calls Running, which steps
 * the current state and may request the next one, and finally asks for a repaint. paint,
 * keyPressed, keyReleased and commandAction switch on the same frameState to per-state Paint and
 * key handlers, so each screen is a group of Init/Running/Paint/OnKey methods. Keys and soft
 * commands are turned into the static iKeyPressed and iKeyRepeated codes that the handlers read.
 * Play is handed to a Game object, and the sound choice is stored as byte 0 of a Record entry.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * run holds the loop body, but nothing here starts a thread, so the owner must run it on one for
 * any state to advance.
 */
public class FrameWork extends Canvas implements Runnable,
CommandListener
{
	///////////////////////////////////////////////////
	private Main main;
	Display display;
	public static Random rnd;
	/**
	 * Both flags are volatile because the loop thread reads them while lifecycle callbacks such as
	 * hideNotify and showNotify write them from the UI side.
	 */
	public volatile boolean bRunning,bPause;
	/**
	 * iClock counts frames since the last state change and drives animations such as paintButtom1.
	 * iShowTime is a frame countdown shared by the Legal and Quit states.
	 */
	public static int iClock, iShowTime;
	/**
	 * frameState is the state whose handlers run. frameStateNew is the requested one, and Init
	 * switches to it at the start of the next frame.
	 */
	private int frameStateNew,frameState;
	public static byte byLevel;
	public byte bySelect,bySelectMenu;
	public boolean bKeyPress;
	/**
	 * iKeyTick counts frames while a key is held. It is reset on press, on release and each time a
	 * repeat fires.
	 */
	public int iKeyTick;
	/**
	 * iKeyPressed holds the current key or command code. iKeyRepeated is a one-frame pulse:
	 * Running sets it on auto-repeat and clears it at the end of the same frame.
	 */
	public static int iKeyPressed, iKeyRepeated;
	public int oldFrameState;
	private boolean bWarning;
	public Image imgLogo,imgUI,word,caidantiao,caidan;
	public Resource pic;
	public Sound sound;
	public Game game;
	public static Record gameRecord;
	Command command_OK = new Command("确定", Command.OK, 2);
	Command command_MENU = new Command("菜单", Command.OK, 2);
	Command command_RETURN = new Command("返回", Command.BACK, 1);
	/**
	 * iLoading is the width in pixels of the loading bar's fill. LoadingRefresh derives it from
	 * iLoadingStep out of iLoadingSteps.
	 */
	public int iLoadingSteps,iLoadingStep,iLoading;
	/**
	 * paint sets this flag while it draws, and Running spins until it clears, so state is not
	 * stepped while a frame is being drawn.
	 */
	public volatile boolean bPaint;
	public boolean bSound;
	public byte bySoundState;
	public boolean bSoundSelect;
	public static boolean bGameRunning;
	private static long lThreadTime;
	public long threadTime;
	/**
	 * soundreturntemp is the highlighted sound row: 2 means on, 1 means off. soundreturn is its
	 * value when the screen opened, and Cancel restores it. The cursor and word fields drive the
	 * foreword typing effect, helpnext is the help page, and lifetemp keeps game.life across a
	 * foreword.
	 */
	public int control,soundleveltemp,soundlevel,soundreturntemp,soundreturn,shakestate,select,cursorblink,rand,
	cursorsingle,cursorrow,cursorheight,cursorwidth,wordnum,
	rowup,orderlong,wordrow,wordrownum,level,win,lose,helpnext,lifetemp;
	/**
	 * Entry i is how many characters of foreword row i are revealed. InitForeword zeroes the first
	 * 20 entries.
	 */
	public int[] cursormove = new int[100];
	/**
	 * These are vertical offsets, one per about-screen line, decreased by RunningAboutUs each
	 * frame.
	 */
	public int[] aboutspeed = new int[Constant.ABOUTUS_INFO.length];

	/////////////////////////////////////////////////
	public FrameWork( Main midlet, Display display )
	{
		this.display=display;
		this.main=midlet;
		// frameState starts at -1. As long as STATE_LEGAL is not -1, the first Init treats
		// STATE_LEGAL as a new state and runs InitLegal.
		frameState = -1;
		frameStateNew = Constant.STATE_LEGAL;
		bKeyPress = false;
		iKeyTick=0;
		iKeyPressed=0;
		iKeyRepeated=0;
		level=0;
		pic=new Resource();
		rnd=new Random();
		gameRecord=new Record("Game");
		bGameRunning=false;
		sound=new Sound(1);
		bySoundState=Constant.SOUND_STOP;
		bPaint=false;
		bSound=true;
		setCommandListener( this );
		control=0;
		// Row 2 (sound on) is the default until LoadResources reads the saved choice.
		soundreturntemp=2;
		soundreturn=0;
		select=0;

		// Start only sets the flags that keep run looping.
		Start();
	}
	///////////////////////////////////////////////////
	public void Release()
	{
		// The Game reference is dropped only when no game is running. RunningQuit calls this just
		// before stopping the loop.
		if( bGameRunning==false && game!=null)
		{
			game = null;
		}
	}
	//////////////////////////////////////////////////
	public void Start()
	{
		bRunning = true;
		bPause = false;
	}
	///////////////////////////////////////////////////
	public void Stop()
	{
		bRunning = false;
	}
	///////////////////////////////////////////////////
	protected void hideNotify()
	{
		// While paused, run keeps looping but skips Init and Running, so no state advances.
		bPause = true;
	}
	///////////////////////////////////////////////////
	protected void showNotify()
	{
		// bGameRunning is checked first, so game is only dereferenced once a game exists. On
		// return to view during play, sound is paused, the in-game menu is forced open and the
		// left/right input and sprite 0 are reset.
		if( bGameRunning && game.gameStateNew==Constant.STATE_INGAME )
		{
			if( bSound )
			{
				bySoundState=Constant.SOUND_PAUSE;
				sound.SoundPause();
			}
			// goon is incremented only when the menu was not already open, so repeated show events
			// do not count twice.
			if(game.menustate!=1)
			{
				game.goon++;
				game.menustate=1;
			}
			game.left=0;
			game.right=0;
			game.changeState(0,Constant.SPRITE_STATE_NORMAL);
		}
		bPause = false;
	}
	///////////////////////////////////////////////////
	public void run( )
	{
		// The loop ends only when Stop clears bRunning. While bPause is set, each pass does
		// nothing but recheck the flags.
		for( ; bRunning; )
		{
			if( bPause )
			{
				; //Silent
			}
			else
			{
				// The start time lets the frame be padded. If Init and Running took 30 ms and
				// SLEEPTIME were 100, the thread would yield for about 70 more ms.
				lThreadTime=System.currentTimeMillis();
				Init();
				Running();

				// 每帧至少 100ms
				if( System.currentTimeMillis() - lThreadTime < Constant.SLEEPTIME )
				{
					do
					{
						Thread.yield();
					}
					while( System.currentTimeMillis() - lThreadTime < Constant.SLEEPTIME );
				}
			}
		}
	}
	///////////////////////////////////////////////////
	public void Init()
	{
		// When frameState equals 4 and a game exists, game.Init runs every frame before the change
		// check, not only on entry.
		if(  frameState == 4 && game!=null )
		{
			game.Init();
		}
		// frameStateNew is read once because key and command callbacks may change it during the
		// switch. The copied value is what gets stored at the end.
		int iStateNew = frameStateNew;
		if( iStateNew == frameState )
			return;

		// Clearing the clock and key state means a new state starts its animations at 0 and does
		// not see the key that caused the change again.
		iClock = 0;
		iKeyTick = 0;
		iKeyPressed = 0;
		iKeyRepeated = 0;
		
		switch( iStateNew )//state
		{			
			case Constant.STATE_LEGAL:
				InitLegal();
				break;
			case Constant.STATE_LOADING:
				InitLoading( );
				break;
			case Constant.STATE_GAMEPREPARE:
				InitGamePrepare();
				break;
			case Constant.STATE_MENU:
				InitMenu( );
				break;
			case Constant.STATE_GAMEMAIN:
				InitGame( );
				break;
			case Constant.STATE_INTRODUCTION:
				InitIntroduction();
				break;
			case Constant.STATE_SOUNDSETTING:
				InitSoundSetting();
				break;
			case Constant.STATE_QUIT:
				InitQuit();
				break;
			case Constant.STATE_FOREWORD:
				InitForeword();
				break;
			case Constant.STATE_ABOUTUS:
				InitAboutUs();
				break;
		}
		
		// frameState is assigned only after setup, so Running and paint never see a state whose
		// Init has not run.
		frameState = iStateNew;
	}
	///////////////////////////////////////////////////
	public void Running()
	{
		// 等待上一次绘制结束
		while(bPaint);
		
		// Running handlers return a state to request a change. Key handlers instead write
		// frameStateNew directly.
		int iStateJump = Constant.STATE_NOCHANGE;
		// iClock climbs to 2520 and then goes back to 0, so it stays within 0..2520.
		iClock = iClock < 2520 ? iClock + 1 : 0;
		
		// Repeats fire every KEYREPEATTIME+1 frames. With KEYREPEATTIME 3, the tick reaches 4 on
		// the fourth held frame, iKeyRepeated is set and the tick goes back to 0.
		if( bKeyPress )
		{
			iKeyTick ++;
			if( iKeyTick > Constant.KEYREPEATTIME )
			{
				iKeyRepeated = iKeyPressed;
				iKeyTick = 0;
			}
		}
		
		switch( frameState )//state
		{
			case Constant.STATE_LEGAL:
				iStateJump = RunningLegal( );
				break;
			case Constant.STATE_LOADING:
				iStateJump = RunningLoading( );
				break;
			case Constant.STATE_GAMEPREPARE:
				iStateJump = RunningGamePrepare();
				break;
			case Constant.STATE_MENU:
				iStateJump = RunningMenu( );
				break;
			case Constant.STATE_GAMEMAIN:
				iStateJump = RunningGame( );
				break;
			case Constant.STATE_INTRODUCTION:
				iStateJump = RunningIntroduction();
				break;
			case Constant.STATE_SOUNDSETTING:
				iStateJump = RunningSoundSetting();
				break;
			case Constant.STATE_QUIT:
				iStateJump = RunningQuit();
				break;
			case Constant.STATE_FOREWORD:
				iStateJump = RunningForeword();
				break;
			case Constant.STATE_ABOUTUS:
				iStateJump = RunningAboutUs();
				break;
		}

		if( iStateJump != Constant.STATE_NOCHANGE )
			frameStateNew = iStateJump;

		// Clearing here keeps the repeat pulse to the single frame in which it was set.
		iKeyRepeated = 0;
		repaint();
	}
	///////////////////////////////////////////////////
	protected void paint( Graphics g )
	{
		bPaint = true;
		switch( frameState )//state
		{
			case Constant.STATE_LEGAL:
				PaintLegal( g );
				break;
			case Constant.STATE_LOADING:
				PaintLoading( g );
				break;
			case Constant.STATE_GAMEPREPARE:
				PaintGamePrepare( g );
				break;
			case Constant.STATE_MENU:
				PaintMenu( g );
				break;
			case Constant.STATE_GAMEMAIN:
				PaintGame( g );
				break;
			case Constant.STATE_INTRODUCTION:
				PaintIntroduction( g );
				break;
			case Constant.STATE_SOUNDSETTING:
				PaintSoundSetting( g );
				break;
			case Constant.STATE_QUIT:
				PaintQuit( g );
				break;
			case Constant.STATE_FOREWORD:
				PaintForeword( g );
				break;
			case Constant.STATE_ABOUTUS:
				PaintAboutUs( g );
				break;
		}
		bPaint = false;
	}
	///////////////////////////////////////////////////
	public void commandAction( Command command, Displayable disp )
	{
		// Soft commands are turned into key codes and then sent to the same handlers as keys.
		// Commands in states not listed, and all commands in STATE_QUIT, are ignored.
		switch(frameState)//state
		{
			case Constant.STATE_QUIT:
				break;
			case Constant.STATE_GAMEPREPARE:
				// Only the MENU command sets a code. Any other command leaves iKeyPressed at its
				// last value before the handler runs.
				if( command == command_MENU )
					iKeyPressed = Constant.KEY_OK;
				OnKeyPressedGamePrepare( );
				break;
			case Constant.STATE_MENU:
				if( command == command_OK )
				{
					iKeyPressed = Constant.KEY_OK;
				}
				else if( command == command_RETURN )
				{
					iKeyPressed = Constant.KEY_CANCEL;
				}
				OnKeyPressedMenu( );
				break;
			case Constant.STATE_GAMEMAIN:
				// In play the Game sees the command first. OnKeyPressedGame then runs with
				// whatever iKeyPressed currently holds.
				game.commandAction( command, disp );
				OnKeyPressedGame( );
				break;
			case Constant.STATE_INTRODUCTION: 
				if( command == command_OK )
				{
					iKeyPressed = Constant.KEY_OK;
				}
				else if( command == command_RETURN )
				{					
					iKeyPressed = Constant.KEY_CANCEL;
				}
				OnKeyPressedIntroduction();
				break;
			case Constant.STATE_FOREWORD:
				if( command == command_OK )
				{
					iKeyPressed = Constant.KEY_OK;
				}
				else if( command == command_RETURN )
				{					
					iKeyPressed = Constant.KEY_CANCEL;
				}
				OnKeyPressedForeword();
				break;
			case Constant.STATE_ABOUTUS:
				if( command == command_OK )
				{
					iKeyPressed = Constant.KEY_OK;
				}
				else if( command == command_RETURN )
				{					
					iKeyPressed = Constant.KEY_CANCEL;
				}
				OnKeyPressedAboutUs();
				break;
			case Constant.STATE_SOUNDSETTING:
				if( command == command_OK )
				{
					iKeyPressed = Constant.KEY_OK;
				}
				else if( command == command_RETURN )
				{					
					iKeyPressed = Constant.KEY_CANCEL;
				}
				OnKeyPressedSoundSetting();
				break;
		}
	}
	///////////////////////////////////////////////////
	public void keyPressed( int keyCode )
	{
		// getGameAction maps device key codes to the Canvas UP/DOWN/LEFT/RIGHT/FIRE actions that
		// the switch below turns into Constant codes.
		int i = getGameAction( keyCode );

		// Only the first press of a held key records the raw code and starts the repeat tick. Keys
		// with no game action keep that raw code in iKeyPressed.
		if( !bKeyPress )
		{
			iKeyTick = 0;
			bKeyPress = true;
			iKeyPressed = keyCode;
			iKeyRepeated = 0;
		}
		switch( i )
		{
			case UP:
				iKeyPressed = Constant.KEY_UP;
				break;
			case DOWN:
				iKeyPressed = Constant.KEY_DOWN;
				break;
			case LEFT:
				iKeyPressed = Constant.KEY_LEFT;
				break;
			case RIGHT:
				iKeyPressed = Constant.KEY_RIGHT;
				break;
			// FIRE becomes KEY_FIRE only during play with the menu closed, and otherwise KEY_OK,
			// so menus confirm with fire. The bGameRunning test comes first, so game is not
			// dereferenced when absent.
			case FIRE:
				if(bGameRunning && game.menustate!=1)
					iKeyPressed = Constant.KEY_FIRE;
				else
					iKeyPressed = Constant.KEY_OK;
				break;
		}
		switch(frameState)//state
		{
			case Constant.STATE_QUIT:
				OnKeyPressedQuit();
				break;
			case Constant.STATE_LEGAL:
				OnKeyPressedLegal();
				break;
			case Constant.STATE_LOADING:
				OnKeyPressedLoading( );
				break;
			case Constant.STATE_GAMEPREPARE:
				OnKeyPressedGamePrepare( );
				break;
			case Constant.STATE_MENU:
				OnKeyPressedMenu( );
				break;
			case Constant.STATE_GAMEMAIN:
				OnKeyPressedGame( );
				break;
			case Constant.STATE_INTRODUCTION: 
				OnKeyPressedIntroduction();
				break;	
			case Constant.STATE_FOREWORD:
				OnKeyPressedForeword();
				break;
			case Constant.STATE_ABOUTUS: 
				OnKeyPressedAboutUs();
				break;	
			case Constant.STATE_SOUNDSETTING:
				OnKeyPressedSoundSetting();
				break;	
		}
	}
	///////////////////////////////////////////////////
	public void keyReleased( int keyCode )
	{		
		// The release uses the same mapping, so release handlers see the code of the key being let
		// go.
		int i = getGameAction( keyCode );

		switch( i )
		{
			case UP:
				iKeyPressed = Constant.KEY_UP;
				break;
			case DOWN:
				iKeyPressed = Constant.KEY_DOWN;
				break;
			case LEFT:
				iKeyPressed = Constant.KEY_LEFT;
				break;
			case RIGHT:
				iKeyPressed = Constant.KEY_RIGHT;
				break;
			case FIRE:
				if(bGameRunning && game.menustate!=1)
					iKeyPressed = Constant.KEY_FIRE;
				else
					iKeyPressed = Constant.KEY_OK;
				break;
		}
		switch(frameState)//state
		{
			case Constant.STATE_QUIT:
				OnKeyReleasedQuit();
				break;
			case Constant.STATE_LEGAL:
				OnKeyReleasedLegal();
				break;
			case Constant.STATE_LOADING:
				OnKeyReleasedLoading( );
				break;
			case Constant.STATE_GAMEPREPARE:
				OnKeyReleasedGamePrepare( );
				break;
			case Constant.STATE_GAMEMAIN:
				OnKeyReleasedGame( );
				break;
			case Constant.STATE_INTRODUCTION:
				OnKeyReleasedIntroduction();
				break;
			case Constant.STATE_FOREWORD:
					OnKeyReleasedForeword();
				break;
			case Constant.STATE_ABOUTUS:
				OnKeyReleasedAboutUs();
				break;
			case Constant.STATE_SOUNDSETTING:
				OnKeyReleasedSoundSetting();
				break;
		}
		// The press state is cleared only after the release handlers have read iKeyPressed.
		if( bKeyPress )
		{
			iKeyTick = 0;
			bKeyPress = false;
			iKeyPressed = 0;
			iKeyRepeated = 0;
		}
	}
	//////////////////////////////////////////////////
	private void InitLegal()
	{
		// RunningLegal returns NOCHANGE while iShowTime is above 1. Counting down from 29, that
		// gives 28 held frames, and the 29th frame requests STATE_LOADING.
		iShowTime = 29;
		imgLogo = pic.getImage( "tom60" );
	}
	private int RunningLegal()
	{
		if( iShowTime > 1 )
		{
			iShowTime --;
			return Constant.STATE_NOCHANGE;
		}
		return Constant.STATE_LOADING;
	}
	private void PaintLegal( Graphics g )
	{
		// The full-screen clip and white fill clear whatever the previous state drew.
		g.setClip( 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT );
		g.setColor( 0xFFFFFF );
		g.fillRect( 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT );
		// LOGO
		g.drawImage( imgLogo, (Constant.SCREEN_WIDTH - imgLogo.getWidth()) >> 1, (Constant.SCREEN_HEIGHT - imgLogo.getHeight()) >> 1, Graphics.TOP | Graphics.LEFT );
	}
	/**
	 * The splash has no key handling, so it cannot be skipped.
	 */
	private void OnKeyPressedLegal(){}
	private void OnKeyReleasedLegal(){}
	//////////////////////////////////////////////////
	private void InitLoading( )
	{
		// Four steps match the four LoadingRefresh calls in LoadResources: one before the images,
		// one before the record, and two in its final loop.
		iLoadingSteps = 4;
		iLoadingStep = 0;
		iLoading = 0;
	}
	private int RunningLoading( )
	{
		// All resources are loaded within this one frame on the loop thread. The next frame then
		// enters STATE_GAMEPREPARE.
		LoadResources( );
		return Constant.STATE_GAMEPREPARE;
	}
	private void PaintLoading( Graphics g )
	{
		int i, j;
		
		// Clear Screen
		g.setColor( 0x000000 );
		g.fillRect( 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT );

		
		// Loading
		g.setFont( Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL ) );
		g.setColor( 0xBBBBBB );
		g.drawString( "正在加载", 88 , 89 , Graphics.BOTTOM | Graphics.HCENTER );
		g.setColor( 0xFFFFFF );
		// The outline spans x 12..164, and the fill columns start at x = 14. A full bar of 148
		// columns ends at x = 161, inside the outline.
		g.drawRect( 12, 93, 152, 12);
		for( i = 0; i < iLoading; i ++ )
		{
			// i & 0x3f runs 0..63, its distance from 32 is 0..32, and times 4 that gives 0..128.
			// So j runs from 192 at i = 0 down to 64 at i = 32 and back up, a gray ripple that
			// repeats every 64 columns.
			j = 64 + (Math.abs( 32 - (i & 0x3f) ) << 2) ;
			g.setColor( j, j, j );
			g.fillRect( 14 + i, 95 , 1, 9 );
		}
	}
	private void OnKeyPressedLoading(){}
	private void OnKeyReleasedLoading(){}
	//////////////////////////////////////////////////
	public void LoadingRefresh( )
	{
		iLoadingStep ++ ;
		// iLoading is 148 * step / steps in integer math. With four steps, step 1 gives 37 columns
		// and step 4 gives the full 148.
		iLoading =  iLoadingStep * 148 / iLoadingSteps;
		repaint( );
	}
	//////////////////////////////////////////////////
	public void LoadResources()
	{
		int i;
		
		// Public Resource
		LoadingRefresh( );
		imgUI = pic.getImage("beijing");//背景
		word = pic.getImage("word");//菜单文字
		caidan = pic.getImage("caidan");//菜单
		caidantiao = pic.getImage("caidantiao");//菜单条
		LoadingRefresh( );
		// Byte 0 of the record holds the sound choice: 1 selects sound on (row 2), and any other
		// value selects off (row 1).
		byte[] temp=gameRecord.loadRecord(Constant.RECORD_ID);
		if (temp!=null ){
			if(temp[0]==1)
			{
				soundreturntemp=2;
				bSound=true;
			}
			else
			{
				soundreturntemp=1;
				bSound=false;
			}
		}
		else 
		{
			// With no record yet, sound stays on and a two-byte record with byte 0 set to 1 is
			// written. soundreturntemp keeps the 2 set in the constructor.
			byte[]  data = new byte[2];
			bSound=true;
			data[0]=1;
			gameRecord.saveRecord(Constant.RECORD_ID,data);
		}
		// These two refreshes only bring the bar to 4 of 4 steps.
		for( i = 0; i < 2; i ++ )
		{		
			LoadingRefresh( );
		}
	}//end function
	//////////////////////////////////////////////////
	private void InitGamePrepare()
	{
		// The title screen shows only the MENU command, which commandAction maps to KEY_OK.
		removeAllCommand();		 
		addCommand( command_MENU );

		imgLogo = null;
		imgLogo = pic.getImage( Constant.RES_TITLE[0] );//片头
		
	}
	//////////////////////////////////////////////////
	private int RunningGamePrepare( )
	{
		
		// The title stays until a key or command handler sets frameStateNew.
		return Constant.STATE_NOCHANGE;
	}
	//////////////////////////////////////////////////
	private void PaintGamePrepare( Graphics g )
	{
		
		g.drawImage( imgLogo, 0, -17-9, Graphics.TOP | Graphics.LEFT );

	}
	//////////////////////////////////////////////////
	private void OnKeyPressedGamePrepare( )
	{
		// Fire, OK or the MENU command all open the main menu.
		switch( iKeyPressed )
		{
			case Constant.KEY_FIRE:
			case Constant.KEY_OK:
				frameStateNew = Constant.STATE_MENU;
				break;
		}
	}
	//////////////////////////////////////////////////
	private void OnKeyReleasedGamePrepare( )
	{
	}
	//////////////////////////////////////////////////////
	private void InitMenu( )
	{
		// Entering the menu always closes and drops any Game, so an unfinished game is discarded.
		// Clearing bGameRunning also makes FIRE map to KEY_OK.
		imgLogo = null;
		lifetemp=0;

		level=0;
		if(game!=null)
		{
			game.Close();
			game=null;
		}
		bGameRunning=false;

	}
	//////////////////////////////////////////////////////
	private int RunningMenu( )
	{
		bGameRunning=false;
		return Constant.STATE_NOCHANGE;
	}
	//////////////////////////////////////////////////////
	private void PaintMenu( Graphics g )
	{
		// The images are reloaded if they were never loaded or have been released.
		if(caidantiao==null)caidantiao=pic.getImage("caidantiao");
		if(caidan==null)caidan=pic.getImage("caidan");
		removeAllCommand();
		addCommand( command_OK );
		addCommand( command_RETURN );

		bj(g);
		g.drawImage( caidan, 0, -17-9, Graphics.TOP | Graphics.LEFT );
		// caidantiao holds two bar images stacked vertically, and the clip shows one half-height
		// band. Drawing the image half its height higher puts the lower half into the band for
		// each of the 5 rows spaced 26 pixels apart.
		for(int i=0;i<5;i++){
		g.setClip( 14, 42+26*i, caidantiao.getWidth(), caidantiao.getHeight()>>1 );
		g.drawImage( caidantiao, 14, 42+26*i-(caidantiao.getHeight()>>1), Graphics.TOP | Graphics.LEFT );
		}
		// 选中项使用菜单条图片的另一半
		g.setClip( 14, 42+26*bySelectMenu, caidantiao.getWidth(), caidantiao.getHeight()>>1 );
		g.drawImage( caidantiao, 14, 42+26*bySelectMenu, Graphics.TOP | Graphics.LEFT );
		// word is a vertical strip of 13 equal labels. Row i shifts the strip up i label heights
		// so label i falls in its clip. If labels were 20 tall, row 2 would clip y 96..116 and
		// draw the strip at 56.
		for(int i=0;i<5;i++){
		g.setClip( 30, 44+26*i, caidantiao.getWidth(), (word.getHeight()/13) );
		g.drawImage( word, 30, (44+26*i)- (word.getHeight()/13)*i, Graphics.TOP | Graphics.LEFT );
		}
	}
	//////////////////////////////////////////////////////
	private void OnKeyPressedMenu( )
	{

		switch( iKeyPressed )
		{
			// UP and DOWN wrap around the five rows: UP from 0 goes to 4, and DOWN from 4 goes to
			// 0.
			case Constant.KEY_UP:
								if(bySelectMenu>0)
								bySelectMenu--;
								else bySelectMenu=4;
								break;
			case Constant.KEY_DOWN:
								if(bySelectMenu<4)
								bySelectMenu++;
								else bySelectMenu=0;
								break;
			// Back returns to the title screen.
			case Constant.KEY_CANCEL:
								frameStateNew = Constant.STATE_GAMEPREPARE;
								break;
			case Constant.KEY_OK:
								switch(bySelectMenu){
								case 0:	//start level
										// Start always begins from level 0 and shows that level's
										// foreword before play.
										level=0;frameStateNew = Constant.STATE_FOREWORD;
								break;
				
								case 1://Sound setting
										frameStateNew = Constant.STATE_SOUNDSETTING;
								break;
								
								case 2://Introduction
										frameStateNew = Constant.STATE_INTRODUCTION;
								break;
								
							   case 3 ://aboutus
										frameStateNew = Constant.STATE_ABOUTUS;
								   break;
						  		
								case 4 ://Quit
										frameStateNew = Constant.STATE_QUIT;
								   break;
								}
								break;

		}
	}
	//////////////////////////////////////////////////////
	private void InitGame( )
	{
	// On the first entry the Game is created and initialized. A Game that already exists is reused
	// without Init.
	if(bGameRunning==false){
	if (game==null)
	{
				game=new Game(this);
				game.Init();
	}
	
	bGameRunning=true;
	}else{
	// Returning to play from help or sound settings while a game runs only restores the MENU
	// command.
	removeAllCommand();		 
	addCommand( command_MENU );
	}
	}
	//////////////////////////////////////////////////////
	private int RunningGame( )
	{
		// Game.Running returns the next frame state, so the Game decides when play ends.
		return game.Running();
	}
	//////////////////////////////////////////////////////
	private void PaintGame( Graphics g )
	{
			
		game.paint( g );
	}
	//////////////////////////////////////////////////////
	private void OnKeyPressedGame( )
	{
		game.keyPressed();
		
	}
	//////////////////////////////////////////////////////
	private void OnKeyReleasedGame( )
	{	game.keyReleased();
	}
	//////////////////////////////////////////////////////
   private void InitForeword( )
   {
	   // Leaving a game for the next foreword keeps game.life in lifetemp before the Game is
	   // closed.
	   if(game!=null)
		{
			lifetemp = game.life;
			game.Close();
			game=null;
			bGameRunning=false;
		}
		// cursorsingle is the pixel width per revealed character. Row 0 is revealed up to wordnum
		// = 10 characters before moving on.
		cursorblink=11;cursorsingle=16;
		for(int i=0;i<20;i++)
			cursormove[i]=0;
		rowup=0;cursorrow=0;wordnum=10;cursorheight=0;cursorwidth=0;
		wordrow=1;
		// orderlong is the index of the last line of the current level's text.
		if(level==0)	orderlong=Constant.FOREWORD.length-1;
		else if(level==1)	orderlong=Constant.FOREWORD1.length-1;
		else if(level==2)	orderlong=Constant.FOREWORD2.length-1;
		else if(level==3)	orderlong=Constant.FOREWORD3.length-1;
		// At most 8 rows are visible. Twelve lines give orderlong 11 and 8 rows, while five lines
		// give 5 rows.
		if(orderlong+1<9)wordrownum=orderlong+1;
		else wordrownum=8;
	   removeAllCommand();
	   addCommand( command_OK );
	   addCommand( command_RETURN );
   }
	//////////////////////////////////////////////////////
	private int RunningForeword( )
	{
	  // 光标闪烁计数
	  if(cursorblink==10)cursorblink=0;
	  // cursorblink stays at 11 while typing, so the cursor is always drawn. Once the last line is
	  // reached it drops to 10 and cycles 0..10, showing the cursor for cursorblink 5..9.
	  if(cursorblink<10)cursorblink++;
	  // Each frame reveals one more character of the current row. When the row is full, the next
	  // frame moves to the next row and loads its length.
	  if(cursorrow<orderlong)
	  {
		  // 逐字显示当前行，行满后换到下一行
		  if(cursormove[cursorrow]<wordnum)
		  {
			  cursormove[cursorrow]++;
			  cursorwidth++;
		  }
		  else
		  {
			  // cursorheight is the cursor's visible row, stopping at 7, the bottom of the 8-row
			  // window.
			  if(cursorheight<6)cursorheight++;
			  else cursorheight=7;
			  cursorrow++;
			  if(cursorrow<=orderlong)
			  {
				  cursorwidth=0;
				  if(wordrow<wordrownum)wordrow++;
			  }
			  // Since cursorrow never passes orderlong, the index stays within the level's array.
			  if(level==0) wordnum=Constant.FOREWORD[cursorrow].length();
			  else if(level==1) wordnum=Constant.FOREWORD1[cursorrow].length();
			  else if(level==2) wordnum=Constant.FOREWORD2[cursorrow].length();
			  else if(level==3) wordnum=Constant.FOREWORD3[cursorrow].length();
			  // Past row 7, the window scrolls one row per new line. With 10 lines, reaching row 8
			  // sets rowup to 1, so rows 1..8 are shown.
			  if(cursorrow>7)rowup++;
		  }
	  }
	  else	if(cursorblink==11)
	  {

		  // This branch runs once after the last row is reached. It reveals the whole last row,
		  // puts the cursor at its end and starts blinking.
		  cursorblink=10;
		  if(level==0) cursorwidth=Constant.FOREWORD[cursorrow].length();
		  else if(level==1) cursorwidth=Constant.FOREWORD1[cursorrow].length();
		  else if(level==2) cursorwidth=Constant.FOREWORD2[cursorrow].length();
		  else if(level==3) cursorwidth=Constant.FOREWORD3[cursorrow].length();
		  cursormove[cursorrow]=cursorwidth;
	  }
		return Constant.STATE_NOCHANGE;
	}
	//////////////////////////////////////////////////////
	private void PaintForeword( Graphics g )
	{

		g.setColor(0x000000);
		g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
		g.fillRect(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);

		bj(g);
		if(cursorblink>=5 && cursorblink<10|| cursorblink==11)
		{
		g.setColor(0xFFFFFF);
		// The cursor sits at x = 7 + 16 * cursorwidth and y = 10 + 20 * cursorheight. Three typed
		// characters put it at x = 55.
		g.fillRect(7+cursorsingle*cursorwidth, 10+20*cursorheight,1,20);
		}
		g.setColor(22,154,0);
		if(level==0){
		for(int i=0;i<wordrow;i++)
		{
		// The clip width grows by cursorsingle pixels per revealed character, so the full string
		// is drawn but uncovered gradually. Three characters give a 48-pixel clip.
		g.setClip(7,10+20*i,cursorsingle*cursormove[i+rowup],20);
		g.drawString(Constant.FOREWORD[i+rowup] ,7,10+20*i,0);
		}
		}else
		if(level==1){
		for(int i=0;i<wordrow;i++)
		{
		g.setClip(7,10+20*i,cursorsingle*cursormove[i+rowup],20);
		g.drawString(Constant.FOREWORD1[i+rowup] ,7,10+20*i,0);
		}
		}
		else
		if(level==2){
		for(int i=0;i<wordrow;i++)
		{
		g.setClip(7,10+20*i,cursorsingle*cursormove[i+rowup],20);
		g.drawString(Constant.FOREWORD2[i+rowup] ,7,10+20*i,0);
		}
		}
		 else
		  if(level==3){
		for(int i=0;i<wordrow;i++)
		{
		g.setClip(7,10+20*i,cursorsingle*cursormove[i+rowup],20);
		g.drawString( Constant.FOREWORD3[i+rowup] ,7,10+20*i,0);
		}
		}
	}
	//////////////////////////////////////////////////////
	private void OnKeyPressedForeword( )
	{
	   switch( iKeyPressed )
		{
		   case Constant.KEY_CANCEL:
			   	frameStateNew = Constant.STATE_MENU;
					break;
		   // Levels 0..2 continue into play, and after level 3 the foreword returns to the menu.
		   case Constant.KEY_OK:
				if(level<=2)	frameStateNew = Constant.STATE_GAMEMAIN;
				else frameStateNew = Constant.STATE_MENU;
				break;
		}	 
	}
	//////////////////////////////////////////////////////
	private void OnKeyReleasedForeword( ){ }
	//////////////////////////////////////////////////////
   private void InitAboutUs( )
   {   for(int i=0;i<aboutspeed.length-1;i++)
	   {aboutspeed[i]=172+16*i;}
		removeAllCommand();
		addCommand( command_OK );
		addCommand( command_RETURN );
   }
	//////////////////////////////////////////////////////
	private int RunningAboutUs( )
	{    for(int i=0;i<aboutspeed.length-1;i++)
		{
		// 向上滚动，移出屏幕后回到底部
		if(aboutspeed[i]>-16) aboutspeed[i]--;
		else aboutspeed[i]=350;
		}
		return Constant.STATE_NOCHANGE;
	}
	//////////////////////////////////////////////////////
	private void PaintAboutUs( Graphics g )
	{
		bj(g);
		g.setColor(22,154,0);
		// Each line is drawn at y = 10 + its offset. Lines move up one pixel per frame, and a line
		// at -16 or less jumps back to 350.
		for(int i=0;i<aboutspeed.length-1;i++)
		  g.drawString(Constant.ABOUTUS_INFO[i],10,10+aboutspeed[i],0);
	}
	//////////////////////////////////////////////////////
	private void OnKeyPressedAboutUs( )
	{
		// Both OK and Back leave the about screen for the menu.
		switch( iKeyPressed )
		{
			case Constant.KEY_CANCEL:
				frameStateNew = Constant.STATE_MENU;
					break;
			case Constant.KEY_OK:
				frameStateNew = Constant.STATE_MENU;
				break;
		}	
	}
	//////////////////////////////////////////////////////
	private void OnKeyReleasedAboutUs( ){ }
	//////////////////////////////////////////////////////
   private void InitIntroduction( )
   {
	   removeAllCommand();
		addCommand( command_OK );
		addCommand( command_RETURN );
		// The help screen always opens on page 0.
		helpnext=0;
   }
	//////////////////////////////////////////////////////
	private int RunningIntroduction( )
	{
    	// Sound is paused again on every frame the help screen is shown.
    	if(sound!=null)
    		sound.SoundPause();		
		return Constant.STATE_NOCHANGE;
	}
	//////////////////////////////////////////////////////
	private void PaintIntroduction( Graphics g )
	{
		//UI
		bj(g);
		
		//Text
		g.setColor(22,154,0);
		// Page helpnext shows HELP_INFO entries 7*helpnext through 7*helpnext + 6. Page 2 shows
		// entries 14..20, and pages 0..3 use entries 0..27.
		g.drawString( Constant.HELP_INFO[0+7*helpnext],4, 10,0) ;
		g.drawString( Constant.HELP_INFO[1+7*helpnext],4, 30,0) ;
		g.drawString( Constant.HELP_INFO[2+7*helpnext],4, 50,0) ;
		g.drawString( Constant.HELP_INFO[3+7*helpnext],4, 70,0) ;
		g.drawString( Constant.HELP_INFO[4+7*helpnext],4, 90,0) ;
		g.drawString( Constant.HELP_INFO[5+7*helpnext],4, 110,0) ;
		g.drawString( Constant.HELP_INFO[6+7*helpnext],4, 130,0) ;

		// 翻页箭头：上
		g.setClip(82,(154),13,13); paintButtom1(g,82,(154),0);

		// 翻页箭头：下
		g.setClip(82,(168),13,13);
		paintButtom1(g,82,(168),1);

		
	}
	//////////////////////////////////////////////////////
	private void OnKeyPressedIntroduction( )
	{
			switch( iKeyPressed )
			{
			// UP and DOWN are clamped to pages 0..3 and do not wrap.
			case Constant.KEY_UP:
				if(helpnext>0)helpnext--;
				break;
			case Constant.KEY_DOWN:
				if(helpnext<3)helpnext++;
				break;
			case Constant.KEY_CANCEL:
				// When the screen was opened from a running game, it returns to play with the
				// in-game menu set open.
				if(bGameRunning)
				{
				game.menustate=1;
				frameStateNew = Constant.STATE_GAMEMAIN;
				}
				else
				frameStateNew = Constant.STATE_MENU;
				break;
			case Constant.KEY_OK:
				if(bGameRunning)
				{
				frameStateNew = Constant.STATE_GAMEMAIN;
				}
				else
				frameStateNew = Constant.STATE_MENU;
				break;
				}
				
	}
	//////////////////////////////////////////////////////
	private void OnKeyReleasedIntroduction( )
	{
	}
	//////////////////////////////////////////////////////
	private void InitSoundSetting( )
	{
		removeAllCommand();
		
			addCommand( command_OK );
			addCommand( command_RETURN );
			// The current choice is saved so Cancel can restore it.
			soundreturn=soundreturntemp;
	}
	//////////////////////////////////////////////////////
	private int RunningSoundSetting( )
	{
    	if(sound!=null)
    		sound.SoundPause();
		
		return Constant.STATE_NOCHANGE;
	}
	//////////////////////////////////////////////////////
	private void PaintSoundSetting( Graphics g )
	{
		bj(g);

		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM) );

		g.drawImage( caidan, 0, -17-9, Graphics.TOP | Graphics.LEFT );
		for(int i=0;i<5;i++){
		g.setClip( 14, 42+26*i, caidantiao.getWidth(), caidantiao.getHeight()>>1 );
		g.drawImage( caidantiao, 14, 42+26*i-(caidantiao.getHeight()>>1), Graphics.TOP | Graphics.LEFT );
		}
		// soundreturntemp is only 1 or 2, so row 0 is never highlighted.
		g.setClip( 14, 42+26*soundreturntemp, caidantiao.getWidth(), caidantiao.getHeight()>>1 );
		g.drawImage( caidantiao, 14, 42+26*soundreturntemp, Graphics.TOP | Graphics.LEFT );
		// Constant.soundmenu picks which label from the word strip each of the three rows shows,
		// using the same offset rule as the main menu.
		for(int i=0; i<3 ;i++){
		g.setClip( 30, 44+26*i, caidantiao.getWidth(), word.getHeight()/13 );
				g.drawImage( word,30,(44+26*i)-
				(word.getHeight()/13)*Constant.soundmenu[i],Graphics.TOP | Graphics.LEFT);
		}
	}
	//////////////////////////////////////////////////////
	private void OnKeyPressedSoundSetting( )
	{

		switch( iKeyPressed )
		{
		// UP and DOWN only move between rows 2 and 1.
		case Constant.KEY_UP:
			if( (soundreturntemp == 2) )
			soundreturntemp--;
			break;
		case Constant.KEY_DOWN:
			if( soundreturntemp == 1 )
			soundreturntemp++;
			break;
		// Cancel discards the change by restoring the snapshot taken in InitSoundSetting.
		case Constant.KEY_CANCEL:
			soundreturntemp=soundreturn;
			if( bGameRunning )
			{
			game.menustate=1;	
			frameStateNew = Constant.STATE_GAMEMAIN;
			}else
			frameStateNew = Constant.STATE_MENU;
			break;
		case Constant.KEY_OK:
			if( bGameRunning )
			{
			game.menustate=1;	
			frameStateNew = Constant.STATE_GAMEMAIN;
			}
			else
			frameStateNew = Constant.STATE_MENU;
			// The one-byte record matches what LoadResources reads back: 1 for sound on and 0 for
			// off.
			byte[] data={1};
			if( soundreturntemp == 2 )
			{
				bSound = true;
				if( bGameRunning )
				bySoundState=Constant.SOUND_PAUSE;
	            data[0]=1;	
			}
			else
			{
				// Turning sound off pauses playback at once. Turning it on only marks the state as
				// paused, and only when a game is running.
				bSound = false;
				sound.SoundPause();
				bySoundState=Constant.SOUND_PAUSE;
	            data[0]=0;
			}
			gameRecord.saveRecord(Constant.RECORD_ID,data);
			break;
		default:
			break;
		}
	}
	//////////////////////////////////////////////////////
	private void OnKeyReleasedSoundSetting( )
	{
	}
   ////////////////////////////////////////////////////////////////////////////
	private void InitQuit( )
	{
		removeAllCommand();
		// The goodbye screen is shown for 20 frames.
		iShowTime=20;
	}
	private int RunningQuit( )
	{
		// On the 20th frame the count reaches 0. The Game is released, the loop is told to stop
		// and the MIDlet is destroyed. After that the count stays at 0, so this block runs only
		// once.
		if(iShowTime>0){
				iShowTime--;
				if(iShowTime==0)
				{
				Release();//游戏退出时释放游戏资源
				Stop();
				main.destroyApp( true );
				}
		}
		return Constant.STATE_NOCHANGE;
	}
	private void PaintQuit( Graphics g )
	{
			bj(g);
			g.setFont(Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ));
			g.setColor(22,154,0);
			g.drawString( Constant.GOODBYE_INFO[0], 88, 83, Graphics.BOTTOM | Graphics.HCENTER);
			g.drawString( Constant.GOODBYE_INFO[1], 88, 99, Graphics.TOP | Graphics.HCENTER);
	}
	private void OnKeyPressedQuit( )
	{
	}
	private void OnKeyReleasedQuit( )
	{
	}
	//////////////////////////////////////////////////////
	private void paintButtom1(Graphics g, int x, int y ,int side)
	{
		g.setColor(255,0,0);
		switch(side)
		{
		case 0://up
		// iClock & 7 cycles 0..7, so the start index runs 4,3,2,1,0,1,2,3 and the end is 9 minus
		// the start. The fan of lines grows from none to 9 and back, making the arrow pulse. When
		// iClock & 7 is 2, lines are drawn for i = 2..6.
		for(int i=Math.abs(4-( iClock & 7 ));i<9-Math.abs(4-(iClock & 7 ));i++)
		{
		g.drawLine(x+4,y, x+i, y+5);
		}
		break;
		case 1://down
		for(int i=Math.abs(4-( iClock & 7 ));i<9-Math.abs(4-(iClock & 7 ));i++)
		{
		// The down arrow reverses the lines, with the tip at the bottom (x+4, y+5).
		g.drawLine(x+i,y, x+4, y+5);
		}
		break;
		}
	}
	/**
	 * All three commands are removed so each state can add exactly the set it needs.
	 */
	public void removeAllCommand(){
		removeCommand(command_OK);
		removeCommand(command_MENU);
		removeCommand(command_RETURN);
	}
	// 平铺背景图
	public void bj(Graphics g)
	{
		// Before LoadResources loads imgUI, nothing is drawn. After that, a 6 by 6 grid of tiles
		// 32 pixels apart is drawn from the origin.
		if(imgUI!=null)
		for(int i=0;i<6;i++)
		{
			for(int j=0;j<6;j++)
			{
		g.drawImage( imgUI, 32 * i, 32 * j, Graphics.TOP | Graphics.LEFT );
			}
		
		}
	
	}
	////////////////////////////////////////////////////////////////////////////////////////
		
}
