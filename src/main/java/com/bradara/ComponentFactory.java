/*
 * Builds the fixed set of five texture components for an Android game and passes them to a
 * ComponentManager. Each nested class names one component. Its __ID is the component's slot and
 * its __SIZE is its entry count, and every other constant is (__ID << 16) plus the index of a
 * Texture in the matching init method's array. Each init method creates its images from asset
 * paths and wraps them in Texture objects for whole images or PlistTexture objects cut from the
 * atlas at _imgs[0], then hands both arrays to a FixComponent. createCompMgr runs __initall, which
 * calls the five init methods in __ID order, and gives the result to ComponentManager.init.
 */
package com.bradara;

import android.content.Context;

import com.norsavio.game.model.ComponentManager;
import com.norsavio.game.model.FixComponent;
import com.norsavio.game.textures.OpenGLImage;
import com.norsavio.game.textures.PlistTexture;
import com.norsavio.game.textures.ResPath;
import com.norsavio.game.textures.Texture;

// component factory
public class ComponentFactory {
	/**
	 * Equals the number of FixComponents that __initall returns: one for each nested id class,
	 * with __ID values 0 through 4.
	 */
	public static final int COMPONENTS = 5; // the number of component
	/**
	 * Offsets an image id past the five component slots. image_id 0 gives 5 and image_id 3 gives
	 * 8, so any nonnegative input lands at or above COMPONENTS and never equals an __ID from 0 to
	 * 4. This is plain int addition, so an image_id above Integer.MAX_VALUE - 5 wraps to a
	 * negative result.
	 */
	public static int genComponentId(int image_id) {
	    return image_id + COMPONENTS;
	}
	
	
    /**
     * Builds every component up front: __initall constructs all five FixComponents, with their
     * images and textures, before the manager sees any of them. Each call produces a new manager
     * holding newly constructed components, because every init method calls new on each use.
     */
    public static ComponentManager createCompMgr(Context context) {
        ComponentManager _m = new ComponentManager();
        _m.init(__initall(context));
        // The manager is returned only after init has run, so callers never see it before the
        // component array has been handed over.
        return _m;
    }
    /**
     * Single-entry component at slot 0. Because __ID is 0, its only id TEXTBUFFER is (0 << 16) +
     * index 0, which is 0.
     */
    public static class framework {
    	/**
    	 * Count of entries in initframework's Texture array, which holds exactly one.
    	 */
    	public static final int __SIZE = 1;
    	/**
    	 * Serves both as this component's position in __initall's array and as the multiplier of 1
    	 * << 16 in its ids. A value of 0 makes each framework id equal to its plain index.
    	 */
    	public static final int __ID = 0;
    	public static final int TEXTBUFFER = 0;
    }
    
    /**
     * Ids for slot 1 start at 1 << 16 = 65536. ENDLESS_DIAMOND_TURN_5 is 65536 + 23, so the
     * constants cover indexes 0 to 23 with no gap, which gives __SIZE 24. For any of these ids, id
     * >> 16 yields 1 and id & 0xFFFF yields the array index.
     */
    public static class choosemodel {
    	public static final int __SIZE = 24;
    	public static final int __ID = 1;
    	/**
    	 * ACTION_1 and ACTION_2 (indexes 0 and 1) are followed by five ACTION_DIAMOND_TURN entries
    	 * at 2 to 6. CLASSIC and ENDLESS repeat the same two-plus-five pattern at 10 to 16 and at
    	 * 17 to 23.
    	 */
    	public static final int ACTION_1 = 65536;
    	public static final int ACTION_2 = 65537;
    	public static final int ACTION_DIAMOND_TURN_1 = 65538;
    	public static final int ACTION_DIAMOND_TURN_2 = 65539;
    	public static final int ACTION_DIAMOND_TURN_3 = 65540;
    	public static final int ACTION_DIAMOND_TURN_4 = 65541;
    	public static final int ACTION_DIAMOND_TURN_5 = 65542;
    	/**
    	 * CHOOSE_BG, CHOOSE_DIAMOND and CHOOSE_TITLE (indexes 7, 8 and 9) are the only entries
    	 * backed by whole images, _imgs[1] to _imgs[3]. Every other id in this class names a
    	 * region of the choosemodel atlas.
    	 */
    	public static final int CHOOSE_BG = 65543;
    	public static final int CHOOSE_DIAMOND = 65544;
    	public static final int CHOOSE_TITLE = 65545;
    	public static final int CLASSIC_1 = 65546;
    	public static final int CLASSIC_2 = 65547;
    	public static final int CLASSIC_DIAMOND_TURN_1 = 65548;
    	public static final int CLASSIC_DIAMOND_TURN_2 = 65549;
    	public static final int CLASSIC_DIAMOND_TURN_3 = 65550;
    	public static final int CLASSIC_DIAMOND_TURN_4 = 65551;
    	public static final int CLASSIC_DIAMOND_TURN_5 = 65552;
    	public static final int ENDLESS_1 = 65553;
    	public static final int ENDLESS_2 = 65554;
    	public static final int ENDLESS_DIAMOND_TURN_1 = 65555;
    	public static final int ENDLESS_DIAMOND_TURN_2 = 65556;
    	public static final int ENDLESS_DIAMOND_TURN_3 = 65557;
    	public static final int ENDLESS_DIAMOND_TURN_4 = 65558;
    	public static final int ENDLESS_DIAMOND_TURN_5 = 65559;
    }
    
