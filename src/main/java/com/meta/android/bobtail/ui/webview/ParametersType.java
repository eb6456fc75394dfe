package com.meta.android.bobtail.ui.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter classes and values of a JS bridge call, in call order, for finding and invoking
 * the JsBridgeApi method by reflection.
 */
public class ParametersType {

    private final List<Class<?>> parameterClasses = new ArrayList<>();
    private final List<Object> parameters = new ArrayList<>();

    public <T> void addParam(Class<T> clazz, T value) {
        parameterClasses.add(clazz);
        parameters.add(value);
    }

    public List<Class<?>> getParameterClasses() {
        return parameterClasses;
    }

    public List<Object> getParameters() {
        return parameters;
    }
}
