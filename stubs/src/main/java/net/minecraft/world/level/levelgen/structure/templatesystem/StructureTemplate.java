// Stand-in for Minecraft's StructureTemplate: a saved arrangement of blocks; the stand-in reads no contents.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplate {
}
