/**
 * Holds only constants: state, key and sound codes, resource names, on-screen texts, sprite
 * tables, screen and road sizes, counts, timing values and numeric lookup tables. Several arrays
 * line up by index, such as SPRITE_TYPE_KEY with SPRITE_TYPE_NAME, and SPRITE_ACTION_NAME with the
 * SPRITE_STATE_ codes.
 */
public final class Constant {

	/** 状态常量*/
	public static final byte STATE_NOCHANGE = -1;
	/**
	 * Codes run from 0 to 10 and then 12. STATE_NOCHANGE is the only negative one, so it cannot
	 * collide with any state here.
	 */
	public static final byte STATE_LEGAL = 0;
	public static final byte STATE_LOADING = 1;
	public static final byte STATE_GAMEPREPARE = 2;
	public static final byte STATE_MENU = 3;
	public static final byte STATE_GAMEMAIN = 4;
	public static final byte STATE_INTRODUCTION = 5;
	public static final byte STATE_SOUNDSETTING = 6;
	public static final byte STATE_WARNING = 7;
	public static final byte STATE_QUIT = 8;
	public static final byte STATE_INGAMEMENU = 9;
	public static final byte STATE_FOREWORD = 10; 

	public static final byte STATE_ABOUTUS = 12;

	/**
	 * In-game codes form a second block starting at 40, apart from the 0 to 12 block. The value 42
	 * is not assigned.
	 */
	public static final byte STATE_LEVELUP = 40;
	public static final byte STATE_INGAME = 41;
	public static final byte STATE_GAMEOVER = 43;
	public static final byte STATE_GAMEFINISHED = 44;
	public static final byte STATE_QUITINGAME = 45;
	public static final byte STATE_INGAMEWARNING = 46;

	/** 按键常量*/
	public static final int KEY_UP = 2;
	/**
	 * Up, left, right and down use 2, 4, 6 and 8, the same digits that HELP_INFO names for those
	 * directions.
	 */
	public static final int KEY_LEFT = 4;
	public static final int KEY_RIGHT = 6;
	public static final int KEY_DOWN = 8;
	public static final int KEY_OK = 10;
	public static final int KEY_CANCEL = 3;
	public static final int KEY_FIRE = 5;
	public static final int KEY_softright = -22;
	public static final int KEY_softleft = -21;
	/**
	 * 35 is the MIDP Canvas code for the pound key, which HELP_INFO lists as the burst key.
	 */
	public static final int KEY_JIN = 35;
	public static final int RES_TYPE_BIN = 0;


	public static final byte SOUND_STOP = 0;
	public static final byte SOUND_PLAY = 1;
	public static final byte SOUND_PAUSE = 2;
	// LOGO 图片资源

	
	public static final String RES_LOGO[] = {"soco40",
		"bbox50","Monternet"
	};

	// TITLE图片资源
	public static final String RES_TITLE[] = 
	{"title"
	};

	public static final String RES_UI =
	"beijing";
	/** 退出游戏提示字段*/

	public static final String SYSTEM_WARNING = "结束当前游戏？";

	public static final String[] GOODBYE_INFO = {
		"感谢您使用了","星河游戏产品"
	};

	/** 帮助文字*/
	public static final String[] HELP_INFO = {"故事背景:",

		"洛克是一名保卫太空堡","垒的太空战士，思迪思","帝国为了称霸整个银河",

		"，试图将在太空中的堡","垒占领，而整个太空堡","垒是地球的最后的保护","屏障，地球联合军为了","阻止思迪思帝国的进攻","，派出以洛克上校为首","的银河战斗队前去阻击","敌人。","",

		"", 
		"菜单操作：",
		"左软键返回",
		"右软键确定",
		"上：方向键上，数字键2",
		"下：方向键下，数字键8",
		"游戏中操作：",
		"右软键：菜单",
		"左：方向键左，数字键4",
		"右：方向键右，数字键6",
		"爆发：＃号键",
		"","","","","制作:","星河游戏工作室","","内容提供：",

		"远景数码","传媒集团","PUBLISHER.EXAMPLE数字娱乐集团","明日在线 今日再现","www.publisher.example","客服电话：","000-00000000","客服EMAIL:","support@","publisher.example"

	};

