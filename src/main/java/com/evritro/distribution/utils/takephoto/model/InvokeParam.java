package com.evritro.distribution.utils.takephoto.model;

import java.lang.reflect.Method;

/**
 * A TakePhoto call held back until its permissions are answered: the object it goes to, the
 * method and its arguments.
 */
public class InvokeParam {

    private Object target;
    private Method method;
    private Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
