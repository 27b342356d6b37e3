/*
 * Stand-in host: a Java agent that starts Mixin with the mod's bradatia.mixins.json and then
 * passes every game, mod and stand-in class through the Mixin transformer as it loads, the way
 * the real loader does (with the Shoulder Surfing replacement's own mixin). Used as
 * -javaagent:target/bradatia-1.0.0-agent.jar.
 */
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class HostAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/", "com/google/", "org/slf4j/", "host/", "org/junit/", "org/apache/", "org/opentest4j/",
        "org/joml/", "net/neoforged/bus/", "org/jetbrains/"};

    private HostAgent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Mixins.addConfiguration("bradatia.mixins.json");
        Mixins.addConfiguration("shouldersurfing.mixins.json");
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader != ClassLoader.getSystemClassLoader()) return null;
                for (String prefix : SKIP) {
                    if (name.startsWith(prefix)) return null;
                }
                String dotted = name.replace('/', '.');
                return HostMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
            }
        });
    }
}
