/*
 * Holds the animation frames shared by all jewels as static fields. init loads every set from the
 * texture manager. setScale dereferences all of them, so it must follow init, and resizes them
 * from MainActivity._scaleX. The per-color arrays hold seven entries, loaded in the order blue,
 * green, orange, purple, red, white, yellow. The local createFrameArray turns consecutive texture
 * ids into a sequence that fades out at the end, while the fireball and selected sets use the
 * context's own createFrameArray instead.
 */
package com.bradara.game.jewel;

import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.drawable.frames.FrameSequence;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.zombieburst.MainActivity;

public class Resources {
	public static FrameSequence _fireball;
	public static Frame[] _nums;
	
	public static Frame[] _standBy;
	public static FrameSequence[] _selected;
	public static FrameSequence[] _disappear;
	public static FrameSequence _bigExplosion;
	public static FrameSequence _Explosion;
	
	public static void init(GameContext ctx){
		initFireball(ctx);
		initNums(ctx);
		initStandBy(ctx);
		initSelected(ctx);
		initDisappear(ctx);
		initBigExplosion(ctx);
		initExplosion(ctx);
	}
	
	static void initFireball(GameContext ctx){
		// The fireball turns over 4 frames built by the context's createFrameArray.
		_fireball = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.FIREBALL_TURN_1, 4), 0.5f);
		// Each sequence is sized from one frame of its first texture, created here only to read
		// its width and height.
		_fireball.setSize(ctx.createFrame(ComponentFactory.game.FIREBALL_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.FIREBALL_TURN_1).getHeight(), 0.0f, 0.0f);
	}
	
	//连接数字
	static void initNums(GameContext ctx){
		_nums = new Frame[10];
		// Ids are listed one by one, so index i holds the frame for digit resource Ni without
		// assuming the ids are consecutive.
		int[] _resId = {ComponentFactory.game.N0, ComponentFactory.game.N1, ComponentFactory.game.N2,
				ComponentFactory.game.N3, ComponentFactory.game.N4, ComponentFactory.game.N5, ComponentFactory.game.N6,
				ComponentFactory.game.N7, ComponentFactory.game.N8, ComponentFactory.game.N9};
		for(int i = 0; i < 10; i++){
			 _nums[i] = ctx.createFrame(_resId[i]);
		}
	}
	
	//常态宝石动画帧
	static void initStandBy(GameContext ctx){
		// Standby is a single still frame per color, not a sequence.
		_standBy = new Frame[7];
		_standBy[0] = ctx.createFrame(ComponentFactory.game.JEWEL_BLUE1_HD);
		_standBy[1] = ctx.createFrame(ComponentFactory.game.JEWEL_GREEN2_HD);
		_standBy[2] = ctx.createFrame(ComponentFactory.game.JEWEL_ORANGE3_HD);
		_standBy[3] = ctx.createFrame(ComponentFactory.game.JEWEL_PURPLE4_HD);
		_standBy[4] = ctx.createFrame(ComponentFactory.game.JEWEL_RED5_HD);
		_standBy[5] = ctx.createFrame(ComponentFactory.game.JEWEL_WHITE6_HD);
		_standBy[6] = ctx.createFrame(ComponentFactory.game.JEWEL_YELLOW7_HD);
	}
	
	//宝石选中动画帧
	static void initSelected(GameContext ctx){
		_selected = new FrameSequence[7];
		// Selected sequences come from the context's createFrameArray with 4 frames, not from the
		// local fading helper used for disappear.
		_selected[0] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.BLUE_TURN_1, 4), 0.7f);
		_selected[0].setSize(ctx.createFrame(ComponentFactory.game.BLUE_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.BLUE_TURN_1).getHeight(), 0.0f, 0.0f);
		
		_selected[1] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.GREEN_TURN_1, 4), 0.7f);
		_selected[1].setSize(ctx.createFrame(ComponentFactory.game.GREEN_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.GREEN_TURN_1).getHeight(), 0.0f, 0.0f);
		
		_selected[2] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.ORANGE_TURN_1, 4), 0.7f);
		_selected[2].setSize(ctx.createFrame(ComponentFactory.game.ORANGE_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.ORANGE_TURN_1).getHeight(), 0.0f, 0.0f);
		
		_selected[3] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.PURPLE_TURN_1, 4), 0.7f);
		_selected[3].setSize(ctx.createFrame(ComponentFactory.game.PURPLE_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.PURPLE_TURN_1).getHeight(), 0.0f, 0.0f);
		
		_selected[4] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.RED_TURN_1, 4), 0.7f);
		_selected[4].setSize(ctx.createFrame(ComponentFactory.game.RED_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.RED_TURN_1).getHeight(), 0.0f, 0.0f);
		
		_selected[5] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.WHITE_TURN_1, 4), 0.7f);
		_selected[5].setSize(ctx.createFrame(ComponentFactory.game.WHITE_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.WHITE_TURN_1).getHeight(), 0.0f, 0.0f);
		
		_selected[6] = new FrameSequence(ctx.createFrameArray(ComponentFactory.game.YELLOW_TURN_1, 4), 0.7f);
		_selected[6].setSize(ctx.createFrame(ComponentFactory.game.YELLOW_TURN_1).getWidth(), ctx.createFrame(ComponentFactory.game.YELLOW_TURN_1).getHeight(), 0.0f, 0.0f);
	}
	
	//宝石消亡动画帧
	static void initDisappear(GameContext ctx){
		_disappear = new FrameSequence[7];
		// Six frames per color from the local helper: five textures, with the fifth repeated, and
		// the last two at alpha 0.8 and 0.3.
		_disappear[0] = new FrameSequence(createFrameArray(ComponentFactory.game.BLUE_1, 6), 2.0f);
		_disappear[0].setSize(ctx.createFrame(ComponentFactory.game.BLUE_1).getWidth(), ctx.createFrame(ComponentFactory.game.BLUE_1).getHeight(), 0.0f, 0.0f);
		
		_disappear[1] = new FrameSequence(createFrameArray(ComponentFactory.game.GREEN_1, 6), 2.0f);
		_disappear[1].setSize(ctx.createFrame(ComponentFactory.game.GREEN_1).getWidth(), ctx.createFrame(ComponentFactory.game.GREEN_1).getHeight(), 0.0f, 0.0f);
		
		_disappear[2] = new FrameSequence(createFrameArray(ComponentFactory.game.ORANGE_1, 6), 2.0f);
		_disappear[2].setSize(ctx.createFrame(ComponentFactory.game.ORANGE_1).getWidth(), ctx.createFrame(ComponentFactory.game.ORANGE_1).getHeight(), 0.0f, 0.0f);
		
		_disappear[3] = new FrameSequence(createFrameArray(ComponentFactory.game.PURPLE_1, 6), 2.0f);
		_disappear[3].setSize(ctx.createFrame(ComponentFactory.game.PURPLE_1).getWidth(), ctx.createFrame(ComponentFactory.game.PURPLE_1).getHeight(), 0.0f, 0.0f);
		
		_disappear[4] = new FrameSequence(createFrameArray(ComponentFactory.game.RED_1, 6), 2.0f);
		_disappear[4].setSize(ctx.createFrame(ComponentFactory.game.RED_1).getWidth(), ctx.createFrame(ComponentFactory.game.RED_1).getHeight(), 0.0f, 0.0f);
		
		_disappear[5] = new FrameSequence(createFrameArray(ComponentFactory.game.WHITE_1, 6), 2.0f);
		_disappear[5].setSize(ctx.createFrame(ComponentFactory.game.WHITE_1).getWidth(), ctx.createFrame(ComponentFactory.game.WHITE_1).getHeight(), 0.0f, 0.0f);
		
		_disappear[6] = new FrameSequence(createFrameArray(ComponentFactory.game.YELLOW_1, 6), 2.0f);
		_disappear[6].setSize(ctx.createFrame(ComponentFactory.game.YELLOW_1).getWidth(), ctx.createFrame(ComponentFactory.game.YELLOW_1).getHeight(), 0.0f, 0.0f);
	}
	
	static void initBigExplosion(GameContext ctx){
		// Uses its own hand-built frame list rather than a run of consecutive ids.
		_bigExplosion = new FrameSequence(createBigExplosionArray(), 2.0f);
		_bigExplosion.setSize(ctx.createFrame(ComponentFactory.game.BIGEXPLOSION_1).getWidth(), ctx.createFrame(ComponentFactory.game.BIGEXPLOSION_1).getHeight(), 0.0f, 0.0f);
	}
	
	static void initExplosion(GameContext ctx){
		// The explosion uses the same fading helper as disappear: 6 frames over 5 EXPLOSION
		// textures.
		_Explosion = new FrameSequence(createFrameArray(ComponentFactory.game.EXPLOSION_1, 6), 2.0f);
		_Explosion.setSize(ctx.createFrame(ComponentFactory.game.EXPLOSION_1).getWidth(), ctx.createFrame(ComponentFactory.game.EXPLOSION_1).getHeight(), 0.0f, 0.0f);
	}
	
	public static void setScale(){
		// Loops to 7 because every per-color array holds seven entries; standby frames get half
		// the scale of the other sets.
		for(int i = 0; i < 7; i++){
			_standBy[i].setScale(MainActivity._scaleX/2.0f);
			_selected[i].setScale(MainActivity._scaleX);
			_disappear[i].setScale(MainActivity._scaleX);
		}
		// With _scaleX at 1.5, the big explosion gets about 0.667, the explosion 2.0 and the
		// fireball 1.5.
		_bigExplosion.setScale(MainActivity._scaleX/2.25f);
		_Explosion.setScale((MainActivity._scaleX * 4.0f/3.0f));
		_fireball.setScale(MainActivity._scaleX);
	}
	
	static Frame[] createBigExplosionArray(){
		// Seven frames from five textures; the second and fifth are each listed twice, so those
		// images last two frames.
		Frame[] frameArray = new Frame[]{new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_1)),
										 new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_2)),
										 new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_2)),
										 new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_3)),
										 new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_4)),
										 new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_5)),
										 new Frame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.BIGEXPLOSION_5)),
		};
		// Fades the two copies of the fifth texture: the first to 0.8, the last to 0.3.
		frameArray[frameArray.length-1]._alpha = 0.3f;
		frameArray[frameArray.length-2]._alpha = 0.8f;
		return frameArray;
	}
	
	//末帧重复前一张贴图，最后两帧逐渐变淡
	static Frame[] createFrameArray(int frameRes, int frameNumber){
		// frameNumber must be at least 2, since the last two slots are indexed directly; texture
		// ids from frameRes onward must be consecutive.
		Frame[] frameArray = new Frame[frameNumber];
		for(int i = 0; i < frameArray.length - 1; i++){
			frameArray[i] = new Frame(MainActivity._compMgr.getGLTexture(frameRes+i));
		}
		// The last frame reuses texture frameRes + frameNumber - 2; for frameNumber 6 that is
		// frameRes + 4, which frame 4 also uses.
		frameArray[frameArray.length-1] = new Frame(MainActivity._compMgr.getGLTexture(frameRes+frameArray.length-2));
		// Frame 4 then shows at 0.8 and the repeated frame at 0.3, so the sequence fades out.
		frameArray[frameArray.length-1]._alpha = 0.3f;
		frameArray[frameArray.length-2]._alpha = 0.8f;
		return frameArray;
	}
	
}
