/*
 * Runs a MIDP shooter's play as a state machine. Init runs a one-time setup whenever gameStateNew
 * differs from gameState, Running advances the current state, paint draws it, and the key and
 * command callbacks dispatch on it. frameWork.level picks the stage's mix of landmines, rising
 * enemy ships, missiles, a descending boss with a sweeping laser, and a charged side weapon.
 * Update and draw routines share int fields, and excursion, the sideways offset, drives the
 * per-row move[] shifts that ground objects add to their x. Player hits start a blast and respawn
 * sequence, and the stage ends in STATE_GAMEOVER on lost lives, an emptied boss bar or a full hit
 * counter.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All state lives in fields of this one object. Several draw methods (landmine, enemyup, missile,
 * laser, mainart) also change that state by running hit tests, setting blast flags or advancing
 * the power gauge, so paint calls are part of the game logic and not only output.
 */
public final class Game
{

    /**
     * Host object that supplies the images (pic, caidan, caidantiao, word), the soft commands, the
     * sound player and its state, the current level and the lives carried between stages. Static
     * members such as iKeyPressed, iClock, rnd and bGameRunning are reached through the class.
     */
    FrameWork frameWork;
    /**
     * Tick countdown used by the game-over and finished states. RunningGameOver loads 30 once its
     * slide-in ends and acts when the count drops back to 0. Being a byte, it holds at most 127.
     */
    public byte iShowTime;
    /**
     * State requested for the next tick. Init compares it with gameState to decide whether to run
     * a setup routine. Running passes any value below STATE_LEVELUP out to the caller and then
     * parks this field at STATE_INGAME.
     */
    public int gameStateNew;
    /**
     * State whose Running, paint and key handlers are dispatched. It starts at -1, so the first
     * Init call finds it different from the requested STATE_LEVELUP and runs InitLevelUp.
     */
    private int gameState;
    /**
     * The images below are fetched from frameWork.pic in RunningLevelUp, only for the levels that
     * draw them (landmineimage on level 0, enemyimage on levels 1 and 2), and Close sets them to
     * null. The draw methods assume the current level has loaded the images they use.
     */
    private Image landmineimage; 
    private Image enemyimage;
    private Image bullet;
    private Image star;
    private Image xuetiao;
    private Image bsxuetiao;
    private Image fujian;
    /**
     * Loaded in InitGameOver rather than with the stage images; PaintGameOver cuts it into
     * quarters.
     */
    public Image word1;
    /**
     * Loaded for level 1 only. mainart treats it as a row of 11 equal cells and shows five of them
     * in the top bar.
     */
    private Image word2;
    /**
     * Ticks left on the loading screen. InitLevelUp sets it to 10, and RunningLevelUp switches to
     * play when it reaches 0.
     */
    public int imagetime;
    /**
     * Loading handshake: 0 after InitLevelUp, 1 once PaintLevelUp has drawn the loading screen, 2
     * once RunningLevelUp has fetched images and built sprites. Loading therefore runs once per
     * stage and only after the screen is visible.
     */
    public int loadend;
    /**
     * 1 while the pause menu is open. RunningInGame then stops advancing the world, and
     * PaintInGame draws the menu instead of the scene.
     */
    int menustate;
    /**
     * Highlighted pause-menu row. The up and down keys keep it within 0..3, and it is kept from
     * one opening of the menu to the next.
     */
    int select;
    /**
     * Counts OK presses since the menu last closed. The first press opens the menu, and any later
     * press acts on select.
     */
    int goon;
    /**
     * Highlighted quit-warning row. InitInGameWarning starts it at 2, and the only values ever
     * assigned are 1 and 2.
     */
    int bWarning;
    int shift;
    
    /********************背景地面************************/
    public int road=0;
    /**
     * road (above) and road1 start at opposite phases 0 and 1, and roadrun flips both together
     * every second tick. The roadColor helpers turn a phase into a grey shade, so swapping phases
     * swaps the shades of neighbouring stripes.
     */
    public int road1=1;
    /**
     * roadrun flips this every tick while the player is alive. bullet() draws from the
     * bulletw/bulleth tables when it is 0 and from bulletw1/bulleth1 when it is 1.
     */
    public int bulletchange=0;
    
    /********************地雷************************/
    public int[] landmine={0,-8,-16};
    /**
     * landmine (above), landmine1 and landmine2 are three rows of three mine counters, each
     * incremented once per tick on level 0. landmine(g) draws a mine only while its counter is
     * 1..20: 19-20 is depth slot 0 and 1-2 is slot 9, two counts per slot. Negative starts delay a
     * mine, and a row restarts when its third counter passes 20.
     */
    public int[] landmine1={-10,-15,-20};
    public int[] landmine2={-5,-10,-15};
    /**
     * Destroyed flags for the nine mines: index i for the first row, i+3 for the second and i+6
     * for the third. enemyappear clears a row's three flags when that row restarts.
     */
    public int[] landminedisappear={0,0,0,0,0,0,0,0,0};
    /**
     * Per row, the depth slot j at which a mine was last shot; the blast is drawn at that slot's
     * position.
     */
    public int[] bompoint=new int[3];
    /**
     * Per row, the number of blast frames drawn since the last shot mine. Drawing stops once it
     * reaches 4, and a new hit or a row restart sets it back to 0.
     */
    public int[] landminelevel=new int[3]; 
    
    /********************敌舰************************/  
    public int[] enemy={0,-10,-20,-50,-60};
    public int enemynumber;
    public int enemydownstart;
    /**
     * enemy (above) holds five ship counters. On levels 1 and 2 each is stepped by 1 per tick up
     * to 100 and then wrapped to 0, and the starts 0, -10, -20, -50, -60 stagger the ships.
     * enemydisappear marks a ship shot during its current pass and is cleared on the wrap.
     */
    public int[] enemydisappear={0,0,0,0,0};
    public int bangdownstart;
    /**
     * Three missile timers, incremented per tick up to 12. At exactly 10, enemyappear launches
     * sprite 7, 23 or 24 (for index 0, 1, 2). direction() sets a timer back to 0 only when it has
     * reached 12 and its missile's speed is 0.
     */
    public int[] bangorder=new int[3];
    /**
     * Row offsets for the 45 road rows: 88 for row 0, falling by 2 per row down to 2, then 1 for
     * the last row. The constructor divides them by 6 into move2.
     */
    public int[] move1={88,86,84,82,80,78,76,74,72,70,
                        68,66,64,62,60,58,56,54,52,50,
                        48,46,44,42,40,38,36,34,32,30,
                        28,26,24,22,20,18,16,14,12,10,
                        8,6,4,2,1};
    /**
     * Horizontal shift of each road row for the current excursion. road(g) rebuilds it each frame
     * as move2[i]*excursion plus the parallelmove stagger. Mines, enemies, the laser and the star
     * read it through Constant index tables, so they shift with the row they stand on.
     */
    public int[] move=new int[45];
    /**
     * move1[i]/6 with integer division, e.g. 88 gives 14 and 2 gives 0. Neighbouring rows often
     * share a value; rows 0..2 (88, 86, 84) all give 14.
     */
    public int[] move2=new int[45];
    /**
     * 0/1 toggle advanced every tick in roadrun; the road phases flip on the ticks where it reads
     * 1.
     */
    public int change;
    /**
     * Sideways offset of the view in steps, kept within -12..12. The left key raises it and the
     * right key lowers it, once on the press and once more on each tick the key is held. A
     * positive value shifts road rows right by move2[i] pixels per step.
     */
    public int excursion;
    
    /********************人物动作************************/
    public int left;
    /**
     * left and right (above) are 1 while that key is held. leftaction and rightaction make
     * changeState run once per press instead of every tick. Releasing either key clears both of
     * them.
     */
    public int leftaction;
    public int right;
    public int rightaction;
    public int up;
    public int down;
    /**
     * Only the first SPRITE_TYPE_KEY.length slots are created, in RunningLevelUp. The code uses
     * fixed slots: 0 player, 1-6 laser pieces, 7/23/24 missiles, 8-22 enemy rise stages (8+3i,
     * 9+3i, 10+3i for ship i), 25 background, 26-28 aerolites, 29-31 blasts picked by the hit
     * tests, 32 boss, 33 drawn with the breakout bullets, 34 player blast.
     */
    public Sprite[] sprite=new Sprite[40];  //主要精灵
    /**
     * Created anew on each stage load and handed to every sprite with setLib.
     */
    public SpriteLibrary spriteLib;
    
    /**
     * x of the laser beam. It is random 0..175 at stage start, then moves 4 pixels per tick
     * between about -20 and 196 while the laser is aiming. Drawing adds move[15], so the beam
     * follows the road.
     */
    public int lasermove;
    /**
     * Position in the 35-tick laser cycle (0..34): below 20 the beam aims, and from 20 to 34 the
     * impact sprites play.
     */
    public int lasertime;
    public int laserstart;
    /**
     * Sweep direction of lasermove: 0 while moving left, 1 while moving right.
     */
    public int laserreturn;

    /**
     * shake indexes shakerange, and the value found there is added to the y of every road row; at
     * index 0 that offset is 0.
     */
    public int shake=0;
    public int[] shakerange={0,10,0,8,0,6,0,4,0,2,0};
    public int warshipshake=0;
    /********************其他************************/
    public int elbow;
    public int winandlose;
    public int returnmaptime;
    /**
     * Aerolite timers for sprites 26-28, starting staggered at 0, -10 and -20. Each sprite is
     * moved and drawn only while its timer is positive.
     */
    public int[] bgtime={0,-10,-20}; 
    public int lefttemp;
    public int righttemp;   
    /**
     * Hidden part of the boss health bar; the bar shows 156-bosslifemove pixels. It starts at 156,
     * which shows nothing, and falls by 6 per tick while the boss descends. It then rises by 1 per
     * tick of breakout fire, and reaching 156 again after the boss has arrived wins the stage.
     */
    public int bosslifemove;
    /**
     * Upward scroll of the breakout bullet columns, stepping 0, 6, 12 and back to 0, one step per
     * tick while breakout is open.
     */
    public int breakoutbulletmove;
    /**
     * Breakout bullet columns: base x 60 for the left and 112 for the right, set in InitInGame,
     * plus the drift arrays below. There are 12 slots, but the draw and drift loops reach at most
     * index 7.
     */
    public int[] breakoutbulletxleft=new int[12];
    public int[] breakoutbulletxright=new int[12];
    /**
     * Sideways drift added to the bullets of both columns. rightmove grows by 2 per tick while
     * steering left, leftmove shrinks by 2 per tick while steering right, and both ease back
     * toward 0 otherwise.
     */
    public int[] breakoutbulletleftmove=new int[12];
    public int[] breakoutbulletrightmove=new int[12];
    /**
     * How many bullets still drift while steering. RunningInGame lowers it by one on each steering
     * tick and restores 8 when the key is up or excursion is at its limit, so the earlier bullets
     * drift the longest.
     */
    public int breakoutleftmovenumber=8;
    public int breakoutrightmovenumber=8;
    /**
     * 1 while the side weapon fires. KEY_JIN opens it only when the player is alive and powermove
     * is at least 62. It closes when powermove drains to 0 or the player is hit.
     */
    public int breakoutopen;
    /**
     * flash hides the player on alternate ticks while flashtime counts down from 20 after a
     * respawn. Missile and landmine hits require flashtime to be 0, and laser hits require it to
     * be at most 0.
     */
    public int flash;
    public int flashtime;
    /**
     * x of the two side images. They start off-screen at -8 and 176 and slide in while breakout is
     * open. Every hit and running out of power put them back. Each column's bullets appear only
     * once its image reaches its target.
     */
    public int fujianleft=-8;
    public int fujianright=176;
    /**
     * Power gauge shown in the top bar and filled toward 62. Each drawn mine blast frame adds 1, a
     * shot ship adds 4 on level 2, and breakout fire drains 1 per tick.
     */
    public int powermove;
    /**
     * Count of lives used. It is copied from frameWork.lifetemp at stage start and raised by 1 at
     * each respawn. Reaching 3 ends the stage, and at game over a value below 3 advances to the
     * next level.
     */
    public int life;
    /**
     * 1 from a fatal hit until respawn. While it is set, the hit tests, the bullets and the
     * breakout weapon are skipped and the steering keys are ignored.
     */
    public int death;
    /**
     * Death animation. maindeadblast is 1 while it plays, and maindeadblastnumber steps through
     * Constant.blastpoint in pairs (0, 2, 4, 6). maindeaddown lowers the player by 11 per step,
     * then holds 86 as the signal for mainartdead() to respawn.
     */
    public int maindeadblast;
    public int maindeadblastnumber;
    public int maindeaddown;
    /**
     * Game-over curtain: gameover grows toward 91 as two black bars close in, and gameoverwordmove
     * then grows toward 88 as the two text pieces slide to the centre.
     */
    public int gameover;
    public int gameoverwordmove;
    /**
     * 1 once the boss sprite has come down to y 10; only after that can bosslifemove reaching 156
     * win the stage.
     */
    public int warshipdown;
    /**
     * 1 once the boss is beaten; every hit test against the player requires it to be 0.
     */
    public int win;
    public int enemynum;
    /**
     * Level 1 hit counter kept as two places in base 10: nummove1 counts 0..9 and carries into
     * nummove2, and nummove2 reaching 3 ends the stage.
     */
    public int nummove1;
    public int nummove2;
    /**
     * Extra guard checked together with flashtime and win: hits on the player count only while it
     * is 0, and the shown code only ever sets it to 0.
     */
    public int pertinacity;
    /**
     * Set to 1 once a stage end has been requested; keyPressed then ignores in-game keys until
     * InitLevelUp clears it.
     */
    public int stoppressed;
    
    /**
     * Builds the in-game controller for the given host. Images and sprites are created later, on
     * the first level-up tick, not here.
     */
    public Game(FrameWork frameWork)
    {
        this.frameWork = frameWork;
        gameState = -1;
        gameStateNew = Constant.STATE_LEVELUP;

        pertinacity=0;
        stoppressed=0;
     
        // Precomputes move2 once. With excursion limited to ±12, the largest shift before the
        // stagger is 14*12 = 168 pixels for the first rows.
        for(int i=0;i<45;i++)
            move2[i]=move1[i]/6;   
    }

    /**
     * Drops the references to the stage images so their memory can be reclaimed; RunningLevelUp
     * and InitGameOver load them again.
     */
    public void Close()
    {
        landmineimage = null;
        enemyimage = null;
        bullet = null;
        star = null;
        xuetiao = null;
        bsxuetiao = null;
        fujian = null;
        word1 = null;
        word2= null;
    }

    /**
     * Called every tick by the host. It runs the setup routine for gameStateNew only on a change
     * of state, so each setup runs once per entry into its state.
     */
    public void Init()
    {
        if(gameStateNew == gameState)
            return;
        // The shared FrameWork.iClock counter is zeroed on every state change.
        FrameWork.iClock = 0;
        switch(gameStateNew)
        {
        case Constant.STATE_LEVELUP:
            InitLevelUp();
            break;

        case Constant.STATE_INGAME:
            InitInGame();
            break;

        case Constant.STATE_INGAMEWARNING:
            InitInGameWarning();
            break;

        case Constant.STATE_GAMEOVER:
            InitGameOver();
            break;

        case Constant.STATE_GAMEFINISHED:
            InitGameFinished();
            break;

        case Constant.STATE_QUITINGAME:
            InitQuitInGame();
            break;

        default:
            break;
        }

        gameState = gameStateNew;
    }

