/*
 * Plays queued effects on a background thread. playEffect fills the shared queue and raises a
 * flag, and the thread checks that flag every 10 ms and drains the queue when it is set. start
 * replaces any running thread, and start and stop both empty the queue.
 */
package com.norsavio.game.sound;

import android.util.Log;

public class SoundManagerMulThread extends SoundManagerPlain implements Runnable {

	protected volatile Thread soundThread;
	private volatile boolean _newlyadded;
	private boolean interrupt = false;

	public SoundManagerMulThread(int maxSound, int capacity) {
		super(maxSound, capacity);
	}

	@Override
	public void playEffect(int index) {
		if (index != SOUND_SILENT) {
			// Only a successful fill raises the flag; a rejected one leaves a signal that an
			// earlier success set for the thread.
			if (reqs.fill(sounds[index])) _newlyadded = true;
		}
	}

	@Override
	public void release() {
		stop();
		soundPool.release();
	}

	@Override
	public synchronized void start() {
		if (soundThread != null) {
			coreStop();
		}
		reqs.clear();

		interrupt = false;
		Thread t = new Thread(this);
		soundThread = t;
		t.setName("SoundThread");
		t.start();
	}

	private void coreStop() {
		Thread temp = soundThread;
		if (temp != null) {
			// Asks the loop to end and waits up to 100 ms. It then interrupts the thread, which
			// also cuts short its sleep, and waits up to 100 ms more.
			interrupt = true;
			try {
				temp.join(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			temp.interrupt();
			try {
				temp.join(100);
			} catch (InterruptedException e) {
				Log.e("com.droidhen.game", "SoundManager not stop successfully.");
			}
		}
		soundThread = null;
		reqs.clear();
	}
	
	@Override
	public synchronized void stop() {
		coreStop();
	}

	@Override
	public void run() {
		int count;
		while (!interrupt && !Thread.interrupted()) {
			if (_newlyadded) {
				// The flag is cleared before draining, so a request filled during the drain sets
				// it again and is caught by this pass or the next.
				_newlyadded = false;
				count = 0;
				SoundRequest req;
				while (true) {
					req = reqs.get();
					if (req != null) {
						count++;
						// At most maxSound sounds play per batch; the rest are drained without
						// playing.
						if (count <= maxSound) req._sound.play(soundPool);
					} else {
						break;
					}
				}
			} else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

}
