package github.jorgaomc.component;

import com.mojang.serialization.Codec;

/**
 * How many matching wild battles an urn has absorbed.
 */
public record UrnProgressComponent(int progress) {
    public static final Codec<UrnProgressComponent> CODEC = Codec.INT.xmap(UrnProgressComponent::new, UrnProgressComponent::progress);

    public boolean isComplete(int requiredProgress) {
        return progress >= requiredProgress;
    }
}