	public static final String ABOUTUS_INFO[] = {"版权所有：",

		"星河游戏工作室","公司网站：","www.studio.example","制作人：阿明","策划：阿青","程序：阿明","美术：阿华","音乐：阿乐","测试：阿东",

		"PUBLISHER.EXAMPLE","数字娱乐集团","明日在线 今日再现", "发行商:","远景数码代理发行","开发商:","星河游戏工作室","客服Email:","support@", "publisher.example","客服电话:","000-00000000",""

	};
	/**
	 * Story text is cut into short pieces, often mid-word, with one piece per element; empty
	 * strings give blank entries. FOREWORD, FOREWORD1 and FOREWORD2 head chapters one to three and
	 * end with a win condition, while FOREWORD3 has no chapter heading.
	 */
	public static final String[] FOREWORD={

		"洛克是一名保卫太空堡","垒的太空战士，思迪思",

		"帝国为了称霸整个银河","，试图将在太空中的堡","垒占领，而整个太空堡","垒是地球的最后的保护","屏障，地球联合军为了","阻止思迪思帝国的进攻","，派出以洛克上校为首","的银河战斗队。",


		"","第一章：" ,"出发吧勇士！","胜利条件：", "击败敌人航空母舰",""

	};
	public static final String[] FOREWORD1={

		"虽然敌军的航空母舰被","洛克击毁，思迪思帝国","又派出来强大的机器人","部队，企图用核原子炮","击毁地球的保护屏障－","太空堡垒。洛克再一次","领命出发......","","第二章：" ,"激战人型机甲部队","胜利条件：", "击毁30架人型机甲",""

	};
	public static final String[] FOREWORD2={

		"连续两次的失利使思迪","思帝国首领恼羞成怒，","决定亲临战场，驾驶着","帝国无敌航母来到太空","堡垒。决战的时刻到了","......","","第三章：" ,"决战帝国航母","胜利条件：", "击毁帝国无敌航母",""

	};
	public static final String[] FOREWORD3={

		"思迪思帝国最终被洛克","等太空战士所击败，地","球再一次获得了和平，","和平的时间却是短暂的","，此时又有另外一帝国","准备着侵略地球的计划","，敬请关注3D机器人大","战－英雄归来。","",

	};
	/**
	 * Has 35 keys, from 0 to 34, each equal to its own index. SPRITE_TYPE_NAME also has 35
	 * entries, so key k pairs with SPRITE_TYPE_NAME[k], and one name can serve several keys.
	 */
	public static final short SPRITE_TYPE_KEY[]=
	{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34
	};
	public static final String[] SPRITE_TYPE_NAME=
	{"feiji", "dagu", "xiaogu", "xiaogu", "daguang", "xiaoguang",
		"xiaoguang","daodan", "dijiand", "dijianz", "dijianx", "dijiand",
		"dijianz","dijianx", "dijiand", "dijianz","dijianx", "dijiand",
		"dijianz", "dijianx","dijiand", "dijianz", "dijianx", "daodan",
		"daodan", "xingkong", "yunshi", "yunshi", "yunshi", "baozhad",
		"baozhaz", "baozhax","zhujian", "feijian", "baozhad"


	};
	/**
	 * Indexed by the SPRITE_STATE_ codes below; for example,
	 * SPRITE_ACTION_NAME[SPRITE_STATE_LEFTTEMP] is element 4, "lefttemp".
	 */
	public static final String SPRITE_ACTION_NAME[]={

		"normal", "left", "right", "none", "lefttemp", "righttemp"

	};
	public static final byte SPRITE_STATE_NORMAL = 0;
	public static final byte SPRITE_STATE_LEFT = 1;
	public static final byte SPRITE_STATE_RIGHT = 2;
	public static final byte SPRITE_STATE_NONE = 3;
	public static final byte SPRITE_STATE_LEFTTEMP =4;
	public static final byte SPRITE_STATE_RIGHTTEMP = 5;
	/********************************战斗游戏使用********************************/