    /**
     * Ids for slot 2 start at 2 << 16 = 131072. TITLE is 131072 + 12, the thirteenth entry, which
     * matches __SIZE 13. For example, SHARE = 131081 splits into id >> 16 = 2 and id & 0xFFFF = 9.
     */
    public static class cover {
    	public static final int __SIZE = 13;
    	public static final int __ID = 2;
    	/**
    	 * BACKGROUND at index 0 and TITLE at index 12 are whole-image Textures. Indexes 1 to 11
    	 * are regions of the cover atlas.
    	 */
    	public static final int BACKGROUND = 131072;
    	public static final int MORE_1 = 131073;
    	public static final int MORE_2 = 131074;
    	public static final int MUSIC_DISABLED = 131075;
    	public static final int MUSIC_ENABLED = 131076;
    	public static final int RESUME_1 = 131077;
    	public static final int RESUME_2 = 131078;
    	public static final int SCORE_1 = 131079;
    	public static final int SCORE_2 = 131080;
    	public static final int SHARE = 131081;
    	public static final int START_1 = 131082;
    	public static final int START_2 = 131083;
    	public static final int TITLE = 131084;
    }
    
    /**
     * Ids for slot 3 start at 3 << 16 = 196608. YELLOW_TURN_4 is 196608 + 156, so the 157
     * constants cover indexes 0 to 156 with no gap, as __SIZE states.
     */
    public static class game {
    	public static final int __SIZE = 157;
    	public static final int __ID = 3;
    	/**
    	 * BG_1 to BG_6 (indexes 0 to 5) and BIGEXPLOSION_1 to BIGEXPLOSION_5 (6 to 10) map in
    	 * order to _imgs[1] through _imgs[11]. EXPLOSION_1 to EXPLOSION_5 (23 to 27) map to
    	 * _imgs[12] through _imgs[16].
    	 */
    	public static final int BG_1 = 196608;
    	public static final int BG_2 = 196609;
    	public static final int BG_3 = 196610;
    	public static final int BG_4 = 196611;
    	public static final int BG_5 = 196612;
    	public static final int BG_6 = 196613;
    	public static final int BIGEXPLOSION_1 = 196614;
    	public static final int BIGEXPLOSION_2 = 196615;
    	public static final int BIGEXPLOSION_3 = 196616;
    	public static final int BIGEXPLOSION_4 = 196617;
    	public static final int BIGEXPLOSION_5 = 196618;
    	public static final int BLUE_1 = 196619;
    	public static final int BLUE_2 = 196620;
    	public static final int BLUE_3 = 196621;
    	public static final int BLUE_4 = 196622;
    	public static final int BLUE_5 = 196623;
    	/**
    	 * Each colour has five plain entries followed by four TURN entries. BLUE fills 11 to 19,
    	 * GREEN 36 to 44, ORANGE 88 to 96, PURPLE 117 to 125, RED 126 to 134, WHITE 139 to 147 and
    	 * YELLOW 148 to 156, so the nine-entry blocks are not all adjacent.
    	 */
    	public static final int BLUE_TURN_1 = 196624;
    	public static final int BLUE_TURN_2 = 196625;
    	public static final int BLUE_TURN_3 = 196626;
    	public static final int BLUE_TURN_4 = 196627;
    	public static final int EXCELLENT = 196628;
    	public static final int EXIT_1 = 196629;
    	public static final int EXIT_2 = 196630;
    	public static final int EXPLOSION_1 = 196631;
    	public static final int EXPLOSION_2 = 196632;
    	public static final int EXPLOSION_3 = 196633;
    	public static final int EXPLOSION_4 = 196634;
    	public static final int EXPLOSION_5 = 196635;
    	public static final int FIREBALL_TURN_1 = 196636;
    	public static final int FIREBALL_TURN_2 = 196637;
    	public static final int FIREBALL_TURN_3 = 196638;
    	public static final int FIREBALL_TURN_4 = 196639;
    	public static final int FOUR_MERGE = 196640;
    	public static final int GAMEPAUSED = 196641;
    	/**
    	 * GOODJOB is declared before GO_1, but its value is one higher: GO_1 is index 34 and
    	 * GOODJOB is index 35. The array in initgame follows the values, not this declaration
    	 * order, so renumbering by position here would swap the two textures.
    	 */
    	public static final int GOODJOB = 196643;
    	public static final int GO_1 = 196642;
    	public static final int GREEN_1 = 196644;
    	public static final int GREEN_2 = 196645;
    	public static final int GREEN_3 = 196646;
    	public static final int GREEN_4 = 196647;
    	public static final int GREEN_5 = 196648;
    	public static final int GREEN_TURN_1 = 196649;
    	public static final int GREEN_TURN_2 = 196650;
    	public static final int GREEN_TURN_3 = 196651;
    	public static final int GREEN_TURN_4 = 196652;
    	public static final int HINT_1 = 196653;
    	public static final int HINT_2 = 196654;
    	/**
    	 * The seven JEWEL entries take indexes 47 to 53, and all of them are regions of the game
    	 * atlas.
    	 */
    	public static final int JEWEL_BLUE1_HD = 196655;
    	public static final int JEWEL_GREEN2_HD = 196656;
    	public static final int JEWEL_ORANGE3_HD = 196657;
    	public static final int JEWEL_PURPLE4_HD = 196658;
    	public static final int JEWEL_RED5_HD = 196659;
    	public static final int JEWEL_WHITE6_HD = 196660;
    	public static final int JEWEL_YELLOW7_HD = 196661;
    	/**
    	 * LEVEL (54), LEVEL0 to LEVEL9 (55 to 64), LEVELCOMPLETE (65), LEVELGO (66) and LEVELGO_0
    	 * to LEVELGO_9 (67 to 76) form one contiguous run. A numbered entry sits at its run's
    	 * first index plus its digit; for example, LEVEL7 = 196608 + 55 + 7 = 196670.
    	 */
    	public static final int LEVEL = 196662;
    	public static final int LEVEL0 = 196663;
    	public static final int LEVEL1 = 196664;
    	public static final int LEVEL2 = 196665;
    	public static final int LEVEL3 = 196666;
    	public static final int LEVEL4 = 196667;
    	public static final int LEVEL5 = 196668;
    	public static final int LEVEL6 = 196669;
    	public static final int LEVEL7 = 196670;
    	public static final int LEVEL8 = 196671;
    	public static final int LEVEL9 = 196672;
    	public static final int LEVELCOMPLETE = 196673;
    	public static final int LEVELGO = 196674;
    	public static final int LEVELGO_0 = 196675;
    	public static final int LEVELGO_1 = 196676;
    	public static final int LEVELGO_2 = 196677;
    	public static final int LEVELGO_3 = 196678;
    	public static final int LEVELGO_4 = 196679;
    	public static final int LEVELGO_5 = 196680;
    	public static final int LEVELGO_6 = 196681;
    	public static final int LEVELGO_7 = 196682;
    	public static final int LEVELGO_8 = 196683;
    	public static final int LEVELGO_9 = 196684;
    	/**
    	 * N0 to N9 are indexes 77 to 86, so each numbered N constant equals N0 plus its digit.
    	 * POINT0 to POINT9 follow the same rule starting from index 100.
    	 */
    	public static final int N0 = 196685;
    	public static final int N1 = 196686;
    	public static final int N2 = 196687;
    	public static final int N3 = 196688;
    	public static final int N4 = 196689;
    	public static final int N5 = 196690;
    	public static final int N6 = 196691;
    	public static final int N7 = 196692;
    	public static final int N8 = 196693;
    	public static final int N9 = 196694;
    	public static final int NOMOVE = 196695;
    	public static final int ORANGE_1 = 196696;
    	public static final int ORANGE_2 = 196697;
    	public static final int ORANGE_3 = 196698;
    	public static final int ORANGE_4 = 196699;
    	public static final int ORANGE_5 = 196700;
    	public static final int ORANGE_TURN_1 = 196701;
    	public static final int ORANGE_TURN_2 = 196702;
    	public static final int ORANGE_TURN_3 = 196703;
    	public static final int ORANGE_TURN_4 = 196704;
    	public static final int PAUSE_1 = 196705;
    	public static final int PAUSE_2 = 196706;
    	public static final int PEFECT = 196707;
    	public static final int POINT0 = 196708;
    	public static final int POINT1 = 196709;
    	public static final int POINT2 = 196710;
    	public static final int POINT3 = 196711;
    	public static final int POINT4 = 196712;
    	public static final int POINT5 = 196713;
    	public static final int POINT6 = 196714;
    	public static final int POINT7 = 196715;
    	public static final int POINT8 = 196716;
    	public static final int POINT9 = 196717;
    	public static final int PROGRESS_BOTTOM = 196718;
    	public static final int PROGRESS_BOTTOM__REMIND_1 = 196719;
    	public static final int PROGRESS_BOTTOM__REMIND_2 = 196720;
    	/**
    	 * PROGRESSBAR_LEFT, PROGRESSBAR_MIDDLE and PROGRESSBAR_RIGHT are consecutive at indexes
    	 * 113 to 115, directly after the three PROGRESS_BOTTOM entries at 110 to 112.
    	 */
    	public static final int PROGRESSBAR_LEFT = 196721;
    	public static final int PROGRESSBAR_MIDDLE = 196722;
    	public static final int PROGRESSBAR_RIGHT = 196723;
    	public static final int PROMPT = 196724;
    	public static final int PURPLE_1 = 196725;
    	public static final int PURPLE_2 = 196726;
    	public static final int PURPLE_3 = 196727;
    	public static final int PURPLE_4 = 196728;
    	public static final int PURPLE_5 = 196729;
    	public static final int PURPLE_TURN_1 = 196730;
    	public static final int PURPLE_TURN_2 = 196731;
    	public static final int PURPLE_TURN_3 = 196732;
    	public static final int PURPLE_TURN_4 = 196733;
    	public static final int RED_1 = 196734;
    	public static final int RED_2 = 196735;
    	public static final int RED_3 = 196736;
    	public static final int RED_4 = 196737;
    	public static final int RED_5 = 196738;
    	public static final int RED_TURN_1 = 196739;
    	public static final int RED_TURN_2 = 196740;
    	public static final int RED_TURN_3 = 196741;
    	public static final int RED_TURN_4 = 196742;
    	public static final int RESUME_1 = 196743;
    	public static final int RESUME_2 = 196744;
    	public static final int SELECTED = 196745;
    	public static final int TIMEUP = 196746;
    	public static final int WHITE_1 = 196747;
    	public static final int WHITE_2 = 196748;
    	public static final int WHITE_3 = 196749;
    	public static final int WHITE_4 = 196750;
    	public static final int WHITE_5 = 196751;
    	public static final int WHITE_TURN_1 = 196752;
    	public static final int WHITE_TURN_2 = 196753;
    	public static final int WHITE_TURN_3 = 196754;
    	public static final int WHITE_TURN_4 = 196755;
    	public static final int YELLOW_1 = 196756;
    	public static final int YELLOW_2 = 196757;
    	public static final int YELLOW_3 = 196758;
    	public static final int YELLOW_4 = 196759;
    	public static final int YELLOW_5 = 196760;
    	public static final int YELLOW_TURN_1 = 196761;
    	public static final int YELLOW_TURN_2 = 196762;
    	public static final int YELLOW_TURN_3 = 196763;
    	public static final int YELLOW_TURN_4 = 196764;
    }
    
