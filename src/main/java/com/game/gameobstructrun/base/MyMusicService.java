/*
 * Runs as a started service that turns start intents into audio; each intent carries an int under
 * GameConstant.MUSIC_NAME naming one action. Background tracks play through a single looping
 * MediaPlayer held in a field. Short effects go through a SoundUtil that onCreate preloads. onBind
 * returns null, so callers use startService rather than binding, and onDestroy releases both the
 * player and the sound pool.
 */
package com.game.gameobstructrun.base;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.game.gameobstructrun.R;

public class MyMusicService extends Service {

	/**
	 * Null whenever no background track is active; it is set only by MAIN_BG or GAME_BG and
	 * cleared by STOP_MUSIC or onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	private SoundUtil sound;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built with isRepeat false, which lets SoundUtil's no-argument stopSound stop the last
		// effect played.
		sound = new SoundUtil(false);
		// The twenty effects are loaded in groups of six, six, six and two, because loadSound
		// throws OutMaxLoadNumberException for more than six ids per call. Loading is
		// asynchronous, so an effect requested before its load finishes is silently skipped.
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

	/**
	 * Null intents, which the system can pass when it restarts the service, are ignored.
	 */
	@Override
	public void onStart(Intent intent, int startId) {

		if (intent != null) {
			// This one int selects everything: starting, pausing, resuming or stopping the
			// background track, or playing one effect.
			int flag = intent.getExtras().getInt(GameConstant.MUSIC_NAME);
			switch (flag) {
				case GameConstant.MAIN_BG: // 打开主界面音乐
					// Only one player exists at a time. A repeated start keeps the current track,
					// so send STOP_MUSIC before switching music.
					if (mediaPlayer == null) {
						mediaPlayer = MediaPlayer.create(this,R.raw.eff_opening);
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				
					break;
				case GameConstant.GAME_BG: // 播放游戏音乐
					if (mediaPlayer == null) {
						// The track follows GameConstant.gameMode: 0 gives the running theme and 1
						// the time-attack theme.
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
				// In every effect case, flag equals the case constant, so each flag > 0 test
				// passes only when that constant is positive.
				case GameConstant.NV_JUMP: // 女性跳
					if (flag > 0)
						playSound(R.raw.eff_jumpfemale);
					break;
				case GameConstant.NAN_JUMP: // 男性跳
					if (flag > 0)
						playSound(R.raw.eff_jumpmale);
					break;
				case GameConstant.NV_HUA_DI: // 女性掉落
					if (flag > 0)
						playSound(R.raw.eff_slashfemale);
					break;
				case GameConstant.NAN_HUA_DI:	// 男性掉落
					if (flag > 0)
						playSound(R.raw.eff_slashmale);
					break;
				// Both game-over codes play the same failure-menu effect.
				case GameConstant.NV_OVER:
				case GameConstant.NAN_OVER:	// 开始游戏
					if (flag > 0)
						playSound(R.raw.eff_failmenu);
					break;
				case GameConstant.SELECT_NV:	//女性进场
					if (flag > 0)
						playSound(R.raw.eff_enterfemale);
					break;
				case GameConstant.SELECT_NAN:	//男性进场
					if (flag > 0)
						playSound(R.raw.eff_avatarmale);
					break;
				case GameConstant.NV_ZHUANG:	//女性碰撞
					if (flag > 0)
						playSound(R.raw.eff_blowawayfemale);
					break;
				case GameConstant.NAN_ZHUANG:	//男性碰撞
					if (flag > 0)
						playSound(R.raw.eff_blowawaymale);
					break;
				case GameConstant.NV_DROP:	//女性跌出
					if (flag > 0)
						playSound(R.raw.eff_dropfemale);
					break;
				case GameConstant.NAN_DROP:	//男性跌出
					if (flag > 0)
						playSound(R.raw.eff_dropmale);
					break;	
				case GameConstant.NV_JUMP_CHAN:	//女性无敌
					if (flag > 0)
						playSound(R.raw.eff_airdashfemale);
					break;	
				case GameConstant.NAN_JUMP_CHAN:	//男性无敌
					if (flag > 0)
						playSound(R.raw.eff_airdashmale);
					break;	
				// Stop and release, then clear the field so the next MAIN_BG or GAME_BG builds a fresh
				// player.
				case GameConstant.STOP_MUSIC:
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
					break;
				case GameConstant.PAUSE_MUSIC:
					// Pause keeps the player; GOON_MUSIC resumes the same one.
					if (mediaPlayer != null) {
						mediaPlayer.pause();
					}
					break;
				// Resumes a track paused by PAUSE_MUSIC; after STOP_MUSIC the field is null, so
				// nothing happens.
				case GameConstant.GOON_MUSIC:
					if (mediaPlayer != null) {
						mediaPlayer.start();
					}
					break;
					
					case GameConstant.NV_JUMP_DOWN:	//女性下落
						if (flag > 0)
							playSound(R.raw.eff_jumpdownfemale);
						break;	
				case GameConstant.NAN_JUMP_DOWN:		//男性下落
					if (flag > 0)
						playSound(R.raw.eff_jumpdownmale);
					break;
				case GameConstant.BLOW_PIG:		//猪射击
					if (flag > 0)
						playSound(R.raw.eff_blowpig);
					break;
				case GameConstant.BUTTON:		//排名按钮
					if (flag > 0)
						playSound(R.raw.eff_choose);
					break;
				case GameConstant.JIA_SU:		//冲刺
					if (flag > 0)
						playSound(R.raw.eff_dash);
					break;
				case GameConstant.ENTER_BUTTON:		//主界面菜单选择
					if (flag > 0)
						playSound(R.raw.eff_select);
					break;
				
			}
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Same teardown as STOP_MUSIC, followed by releasing the effect pool; after that the
		// SoundUtil cannot play again.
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
	 * Each effect gets a new thread so the SoundPool call runs off the thread that delivers
	 * onStart; rapid triggers start one thread apiece.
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
