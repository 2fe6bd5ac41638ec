/*
 * Wraps a SoundPool with up to 20 streams on the music stream, keyed by raw resource id. loadSound
 * registers a SoundFile per id holding the pool's sample id with status -1, and the load-complete
 * listener sets status 0 once loading succeeds. playSound plays only entries with status 0 and
 * stores the stream id that stopSound later stops. Calls go loadSound, then playSound or
 * stopSound, then release; play and stop ignore a raw id that was never loaded.
 */
package com.game.gameobstructrun.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 使用SoundPool加载并播放音效,每次最多加载6个.
 */
public class SoundUtil {
	/**
	 * Per-call cap for loadSound and unload; larger arrays throw before anything is loaded or
	 * unloaded.
	 */
	private final int MAX_LOAD = 6;
	private Map<Integer, SoundFile> sounds = new HashMap<Integer, SoundFile>();
	private SoundPool pool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Only affects the no-argument stopSound, which stops the last sound played when this is
	 * false. The default constructor sets it true, so that call then does nothing.
	 */
	private boolean isRepeat = false; //一个音效是否允许复数播放.
	private int currentRaw;
	
	public class OutMaxLoadNumberException extends RuntimeException {
		
		private static final long serialVersionUID = -8307560289511677675L;

		public OutMaxLoadNumberException() {
			super("加载音效文件超过最大值（" + MAX_LOAD + "）");
		}

		public OutMaxLoadNumberException(String s) {
			super("加载音效文件数量为" + s + "，超过最大值（" + MAX_LOAD + "）");
		}
		
	}
	
	public SoundUtil() {
		this.isRepeat = true;
	}

	public SoundUtil(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}

	public void playSound(int raw) {
		SoundFile sf = sounds.get(raw);
		if(sf != null && sf.status==0) {
			// Plays with left and right volume 30, priority 1, loop 0 so it plays once, and rate
			// 1. Only the newest stream id is kept, so an earlier overlapping play of the same
			// sound can no longer be stopped through this map.
			sf.playId = pool.play(sf.id, 30, 30, 1, 0, 1);
			sf.isPlay = true;
			sounds.put(raw, sf);
			currentRaw = raw;
		}
	}

	public void stopSound() {
		if(!isRepeat) {
			stopSound(currentRaw);
		}
	}

	public void stopSound(int raw) {
		SoundFile sf = sounds.get(raw);
		if (sf != null) {
			if (sf.isPlay) {
				pool.stop(sounds.get(raw).playId);
				sf.isPlay = false;
				sounds.put(raw, sf);
			}
		}
	}

	public void loadSound(Context context, int[] raws) {
		if (MAX_LOAD < raws.length) {
			throw new OutMaxLoadNumberException(String.valueOf(raws.length));
		}
		for (int i = 0; i < raws.length; i++) {
			SoundFile sf = new SoundFile(pool.load(context, raws[i], 1));
			sounds.put(raws[i], sf);
		}
		// The listener is set again on each call, replacing the previous one with identical
		// behaviour. Failed loads (non-zero status) leave the entry at -1, so it never plays.
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if(status == 0) {
					check(sampleId, status);
				}
			}
		});
	}

	/**
	 * Every id must have been loaded, since its entry is read before the pool unloads it.
	 */
	public void unload(int[] raws) {
		if (MAX_LOAD < raws.length) {
			throw new OutMaxLoadNumberException(String.valueOf(raws.length));
		}
		for(int i=0;i<raws.length;i++) {
			pool.unload(sounds.get(raws[i]).id);
			sounds.remove(Integer.valueOf(raws[i]));
		}
	}
	
	public void release() {
		if (pool != null) {
			pool.release();
			pool = null;
		}
	}
	
	/**
	 * Linear scan for the entry whose sample id matches; only the first match is updated.
	 */
	private void check(int sampleId,int status) {
		Set<Integer> keys = sounds.keySet();
		for(Integer key:keys) {
			SoundFile sf = sounds.get(key);
			if(sampleId==sf.id) {
				sf.status = status;
				sounds.put(key, sf);
				break;
			}
		}
	}
	
	/**
	 * Never returns null: an unknown sample id yields a fresh SoundFile whose id and status are
	 * both -1.
	 */
	protected SoundFile check(int sampleId) {
		Set<Integer> keys = sounds.keySet();
		for (Integer key : keys) {
			SoundFile sf = sounds.get(key);
			if (sampleId == sf.id) {
				return sf;
			}
		}
		return new SoundFile(); //未找到时返回未加载的空SoundFile
	}

	class SoundFile {
		public static final int NO_LOAD_SOUND = -1;
		public static final int LOAD_FAIL = -1;
		
		/**
		 * Stays -1 until the pool assigns a sample id; status stays -1 until a successful load
		 * marks it 0.
		 */
		public int id = NO_LOAD_SOUND;
		public int status = LOAD_FAIL;
		public int playId; //播放时返回的流ID
		public boolean isPlay;

		public SoundFile() {
		}

		public SoundFile(int id) {
			this();
			this.id = id;
			this.isPlay = false;
		}

		/**
		 * Equality and hash use the owning SoundUtil and the sample id only, ignoring status and
		 * playback fields.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + id;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			SoundFile other = (SoundFile) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (id != other.id)
				return false;
			return true;
		}

		@Override
		public String toString() {
			return "SoundFile [id=" + id + ", status=" + status + "]";
		}

		private SoundUtil getOuterType() {
			return SoundUtil.this;
		}
	}
}
