/*
 * Turns a class name string, possibly generic such as java.util.List<java.lang.String>, into a
 * java.lang.reflect.Type. parseType recurses on each type argument. It uses splitArgs to cut the
 * text between the outermost angle brackets only at top-level commas. It then wraps the parsed
 * arguments and the raw class in an anonymous ParameterizedType with no owner type.
 */
package com.velvara.ability.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeParser
{
    /**
     * Non-generic names go straight to Class.forName, so an unknown class surfaces as
     * ClassNotFoundException.
     */
    public static Type parseType(String className) throws ClassNotFoundException
    {
        if (!isGeneric(className))
        {
            return Class.forName(className);
        }

        // The first '<' and the last '>' bound the outermost argument list, so nested brackets
        // stay inside it; Map<String,List<Integer>> gives the argument text String,List<Integer>.
        int start = className.indexOf("<");
        int end = className.lastIndexOf(">");
        final Type rawType= Class.forName(className.substring(0, start));

        String[] actualArgs = splitArgs(className.substring(start+1,end));
        final Type[] args = new Type[actualArgs.length];
        for (int i = 0 ; i < actualArgs.length ; i ++)
        {
            args[i] = parseType(actualArgs[i].trim());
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

    private static String[] splitArgs(String s)
    {
        List<String> parts = new ArrayList<String>();
        int depth = 0;
        int from = 0;
        // Depth counts open brackets, so commas inside nested generics do not split; A,B<C,D>
        // yields A and B<C,D>.
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '<')
            {
                depth++;
            }
            else if (c == '>')
            {
                depth--;
            }
            else if (c == ',' && depth == 0)
            {
                parts.add(s.substring(from, i));
                from = i + 1;
            }
        }
        // The text after the last split always becomes the final part, so input without a
        // top-level comma gives one element.
        parts.add(s.substring(from));
        return parts.toArray(new String[0]);
    }

    private static boolean isGeneric(String className)
    {
        return className.contains("<") && className.contains(">");
    }
}