	/** 画面宽度*/
	public static final int SCREEN_WIDTH = 176;
	/** 画面高度*/
	public static final int SCREEN_HEIGHT = 182;

	//跑道设置
	public static final int ROAD_WIDTH =-88;   
	/**
	 * ROAD_WIDTH is minus half of SCREEN_WIDTH (-88), and ROAD_WIDTHR is SCREEN_WIDTH plus that
	 * half (176 + 88 = 264).
	 */
	public static final int ROAD_HEIGHT =90;
	public static final int ROAD_WIDTHR = 264;

	public static final int roadx = 4;
	public static final int roadx1 = 8;
	// 图片数目
	public static final int LOGO_NUMBER = 3;
	public static final int PICTURE_NUMBER = 2;
	// 声音文件数目
	public static final int SOUND_NUMBER = 2;

	public static final int SCENE_NUMBER = 6;
	public static final int MAX_SCORES = 5;

	public static final int MAX_LEVELS = 6;
	/** 时间*/

	public static final int SLEEPTIME = 100;

	public static final byte KEYREPEATTIME = 5;
	/** 存储对象ID*/
	public static final int RECORD_ID =1;
	/**
	 * Each menu array lists item numbers between 0 and 12, with no number repeated inside one
	 * array; wmenu and nmenu share items 1 and 2.
	 */
	public static final int wmenu[]={0,1,2,3,4};
	public static final int nmenu[]={5,1,2,6};
	public static final int soundmenu[]={7,8,9};
	public static final int quitmenu[]={10,11,12};
	/**
	 * landminew has 30 entries, three times the 10 held by each of the four tables after it. In
	 * landminewidth and landmineImagenum every value appears twice in a row; for example, entries
	 * 0 and 1 are width 24 with image 0.
	 */
	public static final int landminew[]={-4, 6, 24, 33, 45, 52, 60, 66, 72, 75,157,146,134,125,119,112,107,101,97,94,12,12,9,9,6,6,4,4,3,3};
	public static final int landmineh[]={11,24,37,47,55,64,70,76,81,85};
	public static final int landminewidth[]={24,24,18,18,12,12,9,9,7,7};
	public static final int landminemove[]={8, 13, 19, 23, 28, 31, 34, 37, 39, 41};
	public static final int landmineImagenum[]={0,0,1,1,2,2,3,3,4,4};

	
	/**
	 * enemyw holds 20 values, five groups of four that match the four entries of enemyh, enemymove
	 * and enemywidth. The first group, 38, 54, 65, 73, returns as the last, and 111, 101, 95, 92
	 * appears twice.
	 */
	public static final int enemyw[]={38, 54, 65, 73,111,101,95,92,16,10,8,5,111,101,95,92,38, 54, 65, 73};
	public static final int enemyh[]={75, 83, 88, 91};
	public static final int enemymove[]={29, 34, 37, 40};
	public static final int enemyImagenum[]={0,0,2,0,0,1,1,1};
	public static final int enemywidth[]={27, 21, 16, 11};
	/**
	 * bulletw and bulletw1 have 14 entries each, twice the 7 in bulleth and bulleth1. bulletw
	 * rises from 70 to 84 and then falls from 102 to 88.
	 */
	public static final int bulletw[]={70,73,76,79,81,83,84,102,99,96,93,91,89,88};  
	public static final int bulletw1[]={71,74,77,80,82,84,85,100,97,94,92,90,89,88};   
	public static final int bulleth[]={4,13,20,25,30,34,38};
	public static final int bulleth1[]={9,17,23,27,32,36,39};
	/**
	 * The offsets sum to zero and end at 0: 2 - 2 + 1 - 1 + 0 = 0.
	 */
	public static final int warshipshake[]={2,-2,1,-1,0};
	
	public static final int blastpoint[]={-5,40,5,35,5,40,-5,35};
	
}
