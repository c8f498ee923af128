// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.beacon.activate"));
}
