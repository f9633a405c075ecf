// Stand-in for the maker's ad SDK (not served by any registry): reads a declared field by reflection.
package com.xm.ark.utils;

import java.lang.reflect.Field;

public class FieldHelp {

    public static Object getField(Object target, Class<?> type, String name) throws Throwable {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