    /**
     * Advances the current state by one tick. It returns STATE_NOCHANGE unless a state handled
     * outside this class has been requested.
     */
    public int Running()
    {
        int iState = Constant.STATE_NOCHANGE;    //-1代表state没变，还是在game的state里
        switch(gameState)
        {
        case Constant.STATE_LEVELUP:
            iState = RunningLevelUp();
            break;

        case Constant.STATE_INGAME:
            iState = RunningInGame();
            break;

        case Constant.STATE_INGAMEWARNING:
            iState = RunningInGameWarning();
            break;

        case Constant.STATE_GAMEOVER:
            iState = RunningGameOver();
            break;

        case Constant.STATE_GAMEFINISHED:
            iState = RunningGameFinished();
            break;

        case Constant.STATE_QUITINGAME:
            iState = RunningQuitInGame();
            // A quit routine asking to resume play becomes an internal request instead of being
            // reported to the caller.
            if(iState == Constant.STATE_INGAME)
            {
                gameStateNew = iState;
                iState = Constant.STATE_NOCHANGE;
            }
            break;

        default:
            break;
        }

        // A requested state numbered below STATE_LEVELUP is returned to the caller once, and
        // gameStateNew is parked at STATE_INGAME. If gameState is already STATE_INGAME, the next
        // Init finds no change and play resumes without setup; coming from the warning screen,
        // InitInGame runs.
        if(gameStateNew < Constant.STATE_LEVELUP)
        {
            iState = gameStateNew;
            gameStateNew = Constant.STATE_INGAME;
        }
        return iState;
    }

    /**
     * Draws whatever gameState names; while gameState is still -1 nothing is drawn.
     */
    public void paint(Graphics g)
    {
        switch(gameState)
        {
        case Constant.STATE_LEVELUP:
            PaintLevelUp(g);
            break;

        case Constant.STATE_INGAME:
            PaintInGame(g);
            break;

        case Constant.STATE_INGAMEWARNING:
            PaintInGameWarning(g);
            break;

        case Constant.STATE_GAMEOVER:
            PaintGameOver(g);
            break;

        case Constant.STATE_GAMEFINISHED:
            PaintGameFinished(g);
            break;

        case Constant.STATE_QUITINGAME:
            PaintQuitInGame(g);
            break;

        default:
            break;
        }
    }

    /**
     * Soft commands reuse the key handlers by writing FrameWork.iKeyPressed before calling them:
     * MENU and OK act as KEY_OK, RETURN as KEY_CANCEL. Commands in other states are ignored, and
     * this path does not consult stoppressed.
     */
    public void commandAction(Command c, Displayable d)
    {
        if(gameState == Constant.STATE_INGAME)
        {
           if(c == frameWork.command_MENU)
            {
                FrameWork.iKeyPressed = Constant.KEY_OK;
                OnKeyPressedInGame();
            }
           if(c == frameWork.command_OK)
            {
                FrameWork.iKeyPressed = Constant.KEY_OK;
                OnKeyPressedInGame(); 
            }
           if(c == frameWork.command_RETURN)
            {
                FrameWork.iKeyPressed = Constant.KEY_CANCEL;
                OnKeyPressedInGame();  
            }            
        }
        else if(gameState == Constant.STATE_INGAMEWARNING)
        {
            if(c == frameWork.command_OK)
            {
                FrameWork.iKeyPressed = Constant.KEY_OK;
                OnKeyPressedInGameWarning();
            }
            if(c == frameWork.command_RETURN)
            {
                FrameWork.iKeyPressed = Constant.KEY_CANCEL;
                OnKeyPressedInGameWarning();
            }
        }
    }

    /**
     * Routes a key press, whose code the host has stored in FrameWork.iKeyPressed, to the current
     * state's handler.
     */
    public void keyPressed()
    {
        switch(gameState)
        {
        case Constant.STATE_LEVELUP:
            OnKeyPressedLevelUp();
            break;

        case Constant.STATE_INGAME:
            // After a stage end sets stoppressed, in-game keys are dropped, so the player cannot
            // steer or open the menu during the change of state.
            if(stoppressed==0)
                OnKeyPressedInGame();
            break;

        case Constant.STATE_INGAMEWARNING:
            OnKeyPressedInGameWarning();
            break;

        case Constant.STATE_GAMEOVER:
            OnKeyPressedGameOver();
            break;

        case Constant.STATE_GAMEFINISHED:
            OnKeyPressedGameFinished();
            break;

        case Constant.STATE_QUITINGAME:
            OnKeyPressedQuitInGame();
            break;

        default:
            break;
        }
    }

    /**
     * Routes a key release to the current state's handler. The quit-warning state has no case
     * here, so releases there are ignored.
     */
    public void keyReleased()
    {
        switch(gameState)
        {
        case Constant.STATE_LEVELUP:
            OnKeyReleasedLevelUp();
            break;

        case Constant.STATE_INGAME:
            OnKeyReleasedInGame();
            break;

        case Constant.STATE_GAMEOVER:
            OnKeyReleasedGameOver();
            break;

        case Constant.STATE_GAMEFINISHED:
            OnKeyReleasedGameFinished();
            break;

        case Constant.STATE_QUITINGAME:
            OnKeyReleasedQuitInGame();
            break;

        default:
            break;
        }
    }

    //------------------------INGAME------------------------------
    public void InitInGame()
    {
        // InitInGame runs on each entry into play from level-up or from the quit-warning screen.
        // It resets the breakout bullet columns so side-weapon fire restarts from its base
        // positions; stage progress is reset only by InitLevelUp.
        enemynumber=3;
        enemydownstart=0;
         
        // All 12 slots go back to the two column bases with no drift.
        for(int i=0;i<12;i++)    //breakout
        {
            breakoutbulletxleft[i]=60;
            breakoutbulletxright[i]=112;
            breakoutbulletleftmove[i]=0;
            breakoutbulletrightmove[i]=0;
        }   
    }

    /**
     * One play tick. With the menu open it only swaps soft commands and pauses music; otherwise it
     * advances the road, hazards, boss, respawn and sprite animation. Steering below runs in both
     * cases. It returns STATE_NOCHANGE, and stage changes are posted through gameStateNew.
     */
    private int RunningInGame()
    {
      if(menustate==1)
      {
            // Commands are removed and re-added on every tick, so the menu shows RETURN and OK and
            // play shows MENU without tracking which set was shown before.
            frameWork.removeAllCommand();
            frameWork.addCommand(frameWork.command_RETURN);
            frameWork.addCommand(frameWork.command_OK);

            // Music is paused only when it is enabled and actually playing. bySoundState records
            // the pause so the play branch can restart the loop later.
            if(frameWork.bSound)
            {
                if(frameWork.bySoundState == Constant.SOUND_PLAY)
                {
                    frameWork.sound.SoundPause();   
                    frameWork.bySoundState = Constant.SOUND_PAUSE;
                }
            }
        }
        else
        {
            frameWork.removeAllCommand();
            frameWork.addCommand(frameWork.command_MENU);

            if(frameWork.bSound)
            {
                // Restarts looping playback when coming back to play after a pause or a stop.
                if(frameWork.bySoundState != Constant.SOUND_PLAY)
                {
                    frameWork.sound.soundloop(1000);
                    frameWork.bySoundState = Constant.SOUND_PLAY;
                }
            }
            
            // roadrun flips the stripe and bullet phases, and enemyappear moves the mine or ship
            // counters. On boss stages, laser, breakout and warshipshake step the beam sweep, the
            // side weapon and the boss. mainartdead then handles respawn, blinking and the lives
            // limit.
            roadrun();
            enemyappear();
           
            if(frameWork.level==0 || frameWork.level==2)
            {
                laser();
                breakout();
                warshipshake();
            }
            
            mainartdead();
            
          // Each created sprite advances its own animation; slots beyond SPRITE_TYPE_KEY.length
          // are not touched.
          for(int i = 0; i <Constant.SPRITE_TYPE_KEY.length; i++)
             sprite[i].Update(); 
        }
            
        // While left is held, excursion climbs one step per tick up to 12. Each step also moves
        // missiles in flight 5 pixels right and the boss 1 pixel right, and lowers
        // breakoutrightmovenumber so fewer breakout bullets drift next tick. At the limit, or
        // after release, the count returns to 8.
        if(left == 1)
        {
            if(excursion < 12)
            {
                excursion++;
                
                if(frameWork.level==1 || frameWork.level==2)
                {
                    // Only missiles in flight (speed 1) are shifted.
                    if(sprite[7].speed==1)
                        sprite[7].x=sprite[7].x+5;
                    if(sprite[23].speed==1)
                        sprite[23].x=sprite[23].x+5;
                    if(sprite[24].speed==1)
                        sprite[24].x=sprite[24].x+5;
                }
                
                if(frameWork.level==0 || frameWork.level==2)
                {
                    sprite[32].x=sprite[32].x+1;    //boss
                    breakoutrightmovenumber--;      //breakout
                }                
            }
            else
            {
                if(frameWork.level==0 || frameWork.level==2)
                breakoutrightmovenumber=8;
            }
            
            // Whenever excursion lands on 0 the boss snaps back to x 88, cancelling the drift left
            // by the one-pixel steps.
            if((frameWork.level==0 || frameWork.level==2) && excursion==0)
                sprite[32].x=88;
         
            // The steering pose is set on the first held tick only; OnKeyReleasedInGame clears the
            // flag.
            if(leftaction == 0)
            {
                changeState(0, Constant.SPRITE_STATE_LEFT);
                leftaction = 1;     
            }
         }
        else
        {
            if(frameWork.level==0 || frameWork.level==2)
                breakoutrightmovenumber=8;
        }

        // Mirror of the left branch: excursion falls toward -12, missiles and boss move left, and
        // breakoutleftmovenumber counts down.
        if(right == 1)
        {    
            if(excursion > -12)
            {
                excursion--;
                
                if(frameWork.level==1 || frameWork.level==2)
                {
                    if(sprite[7].speed==1)
                        sprite[7].x=sprite[7].x-5;
                    if(sprite[23].speed==1)
                        sprite[23].x=sprite[23].x-5;
                    if(sprite[24].speed==1)
                        sprite[24].x=sprite[24].x-5;
                }
                
                if(frameWork.level==0 || frameWork.level==2)
                {
                    sprite[32].x=sprite[32].x-1;
                    breakoutleftmovenumber--;
                }                
            }
            else
            {
                if(frameWork.level==0 || frameWork.level==2)
                    breakoutleftmovenumber=8;
            }
            
            if((frameWork.level==0 || frameWork.level==2) && excursion==0)
                sprite[32].x=88;
            
            if(rightaction == 0)
            {
                changeState(0, Constant.SPRITE_STATE_RIGHT);
                rightaction = 1;
            }
           }
        else
        {
           if(frameWork.level==0 || frameWork.level==2)
                breakoutleftmovenumber=8; 
        }
        
        return Constant.STATE_NOCHANGE;
    }


