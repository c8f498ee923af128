// Stand-in for Minecraft's LiquidSettings: whether a placed template's blocks take in water.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public enum LiquidSettings {
    IGNORE_WATERLOGGING
}
