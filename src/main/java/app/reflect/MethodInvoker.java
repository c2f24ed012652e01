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

    /**
     * Invokes the public method name(types) with args; null when the call fails. A method the
     * target lacks (the engine is not in this build, so the target stands in for it) answers no.
     */
    public final Object invoke(String name, Class[] types, Object[] args) {
        try {
            return call(name, types, args);
        } catch (NoSuchMethodException e) {
            return Boolean.FALSE;
        }
    }

    /** The same call, for a method whose result the caller reads; null when the target lacks it. */
    public final Object invokeForResult(String name, Class[] types, Object[] args) {
        try {
            return call(name, types, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Object call(String name, Class[] types, Object[] args) throws NoSuchMethodException {
        Method method = targetClass.getMethod(name, types);
        try {
            return method.invoke(target instanceof Class ? null : target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