    /**
     * Draws either the pause menu or the play scene, depending on menustate.
     */
    public void PaintInGame(Graphics g)
    {

        if(menustate==1)
        {        
            g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
            g.setColor(0);
            g.fillRect(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
            // The menu background is drawn 26 pixels above the top edge. caidantiao holds two
            // stacked halves. Each of the five rows shows the lower half, drawn at y-h/2 under a
            // half-height clip, and the selected row is drawn again showing the upper half.
            g.drawImage(frameWork.caidan,0,-26,0);

            for(int i=0;i<5;i++)
            {
                g.setClip(14,42+26*i,frameWork.caidantiao.getWidth(),frameWork.caidantiao.getHeight()/2);
                g.drawImage(frameWork.caidantiao,14,42+26*i-frameWork.caidantiao.getHeight()/2,0); 
            }

            g.setClip(14,42+26*select,frameWork.caidantiao.getWidth(),frameWork.caidantiao.getHeight()/2);
            g.drawImage(frameWork.caidantiao,14,42+26*select,0); 

            // frameWork.word is a vertical strip of 13 equal labels. Constant.nmenu[i] picks row
            // i's label by shifting the image up that many label heights; an entry of 2 shifts it
            // by two heights.
            for(int i=0;i<4;i++)
            {
                g.setClip(30,44+26*i,frameWork.caidantiao.getWidth(),frameWork.word.getHeight()/13);
                g.drawImage(frameWork.word,30,44+26*i-frameWork.word.getHeight()/13*Constant.nmenu[i],0);       
            }           
         }
        else
        {
            g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
            g.setColor(0x000000);
            g.fillRect(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
             
            // Painter's order: backdrop, aerolites, road, boss, mines, enemy ships, bullets,
            // laser, missiles, breakout, and finally the player and top bar, so the bar overlays
            // everything. landmine, enemyup and missile also run this frame's hit tests.
            backg(g);   	
            if(frameWork.level==0 || frameWork.level==1)
                aerolite(g);
            road(g);
            if(frameWork.level==0|| frameWork.level==2)
                warship(g);
            if(frameWork.level==0)
                landmine(g);
            if(frameWork.level==1|| frameWork.level==2)
                enemyup(g);								
            bullet(g);                                      
            if(frameWork.level==0 || frameWork.level==2)
                laser(g);
            if(frameWork.level==1|| frameWork.level==2)
                missile(g);
            if(frameWork.level==0 || frameWork.level==2)
                breakout(g);
            mainart(g);  
            
        }       
    }

    /**
     * Handles one in-game key read from FrameWork.iKeyPressed; menu navigation and steering share
     * this handler and are kept apart by menustate.
     */
    private void OnKeyPressedInGame()
    {
        switch(FrameWork.iKeyPressed)
        {   
        case Constant.KEY_OK:
            // Clearing the code means the release handler, which reads the same field, finds no
            // key.
            FrameWork.iKeyPressed = -1;
            if(menustate==0)
                menustate=1;
            goon++;
            // goon separates the press that opened the menu from later presses; the first OK
            // leaves it at 1 and does nothing more. Rows 1 to 3 post a state but leave menustate
            // at 1 and goon above 1, so after returning, the next OK acts at once on the
            // still-open menu.
            if(menustate==1 && goon>1 )
            {   
                switch (select)
                    {
                        case 0:
                            menustate=0;
                            goon=0;
                            break;
                        case 1:
                        {
                            gameStateNew =Constant.STATE_SOUNDSETTING;
                            break; 
                        }
                        case 2:
                        {                                  
                            gameStateNew =Constant.STATE_INTRODUCTION;
                            break;
                        }
                        case 3:
                        {
                            gameStateNew =Constant.STATE_INGAMEWARNING;
                            break;
                        }
                        default:
                            break;
                  }
            }
            break;
 
       // Cancel closes the menu from any point and restarts the OK count.
       case Constant.KEY_CANCEL:
            menustate=0;
            goon=0;
            break;
            
        case Constant.KEY_UP:                  //向菜单上
            if(menustate==1)
            {
                if(select>0)
                    select--;
            }
            break;           

        case Constant.KEY_DOWN:                  //向菜单下
            if(menustate==1)
            {
                if(select<3)
                    select++;
            }
            break;

        case Constant.KEY_LEFT:
          // Steering starts only outside the menu, while alive, and while the opposite direction
          // is not held. excursion takes one step at once, and RunningInGame adds one per held
          // tick.
          if(menustate != 1 && right==0 && death ==0)
            {    
                left=1;                           //向左靠近            
                if(excursion < 12)
                    excursion++;  
            }
            break;

        case Constant.KEY_RIGHT:
          if(menustate != 1 && left==0 && death ==0)
            {              
                right=1;                            //向右靠近
                if(excursion > -12)
                    excursion--; 
            }
            break;

        case Constant.KEY_JIN:
            // The side weapon needs a living player and a full gauge (powermove at least 62), and
            // it cannot be reopened while it is already open.
            if (death==0 && breakoutopen==0 && powermove>=62)
            {
                breakoutopen=1;
            }
            break;

        default:
            break;
        }
    
    }

    /**
     * Releasing either steering key clears both direction flags and both once-only action flags,
     * and returns the player sprite to its normal pose.
     */
    private void OnKeyReleasedInGame()
    {
        switch(FrameWork.iKeyPressed)
        {
        case Constant.KEY_LEFT:                     //向左移开            
            rightaction = 0;
            leftaction = 0;
            left=0;
            changeState(0, Constant.SPRITE_STATE_NORMAL);
            break;

        case Constant.KEY_RIGHT:                     //向右移开
            rightaction = 0;
            leftaction = 0;
            right=0;
            changeState(0, Constant.SPRITE_STATE_NORMAL);
            break;

        default:
            break;
        }  
        
    }

    //-------------------------------LEVELUP---------------------------------------
    private void InitLevelUp()
    {
            // Resets per-stage state: the laser starts at a random x 0..175 with its cycle at 0,
            // the gauge is emptied, breakout is closed and lives are copied from
            // frameWork.lifetemp. Mines and ships go back to their staggered starts, the boss bar
            // is hidden, and a 10-tick loading phase begins. Nothing here touches sprite[], which
            // RunningLevelUp builds later.
            stoppressed=0;
        lasermove=throwDice(176);
        lasertime=0;
        laserstart=0;
        laserreturn=0;
        powermove=0;
        breakoutopen=0;
        life=frameWork.lifetemp;
        death=0;
        nummove1=0;
        nummove1=0;
        
        // The same staggered starts as the field initialisers: row 0 at 0, -8, -16, row 1 at -10,
        // -15, -20, row 2 at -5, -10, -15.
        for(int i=0;i<3;i++)
        {
            landminelevel[i]=0;
            bompoint[i]=0;
            landmine[i]=i*-8;
            landmine1[i]=(-10-5*i);
            landmine2[i]=(-5-5*i);
        }
 
        for(int i=0;i<9;i++)
            landminedisappear[i]=0;
           
        enemy[0]=0;
        enemy[1]=-10;
        enemy[2]=-20;
        enemy[3]=-50;
        enemy[4]=-60;
        
        // 156 hides the whole boss bar; warshipshake fills it while the boss descends.
        bosslifemove=156;
        
        loadend=0;
        imagetime=10;
        // No soft commands during loading; RunningInGame installs them on its first tick.
        frameWork.removeAllCommand();
    }

    /**
     * Loads the stage once the loading screen has been painted, then holds that screen until
     * imagetime runs out and requests STATE_INGAME.
     */
    private int RunningLevelUp()
    {
        if(loadend==1)
        {
            // Only the images the current level draws are fetched, and the star image differs per
            // level.
            if(frameWork.level==0)
                landmineimage=frameWork.pic.getImage("dilei");
            if(frameWork.level==1|| frameWork.level==2)
                enemyimage=frameWork.pic.getImage("dijian");
            bullet=frameWork.pic.getImage("zidan");
                if(frameWork.level==0 )
                    star=frameWork.pic.getImage("xingqiu");
                else if(frameWork.level==1)
                    star=frameWork.pic.getImage("xingtuan");
                else if(frameWork.level==2)
                    star=frameWork.pic.getImage("xingyun");
            xuetiao=frameWork.pic.getImage("xuetiao");
            if(frameWork.level==0|| frameWork.level==2)
            {
                bsxuetiao=frameWork.pic.getImage("bsxuetiao");
                fujian=frameWork.pic.getImage("fujian");
            }
            if(frameWork.level==1)
                word2=frameWork.pic.getImage("word2");
 
            
            // One library is shared by all sprites. Each slot gets a sprite of the matching
            // Constant.SPRITE_TYPE_KEY entry and a start position.
            spriteLib = new SpriteLibrary(Constant.SPRITE_TYPE_KEY.length, Constant.SPRITE_TYPE_KEY);
            for(int i=0;i<Constant.SPRITE_TYPE_KEY.length;i++)
            {
                sprite[i] = new Sprite(Constant.SPRITE_TYPE_KEY[i]);
                // x 88 is the point where the road rows converge; the player stands at y 146.
                if(i==0)             //mainart
                {    
                    sprite[i].x = 88;
                    sprite[i].y = 146;
                }
                // Laser impact pieces 1-3 start near the top and hidden; the ground pieces 4-6 sit
                // at y 171.
                if(i>0 && i<4)      //lasermove
                {
                    sprite[i].x = 88;
                    sprite[i].y = 15;
                    sprite[i].state=Constant.SPRITE_STATE_NONE;
                }
                if(i>3 && i<7)
                {
                    sprite[i].x = 88;
                    sprite[i].y = 171;
                }
                if(i==25)
                {
                    sprite[i].x = 88;
                    sprite[i].y = 86;
                }
                // speed 1 on the aerolite sprites makes the next aerolite(g) call pick a fresh
                // random start for them.
                if(i==26 || i==27 || i==28)
                    sprite[i].speed=1;
                // The boss begins at y -40, above the top edge, and warshipshake lowers it to 10.
                if(i==32)
                {
                    sprite[i].x = 88;
                    sprite[i].y = -40;
                }
                if(i==33)
                {
                sprite[i].y=15;
                }
                sprite[i].setLib(spriteLib);
            }
            
            // Blast sprites 29-31 are put in their normal action once here; showblast sets it
            // again whenever it draws them.
            changeState(29,Constant.SPRITE_STATE_NORMAL);
            changeState(30,Constant.SPRITE_STATE_NORMAL);
            changeState(31,Constant.SPRITE_STATE_NORMAL);
            
            // Marks loading done, so this block runs once per stage even though Running keeps
            // being called.
            loadend=2;
         }
        
        // The countdown does not wait for loading. With imagetime 10, the switch to play is
        // requested on the 11th call.
        if(imagetime > 0)
            imagetime--;
        else
            gameStateNew =Constant.STATE_INGAME;
        
        return Constant.STATE_NOCHANGE;
    }
   
    /**
     * Paints the loading screen. Moving loadend from 0 to 1 lets the next Running tick do the slow
     * loading after this frame is already visible.
     */
    private void PaintLevelUp(Graphics g)
    {
        frameWork.bj(g);
        g.setColor(0x16,0x9a,0x00);
        g.setClip(92,162,100,20);
        g.drawString("载入中 .  .  .",92,162,0);

        if (loadend==0)
        loadend=1;   
    }
  
    private void OnKeyPressedLevelUp()
    {

    }

    private void OnKeyReleasedLevelUp()
    {

    }
    
    
    //-------------------------------GAMEOVER---------------------------------------
    private void InitGameOver()
    {
        // Starts the game-over sequence: no hold time yet, win cleared, word1 loaded, both curtain
        // values at 0, music paused if playing, soft commands removed.
        iShowTime = 0;
        win=0;
        word1=frameWork.pic.getImage("word1");
        
        gameover=0;
        gameoverwordmove=0;
        
        if(frameWork.bSound)
        {
            if(frameWork.bySoundState == Constant.SOUND_PLAY)
            {
                frameWork.sound.SoundPause();   
                frameWork.bySoundState = Constant.SOUND_PAUSE;
            }
        }
        
        frameWork.removeAllCommand();
    }

    /**
     * Two phases: first the curtain and text slide in, then iShowTime counts down 30 ticks before
     * the next state is chosen.
     */
    private int RunningGameOver()
    {
         if(iShowTime > 0)
        {
            iShowTime--;
            if(iShowTime == 0)
            {
                // With fewer than 3 lives used, level is raised and STATE_FOREWORD is requested;
                // otherwise STATE_MENU is requested.
                if (life<3)
                {frameWork.level++;
                    gameStateNew = Constant.STATE_FOREWORD;
                }
                else
                    gameStateNew =Constant.STATE_MENU;  
            }
        }
       else
        {
            // The curtain grows 10 per tick and is pinned at 91: from 0 it runs 10, 20, ... 90,
            // then 100 once, then 91.
            if(gameover<(91))
                gameover+=10;
            else
                gameover=91;
            
            if(gameover==91)
            {
                // With the curtain closed, the text slides 10 per tick. From 90 the next tick pins
                // it at 88 and loads the 30-tick hold.
                if(gameoverwordmove<88)
                    gameoverwordmove+=10;
                else
                {
                    iShowTime = 30;
                    gameoverwordmove=88;
                }
            }
        } 
        
        return Constant.STATE_NOCHANGE;
    }

    private void PaintGameOver(Graphics g)
    {
            g.setColor(0x000000);
            // Two 91-pixel black bars close in from the top (y -91+gameover) and the bottom (y
            // 182-gameover) and meet at y 91 when gameover is 91.
            g.setClip(0, -91+gameover, 176, 91);
            g.fillRect(0, -91+gameover, 176, 91);
            
            g.setClip(0, 182-gameover, 176, 91);
            g.fillRect(0, 182-gameover, 176, 91);

            // word1 is cut into quarters of w/2 by h/2. The left piece slides from x -w/2 to 88
            // and shows the top-left quarter. The right piece slides from 176 to 88, showing the
            // bottom-right quarter here and the top-right quarter in the other branch. The y
            // expression parses as (182 - h) >> 1, because shift binds looser than minus.
            if (life<3)
            {
                g.setClip(-(word1.getWidth()>>1)+gameoverwordmove, 182 - word1.getHeight()>>1, word1.getWidth()>>1, word1.getHeight()>>1);
                g.drawImage(word1, -(word1.getWidth()>>1)+gameoverwordmove, 182 - word1.getHeight()>>1, 0);
                
                g.setClip(176-gameoverwordmove, 182 - word1.getHeight()>>1, word1.getWidth()>>1, word1.getHeight()>>1);
                g.drawImage(word1,176-gameoverwordmove-(word1.getWidth()>>1), (182 - word1.getHeight()>>1)-(word1.getHeight()>>1), 0);            
            } 
            else
            {
                g.setClip(-(word1.getWidth()>>1)+gameoverwordmove, 182 - word1.getHeight()>>1, word1.getWidth()>>1, word1.getHeight()>>1);
                g.drawImage(word1, -(word1.getWidth()>>1)+gameoverwordmove, 182 - word1.getHeight()>>1, 0);
                
                g.setClip(176-gameoverwordmove, 182 - word1.getHeight()>>1, word1.getWidth()>>1, word1.getHeight()>>1);
                g.drawImage(word1,176-gameoverwordmove-(word1.getWidth()>>1), 182 - word1.getHeight()>>1, 0);           
            }                 

    }

    private void OnKeyPressedGameOver()
    {

    }

    private void OnKeyReleasedGameOver()
    {

    }
    
    //-------------------------------GAMEFINISHED---------------------------------------
    private void InitGameFinished()
    {
        iShowTime = 0;
        frameWork.removeAllCommand();
    }

    /**
     * Counts iShowTime down and requests STATE_QUITINGAME on the tick it reaches 0.
     */
    private int RunningGameFinished()
    {
        if(iShowTime > 0)
        {
            iShowTime--;
            if(iShowTime == 0)
                gameStateNew = Constant.STATE_QUITINGAME;
        }
        
        return Constant.STATE_NOCHANGE;
    }

    private void PaintGameFinished(Graphics g)
    {
         
    }

    private void OnKeyPressedGameFinished()
    {

    }

    private void OnKeyReleasedGameFinished()
    {

    }

    //-------------------------------QUITINGAME---------------------------------------
    private void InitQuitInGame()
    {
 
    }

    /**
     * Marks the game as no longer running and reports STATE_GAMEPREPARE to the caller through
     * Running.
     */
    private int RunningQuitInGame()
    {
        FrameWork.bGameRunning = false;
        return Constant.STATE_GAMEPREPARE;
    }

    /**
     * Blanks the whole screen for the quit state.
     */
    private void PaintQuitInGame(Graphics g)
    {
        g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
        g.setColor(0x000000);
        g.fillRect(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);       
    }

    private void OnKeyPressedQuitInGame()
    {

    }

    private void OnKeyReleasedQuitInGame()
    {

    }
    
    
    //-------------------------------INGAMEWARNING---------------------------------------
    private void InitInGameWarning()
    {
        // The warning screen shows the RETURN and OK commands and starts with row 2 highlighted.
        frameWork.removeAllCommand();
        frameWork.addCommand(frameWork.command_RETURN);
        frameWork.addCommand(frameWork.command_OK);
        bWarning = 2;
    }

    /**
     * Music is paused on every tick spent on the warning screen, if a sound object exists.
     */
    private int RunningInGameWarning()
    {
        if(frameWork.sound != null)
            frameWork.sound.SoundPause();
        
        return Constant.STATE_NOCHANGE;
    }

    /**
     * Same layout as the pause menu: five bar rows, the upper half of caidantiao on row bWarning,
     * and three labels chosen through Constant.quitmenu.
     */
    private void PaintInGameWarning(Graphics g)
    {
        frameWork.bj(g);
        
        g.drawImage(frameWork.caidan,0,-26,0);
        
     
        for(int i=0;i<5;i++)
        {
            g.setClip(14,42+26*i,frameWork.caidantiao.getWidth(),frameWork.caidantiao.getHeight()/2);
            g.drawImage(frameWork.caidantiao,14,42+26*i-frameWork.caidantiao.getHeight()/2,0); 
        }

        g.setClip(14,42+26*bWarning,frameWork.caidantiao.getWidth(),frameWork.caidantiao.getHeight()/2);
        g.drawImage(frameWork.caidantiao,14,42+26*bWarning,0); 

        for(int i=0;i<3;i++)
        {
            g.setClip(30,44+26*i,frameWork.caidantiao.getWidth(),frameWork.word.getHeight()/13);
            g.drawImage(frameWork.word,30,44+26*i-frameWork.word.getHeight()/13*Constant.quitmenu[i],0);       
        } 
       
    }

    /**
     * OK on row 1 ends the run. OK on row 2, or cancel from either row, leads to STATE_GAMEMAIN.
     */
    private void OnKeyPressedInGameWarning()
    {
        switch(FrameWork.iKeyPressed)
        {
        case Constant.KEY_OK:
            if(bWarning == 1)
            {
                //---------------------停止所有声音------------------------
                frameWork.sound.SoundStop();
                // The old sound is stopped and replaced by a fresh Sound(1) that is reset.
                // bySoundState becomes SOUND_STOP, so play will start the loop again later.
                frameWork.sound = new Sound(1);
                frameWork.sound.SoundReset();
                FrameWork.bGameRunning = false;

                frameWork.bySelectMenu = 0;
                frameWork.bySoundState = Constant.SOUND_STOP;
                gameStateNew = Constant.STATE_MENU;
            }
            if(bWarning == 2)
                gameStateNew = Constant.STATE_GAMEMAIN;
            break;

        case Constant.KEY_UP:
            // Up moves from row 2 to row 1 and down from row 1 to row 2; at the other row the key
            // does nothing.
            if(bWarning == 2)
                bWarning = 1;
            break;

        case Constant.KEY_DOWN:
            if(bWarning == 1)
                bWarning = 2;
            break;

        case Constant.KEY_CANCEL:
            gameStateNew = Constant.STATE_GAMEMAIN;
            break;

        default:
            break;
        }
    }
     
    /**
     * Returns a pseudo-random int in 0..b-1: the remainder of nextInt by b lies in -(b-1)..b-1,
     * and abs folds it to a non-negative value, e.g. throwDice(5) gives 0..4. b must not be 0.
     */
    public int throwDice(int b)
    {
        return Math.abs(FrameWork.rnd.nextInt()%b);
    }
    
    /**
     * Draws the road as 45 two-pixel strips stacked from y 180 up to 92. Each strip is 8 pixels
     * narrower and starts 4 pixels further right than the one below, so strip i spans -88+4i to
     * 263-4i; strip 22 covers x 0..175. Strip i is then moved by move[i], so lower strips slide
     * farther than higher ones.
     */
    public void road(Graphics g)        //地面
    {
        g.setColor(129, 129, 129);   
        g.setClip(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);

         /*************************************道路*****************************************/

                          for(int i=0;i<45;i++)
                            move[i]=move2[i]*excursion;
                          
                          // move[i] = move2[i]*excursion is rebuilt just above and then staggered
                          // here, before mines, enemies and the laser read it in the same frame;
                          // backg runs earlier and so uses the values from the previous frame.
                          parallelmove();
                          

                         // Most strips use roadColor1, with single roadColor2 strips between
                         // bands. The bands alternate between road and road1, so the phase flips
                         // make the stripe pattern move; the upper strips alternate roadColor2 on
                         // every strip.
                         roadColor1(g,road);
                 g.fillRect(-88+move[0], 180+shakerange[shake], 352, 2);
                 g.fillRect(-84+move[1], 178+shakerange[shake], 344, 2);
                 g.fillRect(-80+move[2], 176+shakerange[shake], 336, 2);
                 g.fillRect(-76+move[3], 174+shakerange[shake], 328, 2);
                 g.fillRect(-72+move[4], 172+shakerange[shake], 320, 2);
                 g.fillRect(-68+move[5], 170+shakerange[shake], 312, 2);
                 g.fillRect(-64+move[6], 168+shakerange[shake], 304, 2);
                 g.fillRect(-60+move[7], 166+shakerange[shake], 296, 2);
                         roadColor2(g,road1);
                 g.fillRect(-56+move[8], 164+shakerange[shake], 288, 2);
                         roadColor1(g,road1);
                 g.fillRect(-52+move[9], 162+shakerange[shake], 280, 2);
                 g.fillRect(-48+move[10], 160+shakerange[shake], 272, 2);
                 g.fillRect(-44+move[11], 158+shakerange[shake], 264, 2);
                 g.fillRect(-40+move[12], 156+shakerange[shake], 256, 2);
                 g.fillRect(-36+move[13], 154+shakerange[shake], 248, 2);
                 g.fillRect(-32+move[14], 152+shakerange[shake], 240, 2);
                 g.fillRect(-28+move[15], 150+shakerange[shake], 232, 2);
                         roadColor2(g,road);
                 g.fillRect(-24+move[16], 148+shakerange[shake], 224, 2);
                         roadColor1(g,road);
                 g.fillRect(-20+move[17], 146+shakerange[shake], 216, 2);
                 g.fillRect(-16+move[18], 144+shakerange[shake], 208, 2);
                 g.fillRect(-12+move[19], 142+shakerange[shake], 200, 2);
                 g.fillRect(-8+move[20], 140+shakerange[shake], 192, 2);
                         roadColor2(g,road1);
                 g.fillRect(-4+move[21], 138+shakerange[shake], 184, 2);
                         roadColor1(g,road1);
                 g.fillRect(0+move[22], 136+shakerange[shake], 176, 2);
                 g.fillRect(4+move[23], 134+shakerange[shake], 168, 2);
                 g.fillRect(8+move[24], 132+shakerange[shake], 160, 2);
                         roadColor2(g,road);
                 g.fillRect(12+move[25], 130+shakerange[shake], 152, 2);
                         roadColor1(g,road);
                 g.fillRect(16+move[26], 128+shakerange[shake], 144, 2);
                 g.fillRect(20+move[27], 126+shakerange[shake], 136, 2);
                         roadColor2(g,road1);
                 g.fillRect(24+move[28], 124+shakerange[shake], 128, 2);
                         roadColor1(g,road1);
                 g.fillRect(28+move[29], 122+shakerange[shake], 120, 2);
                         roadColor2(g,road);
                 g.fillRect(32+move[30], 120+shakerange[shake], 112, 2);
                         roadColor1(g,road);
                 g.fillRect(36+move[31], 118+shakerange[shake], 104, 2); 
                         roadColor2(g,road1);
                 g.fillRect(40+move[32], 116+shakerange[shake], 96, 2);
                         roadColor1(g,road1);
                 g.fillRect(44+move[33], 114+shakerange[shake], 88, 2);
                         roadColor2(g,road);
                 g.fillRect(48+move[34], 112+shakerange[shake], 80, 2);
                         roadColor2(g,road1);
                 g.fillRect(52+move[35], 110+shakerange[shake], 72, 2);
                         roadColor2(g,road);
                 g.fillRect(56+move[36], 108+shakerange[shake], 64, 2);
                         roadColor2(g,road1);
                 g.fillRect(60+move[37], 106+shakerange[shake], 56, 2);
                         roadColor2(g,road);
                 g.fillRect(64+move[38], 104+shakerange[shake], 48, 2);
                         roadColor2(g,road1);
                 g.fillRect(68+move[39], 102+shakerange[shake], 40, 2);
                         roadColor2(g,road);
                 g.fillRect(72+move[40], 100+shakerange[shake], 32, 2);
                         roadColor2(g,road1);
                 g.fillRect(76+move[41], 98+shakerange[shake], 24, 2);
                         roadColor2(g,road);
                 g.fillRect(80+move[42], 96+shakerange[shake], 16, 2);
                         roadColor2(g,road1);
                 g.fillRect(84+move[43], 94+shakerange[shake], 8, 2);
                         roadColor2(g,road);
                 // The top strip has width 0, so it draws nothing.
                 g.fillRect(88, 92+shakerange[shake], 0, 2);
                
                        // Edge pass: strips 0..43 each get a short piece just beyond both ends, 22
                        // pixels wide at the bottom and narrowing to 2 at the top, coloured by
                        // roadColor with the phases alternating in groups.
                        roadColor(g,road);                
                g.fillRect(-110+move[0], 180+shakerange[shake], 22, 2);
                g.fillRect(264+move[0], 180+shakerange[shake], 22, 2);
                        roadColor(g,road);
                g.fillRect(-106+move[1], 178+shakerange[shake], 22, 2);
                g.fillRect(260+move[1], 178+shakerange[shake], 22, 2);
                        roadColor(g,road);
                g.fillRect(-102+move[2], 176+shakerange[shake], 22, 2);
                g.fillRect(256+move[2], 176+shakerange[shake], 22, 2);
                 roadColor(g,road);
                g.fillRect(-98+move[3], 174+shakerange[shake], 22, 2);
                g.fillRect(252+move[3], 174+shakerange[shake], 22, 2);
                        roadColor(g,road);
                g.fillRect(-94+move[4], 172+shakerange[shake], 22, 2);
                g.fillRect(248+move[4], 172+shakerange[shake], 22, 2);
                        roadColor(g,road);
                g.fillRect(-88+move[5], 170+shakerange[shake], 20, 2);
                g.fillRect(244+move[5], 170+shakerange[shake], 20, 2);
                        roadColor(g,road);
                g.fillRect(-84+move[6], 168+shakerange[shake], 20, 2);
                g.fillRect(240+move[6], 168+shakerange[shake], 20, 2);
                        roadColor(g,road);
                g.fillRect(-80+move[7], 166+shakerange[shake], 20, 2);
                g.fillRect(236+move[7], 166+shakerange[shake], 20, 2);
                        roadColor(g,road);
                g.fillRect(-76+move[8], 164+shakerange[shake], 20, 2);
                g.fillRect(232+move[8], 164+shakerange[shake], 20, 2);
                        roadColor(g,road1);
                g.fillRect(-70+move[9], 162+shakerange[shake], 18, 2);
                g.fillRect(228+move[9], 162+shakerange[shake], 18, 2);
                        roadColor(g,road1);
                g.fillRect(-66+move[10], 160+shakerange[shake], 18, 2);
                g.fillRect(224+move[10], 160+shakerange[shake], 18, 2);
                        roadColor(g,road1);
                g.fillRect(-62+move[11], 158+shakerange[shake], 18, 2);
                g.fillRect(220+move[11], 158+shakerange[shake], 18, 2);
                        roadColor(g,road1);
                g.fillRect(-58+move[12], 156+shakerange[shake], 18, 2);
                g.fillRect(216+move[12], 156+shakerange[shake], 18, 2);
                        roadColor(g,road1);
                g.fillRect(-54+move[13], 154+shakerange[shake], 18, 2);
                g.fillRect(212+move[13], 154+shakerange[shake], 18, 2);
                        roadColor(g,road1);
                g.fillRect(-48+move[14], 152+shakerange[shake], 16, 2);
                g.fillRect(208+move[14], 152+shakerange[shake], 16, 2);
                        roadColor(g,road1);
                g.fillRect(-44+move[15], 150+shakerange[shake], 16, 2);
                g.fillRect(204+move[15], 150+shakerange[shake], 16, 2);
                        roadColor(g,road1);
                g.fillRect(-40+move[16], 148+shakerange[shake], 16, 2);
                g.fillRect(200+move[16], 148+shakerange[shake], 16, 2);
                        roadColor(g,road);
                g.fillRect(-34+move[17], 146+shakerange[shake], 14, 2);
                g.fillRect(196+move[17], 146+shakerange[shake], 14, 2);
                        roadColor(g,road);
                g.fillRect(-30+move[18], 144+shakerange[shake], 14, 2);
                g.fillRect(192+move[18], 144+shakerange[shake], 14, 2);
                        roadColor(g,road);
                g.fillRect(-26+move[19], 142+shakerange[shake], 14, 2);
                g.fillRect(188+move[19], 142+shakerange[shake], 14, 2);
                        roadColor(g,road);
                g.fillRect(-22+move[20], 140+shakerange[shake], 14, 2);
                g.fillRect(184+move[20], 140+shakerange[shake], 14, 2);
                        roadColor(g,road);
                g.fillRect(-16+move[21], 138+shakerange[shake], 12, 2);
                g.fillRect(180+move[21], 138+shakerange[shake], 12, 2);
                        roadColor(g,road1);
                g.fillRect(-12+move[22], 136+shakerange[shake], 12, 2);
                g.fillRect(176+move[22], 136+shakerange[shake], 12, 2);
                        roadColor(g,road1);
                g.fillRect(-8+move[23], 134+shakerange[shake], 12, 2);
                g.fillRect(172+move[23], 134+shakerange[shake], 12, 2);
                        roadColor(g,road1);
                g.fillRect(-4+move[24], 132+shakerange[shake], 12, 2);
                g.fillRect(168+move[24], 132+shakerange[shake], 12, 2);
                        roadColor(g,road1);
                g.fillRect(2+move[25], 130+shakerange[shake], 10, 2);
                g.fillRect(164+move[25], 130+shakerange[shake], 10, 2);
                        roadColor(g,road);
                g.fillRect(6+move[26], 128+shakerange[shake], 10, 2);
                g.fillRect(160+move[26], 128+shakerange[shake], 10, 2);
                        roadColor(g,road);
                g.fillRect(10+move[27], 126+shakerange[shake], 10, 2);
                g.fillRect(156+move[27], 126+shakerange[shake], 10, 2);
                        roadColor(g,road);
                g.fillRect(14+move[28], 124+shakerange[shake], 10, 2);
                g.fillRect(152+move[28], 124+shakerange[shake], 10, 2);
                        roadColor(g,road1);
                g.fillRect(20+move[29], 122+shakerange[shake], 8, 2);
                g.fillRect(148+move[29], 122+shakerange[shake], 8, 2);
                        roadColor(g,road1);
                g.fillRect(24+move[30], 120+shakerange[shake], 8, 2);
                g.fillRect(144+move[30], 120+shakerange[shake], 8, 2);
                        roadColor(g,road);
                g.fillRect(28+move[31], 118+shakerange[shake], 8, 2);
                g.fillRect(140+move[31], 118+shakerange[shake], 8, 2);  
                        roadColor(g,road);
                g.fillRect(34+move[32], 116+shakerange[shake], 6, 2);
                g.fillRect(136+move[32], 116+shakerange[shake], 6, 2);
                        roadColor(g,road1);
                g.fillRect(38+move[33], 114+shakerange[shake], 6, 2);
                g.fillRect(132+move[33], 114+shakerange[shake], 6, 2);
                        roadColor(g,road1);
                g.fillRect(42+move[34], 112+shakerange[shake], 6, 2);
                g.fillRect(128+move[34], 112+shakerange[shake], 6, 2);
                        roadColor(g,road);
                g.fillRect(46+move[35], 110+shakerange[shake], 6, 2);
                g.fillRect(124+move[35], 110+shakerange[shake], 6, 2);
                        roadColor(g,road1);
                g.fillRect(52+move[36], 108+shakerange[shake], 4, 2);
                g.fillRect(120+move[36], 108+shakerange[shake], 4, 2);
                        roadColor(g,road);
                g.fillRect(56+move[37], 106+shakerange[shake], 4, 2);
                g.fillRect(116+move[37], 106+shakerange[shake], 4, 2);
                        roadColor(g,road1);
                g.fillRect(60+move[38], 104+shakerange[shake], 4, 2);
                g.fillRect(112+move[38], 104+shakerange[shake], 4, 2);
                        roadColor(g,road);
                g.fillRect(64+move[39], 102+shakerange[shake], 4, 2);
                g.fillRect(108+move[39], 102+shakerange[shake], 4, 2);
                        roadColor(g,road1);
                g.fillRect(70+move[40], 100+shakerange[shake], 2, 2);
                g.fillRect(104+move[40], 100+shakerange[shake], 2, 2);
                        roadColor(g,road);
                g.fillRect(74+move[41], 98+shakerange[shake], 2, 2);
                g.fillRect(100+move[41], 98+shakerange[shake], 2, 2);
                        roadColor(g,road1);
                g.fillRect(78+move[42], 96+shakerange[shake], 2, 2);
                g.fillRect(96+move[42], 96+shakerange[shake], 2, 2);
                        roadColor(g,road);
                g.fillRect(82+move[43], 94+shakerange[shake], 2, 2);
                g.fillRect(92+move[43], 94+shakerange[shake], 2, 2);               

    }

    /**
     * Edge shade: light grey 0xa7 in phase 1, dark grey 0x3d in phase 0.
     */
    public void roadColor(Graphics g,int i)
    {
        if (i==1)   g.setColor(0xa7,0xa7,0xa7); 
          else      g.setColor(0x3d,0x3d,0x3d); 
    }

    /**
     * Main road shade: 0xa7 grey in phase 1, 0x81 grey in phase 0.
     */
    public void roadColor1(Graphics g,int i)
    {
        if (i==1)   g.setColor(0xa7,0xa7,0xa7); 
          else      g.setColor(0x81,0x81,0x81);     
    }

    /**
     * Accent shade, the reverse of roadColor1's brightness order: darker 0x646363 in phase 1, 0xa7
     * grey in phase 0.
     */
    public void roadColor2(Graphics g,int i)
    {
        if (i==1)   g.setColor(0x64,0x63,0x63); 
          else      g.setColor(0xa7,0xa7,0xa7);     
    }

    /**
     * Ticks the road and bullet animation phases: road and road1 flip together on every second
     * call, and bulletchange flips on every call while the player is alive.
     */
    public void roadrun()        //road and bullet
    {   
        if(change==1)
        {
          if(road==0)
          road=1;
          else if(road==1)
          road=0;
          if(road1==0)
          road1=1;
          else if(road1==1)
          road1=0;
        }
        
        // change runs 0, 1, 0, 1, so the flip above happens on every second call.
        change++;
       if(change>1)
       change=0;
       
       // While the player is dead, the bullet phase stays put.
       if(death==0)
       {
       if(bulletchange==0)
       bulletchange=1;
       else if(bulletchange==1)
       bulletchange=0;
       }

    }
    
    /**
     * Advances the hazard counters one tick. Level 0 steps all nine mine counters and restarts a
     * row when its last mine passes 20. Other levels step the missile timers and ship counters,
     * choose a flight direction for ships reaching 50, and launch missiles whose timers reach 10.
     */
    public void enemyappear()
    {
        if(frameWork.level==0)
        {
            for(int i=0;i<3;i++)
            {
                landmine[i]++;
                landmine1[i]++;
                landmine2[i]++;

                // Row restarts are checked only at i==2, after all three counters of every row
                // have been incremented this tick. Row 0 restarts with its lead mine at a random
                // 0..4 and the others 8 and 24 behind; a roll of 3 gives 3, -5, -21.
                if(i==2 && landmine[2]>20)
                {landminelevel[0]=0;
                landminedisappear[0]=0;   
                 landminedisappear[1]=0;
                landminedisappear[2]=0;

                  landmine[0]=throwDice(5);
                landmine[1]=landmine[0]-8;
                landmine[2]=landmine[1]-16;
                }    

                // Row 1 restarts with its mines 15 and 35 behind the random lead.
                if(i==2 && landmine1[2]>20)
                {landminelevel[1]=0;
                    landminedisappear[3]=0;
                landminedisappear[4]=0;
                landminedisappear[5]=0;
                    
                 landmine1[0]=throwDice(5);
                landmine1[1]=landmine1[0]-15;
                landmine1[2]=landmine1[1]-20;
                }

                // Row 2 restarts with its mines 10 and 25 behind the random lead.
                if(i==2 && landmine2[2]>20)
                {landminelevel[2]=0;
                    landminedisappear[6]=0;
                landminedisappear[7]=0;
                landminedisappear[8]=0;
                    
                 landmine2[0]=throwDice(5);
                landmine2[1]=landmine2[0]-10;
                landmine2[2]=landmine2[1]-15;
                }
            }
        }
        else
        {
             // Timers stop at 12, so direction() can tell a finished timer (12) from one still
             // counting.
             for(int i=0;i<3;i++)
             {
                 if(bangorder[i]<12)
                 bangorder[i]++;
             }
        
            // Ship counters run to 100 and then wrap to 0, which also revives a ship shot during
            // the last pass. A ship approaches at counters 1..20, rises through 21..49 and flies
            // off from 51.
            for(int i=0;i<5;i++)
             {
                 if(enemy[i]<100)
                   enemy[i]++;
                 else
                 {enemy[i]=0; 
                 enemydisappear[i]=0;
                }              

                 // At exactly 50, a ship not shot this pass gets a random direction 0..2 for its
                 // last animation sprite, and direction() places it and arms the paired missile.
                 if(enemy[i]==50 && enemydisappear[i]==0)
                 {
                     sprite[10+3*i].direct=throwDice(3);
                     direction(sprite[10+3*i].direct,10+3*i);
                 }
             }

                     // A timer reaching exactly 10 launches its missile: speed 1 marks it in
                     // flight and its animation restarts from frame 0, and missile(g) draws it
                     // from 11 on.
                     if(bangorder[0]==10)
                     {
                     sprite[7].speed=1;
                     sprite[7].frames=0; sprite[7].currentFrame=0;
                     }
                     if(bangorder[1]==10)
                     {
                     sprite[23].speed=1; 
                     sprite[23].frames=0; sprite[23].currentFrame=0;
                     }
                     if(bangorder[2]==10)
                     { sprite[24].speed=1;
                      sprite[24].frames=0; sprite[24].currentFrame=0;
                     }
            }
        
    }
  
    /**
     * Adds a stagger within each group of three rows, opposite in sign to excursion: rows with
     * i%3==1 move by a and rows with i%3==2 by about 2a. a is 1 for |excursion| 2..4, 2 for 5..7,
     * 3 for 8..10 and 4 for 11 and 12. At excursion 12, rows 0..2 all have 168 and become 168,
     * 164, 160; excursions -1..1 get no stagger.
     */
    public void parallelmove()
    {
   if(excursion==12)
        {
            for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]-4;
                 if(i%3==2)
                 move[i]=move[i]-8;
            }  
        }
        else if(excursion==-12)
        {
            for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]+4;
                 if(i%3==2)
                 move[i]=move[i]+8;
            }  
        }
       else if(excursion==-11)
        {
            for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]+4;
                 if(i%3==2)
                 move[i]=move[i]+7;
            }
        }
        else if(((excursion==-2)||(excursion==-3)||(excursion==-4)))
        {
           for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]+1;
                 if(i%3==2)
                 move[i]=move[i]+2;
            }        
        }
        else if(((excursion==-5)||(excursion==-6)||(excursion==-7)))
        {
           for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]+2;
                 if(i%3==2)
                 move[i]=move[i]+4;
            }        
        }
        else if(((excursion==-8)||(excursion==-9)||(excursion==-10)))
        {
            for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]+3;
                 if(i%3==2)
                 move[i]=move[i]+6;
            }
        }
        else if(((excursion==11)||(excursion==12)))
        {
           for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]-4;
                 if(i%3==2)
                 move[i]=move[i]-7;
            }        
        }
        else if(((excursion==2)||(excursion==3)||(excursion==4)))
        {
           for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]-1;
                 if(i%3==2)
                 move[i]=move[i]-2;
            }        
        }
        else if(((excursion==5)||(excursion==6)||(excursion==7)))
        {
           for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]-2;
                 if(i%3==2)
                 move[i]=move[i]-4;
            }        
        }
        else if(((excursion==8)||(excursion==9)||(excursion==10)))
        {
            for(int i=0;i<45;i++)
            {    
                 if(i%3==1)
                 move[i]=move[i]-3;
                 if(i%3==2)
                 move[i]=move[i]-6;
            }
        }

    }
	
    /**
     * Sets the sprite's state. For a sprite with a non-negative typeName and one of the six listed
     * states, it also switches the sprite's action to the same value; any other state only updates
     * the field.
     */
    public void changeState(int index, byte newState)
    {
        sprite[index].state = newState;
        if(sprite[index].typeName >= 0)
        {
            if(newState == Constant.SPRITE_STATE_NORMAL)
                sprite[index].changeAction(Constant.SPRITE_STATE_NORMAL);         
            else if(newState == Constant.SPRITE_STATE_NONE)
                sprite[index].changeAction(Constant.SPRITE_STATE_NONE);
            else if(newState == Constant.SPRITE_STATE_LEFT)
                sprite[index].changeAction(Constant.SPRITE_STATE_LEFT); 
            else if(newState == Constant.SPRITE_STATE_RIGHT)
                sprite[index].changeAction(Constant.SPRITE_STATE_RIGHT);      
            else if(newState == Constant.SPRITE_STATE_RIGHTTEMP)
                sprite[index].changeAction(Constant.SPRITE_STATE_RIGHTTEMP); 
            else if(newState == Constant.SPRITE_STATE_LEFTTEMP)
                sprite[index].changeAction(Constant.SPRITE_STATE_LEFTTEMP); 
        }
    }

    /**
     * Draws the player's two bullet streams while alive. The bullet image is a strip of three
     * frames, each w/3 wide: entries 0-2 of a table show frame 0, 3-4 frame 1 and 5-6 frame 2, by
     * shifting the image left under a one-frame clip. bulletchange picks the table pair, and the
     * second stream reuses heights 0-6 with x entries 7-13.
     */
    public void bullet(Graphics g)
    {
        if(death==0)
        {
        if(bulletchange==0)
        {
        // y is 158 minus the table's height entry.
        g.setClip(Constant.bulletw[0],158-Constant.bulleth[0],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[0],158-Constant.bulleth[0],0);
        
        g.setClip(Constant.bulletw[1],158-Constant.bulleth[1],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[1],158-Constant.bulleth[1],0);
        
        g.setClip(Constant.bulletw[2],158-Constant.bulleth[2],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[2],158-Constant.bulleth[2],0);
        
        g.setClip(Constant.bulletw[3],158-Constant.bulleth[3],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[3]-bullet.getWidth()/3,158-Constant.bulleth[3],0);
        
        g.setClip(Constant.bulletw[4],158-Constant.bulleth[4],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[4]-bullet.getWidth()/3,158-Constant.bulleth[4],0);
        
        g.setClip(Constant.bulletw[5],158-Constant.bulleth[5],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[5]-bullet.getWidth()/3*2,158-Constant.bulleth[5],0);
        
        g.setClip(Constant.bulletw[6],158-Constant.bulleth[6],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[6]-bullet.getWidth()/3*2,158-Constant.bulleth[6],0);
       }
        else
        {
        g.setClip(Constant.bulletw1[0],158-Constant.bulleth1[0],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[0],158-Constant.bulleth1[0],0);
        
        g.setClip(Constant.bulletw1[1],158-Constant.bulleth1[1],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[1],158-Constant.bulleth1[1],0);
        
        g.setClip(Constant.bulletw1[2],158-Constant.bulleth1[2],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[2],158-Constant.bulleth1[2],0);
        
        g.setClip(Constant.bulletw1[3],158-Constant.bulleth1[3],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[3]-bullet.getWidth()/3,158-Constant.bulleth1[3],0);
        
        g.setClip(Constant.bulletw1[4],158-Constant.bulleth1[4],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[4]-bullet.getWidth()/3,158-Constant.bulleth1[4],0);
        
        g.setClip(Constant.bulletw1[5],158-Constant.bulleth1[5],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[5]-bullet.getWidth()/3*2,158-Constant.bulleth1[5],0);
        
        g.setClip(Constant.bulletw1[6],158-Constant.bulleth1[6],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[6]-bullet.getWidth()/3*2,158-Constant.bulleth1[6],0);
              }
        
        if(bulletchange==0)
        {
        g.setClip(Constant.bulletw[7],158-Constant.bulleth[0],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[7],158-Constant.bulleth[0],0);
        
        g.setClip(Constant.bulletw[8],158-Constant.bulleth[1],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[8],158-Constant.bulleth[1],0);
        
        g.setClip(Constant.bulletw[9],158-Constant.bulleth[2],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[9],158-Constant.bulleth[2],0);
        
        g.setClip(Constant.bulletw[10],158-Constant.bulleth[3],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[10]-bullet.getWidth()/3,158-Constant.bulleth[3],0);
        
        g.setClip(Constant.bulletw[11],158-Constant.bulleth[4],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[11]-bullet.getWidth()/3,158-Constant.bulleth[4],0);
        
        g.setClip(Constant.bulletw[12],158-Constant.bulleth[5],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[12]-bullet.getWidth()/3*2,158-Constant.bulleth[5],0);
        
        g.setClip(Constant.bulletw[13],158-Constant.bulleth[6],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw[13]-bullet.getWidth()/3*2,158-Constant.bulleth[6],0);
       }
        else
        {
        g.setClip(Constant.bulletw1[7],158-Constant.bulleth1[0],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[7],158-Constant.bulleth1[0],0);
        
        g.setClip(Constant.bulletw1[8],158-Constant.bulleth1[1],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[8],158-Constant.bulleth1[1],0);
        
        g.setClip(Constant.bulletw1[9],158-Constant.bulleth1[2],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[9],158-Constant.bulleth1[2],0);
        
        g.setClip(Constant.bulletw1[10],158-Constant.bulleth1[3],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[10]-bullet.getWidth()/3,158-Constant.bulleth1[3],0);
        
        g.setClip(Constant.bulletw1[11],158-Constant.bulleth1[4],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[11]-bullet.getWidth()/3,158-Constant.bulleth1[4],0);
        
        g.setClip(Constant.bulletw1[12],158-Constant.bulleth1[5],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[12]-bullet.getWidth()/3*2,158-Constant.bulleth1[5],0);
        
        g.setClip(Constant.bulletw1[13],158-Constant.bulleth1[6],bullet.getWidth()/3,bullet.getHeight());
        g.drawImage(bullet,Constant.bulletw1[13]-bullet.getWidth()/3*2,158-Constant.bulleth1[6],0);
              }
        }
    }
    
    /**
     * Draws the three mine rows on level 0 and runs their hit tests. A mine's depth slot j is the
     * one whose window (18-2j, 20-2j] holds its counter, e.g. a counter of 7 is slot 6, and the
     * slot selects position, size and frame.
     */
    public void landmine(Graphics g)        //地雷
    {

       for(int i=0;i<3;i++)
    {
        for(int j=0;j<10;j++)
        {
            if(landmine[i]>18-2*j && landmine[i]<=20-2*j)
            {
            if(landminedisappear[i]==0)
            {
                // Frame Constant.landmineImagenum[j] of a five-frame strip shows through a
                // one-frame clip. x adds move at row index Constant.landminemove[j], so the mine
                // shifts with its road strip.
                g.setClip(Constant.landminew[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],landmineimage.getWidth()/5,landmineimage.getHeight());
            g.drawImage(landmineimage,Constant.landminew[j]-landmineimage.getWidth()/5*Constant.landmineImagenum[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],0);
           
                // Contact with the player is tested first: mainartdead(x, y) kills the player when
                // the mine lies within x 71..105 and has y greater than 146. The resulting death=1
                // then skips the shot test below for this mine.
                if(death==0 && flashtime==0 && win==0 && pertinacity==0)
                mainartdead(Constant.landminew[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j]);
                
                
           //============================bomb============================
            if(death==0)
            {
               // A shot needs the mine's half-width right edge within x 86..91. Slots 3-4, 5-6 or
               // 7 make ImageCollision return 1, 2 or 3, which picks blast sprite 29, 30 or 31.
               // The mine is marked destroyed and its slot stored for the blast.
               if(ImageCollision(Constant.landminew[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==1)
                    {
                        sprite[29].show=1;
                
                        landminelevel[0]=0;
                        landminedisappear[i]=1;
                        bompoint[0]=j;
                    }
                else if(ImageCollision(Constant.landminew[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==2)
                    {
                        sprite[30].show=1;
                 
                        landminelevel[0]=0;
                        landminedisappear[i]=1;
                        bompoint[0]=j;
                        
                    }
                    else if(ImageCollision(Constant.landminew[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==3)
                    {sprite[31].show=1;
                
                        
                        landminelevel[0]=0;
                        landminedisappear[i]=1;
                        bompoint[0]=j;
                    }
            }
            
            }
                // Each time this is reached for a destroyed mine, the row's blast is drawn at the
                // stored slot until 4 frames have been shown. Each frame adds 1 power, capped at
                // 62, unless breakout is firing.
                if(landminedisappear[i]==1 && landminelevel[0]<4)
                {
                    landminelevel[0]++;
                    showblast(g, Constant.landminew[bompoint[0]]+move[Constant.landminemove[bompoint[0]]],182-Constant.landmineh[bompoint[0]]);
                   if(breakoutopen==0)
                if(powermove<62)
                powermove++;
                   else
                       powermove=62;
                }
                
            }
        }
}
    
    for(int i=0;i<3;i++)
    {
        for(int j=0;j<10;j++)
        {
            if(landmine1[i]>18-2*j && landmine1[i]<=20-2*j)
            {
            if(landminedisappear[i+3]==0)
            {
                // Second row: same logic, with x from entries 10-19 of Constant.landminew, depth
                // data from entries 0-9, and state in landminedisappear[i+3], landminelevel[1] and
                // bompoint[1].
                g.setClip(Constant.landminew[j+10]+move[Constant.landminemove[j]],182-Constant.landmineh[j],landmineimage.getWidth()/5,landmineimage.getHeight());
            g.drawImage(landmineimage,Constant.landminew[j+10]-landmineimage.getWidth()/5*Constant.landmineImagenum[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],0);

                if(death==0 && flashtime==0 && win==0 && pertinacity==0)
                mainartdead(Constant.landminew[j+10]+move[Constant.landminemove[j]],182-Constant.landmineh[j]);
                
                  if(death==0)
            {
                   if(ImageCollision(Constant.landminew[j+10]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==1)
                    {
                        sprite[29].show=1;

                        landminelevel[1]=0;
                        landminedisappear[i+3]=1;
                        bompoint[1]=j;
                    }
                    else if(ImageCollision(Constant.landminew[j+10]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==2)
                    {   sprite[30].show=1;

                        landminelevel[1]=0;
                        landminedisappear[i+3]=1;
                        bompoint[1]=j;
                        
                    }
                    else if(ImageCollision(Constant.landminew[j+10]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==3)
                    {   sprite[31].show=1;         

                               landminelevel[1]=0;
                        landminedisappear[i+3]=1;
                        bompoint[1]=j;
                    }
            }
                
            }
                if(landminedisappear[i+3]==1 && landminelevel[1]<4)
                {
                    landminelevel[1]++;
                    showblast(g, Constant.landminew[bompoint[1]+10]+move[Constant.landminemove[bompoint[1]]],182-Constant.landmineh[bompoint[1]]);
                    if(breakoutopen==0)
                if(powermove<62)
                powermove++;
                        else
                       powermove=62;
                }
                
            }
        }
  }

    for(int i=0;i<3;i++)
    {
        for(int j=0;j<10;j++)
        {
            if(landmine2[i]>18-2*j && landmine2[i]<=20-2*j)
            {
            if(landminedisappear[i+6]==0)
            {
                // Third row: x is 88 minus entries 20-29 of Constant.landminew, with state in
                // landminedisappear[i+6], landminelevel[2] and bompoint[2].
                g.setClip(88-Constant.landminew[j+20]+move[Constant.landminemove[j]],182-Constant.landmineh[j],landmineimage.getWidth()/5,landmineimage.getHeight());
            g.drawImage(landmineimage,88-Constant.landminew[j+20]-landmineimage.getWidth()/5*Constant.landmineImagenum[j]+move[Constant.landminemove[j]],182-Constant.landmineh[j],0);

                      if(death==0 && flashtime==0 && win==0 && pertinacity==0)
                mainartdead(88-Constant.landminew[j+20]+move[Constant.landminemove[j]],182-Constant.landmineh[j]);
                
                  if(death==0)
            {
                   if(ImageCollision(88-Constant.landminew[j+20]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==1)
                    {
                        sprite[29].show=1;

                        landminelevel[2]=0;
                        landminedisappear[i+6]=1;
                        bompoint[2]=j;
                        
                    }
                    else if(ImageCollision(88-Constant.landminew[j+20]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==2)
                    {
                        sprite[30].show=1;
             
                        landminelevel[2]=0;
                        landminedisappear[i+6]=1;
                        bompoint[2]=j;
                    }
                    else if(ImageCollision(88-Constant.landminew[j+20]+move[Constant.landminemove[j]],182-Constant.landmineh[j],Constant.landminewidth[j]>>1,landmineimage.getHeight(),j)==3)
                    {
                        sprite[31].show=1;
                       
                        landminelevel[2]=0;
                        landminedisappear[i+6]=1;
                        bompoint[2]=j;
                    }
            }

                }
                
                if(landminedisappear[i+6]==1 && landminelevel[2]<4)
                {
                    landminelevel[2]++;
                    showblast(g, 88-Constant.landminew[bompoint[2]+20]+move[Constant.landminemove[bompoint[2]]],182-Constant.landmineh[bompoint[2]]);
                    if(breakoutopen==0)
                if(powermove<62 && breakoutopen==0)
                powermove++;
                else
                       powermove=62;
                }
                
            }
        }
  }
        
}
    
    /**
     * Draws the boss laser cycle once the boss has reached y 10, and tests the ground pieces
     * against the player. Every piece's x is lasermove+move[15] plus a fixed offset, and each
     * piece is switched to the NONE state outside its time window.
     */
    public void laser(Graphics g)       //红色激光
    {
        if(sprite[32].y>=10)
        {
        g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
		
        // Aiming, lasertime 0..19: a 1-pixel red line from the top to y 171, with a 4-pixel dark
        // red dot at its foot.
        if(lasertime <20)
        {
                    g.setClip(lasermove-1+move[15],0,4,182);
            g.setColor(0xff, 0x00, 0x00);
            g.fillRect(lasermove+1+move[15], 0, 1, 171);
            g.setColor(0x68, 0x00, 0x00);
            g.fillArc(lasermove-1+move[15], 169, 4, 4, 0, 360);
            }
        if(lasertime >=20 && lasertime <25)
        {
            // Impact: sprites 1, 2 (15 pixels left) and 3 (18 pixels right) show in the staggered
            // windows 20-24, 21-23 and 22-24.
            sprite[1].x = lasermove+move[15];
            changeState(1, Constant.SPRITE_STATE_NORMAL);
            sprite[1].paintSprite(g, 0, 0);
        }else{changeState(1, Constant.SPRITE_STATE_NONE);}  
        if(lasertime >=21 && lasertime <24)
        {
            sprite[2].x = lasermove+move[15]-15; 
            changeState(2, Constant.SPRITE_STATE_NORMAL);
            sprite[2].paintSprite(g, 0, 0);    
        }else{changeState(2, Constant.SPRITE_STATE_NONE);}  
        if(lasertime >=22 && lasertime <25)
        {
            sprite[3].x = lasermove+move[15]+18;   
            changeState(3, Constant.SPRITE_STATE_NORMAL);
            sprite[3].paintSprite(g, 0, 0);    
        }else{changeState(3, Constant.SPRITE_STATE_NONE);}          
        // Sprite 4 shows from 25 until the cycle ends at 34. It kills only for lasertime 29..34,
        // via mainartdead(x, 182), which needs x within 71..105.
        if(lasertime >=25 && lasertime <40)
        {
            sprite[4].x = lasermove+move[15]; 
            changeState(4, Constant.SPRITE_STATE_NORMAL);
            sprite[4].paintSprite(g, 0, 0); 
            
            if(death==0 && flashtime<=0 && win==0 && pertinacity==0)
            {
             if(lasertime>28 && lasertime<37)
                mainartdead(sprite[4].x,182);
            }
        }else{changeState(4, Constant.SPRITE_STATE_NONE);}  
        // Sprite 5 (15 pixels left) shows for 24..31 and kills for 27..29; sprite 6 below (18
        // pixels right) shows for 25..32 and kills for 28..30.
        if(lasertime >=24 && lasertime <32)
        {
            sprite[5].x = lasermove+move[15]-15;
            changeState(5, Constant.SPRITE_STATE_NORMAL);
            sprite[5].paintSprite(g, 0, 0);
            
            if(death==0 && flashtime<=0 && win==0 && pertinacity==0)
            {
            if(lasertime>26 && lasertime<30)
              mainartdead(sprite[5].x,182);
            }
              
        }else{changeState(5, Constant.SPRITE_STATE_NONE);}  
        if(lasertime >=25 && lasertime <33)
        {
            sprite[6].x = lasermove+move[15]+18;  
            changeState(6, Constant.SPRITE_STATE_NORMAL); 
            sprite[6].paintSprite(g, 0, 0);
            
            if(death==0 && flashtime<=0 && win==0 && pertinacity==0)
            {
            if(lasertime>27 && lasertime<31)
              mainartdead(sprite[6].x,182);
            }
        }else{changeState(6, Constant.SPRITE_STATE_NONE);}       
        }
    }
    
    /**
     * Advances the laser cycle once the boss has reached y 10: lasertime counts up to 34 and wraps
     * to 0.
     */
    public void laser()
    {
       if(sprite[32].y>=10)
       {
	
	if(lasertime<34){lasertime++;}
	else{lasertime=0;}
	
	if(lasertime <20)
	{
	// While aiming, lasermove moves 4 pixels per tick, turning right once it is at or below -20
	// and left once it is at or above 196. The move[15] terms on both sides of each comparison
	// cancel out.
	if(lasermove+move[15]>(-20+move[15]) && laserreturn==0)
	{lasermove=lasermove-4;}
		else{laserreturn=1;}
	if(lasermove+move[15]<(196+move[15]) && laserreturn==1)
	{lasermove=lasermove+4;}
		else{laserreturn=0;}
	}  
       }
    }
    
    /**
     * Draws the five enemy ships on levels 1 and 2, tests them against the player's shots, and
     * plays their rise-and-leave animation. A counter in the window (15-5i, 20-5i] uses depth step
     * i, e.g. 12 is step 1; a ship enters at step 3 (counters 1-5) and reaches step 0 at 16-20.
     */
    public void enemyup(Graphics g)     //敌舰
    {
        g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
        
        for(int i=0;i<4;i++)
        {    
            if(enemy[0]>15-5*i && enemy[0]<=20-5*i)
            {    if(enemydisappear[0]==0)
                {
                // Frames come from a 3-by-2 grid: entries 2i and 2i+1 of Constant.enemyImagenum
                // give the column and the row. Ship 0 is clipped to Constant.enemywidth[i], ships
                // 1-4 to one grid cell.
                g.setClip(Constant.enemyw[i]+move[Constant.enemymove[i]],182-Constant.enemyh[i],Constant.enemywidth[i],enemyimage.getHeight()>>1);
                g.drawImage(enemyimage,Constant.enemyw[i]+move[Constant.enemymove[i]]-enemyimage.getWidth()/3*Constant.enemyImagenum[0+2*i],182-Constant.enemyh[i]-enemyimage.getHeight()/2*Constant.enemyImagenum[1+2*i],0);

               //============================bomb============================
                  if(death==0)
                  {
                    // A shot hit needs the right edge (x plus half width) within 84..92 and the
                    // bottom within 120..181. On level 1 it advances the hit counter; on level 2
                    // it adds 4 power while the gauge is below 62 and breakout is closed. Blast
                    // sprite 29 is placed w/8 right of and h/4 above the ship.
                    if(ImageCollision(Constant.enemyw[i]+move[Constant.enemymove[i]],182-Constant.enemyh[i],Constant.enemywidth[i]>>1,enemyimage.getHeight()>>1)==1)
                    {
                      if(frameWork.level==1)
                      sum();
                      else if(breakoutopen==0)
                       { if(powermove<62)
                         powermove+=4;
                        else
                            powermove=62;
                       }
                        sprite[29].show=1;
                        sprite[29].x=Constant.enemyw[i]+move[Constant.enemymove[i]]+(enemyimage.getWidth()>>3);
                        sprite[29].y=182-Constant.enemyh[i]-(enemyimage.getHeight()>>2);
                                 
                        enemydisappear[0]=1;
                        
                    }  
                  }
                }		
            }
        }
          // showblast runs on every frame while the flag is set; the blasts of all five ships
          // share sprite 29's position.
          if(enemydisappear[0]==1)
       showblast(g,sprite[29].x,sprite[29].y);
           
        for(int i=0;i<4;i++)
        {    
            if(enemy[1]>15-5*i && enemy[1]<=20-5*i)
            {    if(enemydisappear[1]==0)
                {
                // Ship 1 uses x entries 4-7, ship 2 uses 88 minus entries 8-11, ship 3 uses
                // entries 4-7 again and ship 4 entries 0-3, so ships 3 and 4 repeat the paths of
                // ships 1 and 0.
                g.setClip(Constant.enemyw[i+4]+move[Constant.enemymove[i]],182-Constant.enemyh[i],enemyimage.getWidth()/3,enemyimage.getHeight()/2);
                g.drawImage(enemyimage,Constant.enemyw[i+4]+move[Constant.enemymove[i]]-enemyimage.getWidth()/3*Constant.enemyImagenum[0+2*i],182-Constant.enemyh[i]-enemyimage.getHeight()/2*Constant.enemyImagenum[1+2*i],0);

                    if(death==0)
                    {
                    if(ImageCollision(Constant.enemyw[i+4]+move[Constant.enemymove[i]],182-Constant.enemyh[i],Constant.enemywidth[i]>>1,enemyimage.getHeight()>>1)==1)
                    {    
                        if(frameWork.level==1)
                        sum();
                        else if(breakoutopen==0)
                        {	if(powermove<62)
				powermove+=4;
				else
		            	    powermove=62;
                        }
                        sprite[29].show=1;
                        sprite[29].x=Constant.enemyw[i+4]+move[Constant.enemymove[i]]+(enemyimage.getWidth()>>3);
                        sprite[29].y=182-Constant.enemyh[i]-(enemyimage.getHeight()>>2);

                        enemydisappear[1]=1;
                    }
                    }
               }	 	
            }
        }
        if(enemydisappear[1]==1)
        showblast(g,sprite[29].x,sprite[29].y);
        
         for(int i=0;i<4;i++)
        {    
            if(enemy[2]>15-5*i && enemy[2]<=20-5*i)
            {    if(enemydisappear[2]==0)
                {
                g.setClip(88-Constant.enemyw[i+8]+move[Constant.enemymove[i]],182-Constant.enemyh[i],enemyimage.getWidth()/3,enemyimage.getHeight()/2);
                g.drawImage(enemyimage,88-Constant.enemyw[i+8]+move[Constant.enemymove[i]]-enemyimage.getWidth()/3*Constant.enemyImagenum[0+2*i],182-Constant.enemyh[i]-enemyimage.getHeight()/2*Constant.enemyImagenum[1+2*i],0);

                    if(death==0)
                    {
                    if(ImageCollision(88-Constant.enemyw[i+8]+move[Constant.enemymove[i]],182-Constant.enemyh[i],Constant.enemywidth[i]>>1,enemyimage.getHeight()>>1)==1)
                    {    
                        if(frameWork.level==1)
                        sum();
                        else if(breakoutopen==0)
                        {	if(powermove<62)
				powermove+=4;
				else
		            	    powermove=62;
                        }
                        sprite[29].show=1;
                        sprite[29].x=88-Constant.enemyw[i+8]+move[Constant.enemymove[i]]+(enemyimage.getWidth()>>3);
                        sprite[29].y=182-Constant.enemyh[i]-(enemyimage.getHeight()>>2);

                        enemydisappear[2]=1;
                    }
                    }
               }	 	
            }
        }
        if(enemydisappear[2]==1)
        showblast(g,sprite[29].x,sprite[29].y);
        
       for(int i=0;i<4;i++)
        {    
            if(enemy[3]>15-5*i && enemy[3]<=20-5*i)
            {    if(enemydisappear[3]==0)
                {
                g.setClip(Constant.enemyw[i+4]+move[Constant.enemymove[i]],182-Constant.enemyh[i],enemyimage.getWidth()/3,enemyimage.getHeight()/2);
                g.drawImage(enemyimage,Constant.enemyw[i+4]+move[Constant.enemymove[i]]-enemyimage.getWidth()/3*Constant.enemyImagenum[0+2*i],182-Constant.enemyh[i]-enemyimage.getHeight()/2*Constant.enemyImagenum[1+2*i],0);

                    if(death==0)
                    {
                    if(ImageCollision(Constant.enemyw[i+4]+move[Constant.enemymove[i]],182-Constant.enemyh[i],Constant.enemywidth[i]>>1,enemyimage.getHeight()>>1)==1)
                    {    
                        if(frameWork.level==1)
                        sum();
                        else if(breakoutopen==0)
                        {	if(powermove<62)
				powermove+=4;
				else
		            	    powermove=62;
                        }
                        sprite[29].show=1;
                        sprite[29].x=Constant.enemyw[i+4]+move[Constant.enemymove[i]]+(enemyimage.getWidth()>>3);
                        sprite[29].y=182-Constant.enemyh[i]-(enemyimage.getHeight()>>2);

                        enemydisappear[3]=1;
                    }
                    }
               }	 	
            }
        }
        if(enemydisappear[3]==1)
        showblast(g,sprite[29].x,sprite[29].y);
        
       for(int i=0;i<4;i++)
        {    
            if(enemy[4]>15-5*i && enemy[4]<=20-5*i)
            {    if(enemydisappear[4]==0)
                {
                g.setClip(Constant.enemyw[i]+move[Constant.enemymove[i]],182-Constant.enemyh[i],enemyimage.getWidth()/3,enemyimage.getHeight()/2);
                g.drawImage(enemyimage,Constant.enemyw[i]+move[Constant.enemymove[i]]-enemyimage.getWidth()/3*Constant.enemyImagenum[0+2*i],182-Constant.enemyh[i]-enemyimage.getHeight()/2*Constant.enemyImagenum[1+2*i],0);

                    if(death==0)
                    {
                    if(ImageCollision(Constant.enemyw[i]+move[Constant.enemymove[i]],182-Constant.enemyh[i],Constant.enemywidth[i]>>1,enemyimage.getHeight()>>1)==1)
                    {    
                        if(frameWork.level==1)
                        sum();
                        else if(breakoutopen==0)
                        {	if(powermove<62)
				powermove+=4;
				else
		            	    powermove=62;
                        }
                        sprite[29].show=1;
                        sprite[29].x=Constant.enemyw[i]+move[Constant.enemymove[i]]+(enemyimage.getWidth()>>3);
                        sprite[29].y=182-Constant.enemyh[i]-(enemyimage.getHeight()>>2);

                        enemydisappear[4]=1;
                    }
                    }
               }	 	
            }
        }
        
        if(enemydisappear[4]==1)
        showblast(g,sprite[29].x,sprite[29].y);
        
        // Rise animation for ships not shot. At 21, sprite 8+3i is placed at the ship's start, and
        // through 24 it climbs 5 pixels per tick. At 25, sprite 9+3i takes over its position and
        // climbs through 30; at 31, sprite 10+3i takes over and climbs through 49, 145 pixels
        // above the start in all. Past 50, enemymove flies it off.
        for(int i=0;i<5;i++)    //敌舰动画
        {
            if(enemydisappear[i]==0)
           {
             if(enemy[i]==21)
                {
                
                    if(i==2)
                 {
                    // Ship 2's x is 88 minus the table value. x is recomputed every tick, so the
                    // climbing sprite follows steering while y keeps its own value.
                    sprite[8+i*3].x = 88-Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                    sprite[8+i*3].y = 182-Constant.enemyh[0];
                    changeState(8+i*3, Constant.SPRITE_STATE_NORMAL);  
                 }
                 else
                 {
                    sprite[8+i*3].x = Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                    sprite[8+i*3].y = 182-Constant.enemyh[0];
                    changeState(8+i*3, Constant.SPRITE_STATE_NORMAL);  
                 }
                                        
                }
             if(enemy[i]>=21 && enemy[i]<25)
                {
                    if(i==2)
                 {
                    sprite[8+i*3].x = 88-Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                    sprite[8+i*3].y-=5;
                    sprite[8+i*3].paintSprite(g, 0, 0);  
                 }
                 else
                 {
                    sprite[8+i*3].x = Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                    sprite[8+i*3].y-=5;
                    sprite[8+i*3].paintSprite(g, 0, 0);  
                 }
    
                }
                // At 25 the first stage sprite is hidden and the second starts from its position.
                if(enemy[i]==25)
                {                                        
                     changeState(8+i*3, Constant.SPRITE_STATE_NONE);
                    sprite[9+i*3].x = sprite[8+i*3].x;
                    sprite[9+i*3].y = sprite[8+i*3].y;
                    changeState(9+i*3, Constant.SPRITE_STATE_NORMAL);   
                }
                    if(enemy[i]>=25 && enemy[i]<31)              
                 {
                    if(i==2)
                     {                        
                        sprite[9+i*3].x = 88-Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                        sprite[9+i*3].y-=5;
                        sprite[9+i*3].paintSprite(g, 0, 0);
                     }
                     else
                     {                        
                        sprite[9+i*3].x = Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                        sprite[9+i*3].y-=5;
                        sprite[9+i*3].paintSprite(g, 0, 0);
                     }

                 }
                 // At 31 the second stage sprite is hidden and the third starts from its position.
                 if(enemy[i]==31)
                 {
                    changeState(9+i*3, Constant.SPRITE_STATE_NONE);                
                    sprite[10+i*3].x = sprite[9+i*3].x;
                    sprite[10+i*3].y = sprite[9+i*3].y;
                    changeState(10+i*3, Constant.SPRITE_STATE_NORMAL);   
                }
                 if(enemy[i]>=31 && enemy[i]<50)
                {                    
                    if(i==2)
                     {                       
                        sprite[10+i*3].x = 88-Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                        sprite[10+i*3].y-=5;
                        sprite[10+i*3].paintSprite(g, 0, 0);
                     }
                     else
                     {                      
                        sprite[10+i*3].x = Constant.enemyw[i*4]+move[Constant.enemymove[0]];
                        sprite[10+i*3].y-=5;
                        sprite[10+i*3].paintSprite(g, 0, 0);
                     }

                }
                // Counter 50 itself is skipped here; enemyappear chose the direction on that tick.
                if(enemy[i]>50)
                    enemymove(g, sprite[10+i*3].direct, 10+i*3);
            }
        }
            
    }
    
    /**
     * Moves and draws one ship sprite according to its direct value. 0 drops 5 per tick until y
     * 45, then switches to 3; 3 climbs 5 per tick until y -30. 1 moves right 10 per tick until x
     * 180, and 2 moves left 10 per tick until x -40.
     */
    public void enemymove(Graphics g, int enemydirection, int number)
    {
        switch(enemydirection)
        {
            case 0:
            {
                // Past its limit, a sprite is still painted in place without moving.
                if(sprite[number].y<45)               
                sprite[number].y+=5;
                 else 
                   sprite[number].direct=3;
    
                
                 sprite[number].paintSprite(g, 0, 0); 
                break;
            }
            case 1:
            {
                 if(sprite[number].x<180)            
                sprite[number].x+=10;
                
                 sprite[number].paintSprite(g, 0, 0);    
                break;      
            }
            case 2:
            {    

                          	   if(sprite[number].x>-40)            
                 sprite[number].x-=10;
                 
                 sprite[number].paintSprite(g, 0, 0);    
                break;          
            }
            case 3:
            {    
                 if(sprite[number].y>-30)            
                sprite[number].y-=5;
            		
                 sprite[number].paintSprite(g, 0, 0);    
                break;         
            }
        }
            	                
    } 
    
    /**
     * Places ship sprite past at the start of its flight and parks the paired missile at y 177.
     * Case 0 gives a random x 40..135 with missile 24 at x+5. Case 1 starts at x -40, y 30..34,
     * with missile 7 at x 88; case 2 starts at x 180 with missile 23 at x 88.
     */
    public void direction(int direction, int past)
    {
        switch(direction)
        {
        case 0: //从上开
            {
                sprite[past].x = throwDice(136);
                if(sprite[past].x <40) 
                    sprite[past].x=40;
                
                sprite[24].x=sprite[past].x+5;
                sprite[24].y=177;
                // A missile's timer restarts only if that missile is idle (speed 0) and its
                // previous timer has finished (12).
                if(sprite[24].speed==0 && bangorder[2]>=12)
                   bangorder[2]=0;
                break; 
            }
        case 1: //从左开
            {
                sprite[past].x = 0-40;
                sprite[past].y = 30+throwDice(5);
                
                sprite[7].x=88;
                sprite[7].y=177;
                if(sprite[7].speed==0 && bangorder[0]>=12)
                   bangorder[0]=0;
                break; 
            }
        case 2: //从右开
            {
                sprite[past].x =180;
                sprite[past].y = 30+throwDice(5);
                
                sprite[23].x=88;
                sprite[23].y=177;
                if(sprite[23].speed==0 && bangorder[1]>=12)
                   bangorder[1]=0;
                break; 
            }
      }
            
    }
    
    /**
     * Draws the missiles that are in flight (speed 1 with their timer past 10). Each is tested
     * against the player's rectangle with AnjCollisionTest, unless the player is dead, blinking,
     * has won or pertinacity is set.
     */
    public void missile(Graphics g)         //导弹
    {
        g.setClip(0, 0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
        if(bangorder[0]>10 && sprite[7].speed==1)
        {
            sprite[7].paintSprite(g, 0, 0);
            
            if(death==0)
            {
                if(flashtime==0 && win==0 && pertinacity==0)
                    AnjCollisionTest(sprite[7].getCollisionRect(),sprite[0].getCollisionRect());
            }
        }
        if(bangorder[1]>10 && sprite[23].speed==1)
        {
            sprite[23].paintSprite(g, 0, 0); 
           
            if(death==0)
            {
                    if(flashtime==0 && win==0 && pertinacity==0)
                    AnjCollisionTest(sprite[23].getCollisionRect(),sprite[0].getCollisionRect());
            }
        }
        if(bangorder[2]>10 && sprite[24].speed==1)
        {
            sprite[24].paintSprite(g, 0, 0); 

            if(death==0)
            {
                    if(flashtime==0 && win==0 && pertinacity==0)
                    AnjCollisionTest(sprite[24].getCollisionRect(),sprite[0].getCollisionRect());
            }
        }
    }

    /**
     * Draws the backdrop with frameWork.bj, then the stage's star image, then background sprite
     * 25.
     */
    public void backg(Graphics g)       //背景
    {
        g.setClip(0,0,Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
        frameWork.bj(g); 
        
        // The star is centred on y 91, at the right edge on level 0 or at x 20 on levels 1 and 2,
        // and is shifted by move[40] from the previous road() call.
        if(frameWork.level==0)
           g.drawImage(star,176-star.getWidth()+move[40],91-(star.getHeight()>>1),0);
        if(frameWork.level==1 || frameWork.level==2) 
           g.drawImage(star,20+move[40],91-(star.getHeight()>>1),0);
        sprite[25].paintSprite(g, 0, 0);

    }
    
    /**
     * Moves and draws aerolite sprites 26-28 on levels 0 and 1. A sprite with speed 1 gets a
     * random start (x 0..175, y 40..90) whose region picks direct 1-4 and clears speed.
     */
    public void aerolite(Graphics g)    //陨石
    {    
        for(int i=0;i<3;i++)
        {
            if(sprite[26+1*i].speed==1)
            {                
                sprite[26+1*i].x=throwDice(176);
                sprite[26+1*i].y=throwDice(91);
                
                if(sprite[26+1*i].y <40) 
                    sprite[26+1*i].y=40;
                
                // A start outside every region, such as x 44..132 with y below 60, keeps speed 1
                // and is rolled again on the next call.
                if(sprite[26+1*i].x<44 && sprite[26+1*i].y<60)
                {
                    sprite[26+1*i].direct=1;
                    sprite[26+1*i].speed=0;
                }
                else if(sprite[26+1*i].x>132 && sprite[26+1*i].y<60)
                {
                    sprite[26+1*i].direct=2;
                    sprite[26+1*i].speed=0;
                }
                else if(sprite[26+1*i].x>44 && sprite[26+1*i].y>60)
                {
                    sprite[26+1*i].direct=3;
                    sprite[26+1*i].speed=0;
                }
                else if(sprite[26+1*i].x<132 && sprite[26+1*i].y>60)
                {
                    sprite[26+1*i].direct=4;
                    sprite[26+1*i].speed=0;
                }
            }
            
            // Each timer counts up to 7 and then restarts at 0, -20 or -40 for i 0, 1, 2. A sprite
            // moves and draws only on ticks where its timer is 1..7, so sprite 26 flies 7 of every
            // 8 ticks and sprite 27 7 of every 28.
            if(bgtime[i]<7)
                bgtime[i]++;
            else
                bgtime[i]=-20*i;
        
            if(bgtime[i]>0)
            {
                aerolitemove(sprite[26+1*i].direct,26+1*i);
                changeState(26+1*i,Constant.SPRITE_STATE_NORMAL);
                sprite[26+1*i].paintSprite(g, 0, 0);
            }
            
        }
    }

    /**
     * Per-tick step for direct 1 to 4: 1 goes right 10 and up 10, 2 left 10 and up 10, 3 left 10
     * and up 15, 4 right 10 and up 15; any other value leaves the sprite where it is.
     */
    public void aerolitemove(int direction, int past)
    {
        switch(direction)
        {
        case 1:                
            sprite[past].x+=10;
            sprite[past].y-=10;
            break; 
        case 2:
            sprite[past].x-=10;
            sprite[past].y-=10;
            break; 
        case 3:
            sprite[past].x-=10;
            sprite[past].y-=15;
            break; 
        case 4:
            sprite[past].x+=10;
            sprite[past].y-=15;
            break; 
      }
        
    }

    /**
     * Draws the player and its shadow, then the top status bar with the life cell and power gauge,
     * the death blast, the boss bar on levels 0 and 2, and the hit counter on level 1.
     */
    public void mainart(Graphics g)     //主要图像
    {
        // The shadow ellipse narrows from 24 to 22 pixels while steering. The shadow and the
        // player both drop by maindeaddown during the death sequence.
        if(left==0 && right==0)
        {    g.setColor(52,52,52);                 
             g.setClip(76,172+maindeaddown,24,8);
             g.fillArc(76,172+maindeaddown,24,8,0, 360);
        }
        else
        {    g.setColor(52,52,52);                 
             g.setClip(77,172+maindeaddown,22,8);
             g.fillArc(77,172+maindeaddown,22,8,0, 360);
        }
       
        sprite[0].y=146+maindeaddown;
        // flash hides the player on alternate ticks while blinking after a respawn.
        if(flash==0)
        sprite[0].paintSprite(g, 0, 0); 
        
        /******************************分界线***************************************/
        
        g.setColor(0);
        g.setClip(0,0,176,12);
        g.fillRect(0,0,176,12);
        
        // xuetiao is drawn three times under different clips: its left part at (2,1), an 11-pixel
        // cell at x 76 showing image x 72..82, and an 11-pixel cell at x 89 where each unit of
        // life shifts the image 11 pixels left. For example, life 1 shows image x 94..104.
        g.setClip(2,1,72,10);
        g.drawImage(xuetiao,2,1,0);
        g.setClip(76,0,11,10);   
	g.drawImage(xuetiao,4,0,0);
	g.setClip(89,0,11,10);
	g.drawImage(xuetiao,6-11*life,0,0);
         
        g.setColor(0x16,0x9a,0x00);
        // The three gauge lines are 62 pixels wide but clipped to powermove, so the gauge fills in
        // proportion; powermove 31 shows half.
        g.setClip(7,4,powermove,1);
        g.fillRect(7,4,62,1);
        g.setClip(7,7,powermove,1);
        g.fillRect(7,7,62,1);
        g.setColor(0x04,0xff,0x00);
        g.setClip(7,5,powermove,2);
        g.fillRect(7,5,62,2);
 
        // The death blast is drawn here, after the player and the bar.
        mainartdead(g);
      
        if(frameWork.level==0 || frameWork.level==2)
        {
            // The boss bar shows 156-bosslifemove pixels from x 10 of the centred bsxuetiao image,
            // placed at (176-w)>>1 because shift binds after minus. A black outline 156 pixels
            // wide is drawn around it.
            g.setClip(10,174,156-bosslifemove,bsxuetiao.getHeight());
            g.drawImage(bsxuetiao,176-bsxuetiao.getWidth()>>1,174,0);
            
            g.setColor(0);
            g.setClip(10,174,156,bsxuetiao.getHeight());
            g.drawRect(10,174,155,bsxuetiao.getHeight()-1);
        }
            
        if(frameWork.level==1)
        {
            // word2 is a row of 11 cells of width c = width/11. Each draw clips to one cell and
            // offsets the image, so that from the right cells 1, 4 and 0 appear, then cell
            // 1+nummove1, then cell 1+nummove2 further left.
            g.setClip(176-word2.getWidth()/11*2,2,word2.getWidth()/11,word2.getHeight());
            g.drawImage(word2,176-word2.getWidth()/11*3,2,0);
 
            g.setClip(176-word2.getWidth()/11*3-2,2,word2.getWidth()/11,word2.getHeight());
            g.drawImage(word2,176-word2.getWidth()/11*7-2,2,0);
            
            g.setClip(176-word2.getWidth()/11*4-4,2,word2.getWidth()/11,word2.getHeight());
            g.drawImage(word2,176-word2.getWidth()/11*4-4,2,0);
        
            g.setClip(176-word2.getWidth()/11*5-6,2,word2.getWidth()/11,word2.getHeight());
            g.drawImage(word2,176-word2.getWidth()/11*6-6-word2.getWidth()/11*nummove1,2,0);
          
            g.setClip(176-word2.getWidth()/11*6-8,2,word2.getWidth()/11,word2.getHeight());
            g.drawImage(word2,176-word2.getWidth()/11*7-8-word2.getWidth()/11*nummove2,2,0);
        }
            
    }

    /**
     * Overlap test for two rectangles given as {x, y, width, height}. They overlap when the centre
     * distance on each axis is less than half their summed sizes; x 80 width 10 and x 88 width 12
     * have centres 85 and 94, and 9 < 11. A null rectangle skips the test.
     */
    public void AnjCollisionTest(int[] rectA,int[] rectB)
    {
        if(rectA==null || rectB==null)
            return;
        if(Math.abs(rectA[0]+(rectA[2]>>1)-rectB[0]-(rectB[2]>>1))<((rectA[2]+rectB[2])>>1) && Math.abs(rectA[1]+(rectA[3]>>1)-rectB[1]-(rectB[3]>>1))<((rectA[3]+rectB[3])>>1))
        {
            sprite[34].show=1;
            
            maindeadblast=1;
            death=1;
            // Death also closes the side weapon and puts both side images back off-screen; the
            // gauge keeps its value.
            breakoutopen=0;
            fujianleft=-8;
            fujianright=176;

            changeState(34, Constant.SPRITE_STATE_NORMAL);
            // The first blast frame sits at the current Constant.blastpoint pair, measured right
            // of x 88 and up from y 182.
            sprite[34].x = 88+Constant.blastpoint[maindeadblastnumber];
            sprite[34].y = 182-Constant.blastpoint[maindeadblastnumber+1];
        }
    }
    
    /**
     * Shot test for mines. The right edge x+w must be within 86..91 and the bottom y+h within
     * 120..181. Depth slot de 3-4 then gives 1, 5-6 gives 2 and 7 gives 3; any other slot or
     * position gives 0.
     */
    public int ImageCollision(int x, int y, int w, int h, int de)
    {
        if(((x+w)>85 && (x+w)<92 && (y+h)>119 && (y+h)<182 && (de>2) && (de<5)) || (((x+w)>85 && (x+w)<92) && ((y+h)>119 && (y+h)<182) && (de>2) && (de<5)))
            return 1;
        else if(((x+w)>85 && (x+w)<92 && (y+h)>119 && (y+h)<182 && (de>4) && (de<7)) || (((x+w)>85 && (x+w)<92) && ((y+h)>119 && (y+h)<182) && (de>4) && (de<7)))
            return 2;
        else if(((x+w)>85 && (x+w)<92 && (y+h)>119 && (y+h)<182 && (de==7)) || (((x+w)>85 && (x+w)<92) && ((y+h)>119 && (y+h)<182) && (de==7)))
            return 3;
        return 0;

    }
    
    /**
     * Shot test for ships: 1 when the right edge x+w is within 84..92 and the bottom y+h within
     * 120..181, otherwise 0.
     */
    public int ImageCollision(int x, int y, int w, int h)
    {
        if(((x+w)>83 && (x+w)<93 && (y+h)>119 && (y+h)<182) || (((x+w)>83 && (x+w)<93) && ((y+h)>119 && (y+h)<182)))
            return 1;
        return 0;
    }
    
  
  
    /**
     * Draws each of blast sprites 29-31 whose show flag is 1 at (x, y), putting it in its normal
     * action first.
     */
    public void showblast(Graphics g,int x,int y)
    {
        for(int i=0;i<3;i++)
    {
    if(sprite[29+i].show==1)
          {changeState(29+i, Constant.SPRITE_STATE_NORMAL);
               sprite[29+i].x = x;
               sprite[29+i].y =y;
               sprite[29+i].paintSprite(g, 0, 0);
           }
         
     }

    }
    
    /**
     * Boss progress on levels 0 and 2. Until arrival, the boss drops 1 pixel per tick from -40 to
     * 10 (50 ticks) while bosslifemove falls 6 per tick from 156 to 0 (26 ticks), filling the bar.
     */
    public void warshipshake()
    {
    if(warshipdown==0)
    { if(sprite[32].y<10)
        {sprite[32].y++;
		if(bosslifemove>0)
		bosslifemove-=6;
						}
		else
            warshipdown=1;
	}
    // After arrival, a bar emptied back to 156 by breakout fire sets win. The boss then rises 1
    // pixel per tick back to -40, and only then is STATE_GAMEOVER requested with input stopped.
    if(warshipdown==1 && bosslifemove>=156)
    {
		win=1;
        if(sprite[32].y>(-40))
        sprite[32].y--;
        else
        {
                stoppressed=1;
            gameStateNew =Constant.STATE_GAMEOVER;
        }
    }
}
    
    /**
     * Draws the boss sprite at the position warshipshake maintains.
     */
    public void warship(Graphics g)
    {
     sprite[32].paintSprite(g, 0, 0);
    }
    
    /**
     * Draws the open side weapon while the player is alive. Each side image slides in at y 152.
     * Once an image reaches its target, its column of 8 bullets is drawn 20 pixels apart from y 12
     * down, scrolled up by breakoutbulletmove and shifted by both drift arrays.
     */
    public void breakout(Graphics g)
    {
        if(death==0)
        {
        if(breakoutopen==1)
        {    
            if(fujianleft==62-(fujian.getWidth()>>1))
            {
                for(int i=0;i<8;i++)
                {
                    g.setClip(breakoutbulletxleft[i]+breakoutbulletleftmove[i]+breakoutbulletrightmove[i],12+20*i-breakoutbulletmove,4,4);
                    g.drawImage(bullet,breakoutbulletxleft[i]+breakoutbulletleftmove[i]+breakoutbulletrightmove[i],12+20*i-breakoutbulletmove,0);
                     // Sprite 33 follows the first bullet of the column and is painted on each
                     // pass of the loop while the boss's y is above -40.
                     sprite[33].x=breakoutbulletxleft[0]+breakoutbulletleftmove[0]+breakoutbulletrightmove[0];

                     if(sprite[32].y>(-40))
                    sprite[33].paintSprite(g, 0, 0);    
                }  
            }
            
            g.setClip(fujianleft,152,fujian.getWidth(),fujian.getHeight());
            g.drawImage(fujian,fujianleft,152,0);
          
            // The right column starts only once fujianright has snapped to 110.
            if(fujianright==110)
            {
                for(int i=0;i<8;i++)
                {
                    g.setClip(breakoutbulletxright[i]+breakoutbulletleftmove[i]+breakoutbulletrightmove[i],12+20*i-breakoutbulletmove,4,4);
                    g.drawImage(bullet,breakoutbulletxright[i]+breakoutbulletleftmove[i]+breakoutbulletrightmove[i],12+20*i-breakoutbulletmove,0);
                    sprite[33].x=breakoutbulletxright[0]+breakoutbulletleftmove[0]+breakoutbulletrightmove[0];

                    if(sprite[32].y>(-40))
                    sprite[33].paintSprite(g, 0, 0);                    
               }
            }
            g.setClip(fujianright,152,fujian.getWidth(),fujian.getHeight());
            g.drawImage(fujian,fujianright,152,0);
        }
        }
    }
 
    /**
     * Per-tick update of the side weapon: slides the images, scrolls the bullets, applies steering
     * drift and, once firing, trades power for boss damage. The drift part runs while the player
     * is alive even when the weapon is closed.
     */
    public void breakout()   
    {
        if(death==0)
        {
        if(breakoutopen==1)
        {        
            // The left image moves 3 pixels per tick until it is within 12 of its target 62-w/2,
            // then snaps to it. The right image moves from 176 down by 3 to 122 in 18 ticks, then
            // snaps to 110.
            if(fujianleft<62-(fujian.getWidth()>>1)-12)
                fujianleft+=3;
            else
                fujianleft=62-(fujian.getWidth()>>1);
            
            if(fujianright>122)
                fujianright-=3;
            else
                fujianright=110;
            
            if(breakoutbulletmove<12)
                breakoutbulletmove+=6;
            else
                breakoutbulletmove=0;
        }
        
        // Holding left adds 2 to the first breakoutrightmovenumber-1 bullets. RunningInGame lowers
        // that count after this call each tick, so earlier bullets drift longer; three ticks from
        // rest give drifts 6, 6, 6, 6, 6, 4, 2, 0 for bullets 0..7. At the excursion limit, or
        // after release, drifts shrink by 2 per tick down to 0.
        if(left==1)
        { 	if(excursion<12)
            { 
                for(int i=0;i<breakoutrightmovenumber-1;i++)
                    breakoutbulletrightmove[i]+=2;
            }
            else
            {
                for(int i=0;i<breakoutrightmovenumber;i++)
                {
                    if(breakoutbulletrightmove[i]>0)
                    breakoutbulletrightmove[i]-=2;
                }
            }
	}
	else
        {
            for(int i=0;i<breakoutrightmovenumber;i++)
            {
                if(breakoutbulletrightmove[i]>0)
                breakoutbulletrightmove[i]-=2;
            }
        }
        
        // Steering right mirrors this on breakoutbulletleftmove, with negative drift.
        if(right==1)
        {
            if(excursion>-12)
            { 
                for(int i=0;i<breakoutleftmovenumber-1;i++)
                    breakoutbulletleftmove[i]-=2;
            }
            else
            {
                for(int i=0;i<breakoutleftmovenumber;i++)
                {
                    if(breakoutbulletleftmove[i]<0)
                       breakoutbulletleftmove[i]+=2;
                }
            }          
	}
	else
        {
            for(int i=0;i<breakoutleftmovenumber;i++)
            {
                if(breakoutbulletleftmove[i]<0)
                    breakoutbulletleftmove[i]+=2;
            }
        }

        
        // Firing starts once the left image is in place. Each tick drains 1 power and adds 1 to
        // bosslifemove, capped at 156, so a full gauge of 62 deals 62 and three full gauges cover
        // the 156 the bar holds at arrival. At 0 power the weapon closes and both images go back
        // off-screen.
        if(breakoutopen==1)
        {    
            if(fujianleft==62-(fujian.getWidth()>>1))
            {
               if(powermove>0)
               {
                    powermove--;
                     if(bosslifemove<156)
                    bosslifemove++;
                      else
                    bosslifemove=156;
               }
               else
                {
                    breakoutopen=0;
                    powermove=0;
                    fujianleft=-8;
                    fujianright=176;
                }
            }
        }
        
        }
    }

    /**
     * Contact kill used by mines and the laser: a hazard within x 71..105 with y greater than 146
     * kills the player. It starts the blast sequence at the current blastpoint pair and closes the
     * side weapon, as AnjCollisionTest does. Callers check death, flashtime, win and pertinacity
     * first.
     */
    public void mainartdead(int xpstion,int ypstion)
    {
        if(xpstion<106 && xpstion>70 && ypstion>146)
        {
            sprite[34].show=1;

            maindeadblast=1;

            death=1;
            breakoutopen=0;
            fujianleft=-8;
            fujianright=176;

            changeState(34, Constant.SPRITE_STATE_NORMAL);
            sprite[34].x = 88+Constant.blastpoint[maindeadblastnumber];
            sprite[34].y = 182-Constant.blastpoint[maindeadblastnumber+1];
         }

    }
    
    /**
     * Plays the death blast: while maindeadblastnumber is below 5, sprite 34 is painted. Each time
     * its show flag reads 0, the sequence moves to the next blastpoint pair and lowers the player
     * 11 pixels, giving 11, 22, 33. After the step to pair 6 the sequence ends and maindeaddown is
     * set to 86.
     */
    public void mainartdead(Graphics g)
    {
        if(maindeadblast==1)
        {
            if(maindeadblastnumber<5)
            {
            sprite[34].paintSprite(g, 0, 0);

            if(sprite[34].show==0)
            {
            sprite[34].show=1;
            maindeadblastnumber+=2;
            maindeaddown+=11;
            sprite[34].x = 88+Constant.blastpoint[maindeadblastnumber];
            sprite[34].y = 182-Constant.blastpoint[maindeadblastnumber+1]+maindeaddown;
           
            }
            }
            else
            {
            maindeadblast=0;
            maindeadblastnumber=0;
            maindeaddown=0+86;
           
            }
        }

    }

    /**
     * Per-tick life handling: respawns the player after the death sequence, runs the blink
     * countdown, and ends the stage when life reaches 3.
     */
    public void mainartdead()
    {
         // maindeaddown 86 marks a finished death sequence. While life is below 3, the player
         // comes back alive at y 146, blinks for 20 ticks, and life goes up by one.
         if(maindeaddown==86 && life<3)
          {death=0;
              flashtime=20;
            life++;
            maindeaddown=0;
              changeState(0, Constant.SPRITE_STATE_NORMAL);
          }

         // flash toggles every tick during the blink, so the player shows on every other frame;
         // with flashtime at 0 the player stays visible.
         if(flashtime>0)
          { 
              if(flash==0)
                  flash=1;
              else
                  flash=0;
              
              if(life>=2) {}
              
            flashtime--;
          }
          else
             flash=0;
         
        // Life reaching 3, even right after a respawn that raised it to 3, stops input, keeps the
        // player dead and requests STATE_GAMEOVER; RunningGameOver then sends the player to the
        // menu.
        if(life==3)
          {
            	stoppressed=1;
            death=1;
            gameStateNew = Constant.STATE_GAMEOVER;
          }
    }
    
    /**
     * Level 1 hit counter: nummove1 counts 0..9 and wraps, and each wrap adds 1 to nummove2.
     * Starting from zero, the 30th call makes nummove2 3, which stops input and requests
     * STATE_GAMEOVER, where a life count below 3 advances the level.
     */
    public void sum()
    {
        if(nummove1<9)
    		nummove1++;
    	else
    		nummove1=0;
    	if(nummove1==0)
    		nummove2++;	
    	if(nummove2==3)
        {
            	stoppressed=1;
        gameStateNew = Constant.STATE_GAMEOVER;
        }

    }

}
