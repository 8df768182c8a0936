// Host stand-in: Java agent that boots Mixin and applies the mod's mixin config as classes load, as Forge's loader does in the game.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Boots Mixin as the client and hands each class the system class loader defines to Mixin's transformer. */
public final class Agent {
    /** Classes left alone: Mixin and its libraries, the test tools and the host itself. */
    private static final String[] SKIP = {"org/spongepowered/", "org/objectweb/asm/", "com/google/",
        "org/junit/", "junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "host/"};

    /** @param args the mixin config to apply, e.g. {@code lrtactical_tweak.mixins.json} */
    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        Mixins.addConfiguration(args);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer mixin = MixinService.factory.createTransformer();
        ClassLoader app = ClassLoader.getSystemClassLoader();
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != app || name == null) {
                    return null;
                }
                for (String skip : SKIP) {
                    if (name.startsWith(skip)) {
                        return null;
                    }
                }
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = mixin.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
