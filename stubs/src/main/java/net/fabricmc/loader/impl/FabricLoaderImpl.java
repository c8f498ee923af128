// Stand-in for Fabric Loader's entrypoint runner: calls each mod's "main" ModInitializer once.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.MixinAgent;

public final class FabricLoaderImpl {
    private static boolean started;

    private FabricLoaderImpl() {}

    public static synchronized void startMods() {
        if (started) return;
        if (!MixinAgent.isStarted()) {
            throw new IllegalStateException("The Fabric stand-in's mixin agent has not run, so no mixins are applied: "
                    + "start the JVM with -javaagent:stubs/target/stubs.jar");
        }
        started = true;
        for (JsonObject mod : MixinAgent.modJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null) continue;
            for (String name : MixinAgent.names(entrypoints.get("main"), "value")) {
                try {
                    // Only a class name with a no-argument constructor works here; Fabric also
                    // honours a language adapter and "Class::member" references.
                    Class<?> type = Class.forName(name, true, ClassLoader.getSystemClassLoader());
                    ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot run main entrypoint " + name, e);
                }
            }
        }
    }
}
