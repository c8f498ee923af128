// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    double nextDouble();

    default int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) { return random.nextInt(bound); }

            @Override
            public double nextDouble() { return random.nextDouble(); }
        };
    }
}