    /**
     * Ids for slot 4 start at 4 << 16 = 262144 and run to SUBMIT_2 at 262144 + 22, which gives
     * __SIZE 23. SCORE_0 to SCORE_9 are indexes 7 to 16, so each numbered SCORE constant equals
     * SCORE_0 plus its digit.
     */
    public static class gameover {
    	public static final int __SIZE = 23;
    	public static final int __ID = 4;
    	public static final int GAMEOVER_BG = 262144;
    	public static final int GAMEOVER_TITLE = 262145;
    	public static final int MOREGAMEOVER_1 = 262146;
    	public static final int MOREGAMEOVER_2 = 262147;
    	public static final int NAME = 262148;
    	public static final int RETRY_1 = 262149;
    	public static final int RETRY_2 = 262150;
    	public static final int SCORE_0 = 262151;
    	public static final int SCORE_1 = 262152;
    	public static final int SCORE_2 = 262153;
    	public static final int SCORE_3 = 262154;
    	public static final int SCORE_4 = 262155;
    	public static final int SCORE_5 = 262156;
    	public static final int SCORE_6 = 262157;
    	public static final int SCORE_7 = 262158;
    	public static final int SCORE_8 = 262159;
    	public static final int SCORE_9 = 262160;
    	public static final int SCORE__60_145 = 262161;
    	public static final int SCORE_GAMEOVER_1 = 262162;
    	public static final int SCORE_GAMEOVER_2 = 262163;
    	/**
    	 * SHARE, SCORE_1 and SCORE_2 also exist in cover, with values below 3 << 16. The enclosing
    	 * class decides which component an id belongs to, so the qualified name matters whenever
    	 * both classes are in scope.
    	 */
    	public static final int SHARE = 262164;
    	public static final int SUBMIT_1 = 262165;
    	public static final int SUBMIT_2 = 262166;
    }
        /**
         * Builds component 0 from one whole image with no atlas. The single Texture wraps
         * _imgs[0], so TEXTBUFFER (0) resolves to it.
         */
        public static final FixComponent initframework(Context context) {
    	// This array has no atlas slot, so _imgs[0] here is textbuffer.png itself rather than a
    	// plist sheet.
    	OpenGLImage[] _imgs = {
                new OpenGLImage(ResPath.asset("images/framework/textbuffer.png"), 512, 512)
            
    	};
    	// Entry order defines the ids in ComponentFactory.framework.
    	Texture[]  _tarr = {
                new Texture(_imgs[0],512,512)
            
    	};
        // The __ID passed here is the same value that forms the high bits of every constant in the
        // framework class.
        return new FixComponent(context, framework.__ID, _imgs, _tarr);
    }
        /**
         * Builds component 1 from four images and 24 textures. The atlas at _imgs[0] supplies 21
         * PlistTexture regions, and _imgs[1] to _imgs[3] each back one whole Texture.
         */
        public static final FixComponent initchoosemodel(Context context) {
    	// The images are created before any Texture because the Texture initializers below index
    	// into _imgs. The position of each asset in this list fixes which _imgs[n] each entry
    	// refers to.
    	OpenGLImage[] _imgs = {
                new OpenGLImage(ResPath.asset("images/plist/choosemodel.png"), 1024, 256),new OpenGLImage(ResPath.asset("images/choosemodel/choose_bg.png"), 512, 512),new OpenGLImage(ResPath.asset("images/cover/choose_diamond.png"), 512, 256),new OpenGLImage(ResPath.asset("images/choosemodel/choose_title.png"), 512, 256)
            
    	};
    	// Position in this array is the texture's id index. Entry i must line up with the constant
    	// (1 << 16) + i in ComponentFactory.choosemodel, so reordering entries silently remaps ids.
    	Texture[]  _tarr = {
                new PlistTexture(_imgs[0],285,-2,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],285,67,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],138,137,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],114,137,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],91,137,29,27,4,2,21,23),
                new PlistTexture(_imgs[0],901,68,29,27,3,2,23,24),
                new PlistTexture(_imgs[0],44,137,29,27,3,2,23,23),
                
                new Texture(_imgs[1],320,480),
                new Texture(_imgs[2],384,200),
                new Texture(_imgs[3],452,155),
                new PlistTexture(_imgs[0],-8,67,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],578,-2,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],997,68,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],184,137,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],161,137,29,27,4,2,21,23),
                new PlistTexture(_imgs[0],925,68,29,27,3,2,23,24),
                new PlistTexture(_imgs[0],68,137,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],-8,-2,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],578,67,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],949,68,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],20,137,29,27,3,2,23,23),
                new PlistTexture(_imgs[0],-3,137,29,27,4,2,21,23),
                new PlistTexture(_imgs[0],877,68,29,27,3,2,23,24),
                new PlistTexture(_imgs[0],973,68,29,27,3,2,23,23)
    	};
        // Passes choosemodel.__ID, which is 1, the same slot encoded in the high bits of every
        // choosemodel constant.
        return new FixComponent(context, choosemodel.__ID, _imgs, _tarr);
    }
        /**
         * Builds component 2 from three images and 13 textures. The array begins and ends with
         * whole-image Textures, and the 11 entries between them are atlas regions.
         */
        public static final FixComponent initcover(Context context) {
    	// _imgs[0] is the cover atlas that all 11 PlistTexture entries reference; _imgs[1] and
    	// _imgs[2] each back exactly one whole Texture.
    	OpenGLImage[] _imgs = {
                new OpenGLImage(ResPath.asset("images/plist/cover.png"), 1024, 256),new OpenGLImage(ResPath.asset("images/cover/background.png"), 512, 512),new OpenGLImage(ResPath.asset("images/cover/title.png"), 512, 256)
            
    	};
    	// Order must match ComponentFactory.cover. Index i pairs with the constant 131072 + i.
    	Texture[]  _tarr = {
                new Texture(_imgs[1],320,480),
                new PlistTexture(_imgs[0],696,-2,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],110,-2,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],-6,-6,50,43,7,7,37,27),
                new PlistTexture(_imgs[0],32,-6,50,43,7,7,37,27),
                new PlistTexture(_imgs[0],403,-2,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],578,67,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],-8,67,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],285,67,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],76,-6,50,43,1,7,41,36),
                new PlistTexture(_imgs[0],-8,136,308,75,9,3,292,68),
                new PlistTexture(_imgs[0],285,136,308,75,9,3,292,68),
                new Texture(_imgs[2],453,155)
    	};
        return new FixComponent(context, cover.__ID, _imgs, _tarr);
    }
        /**
         * Builds the largest component, slot 3, with 157 textures. One atlas supplies 141 regions,
         * and 16 separate images back the six BG, five BIGEXPLOSION and five EXPLOSION entries.
         */
        public static final FixComponent initgame(Context context) {
    	// The image positions follow the asset order: 0 is the atlas, 1 to 6 are bg_1 to bg_6, 7
    	// to 11 are bigexplosion_1 to bigexplosion_5, and 12 to 16 are explosion_1 to explosion_5.
    	// The Texture list below relies on these positions.
    	OpenGLImage[] _imgs = {
                new OpenGLImage(ResPath.asset("images/plist/game.png"), 1024, 1024),new OpenGLImage(ResPath.asset("images/game/bg_1.png"), 512, 512),new OpenGLImage(ResPath.asset("images/game/bg_2.png"), 512, 512),new OpenGLImage(ResPath.asset("images/game/bg_3.png"), 512, 512),new OpenGLImage(ResPath.asset("images/game/bg_4.png"), 512, 512),new OpenGLImage(ResPath.asset("images/game/bg_5.png"), 512, 512),new OpenGLImage(ResPath.asset("images/game/bg_6.png"), 512, 512),new OpenGLImage(ResPath.asset("images/game/bigexplosion_1.png"), 512, 1024),new OpenGLImage(ResPath.asset("images/game/bigexplosion_2.png"), 512, 1024),new OpenGLImage(ResPath.asset("images/game/bigexplosion_3.png"), 512, 1024),new OpenGLImage(ResPath.asset("images/game/bigexplosion_4.png"), 512, 1024),new OpenGLImage(ResPath.asset("images/game/bigexplosion_5.png"), 512, 1024),new OpenGLImage(ResPath.asset("images/game/explosion_1.png"), 256, 256),new OpenGLImage(ResPath.asset("images/game/explosion_2.png"), 256, 256),new OpenGLImage(ResPath.asset("images/game/explosion_3.png"), 256, 256),new OpenGLImage(ResPath.asset("images/game/explosion_4.png"), 256, 256),new OpenGLImage(ResPath.asset("images/game/explosion_5.png"), 256, 256)
            
    	};
    	// Order must match ComponentFactory.game. Index i pairs with 196608 + i, and there must be exactly 157
    	// entries to agree with __SIZE. The full Textures are interleaved at indexes 0 to 10 and
    	// 23 to 27, so an insertion anywhere shifts every later id.
    	Texture[]  _tarr = {
                new Texture(_imgs[1],320,480),
                new Texture(_imgs[2],320,480),
                new Texture(_imgs[3],320,480),
                new Texture(_imgs[4],320,480),
                new Texture(_imgs[5],320,480),
                new Texture(_imgs[6],320,480),
                new Texture(_imgs[7],480,600),
                new Texture(_imgs[8],480,600),
                new Texture(_imgs[9],480,600),
                new Texture(_imgs[10],480,600),
                new Texture(_imgs[11],480,600),
                new PlistTexture(_imgs[0],437,704,72,72,23,10,26,25),
                new PlistTexture(_imgs[0],44,597,72,72,10,2,47,47),
                new PlistTexture(_imgs[0],667,536,72,72,5,3,60,57),
                new PlistTexture(_imgs[0],565,470,72,72,2,5,66,61),
                new PlistTexture(_imgs[0],718,400,72,72,1,7,70,65),
                new PlistTexture(_imgs[0],240,599,38,38,5,0,28,38),
                new PlistTexture(_imgs[0],349,599,38,38,10,0,18,38),
                new PlistTexture(_imgs[0],164,650,38,38,5,2,28,34),
                new PlistTexture(_imgs[0],106,650,38,38,1,2,35,34),
                new PlistTexture(_imgs[0],-10,328,245,87,11,9,223,69),
                new PlistTexture(_imgs[0],473,531,146,74,5,8,134,59),
                new PlistTexture(_imgs[0],338,531,146,74,5,8,134,59),
                new Texture(_imgs[12],200,150),
                new Texture(_imgs[13],200,150),
                new Texture(_imgs[14],200,150),
                new Texture(_imgs[15],200,150),
                new Texture(_imgs[16],200,150),
                new PlistTexture(_imgs[0],743,597,38,38,2,2,35,35),
                new PlistTexture(_imgs[0],206,599,38,38,0,0,38,38),
                new PlistTexture(_imgs[0],414,599,38,38,2,0,35,37),
                new PlistTexture(_imgs[0],378,599,38,38,0,0,37,38),
                new PlistTexture(_imgs[0],613,538,60,60,0,1,58,58),
                new PlistTexture(_imgs[0],-10,-7,480,164,11,8,456,150),
                new PlistTexture(_imgs[0],-95,419,320,409,96,120,133,59),
                new PlistTexture(_imgs[0],578,327,245,87,11,10,223,68),
                new PlistTexture(_imgs[0],552,645,72,72,21,7,31,31),
                new PlistTexture(_imgs[0],-7,599,72,72,8,0,52,52),
                new PlistTexture(_imgs[0],392,475,72,72,3,0,65,62),
                new PlistTexture(_imgs[0],506,405,72,72,0,2,70,66),
                new PlistTexture(_imgs[0],359,401,72,72,1,6,70,66),
                new PlistTexture(_imgs[0],325,599,38,38,4,0,29,38),
                new PlistTexture(_imgs[0],263,599,38,38,11,0,16,38),
                new PlistTexture(_imgs[0],138,599,38,38,5,0,27,38),
                new PlistTexture(_imgs[0],170,599,38,38,1,0,34,38),
                new PlistTexture(_imgs[0],627,467,120,78,7,8,105,61),
                new PlistTexture(_imgs[0],733,467,120,78,7,8,105,61),
                new PlistTexture(_imgs[0],221,333,76,76,4,4,69,69),
                new PlistTexture(_imgs[0],614,246,76,76,1,2,73,74),
                new PlistTexture(_imgs[0],259,468,76,76,7,7,62,62),
                new PlistTexture(_imgs[0],682,247,76,76,7,1,63,74),
                new PlistTexture(_imgs[0],750,244,76,76,3,4,71,72),
                new PlistTexture(_imgs[0],823,245,76,76,2,3,71,71),
                new PlistTexture(_imgs[0],430,402,76,76,1,5,74,66),
                new PlistTexture(_imgs[0],581,710,74,30,3,4,69,24),
                new PlistTexture(_imgs[0],652,711,23,30,2,3,18,24),
                new PlistTexture(_imgs[0],669,711,23,30,4,3,13,24),
                new PlistTexture(_imgs[0],706,711,23,30,2,3,18,24),
                new PlistTexture(_imgs[0],744,711,23,30,2,3,18,24),
                new PlistTexture(_imgs[0],524,711,23,30,2,3,19,24),
                new PlistTexture(_imgs[0],563,711,23,30,3,3,17,24),
                new PlistTexture(_imgs[0],544,711,23,30,2,3,19,24),
                new PlistTexture(_imgs[0],485,711,23,30,2,3,18,24),
                new PlistTexture(_imgs[0],725,711,23,30,2,3,18,24),
                new PlistTexture(_imgs[0],504,711,23,30,2,3,19,24),
                new PlistTexture(_imgs[0],427,-22,480,138,31,23,419,98),
                new PlistTexture(_imgs[0],297,239,327,95,11,9,306,79),
                new PlistTexture(_imgs[0],870,-5,108,108,8,6,95,95),
                new PlistTexture(_imgs[0],-16,147,108,108,17,5,70,95),
                new PlistTexture(_imgs[0],397,146,108,108,13,6,83,94),
                new PlistTexture(_imgs[0],480,145,108,108,14,7,80,94),
                new PlistTexture(_imgs[0],563,145,108,108,12,7,83,93),
                new PlistTexture(_imgs[0],316,145,108,108,13,7,80,94),
                new PlistTexture(_imgs[0],229,146,108,108,12,6,87,95),
                new PlistTexture(_imgs[0],642,145,108,108,17,7,77,93),
                new PlistTexture(_imgs[0],144,146,108,108,15,6,81,95),
                new PlistTexture(_imgs[0],60,145,108,108,12,7,86,95),
                new PlistTexture(_imgs[0],820,711,23,30,2,3,20,23),
                new PlistTexture(_imgs[0],761,711,23,30,4,3,15,23),
                new PlistTexture(_imgs[0],779,711,23,30,2,3,20,23),
                new PlistTexture(_imgs[0],800,711,23,30,2,3,19,23),
                new PlistTexture(_imgs[0],903,711,23,30,2,3,20,23),
                new PlistTexture(_imgs[0],841,711,23,30,2,3,19,23),
                new PlistTexture(_imgs[0],861,711,23,30,2,3,20,23),
                new PlistTexture(_imgs[0],685,711,23,30,2,3,20,24),
                new PlistTexture(_imgs[0],882,711,23,30,2,3,20,23),
                new PlistTexture(_imgs[0],924,711,23,30,2,3,20,23),
                new PlistTexture(_imgs[0],285,326,311,90,10,11,293,68),
                new PlistTexture(_imgs[0],426,645,72,72,21,7,31,32),
                new PlistTexture(_imgs[0],937,539,72,72,8,0,52,52),
                new PlistTexture(_imgs[0],197,475,72,72,3,0,65,63),
                new PlistTexture(_imgs[0],73,405,72,72,0,2,71,67),
                new PlistTexture(_imgs[0],576,401,72,72,1,6,70,66),
                new PlistTexture(_imgs[0],475,649,38,38,4,3,29,32),
                new PlistTexture(_imgs[0],187,650,38,38,11,2,16,34),
                new PlistTexture(_imgs[0],376,649,38,38,5,3,33,32),
                new PlistTexture(_imgs[0],318,649,38,38,3,3,32,32),
                new PlistTexture(_imgs[0],839,467,120,78,7,8,105,61),
                new PlistTexture(_imgs[0],454,467,120,78,7,8,105,61),
                new PlistTexture(_imgs[0],808,332,203,78,5,5,193,67),
                new PlistTexture(_imgs[0],578,595,29,44,2,4,25,36),
                new PlistTexture(_imgs[0],210,647,29,44,5,5,16,34),
                new PlistTexture(_imgs[0],907,595,29,44,2,4,25,35),
                new PlistTexture(_imgs[0],-1,647,29,44,2,5,25,34),
                new PlistTexture(_imgs[0],716,595,29,44,1,4,27,35),
                new PlistTexture(_imgs[0],141,647,29,44,2,5,25,34),
                new PlistTexture(_imgs[0],25,647,29,44,2,5,26,34),
                new PlistTexture(_imgs[0],52,647,29,44,2,5,25,34),
                new PlistTexture(_imgs[0],489,595,29,44,1,4,26,36),
                new PlistTexture(_imgs[0],780,595,29,44,1,4,26,35),
                new PlistTexture(_imgs[0],-7,707,480,36,8,7,458,26),
                new PlistTexture(_imgs[0],452,680,480,36,8,7,458,26),
                new PlistTexture(_imgs[0],-7,680,480,36,8,7,458,26),
                new PlistTexture(_imgs[0],437,741,9,18,0,0,9,18),
                new PlistTexture(_imgs[0],1,741,435,18,0,0,435,18),
                new PlistTexture(_imgs[0],447,741,9,18,0,0,9,18),
                new PlistTexture(_imgs[0],457,741,12,9,0,0,12,9),
                new PlistTexture(_imgs[0],488,645,72,72,21,7,31,31),
                new PlistTexture(_imgs[0],778,539,72,72,8,0,52,52),
                new PlistTexture(_imgs[0],-2,475,72,72,3,0,65,63),
                new PlistTexture(_imgs[0],145,405,72,72,0,2,71,67),
                new PlistTexture(_imgs[0],860,400,72,72,1,7,70,65),
                new PlistTexture(_imgs[0],290,599,38,38,1,0,37,38),
                new PlistTexture(_imgs[0],805,598,38,38,3,1,33,35),
                new PlistTexture(_imgs[0],452,598,38,38,0,1,37,36),
                new PlistTexture(_imgs[0],514,598,38,38,3,1,32,36),
                new PlistTexture(_imgs[0],394,645,72,72,21,7,31,32),
                new PlistTexture(_imgs[0],884,539,72,72,8,0,52,52),
                new PlistTexture(_imgs[0],64,475,72,72,3,0,65,63),
                new PlistTexture(_imgs[0],217,405,72,72,0,2,71,67),
                new PlistTexture(_imgs[0],288,401,72,72,1,6,70,66),
                new PlistTexture(_imgs[0],933,597,38,38,2,2,34,35),
                new PlistTexture(_imgs[0],967,597,38,38,3,2,32,35),
                new PlistTexture(_imgs[0],604,597,38,38,2,2,34,36),
                new PlistTexture(_imgs[0],872,597,38,38,2,2,34,35),
                new PlistTexture(_imgs[0],128,532,117,74,7,7,103,59),
                new PlistTexture(_imgs[0],232,532,117,74,7,7,103,59),
                new PlistTexture(_imgs[0],102,599,40,40,0,0,40,40),
                new PlistTexture(_imgs[0],-10,240,327,101,11,8,306,88),
                new PlistTexture(_imgs[0],520,645,72,72,21,7,31,31),
                new PlistTexture(_imgs[0],725,539,72,72,8,0,52,52),
                new PlistTexture(_imgs[0],326,475,72,72,3,0,65,62),
                new PlistTexture(_imgs[0],790,404,72,72,0,3,70,65),
                new PlistTexture(_imgs[0],932,400,72,72,0,7,71,65),
                new PlistTexture(_imgs[0],838,597,38,38,4,2,31,35),
                new PlistTexture(_imgs[0],546,598,38,38,4,1,29,36),
                new PlistTexture(_imgs[0],640,597,38,38,1,2,36,35),
                new PlistTexture(_imgs[0],678,597,38,38,0,2,38,35),
                new PlistTexture(_imgs[0],268,645,72,72,21,7,31,32),
                new PlistTexture(_imgs[0],831,539,72,72,8,0,52,52),
                new PlistTexture(_imgs[0],131,475,72,72,2,0,66,63),
                new PlistTexture(_imgs[0],1,405,72,72,0,2,71,67),
                new PlistTexture(_imgs[0],647,401,72,72,1,6,70,66),
                new PlistTexture(_imgs[0],348,649,38,38,6,3,26,32),
                new PlistTexture(_imgs[0],261,648,38,38,10,4,17,33),
                new PlistTexture(_imgs[0],74,649,38,38,6,3,26,34),
                new PlistTexture(_imgs[0],232,649,38,38,0,3,38,33)
    	};
        // Every PlistTexture in this component refers to the same _imgs[0] object, so replacing
        // that one asset changes 141 ids at once.
        return new FixComponent(context, game.__ID, _imgs, _tarr);
    }
        /**
         * Builds component 4: whole images for GAMEOVER_BG and GAMEOVER_TITLE, plus 21 regions of
         * the gameover atlas for every other id.
         */
        public static final FixComponent initgameover(Context context) {
    	OpenGLImage[] _imgs = {
                new OpenGLImage(ResPath.asset("images/plist/gameover.png"), 1024, 512),new OpenGLImage(ResPath.asset("images/gameover/gameover_bg.png"), 512, 512),new OpenGLImage(ResPath.asset("images/gameover/gameover_title.png"), 512, 256)
            
    	};
    	// Order must match ComponentFactory.gameover. Index i pairs with 262144 + i. The two full Textures come
    	// first, at indexes 0 and 1.
    	Texture[]  _tarr = {
                new Texture(_imgs[1],320,480),
                new Texture(_imgs[2],480,129),
                new PlistTexture(_imgs[0],293,167,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],-14,167,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],-4,257,114,32,5,5,107,24),
                new PlistTexture(_imgs[0],600,-7,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],600,80,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],799,172,36,36,2,3,32,30),
                new PlistTexture(_imgs[0],775,172,36,36,11,3,14,30),
                new PlistTexture(_imgs[0],831,172,36,36,3,3,30,30),
                new PlistTexture(_imgs[0],722,172,36,36,2,3,33,30),
                new PlistTexture(_imgs[0],930,172,36,36,2,3,32,30),
                new PlistTexture(_imgs[0],863,172,36,36,2,3,32,30),
                new PlistTexture(_imgs[0],896,172,36,36,2,3,33,30),
                new PlistTexture(_imgs[0],754,172,36,36,4,3,27,30),
                new PlistTexture(_imgs[0],655,172,36,36,2,3,33,30),
                new PlistTexture(_imgs[0],689,172,36,36,2,3,32,30),
                new PlistTexture(_imgs[0],103,256,122,32,6,6,112,21),
                new PlistTexture(_imgs[0],293,80,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],-14,80,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],614,168,50,43,1,7,41,36),
                new PlistTexture(_imgs[0],293,-7,333,96,15,8,306,86),
                new PlistTexture(_imgs[0],-14,-7,333,96,15,8,306,86)
    	};
        // Entries 2 to 22 all reference the single gameover atlas, while entries 0 and 1 each own
        // a separate image.
        return new FixComponent(context, gameover.__ID, _imgs, _tarr);
    }
   /**
    * Calls the five init methods in array-initializer order, left to right, so framework is built
    * first and gameover last. Each element's position equals that component's __ID (framework at
    * 0, gameover at 4), and the length equals COMPONENTS. An exception thrown while building any
    * component propagates out, and no array is returned.
    */
   public static final FixComponent[] __initall(Context context) {
   	FixComponent [] _comps = {
   initframework(context),initchoosemodel(context),initcover(context),initgame(context),initgameover(context)
   };
    	return _comps;
}
}
