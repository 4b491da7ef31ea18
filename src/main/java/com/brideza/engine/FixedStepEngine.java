package com.brideza.engine;

import com.brideza.engine.option.EngineOption;

public class FixedStepEngine extends Engine {

	private final long mStepLength;

	public FixedStepEngine(EngineOption pEngineOptions, int pStepsPerSecond) {
		super(pEngineOptions);
		// Step length in nanoseconds, e.g. 60 gives 16666666; zero throws ArithmeticException.
		this.mStepLength = 1000000000L / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		// Engine measures each tick from the end of the last whole step, so the time handed in
		// already holds the remainder that earlier calls left unused.
		long secondsElapsedAccumulator = pNanosecondsElapsed;

		final long stepLength = this.mStepLength;

		// Runs as many whole steps as fit; the remainder is measured again on the next tick.
		while (secondsElapsedAccumulator >= stepLength) {
			super.onUpdate(stepLength);
			secondsElapsedAccumulator -= stepLength;
		}
	}
}
