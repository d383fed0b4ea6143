/*
 * Loads every sound in ALL_SOUNDS into one ComposedSoundPool of five streams when the single
 * instance is first built, and stores each returned id back on its SoundInfo. playPool then plays
 * sounds by SoundInfo only while MainActivity's music setting is on.
 */
package com.bradara.game.util;

import android.content.Context;

import com.kytomaki.openslsoundpool.ComposedSoundPool;
import com.bradara.zombieburst.MainActivity;
import com.bradara.zombieburst.R;

public class SoundManager
{

	private static ComposedSoundPool _soundpool;
	//单例模式
	private static SoundManager INSTANCE = null;

	/**
	 * Double-checked locking builds the instance once; the Context given on any later call is
	 * ignored.
	 */
	public static SoundManager getInstance(Context context)
	{
		if (SoundManager.INSTANCE == null)
		{
			synchronized (SoundManager.class)
			{
				if (SoundManager.INSTANCE == null)
				{
					SoundManager.INSTANCE = new SoundManager(context);
				}
			}
		}
		return SoundManager.INSTANCE;
	}

	private SoundManager(Context context)
	{
		SoundManager._soundpool = new ComposedSoundPool(5);

		for (SoundInfo soundInfo : SoundManager.ALL_SOUNDS)
		{
			// Each load result is written back onto the shared SoundInfo constant so playPool can
			// find it later. isOpenSlFirst is passed to both load and play.
			soundInfo.loadedId =
					SoundManager._soundpool.load(context,
							soundInfo.resourceId,
							soundInfo.isOpenSlFirst);
		}
	}

	public void playPool(SoundInfo poolRes)
	{
		// Nothing plays while music is off. disapp3 plays at volume 0.2 and every other sound at
		// 1.
		if (MainActivity._isMusicOn)
		{
			//disapp3降低音量
			SoundManager._soundpool.play(poolRes.loadedId,
					poolRes == disapp3 ? 0.2f : 1,
					poolRes.isOpenSlFirst);
		}
	}

	/**
	 * Pairs a raw resource with its pool id; loadedId stays 0 until the SoundManager constructor
	 * loads it.
	 */
	public static class SoundInfo
	{
		int	resourceId;
		int	loadedId;
		boolean isOpenSlFirst;

		public SoundInfo(int rid, boolean isOpenSlFirst)
		{
			this.resourceId = rid;
			this.isOpenSlFirst = isOpenSlFirst;
		}

		public SoundInfo(int rid)
		{
			this(rid, false);
		}
	}

	public static final SoundInfo button = new SoundInfo(R.raw.button);
	public static final SoundInfo disapp3 = new SoundInfo(R.raw.disapp3, true);
	public static final SoundInfo disapp4 = new SoundInfo(R.raw.disapp4);
	public static final SoundInfo disapp5 = new SoundInfo(R.raw.disapp5, true);
	public static final SoundInfo perfect = new SoundInfo(R.raw.perfect);
	public static final SoundInfo select = new SoundInfo(R.raw.select);
	public static final SoundInfo time_up = new SoundInfo(R.raw.time_up);
	public static final SoundInfo excellent = new SoundInfo(R.raw.excellent);
	public static final SoundInfo go = new SoundInfo(R.raw.go);
	public static final SoundInfo goodjob = new SoundInfo(R.raw.goodjob);
	public static final SoundInfo jewel_down = new SoundInfo(R.raw.jewel_down, true);
	public static final SoundInfo levelcomplete = new SoundInfo(R.raw.levelcomplete);
	public static final SoundInfo no_more_move = new SoundInfo(R.raw.no_more_move);


	/**
	 * Declared after the constants, so every entry is already set when the array is built. The
	 * constructor loads exactly these entries, in this order.
	 */
	public static final SoundInfo[] ALL_SOUNDS =
		{
				button,
				disapp3,
				disapp4,
				disapp5,
				perfect,
				select,
				time_up,
				excellent,
				go,
				goodjob,
				jewel_down,
				levelcomplete,
				no_more_move
		};

}
