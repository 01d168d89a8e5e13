/*
 * Plays sounds in two ways: an instance preloads clips into a SoundPool keyed by caller-chosen
 * indexes, and static methods run one-shot MediaPlayer instances held in a shared set until they
 * finish or stop() releases them. initSounds must run first, since addSound and both play methods
 * use the pool, map and audio manager it creates. The static playable flag goes false when play
 * starts a MediaPlayer and back to true when one completes, just before the shared stop listener
 * is told.
 */
package com.jalranix.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;

public class SoundManager {
	private SoundPool mSoundPool;
	private HashMap mSoundPoolMap;
	private AudioManager  mAudioManager;
	private Context mContext;
	private MediaPlayer mp;

	public static boolean playable = true;
	private static OnStopListener mOnStopListener = null;
	private static HashSet<MediaPlayer> mpSet = new HashSet<MediaPlayer>();

	public void initSounds(Context theContext) { 
		mContext = theContext;
		// Calling initSounds again releases the earlier pool and replaces the map, so every index
		// must be added again.
		if (mSoundPool != null) mSoundPool.release();
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
	}

	public void addSound(int Index,int SoundID)	{
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void playSound(int index) {
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);		
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);		
		// Volume is the music stream's level over its maximum, e.g. 6 of 15 gives 0.4 per channel;
		// a loop count of 0 plays once, whereas playLoopedSound passes -1 to repeat until stopped.
		mSoundPool.play((Integer) mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);		
	}

	public void playLoopedSound(int index)	{
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);		
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);		
		mSoundPool.play((Integer) mSoundPoolMap.get(index),streamVolume, streamVolume, 1, -1, 1f);
	}

	public static void play(Context context, int resId) {
		SoundManager.playable = false;
		MediaPlayer mp = MediaPlayer.create(context, resId);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mpSet.remove(mp);
				mp.stop();
				mp.release();
				playable = true;
				OnStop();
			}
		});
		mpSet.add(mp);
		mp.start();
	}

	static void stop() {
		for (MediaPlayer mp : mpSet){
			if (mp != null) {
				mp.stop();
				mp.release();
			}
		}
		mpSet.clear();	
	}

	/**
	 * The listener is static, so the last one set through any instance is the one called.
	 */
	public  void setOnStopListener(OnStopListener listener){
		mOnStopListener = listener;
	}

	private static void OnStop(){
		if (mOnStopListener != null){
			mOnStopListener.onStop();
		}
	}

	public interface OnStopListener{
		void onStop();
	}
}
