// Stand-in for Forge's Mixin bootstrap (ModLauncher's launch plugin): only what Materials Reworked uses.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * The java agent (-javaagent) tests and the start run with: it boots Mixin on MixinHostService, adds the mod's
 * mixin config, moves Mixin to its DEFAULT phase and passes each class that loads through Mixin's transformer.
 */
public class MixinAgent implements ClassFileTransformer {
    private static final String[] LIBRARIES = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "org/slf4j/", "it/unimi/", "org/joml/", "org/junit/", "org/apache/"};

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        System.setProperty("mixin.service", MixinHostService.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration("materialsreworked.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null) {
            return null;
        }
        for (String library : LIBRARIES) {
            if (name.startsWith(library)) {
                return null;
            }
        }
        try {
            String dotted = name.replace('/', '.');
            byte[] out = MixinHostService.transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM would drop this and load the class unchanged; a failed required mixin crashes the game instead.
            System.err.println("Mixin failed on " + name + ": stopping, as the game would crash");
            t.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
