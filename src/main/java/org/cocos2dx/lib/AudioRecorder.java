/*
 * Captures microphone audio at 8000 Hz mono 16-bit into a fixed buffer on a background thread,
 * returns it as a Base64 string, and plays such a string back through an AudioTrack.
 * startRecording builds the recorder and player on first use, then starts a capture thread. That
 * thread appends each read into mMaxSoundBuffer until isRecording is cleared. stopRecording clears
 * the flag, joins the thread and encodes the buffer. The caller thread and the capture thread
 * share isRecording.
 */
package org.cocos2dx.lib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.io.IOException;
import java.util.Arrays;

public class AudioRecorder {
	public String        TAG                = getClass().getSimpleName();

	/**
	 * Recording and playback both use this rate, which at 16-bit mono is 16000 bytes per second.
	 */
	private final static int    SAMPLE_RATE        = 8000;

	private AudioRecord  mRecorder          = null;             // 录音器
	private int          mReadSize          = 0;
	private AudioTrack   mTracker           = null;             // 播放器
	private int          bufferSize;                            // 缓冲大小
	private byte[]       mMaxSoundBuffer;                       // 缓冲区
	private byte[]       mBuffer;                               // 录音缓冲
	private int          mRealBufferSize;                       // 真实录音大小
	/**
	 * Volatile so that the capture thread's loop sees the false written by stopRecording.
	 */
	private volatile boolean isRecording    = false;            // 是否正在录音
	private boolean      convertOk          = false;            // 编码转换完成

	private long         timeStart;                             // 记录生效时间
	private long         mAudioTime;                            // 语音时间
	private Thread       mRecordThread;                         // 录音数据线程


	/*
	 * 启动录音
	 */
	public boolean startRecording() {
		if (!isRecording) {
			if (mRecorder == null) {
				initRecorder();
			}
			// 开始录音
			mRecorder.stop();
			mTracker.stop();
			mRecorder.startRecording();
			isRecording = true;
			startGetRecord(); // 获取录音数据线程
		}
		return isRecording;
	}

	/*
	 * 停止录音
	 */
	public String stopRecording() {
		if (!isRecording) {
			return "";
		}
		isRecording = false; // 标记录音停
		mRecorder.stop();
		try {
			// The buffer is encoded only after the capture thread has made its last copy.
			mRecordThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Whole seconds rounded down, plus one: 2500 ms gives 2 + 1 = 3.
		mAudioTime = (System.currentTimeMillis() - timeStart) / 1000L + 1;
		return getEncodeStr();
	}

	/*
	 * 播放录音
	 */
	public boolean playRecord(final String val) {
		if (mTracker == null) {
			initRecorder();
		}
		// Decoding and the blocking write run off the caller thread, so true is returned before
		// playback finishes.
		new Thread(new Runnable() {
			public void run() {
				BASE64Decoder decoder = new BASE64Decoder();
				try {
					byte[] mByteArr = decoder.decodeBuffer(val);
					for (int i = 0; i < mByteArr.length; i++) {
						if (mByteArr[i] < 0) {
							mByteArr[i] += 256;
						}
					}
					// 播放录音
					mTracker.play();
					mTracker.write(mByteArr, 0, mByteArr.length);
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		}).start();

		return true;
	}

	public void close() {
		stopRecording(); // ends a running capture before the release
		// 释放资源
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		if (mTracker != null) {
			mTracker.release();
			mTracker = null;
		}
	}

	private void initRecorder() {
		// 初始化录音
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// 缓冲区内大小，20*bufferSize
		mBuffer = new byte[bufferSize];
		// Capture is capped at 20 reads' worth. If getMinBufferSize returned 640, this holds 12800
		// bytes, or 0.8 s; later samples are dropped.
		mMaxSoundBuffer = new byte[bufferSize * 20];
		mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		mTracker = new AudioTrack(AudioManager.STREAM_MUSIC,
				SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				bufferSize,
				AudioTrack.MODE_STREAM);
		mTracker.setStereoVolume(0.7f, 0.7f);
	}

	/*
	 * 执行命令
	 */
	private boolean runCommand(String command) {
		boolean ret = false;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(command);
			process.waitFor();
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				process.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/*
	 * 获取Base64编码
	 */
	public String getEncodeStr() {
		// 将byte[]转换成base64编码字符串
		BASE64Encoder encoder = new BASE64Encoder();
		// Encodes the whole capped buffer, not just mRealBufferSize bytes, so a short take ends in
		// the zero fill from startGetRecord.
		return encoder.encode(mMaxSoundBuffer);
	}

	/*
	 * 获取录音真实数据
	 */
	private void startGetRecord() {
		timeStart = System.currentTimeMillis();
		mRealBufferSize = 0;
		// Clears the previous take, because the full buffer is encoded whatever amount was filled.
		Arrays.fill(mMaxSoundBuffer, (byte) 0);

		mRecordThread = new Thread(new Runnable() {
			public void run() {
				while (isRecording) {
					mReadSize = mRecorder.read(mBuffer, 0, mBuffer.length);
					// 复制录音数据，超出缓冲区的部分丢弃
					int copyLength = Math.min(mReadSize, mMaxSoundBuffer.length - mRealBufferSize);
					if (copyLength > 0) {
						System.arraycopy(mBuffer, 0, mMaxSoundBuffer, mRealBufferSize, copyLength);
						mRealBufferSize += copyLength;
					}
				}
			}
		});
		mRecordThread.start();
	}
}
