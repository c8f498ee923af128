package github.jorgaomc;

import github.jorgaomc.component.UrnProgressComponent;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Data components the mod keeps on item stacks. They are registered when this class first loads.
 */
public class ModDataComponentTypes {
    // Persistent, so an urn's progress is saved with the stack
    public static final DataComponentType<UrnProgressComponent> URN_PROGRESS_COMPONENT =
            register("urn_progress", builder -> builder.persistent(UrnProgressComponent.CODEC));

    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
                ResourceLocation.fromNamespaceAndPath(LegendaryMonuments.MOD_ID, name),
                builderOperator.apply(DataComponentType.builder()).build());
    }

    public static void registerComponentTypes() {
        LegendaryMonuments.LOGGER.info("Registering data component types for {}", LegendaryMonuments.MOD_ID);
    }
}
