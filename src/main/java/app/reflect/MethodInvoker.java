package app.reflect;

import java.lang.reflect.Method;

/**
 * Calls methods by name on one target object (or, for a Class target, its static methods).
 */
public final class MethodInvoker {
    public final Object target;
    public final Class targetClass;

    public MethodInvoker(Object target) {
        this.target = target;
        this.targetClass = target instanceof Class ? (Class) target : target.getClass();
    }

    /** Invokes the public method name(types) with args; null when the call fails. */
    public final Object invoke(String name, Class[] types, Object[] args) {
        try {
            Method method = targetClass.getMethod(name, types);
            return method.invoke(target instanceof Class ? null : target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The same call, for a method whose result the caller reads. */
    public final Object invokeForResult(String name, Class[] types, Object[] args) {
        return invoke(name, types, args);
    }
}
