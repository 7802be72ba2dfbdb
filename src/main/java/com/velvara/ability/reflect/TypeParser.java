package com.velvara.ability.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeParser
{
    public static Type parseType(String className) throws ClassNotFoundException
    {
        if (!isGeneric(className))
        {
            return Class.forName(className);
        }

        int start = className.indexOf("<");
        int end = className.lastIndexOf(">");
        final Type rawType= Class.forName(className.substring(0, start));

        String[] actualArgs = className.substring(start+1,end).split(",");
        final Type[] args = new Type[actualArgs.length];
        for (int i = 0 ; i < actualArgs.length ; i ++)
        {
            args[i] = parseType(actualArgs[i]);
        }

        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    private static boolean isGeneric(String className)
    {
        return className.contains("<") && className.contains(">");
    }
}
