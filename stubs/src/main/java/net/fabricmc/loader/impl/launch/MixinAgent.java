// Stand-in for Fabric Loader's mixin bootstrap: applies the mods' mixin configs with the real Mixin library, as a java agent.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static volatile boolean started;

    private MixinAgent() {}

    /** True once premain has set up Mixin in this JVM. */
    public static boolean isStarted() { return started; }

    /** Every fabric.mod.json on the system class path, parsed. */
    public static List<JsonObject> modJsons() {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    out.add(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return out;
    }

    /** Strings of a JSON array, or the given field of its object entries. */
    public static List<String> names(JsonElement array, String field) {
        List<String> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                out.add(e.isJsonObject() ? e.getAsJsonObject().get(field).getAsString() : e.getAsString());
            }
        }
        return out;
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER); // dedicated server
        for (JsonObject mod : modJsons()) {
            for (String config : names(mod.get("mixins"), "config")) { Mixins.addConfiguration(config); }
        }
        // Mixin only applies configs once the environment reaches DEFAULT (as Fabric Loader does).
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = MixinServiceStub.transformer;
        if (transformer == null) throw new IllegalStateException("Mixin did not offer a transformer factory");
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/asm/")
                        || name.startsWith("com/google/gson/") || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")) {
                    return null;
                }
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == null || out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM swallows exceptions thrown by transformers: print so a failed mixin is visible.
                    System.err.println("[Mixin] FAILED to transform " + dotted + ": " + t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
        started = true;
    }
}
