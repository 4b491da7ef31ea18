/*
 * Caps the update rate by sleeping out the rest of a target frame length, then passing on a full
 * frame's time.
 */
package com.brideza.engine;

import com.brideza.engine.option.EngineOption;

public class LimitedFPSEngine extends Engine {
	private final long mPreferredFrameLengthNanoseconds;

	public LimitedFPSEngine(EngineOption pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);

		mPreferredFrameLengthNanoseconds = 1000000000L / pFramesPerSecond;
	}

	@Override
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		final long preferredFrameLengthNanoseconds = mPreferredFrameLengthNanoseconds;
		final long deltaFrameLengthNanoseconds = preferredFrameLengthNanoseconds - pNanosecondsElapsed;

		if (deltaFrameLengthNanoseconds <= 0) {
			super.onUpdate(pNanosecondsElapsed);
		} else {
			// At 60 fps the frame length is 16,666,666 ns; after 5 ms, delta is 11,666,666, so it
			// sleeps 11 ms and passes the whole frame length on.
			final int sleepTimeMilliseconds = (int) (deltaFrameLengthNanoseconds / 1000000L);

			Thread.sleep(sleepTimeMilliseconds);

			super.onUpdate(pNanosecondsElapsed + deltaFrameLengthNanoseconds);
		}
	}
}
