// Stand-in for Forge's ObfuscationReflectionHelper: only what Materials Reworked uses.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Members are found under the name given (the stand-in has no obfuscated names to map). */
public class ObfuscationReflectionHelper {
    public static <T> Method findMethod(Class<? super T> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            // Forge throws UnableToFindMethodException here instead.
            throw new IllegalStateException("Unable to find method " + methodName + " on " + clazz.getName(), e);
        }
    }

    public static <T> Field findField(Class<? super T> clazz, String fieldName) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            // Forge throws UnableToFindFieldException instead.
            throw new IllegalStateException("Unable to find field " + fieldName + " on " + clazz.getName(), e);
        }
    }
}
