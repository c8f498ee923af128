// Stand-in for Minecraft's StructureTemplateManager: loads structure templates (data/<ns>/structure/<path>.nbt).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    public Optional<StructureTemplate> get(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        // Only checks existence; Minecraft reads the template's contents.
        return ClassLoader.getSystemResource(file) == null ? Optional.empty() : Optional.of(new StructureTemplate());
    }
}
