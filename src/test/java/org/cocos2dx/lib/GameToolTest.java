/*
 * Robolectric tests that play the native caller's part for GameTool's voice messages. A fake
 * microphone gives PCM on its first read and nothing after, and the test checks the Base64 message
 * built from it. It also checks that the microphone ends up stopped and that the message can be
 * fetched only once. A listener on every AudioTrack collects the bytes that are played, so decoded
 * messages can be compared with PCM and malformed text shown to play nothing.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** Plays the native caller's part: records a voice message as Base64 and plays one back. */
@RunWith(RobolectricTestRunner.class)
public class GameToolTest {
	/**
	 * Includes the extremes -128 and 127, so a sign or truncation slip in the Base64 round trip
	 * would show.
	 */
	private static final byte[] PCM = {1, 2, 3, -4, -128, 127, 0, 9};
	private static AudioRecord recorder; // the microphone that the last recording read from

	/** Records PCM from the microphone and returns the Base64 string the native code gets. */
	private static String record() throws InterruptedException {
		final CountDownLatch reads = new CountDownLatch(2);
		final ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
				// getCount is 2 only on the first call: that call copies all 8 PCM bytes and
				// returns 8, and every later call returns 0.
				int n = reads.getCount() == 2 ? PCM.length : 0;
				System.arraycopy(PCM, 0, audioData, offsetInBytes, n);
				reads.countDown();
				return n;
			}
		};
		ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
			@Override
			public ShadowAudioRecord.AudioRecordSource get(AudioRecord audioRecord) {
				// Keeps the AudioRecord that GameTool builds, so its state can be checked after
				// recording.
				recorder = audioRecord;
				return source;
			}
		});
		// 1 reports that recording started; the reads are awaited afterwards, so they need not be
		// done when this returns.
		assertEquals(1, GameTool.startRecord());
		// The second read starts once the first one is copied into the message.
		assertTrue(reads.await(5, TimeUnit.SECONDS));
		return GameTool.getRecordString();
	}

	@Test
	public void recordGivesBase64OfWholeBufferThenNothing() throws Exception {
		byte[] message = Base64.decode(record(), Base64.DEFAULT);

		// For 16-bit mono at 8 kHz the message covers twenty minimum buffers, not just the bytes
		// read: if the minimum were 640, it holds 12800 bytes, the 8 PCM bytes and then zeros.
		int size = 20 * AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		byte[] expected = Arrays.copyOf(PCM, size);
		assertArrayEquals(expected, message);
		// The microphone is stopped once the message is fetched, and a second fetch returns an
		// empty string.
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, recorder.getRecordingState());
		assertEquals("", GameTool.getRecordString());
	}

	@Test
	public void playWritesDecodedBytesToTrackAndMalformedNothing() throws Exception {
		// Each write to a track adds its bytes here and releases one permit, so the test can wait
		// for playback on other threads.
		final ByteArrayOutputStream played = new ByteArrayOutputStream();
		final Semaphore written = new Semaphore(0);
		ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
			@Override
			public void onAudioDataWritten(android.media.AudioTrack track, byte[] audioData, AudioFormat format) {
				played.write(audioData, 0, audioData.length);
				written.release();
			}
		});
		String message = Base64.encodeToString(PCM, Base64.NO_WRAP);
		// A recorder that has not recorded yet plays as well.
		assertTrue(new AudioRecorder().playRecord(message));
		assertTrue(written.tryAcquire(5, TimeUnit.SECONDS));
		assertArrayEquals(PCM, played.toByteArray());
		// Cleared so the next comparison sees only what playerRecord writes.
		played.reset();

		// playerRecord returns 1 even for text that is not Base64; the final comparison shows that
		// such text plays nothing.
		assertEquals(1, GameTool.playerRecord("not base64 @@@"));
		assertEquals(1, GameTool.playerRecord(message));
		assertTrue(written.tryAcquire(5, TimeUnit.SECONDS));
		// Gives any late write, such as one from the malformed call, time to land before the bytes
		// are compared.
		Thread.sleep(200);
		assertArrayEquals(PCM, played.toByteArray());
	}
}
