package com.game.gameobstructrun.base;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.game.gameobstructrun.R;

/**
 * Plays audio on request. The int extra "music_name" selects the action, MediaPlayer plays looping
 * background music, and SoundUtil plays short effects.
 */
public class MyMusicService extends Service {

	private MediaPlayer mediaPlayer;
	private SoundUtil sound;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Non-repeat mode: stopSound() stops the last played effect.
		sound = new SoundUtil(false);
		// Effects load in groups of six because loadSound throws above MAX_LOAD (6).
		sound.loadSound(this,new int[]{R.raw.eff_enterfemale
				,R.raw.eff_avatarmale
				,R.raw.eff_blowawaymale
				,R.raw.eff_blowawayfemale
				,R.raw.eff_dropmale
				,R.raw.eff_dropfemale});
		
		sound.loadSound(this,new int[]{R.raw.eff_failmenu
				,R.raw.eff_press
				,R.raw.eff_select
				,R.raw.eff_jumpdownmale
				,R.raw.eff_jumpdownfemale
				,R.raw.eff_slashmale});
		
		sound.loadSound(this,new int[]{R.raw.eff_slashfemale
				,R.raw.eff_airdashmale
				,R.raw.eff_airdashfemale
				,R.raw.eff_blowpig
				,R.raw.eff_choose
				,R.raw.eff_dash});
		
		sound.loadSound(this,new int[]{R.raw.eff_jumpfemale
				,R.raw.eff_jumpmale});
		
	}

	@Override
	public void onStart(Intent intent, int startId) {

		if (intent != null) {
			// getExtras() returns null for an intent without extras, so callers must always put
			// "music_name". A missing key reads as 0, which matches no case.
			int flag = intent.getExtras().getInt("music_name");
			switch (flag) {
				case 1: // 打开主界面音乐
					// Only one player exists at a time. A repeated start keeps the current track,
					// so send 17 before switching music.
					if (mediaPlayer == null) {
						mediaPlayer = MediaPlayer.create(this,R.raw.eff_opening);
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				
					break;
				case 2: // 播放游戏音乐
					if (mediaPlayer == null) {
						if(GameConstant.gameMode==0){
							mediaPlayer = MediaPlayer.create(this,
									R.raw.theme_running);
						}else if(GameConstant.gameMode==1){
							mediaPlayer = MediaPlayer.create(this,
									R.raw.theme_timeattack);
						}
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
					break;
				case 3: // 女性跳
					if (flag > 0)
						playSound(R.raw.eff_jumpfemale);
					break;
				case 4: // 男性跳
					if (flag > 0)
						playSound(R.raw.eff_jumpmale);
					break;
				case 5: // 女性掉落
					if (flag > 0)
						playSound(R.raw.eff_slashfemale);
					break;
				case 6:	// 男性掉落
					if (flag > 0)
						playSound(R.raw.eff_slashmale);
					break;
				case 7:
				case 8:	// 开始游戏
					if (flag > 0)
						playSound(R.raw.eff_failmenu);
					break;
				case 9:	//女性进场
					if (flag > 0)
						playSound(R.raw.eff_enterfemale);
					break;
				case 10:	//男性进场
					if (flag > 0)
						playSound(R.raw.eff_avatarmale);
					break;
				case 11:	//女性碰撞
					if (flag > 0)
						playSound(R.raw.eff_blowawayfemale);
					break;
				case 12:	//男性碰撞
					if (flag > 0)
						playSound(R.raw.eff_blowawaymale);
					break;
				case 13:	//女性跌出
					if (flag > 0)
						playSound(R.raw.eff_dropfemale);
					break;
				case 14:	//男性跌出
					if (flag > 0)
						playSound(R.raw.eff_dropmale);
					break;	
				case 15:	//女性无敌
					if (flag > 0)
						playSound(R.raw.eff_airdashfemale);
					break;	
				case 16:	//男性无敌
					if (flag > 0)
						playSound(R.raw.eff_airdashmale);
					break;	
				// Stop and release, then clear the field so the next 1 or 2 builds a fresh player.
				case 17:
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
					break;
				case 18:
					// Pause keeps the player; 19 resumes the same one.
					if (mediaPlayer != null) {
						mediaPlayer.pause();
					}
					break;
				case 19:
					if (mediaPlayer != null) {
						mediaPlayer.start();
					}
					break;
					
					case 20:	//女性下落
						if (flag > 0)
							playSound(R.raw.eff_jumpdownfemale);
						break;	
				case 21:		//男性下落
					if (flag > 0)
						playSound(R.raw.eff_jumpdownmale);
					break;
				case 22:		//猪射击
					if (flag > 0)
						playSound(R.raw.eff_blowpig);
					break;
				case 23:		//排名按钮
					if (flag > 0)
						playSound(R.raw.eff_choose);
					break;
				case 24:		//冲刺
					if (flag > 0)
						playSound(R.raw.eff_dash);
					break;
				case 25:		//主界面菜单选择
					if (flag > 0)
						playSound(R.raw.eff_select);
					break;
				
			}
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		sound.release();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Each effect starts on its own new thread.
	 */
	public void playSound(final int speak) {
		 new Thread(new Runnable() {
			@Override
			public void run() {
				sound.playSound(speak);
			}
		}).start();
	 }
	
	
	
}
